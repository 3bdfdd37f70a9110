/*
 * Keys for stored preferences. APP_THEME is the key BaseActivity reads and ColorsAdapter writes,
 * and ICONS_CREATED has the same value as the Constants field of that name.
 */
package com.ak.dev.a2z.utils;

public final class PreferenceKeys {
    public static final String APP_THEME = "APP_THEME";
    public static final String DATABASE_CREATED = "DATABASE_CREATED";
    public static final String ICONS_CREATED = "ICONS_CREATED";
    public static final String ICONS_PATH = "ICONS_PATH";
    public static final PreferenceKeys INSTANCE = new PreferenceKeys();
}
