/*
 * Click handler for a bottom-sheet choice. It closes the sheet, then sets the owning
 * IdentificationFragment2 to ID type 2, clears its type field, shows both the sub-ID and
 * expiry-date inputs and re-checks the submit state.
 */
package app.identification.guide;

import android.view.View;

import app.ekyc.identity.ContentChoiceHandler;
import app.ekyc.identity.IdentificationFragment2;

public final class ContentStatusListener implements View.OnClickListener {
	public ContentStatusListener(com.google.android.material.bottomsheet.BottomSheetDialog dialog, ContentChoiceCallback callback) {
		this.dialog = dialog;
		this.callback = callback;
	}

	public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
	public final ContentChoiceCallback callback;

	@Override
	public void onClick(View view) {
		this.dialog.dismiss();
		if (this.callback != null) {
			// The callback must be a ContentChoiceHandler, because this cast throws
			// ClassCastException for any other implementation.
			IdentificationFragment2 fragment = ((ContentChoiceHandler) this.callback).group.fragment;
			fragment.selectedIdType = 2;
			fragment.idTypeInput.setContent("");
			((ContentChoiceHandler) this.callback).group.fragment.subIdInput.setVisibility(View.VISIBLE);
			((ContentChoiceHandler) this.callback).group.fragment.expireDateInput.setVisibility(View.VISIBLE);
			((ContentChoiceHandler) this.callback).group.fragment.updateSubmitState();
		}
	}
}
