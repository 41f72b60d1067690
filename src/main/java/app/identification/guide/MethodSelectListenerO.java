package app.identification.guide;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.identifier.UIV3IndentifierMethodIcon;

public final class MethodSelectListenerO implements View.OnClickListener {
	public MethodSelectListenerO(UIV3IndentifierMethodIcon indentifierMethodIcon, UIV3IndentifierMethodIcon indentifierMethodIcon2, IdentifyCallback selectFragment, UIV3Button button) {
		firstIcon = indentifierMethodIcon;
		secondIcon = indentifierMethodIcon2;
		callback = selectFragment;
		confirmButton = button;
	}

	public final UIV3IndentifierMethodIcon firstIcon;
	public final UIV3IndentifierMethodIcon secondIcon;
	public final IdentifyCallback callback;
	public final UIV3Button confirmButton;

	@Override
	public void onClick(View view) {
		this.firstIcon.setStateNew(true);
		this.secondIcon.setStateNew(false);
		IdentifyCallback identifyFragment = this.callback;
		identifyFragment.onModeChanged(1);
		this.confirmButton.updateState(true, true);
	}
}
