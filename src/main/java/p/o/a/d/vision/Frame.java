package p.o.a.d.vision;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

/**
 * data and bitmap both start null; metadata is final, so it is never null and is filled in field
 * by field.
 */
public class Frame {
    public final Metadata metadata = new Metadata();
    public ByteBuffer data = null;
    public Bitmap bitmap = null;

    public Frame(FrameUtil frameUtil) {
    }

    /** This contains Frame specific information aside from the image pixel data and Bitmap. */
    public static class Metadata {
        public int width;
        public int height;
        public int format;
        public long timestampMillis;
        public int rotation;
    }
}
