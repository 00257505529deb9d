/*
 * Runs one camera scan. onCreate builds a full-screen preview with a hint and registers for
 * surface callbacks. The camera opens only once the surface exists and the permission is granted,
 * whichever of onResume, the permission answer or surfaceCreated comes last. Frames are fetched
 * one at a time through a one-shot preview callback and handed to decodeFrame. The first frame
 * with a QR code stops the camera and finishes the screen. onPause and surfaceDestroyed release
 * the camera, and onResume or a new surface opens it again unless a code was already found.
 */
package com.honeywell.mobile.paymentsdk.lib.qrcode;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.List;

/**
 * Scans a QR code (the customer's pay code) with the back camera and finishes with RESULT_OK and
 * the code's text in the extra "INTENT_SCAN_QR_CODE_RESULT_KEY". Back, a missing camera or a
 * refused camera permission finish with RESULT_CANCELED.
 */
public class QRCodeScanActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final String TAG = "QRCodeScanActivity";

    private static final String INTENT_SCAN_QR_CODE_RESULT_KEY = "INTENT_SCAN_QR_CODE_RESULT_KEY";

    private static final int REQUEST_CODE_CAMERA_PERMISSION = 1;

    /**
     * Reused for every frame, and reset after each decode attempt so no state carries over to the
     * next frame.
     */
    private final QRCodeReader mReader = new QRCodeReader();

    private SurfaceView mPreviewView;

    private Camera mCamera;

    /**
     * True between surfaceCreated and surfaceDestroyed. setPreviewDisplay needs a live surface, so
     * startCamera waits for it.
     */
    private boolean mSurfaceReady = false;

    /**
     * Set once a code is read. It stops further decoding, keeps the preview from being re-armed
     * and keeps startCamera from reopening the camera while the screen finishes.
     */
    private boolean mDecoded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        mPreviewView = new SurfaceView(this);
        root.addView(mPreviewView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView hint = new TextView(this);
        hint.setText("将二维码放入取景框内，即可自动扫描");
        hint.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams hintParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 48dp above the bottom edge in pixels, for example 144px at density 3.
        hintParams.bottomMargin = (int) (48 * getResources().getDisplayMetrics().density);
        root.addView(hint, hintParams);
        setContentView(root);

        // surfaceCreated may come before or after onResume. Both call startCamera, which returns
        // early until everything it needs is there.
        mPreviewView.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasCameraPermission()) {
            startCamera();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    REQUEST_CODE_CAMERA_PERMISSION);
        }
    }

    @Override
    protected void onPause() {
        // Releases the camera on every pause. mCamera is null afterwards, so onResume opens it
        // again.
        stopCamera();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE_CAMERA_PERMISSION) {
            return;
        }
        // An empty result, as from an interrupted request, counts as refused and ends the screen
        // cancelled.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else {
            Toast.makeText(this, "没有相机权限，无法扫码", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        startCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
        stopCamera();
    }

    /**
     * A preview frame (NV21, the camera's default preview format) from the running camera.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The frame size comes from the camera's current parameters, since the byte array carries
        // no dimensions.
        Camera.Size size = camera.getParameters().getPreviewSize();
        decodeFrame(data, size.width, size.height);
        // One frame at a time: the next one is asked for only when this one held no code.
        if (!mDecoded && mCamera == camera) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    /**
     * Looks for a QR code in a frame whose first width*height bytes are the luminance (Y) plane, as
     * in the NV21/YV12 frames a camera preview delivers. A frame with a code finishes the screen
     * with the code's text; a frame without one is dropped.
     */
    void decodeFrame(byte[] data, int width, int height) {
        // Frames arriving after a code was read, and empty ones, are ignored.
        if (mDecoded || data == null) {
            return;
        }
        // The crop is the whole frame (left 0, top 0, full width and height), not mirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0,
                width, height, false);
        try {
            Result result = mReader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            onDecoded(result.getText());
        } catch (ReaderException e) {
            // no readable QR code in this frame
        } finally {
            mReader.reset();
        }
    }

    /**
     * mDecoded is set first so frames already on their way are dropped. The text goes back in the
     * result intent under the extra key.
     */
    private void onDecoded(String text) {
        mDecoded = true;
        stopCamera();
        Intent data = new Intent();
        data.putExtra(INTENT_SCAN_QR_CODE_RESULT_KEY, text);
        setResult(RESULT_OK, data);
        finish();
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Opens the back camera once both the surface and the permission are there.
     */
    private void startCamera() {
        // Called from three places, so it goes on only when no camera is open, no code was read,
        // the surface is live and the permission is held.
        if (mCamera != null || mDecoded || !mSurfaceReady || !hasCameraPermission()) {
            return;
        }
        try {
            // Camera.open() with no argument opens the first back-facing camera and returns null
            // when the device has none.
            mCamera = Camera.open();
            if (mCamera == null) {
                Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            Camera.Parameters parameters = mCamera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous focus is set only when the camera offers it. Otherwise the camera's
            // default focus mode stays.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                mCamera.setParameters(parameters);
            }
            // Rotates only what the surface shows by 90 degrees. The frames passed to
            // onPreviewFrame keep the sensor's orientation.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(mPreviewView.getHolder());
            // The first frame is requested before the preview starts. Each later one is requested
            // in onPreviewFrame.
            mCamera.setOneShotPreviewCallback(this);
            mCamera.startPreview();
        } catch (Exception e) {
            // Any failure here, such as a camera already in use, releases what was opened and
            // finishes cancelled.
            Log.e(TAG, "cannot open the camera", e);
            stopCamera();
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void stopCamera() {
        if (mCamera != null) {
            // The callback is cleared before stopping and releasing, so no further frame is
            // requested from this camera.
            mCamera.setOneShotPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }
}
