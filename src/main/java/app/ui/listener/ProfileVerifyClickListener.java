/*
 * Debounced click handler on ProfileNewActivity that starts ConfirmProfileActivity with the
 * activity's current UserInfo, then runs the activity's slide-in animation.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.briveren.tnvn.model.UserInfo;
import com.briveren.tnvn.ui.activity.ConfirmProfileActivity;
import com.briveren.tnvn.ui.activity.ProfileNewActivity;

import app.dialog.DebouncedClickListener;

/**
 * Opens ConfirmProfileActivity when the account status is 3.
 */
public class ProfileVerifyClickListener extends DebouncedClickListener {
    public final ProfileNewActivity activity;

    public ProfileVerifyClickListener(ProfileNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        UserInfo userInfo = activity.userInfo;
        // A null userInfo, or any account status other than 3, makes the click do nothing.
        if (userInfo != null && userInfo.getAccountStatus() == 3) {
            Intent it = new Intent(activity, ConfirmProfileActivity.class);
            // ConfirmProfileActivity can read the object under "key_user_info"; putExtra accepts
            // it only because UserInfo is Serializable or Parcelable.
            it.putExtra("key_user_info", activity.userInfo);
            activity.startActivity(it);
            activity.animateSlideIn();
        }
    }
}
