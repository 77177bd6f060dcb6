package com.ixsano.guanlingyh.util;

import android.content.Context;

/**
 * Validation messages of the login and register forms.
 */
public class MsgUtil {

    public static void toast(Context context, String msg) {
        ToastUtil.show(context, msg);
    }
}
