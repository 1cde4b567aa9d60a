// Stand-in for HMS Scan Kit (com.huawei.hms, barcode generation only), drawn with zxing core: WriterException.
package com.huawei.hms.hmsscankit;

/** The code could not be made from the content, type or size given. */
public class WriterException extends Exception {

    public WriterException(String message, Throwable cause) {
        super(message, cause);
    }
}
