package app.remind.list;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;

import app.dialog.ConfirmDialog2;
import app.dialog.ConfirmDialog2.ActionClickListener;
import app.dialog.ConfirmDialog2.ConfirmCancelListener;
import app.callback.ActionCallback;
import app.res2.AppResources;

/**
 * Handles clicks on swipe-menu items, currently only the delete ("Xóa") action
 * which opens a confirm dialog and, on confirmation, starts a {@code DeleteRemindTask}.
 */
public class SwipeMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {

    public final RemindListFragment fragment;

    public SwipeMenuItemClickListener(RemindListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Handles a swipe-menu item click. Always returns {@code false}.
     */
    @Override
    public boolean onMenuItemClick(int position, com.baoyz.swipemenulistview.SwipeMenu menu, int index) {
        // The item is read by row position before the dialog opens. DeleteRemindTask gets its
        // inquire id and removes the row with that id after a successful delete.
        final RemindItem item = fragment.remindItems.get(position);
        switch (index) {
            case 0:
                // delete
                ConfirmDialog2 dialog = new ConfirmDialog2(fragment.getContext());
                dialog.setTitle(fragment.getContext().getString(AppResources.StringIds.error_dialog_title));
                dialog.setMessage("Bạn chắc chắn muốn xoá nhắc nợ cho hoá đơn này?");
                dialog.setPositiveButtonText(fragment.getContext().getString(AppResources.StringIds.dialog_ok_button));
                dialog.positiveButton.setOnClickListener(new ActionClickListener(dialog, new ActionCallback() {
                    @Override public void onAction() {
                        // Runs only when the user confirms. The task is kept on the fragment and
                        // cleared again when its result arrives.
                        fragment.deleteTask = fragment.new DeleteRemindTask(item.getInquireId(), position);
                        fragment.deleteTask.execute();
                    }
                }));
                if (dialog.negativeButton != null) {
                    dialog.negativeButton.setText("Hủy");
                }
                dialog.negativeButton.setOnClickListener(new ConfirmCancelListener(dialog, new NoOpCallbackD()));
                dialog.show();
                break;
        }

        return false;
    }
}
