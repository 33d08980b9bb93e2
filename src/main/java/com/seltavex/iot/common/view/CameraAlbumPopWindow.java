/*
 * Each row dismisses the popup, asks CheckPermissionUtils for permissions and, in permissionNext,
 * launches the camera or a content picker. The capture target lives in mPhotoFile, so displayImage
 * must be called on the same instance that opened the camera. Picked images are copied into a new
 * cache file before they reach the listener; any failure shows a toast and the listener is not
 * called.
 */
package com.seltavex.iot.common.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.seltavex.iot.common.R;
import com.seltavex.iot.common.tools.CheckPermissionUtils;
import com.seltavex.iot.common.tools.PermissionCallBack;
import com.seltavex.iot.common.tools.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 底部弹出的 拍照 / 相册 选择框。拍照与选图以 TAKE_PHOTO、SELECT_PHOTO 为请求码启动，
 * 界面在 onActivityResult 里交回 displayImage / handleImgeOnKitKat / handleImageBeforeKitKat，
 * 得到的图片文件经 CameraAlbumListener.successCallBack 交给界面。
 */
public class CameraAlbumPopWindow extends BasePopView implements View.OnClickListener {
    /**
     * The same values serve as the code given to initPermission and as the activity request code.
     */
    public static final int TAKE_PHOTO = 1;//打开相机
    public static final int SELECT_PHOTO = 2;//打开相册

    private Activity mActivity;
    private CameraAlbumListener mListener;
    private File mPhotoFile;//拍照保存的文件

    public CameraAlbumPopWindow(Activity activity, CameraAlbumListener listener) {
        super(activity, R.layout.camera_album_pop);
        this.mActivity = activity;
        this.mListener = listener;
    }

    @Override
    public void initContentView(View mView) {
        mView.findViewById(R.id.take_photo).setOnClickListener(this);
        mView.findViewById(R.id.select_photo).setOnClickListener(this);
        mView.findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Dismissed first, so the popup closes for all three rows, cancel included.
        dismiss();
        if (id == R.id.take_photo) {
            CheckPermissionUtils.getInstance().initPermission(mActivity, TAKE_PHOTO, new PermissionCallBack() {
                @Override
                public void permissionNext() {
                    openCamera();
                }
            }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else if (id == R.id.select_photo) {
            CheckPermissionUtils.getInstance().initPermission(mActivity, SELECT_PHOTO, new PermissionCallBack() {
                @Override
                public void permissionNext() {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    mActivity.startActivityForResult(intent, SELECT_PHOTO);
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    private void openCamera() {
        // Only a path is chosen here and no file is created; the camera writes to it through the
        // Uri below.
        mPhotoFile = newImageFile();
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", mPhotoFile);
        } else {
            uri = Uri.fromFile(mPhotoFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        mActivity.startActivityForResult(intent, TAKE_PHOTO);
    }

    //拍照返回：照片已写入 mPhotoFile
    public void displayImage() {
        // A missing file has length 0, so a cancelled capture is also reported as a failure.
        if (mPhotoFile != null && mPhotoFile.length() > 0) {
            mListener.successCallBack(mPhotoFile);
        } else {
            ToastUtils.showShort("获取图片失败");
        }
    }

    //4.4以上相册返回
    public void handleImgeOnKitKat(Intent data) {
        handleImage(data);
    }

    //4.4及以下相册返回
    public void handleImageBeforeKitKat(Intent data) {
        handleImage(data);
    }

    //把选中的图片复制成本地文件后回调
    private void handleImage(Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            ToastUtils.showShort("获取图片失败");
            return;
        }
        // A file Uri already names a readable path and is passed on without copying; a content Uri
        // is streamed into a cache file.
        if ("file".equals(uri.getScheme())) {
            mListener.successCallBack(new File(uri.getPath()));
            return;
        }
        File file = newImageFile();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = mActivity.getContentResolver().openInputStream(uri);
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException | RuntimeException e) {
            ToastUtils.showShort("获取图片失败");
            return;
        } finally {
            // The return inside catch still runs this block, so both streams are closed before the
            // listener receives the file.
            close(in);
            close(out);
        }
        mListener.successCallBack(file);
    }

    private File newImageFile() {
        // getExternalCacheDir returns null when external storage is unavailable, and the internal
        // cache is used instead; the millisecond timestamp keeps successive files apart.
        File dir = mActivity.getExternalCacheDir() != null ? mActivity.getExternalCacheDir() : mActivity.getCacheDir();
        return new File(dir, "img_" + System.currentTimeMillis() + ".jpg");
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public interface CameraAlbumListener {
        //拿到图片文件
        void successCallBack(File file);
    }
}
