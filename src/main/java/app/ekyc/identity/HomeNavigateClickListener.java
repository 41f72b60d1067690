/*
 * A click listener that starts ActivityHome from the fragment held by an
 * AvatarUploadFragment.UploadTask.
 */
package app.ekyc.identity;

import android.content.Intent;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

public class HomeNavigateClickListener implements View.OnClickListener {
    public final AvatarUploadFragment.UploadTask owner;
    public HomeNavigateClickListener(AvatarUploadFragment.UploadTask owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.fragment.getContext(), ActivityHome.class);
        // CLEAR_TASK together with NEW_TASK finishes the activities already in the task, so back
        // navigation cannot return to these screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        owner.fragment.startActivity(intent);
    }
}
