// Stand-in for XUpdate (com.xuexiang.xupdate, 2.0.x shape): UpdateError.
package com.xuexiang.xupdate.entity;

/** Why an update check or download failed; the code says at which step. */
public class UpdateError extends Throwable {

    /** The device is not on Wi-Fi while the check is set to Wi-Fi only. */
    public static final int CHECK_NO_WIFI = 2001;
    /** The version request failed. */
    public static final int CHECK_NET_REQUEST = 2002;
    /** The parser threw or gave no result. */
    public static final int CHECK_PARSE = 2003;
    /** The server has no version newer than the installed one (or only the ignored one). */
    public static final int CHECK_NO_NEW_VERSION = 2004;
    /** The package download failed. */
    public static final int DOWNLOAD_FAILED = 4000;

    private final int mCode;

    public UpdateError(int code, String message, Throwable cause) {
        super(message, cause);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }

    @Override
    public String toString() {
        return "UpdateError{code=" + mCode + ", message=" + getMessage() + "}";
    }
}
