/*
 * Click listener that hides the BottomSheetDialog given to its constructor whenever the attached
 * view is clicked.
 */
package app.recharge.buycard;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class HideSheetClickListener implements View.OnClickListener {
	public final BottomSheetDialog sheet;

	public HideSheetClickListener(BottomSheetDialog sheet) {
		this.sheet = sheet;
	}

	@Override
	public void onClick(View v) {
		this.sheet.hide();
	}
}
