/*
 * Turns the version-check response JSON into an XUpdate UpdateEntity, after saving the download
 * URL and checking the server's version against the installed one. Both parseJson overloads
 * delegate to getParseResult. It deserializes the JSON into AppVersionInfo, lets doLocalCompare
 * reset the status to "0" when the installed build is already current, and then fills the entity.
 */
package com.prividor.schoolrunning.xupdate;

import android.text.TextUtils;
import android.widget.Toast;

import com.prividor.common.global.APP;
import com.prividor.schoolrunning.bean.AppVersionInfo;
import com.prividor.schoolrunning.utils.SPUtil;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.DownloadEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.listener.IUpdateParseCallback;
import com.xuexiang.xupdate.proxy.IUpdateParser;
import com.xuexiang.xupdate.utils.UpdateUtils;

/**
 * 将版本检查接口返回的json解析为UpdateEntity
 */
public class CustomUpdateParser implements IUpdateParser {
    /**
     * When true, doLocalCompare shows a toast saying the app is already up to date.
     */
    private boolean bShowTips;

    public CustomUpdateParser(boolean bShowTip){
        bShowTips = bShowTip;
    }

    @Override
    public UpdateEntity parseJson(String json) throws Exception {
        return getParseResult(json);
    }

    @Override
    public void parseJson(String json, IUpdateParseCallback callback) throws Exception {
        // The callback receives the same result, including null for empty input or JSON that
        // deserializes to null.
        callback.onParseResult(getParseResult(json));
    }

    private UpdateEntity getParseResult(final String json) {
        if (!TextUtils.isEmpty(json)) {
            AppVersionInfo checkResult = UpdateUtils.fromJson(json, AppVersionInfo.class);
            if (checkResult != null) {
                // The URL is saved before the local comparison, so it is stored even when the
                // update is later marked as not needed.
                SPUtil.saveDownloadUrl(checkResult.getDownloadUrl());
                checkResult = doLocalCompare(checkResult);
                UpdateEntity updateEntity = new UpdateEntity();
                // Status "0" means no update. Any other value, such as "1", gives an optional
                // update, and "2" also sets the force flag.
                if (checkResult.getUpdateStatus().equals("0")) {
                    updateEntity.setHasUpdate(false);
                } else {
                    //强制更新，此时的弹窗是不能取消的
                    if (checkResult.getUpdateStatus().equals("2")) {
                        updateEntity.setForce(true);
                    }
                    updateEntity.setHasUpdate(true)
                            .setUpdateContent(checkResult.getModifyContent())
                            .setVersionCode(checkResult.getVersionCode())
                            .setVersionName(checkResult.getVersionName())
                            .setDownloadUrl(checkResult.getDownloadUrl())
                            .setSize(checkResult.getApkSize())
                            .setMd5(checkResult.getApkMd5());
                    // The download entity repeats the URL, size and MD5 given to the update
                    // entity.
                    DownloadEntity entity = new DownloadEntity();
                    entity.setDownloadUrl(checkResult.getDownloadUrl());
                    entity.setSize(checkResult.getApkSize());
                    entity.setMd5(checkResult.getApkMd5());
                    updateEntity.setDownLoadEntity(entity);
                }
                return updateEntity;
            }
        }
        return null;
    }

    protected AppVersionInfo doLocalCompare(AppVersionInfo checkResult){
        if(!checkResult.getUpdateStatus().equals("0")) {
            // Example: a server versionCode of 5 with an installed 5 gives status "0". Only a
            // higher code, like 6, keeps the server's status.
            if (checkResult.getVersionCode() <= UpdateUtils.getVersionCode(XUpdate.getContext())) {
                //已是最新版本
                checkResult.setUpdateStatus("0");
                if(bShowTips) {
                    Toast.makeText(APP.getContext(), "您已更新到最新版本", Toast.LENGTH_SHORT).show();
                }
            }
        }
        return checkResult;
    }

    @Override
    public boolean isAsyncParser() {
        // Returning false marks this parser as synchronous.
        return false;
    }
}
