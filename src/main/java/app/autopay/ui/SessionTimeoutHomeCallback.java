package app.autopay.ui;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import app.callback.ActionCallback;
/**
 * The same home navigation with the timeout flag, used by the receiver-list task. getActivity()
 * must not be null when the button is tapped, so the fragment must still be attached.
 */
public class SessionTimeoutHomeCallback implements ActionCallback {
    public final app.recharge.buycard.AutoPayListFragment.ReceiverLoadTask owner;

    /**
     * Constructs a new callback instance associated with a specific receiver list task.
     *
     * @param owner The {@link app.recharge.buycard.AutoPayListFragment.ReceiverLoadTask} whose fragment is used.
     */
    public SessionTimeoutHomeCallback(app.recharge.buycard.AutoPayListFragment.ReceiverLoadTask owner) {
        this.owner = owner;
    }

    /**
     * Navigates back to the main application home screen with a session timeout flag.
     */
    @Override
    public void onAction() {
        Intent intent = new Intent(owner.fragment.getActivity(), ActivityHome.class);
        intent.putExtra("sessionTimeOut", true);
        owner.fragment.getActivity().startActivity(intent);
    }
}
