package app.identification.guide;

import android.content.Intent;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.identification.IdentificationActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.identifiandekyc.ActivityIdentifiOnline;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.identifiandekyc.IdentifyMethodCallback;

public final class ShowIdentificationListener implements View.OnClickListener {
	public ShowIdentificationListener(com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet, MethodSelectCallback selectFragment) {
		dialog = bottomSheet;
		callback = selectFragment;
	}

	public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
	public final MethodSelectCallback callback;

	@Override
	public void onClick(View view) {
		this.dialog.dismiss();
		final ActivityIdentifiOnline activity = ((IdentifyMethodCallback) this.callback).group.activity;
		if (activity.identifyType == 1) {
			IdentifyCallbackImpl identifyCallback = new IdentifyCallbackImpl(activity);
			p.o.c.w.JsonUtils.startIdentification(activity, identifyCallback);
		} else {
			Intent intent = new Intent(activity, IdentificationActivity.class);
			activity.startActivity(intent);
		}
	}
}
