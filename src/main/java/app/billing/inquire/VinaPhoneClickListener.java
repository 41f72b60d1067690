package app.billing.inquire;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.res2.DrawableResources;

public final class VinaPhoneClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final MarkerInterface host;

    public VinaPhoneClickListener(BottomSheetDialog dialog, MarkerInterface host) {
        this.dialog = dialog;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        dialog.hide();
        PostpaidInquireFragment fragment = ((PostpaidInquireFragment.ProviderClickListener.ProviderSheetListener) host).parent.fragment;
        PostpaidInquireFragment.getServiceBox(fragment).selectProvider("VinaPhone", true);
        PostpaidInquireFragment.getAvatarImage(fragment).setImageResource(DrawableResources.logo_vinaphone);
    }
}
