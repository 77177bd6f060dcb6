/*
 * Reads the installed app's versionCode for comparison with a server version number; a failed
 * package lookup gives 0.
 */
package com.ixsano.guanlingyh.util.version;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 读取已安装的版本号，用于和服务器的 versionNo 比较
 */
public class JudgeVersion {

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
