package com.jalralio.sdk;

/**
 * A grey (8-bit luminance) image for the native detectors: width * height bytes, row by row.
 * The JNI libraries read these fields.
 */
public class JalralioImageData {
    public int width;
    public int height;
    public byte[] data;

    public JalralioImageData(int width, int height, byte[] data) {
        this.width = width;
        this.height = height;
        this.data = data;
    }
}
