// Stand-in for lib_zxing's com.uuzuche.lib_zxing.activity.CaptureFragment. There is no camera: an image is fed
// with decode(Bitmap) or decodeFile(path), decoded with zxing core, and the AnalyzeCallback is called on the main
// thread. The torch calls only keep the state.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

public class CaptureFragment extends Fragment {
    private CodeUtils.AnalyzeCallback mAnalyzeCallback;
    private boolean mLightOn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getArguments() != null ? getArguments().getInt(CodeUtils.LAYOUT_ID) : 0;
        return layoutId != 0 ? inflater.inflate(layoutId, container, false) : new FrameLayout(inflater.getContext());
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        mAnalyzeCallback = analyzeCallback;
    }

    public void turnLightOn() {
        mLightOn = true;
    }

    public void turnLightOff() {
        mLightOn = false;
    }

    /** Decodes the image file at path (as a camera frame would be). */
    public void decodeFile(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            deliver(null, null);
        } else {
            decode(bitmap);
        }
    }

    /** Decodes a QR code or barcode in bitmap on the calling thread; the callback follows on the main thread. */
    public void decode(Bitmap bitmap) {
        String text = null;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            text = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints).getText();
        } catch (ReaderException e) {
            // no code found
        }
        deliver(bitmap, text);
    }

    private void deliver(final Bitmap bitmap, final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mAnalyzeCallback == null) return;
                if (text != null) {
                    mAnalyzeCallback.onAnalyzeSuccess(bitmap, text);
                } else {
                    mAnalyzeCallback.onAnalyzeFailed();
                }
            }
        });
    }
}
