/*
 * Android service that downloads an update package through AppDownloadManager; the manager is
 * created once per service instance and reused for every start request.
 */
package com.zy.mcc.tools;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.zy.mcc.App;

public class UpdateService extends Service {
    private Context context;
    private AppDownloadManager manager;
    private String updateUrl;
    @Override
    public void onCreate() {
        super.onCreate();
        context =this;
        manager = new AppDownloadManager(context);
        manager.resume();
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Flags the app as showing an update on every start, even when no URL arrives.
        App.getApp().setShowUpdate(true);
        // 服务被系统重启时intent可能为null
        updateUrl = intent != null ? intent.getStringExtra("updateUrl") : null;
        if (updateUrl!= null && manager!=null)
            manager.downloadApk(updateUrl,"小冶管家","正在下载...");
        // The base Service returns START_STICKY, so the system may restart the service with a null
        // intent.
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (manager != null){
            // Pairs with the resume call in onCreate.
            manager.onPause();
        }
    }
}
