/*
 * Stand-in for the native face-3D library (ai.icenter.face3d, not available): brightness and
 * sharpness figures of a bitmap, used by the stand-in checks.
 */
package ai.icenter.face3d.native_lib;

import android.graphics.Bitmap;
import android.graphics.Color;

final class ImageStats {
    final double meanLuma;
    final double edgeEnergy;

    private ImageStats(double meanLuma, double edgeEnergy) {
        this.meanLuma = meanLuma;
        this.edgeEnergy = edgeEnergy;
    }

    /** Samples the bitmap on a grid of at most 64 x 64 points. */
    static ImageStats of(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int stepX = Math.max(1, w / 64);
        int stepY = Math.max(1, h / 64);
        double sum = 0;
        double edges = 0;
        int count = 0;
        for (int y = 0; y + stepY < h; y += stepY) {
            for (int x = 0; x + stepX < w; x += stepX) {
                double l = luma(bitmap.getPixel(x, y));
                sum += l;
                edges += Math.abs(l - luma(bitmap.getPixel(x + stepX, y))) + Math.abs(l - luma(bitmap.getPixel(x, y + stepY)));
                count++;
            }
        }
        if (count == 0) {
            return new ImageStats(0, 0);
        }
        return new ImageStats(sum / count, edges / count);
    }

    private static double luma(int color) {
        return 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
    }
}
