/*
 * A click listener that starts a new UploadTask on the fragment behind the given task.
 */
package app.ekyc.identity;

import android.view.View;

public class StartUploadClickListener implements View.OnClickListener {
    public final AvatarUploadFragment.UploadTask owner;
    public StartUploadClickListener(AvatarUploadFragment.UploadTask owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        AvatarUploadFragment fragment = owner.fragment;
        fragment.getActivity();
        // The qualified new creates a fresh inner instance rather than running owner again.
        fragment.new UploadTask().execute();
    }
}
