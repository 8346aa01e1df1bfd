/*
 * init builds the single instance from the application context, over preferences named after the
 * package. getInstance gives null until init has run.
 */
package com.fenrodor.stana.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's string settings, kept in its SharedPreferences.
 */
public class SPUtils {
    private static SPUtils instance;
    private final SharedPreferences preferences;

    private SPUtils(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new SPUtils(context.getApplicationContext());
    }

    public static SPUtils getInstance() {
        return instance;
    }

    public void save(String key, Object value) {
        // Stores String.valueOf of any value, so null is kept as the text null.
        preferences.edit().putString(key, String.valueOf(value)).apply();
    }

    public Object get(String key, Object defaultValue) {
        // defaultValue must be a String or null, or the cast throws.
        return preferences.getString(key, (String) defaultValue);
    }
}
