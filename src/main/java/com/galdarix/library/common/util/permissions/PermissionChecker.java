/*
 * Answers whether the calling process holds a permission, through one shared instance that is
 * created on the first getInstance call.
 */
package com.galdarix.library.common.util.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

public class PermissionChecker {

    /**
     * The holder class is initialized only when getInstance first touches it, and class
     * initialization runs once, so INSTANCE is built once without any locking.
     */
    private static class Holder {
        private static final PermissionChecker INSTANCE = new PermissionChecker();
    }

    public static PermissionChecker getInstance() {
        return Holder.INSTANCE;
    }

    private PermissionChecker() {
    }

    /**
     * Whether this process holds the permission; a null context counts as not granted.
     */
    public Result check(Context context, String permission) {
        // The check is made for this process's own pid and uid, so the answer concerns this app.
        boolean granted = context != null && context.checkPermission(permission, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
        return new Result(granted);
    }

    public static class Result {
        public final boolean granted;

        Result(boolean granted) {
            this.granted = granted;
        }
    }
}
