// Stand-in for XUpdate (com.xuexiang.xupdate, 2.0.x shape): OnFileDownloadListener.
package com.xuexiang.xupdate.listener;

import java.io.File;

/** Follows the download that {@link com.xuexiang.xupdate.proxy.IUpdateProxy#startDownload} starts. */
public interface OnFileDownloadListener {
    void onStart();

    /** progress from 0 to 1; total in bytes. */
    void onProgress(float progress, long total);

    void onCompleted(File file);

    void onError(Throwable throwable);
}
