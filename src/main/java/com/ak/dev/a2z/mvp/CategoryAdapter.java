/*
 * Feeds a list of Category objects to a RecyclerView and shows each one as a chip labelled with
 * the category name. RecyclerView takes the size from getItemCount, makes holders in
 * onCreateViewHolder, and then fills the holder for each position in onBindViewHolder. The list is
 * read live, so the caller must notify the adapter after changing it.
 */
package com.ak.dev.a2z.mvp;

import android.app.Activity;
import android.content.Context;
import android.support.design.chip.Chip;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ak.dev.a2z.R;
import com.ak.dev.a2z.model.Category;

import app.handlers.mvp.CategoryClickListener;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    public Activity activity;
    public List<Category> category;

    public CategoryAdapter(List<Category> category, Activity activity) {
        this.category = category;
        this.activity = activity;
    }

    @Override
    public CategoryAdapter.CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing the parent gives the item its layout params, and false leaves the attaching to
        // RecyclerView.
        View cardView = inflater.inflate(R.layout.catgory_list_item, viewGroup, false);
        return new CategoryViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(CategoryAdapter.CategoryViewHolder categoryViewHolder, int i) {
        Category category = this.category.get(i);
        categoryViewHolder.chip.setChipText(category.getName());
        // Each bind makes a new listener and gives it the adapter, not the position.
        categoryViewHolder.chip.setOnClickListener(new CategoryClickListener(this));
    }

    @Override
    public int getItemCount() {
        return category.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public Chip chip;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            chip = itemView.findViewById(R.id.chip);
        }
    }

}
