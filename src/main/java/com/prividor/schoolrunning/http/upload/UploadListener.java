/*
 * Upload progress callback: bytes written so far against total length.
 */
package com.prividor.schoolrunning.http.upload;

public interface UploadListener {
    //上传进度回调
    public void onRequestProgress(long bytesWritten, long contentLength);
}
