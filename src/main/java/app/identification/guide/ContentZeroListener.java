/*
 * Click handler for a bottom-sheet choice. It closes the sheet, then sets the owning
 * IdentificationFragment2 to ID type 0, fills its type field with a fixed label, hides the
 * expiry-date and sub-ID inputs and re-checks the submit state.
 */
package app.identification.guide;

import android.view.View;

import app.ekyc.identity.ContentChoiceHandler;
import app.ekyc.identity.IdentificationFragment2;

public final class ContentZeroListener implements View.OnClickListener {
	public ContentZeroListener(com.google.android.material.bottomsheet.BottomSheetDialog dialog, ContentChoiceCallback callback) {
		this.dialog = dialog;
		this.callback = callback;
	}

	public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
	public final ContentChoiceCallback callback;

	@Override
	public void onClick(View view) {
		this.dialog.dismiss();
		if (this.callback != null) {
			// A null callback skips this block entirely; otherwise the callback must be a
			// ContentChoiceHandler, or this cast throws ClassCastException.
			IdentificationFragment2 fragment = ((ContentChoiceHandler) this.callback).group.fragment;
			fragment.selectedIdType = 0;
			fragment.idTypeInput.setContent("Ch\u1ee9ng Minh Nh\u00e2n D\u00e2n");
			((ContentChoiceHandler) this.callback).group.fragment.expireDateInput.setVisibility(View.GONE);
			((ContentChoiceHandler) this.callback).group.fragment.subIdInput.setVisibility(View.GONE);
			((ContentChoiceHandler) this.callback).group.fragment.updateSubmitState();
		}
	}
}
