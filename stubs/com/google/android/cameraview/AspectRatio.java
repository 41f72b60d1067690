// Stand-in for Google's CameraView sample library (com.google.android.cameraview), not published on Maven Central.
package com.google.android.cameraview;

/** A width:height ratio such as 4:3. */
public class AspectRatio {
    private final int x;
    private final int y;

    private AspectRatio(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public static AspectRatio of(int x, int y) {
        return new AspectRatio(x, y);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public float toFloat() {
        return (float) x / y;
    }

    boolean matches(int width, int height) {
        return Math.abs((float) width / height - toFloat()) < 0.01f;
    }
}
