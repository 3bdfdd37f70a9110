/*
 * Turns a tap on a category chip into opening that category: onClick finds the tapped row's
 * adapter position and uses it as the index into the adapter's category list. It passes that
 * entry, with the tapped view, to openApps on the adapter's activity. The tapped view must sit
 * inside a RecyclerView row.
 */
package app.handlers.mvp;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ak.dev.a2z.mvp.CategoryAdapter;

/**
 * Opens the category of the tapped chip through the hosting activity, which must implement
 * utils.adapter.CategoryAdapter.OnViewClicked, as the category grid does.
 */
public class CategoryClickListener implements View.OnClickListener {

    public final CategoryAdapter adapter;

    public CategoryClickListener(final CategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The chip's row is the view whose parent is the RecyclerView; its position is the category.
        View row = view;
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        int position = ((RecyclerView) row.getParent()).getChildAdapterPosition(row);
        ((com.ak.dev.a2z.utils.adapter.CategoryAdapter.OnViewClicked) adapter.activity)
                .openApps(adapter.category.get(position), view);
    }
}
