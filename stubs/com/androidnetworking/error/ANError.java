// Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking), not served by
// Maven Central: the error given to a request's listener.
package com.androidnetworking.error;

public class ANError extends Exception {
    public ANError(Throwable cause) {
        super(cause);
    }

    public ANError(String message) {
        super(message);
    }
}
