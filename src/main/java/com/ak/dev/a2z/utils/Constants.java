/*
 * Holds app-wide constants: integer category codes, the database and preference-file names, remote
 * data addresses, preference keys, sixteen theme names and a JSON description of the grid-size
 * settings. All of them are compile-time constants, and other code depends on these exact strings,
 * for example BaseActivity's theme switch and the theme names ColorsAdapter builds.
 */
package com.ak.dev.a2z.utils;

public final class Constants {
    /**
     * Codes run from 100 to 112, each one distinct; they are not declared in numeric order.
     */
    public static final int Code_Bill_Payment = 108;
    public static final String CUSTOM_TAB_PACKAGE_NAME = "com.android.chrome";
    public static final int Code_Education = 102;
    public static final int Code_Entertainment = 109;
    public static final int Code_Flights = 110;
    public static final int Code_Food = 103;
    public static final int Code_Gifts = 112;
    public static final int Code_Grocery = 104;
    public static final int Code_Net_Banking = 107;
    public static final int Code_Offers_Deals = 105;
    public static final int Code_Recharge_Wallets = 106;
    public static final int Code_Shopping = 101;
    public static final int Code_Social_Media = 100;
    public static final int Code_Travel = 111;
    public static final String DatabaseName = "a2zdatabase.db";


    public static final String FEEDBACK_URL = "https://app-data.example/feedback.json";
    public static final String FIREBASE_URL = "https://app-data.example/";
    public static final String CHARSET_UTF_8 = "UTF-8";
    public static final String ICONS_CREATED = "ICONS_CREATED";
    public static final String PREFS_NAME = "A2Z_Preferences";
    public static final String SEARCH_URL_CHANGED = "SEARCH_URL_CHANGED";
    public static final String SETTINGS_CHANGED = "SETTINGS_CHANGED";

    /**
     * JSON array with two settings. Each has type 1, a stored key, a default of 0, and parallel
     * option_string and option_value arrays, so label 3 stores 0 and label 4 stores 1.
     * CategoryAdapter and AppsAdapter parse category_size and apps_size as integers; 0 selects
     * their first item layout and any other number selects the second.
     */
    public static final String SETTINGS_INFO = "[{\"title\":\"Category Grid Size\",\"type\":1,\"key\":\"category_size\",\"default_value\":0,\"option_string\":[3,4],\"option_value\":[0,1],\"desc\":\"Category Grid Size\"},{\"title\":\"Apps Grid Size\",\"type\":1,\"key\":\"apps_size\",\"default_value\":0,\"option_string\":[3,4],\"option_value\":[0,1],\"desc\":\"Apps Grid Size\"}]";

    /**
     * Each theme name is "THEME_" followed by 1 to 16, the same form ColorsAdapter builds from a
     * list position and BaseActivity matches exactly.
     */
    public static final String THEME_1 = "THEME_1";
    public static final String THEME_10 = "THEME_10";
    public static final String THEME_11 = "THEME_11";
    public static final String THEME_12 = "THEME_12";
    public static final String THEME_13 = "THEME_13";
    public static final String THEME_14 = "THEME_14";
    public static final String THEME_15 = "THEME_15";
    public static final String THEME_16 = "THEME_16";
    public static final String THEME_2 = "THEME_2";
    public static final String THEME_3 = "THEME_3";
    public static final String THEME_4 = "THEME_4";
    public static final String THEME_5 = "THEME_5";
    public static final String THEME_6 = "THEME_6";
    public static final String THEME_7 = "THEME_7";
    public static final String THEME_8 = "THEME_8";
    public static final String THEME_9 = "THEME_9";

    public static final String USER_EMAIL = "USER_EMAIL";
    public static final String USER_NAME = "USER_NAME";



    /**
     * Single shared instance; the fields are static, so reading them does not need it.
     */
    public static final Constants INSTANCE = new Constants();
}
