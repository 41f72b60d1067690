package app.avatar.color;

import android.graphics.Color;

/**
 * Colour picker for letter avatars: the same key always gets the same colour from a fixed
 * palette of readable material tones.
 */
public final class Colors {
    public static final Colors INSTANCE = new Colors();

    private static final int[] PALETTE = {
            0xffe57373, 0xfff06292, 0xffba68c8, 0xff9575cd, 0xff7986cb, 0xff64b5f6, 0xff4fc3f7,
            0xff4dd0e1, 0xff4db6ac, 0xff81c784, 0xffaed581, 0xffff8a65, 0xffd4e157, 0xffffd54f,
            0xffffb74d, 0xffa1887f, 0xff90a4ae
    };

    private Colors() {
    }

    public int colorFor(Object key) {
        if (key == null) {
            return Color.GRAY;
        }
        return PALETTE[Math.abs(key.hashCode() % PALETTE.length)];
    }
}
