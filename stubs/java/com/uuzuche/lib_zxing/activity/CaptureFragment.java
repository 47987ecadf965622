// Stands in for lib_zxing's CaptureFragment (a camera that scans QR codes): the "camera" sees the
// image file named by the system property "zxing.image", decoded with ZXing core, each time the
// fragment resumes and on resetCamera(). No property: nothing is seen.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class CaptureFragment extends Fragment {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private CodeUtils.AnalyzeCallback mAnalyzeCallback;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        mAnalyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getArguments().getInt(CodeUtils.LAYOUT_ID), container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        scan();
    }

    // Scans again, as the camera does after a result was handled.
    public void resetCamera() {
        scan();
    }

    private void scan() {
        final String path = System.getProperty("zxing.image");
        if (path == null) {
            return;
        }
        // The result arrives later on the main thread, as a camera frame's would.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isResumed() && mAnalyzeCallback != null) {
                    decode(path);
                }
            }
        });
    }

    private void decode(String path) {
        try {
            BufferedImage image = ImageIO.read(new File(path));
            if (image != null) {
                int width = image.getWidth();
                int height = image.getHeight();
                int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
                Result result = new QRCodeReader().decode(
                        new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
                mAnalyzeCallback.onAnalyzeSuccess(
                        Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888), result.getText());
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ReaderException e) {
            // No QR code in the image.
        }
        mAnalyzeCallback.onAnalyzeFailed();
    }
}
