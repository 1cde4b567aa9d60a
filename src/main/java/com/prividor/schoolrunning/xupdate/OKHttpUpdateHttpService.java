/*
 * Carries XUpdate's HTTP traffic over one OkHttpClient. The version check goes through asyncGet
 * and asyncPost, which share the request helper, and downloads write the body to a file while
 * reporting progress. Every callback to XUpdate is posted to the main thread through one Handler.
 * Running downloads are tracked by URL in a concurrent map, which is filled when a download starts
 * and emptied when it succeeds, fails or is cancelled, so cancelDownload can find the call.
 */
package com.prividor.schoolrunning.xupdate;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * XUpdate's network on OkHttp: the version check and the package download. The common params
 * that APP.initXUpdate sets ("Authorization", "tenant-id") are request headers, so every param
 * goes into the headers. Callbacks arrive on the main thread.
 */
public class OKHttpUpdateHttpService implements IUpdateHttpService {
    /**
     * The 60 s read timeout applies to each read, not to the whole download.
     */
    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Written on OkHttp's worker threads and read by cancelDownload on the caller's thread, hence
     * the concurrent map. There is one entry per URL, so a second download of the same URL
     * replaces the first entry.
     */
    private final Map<String, Call> mDownloads = new ConcurrentHashMap<>();

    @Override
    public void asyncGet(String url, Map<String, Object> params, Callback callBack) {
        request(withHeaders(new Request.Builder().url(url), params).get().build(), callBack);
    }

    @Override
    public void asyncPost(String url, Map<String, Object> params, Callback callBack) {
        // The params travel as headers, so the POST body is empty.
        request(withHeaders(new Request.Builder().url(url), params).post(RequestBody.create(new byte[0])).build(), callBack);
    }

    private Request.Builder withHeaders(Request.Builder builder, Map<String, Object> params) {
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    // header() replaces an earlier value of the same name, and null values are
                    // left out instead of being sent as the text "null".
                    builder.header(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return builder;
    }

    private void request(Request request, final Callback callBack) {
        mClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                mMainHandler.post(() -> callBack.onError(e));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // Closing the body through try-with-resources frees the connection on both the
                // success path and the error path.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        // A non-2xx status is reported through onError, the same way as a network
                        // failure.
                        throw new IOException("HTTP " + response.code());
                    }
                    // The body is read on OkHttp's thread; only the finished string goes to the
                    // main thread.
                    final String result = body == null ? "" : body.string();
                    mMainHandler.post(() -> callBack.onSuccess(result));
                } catch (IOException e) {
                    mMainHandler.post(() -> callBack.onError(e));
                }
            }
        });
    }

    @Override
    public void download(final String url, String path, String fileName, final DownloadCallback callback) {
        final File file = new File(path, fileName);
        Call call = mClient.newCall(new Request.Builder().url(url).build());
        mDownloads.put(url, call);
        // onStart is posted before the request is queued, so XUpdate sees it ahead of any
        // progress.
        mMainHandler.post(callback::onStart);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                mDownloads.remove(url);
                mMainHandler.post(() -> callback.onError(e));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    File dir = file.getParentFile();
                    if (dir != null && !dir.exists() && !dir.mkdirs()) {
                        throw new IOException("cannot create " + dir);
                    }
                    // contentLength is -1 when the server does not send a length. In that case no
                    // progress is reported until success.
                    final long total = body.contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            if (total > 0) {
                                // For example, 4,096,000 of 8,192,000 bytes gives 0.5. One update
                                // is posted for each buffer of up to 8 KiB.
                                final float progress = done * 1f / total;
                                mMainHandler.post(() -> callback.onProgress(progress, total));
                            }
                        }
                    }
                    // The entry is removed only after the file has been fully written and closed.
                    mDownloads.remove(url);
                    mMainHandler.post(() -> callback.onSuccess(file));
                } catch (IOException e) {
                    mDownloads.remove(url);
                    mMainHandler.post(() -> callback.onError(e));
                }
            }
        });
    }

    @Override
    public void cancelDownload(String url) {
        Call call = mDownloads.remove(url);
        if (call != null) {
            // Cancelling makes the call fail in onFailure, or makes the stream read throw in
            // onResponse. Either way the error reaches the callback's onError.
            call.cancel();
        }
    }
}
