/*
 * Downloads an APK through the system DownloadManager and starts the installer when that download
 * finishes. downloadApk queues the request and records its id; the receiver compares each
 * completion broadcast with that id and calls install on a match. A download that finishes while
 * the receiver is unregistered gets no install from this class.
 */
package com.zy.mcc.tools;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;

/**
 * Downloads the new app version with the system DownloadManager and opens the installer when it is
 * done. The completion receiver is registered between resume and onPause.
 */
public class AppDownloadManager {
    private final Context context;
    private final DownloadManager downloadManager;
    /**
     * -1 means no download is queued; the receiver also treats -1 as no id.
     */
    private long downloadId = -1;
    private boolean registered;

    private final BroadcastReceiver completeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // Matching the stored id skips broadcasts for other downloads; only the latest
            // enqueued id is kept, so a second downloadApk call replaces the first.
            if (id != -1 && id == downloadId) {
                install(id);
            }
        }
    };

    public AppDownloadManager(Context context) {
        this.context = context;
        this.downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public void downloadApk(String apkUrl, String title, String description) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
        request.setTitle(title);
        request.setDescription(description);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setMimeType("application/vnd.android.package-archive");
        // Saves into the app's external files Downloads folder as title plus .apk; e.g. title
        // "update" gives update.apk.
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, title + ".apk");
        downloadId = downloadManager.enqueue(request);
    }

    public void resume() {
        // The flag keeps resume and onPause paired, so a repeated call neither registers twice nor
        // unregisters a receiver that is not registered, which throws IllegalArgumentException.
        if (!registered) {
            context.registerReceiver(completeReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            registered = true;
        }
    }

    public void onPause() {
        if (registered) {
            context.unregisterReceiver(completeReceiver);
            registered = false;
        }
    }

    private void install(long id) {
        Uri apk = downloadManager.getUriForDownloadedFile(id);
        // A null URI, as for a download that did not succeed, ends here without opening anything.
        if (apk == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(apk, "application/vnd.android.package-archive");
        // NEW_TASK lets the installer start from a context that may not be an activity; the read
        // grant lets it open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
