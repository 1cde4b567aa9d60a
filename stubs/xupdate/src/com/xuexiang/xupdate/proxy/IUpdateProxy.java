// Stand-in for XUpdate (com.xuexiang.xupdate, 2.0.x shape): IUpdateProxy.
package com.xuexiang.xupdate.proxy;

import android.content.Context;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.listener.OnFileDownloadListener;

/** What a prompter can do with the update it shows: download the package, or stop the download. */
public interface IUpdateProxy {
    Context getContext();

    /** Downloads updateEntity's package through the IUpdateHttpService into the app's files. */
    void startDownload(UpdateEntity updateEntity, OnFileDownloadListener downloadListener);

    void cancelDownload();
}
