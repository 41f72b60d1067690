/*
 * CoordinatorLayout behavior that slides a floating action button out of view as the app bar
 * scrolls away and lifts it above a showing Snackbar. The coordinator calls onDependentViewChanged
 * whenever either dependency moves.
 */
package vn.briveren.ott.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import vn.briveren.ott.utils.Utils;

public class ScrollingFABBehavior extends CoordinatorLayout.Behavior<FloatingActionButton> {
    public int toolbarHeight;

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, FloatingActionButton child,
                                   View dependency) {
        return dependency instanceof AppBarLayout || dependency instanceof Snackbar.SnackbarLayout;
    }

    public ScrollingFABBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read once at construction; the app bar's vertical offset is scaled against this height.
        this.toolbarHeight = Utils.getToolbarHeight(context);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, FloatingActionButton child,
                                          View dependency) {
        if (dependency instanceof AppBarLayout) {
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            int fabBottomMargin = lp.bottomMargin;
            int distanceToFinalY = -(child.getHeight() + fabBottomMargin);
            float ratio = dependency.getY() / (float) toolbarHeight;
            // Example: a FAB height of 56 with a bottom margin of 16 gives -72. An app bar at y =
            // -toolbarHeight gives a ratio of -1 and a translation of 72, which pushes the button
            // fully below its resting spot.
            float translationY = distanceToFinalY * ratio;

            child.setTranslationY(translationY);
        } else if (dependency instanceof Snackbar.SnackbarLayout) {
            // A fully shown 48 px Snackbar at translation 0 lifts the FAB by 48. As the Snackbar
            // slides down, the lift shrinks to 0, and min keeps the FAB from moving below its
            // resting spot.
            float translationY = Math.min(0, dependency.getTranslationY() - dependency.getHeight());
            child.setTranslationY(translationY);
        }

        return true;
    }
}
