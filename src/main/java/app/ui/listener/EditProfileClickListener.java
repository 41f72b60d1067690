/*
 * Routes a debounced click to the fragment's own onClick, passing its tv_ngaysinh view so the
 * fragment handles it as if that view had been tapped.
 */
package app.ui.listener;

import android.view.View;

import com.briveren.tnvn.ui.activity.EditProfileNewActivity;

import app.dialog.DebouncedClickListener;

/**
 * Click listener that shows the date picker in EditProfileNewActivity.
 */
public class EditProfileClickListener extends DebouncedClickListener {
    public final EditProfileNewActivity activity;

    public EditProfileClickListener(EditProfileNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.fragment.onClick(activity.fragment.tv_ngaysinh);
    }
}
