/*
 * On click, finishes the activity hosting the fragment that belongs to the given load-reminder
 * task, which closes that screen.
 */
package app.remind.ui;

import android.view.View;

public class FinishActivityClickListenerB implements View.OnClickListener {
    public final RemindListFragment.LoadRemindTask owner;

    public FinishActivityClickListenerB(RemindListFragment.LoadRemindTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.getActivity().finish();
    }
}
