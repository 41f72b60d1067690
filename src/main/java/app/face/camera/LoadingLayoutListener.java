/*
 * Starts the loading progress after the first layout: it sets the bar's range to its pixel width
 * and runs a five-second linear animator, whose updates go to LoadingProgressListener.
 */
package app.face.camera;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;

public class LoadingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final LoadingFragment fragment;

    public LoadingLayoutListener(LoadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // Progress runs in pixels of the bar's measured width
        int width = fragment.progressBar.getWidth();
        // For a 600 px bar, max becomes 600 and the animator counts 0 to 600 in 5000 ms.
        fragment.progressBar.setMax(width);

        fragment.progressAnimator = ValueAnimator.ofInt(0, width);
        fragment.progressAnimator.setInterpolator(new LinearInterpolator());
        fragment.progressAnimator.setStartDelay(0L);
        fragment.progressAnimator.setDuration(5000L);
        fragment.progressAnimator.addUpdateListener(new LoadingProgressListener(fragment));
        fragment.progressAnimator.start();

        // Removing itself stops later layout passes from starting a second animator; below API 16
        // only the older method name exists.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            fragment.progressBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            fragment.progressBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
