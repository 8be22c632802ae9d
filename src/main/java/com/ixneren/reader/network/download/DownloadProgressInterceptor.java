/*
 * OkHttp interceptor that lets the request proceed and swaps the response body for a ProgressBody.
 * That body passes the type and length through and wraps the real source once. Every read then
 * reports to the listener the running byte count, the full length and whether the end has been
 * reached.
 */
package com.ixneren.reader.network.download;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Wraps each response body so that its listener learns how many bytes have been read.
 */
public class DownloadProgressInterceptor implements Interceptor {

    public final DownloadProgressListener listener;

    public DownloadProgressInterceptor(DownloadProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody body = response.body();
        // A response without a body has nothing to wrap, so it is returned unchanged.
        if (body == null) {
            return response;
        }
        return response.newBuilder().body(new ProgressBody(body, listener)).build();
    }

    public static class ProgressBody extends ResponseBody {
        public final ResponseBody body;
        public final DownloadProgressListener listener;
        public BufferedSource source;

        public ProgressBody(ResponseBody body, DownloadProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // The source is built once and cached, so repeated source() calls share one counter
            // instead of starting again at zero.
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long totalBytesRead;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long bytesRead = super.read(sink, byteCount);
                        // At the end of the stream read returns -1, which adds nothing. For
                        // example, reads of 8192, then 1808, then -1 give the totals 8192, 10000
                        // and 10000.
                        totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                        if (listener != null) {
                            // contentLength is -1 when the server sent no length, so the listener
                            // must cope with an unknown total.
                            listener.update(totalBytesRead, body.contentLength(), bytesRead == -1);
                        }
                        return bytesRead;
                    }
                });
            }
            return source;
        }
    }
}
