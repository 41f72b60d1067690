/*
 * Click handler that finishes the activity hosting the task's outer fragment, but only while that
 * fragment's pending flag is set and it is still attached.
 */
package app.electric.ui;

import android.view.View;

public class CloseActivityClickListener implements View.OnClickListener {
    public final RecentRemindFragment.InquireElectricTask task;

    public CloseActivityClickListener(RecentRemindFragment.InquireElectricTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        if (this.task.outer.pending && this.task.outer.getActivity() != null) {
            this.task.outer.getActivity().finish();
        }
    }
}
