package com.prividor.schoolrunning.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

import com.yalantis.ucrop.UCrop;

import java.io.File;

public class PicCrop {

    /**
     * Opens uCrop on the picture for a portrait photo (3:4, at most 480x640, JPEG) written to the
     * app's cache folder; the result comes back to the activity's onActivityResult with
     * UCrop.REQUEST_CROP.
     */
    public static void startCropActivity2(Activity activity, Uri uri) {
        Uri destination = Uri.fromFile(new File(activity.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg"));
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);
        UCrop.of(uri, destination)
                .withAspectRatio(3, 4)
                .withMaxResultSize(480, 640)
                .withOptions(options)
                .start(activity);
    }
}
