/*
 * Stand-in for the native vision library (com.telviren.innovation.ai.cv, not available): prepares
 * a captured image for upload (bounded size) and gives it a content token (SHA-256 of its pixels).
 */
package com.telviren.innovation.ai.cv;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Core {
    /** Model handles filled by FaceDetection.openModelDetect. */
    public static long[] modelHandles;

    /** Longest side of a prepared image. */
    public static final int MAX_SIDE = 1600;

    private Core() {
    }

    /** A prepared image and its token. */
    public static final class PreparedImage {
        public Bitmap image;
        public String token;

        public PreparedImage(Bitmap image, String token) {
            this.image = image;
            this.token = token;
        }
    }

    /** A prepared face image and its token. */
    public static final class FaceResult {
        public Bitmap image;
        public String token;

        public FaceResult(Bitmap image, String token) {
            this.image = image;
            this.token = token;
        }
    }

    public static PreparedImage prepareImage(Bitmap image) {
        Bitmap prepared = prepare(image);
        return new PreparedImage(prepared, token(prepared));
    }

    public static FaceResult analyze(Bitmap image) {
        Bitmap prepared = prepare(image);
        return new FaceResult(prepared, token(prepared));
    }

    static Bitmap prepare(Bitmap image) {
        int w = image.getWidth();
        int h = image.getHeight();
        int longest = Math.max(w, h);
        if (longest <= MAX_SIDE) {
            return image.copy(Bitmap.Config.ARGB_8888, false);
        }
        float scale = (float) MAX_SIDE / longest;
        return Bitmap.createScaledBitmap(image, Math.round(w * scale), Math.round(h * scale), true);
    }

    static String token(Bitmap image) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            int[] row = new int[image.getWidth()];
            ByteBuffer buffer = ByteBuffer.allocate(row.length * 4);
            for (int y = 0; y < image.getHeight(); y++) {
                image.getPixels(row, 0, row.length, 0, y, row.length, 1);
                buffer.clear();
                buffer.asIntBuffer().put(row);
                digest.update(buffer.array());
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
