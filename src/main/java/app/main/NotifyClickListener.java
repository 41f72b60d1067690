package app.main;

import android.content.Intent;
import android.view.View;

import com.briveren.tnvn.MainActivity;
import com.briveren.tnvn.ui.activity.NotifyActivity;

import app.dialog.DebouncedClickListener;

/**
 * Opens NotifyActivity with no extras, then plays the slide-in animation. No login check is made.
 */
public class NotifyClickListener extends DebouncedClickListener {
    public final MainActivity activity;

    public NotifyClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        Intent intent = new Intent(activity, NotifyActivity.class);
        activity.startActivity(intent);
        activity.animateSlideIn();
    }
}
