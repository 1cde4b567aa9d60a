// Stand-in for XUpdate (com.xuexiang.xupdate, 2.0.x shape): UpdateManager and its Builder, one update check.
package com.xuexiang.xupdate;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.IUpdateParseCallback;
import com.xuexiang.xupdate.listener.OnFileDownloadListener;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.IUpdateParser;
import com.xuexiang.xupdate.proxy.IUpdatePrompter;
import com.xuexiang.xupdate.proxy.IUpdateProxy;
import com.xuexiang.xupdate.utils.UpdateUtils;

import java.io.File;
import java.util.TreeMap;

/**
 * One update check: asks the update URL through XUpdate's IUpdateHttpService (GET or POST with
 * XUpdate's parameters), parses the body with the parser, and when the result has an update whose
 * version code is above the installed one (and is not the ignored version, unless forced) hands it
 * to the prompter on the main thread. Every other outcome goes to the failure listener.
 */
public class UpdateManager implements IUpdateProxy {

    private final Context mContext;
    private final String mUpdateUrl;
    private final IUpdateParser mParser;
    private final IUpdatePrompter mPrompter;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private String mDownloadUrl;

    private UpdateManager(Builder builder) {
        mContext = builder.mContext;
        mUpdateUrl = builder.mUpdateUrl;
        mParser = builder.mParser;
        mPrompter = builder.mPrompter;
    }

    public void update() {
        final XUpdate xUpdate = XUpdate.get();
        if (xUpdate.mIsWifiOnly && !isWifi()) {
            xUpdate.onFailure(new UpdateError(UpdateError.CHECK_NO_WIFI, "not on Wi-Fi", null));
            return;
        }
        xUpdate.log("checking " + mUpdateUrl);
        IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
            @Override
            public void onSuccess(final String result) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        parse(result);
                    }
                });
            }

            @Override
            public void onError(Throwable throwable) {
                fail(UpdateError.CHECK_NET_REQUEST, "version request failed", throwable);
            }
        };
        TreeMap<String, Object> params = new TreeMap<>(xUpdate.mParams);
        if (xUpdate.mIsGet) {
            xUpdate.mHttpService.asyncGet(mUpdateUrl, params, callback);
        } else {
            xUpdate.mHttpService.asyncPost(mUpdateUrl, params, callback);
        }
    }

    private boolean isWifi() {
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private void parse(String json) {
        XUpdate.get().log("version response " + json);
        try {
            if (mParser.isAsyncParser()) {
                mParser.parseJson(json, new IUpdateParseCallback() {
                    @Override
                    public void onParseResult(final UpdateEntity updateEntity) {
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                onParsed(updateEntity);
                            }
                        });
                    }
                });
            } else {
                onParsed(mParser.parseJson(json));
            }
        } catch (Exception e) {
            fail(UpdateError.CHECK_PARSE, "parse failed", e);
        }
    }

    private void onParsed(UpdateEntity entity) {
        if (entity == null) {
            fail(UpdateError.CHECK_PARSE, "no result from the parser", null);
        } else if (!entity.isHasUpdate() || entity.getVersionCode() <= UpdateUtils.getVersionCode(mContext)
                || (!entity.isForce() && UpdateUtils.isIgnoreVersion(mContext, entity.getVersionName()))) {
            fail(UpdateError.CHECK_NO_NEW_VERSION, "no new version", null);
        } else if (XUpdate.get().mIsAutoMode) {
            // Auto mode here starts the download with no listener, so nothing follows its
            // completion, unlike the library's auto mode, which goes on to install the downloaded
            // package.
            startDownload(entity, null);
        } else {
            // The prompter always gets a new, empty PromptEntity in this stub; the library's
            // Builder fills it from its prompt settings, such as theme colour and top image, which
            // this Builder does not have.
            mPrompter.showPrompt(entity, this, new PromptEntity());
        }
    }

    private void fail(int code, String message, Throwable cause) {
        final UpdateError error = new UpdateError(code, message, cause);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                XUpdate.get().onFailure(error);
            }
        });
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void startDownload(UpdateEntity updateEntity, final OnFileDownloadListener listener) {
        mDownloadUrl = updateEntity.getDownloadUrl();
        File dir = new File(mContext.getFilesDir(), "xupdate");
        String fileName = fileNameOf(mDownloadUrl);
        XUpdate.get().mHttpService.download(mDownloadUrl, dir.getAbsolutePath(), fileName,
                new IUpdateHttpService.DownloadCallback() {
                    @Override
                    public void onStart() {
                        if (listener != null) listener.onStart();
                    }

                    @Override
                    public void onProgress(float progress, long total) {
                        if (listener != null) listener.onProgress(progress, total);
                    }

                    @Override
                    public void onSuccess(File file) {
                        if (listener != null) listener.onCompleted(file);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        fail(UpdateError.DOWNLOAD_FAILED, "download failed", throwable);
                        if (listener != null) listener.onError(throwable);
                    }
                });
    }

    private static String fileNameOf(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        return name == null || name.isEmpty() ? "update.apk" : name;
    }

    @Override
    public void cancelDownload() {
        if (mDownloadUrl != null) XUpdate.get().mHttpService.cancelDownload(mDownloadUrl);
    }

    public static class Builder {
        private final Context mContext;
        private String mUpdateUrl;
        private IUpdateParser mParser;
        private IUpdatePrompter mPrompter;

        Builder(Context context) {
            mContext = context;
        }

        public Builder updateUrl(String updateUrl) {
            mUpdateUrl = updateUrl;
            return this;
        }

        public Builder updateParser(IUpdateParser parser) {
            mParser = parser;
            return this;
        }

        public Builder updatePrompter(IUpdatePrompter prompter) {
            mPrompter = prompter;
            return this;
        }

        public UpdateManager build() {
            return new UpdateManager(this);
        }

        public void update() {
            build().update();
        }
    }
}
