/*
 * Provides geometry helpers and animation starters for moving a view. initObjectAnimator creates
 * and starts an ObjectAnimator whose path holds one fixed point. The startCurve and startLine
 * methods later cancel that same animator, give it a new path from the view's current translation
 * to a destination, and restart it. The destination x is always shifted left by sizeWidgetHalf
 * before use.
 */
package vn.briveren.ott.utils.overlay;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;
import android.view.animation.OvershootInterpolator;

public class AnimUtils {
    public static final int ANIMATION_DURATION = 600;

    /**
     * Computes (h + sqrt(h² + 2·hchieu·L)) · d1 / hchieu, since subtracting -2·hchieu·L adds it. A
     * negative square-root argument gives NaN, and hchieu of 0 gives an infinite or NaN result.
     */
    public static float distanceXien(float h, float d1, float hchieu, float L) {
        float d = (float) ((h + Math.sqrt(h * h - (-2 * hchieu * L))) * d1 / hchieu);
        return d;
    }

    /**
     * Euclidean distance; for example, (0,0) to (3,4) gives sqrt(9 + 16) = 5.
     */
    public static float distance(float x1, float y1, float x2, float y2) {
        float dx = Math.abs(x2 - x1);
        float dy = Math.abs(y2 - y1);
        return (float) Math.sqrt(dx * dx + dy * dy);

    }

    /**
     * Float division: when y equals y1 the result is infinite or NaN instead of an exception.
     */
    public static float calculateX(float x0, float y0, float y1, float x1, float y) {
        return (x1 * y1 + (y0 - x1) * x0 - y0 * y) / (y1 - y);
    }

    /**
     * Divides by (y1 - y0), so equal y values give an infinite or NaN result; for example,
     * calculateY(0, 0, 1, 1, x) gives (1 + 0 - 0) / 1 = 1.
     */
    public static float calculateY(float x0, float y0, float x1, float y1, float x) {
        return (x1 * y1 + (x - x1) * x0 - x * y0) / (y1 - y0);
    }

    public static ObjectAnimator initObjectAnimator(int startX, int startY, int sizeWidgetHalf, Object target, String propertyName) {
        AnimatorPath path = new AnimatorPath();
        // The move and the line share one point, so the first run holds the target still at
        // (startX - sizeWidgetHalf, startY) while the returned animator is set up for later reuse.
        path.moveTo(startX - sizeWidgetHalf, startY);
        path.lineTo(startX - sizeWidgetHalf, startY);
        ObjectAnimator anim = ObjectAnimator.ofObject(target,
                propertyName, new PathEvaluator(), path.getPoints().toArray());
        anim.setDuration(ANIMATION_DURATION);
        // A tension of 1.2 lets each run pass its end point slightly before settling back on it.
        anim.setInterpolator(new OvershootInterpolator(1.2F));
        anim.start();
        return anim;
    }

    public static void startCurveAnimationToDestination(Handler mHandler, Runnable runnable, final ObjectAnimator animator, final View mView, final float x0, final float y0, final float x, final float y, final int sizeWidgetHalf, int durationDelay) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The parameters are copied before the locals below shadow x0 and y0 with the
                // view's current translation.
                final float x0_new = x0;
                final float y0_new = y0;

                if (animator.isRunning()) {
                    animator.cancel();
                }

                AnimatorPath path = new AnimatorPath();

                //second position
                float x0 = mView.getTranslationX();
                float y0 = mView.getTranslationY();

                path.moveTo(x0, y0);
                // The curve starts at the current translation and uses the given (x0, y0) as the
                // first control point. The second control point is the midpoint between that point
                // and the end. For x0=100, y0=200, x=300, y=400 and half=50, the end is (250, 400)
                // and the second control point is (175, 300).
                path.curveTo(x0_new, y0_new, (x0_new + x - sizeWidgetHalf) / 2, (y0_new + y) / 2, x - sizeWidgetHalf, y);
                animator.setObjectValues(path.getPoints().toArray());
                animator.start();
            }
        }, 0);
    }

    public static void startLineAnimationToDestination(Handler mHandler, Runnable runnable, final ObjectAnimator animator, final View mView, final float x, final float y, final int sizeWidgetHalf, final int durationDelay) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The running animation is cancelled before its values are replaced, so the new
                // path starts from wherever the view stopped.
                if (animator.isRunning()) {
                    animator.cancel();
                }

                AnimatorPath path = new AnimatorPath();

                //second position
                float x0 = mView.getTranslationX();
                float y0 = mView.getTranslationY();

                path.moveTo(x0, y0);
                path.lineTo(x - sizeWidgetHalf, y);
                animator.setObjectValues(path.getPoints().toArray());
                animator.start();
            }
        }, durationDelay);
    }

    /**
     * setX and setY place the view at absolute positions; they do not add to its current
     * translation.
     */
    public static void startTranslationXYByViewHelper(View view, float destX, float destY) {
        view.setX(destX);
        view.setY(destY);
    }

    /**
     * Posted with no delay, so the view jumps to (x - sizeWidgetHalf, y) on the handler's next
     * loop pass rather than in the caller's frame.
     */
    public static void startTranslationAnimationByViewHelper(Handler mHandler, Runnable runnable, final View mView, final float x, final float y, final int sizeWidgetHalf, final int durationDelay) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startTranslationXYByViewHelper(mView, x - sizeWidgetHalf, y);
            }
        }, 0);
    }
}
