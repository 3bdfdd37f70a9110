/*
 * Lists settings in a RecyclerView, with one row per entry, each holding a title and a spinner of
 * options. A row's spinner starts at the option index stored in preferences under the entry's key.
 * Choosing an option stores the new index and broadcasts a settings-changed intent carrying that
 * key, so other screens can react.
 */
package com.ak.dev.a2z.utils.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.ak.dev.a2z.AppController;
import com.ak.dev.a2z.R;
import com.ak.dev.a2z.model.SettingsData;
import com.ak.dev.a2z.utils.Constants;

import java.util.List;

public final class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.ViewHolder> {

    /**
     * Backing list: its size is the item count, and adapter positions index into it directly.
     */
    public final List<SettingsData> settings;

    public Activity context;
    /**
     * Shared controller that reads and writes the stored option indexes.
     */
    public final AppController appController = AppController.ourInstance;
    public LayoutInflater mInflater;

    public SettingsAdapter(Activity context, List<SettingsData> settings) {
        this.context = context;
        this.settings = settings;
        this.mInflater = LayoutInflater.from(this.context);
    }

    public final AppController getAppController() {
        return this.appController;
    }

    public final Activity getContext() {
        return this.context;
    }

    @Override
    public int getItemCount() {
        return this.settings.size();
    }

    public final List<SettingsData> getSettings() {
        return this.settings;
    }

    public final void setContext(Activity activity) {
        this.context = activity;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        final SettingsData data = this.settings.get(i);
        viewHolder.getName().setText(data.getTitle());
        // The adapter must be set before the selection, because the selection is an index into
        // these options.
        ArrayAdapter arrayAdapter = new ArrayAdapter(this.context, android.R.layout.simple_list_item_1, data.getOption_string());
        viewHolder.getSpinner().setAdapter(arrayAdapter);
        Spinner spinner = viewHolder.getSpinner();
        // The stored value must be a decimal index string; for a key saved as 2, the spinner
        // starts on the third option.
        String loadPreferencesString = this.appController.loadPreferencesString(data.getKey());
        spinner.setSelection(Integer.parseInt(loadPreferencesString));
        // Rows are recycled, so the listener is replaced on each bind to point at the current
        // entry's key.
        viewHolder.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                // The position is saved as text, the same form that onBindViewHolder parses back.
                SettingsAdapter.this.getAppController().savePreferences(data.getKey(), String.valueOf(i));
                // Each broadcast carries only the changed key, under the extra named data, and not
                // the chosen value.
                Intent intent = new Intent(Constants.SETTINGS_CHANGED);
                intent.putExtra("data", data.getKey());
                SettingsAdapter.this.getContext().sendBroadcast(intent);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view is inflated without attaching, because RecyclerView adds it to the parent
        // itself.
        View inflate = this.mInflater.inflate(R.layout.setting_item_view, viewGroup, false);
        return new ViewHolder(inflate);
    }

    /**
     * Holds the title and spinner found once per inflated row, so binding does not search the view
     * tree again.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public View parentView;
        public Spinner spinner;

        public ViewHolder(View view) {
            super(view);
            this.name = view.findViewById(R.id.name);
            this.spinner = view.findViewById(R.id.spinner);
            this.parentView = view;
        }

        public final TextView getName() {
            return this.name;
        }

        public final View getParentView() {
            return this.parentView;
        }

        public final Spinner getSpinner() {
            return this.spinner;
        }

        public final void setName(TextView textView) {
            this.name = textView;
        }

        public final void setParentView(View view) {
            this.parentView = view;
        }

        public final void setSpinner(Spinner spinner) {
            this.spinner = spinner;
        }
    }
}
