/*
 * Shows categories in a grid whose column count comes from a saved preference, and opens the app
 * list for a tapped category. onCreate registers a receiver for Constants.SETTINGS_CHANGED, asks a
 * MainActivityPresenter to load data and sets the grid layout. showData, reached through the
 * AppsData.View interface, stores the list and installs a CategoryAdapter. When the
 * "category_size" setting changes, the receiver rebuilds the layout manager and reinstalls the
 * adapter with the stored categories; onDestroy unregisters the receiver.
 */
package com.ak.dev.a2z;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ak.dev.a2z.model.Category;
import com.ak.dev.a2z.mvp.AppListActivity;
import com.ak.dev.a2z.mvp.AppsData;
import com.ak.dev.a2z.mvp.MainActivityPresenter;
import com.ak.dev.a2z.utils.BaseActivity;
import com.ak.dev.a2z.utils.Constants;
import com.ak.dev.a2z.utils.adapter.CategoryAdapter;

import app.handlers.BottomNavListener;

import java.util.ArrayList;
import java.util.List;

public final class MainActivity extends BaseActivity implements AppsData.View, CategoryAdapter.OnViewClicked,
        View.OnClickListener {
    public Activity activity;
    public List<Category> categories = new ArrayList<>();
    public GridLayoutManager mLayoutManager;
    public RecyclerView mRecyclerView;
    /**
     * Acts only on intents whose action is SETTINGS_CHANGED and whose "data" extra names the
     * column setting; changes to other settings are ignored.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == null) {
                return;
            }
            if (Constants.SETTINGS_CHANGED.equals(intent.getAction())) {
                String setting = intent.getExtras().getString("data");
                // Rebuild the grid when the column setting changed
                if (setting.equals("category_size")) {
                    MainActivity.this.loadView();
                    // Reuses the categories already held, so the presenter is not asked to load
                    // again.
                    MainActivity.this.showData(MainActivity.this.getCategories());
                }
            }
        }
    };
    public AppsData.Presenter presenter;

    public final List<Category> getCategories() {
        return this.categories;
    }

    public final void setCategories(List<Category> list) {
        this.categories = list;
    }

    public final GridLayoutManager getMLayoutManager() {
        return this.mLayoutManager;
    }

    public final void setMLayoutManager(GridLayoutManager gridLayoutManager) {
        this.mLayoutManager = gridLayoutManager;
    }

    public final BroadcastReceiver getReceiver() {
        return this.receiver;
    }

    public final void setReceiver(BroadcastReceiver broadcastReceiver) {
        this.receiver = broadcastReceiver;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must be set before the receiver is registered below; the same reference unregisters it
        // in onDestroy.
        this.activity = this;
        ButterKnife.bind(this);
        this.mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constants.SETTINGS_CHANGED);
        this.activity.registerReceiver(this.receiver, intentFilter);
        TextView textView = (TextView) findViewById(R.id.title_text);
        textView.setText("A 2 Z");
        this.presenter = new MainActivityPresenter(this);
        this.presenter.loadData();
        // Fixed size lets the list skip resizing itself when item contents change.
        this.mRecyclerView.setHasFixedSize(true);
        loadView();
        BottomNavigationView bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottom_bar);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavListener(this));
    }

    private void loadView() {
        int i = 0;
        try {
            // parseInt throws on a missing or non-numeric value, and the empty catch then leaves i
            // at 0.
            i = Integer.parseInt(AppController.ourInstance.loadPreferencesString("category_size"));
        } catch (Exception ignored) {
        }
        // A stored 0, or no readable setting, gives three columns; anything else four
        this.mLayoutManager = new GridLayoutManager(this, i == 0 ? 3 : 4);
        this.mRecyclerView.setLayoutManager(this.mLayoutManager);
    }

    @Override
    public void openApps(Category category, View view) {
        Intent intent = new Intent(this.activity, AppListActivity.class);
        // The whole category travels under "data" for the list screen to read.
        intent.putExtra("data", category);
        startActivity(intent);
    }

    public final AppsData.Presenter getPresenter() {
        return this.presenter;
    }

    public final void setPresenter(AppsData.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showData(List<Category> list) {
        // Kept so the settings receiver can redraw the same list later.
        this.categories = list;
        this.mRecyclerView.setAdapter(new CategoryAdapter(list, this.activity));
    }

    @Override
    public void onClick(View view) {
        // Only the store_app view is handled; clicks on any other view do nothing.
        if (view.getId() == R.id.store_app) {
            startActivity(new Intent(this, AppSearchActivity.class));
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate, so the receiver lives exactly as long as this
        // activity.
        this.activity.unregisterReceiver(this.receiver);
        super.onDestroy();
    }
}
