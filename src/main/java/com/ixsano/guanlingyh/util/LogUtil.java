/*
 * Writes error-level logs under one fixed tag; String.valueOf prints a null message as "null".
 */
package com.ixsano.guanlingyh.util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "guanlingyh";

    public static void printLogE(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
