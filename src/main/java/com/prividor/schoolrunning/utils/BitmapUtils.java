/*
 * Writes a bitmap to a timestamped JPEG, crops a bitmap to a rectangle clamped to its bounds, and
 * decodes a file back into a bitmap; the methods share no state.
 */
package com.prividor.schoolrunning.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Environment;

import com.prividor.common.global.APP;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * Saves the bitmap as a JPEG in the app's pictures folder and returns the file's path.
     */
    public static String saveCameraCapturePic(Bitmap bitmap) {
        Context context = APP.getContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A false from compress becomes an IOException, so every write failure deletes the
            // partial file and returns null.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("Could not write " + file);
            }
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * The part of src inside rect (a face box), limited to the bitmap's bounds.
     */
    public static Bitmap cutBitmapForOutPut(Bitmap src, Rect rect) {
        // A copy, because intersect changes its receiver and rect belongs to the caller.
        Rect area = new Rect(rect);
        // E.g. rect (-10, 20, 50, 80) on a 40×100 bitmap clips to (0, 20, 40, 80), a 40×60 crop;
        // with no overlap the uncut source is returned.
        if (!area.intersect(0, 0, src.getWidth(), src.getHeight())) {
            return src;
        }
        return Bitmap.createBitmap(src, area.left, area.top, area.width(), area.height());
    }

    public static Bitmap getBitmapFromPath(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
