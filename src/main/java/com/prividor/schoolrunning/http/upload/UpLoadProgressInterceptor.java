/*
 * Progress sits in the body rather than in the call: intercept swaps in ProgressRequestBody, which
 * passes contentType and contentLength straight through to the wrapped body and, in writeTo,
 * writes that body into a buffered counting sink laid over the real one. Each chunk that reaches
 * the sink adds its size to a running total before the listener is called, so within one write the
 * reported values only grow. The counter belongs to the sink that each writeTo builds, so writing
 * the same body again reports from zero.
 */
package com.prividor.schoolrunning.http.upload;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Wraps the request body so that every chunk written to the network reports the bytes written so
 * far and the total length to the UploadListener. Requests without a body pass unchanged.
 */
public class UpLoadProgressInterceptor implements Interceptor {

    private final UploadListener mUploadListener;

    /**
     * The one listener is handed to every body this interceptor wraps.
     */
    public UpLoadProgressInterceptor(UploadListener uploadListener) {
        mUploadListener = uploadListener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.body() == null) {
            return chain.proceed(request);
        }
        // The original verb is passed back to method(), so the URL, headers and method stay as
        // they were and only the body changes.
        Request progressRequest = request.newBuilder()
                .method(request.method(), new ProgressRequestBody(request.body(), mUploadListener))
                .build();
        return chain.proceed(progressRequest);
    }

    private static class ProgressRequestBody extends RequestBody {

        private final RequestBody mBody;
        private final UploadListener mListener;

        ProgressRequestBody(RequestBody body, UploadListener listener) {
            mBody = body;
            mListener = listener;
        }

        @Override
        public MediaType contentType() {
            return mBody.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return mBody.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Read once, before any bytes move. For a body of unknown length OkHttp gives -1,
            // which then reaches the listener as the total.
            final long contentLength = contentLength();
            BufferedSink countingSink = Okio.buffer(new ForwardingSink(sink) {
                private long bytesWritten = 0L;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    bytesWritten += byteCount;
                    mListener.onRequestProgress(bytesWritten, contentLength);
                }
            });
            mBody.writeTo(countingSink);
            // The buffer over the counting sink may still hold bytes; flushing pushes them through
            // write, so the last callback sees the full count.
            countingSink.flush();
        }
    }
}
