package com.prividor.schoolrunning.utils;

import android.graphics.Bitmap;

import com.jalralio.sdk.JalralioImageData;

public class ConvertUtil {

    /**
     * The bitmap as a grey image for the native face detector: one luminance byte per pixel
     * (0.299 R + 0.587 G + 0.114 B), row by row.
     */
    public static JalralioImageData ConvertToJalralioImageData(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] grey = new byte[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = (p >> 16) & 0xff;
            int g = (p >> 8) & 0xff;
            int b = p & 0xff;
            grey[i] = (byte) ((299 * r + 587 * g + 114 * b) / 1000);
        }
        return new JalralioImageData(width, height, grey);
    }
}
