package app.identification.guide;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.identifier.UIV3IndentifierTypeMethodIcon;

public final class FirstMethodSelectListener implements View.OnClickListener {
	public FirstMethodSelectListener(UIV3IndentifierTypeMethodIcon indentifierTypeMethodIcon, UIV3IndentifierTypeMethodIcon indentifierTypeMethodIcon2, MethodSelectCallback selectFragment, UIV3Button button) {
		firstIcon = indentifierTypeMethodIcon;
		secondIcon = indentifierTypeMethodIcon2;
		callback = selectFragment;
		confirmButton = button;
	}

	public final UIV3IndentifierTypeMethodIcon firstIcon;
	public final UIV3IndentifierTypeMethodIcon secondIcon;
	public final MethodSelectCallback callback;
	public final UIV3Button confirmButton;

	@Override
	public void onClick(View view) {
		this.firstIcon.setStateNew(true);
		this.secondIcon.setStateNew(false);
		MethodSelectCallback identifyFragment = this.callback;
		identifyFragment.onMethodSelected(1);
		this.confirmButton.updateState(true, true);
	}
}
