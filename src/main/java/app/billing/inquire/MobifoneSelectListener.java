package app.billing.inquire;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.res2.DrawableResources;

public final class MobifoneSelectListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final PostpaidInquireFragment fragment;

    public MobifoneSelectListener(BottomSheetDialog dialog, PostpaidInquireFragment fragment) {
        this.dialog = dialog;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        dialog.hide();
        fragment.serviceBox.setChosen("Mobifone", true);
        fragment.avatarImage.setImageResource(DrawableResources.img_mobi_postpaid);
    }
}
