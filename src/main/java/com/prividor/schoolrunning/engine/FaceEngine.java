package com.prividor.schoolrunning.engine;

import android.os.Environment;
import android.util.Log;

import com.jalralio.sdk.FaceDetector2;
import com.jalralio.sdk.PointDetector2;

import java.io.File;

/**
 * Holds the face and landmark detectors. init loads them on a background thread from the model
 * that MainActivity copies to external storage, and sets INIT_SUCCESS once both are ready.
 */
public class FaceEngine {

    private static final String TAG = "FaceEngine";

    public static volatile boolean INIT_SUCCESS = false;
    public static FaceDetector2 FACEDETECTOR;
    public static PointDetector2 POINTDETECTOR;

    /**
     * Builds new detectors on every call, because the screen that uses them disposes them when it
     * closes.
     */
    public static void init() {
        INIT_SUCCESS = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String modelPath = Environment.getExternalStorageDirectory().toString() + File.separator + "JalralioFaceDetector2.0.ats";
                try {
                    FACEDETECTOR = new FaceDetector2(modelPath);
                    POINTDETECTOR = new PointDetector2(modelPath);
                    INIT_SUCCESS = true;
                } catch (Throwable e) {
                    Log.e(TAG, "face engine init failed", e);
                }
            }
        }, TAG).start();
    }
}
