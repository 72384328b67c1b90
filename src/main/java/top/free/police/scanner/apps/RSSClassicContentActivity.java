package top.free.police.scanner.apps;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shows one feed item, passed in the extras: its title, date and description; its link button
 * opens the item's link in a browser. Up leads back to the feed screen that opened it.
 */
public class RSSClassicContentActivity extends AndromoActivity {
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_LINK = "link";
    static final String EXTRA_DESCRIPTION = "description";
    static final String EXTRA_DATE = "date";
    /** Class name of the feed screen that opened this one. */
    static final String EXTRA_PARENT = "parent";

    @Override
    protected void setContentView() {
        setContentView(R.layout.rss_content);
    }

    @Override
    public String[] getParentClassNamesArray() {
        return new String[] {getIntent().getStringExtra(EXTRA_PARENT)};
    }

    @Override
    protected boolean isParentReachable() {
        return getIntent().hasExtra(EXTRA_PARENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        ((TextView) findViewById(R.id.title)).setText(intent.getStringExtra(EXTRA_TITLE));
        ((TextView) findViewById(R.id.date)).setText(intent.getStringExtra(EXTRA_DATE));
        ((TextView) findViewById(R.id.description)).setText(RssItem.textOf(intent.getStringExtra(EXTRA_DESCRIPTION)));
        findViewById(R.id.link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(intent.getStringExtra(EXTRA_LINK))));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(RSSClassicContentActivity.this, R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
