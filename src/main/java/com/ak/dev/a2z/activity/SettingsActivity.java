package com.ak.dev.a2z.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ak.dev.a2z.AppController;
import com.ak.dev.a2z.R;
import com.ak.dev.a2z.model.SettingsData;
import com.ak.dev.a2z.utils.adapter.SettingsAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SettingsActivity extends AppCompatActivity {
    public final AppController appController = AppController.ourInstance;

    public final AppController getAppController() {
        return this.appController;
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_settings);
        List json = (List) new Gson().fromJson("[{\"title\":\"Category Grid Size\",\"type\":1,\"key\":\"category_size\",\"default_value\":0,\"option_string\":[3,4],\"option_value\":[0,1],\"desc\":\"Category Grid Size\"},{\"title\":\"Apps Grid Size\",\"type\":1,\"key\":\"apps_size\",\"default_value\":0,\"option_string\":[3,4],\"option_value\":[0,1],\"desc\":\"Apps Grid Size\"}]", new TypeToken<List<? extends SettingsData>>() {
        }.getType());
        for (SettingsData settingsData : (List<SettingsData>) json) {
            if (this.appController.loadPreferencesString(settingsData.getKey()) == null) {
                this.appController.savePreferences(settingsData.getKey(), String.valueOf(settingsData.getDefault_value()));
            }
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.settings_view);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "settings_view");
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        RecyclerView recyclerView2 = (RecyclerView) findViewById(R.id.settings_view);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "settings_view");
        Intrinsics.checkExpressionValueIsNotNull(json, "settingsData");
        recyclerView2.setAdapter(new SettingsAdapter(this, json));
    }
}
