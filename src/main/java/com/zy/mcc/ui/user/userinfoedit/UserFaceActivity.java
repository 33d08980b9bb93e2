/*
 * Lets the user view and set a face photo. initEventAndData calls initData, which asks the server
 * for the stored face and shows either that image with a "reset" label or the default head with a
 * "set" label. Tapping the entry row opens a CameraAlbumPopWindow and dims the window. The camera
 * or album result comes back through onActivityResult into that pop window, whose callback uploads
 * the file; the image URL returned by the upload is then bound to the user by a second request.
 * Every request shares the inherited params map and customDialog, and each re-sends itself when
 * validateCode asks for a token refresh.
 */
package com.zy.mcc.ui.user.userinfoedit;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.CameraAlbumPopWindow;
import com.seltavex.iot.common.view.CircleImageView;
import com.seltavex.iot.common.view.ZActionBar;
import com.zy.mcc.R;
import com.zy.mcc.api.HttpUtils;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.bean.ImageSubmitInfoSh;
import com.zy.mcc.bean.UserFaceSh;
import com.zy.mcc.tools.CheckPermissionUtils;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserFaceActivity extends BaseActivity implements PopupWindow.OnDismissListener,View.OnClickListener {

    /**
     * onActivityResult compares requestCode against these two values and ignores any other code.
     */
    public static final int TAKE_PHOTO = 1;//打开相机
    public static final int SELECT_PHOTO = 2;//打开相册

    //人脸校验入口
    ZActionBar bar;
    TextView tvFaceType;
    LinearLayout llGetFace;
    LinearLayout llRootView;
    CircleImageView civImage;

    /**
     * Built in initView. Its success callback starts the upload, and its dismissal restores the
     * window alpha through onDismiss.
     */
    private CameraAlbumPopWindow cameraAlbumPopWindow;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_face_sh;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        bar = (ZActionBar) findViewById(R.id.bar);
        tvFaceType = (TextView) findViewById(R.id.tv_Face_Type);
        llGetFace = (LinearLayout) findViewById(R.id.ll_Get_Face);
        llRootView = (LinearLayout) findViewById(R.id.ll_Root_View);
        civImage = (CircleImageView) findViewById(R.id.civ_Image);

        initBar();
        //点击录入人脸按钮
        llGetFace.setOnClickListener(this);

        // The callback receives the captured or selected image file and passes it on to the
        // upload.
        cameraAlbumPopWindow = new CameraAlbumPopWindow(mActivity, new CameraAlbumPopWindow.CameraAlbumListener() {
            @Override
            public void successCallBack(File tempFileCa) {

                String absolutePath = tempFileCa.getAbsolutePath();
                submitImgFileToOSS(tempFileCa);
            }
        });

        // Registering this activity means onDismiss runs whenever the pop window closes, which
        // undoes the dimming applied in onClick.
        cameraAlbumPopWindow.setOnDismissListener(this);
    }

    private void initBar() {
        bar.setTitleName("人脸录入");
        bar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
    }

    @Override
    protected void initEventAndData() {

        initData();
    }


    /**
     * 获取用户已录入的人脸信息
     */
    private void initData() {

        // params is shared with submitData, so clearing it removes a leftover faceUrl key before
        // the query body is built.
        params.clear();
        // The request runs on the io scheduler and delivers on the main thread so the callbacks
        // can touch views. addSubscribe hands the subscription to the base class.
        addSubscribe(HttpUtils.mService.getUserFaceSh(HttpUtils.getRequestBody(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ZJYSubscriber<BaseInfo<UserFaceSh>>(mActivity,customDialog){
                    @Override
                    public void successful(BaseInfo<UserFaceSh> baseInfo) {
                        baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {

                                String face_url = baseInfo.getData().getFace_url();
                                // A null or empty face_url shows the "set" label and the default
                                // drawable. Otherwise Glide loads the URL and falls back to the
                                // default head if the load fails.
                                if(face_url == null || "".equals(baseInfo.getData().getFace_url())){
                                    tvFaceType.setText("设置人脸");
                                    civImage.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.zy_default_head));
                                }else{
                                    tvFaceType.setText("重设人脸");
                                    Glide.with(mActivity)
                                            .load(baseInfo.getData().getFace_url())
                                            .error(R.drawable.zy_default_head)
                                            .into(civImage);
                                }
                            }

                            @Override
                            public void refreshToken() {
                                // After a token refresh the whole query is run again.
                                initData();
                            }

                            @Override
                            public void errorCallBack() {
                                super.errorCallBack();
                            }
                        });
                    }

                    @Override
                    public void error(int code, String msg) {

                    }
                }));
    }

    /**
     * 上传人脸文件
     * @param file
     */
    private void submitImgFileToOSS(File file) {

        // The dialog is started here because this subscriber is given null instead of
        // customDialog. The errorCallBack and error paths stop it, while the success path leaves
        // it running into submitData, whose subscriber receives customDialog.
        customDialog.start();
        addSubscribe(HttpUtils.mService.uploadImgSh(HttpUtils.getFileRequestBody(file))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ZJYSubscriber<BaseInfo<ImageSubmitInfoSh>>(mActivity,null){
                    @Override
                    public void successful(BaseInfo<ImageSubmitInfoSh> baseInfo) {
                        baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {

                                // The image URL returned by the upload server becomes the faceUrl
                                // bound to the user.
                                submitData(baseInfo.getData().getImg_url());
                            }

                            @Override
                            public void refreshToken() {

                                // Retries the upload with the same file after the token is
                                // refreshed.
                                submitImgFileToOSS(file);
                            }

                            @Override
                            public void errorCallBack() {

                                customDialog.stop();
                            }
                        });
                    }

                    @Override
                    public void error(int code, String msg) {

                        customDialog.stop();
                    }
                }));
    }

    private void submitData(String img_url) {

        // Clearing first leaves faceUrl as the only key in the request body.
        params.clear();
        params.put("faceUrl", img_url);

        addSubscribe(HttpUtils.mService.bindUserFaceSh(HttpUtils.getRequestBody(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity,customDialog){
                    @Override
                    public void successful(BaseInfo baseInfo) {
                        baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {

                                ToastUtils.showLong("人脸录入成功！");

                                // Shows the URL that was just bound directly instead of querying
                                // the server again.
                                Glide.with(mActivity)
                                        .load(img_url)
                                        .error(R.drawable.zy_default_head)
                                        .into(civImage);
                            }

                            @Override
                            public void refreshToken() {
                                // Re-sends the bind request with the same URL after a token
                                // refresh.
                                submitData(img_url);
                            }
                        });
                    }

                    @Override
                    public void error(int code, String msg) {

                    }
                }));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        /************拍照相关************/
        //处理获取权限，防止权限被拒绝无法拍照
        CheckPermissionUtils.getInstance().permissionsResultCamera(requestCode, permissions, grantResults);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // For example, an album pick returns requestCode SELECT_PHOTO (2) with RESULT_OK and is
        // handed to the pop window, which then triggers the upload callback. A cancelled result is
        // not RESULT_OK, so nothing is processed and nothing is uploaded.
        switch (requestCode){
            case TAKE_PHOTO:
                if(resultCode == RESULT_OK){
                    cameraAlbumPopWindow.displayImage();
                }
                break;
            case SELECT_PHOTO:
                if(resultCode == RESULT_OK){
                    // API level 19 and above take the KitKat-style album result path; levels
                    // below 19 use the older handler.
                    if(Build.VERSION.SDK_INT >= 19){
                        cameraAlbumPopWindow.handleImgeOnKitKat(data);
                    }else{
                        cameraAlbumPopWindow.handleImageBeforeKitKat(data);
                    }
                }
                break;
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     * @param bgAlpha
     */
    @Override
    protected void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole window and adds FLAG_DIM_BEHIND on every call. onClick
        // passes 0.5 to dim the screen behind the pop window, and onDismiss passes 1 to restore
        // it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * popwindow消失
     */
    @Override
    public void onDismiss() {
        backgroundAlpha(1f);
    }

    /**
     * Only llGetFace registers this listener, so any click here opens the pop window at the bottom
     * of the root layout.
     */
    @Override
    public void onClick(View view) {
        //使底部栏底色变暗
        cameraAlbumPopWindow.showAtLocation(llRootView, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.5f);
    }
}
