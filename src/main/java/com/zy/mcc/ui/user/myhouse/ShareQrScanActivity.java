/*
 * Requests a share code for the house whose id arrives in the "houseId" intent extra, and shows
 * that code as a 400×400 black-and-white QR image. initView must bind ivQrCode before
 * initEventAndData starts the request, because the success path writes into it. The request is
 * subscribed on the io scheduler and observed on the main thread, so the image is set on the UI
 * thread. When validateCode calls refreshToken, generateCode runs again with the same houseId.
 */
package com.zy.mcc.ui.user.myhouse;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.ZActionBar;
import com.zy.mcc.R;
import com.zy.mcc.api.HttpUtils;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.base.BasePresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 扫码分享：为房屋（"houseId"）生成分享码并显示成二维码，对方在首页扫码后加入该房屋。
 */
public class ShareQrScanActivity extends BaseActivity {
    /**
     * Width and height in pixels of both the QR matrix and the bitmap; qrBitmap indexes pixels as
     * y * QR_SIZE + x, which relies on the image being square.
     */
    private static final int QR_SIZE = 400;

    ZActionBar bar;
    ImageView ivQrCode;

    @Override
    protected int getLayout() {
        return R.layout.activity_share_qr_scan;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        bar = (ZActionBar) findViewById(R.id.bar);
        ivQrCode = (ImageView) findViewById(R.id.iv_Qr_Code);
        bar.setTitleName("扫码分享");
        bar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
    }

    @Override
    protected void initEventAndData() {
        // The dialog started here is handed to the subscriber below along with the activity.
        customDialog.start();
        generateCode(getIntent().getStringExtra("houseId"));
    }

    private void generateCode(final String houseId) {
        // params is a shared map reused per request; clearing it first keeps keys from an earlier
        // request out of this body.
        params.clear();
        params.put("houseId", houseId);
        addSubscribe(HttpUtils.mService.generateCodeSh(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<String>>(mActivity, customDialog) {
                    @Override
                    public void successful(final BaseInfo<String> codeInfo) {
                        codeInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // The QR encodes the string data of the response; if encoding
                                // fails, qrBitmap returns null and setImageBitmap clears the
                                // image.
                                ivQrCode.setImageBitmap(qrBitmap(codeInfo.getData()));
                            }

                            @Override
                            public void refreshToken() {
                                // A retry clears and refills params again, so repeated refreshes
                                // send the same single key.
                                generateCode(houseId);
                            }
                        });
                    }

                    @Override
                    public void error(int code, String msg) {
                    }
                }));
    }

    private static Bitmap qrBitmap(String content) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
            int[] pixels = new int[QR_SIZE * QR_SIZE];
            for (int y = 0; y < QR_SIZE; y++) {
                for (int x = 0; x < QR_SIZE; x++) {
                    // Row-major fill: the module at column x, row y goes to index y * 400 + x,
                    // e.g. (3, 1) lands at 403.
                    pixels[y * QR_SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // On an encoding failure the caller gets null instead of an exception.
            return null;
        }
    }
}
