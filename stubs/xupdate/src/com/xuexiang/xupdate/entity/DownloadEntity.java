// Stand-in for XUpdate (com.xuexiang.xupdate, 2.0.x shape): DownloadEntity.
package com.xuexiang.xupdate.entity;

/** Where the new version's package is downloaded from, its size and its MD5. */
public class DownloadEntity {

    private String mDownloadUrl;
    private long mSize;
    private String mMd5;

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public DownloadEntity setDownloadUrl(String downloadUrl) {
        mDownloadUrl = downloadUrl;
        return this;
    }

    public long getSize() {
        return mSize;
    }

    public DownloadEntity setSize(long size) {
        mSize = size;
        return this;
    }

    public String getMd5() {
        return mMd5;
    }

    public DownloadEntity setMd5(String md5) {
        mMd5 = md5;
        return this;
    }
}
