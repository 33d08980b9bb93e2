/*
 * Adds one launcher to the inherited intent helpers: it opens an activity with a single
 * serializable extra and keeps the calling activity alive.
 */
package com.zy.mcc.tools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.seltavex.iot.common.tools.IntentUtil;
import com.zy.mcc.bean.DeviceFirstCategoryCountSh;

public class IntentUtils extends IntentUtil{

    /**
     * 跳转当前activity,携带bundle（新增设备分类）
     * @param activity
     * @param clzz 启动这个activity
     */
    public static void startnofinishwithbundle(Activity activity, Class clzz, String data, DeviceFirstCategoryCountSh tip) {
    Intent intent = new Intent(activity, clzz);
    Bundle bundle=new Bundle();
    // The data argument is the extra key, so the target activity reads the object back with that
    // same string.
    bundle.putSerializable(data,tip);
    intent.putExtras(bundle);
    activity.startActivity(intent);
}
}
