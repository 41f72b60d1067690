/*
 * Click handler that launches UIV3IdentifiAccount from the activity held by the CheckIdStatusTask
 * passed in.
 */
package app.wallet.history;

import android.content.Intent;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.identifiandekyc.UIV3IdentifiAccount;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile.UIV3ActivityEditProfile;

public class EditProfileKycClickListener implements View.OnClickListener {
    public final UIV3ActivityEditProfile.CheckIdStatusTask profileActivity;

    public EditProfileKycClickListener(UIV3ActivityEditProfile.CheckIdStatusTask activity) {
        this.profileActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // The intent is explicit and carries no extras, so the target screen starts without any
        // input from this listener.
        Intent intent = new Intent(profileActivity.activity, UIV3IdentifiAccount.class);
        profileActivity.activity.startActivity(intent);
    }
}
