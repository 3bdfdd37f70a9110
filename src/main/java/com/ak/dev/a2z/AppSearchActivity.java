/*
 * Search screen: onCreate sizes the grid from the apps_size setting and gives the RecyclerView and
 * its SearchView the same AppsAdapter, started with an empty list. It also binds the Custom Tabs
 * service. The adapter calls back openUrl, through this activity, for a tapped app. The binding
 * made in onCreate is released in onDestroy.
 */
package com.ak.dev.a2z;

import android.content.ActivityNotFoundException;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsClient;
import android.support.customtabs.CustomTabsIntent;
import android.support.customtabs.CustomTabsServiceConnection;
import android.support.customtabs.CustomTabsSession;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;

import com.ak.dev.a2z.utils.BaseActivity;
import com.ak.dev.a2z.utils.Constants;
import com.ak.dev.a2z.utils.adapter.AppsAdapter;

import app.handlers.CustomTabsConnection;
import app.handlers.SearchQueryListener;

import java.util.ArrayList;

/**
 * Every app with its category, sorted by name; the SearchView filters them by app or category
 * name, and a tapped app opens in a Custom Tab.
 */
public final class AppSearchActivity extends BaseActivity implements AppsAdapter.OnViewClicked {
    /**
     * Not assigned in this class; openUrl builds the intent with whatever session is held at the
     * moment of the tap.
     */
    public CustomTabsClient mClient;
    public CustomTabsSession mCustomTabsSession;
    public CustomTabsServiceConnection mCustomTabsServiceConnection;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_search);
        AppsAdapter adapter = new AppsAdapter(new ArrayList<>(), this, "search");
        // A stored 0, or no readable setting, gives three columns; anything else four
        int colCount = 0;
        try {
            // parseInt throws on the null that loadPreferencesString returns for a missing key,
            // which leaves 0. For example, "1" or "2" gives four columns, and "0" or "x" gives
            // three.
            colCount = Integer.parseInt(AppController.ourInstance.loadPreferencesString("apps_size"));
        } catch (Exception ignored) {
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, colCount == 0 ? 3 : 4));
        recyclerView.setAdapter(adapter);
        ((SearchView) findViewById(R.id.search)).setOnQueryTextListener(new SearchQueryListener(this, adapter));
        mCustomTabsServiceConnection = new CustomTabsConnection(this);
        // When the Chrome package is absent the bind does not connect, and taps still open links
        // through the fallback in openUrl.
        CustomTabsClient.bindCustomTabsService(this, Constants.CUSTOM_TAB_PACKAGE_NAME, mCustomTabsServiceConnection);
    }

    @Override
    public void openUrl(String url) {
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder(mCustomTabsSession)
                .setToolbarColor(ContextCompat.getColor(this, R.color.black))
                .setShowTitle(true)
                .setCloseButtonIcon(BitmapFactory.decodeResource(getResources(), R.drawable.back_arrow))
                .enableUrlBarHiding()
                .setInstantAppsEnabled(true)
                .build();
        // Pinning the package sends the link to Chrome only, which is why the start below can
        // throw ActivityNotFoundException.
        customTabsIntent.intent.setPackage(Constants.CUSTOM_TAB_PACKAGE_NAME);
        customTabsIntent.intent.setData(Uri.parse(url));
        try {
            ContextCompat.startActivity(this, customTabsIntent.intent, customTabsIntent.startAnimationBundle);
        } catch (ActivityNotFoundException e) {
            // Chrome is not installed: any browser opens the link
            customTabsIntent.intent.setPackage(null);
            ContextCompat.startActivity(this, customTabsIntent.intent, customTabsIntent.startAnimationBundle);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbindService(mCustomTabsServiceConnection);
    }
}
