/*
 * Handles taps on a reminder row's swipe menu. Only button index 0 does anything: it builds a
 * two-button confirmation dialog and shows it. Only when the positive button is pressed is a
 * DeleteRemindTask created for that reminder's inquire id and list position, stored in the
 * fragment's deleteTask field and executed. The negative button gets an empty action, other
 * indexes do nothing, and the method returns false in every case.
 */
package app.remind.ui;

import android.view.View;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;

import app.res2.AppResources;
import app.text.StringUtils;
import app.ui.dialog4.AlertTwoButtonDialog;

public class RemindMenuItemListener implements SwipeMenuListView.OnMenuItemClickListener {

    public final RemindListFragment fragment;


    public RemindMenuItemListener(RemindListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {

        // Read before the dialog opens. The delete action later uses this captured item's inquire
        // id together with the same position value.
        final RemindItem item = fragment.reminds.get(position);
        // index 0 is delete button
        if (index == 0) {
            AlertTwoButtonDialog deleteConfirmDialog = new AlertTwoButtonDialog(fragment.getContext());
            deleteConfirmDialog.setTitle(fragment.getString(AppResources.StringIds.phone_ban_dialog_title));
            // The dialog's message view may be null, so it is checked before its text is cleared.
            TextView messageView = deleteConfirmDialog.messageView;
            if (messageView != null) {
                messageView.setText("");
            }
            deleteConfirmDialog.negativeButton.setText(StringUtils.normalize(""));
            deleteConfirmDialog.applyNegativeStyle();
            deleteConfirmDialog.setPositiveText(fragment.getString(AppResources.StringIds.dialog_ok_button));

            deleteConfirmDialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(deleteConfirmDialog, new NoOpDialogClickListener()));
            deleteConfirmDialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(deleteConfirmDialog, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new task is made for each confirmation and stored on the fragment,
                    // replacing any earlier reference. The fragment.new syntax is needed because
                    // DeleteRemindTask is an inner class of the fragment.
                    fragment.deleteTask = fragment.new DeleteRemindTask(item.getInquireId(), position);
                    fragment.deleteTask.execute();
                }
            }));

            // Shown only after both buttons have their listeners, so neither button can be tapped
            // before it is wired.
            deleteConfirmDialog.show();
        }
        return false;
    }
}
