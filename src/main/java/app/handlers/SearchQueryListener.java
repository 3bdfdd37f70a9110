/*
 * Filters the apps list as the user types: each text change goes to the adapter's filter.
 */
package app.handlers;

import android.support.v7.widget.SearchView;

import com.ak.dev.a2z.AppSearchActivity;
import com.ak.dev.a2z.utils.adapter.AppsAdapter;

public class SearchQueryListener implements SearchView.OnQueryTextListener {

    public final AppsAdapter adapter;

    public SearchQueryListener(final AppSearchActivity activity, final AppsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves the submit to the search view's default handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        adapter.getFilter().filter(newText);
        return false;
    }
}
