/*
 * RecyclerView adapter that shows app cards and filters them. In "search" mode it ignores the list
 * passed in and loads every app joined with its category from the database, sorted by name
 * ignoring case; that list also backs the filter, and each card then shows its category icon. The
 * apps_size preference picks both the item layout and the card height. Card taps are passed to the
 * host activity through OnViewClicked together with the app's URL.
 */
package com.ak.dev.a2z.utils.adapter;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ak.dev.a2z.AppController;
import com.ak.dev.a2z.R;
import com.ak.dev.a2z.model.Apps;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.AppsViewHolder> implements Filterable {
    public Activity activity;
    public AppController appController = AppController.ourInstance;
    /**
     * Created on the first getFilter call and reused after that.
     */
    public AppsFilter valueFilter;
    /**
     * Full list from the search query. The filter always searches this list, never the displayed
     * appsList, so both narrowing and widening a query work.
     */
    public ArrayList<Apps> filteredmodels;

    /**
     * Rows currently displayed; publishResults replaces this list.
     */
    public List<Apps> appsList;
    public Picasso picasso;

    /**
     * Grid-size setting: 0 selects the first layout and any other number the second.
     */
    public int val = 0;
    /**
     * A single instance built in the constructor and set on every card.
     */
    public RelativeLayout.LayoutParams layoutParams;

    public String type;

    public AppsAdapter(List<Apps> appsList, Activity activity, String type) {
        this.appsList = appsList;
        this.activity = activity;
        this.type = type;
        picasso = Picasso.with(activity);

        if (type.equals("search")) {
            Gson gson = new Gson();
            // The query result is turned into a JSON string and Gson maps it onto Apps by field
            // name, so the aliases category_logo and category_name must match Apps fields or those
            // values stay empty.
            String json = appController.selectSqlOperation("SELECT Apps.name,Apps.logo,Apps.url,Category.logo as category_logo, Category.name as category_name FROM Apps INNER JOIN Category ON Apps.category_code=Category.code order by Apps.name COLLATE NOCASE").toString();
            Type listType = new TypeToken<ArrayList<Apps>>() {
            }.getType();
            filteredmodels = gson.fromJson(json, listType);
            this.appsList = filteredmodels;
        }
        try {
            // A missing or non-numeric value throws NumberFormatException (Integer.parseInt also
            // throws it for null), which leaves val at 0.
            val = Integer.parseInt(appController.loadPreferencesString("apps_size"));
        } catch (NumberFormatException e) {

        }

        // Example: on a 1080-pixel-wide screen, val 0 gives 360-pixel-high cards and any other val
        // gives 270.
        if (val == 0) {
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, appController.getScreenWidth() / 3);
            layoutParams.setMargins(5, 5, 5, 5);
        } else {
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, appController.getScreenWidth() / 4);
            layoutParams.setMargins(5, 5, 5, 5);
        }

    }

    public class AppsViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView logoView, iconView;
        public CardView cardView;


        public AppsViewHolder(View view) {
            super(view);

            titleView = view.findViewById(R.id.title);
            // Search layouts use a different logo view id, so the adapter type decides which view
            // is looked up.
            logoView = view.findViewById(type.equals("search") ? R.id.logo2 : R.id.logo);
            iconView = view.findViewById(R.id.c_icon);
            cardView = view.findViewById(R.id.cardview);
            cardView.setLayoutParams(layoutParams);
            cardView.setElevation(10);


        }

    }

    @Override
    public AppsAdapter.AppsViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View itemView;
        if (val == 0) {
            itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.apps_list_item_1, viewGroup, false);
        } else {
            itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.apps_list_item_2, viewGroup, false);
        }


        return new AppsAdapter.AppsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AppsAdapter.AppsViewHolder viewHolder, int position) {

        Apps app = appsList.get(position);
        viewHolder.titleView.setText(app.getName());
        viewHolder.titleView.setAlpha(0.8f);


        if (type.equals("search")) {
            try {
                // Category icons are read from an icons folder next to the app's files directory;
                // for example, category_logo "food.png" resolves to <app data dir>/icons/food.png.
                picasso.load(new File(activity.getFilesDir().getParent() + "/icons/" + app.getCategory_logo())).into(viewHolder.iconView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // fit() scales the image to the view's measured size, and the placeholder shows until
        // loading finishes.
        picasso.load(app.getLogo()).placeholder(R.drawable.default_).fit().into(viewHolder.logoView, new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
                // the placeholder stays visible when the logo cannot be loaded
            }
        });

        // The host activity must implement AppsAdapter.OnViewClicked, or the cast fails when a
        // card is tapped.
        viewHolder.cardView.setOnClickListener(view -> ((OnViewClicked) activity).openUrl(app.getUrl()));
    }

    @Override
    public int getItemCount() {
        return appsList.size();
    }

    @Override
    public Filter getFilter() {
        if (valueFilter == null) {

            valueFilter = new AppsFilter();
        }

        return valueFilter;
    }


    private class AppsFilter extends Filter {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // Runs on a worker thread. Matching is a case-insensitive substring test on the app
            // name or the category name, so "bank" matches any app whose category name contains
            // "Bank". A null or empty query returns the full list.
            if (constraint != null && constraint.length() > 0) {
                List<Apps> filterList = new ArrayList<>();
                for (int i = 0; i < filteredmodels.size(); i++) {
                    Apps ss = filteredmodels.get(i);

                    if ((ss.getName().toUpperCase())
                            .contains(constraint.toString().toUpperCase()) || (ss.getCategory_name().toUpperCase())
                            .contains(constraint.toString().toUpperCase())) {
                        filterList.add(filteredmodels.get(i));
                    }
                }

                results.count = filterList.size();
                results.values = filterList;
            } else {
                results.count = filteredmodels.size();
                results.values = filteredmodels;
            }
            return results;
        }

        @Override
        public void publishResults(CharSequence contraint,
                                   FilterResults results) {
            if (results != null) {
                // A zero count installs a new empty list instead of keeping the previous results,
                // so the grid clears.
                if (results.count != 0) {
                    appsList = (List<Apps>) results.values;
                } else {
                    appsList = new ArrayList<Apps>();
                }
                notifyDataSetChanged();
            }

        }
    }

    public interface OnViewClicked {
        public void openUrl(String url);
    }
}
