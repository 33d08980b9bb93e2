// Stand-in for the cloud IoT platform SDK's page router (com.aliyun.iot.aep.component.router.Router),
// which can't be had; written from its callers in this project. A "link://router/..." URL is opened
// as an ACTION_VIEW intent with the bundle as extras, by whichever activity of the app declares it;
// the platform's own plugin pages are not part of this build, so a URL nobody declares is only
// logged.
package com.aliyun.iot.aep.component.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

public class Router {
    private static final String TAG = "Router";
    private static final Router INSTANCE = new Router();

    public static Router getInstance() {
        return INSTANCE;
    }

    public void toUrl(Context context, String url, Bundle bundle) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(context.getPackageName());
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            Log.w(TAG, "no page for " + url);
            return;
        }
        context.startActivity(intent);
    }
}
