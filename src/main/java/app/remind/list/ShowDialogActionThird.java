/*
 * Same behavior as ShowDialogActionFourth: it starts the pay activity from the get-remind task's
 * fragment context, which is null if the fragment is detached.
 */
package app.remind.list;

import android.content.Context;

import app.callback.ActionCallback;
import app.util2.WalletUtils;

public class ShowDialogActionThird implements ActionCallback {
    public final RemindListFragment.GetRemindTask owner;

    public ShowDialogActionThird(RemindListFragment.GetRemindTask owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAction() {
        final Context context = this.owner.fragment.getContext();
        WalletUtils.startPayActivity(context);
    }
}
