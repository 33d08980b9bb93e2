// Stand-in for lib_zxing's CaptureActivity (com.uuzuche.lib_zxing, not served): a scan screen
// without a camera. What it "sees" is given by a test or run through nextCode (the text of a code)
// or nextPicture (an image, decoded with ZXing core); it then returns result_type 1 and
// result_string, or result_type 2 when the picture holds no code. With nothing given it waits
// (back cancels).
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

public class CaptureActivity extends Activity {

    private static final int RESULT_SUCCESS = 1;
    private static final int RESULT_FAILED = 2;

    /** Stand-in hooks, used once by the next scan. */
    public static String nextCode;
    public static Bitmap nextPicture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView hint = new TextView(this);
        hint.setText("将二维码放入框内，即可自动扫描");
        setContentView(hint);
        String code = nextCode;
        Bitmap picture = nextPicture;
        nextCode = null;
        nextPicture = null;
        if (code == null && picture != null) {
            code = decode(picture);
        }
        if (code != null || picture != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", code != null ? RESULT_SUCCESS : RESULT_FAILED);
            bundle.putString("result_string", code != null ? code : "");
            setResult(RESULT_OK, new Intent().putExtras(bundle));
            finish();
        }
    }

    private static String decode(Bitmap picture) {
        int width = picture.getWidth();
        int height = picture.getHeight();
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
