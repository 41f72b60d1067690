/*
 * Defines shared easing interpolators, each built by PathInterpolatorCompat from a cubic Bézier
 * curve. Each curve runs from (0,0) to (1,1) and is shaped by two control points, given as x1, y1,
 * x2, y2. The values are fixed at class load and the same instance is reused by every caller.
 */
package vn.briveren.ott.utils.overlay;

import android.view.animation.Interpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

public class EasingsConstants {

    //  Sinusoidal
    public static final Interpolator easeInSine = PathInterpolatorCompat.create(0.470f, 0.000f, 0.745f, 0.715f);
    /**
     * Control points near (0.4, 0.6) put most of the change at the start; the easeIn curves, with
     * low early y values, put it at the end instead.
     */
    public static final Interpolator easeOutSine = PathInterpolatorCompat.create(0.390f, 0.575f, 0.565f, 1.000f);
    public static final Interpolator easeInOutSine = PathInterpolatorCompat.create(0.445f, 0.050f, 0.550f, 0.950f);

    //  Quadratic
    public static final Interpolator easeInQuad = PathInterpolatorCompat.create(0.550f, 0.085f, 0.680f, 0.530f);
    public static final Interpolator easeOutQuad = PathInterpolatorCompat.create(0.250f, 0.460f, 0.450f, 0.940f);
    public static final Interpolator easeInOutQuad = PathInterpolatorCompat.create(0.455f, 0.030f, 0.515f, 0.955f);

    //  Cubic
    public static final Interpolator easeInCubic = PathInterpolatorCompat.create(0.550f, 0.055f, 0.675f, 0.190f);
    public static final Interpolator easeOutCubic = PathInterpolatorCompat.create(0.215f, 0.610f, 0.355f, 1.000f);
    public static final Interpolator easeInOutCubic = PathInterpolatorCompat.create(0.645f, 0.045f, 0.355f, 1.000f);

    //  Quartic
    public static final Interpolator easeInQuart = PathInterpolatorCompat.create(0.895f, 0.030f, 0.685f, 0.220f);
    public static final Interpolator easeOutQuart = PathInterpolatorCompat.create(0.165f, 0.840f, 0.440f, 1.000f);
    public static final Interpolator easeInOutQuart = PathInterpolatorCompat.create(0.770f, 0.000f, 0.175f, 1.000f);

    //  Quintic
    public static final Interpolator easeInQuint = PathInterpolatorCompat.create(0.755f, 0.050f, 0.855f, 0.060f);
    public static final Interpolator easeOutQuint = PathInterpolatorCompat.create(0.230f, 1.000f, 0.320f, 1.000f);
    public static final Interpolator easeInOutQuint = PathInterpolatorCompat.create(0.860f, 0.000f, 0.070f, 1.000f);

    //  Exponential
    public static final Interpolator easeInExpo = PathInterpolatorCompat.create(0.950f, 0.050f, 0.795f, 0.035f);
    public static final Interpolator easeOutExpo = PathInterpolatorCompat.create(0.190f, 1.000f, 0.220f, 1.000f);
    /**
     * With control points (1,0) and (0,1), the curve stays almost flat at both ends and covers
     * nearly all its change around the middle.
     */
    public static final Interpolator easeInOutExpo = PathInterpolatorCompat.create(1.000f, 0.000f, 0.000f, 1.000f);

    //  Circular
    public static final Interpolator easeInCirc = PathInterpolatorCompat.create(0.600f, 0.040f, 0.980f, 0.335f);
    public static final Interpolator easeOutCirc = PathInterpolatorCompat.create(0.075f, 0.820f, 0.165f, 1.000f);
    public static final Interpolator easeInOutCirc = PathInterpolatorCompat.create(0.785f, 0.135f, 0.150f, 0.860f);

    //  Back
    public static final Interpolator easeInBack = PathInterpolatorCompat.create(0.600f, -0.280f, 0.735f, 0.045f);
    /**
     * A y control point above 1 lets the value pass 1 and then settle back to it at the end.
     */
    public static final Interpolator easeOutBack = PathInterpolatorCompat.create(0.175f, 0.885f, 0.320f, 1.275f);
    /**
     * Both control points lie outside 0–1, so the value first dips below 0 and later overshoots 1.
     */
    public static final Interpolator easeInOutBack = PathInterpolatorCompat.create(0.680f, -0.550f, 0.265f, 1.550f);

}
