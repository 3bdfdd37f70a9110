/*
 * Base screen that applies the user's chosen color theme. On creation it reads the APP_THEME
 * preference through AppController and treats a missing value as the empty string. It stores that
 * name in currentTheme and maps it to one of sixteen styles, using AppTheme for any other name. On
 * each resume it rereads the preference and recreates the screen if the value no longer matches
 * currentTheme, so a theme picked on another screen also reaches screens already on the back
 * stack.
 */
package com.ak.dev.a2z.utils;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ak.dev.a2z.AppController;
import com.ak.dev.a2z.R;

public class BaseActivity extends AppCompatActivity {
    /**
     * Theme name in use since this instance was created. It is non-null after onCreate because a
     * missing preference is stored as the empty string, and onResume compares the saved preference
     * against it.
     */
    public String currentTheme;

    public final String getCurrentTheme() {
        return this.currentTheme;
    }

    /**
     * The hashCode switch is how a Java string switch dispatches: the hash picks a case and equals
     * confirms it, so a string that only shares a hash breaks out to the default. Names must match
     * exactly, including case, so "theme_1" or "" ends up on AppTheme.
     */
    private final void setAppTheme(String themeName) {
        switch (themeName.hashCode()) {
            case -631717093:
                if (themeName.equals("THEME_1")) {
                    this.setTheme(R.style.THEME_1);
                    return;
                }
                break;
            case -631717092:
                if (themeName.equals("THEME_2")) {
                    this.setTheme(R.style.THEME_2);
                    return;
                }
                break;
            case -631717091:
                if (themeName.equals("THEME_3")) {
                    this.setTheme(R.style.THEME_3);
                    return;
                }
                break;
            case -631717090:
                if (themeName.equals("THEME_4")) {
                    this.setTheme(R.style.THEME_4);
                    return;
                }
                break;
            case -631717089:
                if (themeName.equals("THEME_5")) {
                    this.setTheme(R.style.THEME_5);
                    return;
                }
                break;
            case -631717088:
                if (themeName.equals("THEME_6")) {
                    this.setTheme(R.style.THEME_6);
                    return;
                }
                break;
            case -631717087:
                if (themeName.equals("THEME_7")) {
                    this.setTheme(R.style.THEME_7);
                    return;
                }
                break;
            case -631717086:
                if (themeName.equals("THEME_8")) {
                    this.setTheme(R.style.THEME_8);
                    return;
                }
                break;
            case -631717085:
                if (themeName.equals("THEME_9")) {
                    this.setTheme(R.style.THEME_9);
                    return;
                }
                break;
            case 1891606645:
                if (themeName.equals("THEME_10")) {
                    this.setTheme(R.style.THEME_10);
                    return;
                }
                break;
            case 1891606646:
                if (themeName.equals("THEME_11")) {
                    this.setTheme(R.style.THEME_11);
                    return;
                }
                break;
            case 1891606647:
                if (themeName.equals("THEME_12")) {
                    this.setTheme(R.style.THEME_12);
                    return;
                }
                break;
            case 1891606648:
                if (themeName.equals("THEME_13")) {
                    this.setTheme(R.style.THEME_13);
                    return;
                }
                break;
            case 1891606649:
                if (themeName.equals("THEME_14")) {
                    this.setTheme(R.style.THEME_14);
                    return;
                }
                break;
            case 1891606650:
                if (themeName.equals("THEME_15")) {
                    this.setTheme(R.style.THEME_15);
                    return;
                }
                break;
            case 1891606651:
                if (themeName.equals("THEME_16")) {
                    this.setTheme(R.style.THEME_16);
                    return;
                }
        }

        // Reached by break or fall-through for any unmatched name, including the empty string that
        // stands for an unsaved preference.
        this.setTheme(R.style.AppTheme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loadPreferencesString can return null when the key was never saved; the check below
        // turns that into an empty string, so equals in onResume is never called on null.
        String savedTheme = AppController.ourInstance.loadPreferencesString("APP_THEME");
        String theme = savedTheme;
        if (savedTheme == null) {
            theme = "";
        }

        this.currentTheme = theme;

        this.setAppTheme(theme);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same null-to-empty step as onCreate, so an unsaved preference equals the empty
        // currentTheme and does not cause a recreate loop.
        String savedTheme = AppController.ourInstance.loadPreferencesString("APP_THEME");
        String theme = savedTheme;
        if (savedTheme == null) {
            theme = "";
        }

        // Recreate when the theme was changed while this screen was in the background
        if (!this.currentTheme.equals(theme)) {
            // recreate runs onCreate again, which reads the new value and reassigns currentTheme,
            // so the next onResume finds the two equal.
            this.recreate();
        }

    }

    /**
     * Setting a value that differs from the saved preference makes the next onResume recreate the
     * screen.
     */
    public final void setCurrentTheme(String currentTheme) {
        this.currentTheme = currentTheme;
    }
}
