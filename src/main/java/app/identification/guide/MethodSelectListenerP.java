/*
 * Click handler that selects identification mode 3. It calls setStateNew(true) on the first icon
 * and setStateNew(false) on the second, reports mode 3 through IdentifyCallback.onModeChanged,
 * then calls updateState(true, true) on the confirm button.
 */
package app.identification.guide;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.identifier.UIV3IndentifierMethodIcon;

public final class MethodSelectListenerP implements View.OnClickListener {
	public MethodSelectListenerP(UIV3IndentifierMethodIcon firstIcon, UIV3IndentifierMethodIcon secondIcon, IdentifyCallback callback, UIV3Button confirmButton) {
		this.firstIcon = firstIcon;
		this.secondIcon = secondIcon;
		this.callback = callback;
		this.confirmButton = confirmButton;
	}

	public final UIV3IndentifierMethodIcon firstIcon;
	public final UIV3IndentifierMethodIcon secondIcon;
	public final IdentifyCallback callback;
	public final UIV3Button confirmButton;

	@Override
	public void onClick(View view) {
		this.firstIcon.setStateNew(true);
		this.secondIcon.setStateNew(false);
		// With IdentifyCallbackImpl, this stores 3 in the activity's selectedMode;
		// MethodSelectListenerO sends 1 here instead.
		this.callback.onModeChanged(3);
		this.confirmButton.updateState(true, true);
	}
}
