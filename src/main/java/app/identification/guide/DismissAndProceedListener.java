package app.identification.guide;

import android.view.View;

public final class DismissAndProceedListener implements View.OnClickListener {
	public DismissAndProceedListener(p.o.a.e.s.c bottomSheet, IdentifyCallback selectFragment) {
		dialog = bottomSheet;
		callback = selectFragment;
	}

	public final p.o.a.e.s.c dialog;
	public final IdentifyCallback callback;

	@Override
	public void onClick(View view) {
		this.dialog.dismiss();
		IdentifyCallback confirmInfoFragment = this.callback;
		confirmInfoFragment.onProceed();
	}
}
