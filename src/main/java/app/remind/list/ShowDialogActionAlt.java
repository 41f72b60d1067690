/*
 * Same behavior as ShowDialogAction: starts the pay activity from the context of the fragment held
 * by the owning delete-remind task.
 */
package app.remind.list;

import android.content.Context;

import app.callback.ActionCallback;
import app.util2.WalletUtils;

public class ShowDialogActionAlt implements ActionCallback {
    public final RemindListFragment.DeleteRemindTask owner;

    public ShowDialogActionAlt(RemindListFragment.DeleteRemindTask owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAction() {
        final Context context = this.owner.fragment.getContext();
        WalletUtils.startPayActivity(context);
    }
}
