/*
 * On click, finishes the activity hosting the fragment that belongs to the given delete-reminder
 * task, which closes that screen.
 */
package app.remind.ui;

import android.view.View;

public class FinishActivityClickListener implements View.OnClickListener {
    public final RemindListFragment.DeleteRemindTask owner;

    public FinishActivityClickListener(RemindListFragment.DeleteRemindTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.getActivity().finish();
    }
}
