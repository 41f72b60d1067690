package app.ui.handlers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Shows the chapter list panel of the player when its fade-in starts.
 */
public class PanelShowAnimatorListener extends AnimatorListenerAdapter {
    public final EBookPlayerFragment fragment;

    public PanelShowAnimatorListener(EBookPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        fragment.binding.chapterListPanel.setVisibility(View.VISIBLE);
    }
}
