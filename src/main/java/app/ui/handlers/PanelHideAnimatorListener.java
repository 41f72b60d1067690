package app.ui.handlers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the chapter list panel of the player once its fade-out ends.
 */
public class PanelHideAnimatorListener extends AnimatorListenerAdapter {
    public final EBookPlayerFragment fragment;

    public PanelHideAnimatorListener(EBookPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.binding.chapterListPanel.setVisibility(View.GONE);
    }
}
