package app.ui.handlers;

import android.app.Activity;
import android.view.View;

import com.briveren.tnvn.ui.activity.EBookActivity;

/**
 * The player's back button: folds the full player back into the mini player.
 */
public class BackClickListener implements View.OnClickListener {
    public final EBookPlayerFragment fragment;

    public BackClickListener(EBookPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Activity activity = fragment.getActivity();
        if (activity instanceof EBookActivity) {
            ((EBookActivity) activity).showMiniPlayer();
        }
    }
}
