/*
 * Wraps a Response's body: content type and length come straight from the wrapped body, while its
 * bytes are read through a CountingSource that tallies them. source() creates that buffered
 * counting source once and returns the same one afterwards, so all reads share one count.
 */
package app.network;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;

import okio.Okio;

public class ProgressResponseBody extends ResponseBody {

    public final Response response;
    public final ResponseBody responseBody;
    public BufferedSource bufferedSource;
    public ProgressListener listener;

    public interface ProgressListener {
    }

    public ProgressResponseBody(Response response) {
        this.response = response;
        this.responseBody = response.body();
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new CountingSource(this, responseBody.source()));
        }
        return bufferedSource;
    }
}
