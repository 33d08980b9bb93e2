package com.zy.mcc.tools;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.seltavex.iot.common.tools.PermissionCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's runtime-permission helper. Requests and pending callbacks live in the common layer's
 * CheckPermissionUtils, so a request made there (e.g. by a common pop-up) is answered here too;
 * this class adds the "any granted" and "camera granted" readings of a result.
 */
public class CheckPermissionUtils {
    private static CheckPermissionUtils instance;

    private final com.seltavex.iot.common.tools.CheckPermissionUtils common =
            com.seltavex.iot.common.tools.CheckPermissionUtils.getInstance();

    public static synchronized CheckPermissionUtils getInstance() {
        if (instance == null) {
            instance = new CheckPermissionUtils();
        }
        return instance;
    }

    public void initPermission(Activity activity, int requestCode, PermissionCallBack callBack, String... permissions) {
        common.initPermission(activity, requestCode, callBack, permissions);
    }

    /**
     * Goes on only when every asked permission was granted.
     */
    public void permissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        common.permissionsResult(requestCode, permissions, grantResults);
    }

    public void permissionsResultAnd(int requestCode, String[] permissions, int[] grantResults) {
        common.permissionsResultAnd(requestCode, permissions, grantResults);
    }

    /**
     * Goes on when at least one asked permission was granted.
     */
    public void permissionsResultOr(int requestCode, String[] permissions, int[] grantResults) {
        // Results are matched to permissions by index, so permissions must be at least as long as
        // grantResults.
        List<String> granted = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            }
        }
        // With nothing granted, the raw results go on and report the denial; otherwise only the
        // granted names go on, all marked granted, so the AND check passes. E.g. camera granted
        // and storage denied passes {camera} with {0}.
        if (granted.isEmpty()) {
            common.permissionsResultAnd(requestCode, permissions, grantResults);
        } else {
            // A new int array holds only 0, which is PERMISSION_GRANTED.
            common.permissionsResultAnd(requestCode, granted.toArray(new String[0]), new int[granted.size()]);
        }
    }

    /**
     * For taking photos: when the camera was asked for, its answer alone decides; otherwise every
     * asked permission must be granted.
     */
    public void permissionsResultCamera(int requestCode, String[] permissions, int[] grantResults) {
        // The first CAMERA entry decides and the rest are ignored, e.g. camera denied with storage
        // granted is a denial.
        for (int i = 0; i < permissions.length; i++) {
            if (Manifest.permission.CAMERA.equals(permissions[i])) {
                common.permissionsResultAnd(requestCode, new String[]{permissions[i]}, new int[]{grantResults[i]});
                return;
            }
        }
        // No camera in the request, so every permission must be granted.
        common.permissionsResultAnd(requestCode, permissions, grantResults);
    }
}
