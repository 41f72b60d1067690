// Stand-in for thindownloadmanager (com.thin.downloadmanager), not served by Maven Central.
package com.thin.downloadmanager;

public interface RetryPolicy {
    int getCurrentTimeout();

    int getCurrentRetryCount();

    /** Called after a failed try: throws when no try is left, else prepares the next one. */
    void retry() throws RetryError;

    class RetryError extends Exception {
        public RetryError() {
            super("Maximum retry exceeded");
        }
    }
}
