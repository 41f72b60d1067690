/*
 * Stand-in for the native vision library (com.telviren.innovation.ai.cv, not available): plain
 * Java code that lets the eKYC screens run on images a test supplies.
 */
package com.telviren.innovation.ai.cv;

public final class Common {
    private Common() {
    }

    public static String getLibraryVersion() {
        return "java-stand-in";
    }
}
