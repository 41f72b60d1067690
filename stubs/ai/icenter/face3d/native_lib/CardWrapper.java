/*
 * Stand-in for the native face-3D library's card check (ai.icenter.face3d, not available): a
 * plain check that the captured image can be an ID card photo (landscape card shape, usable
 * exposure, not blank).
 */
package ai.icenter.face3d.native_lib;

import android.content.Context;
import android.graphics.Bitmap;

public final class CardWrapper {
    private static boolean created;

    private CardWrapper() {
    }

    public static synchronized void createInstance(Context context) {
        created = true;
    }

    public static synchronized void deleteInstance() {
        created = false;
    }

    /** side: 0 front, 1 back. */
    public static synchronized boolean validate(Bitmap card, int side) {
        if (!created || card == null || card.isRecycled()) {
            return false;
        }
        double ratio = (double) card.getWidth() / card.getHeight();
        if (ratio < 1.2 || ratio > 2.0) {
            return false;
        }
        ImageStats stats = ImageStats.of(card);
        return stats.meanLuma > 30 && stats.meanLuma < 240 && stats.edgeEnergy > 2;
    }
}
