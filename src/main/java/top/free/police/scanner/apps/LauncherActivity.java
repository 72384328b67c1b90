package top.free.police.scanner.apps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The start: every screen listed by its title; tapping an entry opens that screen, through the
 * interstitial helper. Also registers the audio-state receiver with the app's LocalBroadcastManager.
 */
public class LauncherActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    private final InterstitialHelperBase interstitial = new InterstitialHelper();
    private String[] classNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (InterstitialHelperBase.audioReceiver == null) {
            // The action the receiver answers is the one its code names.
            InterstitialHelperBase.appContext = getApplicationContext();
            InterstitialHelperBase.localBroadcast = LocalBroadcastManager.getInstance(getApplicationContext());
            InterstitialHelperBase.audioReceiver = new InterstitialHelperBase.AudioServiceReceiver();
            InterstitialHelperBase.localBroadcast.registerReceiver(InterstitialHelperBase.audioReceiver, new IntentFilter(""));
        }
        classNames = getResources().getStringArray(R.array.launcher_classes);
        ListView list = new ListView(this);
        list.setId(android.R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.launcher_titles)));
        list.setOnItemClickListener(this);
        setContentView(list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final String className = classNames[position];
        interstitial.show(new Runnable() {
            @Override
            public void run() {
                open(LauncherActivity.this, className);
            }
        });
    }

    /** Starts a screen, or runs a store link's intent for an entry that is no screen. */
    static void open(Context context, String className) {
        try {
            Class<?> target = Class.forName(className);
            if (Activity.class.isAssignableFrom(target)) {
                context.startActivity(new Intent(context, target));
            } else {
                target.getMethod("runIntent", Context.class).invoke(target.newInstance(), context);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot open " + className, e);
        }
    }
}
