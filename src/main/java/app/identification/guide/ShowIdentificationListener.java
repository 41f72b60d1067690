/*
 * Click handler that closes the bottom sheet and starts identification from the activity hosting
 * it. When that activity's selectedMethod is 1, it calls JsonUtils.startIdentification with an
 * IdentifyCallbackImpl bound to the activity; otherwise it opens IdentificationActivity with an
 * explicit Intent.
 */
package app.identification.guide;

import android.content.Intent;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.identification.IdentificationActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.identifiandekyc.ActivityIdentifiOnline;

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
		final ActivityIdentifiOnline activity = hostActivity(this.dialog.getContext());
		if (activity.selectedMethod == 1) {
			IdentifyCallbackImpl identifyCallback = new IdentifyCallbackImpl(activity);
			p.o.c.w.JsonUtils.startIdentification(activity, identifyCallback);
		} else {
			Intent intent = new Intent(activity, IdentificationActivity.class);
			activity.startActivity(intent);
		}
	}

	/** The activity the bottom sheet was opened on (its context wraps it). */
	public static ActivityIdentifiOnline hostActivity(android.content.Context context) {
		// Follows getBaseContext through ContextWrapper layers until the activity appears. If the
		// chain reaches a non-wrapper first, the cast below throws ClassCastException; a null
		// context returns null.
		while (!(context instanceof ActivityIdentifiOnline) && context instanceof android.content.ContextWrapper) {
			context = ((android.content.ContextWrapper) context).getBaseContext();
		}
		return (ActivityIdentifiOnline) context;
	}
}
