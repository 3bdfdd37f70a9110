/*
 * Task for the compare screen that clears its double-back flag, so the next back press counts as a
 * first press again.
 */
package app.handlers;

import com.ak.dev.a2z.CompareActivity;

public final class ResetBackPressRunnable implements Runnable {

    public final CompareActivity activity;

    @Override
    public final void run() {
        activity.setDoubleBackToExitPressedOnce(false);
    }

    public ResetBackPressRunnable(final CompareActivity activity) {
        this.activity = activity;
    }
}
