// Stand-in for uCrop (com.yalantis.ucrop): the UCrop builder's request code, extras and Options, as the app uses them.
package com.yalantis.ucrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

/** The crop request's extras (read by {@link UCropActivity}) and its result: the output Uri or the error. */
public final class UCrop {

    public static final int REQUEST_CROP = 0x7c01;
    public static final int RESULT_ERROR = 0x7c02;

    private static final String PACKAGE = "com.yalantis.ucrop";
    public static final String EXTRA_INPUT_URI = PACKAGE + ".InputUri";
    public static final String EXTRA_OUTPUT_URI = PACKAGE + ".OutputUri";
    public static final String EXTRA_ASPECT_RATIO_X = PACKAGE + ".AspectRatioX";
    public static final String EXTRA_ASPECT_RATIO_Y = PACKAGE + ".AspectRatioY";
    public static final String EXTRA_MAX_SIZE_X = PACKAGE + ".MaxSizeX";
    public static final String EXTRA_MAX_SIZE_Y = PACKAGE + ".MaxSizeY";
    static final String EXTRA_ERROR = PACKAGE + ".Error";
    static final String EXTRA_COMPRESSION_FORMAT = PACKAGE + ".CompressionFormat";
    static final String EXTRA_COMPRESSION_QUALITY = PACKAGE + ".CompressionQuality";

    private UCrop() {
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }

    /** The output's format and quality, as extras of the crop request. */
    public static class Options {

        private final Bundle mBundle = new Bundle();

        public Bundle getOptionBundle() {
            return mBundle;
        }

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            mBundle.putString(EXTRA_COMPRESSION_FORMAT, format.name());
        }

        public void setCompressionQuality(int quality) {
            mBundle.putInt(EXTRA_COMPRESSION_QUALITY, quality);
        }
    }
}
