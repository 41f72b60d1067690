/*
 * Click handler that dismisses the bottom sheet and then calls onProceed on its IdentifyCallback.
 */
package app.identification.guide;

import android.view.View;

public final class DismissAndProceedListener implements View.OnClickListener {
	public DismissAndProceedListener(com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet, IdentifyCallback selectFragment) {
		dialog = bottomSheet;
		callback = selectFragment;
	}

	public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
	public final IdentifyCallback callback;

	@Override
	public void onClick(View view) {
		this.dialog.dismiss();
		IdentifyCallback confirmInfoFragment = this.callback;
		// The callback is required: if it is null, this call throws NullPointerException after the
		// sheet has already closed.
		confirmInfoFragment.onProceed();
	}
}
