/*
 * Bottom sheet that lets the user pick one of two permission values for one slot of a chat's
 * permission string. The caller sets chat, position and title before showing. The title is applied
 * in onActivityCreated, after onCreateView has found the views. Tapping either choice writes a
 * value into the string, fires UpdateChatPerMissionOperation with the updated chat and closes the
 * sheet, while the cancel row only closes it.
 */
package vn.briveren.ott.utils.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import vn.briveren.ott.R;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.operation.chat.UpdateChatPerMissionOperation;
import vn.briveren.ott.utils.Utils;

public class PermissionSettingDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    public Chat chat;
    /**
     * Slot in the permission string that a choice rewrites; it is passed to Utils.replaceChar
     * unchanged.
     */
    public int position;
    public String title;

    public TextView mTitle;
    public TextView mOnlyAdminOwner;
    public TextView mAll;
    public TextView mCancel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.app_chat_dialog_permission_setting, container, false);
        mTitle = rootView.findViewById(R.id.dialog_permission_setting_title);
        mOnlyAdminOwner = rootView.findViewById(R.id.dialog_permission_setting_only_admin_owner);
        mAll = rootView.findViewById(R.id.dialog_permission_setting_all);
        mCancel = rootView.findViewById(R.id.dialog_permission_setting_cancel);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mTitle.setText(title);
        mOnlyAdminOwner.setOnClickListener(this);
        mAll.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    public void setChat(Chat chat) {
        this.chat = chat;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        // The cancel row matches no case, so it falls through to hide(). Every click therefore
        // closes the sheet, with or without an update.
        switch (view.getId()) {
            case R.id.dialog_permission_setting_only_admin_owner:
                updatePermissionString(position, 6);
                break;
            case R.id.dialog_permission_setting_all:
                updatePermissionString(position, 7);
                break;
        }
        hide();
    }

    /**
     * The chat is changed in place before the operation fires, so the caller's Chat object already
     * holds the new string. chat must be set before a choice is tapped.
     */
    public void updatePermissionString(int position, int value) {
        String permissionString = chat.getPermissionString();
        permissionString = Utils.replaceChar(permissionString, value, position);
        chat.setPermissionString(permissionString);
        new UpdateChatPerMissionOperation(chat).fire();
    }

    private void hide() {
        this.dismiss();
    }
}
