package app.billing.inquire;

import android.view.View;

import app.drawable.dialog.BottomSheetDialog2;
import app.res2.DrawableResources;

public final class VinaPhoneClickListener implements View.OnClickListener {
    public final BottomSheetDialog2 dialog;
    public final MarkerInterface host;

    public VinaPhoneClickListener(BottomSheetDialog2 dialog, MarkerInterface host) {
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
