// Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking), not served by
// Maven Central.
package com.androidnetworking.interfaces;

public interface UploadProgressListener {
    void onProgress(long bytesUploaded, long totalBytes);
}
