/*
 * When run, this starts the pay activity through WalletUtils, using the context of the fragment
 * held by the owning get-remind task.
 */
package app.remind.list;

import android.content.Context;

import app.callback.ActionCallback;
import app.util2.WalletUtils;

public class ShowDialogActionFourth implements ActionCallback {
    public final RemindListFragment.GetRemindTask owner;

    public ShowDialogActionFourth(RemindListFragment.GetRemindTask owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAction() {
        final Context context = this.owner.fragment.getContext();
        WalletUtils.startPayActivity(context);
    }
}
