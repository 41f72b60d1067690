package app.identification.guide;

import android.view.View;

public final class DismissDialogListenerR implements View.OnClickListener {
	public DismissDialogListenerR(p.o.a.e.s.c bottomSheet) {
		dialog = bottomSheet;
	}

	public final p.o.a.e.s.c dialog;

	@Override
	public void onClick(View view) {
		this.dialog.dismiss();
	}
}
