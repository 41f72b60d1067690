/*
 * Used for the zero-bill notice: pressing its button finishes the activity when from_remind is set
 * and the fragment is attached.
 */
package app.payment.webview;

import app.callback.ActionCallback;

public class FinishOnOkCallback implements ActionCallback {
    private final WaterFragment owner;

    public FinishOnOkCallback(WaterFragment waterFragment) {
        this.owner = waterFragment;
    }

    @Override
    public void onAction() {

        if (this.owner.from_remind && this.owner.getActivity() != null) {
            this.owner.getActivity().finish();
        }
    }
}
