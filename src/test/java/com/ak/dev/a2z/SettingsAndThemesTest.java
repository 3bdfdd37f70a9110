/*
 * Covers the settings and colour-theme screens end to end: settings writes preferences and
 * broadcasts the changed key to a live MainActivity, and a theme tap saves a theme name that newly
 * built or restarted activities resolve into colorPrimary. colorPrimary() reads the resolved
 * attribute so theme results can be compared against the hex strings in R.array.colors. NATIVE
 * graphics mode is needed so the swatch drawables really paint pixels.
 */
package com.ak.dev.a2z;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ak.dev.a2z.activity.SettingsActivity;
import com.ak.dev.a2z.activity.ThemeActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** J7 settings and J8 colour themes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsAndThemesTest {
    /**
     * Resolves colorPrimary from the activity's current theme, giving 0 when unresolved; the
     * TypedArray must be recycled after use.
     */
    static int colorPrimary(android.app.Activity activity) {
        TypedArray attrs = activity.obtainStyledAttributes(new int[]{R.attr.colorPrimary});
        int color = attrs.getColor(0, 0);
        attrs.recycle();
        return color;
    }

    @Test
    public void settingsStoreDefaultsAndAChoiceRedrawsTheGrid() {
        AppController app = AppController.ourInstance;
        // MainActivity is built first so it is alive to receive the broadcast the settings screen
        // sends.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The stored value is the spinner position, not the size: position 0 shows "3" and
        // position 1 shows "4", so "0" means a grid of 3.
        assertEquals("0", app.loadPreferencesString("category_size"));
        assertEquals("0", app.loadPreferencesString("apps_size"));
        RecyclerView rows = settings.findViewById(R.id.settings_view);
        List<String> titles = CatalogueScreensTest.texts(rows, R.id.name);
        assertEquals(List.of("Category Grid Size", "Apps Grid Size"), titles);
        Spinner categorySize = rows.getChildAt(0).findViewById(R.id.spinner);
        assertEquals("3", categorySize.getSelectedItem());
        assertEquals("4", categorySize.getItemAtPosition(1));

        categorySize.setSelection(1);
        // Idling runs the spinner's selection listener, which saves the position and sends the
        // broadcast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", app.loadPreferencesString("category_size"));
        // The first broadcast names the changed key in "data"; MainActivity reacts by setting the
        // grid span to 4, the size at position 1.
        Intent changed = shadowOf(settings.getApplication()).getBroadcastIntents().get(0);
        assertEquals("category_size", changed.getStringExtra("data"));
        RecyclerView grid = main.findViewById(R.id.recycler_view);
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
    }

    @Test
    public void themeRowTapStoresThemeAndScreensApplyIt() {
        String[] colors = AppController.ourInstance.getResources().getStringArray(R.array.colors);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ThemeActivity themes = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        RecyclerView rows = themes.findViewById(R.id.colors_view);
        // 16 rows, one per entry of R.array.colors by index.
        assertEquals(16, rows.getAdapter().getItemCount());
        List<String> names = CatalogueScreensTest.texts(rows, R.id.name);
        assertEquals("Red", names.get(0));
        // Rows 0 and 4 are sampled: each swatch is painted into a 32 by 32 bitmap and its centre
        // pixel (16,16) must equal colors[row].
        for (int row : new int[]{0, 4}) {
            Bitmap drawn = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
            Drawable icon = ((ImageView) rows.getChildAt(row).findViewById(R.id.icon)).getDrawable();
            icon.setBounds(0, 0, 32, 32);
            icon.draw(new Canvas(drawn));
            assertEquals(Color.parseColor(colors[row]), drawn.getPixel(16, 16));
        }

        // MainActivity is taken to the background before the tap, so it must pick up the new theme
        // when it comes back.
        main.pause().stop();
        rows.getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The saved name is the row index plus one: row 4 gives "THEME_5".
        assertEquals("THEME_5", AppController.ourInstance.loadPreferencesString("APP_THEME"));
        // the screens now built, and the one resumed after the change, take the fifth colour
        assertEquals(Color.parseColor(colors[4]), colorPrimary(Robolectric.buildActivity(CompareActivity.class).setup().get()));
        MainActivity before = main.get();
        // Restarting after the change gives a new MainActivity instance, which then resolves the
        // fifth colour.
        main.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(before, main.get());
        assertEquals(Color.parseColor(colors[4]), colorPrimary(main.get()));
    }

    @Test
    public void unknownOrMissingThemeGivesAppTheme() {
        int appTheme = colorPrimary(Robolectric.buildActivity(MainActivity.class).setup().get());
        // With no APP_THEME saved, the default theme's colorPrimary is #212121.
        assertEquals(Color.parseColor("#212121"), appTheme);
        // "THEME_17" names no existing theme and falls back to the default, while "THEME_16", the
        // last of the 16, resolves to #795548.
        AppController.ourInstance.savePreferences("APP_THEME", "THEME_17");
        assertEquals(appTheme, colorPrimary(Robolectric.buildActivity(MainActivity.class).setup().get()));
        AppController.ourInstance.savePreferences("APP_THEME", "THEME_16");
        assertEquals(Color.parseColor("#795548"), colorPrimary(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }
}
