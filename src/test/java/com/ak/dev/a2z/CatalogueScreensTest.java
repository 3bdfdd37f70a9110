/*
 * Drives the catalogue screens against rows that TestSupport.insertCatalogue writes before each
 * test. Views are laid out by hand through texts, taps use performClick, and the intent an
 * activity started is read back from its shadow, so no screen actually opens. Column counts come
 * from the apps_size and category_size preferences, which must be set before the activity is
 * built.
 */
package com.ak.dev.a2z;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import com.ak.dev.a2z.activity.FeedbackActivity;
import com.ak.dev.a2z.activity.SettingsActivity;
import com.ak.dev.a2z.activity.ThemeActivity;
import com.ak.dev.a2z.model.Category;
import com.ak.dev.a2z.mvp.AppListActivity;
import com.ak.dev.a2z.mvp.CategoryAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J3 category grid, J4 apps of a category, J5 app search and J12 category chips. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueScreensTest {
    @Before
    public void catalogue() {
        TestSupport.insertCatalogue();
        // Chrome, the Custom Tabs service, is not on this machine: binding to it fails as it would
        shadowOf(AppController.ourInstance).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
    }

    static List<String> texts(RecyclerView list) {
        return texts(list, R.id.title);
    }

    static List<String> texts(RecyclerView list, int textId) {
        // The list is measured and laid out at 1080 by 5000 pixels because no window draws it in a
        // test. Only the children that fit are created, so the returned names are the items that
        // fit, in adapter order.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        return texts;
    }

    static String started(android.app.Activity activity) {
        // Each call consumes one started intent, so successive calls see successive starts.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void gridShowsCategoriesByOrderAndOpensTheTappedOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("A 2 Z", ((TextView) main.findViewById(R.id.title_text)).getText().toString());
        RecyclerView grid = main.findViewById(R.id.recycler_view);
        // No category_size setting is stored here, which gives three columns.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(List.of("Social", "Shopping", "Food"), texts(grid));
        // Item height follows the column count: 96 with three columns and 72 with four, as the
        // next test checks.
        assertEquals(96, grid.getChildAt(0).getLayoutParams().height);

        // Child 1 is Shopping, the second category in display order, so the started intent must
        // carry that Category as its data extra.
        grid.getChildAt(1).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(AppListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Shopping", ((Category) open.getSerializableExtra("data")).getName());
    }

    @Test
    public void columnsFollowCategorySizeAndRedrawOnSettingsChanged() {
        AppController.ourInstance.savePreferences("category_size", "0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = main.findViewById(R.id.recycler_view);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        AppController.ourInstance.savePreferences("category_size", "1");
        // A SETTINGS_CHANGED broadcast naming apps_size leaves the grid at three columns; only one
        // naming category_size makes it re-read the new "1" and switch to four.
        main.sendBroadcast(new Intent("SETTINGS_CHANGED").putExtra("data", "apps_size"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        main.sendBroadcast(new Intent("SETTINGS_CHANGED").putExtra("data", "category_size"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Laying out again creates the items with the new height.
        texts(grid);
        assertEquals(72, grid.getChildAt(0).getLayoutParams().height);
    }

    @Test
    public void bottomBarAndStoreIconOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView bar = main.findViewById(R.id.bottom_bar);
        // Parallel arrays: each bar item is checked against the screen at the same index.
        int[] items = {R.id.search, R.id.compare, R.id.setting, R.id.theme, R.id.comment};
        Class<?>[] screens = {AppSearchActivity.class, CompareActivity.class, SettingsActivity.class, ThemeActivity.class, FeedbackActivity.class};
        for (int i = 0; i < items.length; i++) {
            bar.setSelectedItemId(items[i]);
            assertEquals(screens[i].getName(), started(main));
        }
        main.findViewById(R.id.store_app).performClick();
        assertEquals(AppSearchActivity.class.getName(), started(main));
    }

    @Test
    public void appListShowsTheCategoryAppsAndOpensOneInChrome() {
        // An apps_size of "1" gives four columns, as asserted below.
        AppController.ourInstance.savePreferences("apps_size", "1");
        Category social = new Category();
        social.setName("Social");
        // Code 100 selects the apps whose category_code is 100: facebook and Twitter in the
        // inserted catalogue.
        social.setCode(100);
        AppListActivity list = Robolectric.buildActivity(AppListActivity.class,
                new Intent().putExtra("data", social)).setup().get();
        assertEquals("Social", ((TextView) list.findViewById(R.id.title_text)).getText().toString());
        RecyclerView apps = list.findViewById(R.id.recycler_view);
        assertEquals(4, ((GridLayoutManager) apps.getLayoutManager()).getSpanCount());
        assertEquals(List.of("facebook", "Twitter"), texts(apps));

        // The click goes to the cardview inside the item, not the item root; child 1 is Twitter.
        apps.getChildAt(1).findViewById(R.id.cardview).performClick();
        Intent view = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("com.android.chrome", view.getPackage());
        assertEquals("https://tw.example/", view.getDataString());
    }

    @Test
    public void searchListsFiltersAndOpensApps() {
        AppSearchActivity search = Robolectric.buildActivity(AppSearchActivity.class).setup().get();
        RecyclerView apps = search.findViewById(R.id.recycler_view);
        SearchView query = search.findViewById(R.id.search);
        assertEquals(3, ((GridLayoutManager) apps.getLayoutManager()).getSpanCount());
        assertEquals(List.of("Amazon", "facebook", "Twitter", "Zomato"), texts(apps));

        // Each pair is a query and the expected names joined by commas. The match ignores case and
        // takes either the app name or the category name, and an empty query restores all four.
        String[][] cases = {{"TWIT", "Twitter"}, {"social", "facebook,Twitter"}, {"nothing", ""}, {"", "Amazon,facebook,Twitter,Zomato"}};
        for (String[] c : cases) {
            query.setQuery(c[0], false);
            shadowOf(Looper.getMainLooper()).idle();
            // The query is passed as the assertion message, so a failing case names itself.
            assertEquals(c[0], c[1], String.join(",", texts(apps)));
        }

        // Child 3 is Zomato, last in name order.
        apps.getChildAt(3).findViewById(R.id.cardview).performClick();
        Intent view = shadowOf(search).getNextStartedActivity();
        assertEquals("com.android.chrome", view.getPackage());
        assertEquals("https://zo.example/", view.getDataString());
    }

    @Test
    public void withoutChromeAppsOpenInAnotherBrowser() {
        // start fails for an intent no installed activity takes, as on a device
        shadowOf(AppController.ourInstance).checkActivities(true);
        // Registers a browser that takes https VIEW intents: the Chrome-pinned start then fails,
        // and the retry without a package resolves to this browser.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        shadowOf(AppController.ourInstance.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(AppController.ourInstance.getPackageManager()).addIntentFilterForActivity(browser, filter);

        Category social = new Category();
        social.setCode(100);
        AppListActivity list = Robolectric.buildActivity(AppListActivity.class, new Intent().putExtra("data", social)).setup().get();
        RecyclerView apps = list.findViewById(R.id.recycler_view);
        // Layout is needed before a child exists to click.
        texts(apps);
        apps.getChildAt(0).findViewById(R.id.cardview).performClick();
        Intent view = shadowOf(list).getNextStartedActivity();
        assertNull(view.getPackage());
        assertEquals("https://fb.example/", view.getDataString());

        AppSearchActivity search = Robolectric.buildActivity(AppSearchActivity.class).setup().get();
        apps = search.findViewById(R.id.recycler_view);
        texts(apps);
        apps.getChildAt(0).findViewById(R.id.cardview).performClick();
        view = shadowOf(search).getNextStartedActivity();
        assertNull(view.getPackage());
        assertEquals("https://amz.example/", view.getDataString());
    }

    @Test
    public void chipsNameEachCategoryAndOpenTheTappedOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A separate RecyclerView hosts the chip adapter over MainActivity's categories; main is
        // passed as the activity that receives the chosen category.
        RecyclerView chips = new RecyclerView(main);
        chips.setLayoutManager(new GridLayoutManager(main, 1));
        chips.setAdapter(new CategoryAdapter(main.getCategories(), main));
        assertEquals(List.of("Social", "Shopping", "Food"), texts(chips, R.id.chip));

        // Child 2 is Food; the tap goes to the chip view itself.
        chips.getChildAt(2).findViewById(R.id.chip).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals("Food", ((Category) open.getSerializableExtra("data")).getName());
    }
}
