/*
 * On click, a new UploadTask is created from the owner's fragment and executed.
 */
package app.ekyc.identity;

import android.view.View;

public class UploadClickListener implements View.OnClickListener {
    public final AvatarUploadFragment.UploadTask owner;
    public UploadClickListener(AvatarUploadFragment.UploadTask owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        AvatarUploadFragment fragment = owner.fragment;
        fragment.getActivity();
        fragment.new UploadTask().execute();
    }
}
