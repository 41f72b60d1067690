/*
 * Forwards a debounced click to the edit-profile activity's fragment onClick, passing the tapped
 * view on unchanged.
 */
package app.ui.listener;

import android.view.View;

import com.briveren.tnvn.ui.activity.EditProfileNewActivity;

import app.dialog.DebouncedClickListener;

public class EditProfileSelectClick extends DebouncedClickListener {
    public final EditProfileNewActivity activity;

    @Override
    public void onDebouncedClick(View v) {
        activity.fragment.onClick(v);
    }

    public EditProfileSelectClick(EditProfileNewActivity activity) {
        this.activity = activity;
    }
}
