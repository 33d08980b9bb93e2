/*
 * The single shared instance keeps the last request code and callback between initPermission and
 * the later result call, so only one request can be pending at a time. Any new call that has to
 * ask replaces the stored pair.
 */
package com.seltavex.iot.common.tools;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and runs the callback once all of them are granted: at once when
 * they already are, else from the activity's onRequestPermissionsResult, which hands its result to
 * permissionsResult / permissionsResultAnd (both need every permission granted).
 */
public class CheckPermissionUtils {
    private static CheckPermissionUtils instance;
    private int requestCode;
    private PermissionCallBack callBack;

    public static synchronized CheckPermissionUtils getInstance() {
        if (instance == null) {
            instance = new CheckPermissionUtils();
        }
        return instance;
    }

    public void initPermission(Activity activity, int requestCode, PermissionCallBack callBack, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // When nothing is denied, including when no permissions are passed, the callback runs at
        // once and nothing is stored. Any pending request from an earlier call is left as it was.
        if (denied.isEmpty()) {
            callBack.permissionNext();
        } else {
            this.requestCode = requestCode;
            this.callBack = callBack;
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
        }
    }

    public void permissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissionsResultAnd(requestCode, permissions, grantResults);
    }

    public void permissionsResultAnd(int requestCode, String[] permissions, int[] grantResults) {
        // A result with a different code from the stored one, or one that arrives after the
        // callback has already run, is ignored.
        if (requestCode != this.requestCode || callBack == null) {
            return;
        }
        // Android delivers empty grantResults when a request is interrupted. Returning here keeps
        // the callback stored, so a later matching result can still run it.
        if (grantResults == null || grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showShort("请在设置中开启所需权限");
                return;
            }
        }
        // The callback is cleared before it is called, so a repeated result cannot run it twice.
        // If permissionNext starts another request, the pair that request stores is not wiped.
        PermissionCallBack next = callBack;
        callBack = null;
        next.permissionNext();
    }
}
