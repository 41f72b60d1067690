package app.remind.list;

import android.content.Context;

import app.callback.ActionCallback;
import app.util2.WalletUtils;

/**
 * Session expiry while deleting a remind: same handling as the list load's (ShowDialogActionThird).
 */
public class DeleteSessionExpiredAction implements ActionCallback {
    public final RemindListFragment.DeleteRemindTask owner;

    public DeleteSessionExpiredAction(RemindListFragment.DeleteRemindTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        final Context context = this.owner.fragment.getContext();
        WalletUtils.startPayActivity(context);
    }
}
