/*
 * Opens a camera when the view's surface is created, sets it up for a preview near 640x480 in NV21
 * with portrait display, and starts the preview on that surface. The camera is released when the
 * surface is destroyed or when setup fails. The frame callback can be set before or after the
 * camera opens. It is kept in mPreviewCallback and passed to the camera in surfaceCreated, or
 * passed straight away if a camera is already open.
 */
package com.prividor.schoolrunning.widget;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.List;

/**
 * Preview of the front camera (the back one when there is none). While the surface exists it
 * delivers NV21 preview frames to the callback set with setPreviewCallback.
 */
public class FaceCameraView extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = "FaceCameraView";
    private static final int PREVIEW_WIDTH = 640;
    private static final int PREVIEW_HEIGHT = 480;

    private Camera mCamera;
    private Camera.PreviewCallback mPreviewCallback;

    public FaceCameraView(Context context) {
        this(context, null);
    }

    public FaceCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaceCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getHolder().addCallback(this);
    }

    public void setPreviewCallback(Camera.PreviewCallback callback) {
        mPreviewCallback = callback;
        if (mCamera != null) {
            mCamera.setPreviewCallback(callback);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open throws a RuntimeException when the camera cannot be opened. The catch
            // below logs it and releases any camera that was partly set up.
            mCamera = Camera.open(findFrontCamera());
            Camera.Parameters parameters = mCamera.getParameters();
            Camera.Size size = choosePreviewSize(parameters.getSupportedPreviewSizes());
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
            }
            // Setting NV21 explicitly fixes the byte layout of the frames passed to the preview
            // callback.
            parameters.setPreviewFormat(ImageFormat.NV21);
            mCamera.setParameters(parameters);
            // 竖屏显示
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(holder);
            mCamera.setPreviewCallback(mPreviewCallback);
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "open camera failed: " + e.getMessage());
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    private void releaseCamera() {
        if (mCamera != null) {
            // The callback is cleared before stopping, so no frame is delivered for a camera that
            // is being released.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Returns the id of the first front-facing camera, or 0, the first camera, when none faces
     * front.
     */
    private static int findFrontCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The supported size closest in area to 640x480.
     */
    private static Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
        Camera.Size best = null;
        if (sizes == null) {
            return null;
        }
        int target = PREVIEW_WIDTH * PREVIEW_HEIGHT;
        for (Camera.Size size : sizes) {
            // Compares areas. With sizes 1280x720 (921600), 640x480 (307200) and 320x240 (76800)
            // against a target of 307200, 640x480 wins with a difference of 0. On a tie the
            // earlier size is kept.
            if (best == null || Math.abs(size.width * size.height - target) < Math.abs(best.width * best.height - target)) {
                best = size;
            }
        }
        return best;
    }
}
