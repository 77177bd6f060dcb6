/*
 * A caller starts it through startActivityForResult with the permissions it wants. onResume
 * finishes at once with GRANTED when none are missing, or asks the system once.
 * onRequestPermissionsResult finishes with GRANTED only if every entry was granted; the first
 * refusal ends the loop with DENIED, after posting a PermissionEvent if the system would still
 * show a rationale. isRequireCheck stops onResume, which runs again after the system dialog
 * closes, from asking a second time.
 */
package com.ixsano.guanlingyh.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.ixsano.guanlingyh.event.PermissionEvent;
import com.ixsano.guanlingyh.util.PermissionsChecker;

import org.greenrobot.eventbus.EventBus;

/**
 * 申请运行时权限（无界面）。全部授予返回 PERMISSIONS_GRANTED；被拒绝时返回 PERMISSIONS_DENIED，
 * 还能再次申请时发出 PermissionEvent。
 */
public class PermissionsActivity extends Activity {
    public static final int PERMISSIONS_GRANTED = 0;
    public static final int PERMISSIONS_DENIED = 1;
    /**
     * The callback does not check this code, because this activity makes only one request.
     */
    private static final int PERMISSION_REQUEST_CODE = 0;
    /**
     * Key for the string-array extra that carries the permissions from startActivityForResult to
     * onCreate.
     */
    private static final String EXTRA_PERMISSIONS = "com.ixsano.guanlingyh.permission.extra_permission";

    private String[] permissions;
    private boolean isRequireCheck;

    /**
     * requestCode belongs to the caller, whose onActivityResult receives PERMISSIONS_GRANTED or
     * PERMISSIONS_DENIED as the result code.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // Not restored from savedInstanceState, so a recreated instance asks again.
        isRequireCheck = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isRequireCheck) {
            return;
        }
        if (new PermissionsChecker(this).lacksPermissions(permissions)) {
            // Cleared before asking: the system dialog pauses and resumes this activity, and
            // without the flag that resume would request again.
            isRequireCheck = false;
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
        } else {
            finishWith(PERMISSIONS_GRANTED);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result means the request was interrupted, and it counts as a refusal.
        if (grantResults.length == 0) {
            finishWith(PERMISSIONS_DENIED);
            return;
        }
        // Example: results {GRANTED, DENIED, DENIED} stop at index 1, so only that permission
        // decides whether PermissionEvent is posted.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                //拒绝后仍可再次申请时才通知首页
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    EventBus.getDefault().post(new PermissionEvent());
                }
                finishWith(PERMISSIONS_DENIED);
                return;
            }
        }
        finishWith(PERMISSIONS_GRANTED);
    }

    private void finishWith(int resultCode) {
        // The result is set before finish so that the caller receives it.
        setResult(resultCode);
        finish();
    }
}
