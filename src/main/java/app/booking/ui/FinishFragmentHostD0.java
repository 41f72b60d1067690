package app.booking.ui;

import app.callback.ActionCallback;

public class FinishFragmentHostD0 implements ActionCallback {
    public final LocalCardFragment.LocalCardInitTask owner;

    public FinishFragmentHostD0(LocalCardFragment.LocalCardInitTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.fragment.getActivity().finish();
    }
}
