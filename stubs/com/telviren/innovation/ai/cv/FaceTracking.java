/*
 * Stand-in for the native vision library (com.telviren.innovation.ai.cv, not available): tracking
 * needs no state in the Java stand-in.
 */
package com.telviren.innovation.ai.cv;

public final class FaceTracking {
    private static boolean initialised;

    private FaceTracking() {
    }

    public static synchronized void initTracking() {
        initialised = true;
    }

    public static synchronized boolean isInitialised() {
        return initialised;
    }
}
