package top.free.police.scanner.apps;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base of every screen: lays out the screen through its setContentView() hook, titles the action
 * bar and offers Up navigation to the parent screen when the screen says it is reachable.
 */
public abstract class AndromoActivity extends AppCompatActivity {

    /** Answers the screens' parent check: the parent is reachable only under the "material" style. */
    public static class ActivityHelper {
        public boolean isParentReachable(Context context, String style) {
            return "material".equals(style);
        }
    }

    protected abstract void setContentView();

    public abstract String[] getParentClassNamesArray();

    protected abstract boolean isParentReachable();

    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    protected boolean isDetailActivity() {
        return false;
    }

    protected String getActivityTitleForAnalytics() {
        return String.valueOf(getTitle());
    }

    protected String getActivityTypeForAnalytics() {
        return getClass().getSimpleName();
    }

    /** Called when the screen's ads are to be loaded again; the screens load theirs here. */
    public void onDelayedAdLoad() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (!isToolbarEnabled()) {
                actionBar.hide();
            }
            actionBar.setDisplayHomeAsUpEnabled(isParentReachable());
        }
    }

    protected void setToolbarTitle(int titleResId) {
        setTitle(titleResId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home && isParentReachable()) {
            // Up leads to the first parent screen that exists, above any screens opened since.
            for (String parentClassName : getParentClassNamesArray()) {
                try {
                    Intent intent = new Intent(this, Class.forName(parentClassName));
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                    return true;
                } catch (ClassNotFoundException e) {
                    // Try the next parent.
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
