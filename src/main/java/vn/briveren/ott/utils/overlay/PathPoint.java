package vn.briveren.ott.utils.overlay;

/**
 * One point of an animated path: where the path goes and how it gets there (0 = jump, 1 = straight
 * line, 2 = cubic curve through the two control points).
 */
public class PathPoint {

    public static final int MOVE = 0;
    public static final int LINE = 1;
    public static final int CURVE = 2;

    public final float mX;
    public final float mY;
    public float mControl0X;
    public float mControl0Y;
    public float mControl1X;
    public float mControl1Y;
    public final int mOperation;

    private PathPoint(int operation, float x, float y) {
        mOperation = operation;
        mX = x;
        mY = y;
    }

    public static PathPoint moveTo(float x, float y) {
        return new PathPoint(MOVE, x, y);
    }

    public static PathPoint lineTo(float x, float y) {
        return new PathPoint(LINE, x, y);
    }

    public static PathPoint curveTo(float c0X, float c0Y, float c1X, float c1Y, float x, float y) {
        PathPoint point = new PathPoint(CURVE, x, y);
        point.mControl0X = c0X;
        point.mControl0Y = c0Y;
        point.mControl1X = c1X;
        point.mControl1Y = c1Y;
        return point;
    }

    public float getmX() {
        return mX;
    }

    public float getmY() {
        return mY;
    }
}
