/*
 * Click handler that finishes the compare screen, returning to whichever activity lies below it on
 * the back stack.
 */
package app.handlers;

import android.view.View;

import com.ak.dev.a2z.CompareActivity;

public final class CloseActivityListener implements View.OnClickListener {

    public final CompareActivity activity;

    @Override
    public final void onClick(View it) {
        activity.finish();
    }

    public CloseActivityListener(final CompareActivity activity) {
        this.activity = activity;
    }
}
