package app.api.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile.UIV3WalletActivityNewV2;

/**
 * Click listener that closes a bottom sheet, then opens the wallet screen using the context it was
 * given.
 */
public final class DismissAndOpenWalletListener implements View.OnClickListener {
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    public final Context context;

    public DismissAndOpenWalletListener(com.google.android.material.bottomsheet.BottomSheetDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // No FLAG_ACTIVITY_NEW_TASK is set, so the context must be one that can start activities
        // directly, such as an Activity.
        Intent picker = new Intent(context, UIV3WalletActivityNewV2.class);
        context.startActivity(picker);
    }
}
