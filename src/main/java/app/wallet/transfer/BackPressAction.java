/*
 * Action callback that, when run, presses back on the activity hosting the given fragment, so that
 * fragment must still be attached.
 */
package app.wallet.transfer;

import app.callback.ActionCallback;

public class BackPressAction implements ActionCallback {

    public final androidx.fragment.app.Fragment fragment;


    public BackPressAction(androidx.fragment.app.Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        fragment.getActivity().onBackPressed();
    }
}
