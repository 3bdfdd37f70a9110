/*
 * Wraps a short toast in a Runnable so that code off the main thread can post it to a Handler on a
 * Looper thread, where a Toast has to be shown.
 */
package app.handlers.shortcut;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows the message as a short toast on the given context; run it on a thread with a Looper.
 */
public class ToastRunnable implements Runnable {
    public final Context context;
    public final String message;

    public ToastRunnable(final Context context, final String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
