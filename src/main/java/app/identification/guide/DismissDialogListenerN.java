/*
 * Click handler whose whole effect is to dismiss the bottom sheet passed to its constructor.
 */
package app.identification.guide;

import android.view.View;

public final class DismissDialogListenerN implements View.OnClickListener {
	public DismissDialogListenerN(com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet) {
		dialog = bottomSheet;
	}

	public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

	@Override
	public void onClick(View view) {
		this.dialog.dismiss();
	}
}
