/*
 * Adapter for the theme picker. It pairs the color_name and colors string arrays by index and
 * tints each row's icon with its color. On a tap it saves THEME_<position+1> as the APP_THEME
 * preference, sets a restart flag in AppController and recreates the host BaseActivity, whose
 * onCreate then applies the new style.
 */
package com.ak.dev.a2z.utils.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ak.dev.a2z.AppController;
import com.ak.dev.a2z.R;
import com.ak.dev.a2z.utils.BaseActivity;
import com.ak.dev.a2z.utils.PreferenceKeys;

import java.util.Arrays;
import java.util.List;

public final class ColorsAdapter extends RecyclerView.Adapter<ColorsAdapter.ViewHolder> {
    public Activity context;
    public List<String> colors;
    /**
     * The item count comes from names, so colors must hold at least as many entries, in the same
     * order.
     */
    public List<String> names;

    public LayoutInflater mInflater;

    public ColorsAdapter(Activity context) {
        this.context = context;
        String[] colorNames = this.context.getResources().getStringArray(R.array.color_name);
        this.names = Arrays.asList(colorNames);
        String[] colorValues = this.context.getResources().getStringArray(R.array.colors);
        this.colors = Arrays.asList(colorValues);
        this.mInflater = LayoutInflater.from(this.context);
    }

    public final Activity getContext() {
        return this.context;
    }

    public final void setContext(Activity context) {
        this.context = context;
    }

    public final List<String> getColors() {
        return this.colors;
    }

    public final void setColors(List<String> colors) {
        this.colors = colors;
    }


    public final List<String> getNames() {
        return this.names;
    }

    public final void setNames(List<String> names) {
        this.names = names;
    }


    @Override
    public int getItemCount() {
        return this.names.size();
    }

    @Override
    public void onBindViewHolder(ColorsAdapter.ViewHolder holder, final int position) {
        TextView nameView = holder.getName();
        nameView.setText(this.names.get(position));
        Drawable iconDrawable = holder.getIcon().getDrawable();

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        int color = Color.parseColor(this.colors.get(position));
        iconDrawable.setTint(color);

        holder.getParentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Position 0 becomes THEME_1 and position 15 becomes THEME_16; a seventeenth entry
                // would produce THEME_17, which BaseActivity maps to the default AppTheme.
                String theme = "THEME_" + (position + 1);
                AppController.ourInstance.putPreferences(PreferenceKeys.APP_THEME, theme);
                // The preference is written before recreate so that the new onCreate reads the new
                // name; the cast below requires the host to be a BaseActivity.
                AppController.ourInstance.setRESTART(true);
                ((BaseActivity) ColorsAdapter.this.getContext()).recreate();
            }
        });
    }

    @Override
    public ColorsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.mInflater.inflate(R.layout.color_item_view, parent, false);
        return new ViewHolder(view);
    }


    public final class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView icon;
        public View parentView;

        public final TextView getName() {
            return this.name;
        }

        public final void setName(TextView name) {
            this.name = name;
        }

        public final ImageView getIcon() {
            return this.icon;
        }

        public final void setIcon(ImageView icon) {
            this.icon = icon;
        }

        public final View getParentView() {
            return this.parentView;
        }

        public final void setParentView(View parentView) {
            this.parentView = parentView;
        }


        /**
         * The whole row view is the click target.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            this.name = itemView.findViewById(R.id.name);
            this.icon = itemView.findViewById(R.id.icon);
            this.parentView = itemView;
        }
    }
}
