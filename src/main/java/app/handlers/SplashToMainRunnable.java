/*
 * Task that moves from the splash screen to the main screen, then finishes the splash so that back
 * does not return to it.
 */
package app.handlers;

import android.content.Intent;

import com.ak.dev.a2z.MainActivity;
import com.ak.dev.a2z.SplashActivity;

public final class SplashToMainRunnable implements Runnable {

    public final SplashActivity activity;

    @Override
    public final void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    public SplashToMainRunnable(final SplashActivity activity) {
        this.activity = activity;
    }
}
