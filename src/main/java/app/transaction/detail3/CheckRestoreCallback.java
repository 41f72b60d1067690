/*
 * Action callback that sets the compound button given at construction back to checked when run.
 */
package app.transaction.detail3;

import android.widget.CompoundButton;

public class CheckRestoreCallback implements app.callback.ActionCallback {

	public final CompoundButton button;

	public CheckRestoreCallback(final CompoundButton button) {
		this.button = button;
	}

	@Override
	public void onAction() {
		button.setChecked(true);
	}

}
