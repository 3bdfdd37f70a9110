/*
 * Routes taps on the main screen's bottom navigation bar to other screens: each known menu id
 * starts its own activity, and an unknown id starts nothing.
 */
package app.handlers;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;

import com.ak.dev.a2z.AppSearchActivity;
import com.ak.dev.a2z.CompareActivity;
import com.ak.dev.a2z.MainActivity;
import com.ak.dev.a2z.R;
import com.ak.dev.a2z.activity.FeedbackActivity;
import com.ak.dev.a2z.activity.SettingsActivity;
import com.ak.dev.a2z.activity.ThemeActivity;

public final class BottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Supplies the context for each Intent and receives each startActivity call.
     */
    public final MainActivity activity;

    /**
     * @param menuItem selected from bottom navigation bar
     * @description Open respective screen (Activity)
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        // Ids are checked in order, and at most one screen is started per tap.
        if (menuItem.getItemId() == R.id.search)
            activity.startActivity(new Intent(activity, AppSearchActivity.class));
        else if (menuItem.getItemId() == R.id.compare)
            activity.startActivity(new Intent(activity.activity, CompareActivity.class));
        else if (menuItem.getItemId() == R.id.setting)
            activity.startActivity(new Intent(activity, SettingsActivity.class));
        else if (menuItem.getItemId() == R.id.theme)
            activity.startActivity(new Intent(activity.activity, ThemeActivity.class));
        else if (menuItem.getItemId() == R.id.comment)
            activity.startActivity(new Intent(activity, FeedbackActivity.class));
        // Returning false tells the bar not to mark the tapped item as selected, so the bar's
        // highlighted item stays as it was.
        return false;
    }

    public BottomNavListener(final MainActivity activity) {
        this.activity = activity;
    }


}
