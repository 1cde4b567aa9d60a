// Stand-in for HMS Scan Kit (com.huawei.hms, barcode generation only), drawn with zxing core: ScanUtil.
package com.huawei.hms.hmsscankit;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScan;

import java.util.EnumMap;
import java.util.Map;

/** Draws a code of the given HmsScan type into a Bitmap, with zxing's writers. */
public class ScanUtil {

    private ScanUtil() {
    }

    public static Bitmap buildBitmap(String content, int type, int width, int height, HmsBuildBitmapOption option)
            throws WriterException {
        BarcodeFormat format = formatOf(type);
        if (content == null || content.isEmpty() || format == null || width <= 0 || height <= 0) {
            throw new WriterException("bad content, type or size", null);
        }
        HmsBuildBitmapOption opt = option != null ? option : new HmsBuildBitmapOption.Creator().create();
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, opt.margin);
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(content, format, width, height, hints);
        } catch (com.google.zxing.WriterException | IllegalArgumentException e) {
            throw new WriterException(e.getMessage(), e);
        }
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? opt.color : opt.backgroundColor;
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    private static BarcodeFormat formatOf(int type) {
        switch (type) {
            case HmsScan.QRCODE_SCAN_TYPE: return BarcodeFormat.QR_CODE;
            case HmsScan.AZTEC_SCAN_TYPE: return BarcodeFormat.AZTEC;
            case HmsScan.DATAMATRIX_SCAN_TYPE: return BarcodeFormat.DATA_MATRIX;
            case HmsScan.PDF417_SCAN_TYPE: return BarcodeFormat.PDF_417;
            case HmsScan.CODE39_SCAN_TYPE: return BarcodeFormat.CODE_39;
            case HmsScan.CODE93_SCAN_TYPE: return BarcodeFormat.CODE_93;
            case HmsScan.CODE128_SCAN_TYPE: return BarcodeFormat.CODE_128;
            case HmsScan.EAN13_SCAN_TYPE: return BarcodeFormat.EAN_13;
            case HmsScan.EAN8_SCAN_TYPE: return BarcodeFormat.EAN_8;
            case HmsScan.ITF14_SCAN_TYPE: return BarcodeFormat.ITF;
            case HmsScan.UPCCODE_A_SCAN_TYPE: return BarcodeFormat.UPC_A;
            case HmsScan.UPCCODE_E_SCAN_TYPE: return BarcodeFormat.UPC_E;
            case HmsScan.CODABAR_SCAN_TYPE: return BarcodeFormat.CODABAR;
            default: return null;
        }
    }
}
