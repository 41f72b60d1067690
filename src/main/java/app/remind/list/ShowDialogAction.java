/*
 * When run, this calls WalletUtils.startPayActivity with the context of the delete-remind task's
 * fragment; that context is null if the fragment is detached.
 */
package app.remind.list;

import android.content.Context;

import app.callback.ActionCallback;
import app.util2.WalletUtils;

public class ShowDialogAction implements ActionCallback {
    public final RemindListFragment.DeleteRemindTask owner;

    public ShowDialogAction(RemindListFragment.DeleteRemindTask owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAction() {
        final Context context = this.owner.fragment.getContext();
        WalletUtils.startPayActivity(context);
    }
}
