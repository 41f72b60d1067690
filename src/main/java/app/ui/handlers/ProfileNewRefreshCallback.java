/*
 * ConfirmListener for ProfileNewFragment. Cancelling reloads the user info through loadUserInfo;
 * confirming does nothing.
 */
package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.ProfileNewFragment;

import app.ui.callback.ConfirmListener;

public class ProfileNewRefreshCallback implements ConfirmListener {
    public final ProfileNewFragment fragment;
    public ProfileNewRefreshCallback(ProfileNewFragment fragment) { this.fragment = fragment; }
    @Override public void onConfirm() { }
    @Override public void onCancel()  { fragment.loadUserInfo();}
}
