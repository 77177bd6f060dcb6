/*
 * Reads and writes one private SharedPreferences file with a single put and get for all value
 * types. put picks the setter from the value's class and get picks the getter from the default's
 * class, so both must agree for each key.
 */
package com.ixsano.guanlingyh.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences; a value keeps its type (String, Integer, Boolean, Float, Long).
 */
public class SPUtil {

    private static final String FILE_NAME = "guanlingyh";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        // Integer, Boolean, Float and Long keep their type; anything else, such as a Double 1.5,
        // is stored as the string "1.5".
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        // apply writes to disk in the background; the in-memory value is readable at once.
        editor.apply();
    }

    /** The stored value, read with the type of defaultObject. */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        // The default's class chooses the getter; reading a key stored as another type throws
        // ClassCastException.
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // Any default that is not one of the four types above must be a String or null, or the
        // cast throws.
        return sp.getString(key, (String) defaultObject);
    }

    /**
     * True even when the stored value is null.
     */
    public static boolean contains(Context context, String key) {
        return sp(context).contains(key);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
