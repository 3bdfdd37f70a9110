package app.handlers;

import android.content.ComponentName;

import com.ak.dev.a2z.AppSearchActivity;

import a.b.b.c_2;
import a.b.b.f_2;

/**
 * Keeps the activity's mClient and mCustomTabsSession in step with the service connection.
 */
public class CustomTabsConnection extends f_2 {

    public final AppSearchActivity activity;

    public CustomTabsConnection(final AppSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCustomTabsServiceConnected(ComponentName name, c_2 client) {
        // The client is stored first because the session below is created from it.
        activity.mClient = client;
        activity.mClient.a(0L);
        activity.mCustomTabsSession = activity.mClient.a(null);

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Cleared on disconnect so the activity does not keep using a client from a dead
        // connection.
        activity.mClient = null;
    }
}
