/*
 * ExoPlayer load-error policy that chooses the delay before a failed load is retried.
 */
package app.dialog;

import java.io.IOException;

import com.google.android.exoplayer2.ParserException;

public final class RetryPolicy extends com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy {
    @Override
    public long getRetryDelayMsFor(
        int dataType, long loadDurationMs, IOException exception, int errorCount) {
        // An HTTP 403 response gets the sentinel value Long.MIN_VALUE + 1 instead of a delay.
        if (exception instanceof com.google.android.exoplayer2.upstream.HttpDataSource.InvalidResponseCodeException && ((com.google.android.exoplayer2.upstream.HttpDataSource.InvalidResponseCodeException) exception).responseCode == 403) {
            return -9223372036854775807L;
        }
        boolean isCritical = !(exception instanceof ParserException);
        // Non-parser errors wait (errorCount - 1) seconds, capped at 5000 ms: the first retry is
        // immediate, the third waits 2000 ms, and the sixth or later waits 5000 ms.
        return isCritical ? Math.min((errorCount - 1) * 1000, 5000) : -9223372036854775807L;
    }
}
