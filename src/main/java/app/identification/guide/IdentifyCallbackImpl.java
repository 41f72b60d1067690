/*
 * Forwards IdentifyCallback events to an ActivityIdentifiOnline: a mode change is stored in its
 * selectedMode field, and proceeding calls its registerEkyc method.
 */
package app.identification.guide;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.identifiandekyc.ActivityIdentifiOnline;

public class IdentifyCallbackImpl implements IdentifyCallback {
	public final ActivityIdentifiOnline activity;

	public IdentifyCallbackImpl(ActivityIdentifiOnline activityIdentifiOnline) {
		activity = activityIdentifiOnline;
	}

	@Override
	public void onModeChanged(int mode) {
		activity.selectedMode = mode;
	}

	@Override
	public void onProceed() {
		activity.registerEkyc();
	}
}
