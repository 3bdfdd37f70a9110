/*
 * RecyclerView adapter for the category grid. It reads the category_size preference once to choose
 * between two item layouts and loads each category logo from the icons folder next to the app's
 * files directory. Taps go to the host activity through OnViewClicked, together with the title
 * view of the tapped item.
 */
package com.ak.dev.a2z.utils.adapter;

import android.app.Activity;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ak.dev.a2z.AppController;
import com.ak.dev.a2z.R;
import com.ak.dev.a2z.model.Category;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    public Activity activity;
    public AppController appController = AppController.ourInstance;
    public List<Category> category;

    public Picasso picasso;

    /**
     * 0, which is also used when the preference is missing or non-numeric, selects
     * category_list_item_1; any other number selects category_list_item_2.
     */
    public int type = 0;

    public CategoryAdapter(List<Category> category, Activity activity) {
        this.category = category;
        this.activity = activity;
        picasso = Picasso.with(activity);
        try {
            // A parse failure, including a null value, throws NumberFormatException and leaves
            // type at 0.
            type = Integer.parseInt(appController.loadPreferencesString("category_size"));
        } catch (NumberFormatException e) {

        }

    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView logoView;
        public ConstraintLayout parentLayout;

        public CategoryViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.title);
            logoView = view.findViewById(R.id.logo);
            parentLayout = view.findViewById(R.id.parent);
        }

    }

    @Override
    public CategoryAdapter.CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View itemView;
        if (type == 0) {
            itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.category_list_item_1, viewGroup, false);
        } else {
            itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.category_list_item_2, viewGroup, false);
        }

        return new CategoryAdapter.CategoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CategoryAdapter.CategoryViewHolder viewHolder, int position) {
        Category category = this.category.get(position);
        viewHolder.titleView.setText(category.getName());
        // Example: logo "travel.png" loads <app data dir>/icons/travel.png, and the placeholder
        // shows while the file loads.
        picasso.load(new File(activity.getFilesDir().getParent() + "/icons/" + category.getLogo())).placeholder(R.drawable.default_).fit().into(viewHolder.logoView);
        // The host must implement CategoryAdapter.OnViewClicked, or this cast fails on tap; the
        // title view is passed as the parent argument.
        viewHolder.parentLayout.setOnClickListener((view) -> {
            ((OnViewClicked) activity).openApps(category, viewHolder.titleView);
        });
    }

    @Override
    public int getItemCount() {
        return category.size();
    }

    public interface OnViewClicked {
        public void openApps(Category category, View parent);
    }

}
