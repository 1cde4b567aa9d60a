// Stand-in for XUpdate (com.xuexiang.xupdate, 2.0.x shape): IUpdateHttpService.
package com.xuexiang.xupdate.proxy;

import java.io.File;
import java.util.Map;

/** The network behind XUpdate: the version request and the package download. */
public interface IUpdateHttpService {

    void asyncGet(String url, Map<String, Object> params, Callback callBack);

    void asyncPost(String url, Map<String, Object> params, Callback callBack);

    void download(String url, String path, String fileName, DownloadCallback callback);

    void cancelDownload(String url);

    interface Callback {
        void onSuccess(String result);

        void onError(Throwable throwable);
    }

    interface DownloadCallback {
        void onStart();

        /** progress from 0 to 1; total in bytes. */
        void onProgress(float progress, long total);

        void onSuccess(File file);

        void onError(Throwable throwable);
    }
}
