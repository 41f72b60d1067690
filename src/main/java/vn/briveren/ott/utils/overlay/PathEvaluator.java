/*
 * Interpolates between two path points for an ObjectAnimator. The operation code of the end point
 * selects a cubic Bézier, a straight line or a jump, and each result is returned as a new point
 * made by PathPoint.moveTo.
 */
package vn.briveren.ott.utils.overlay;

import android.animation.TypeEvaluator;

public class PathEvaluator implements TypeEvaluator<PathPoint> {
    public PathEvaluator() {
    }

    @Override
    public PathPoint evaluate(float t, PathPoint startValue, PathPoint endValue) {
        float x, y;
        // 2: cubic curve, 1: straight line
        if (endValue.mOperation == 2) {
            // Bernstein weights for a cubic curve; at t = 0.5 they are 0.125, 0.375, 0.375 and
            // 0.125, applied to the start point, both control points of the end point, and the end
            // point itself.
            float oneMinusT = 1 - t;
            x = oneMinusT * oneMinusT * oneMinusT * (startValue.mX)
                    + 3 * oneMinusT * oneMinusT * t * (endValue.mControl0X)
                    + 3 * oneMinusT * t * t * (endValue.mControl1X)
                    + t * t * t * (endValue.mX);
            y = oneMinusT * oneMinusT * oneMinusT * (startValue.mY)
                    + 3 * oneMinusT * oneMinusT * t * (endValue.mControl0Y)
                    + 3 * oneMinusT * t * t * (endValue.mControl1Y)
                    + t * t * t * (endValue.mY);
        } else if (endValue.mOperation == 1) {
            // Linear case: going from 0 to 10 at t = 0.3 gives 3.
            x = (endValue.mX - startValue.mX) * t + startValue.mX;
            y = (endValue.mY - startValue.mY) * t + startValue.mY;
        } else {
            // Any other operation code jumps straight to the end point for every value of t.
            x = endValue.mX;
            y = endValue.mY;
        }
        return PathPoint.moveTo(x, y);
    }
}
