package vn.briveren.ott.utils.overlay;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The points of a path to animate along (with PathEvaluator), in the order they are added.
 */
public class AnimatorPath {
    public final ArrayList<PathPoint> mPoints = new ArrayList<>();

    public void moveTo(float x, float y) {
        mPoints.add(PathPoint.moveTo(x, y));
    }

    public void lineTo(float x, float y) {
        mPoints.add(PathPoint.lineTo(x, y));
    }

    public void curveTo(float c0X, float c0Y, float c1X, float c1Y, float x, float y) {
        mPoints.add(PathPoint.curveTo(c0X, c0Y, c1X, c1Y, x, y));
    }

    public Collection<PathPoint> getPoints() {
        return mPoints;
    }
}
