/*
 * Shows short toasts from text or from a string resource.
 */
package com.ixsano.guanlingyh.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts; BaseActivity/BaseFragment.Toast and MsgUtil.toast go through here.
 */
public class ToastUtil {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The int overload treats its argument as a string resource id, so a plain number here fails
     * to resolve.
     */
    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
