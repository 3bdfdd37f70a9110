/*
 * Posts a ToastRunnable with the context and message to the main looper, so callers on any thread
 * return at once.
 */
package com.ak.dev.a2z.shortcut;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.handlers.shortcut.ToastRunnable;

public class Utils {

    public static void showToast(Context context, String message) {
        new Handler(Looper.getMainLooper()).post(new ToastRunnable(context, message));
    }

}
