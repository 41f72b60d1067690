/*
 * ConfirmListener for ProfileFragment. Cancelling reloads the user info through reloadUserInfo;
 * confirming does nothing.
 */
package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.ProfileFragment;

import app.ui.callback.ConfirmListener;

public class ProfileRefreshCallback implements ConfirmListener {
    public final ProfileFragment fragment;
    public ProfileRefreshCallback(ProfileFragment fragment) { this.fragment = fragment; }
    @Override public void onConfirm() { }
    @Override public void onCancel()  { fragment.reloadUserInfo();}
}
