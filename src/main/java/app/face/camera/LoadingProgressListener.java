/*
 * Copies each animator value onto the progress bar. At the bar's maximum it swaps the blinking
 * text for the liveness result, plays the matching Lottie animation, shows the complete button and
 * fades the bar out. It reads the LoadingFragment fields that the other two classes set.
 */
package app.face.camera;

import android.animation.ValueAnimator;
import android.view.View;

import com.telviren.idg.sdk.R;

public class LoadingProgressListener implements ValueAnimator.AnimatorUpdateListener {

    private final LoadingFragment fragment;

    public LoadingProgressListener(LoadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int animatedValue = (Integer) animation.getAnimatedValue();
        fragment.progressBar.setProgress(animatedValue);

        // Stop just short of the end unless keepAnimating is set
        if (animatedValue >= ((fragment.progressBar.getMax() - 50))) {
            // For a 600 px bar the pause comes from value 550 on; a bar narrower than 50 px pauses
            // on the first update.
            if (!fragment.keepAnimating) {
                fragment.progressAnimator.pause();
            }
        }

        // A ValueAnimator's last update carries its end value, which equals max, so this block
        // runs once, when the animation finishes.
        if (animatedValue == fragment.progressBar.getMax()) {
            fragment.statusText.clearAnimation();

            if (fragment.isLivenessConfirmed) {
                fragment.statusText.setText("Liveness Confirmed");
                fragment.statusAnimation.setAnimation(R.raw.success_liveness);
            } else {
                fragment.statusText.setText("Fake Liveness");
                fragment.statusAnimation.setAnimation(R.raw.fail_liveness);
            }

            fragment.statusText.animate().alpha(1.0f).setDuration(1000L).start();

            // The result animation plays once at normal speed.
            fragment.statusAnimation.setRepeatCount(0);
            fragment.statusAnimation.setSpeed(1.0f);
            fragment.statusAnimation.playAnimation();

            fragment.completeButton.setVisibility(View.VISIBLE);

            // The fade needs no start() call, because a view property animation begins on its own.
            fragment.progressBar.animate().alpha(0.0f).setDuration(500L);
        }
    }
}
