package top.free.police.scanner.apps;

import android.content.Context;
import android.content.Intent;

/** Intents for the app's own screens. */
public final class IntentFactory {
    private IntentFactory() {
    }

    /** The intent that starts the given screen of this app. */
    public static Intent createIntent(Context context, Class<?> screenClass) {
        return new Intent(context, screenClass);
    }
}
