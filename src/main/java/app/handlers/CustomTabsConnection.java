/*
 * Keeps the search screen's Custom Tabs client and session in step with the browser service
 * connection.
 */
package app.handlers;

import android.content.ComponentName;

import com.ak.dev.a2z.AppSearchActivity;

import android.support.customtabs.CustomTabsClient;
import android.support.customtabs.CustomTabsServiceConnection;

public class CustomTabsConnection extends CustomTabsServiceConnection {

    public final AppSearchActivity activity;

    public CustomTabsConnection(final AppSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
        // The client is stored, warmed up, and then used to open a session with no callback.
        activity.mClient = client;
        activity.mClient.warmup(0L);
        activity.mCustomTabsSession = activity.mClient.newSession(null);

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Only the client is cleared; the session field keeps its last value.
        activity.mClient = null;
    }
}
