/*
 * Stand-in for the native vision library (com.telviren.innovation.ai.cv, not available): there is
 * no model file to open; the handles are marked as loaded.
 */
package com.telviren.innovation.ai.cv;

import android.content.res.AssetManager;

public final class FaceDetection {
    private FaceDetection() {
    }

    public static boolean openModelDetect(AssetManager assets, long[] handles) {
        if (handles == null || handles.length == 0) {
            return false;
        }
        java.util.Arrays.fill(handles, 1L);
        return true;
    }
}
