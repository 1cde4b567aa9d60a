package com.prividor.schoolrunning.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.yalantis.ucrop.UCrop;

import java.io.File;

public class PicCrop {

    /**
     * Opens uCrop on the picture for a portrait photo (3:4, at most 480x640, JPEG) written to the
     * app's cache folder; the result comes back to the activity's onActivityResult with
     * UCrop.REQUEST_CROP. The Intent carries uCrop's extras for UCropActivity, the crop screen.
     */
    public static void startCropActivity2(Activity activity, Uri uri) {
        Uri destination = Uri.fromFile(new File(activity.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg"));
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);
        Bundle extras = options.getOptionBundle();
        extras.putParcelable(UCrop.EXTRA_INPUT_URI, uri);
        extras.putParcelable(UCrop.EXTRA_OUTPUT_URI, destination);
        extras.putFloat(UCrop.EXTRA_ASPECT_RATIO_X, 3);
        extras.putFloat(UCrop.EXTRA_ASPECT_RATIO_Y, 4);
        extras.putInt(UCrop.EXTRA_MAX_SIZE_X, 480);
        extras.putInt(UCrop.EXTRA_MAX_SIZE_Y, 640);
        Intent intent = new Intent().setClassName(activity, "com.yalantis.ucrop.UCropActivity").putExtras(extras);
        activity.startActivityForResult(intent, UCrop.REQUEST_CROP);
    }
}
