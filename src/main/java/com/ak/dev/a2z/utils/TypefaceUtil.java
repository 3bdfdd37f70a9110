/*
 * Replaces the app-wide serif font with a bundled font: it loads the font from assets and writes
 * it into Typeface's static SERIF field through reflection, so text drawn in serif afterwards uses
 * it.
 */
package com.ak.dev.a2z.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;

public class TypefaceUtil {
    /**
     * Must run before views are created, because it only changes what later serif lookups return.
     * Any failure, such as a missing asset or an inaccessible field, is logged and the default
     * serif stays in place.
     */
    public static void overrideFont(Context mContext) {
        try {
            final Typeface customFontTypeface = Typeface.createFromAsset(mContext.getAssets(), "Nunito-SemiBold.ttf");
            final Field defaultFontTypefaceField = Typeface.class.getDeclaredField("SERIF");
            defaultFontTypefaceField.setAccessible(true);
            // The target object is null because SERIF is a static field.
            defaultFontTypefaceField.set(null, customFontTypeface);
        } catch (Exception e) {
            Log.i("log", "Can not set custom font " + "Nunito-SemiBold.ttf" + " instead of " + "SERIF");
        }
    }
}
