/*
 * Click handler that records a choice of method 1. It calls setStateNew(true) on the first icon
 * and setStateNew(false) on the second, reports 1 through MethodSelectCallback, then calls
 * updateState(true, true) on the confirm button.
 */
package app.identification.guide;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.identifier.UIV3IndentifierTypeMethodIcon;

public final class FirstMethodSelectListener implements View.OnClickListener {
	public FirstMethodSelectListener(UIV3IndentifierTypeMethodIcon firstIcon, UIV3IndentifierTypeMethodIcon secondIcon, MethodSelectCallback callback, UIV3Button confirmButton) {
		this.firstIcon = firstIcon;
		this.secondIcon = secondIcon;
		this.callback = callback;
		this.confirmButton = confirmButton;
	}

	public final UIV3IndentifierTypeMethodIcon firstIcon;
	public final UIV3IndentifierTypeMethodIcon secondIcon;
	public final MethodSelectCallback callback;
	public final UIV3Button confirmButton;

	@Override
	public void onClick(View view) {
		this.firstIcon.setStateNew(true);
		this.secondIcon.setStateNew(false);
		// SecondMethodSelectListener reports 2 at this step, and the icon and button calls around
		// it are the same.
		this.callback.onMethodSelected(1);
		this.confirmButton.updateState(true, true);
	}
}
