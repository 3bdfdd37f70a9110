/*
 * Shows the settings screen: parses a JSON list of setting descriptors from
 * Constants.SETTINGS_INFO, stores each descriptor's default for any key that has no value yet, and
 * passes the same list to SettingsAdapter in a vertical RecyclerView.
 */
package com.ak.dev.a2z.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ak.dev.a2z.AppController;
import com.ak.dev.a2z.R;
import com.ak.dev.a2z.model.SettingsData;
import com.ak.dev.a2z.utils.Constants;
import com.ak.dev.a2z.utils.adapter.SettingsAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class SettingsActivity extends AppCompatActivity {
    public final AppController appController = AppController.ourInstance;

    public final AppController getAppController() {
        return this.appController;
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_settings);
        // The anonymous TypeToken keeps the generic List element type, which Gson needs to build
        // SettingsData objects instead of plain maps.
        List<SettingsData> settings = new Gson().fromJson(Constants.SETTINGS_INFO, new TypeToken<List<? extends SettingsData>>() {
        }.getType());
        for (SettingsData settingsData : settings) {
            // Only a null lookup counts as missing, so a value already stored, even an empty one,
            // is never overwritten by the default.
            if (this.appController.loadPreferencesString(settingsData.getKey()) == null) {
                this.appController.savePreferences(settingsData.getKey(), String.valueOf(settingsData.getDefault_value()));
            }
        }
        RecyclerView recyclerView = findViewById(R.id.settings_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Defaults are stored before the adapter is built, so every key in the list has a stored
        // value when the adapter is created.
        recyclerView.setAdapter(new SettingsAdapter(this, settings));
    }
}
