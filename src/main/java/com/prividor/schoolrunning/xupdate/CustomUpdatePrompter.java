/*
 * Shows a version-update prompt and drives the download and install for a checked UpdateEntity.
 * showPrompt builds the dialog and passes the update proxy on to download. download shows a
 * progress dialog, starts the proxy's download, and maps its callbacks onto the progress bar. On
 * completion it calls install, and on error it shows a toast. For a forced update the prompt is
 * shown again, so the user cannot get past a failed download.
 */
package com.prividor.schoolrunning.xupdate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.listener.OnFileDownloadListener;
import com.xuexiang.xupdate.proxy.IUpdatePrompter;
import com.xuexiang.xupdate.proxy.IUpdateProxy;
import com.xuexiang.xupdate.utils.UpdateUtils;

import java.io.File;

/**
 * 版本更新提示: the app's own dialog. "立即更新" downloads the package with a progress bar and
 * opens the installer; a forced update (UpdateEntity.isForce) cannot be dismissed or ignored,
 * otherwise "忽略此版本" stores the version so later checks skip it.
 */
public class CustomUpdatePrompter implements IUpdatePrompter {
    /**
     * This authority has to match the FileProvider declared in the app manifest, or getUriForFile
     * cannot resolve the package file.
     */
    private static final String FILE_PROVIDER = "com.prividor.touristrunning.fileProvider";

    @Override
    public void showPrompt(final UpdateEntity updateEntity, final IUpdateProxy updateProxy, PromptEntity promptEntity) {
        final Context context = updateProxy.getContext();
        // A missing update note becomes an empty message.
        String content = TextUtils.isEmpty(updateEntity.getUpdateContent()) ? "" : updateEntity.getUpdateContent();
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本 V" + updateEntity.getVersionName())
                .setMessage(content)
                .setCancelable(!updateEntity.isForce())
                .setPositiveButton("立即更新", (dialog, which) -> download(context, updateEntity, updateProxy));
        if (!updateEntity.isForce()) {
            builder.setNegativeButton("暂不更新", null);
            // The ignored version is stored through XUpdate's utilities so that later checks skip
            // it.
            builder.setNeutralButton("忽略此版本", (dialog, which) ->
                    UpdateUtils.saveIgnoreVersion(context, updateEntity.getVersionName()));
        }
        builder.show();
    }

    private void download(final Context context, final UpdateEntity updateEntity, final IUpdateProxy updateProxy) {
        // The horizontal style gives a determinate bar; the max of 100 matches the percentage set
        // in onProgress.
        final ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        final AlertDialog progressDialog = new AlertDialog.Builder(context)
                .setTitle("正在下载新版本")
                .setView(progressBar)
                .setCancelable(false)
                .create();
        // Only optional updates get a cancel button; a forced download can only finish or fail.
        if (!updateEntity.isForce()) {
            progressDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", (dialog, which) -> updateProxy.cancelDownload());
        }
        progressDialog.show();
        updateProxy.startDownload(updateEntity, new OnFileDownloadListener() {
            @Override
            public void onStart() {
                progressBar.setProgress(0);
            }

            @Override
            public void onProgress(float progress, long total) {
                // The listener reports progress as a fraction. For example, 0.375 is multiplied by
                // 100 and rounded to 38.
                progressBar.setProgress(Math.round(progress * 100));
            }

            @Override
            public void onCompleted(File file) {
                progressDialog.dismiss();
                install(context, file);
            }

            @Override
            public void onError(Throwable throwable) {
                progressDialog.dismiss();
                Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                if (updateEntity.isForce()) {
                    // For a forced update the prompt comes back after a failure, because it has no
                    // other exit. showPrompt does not read the PromptEntity, so null is passed.
                    showPrompt(updateEntity, updateProxy, null);
                }
            }
        });
    }

    private void install(Context context, File apk) {
        Uri uri = FileProvider.getUriForFile(context, FILE_PROVIDER, apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK allows starting from a context that is not an Activity. The read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
