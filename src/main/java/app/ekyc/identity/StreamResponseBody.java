/*
 * An OkHttp RequestBody that copies an InputStream into the outgoing request when it is written.
 */
package app.ekyc.identity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import java.io.IOException;
import java.io.InputStream;

/**
 * Request body that streams the content of an input stream.
 */
public final class StreamResponseBody extends RequestBody {
    public final MediaType contentType;
    public final InputStream stream;

    public StreamResponseBody(MediaType contentType, InputStream stream) {
        this.contentType = contentType;
        this.stream = stream;
    }

    @Override
    public long contentLength() {
        try {
            // available() counts only the bytes readable without blocking, so it equals the full
            // size only for streams that know it up front. An IOException reports 0.
            return stream.available();
        } catch (IOException e) {
            return 0;
        }
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Source source = null;
        try {
            source = Okio.source(stream);
            sink.writeAll(source);
        } finally {
            // Closing the Okio source also closes the wrapped stream, so this body can be written
            // only once.
            Util.closeQuietly(source);
        }
    }
}
