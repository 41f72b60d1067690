/*
 * Click handler that opens IdentificationActivity, using the activity field of the
 * CheckIdStatusTask supplied at construction as the Intent's context and as the launcher.
 */
package app.wallet.history;

import android.content.Intent;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.identification.IdentificationActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile.UIV3ActivityEditProfile;

public class EditProfileV2IdentificationClickListener implements View.OnClickListener {
    public final UIV3ActivityEditProfile.CheckIdStatusTask profileV2Activity;

    public EditProfileV2IdentificationClickListener(UIV3ActivityEditProfile.CheckIdStatusTask activity) {
        this.profileV2Activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The intent is explicit and carries no extras, so every click starts the same screen with
        // no input.
        Intent intent = new Intent(profileV2Activity.activity, IdentificationActivity.class);
        profileV2Activity.activity.startActivity(intent);
    }
}
