/*
 * Forwards reads to a wrapped okio Source and adds each read's byte count to the public running
 * total bytesRead.
 */
package app.network;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

public class CountingSource extends ForwardingSource {
    public final ProgressResponseBody body;
    public long bytesRead = 0;

    public CountingSource(ProgressResponseBody body, Source delegate) {
        super(delegate);
        this.body = body;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long bytesRead = super.read(sink, byteCount);
        // read returns -1 at end of stream, which must not lower the total.
        this.bytesRead += bytesRead != -1 ? bytesRead : 0;
        ProgressResponseBody.ProgressListener listener = this.body.listener;
        return bytesRead;
    }
}
