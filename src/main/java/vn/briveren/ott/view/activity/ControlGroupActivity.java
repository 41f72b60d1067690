/*
 * Shows a group chat's permission settings and lets the signed-in user change them. On each resume
 * it reloads the chat by id, finds the user's own member entry, fills labels and switches from the
 * chat's permission string one character at a time, then shows or locks rows by that user's role.
 * A click either opens a dialog for one index of that string or flips a switch and sends the
 * changed string through an operation. Results arrive through a subscriber registered only between
 * onStart and onStop; a conflict error replays the pending edit onto the server's chat and sends
 * again.
 */
package vn.briveren.ott.view.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.core.service.EventService;

import vn.briveren.ott.R;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.component.ViewManager;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.Member;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.operation.chat.UpdateChatPerMissionOperation;
import vn.briveren.ott.pubsub.event.UpdateChatPerMissionErrorEvent;
import vn.briveren.ott.pubsub.event.UpdateChatPerMissionEvent;
import vn.briveren.ott.pubsub.event.UpdateOwnerSuccessEvent;
import vn.briveren.ott.pubsub.subscriber.UpdateChatViewSubscriber;
import vn.briveren.ott.utils.ControlGroupUtils;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.dialog.GroupControlDialog;
import vn.briveren.ott.utils.dialog.PermissionSettingDialog;
import vn.briveren.ott.view.activity.chat.AddAdminGroupActivity;

public class ControlGroupActivity extends BaseChatToolbarActivity implements View.OnClickListener {

    public final String TAG = "ControlGroupActivity";
    /**
     * Member entry of the signed-in user in the current chat; it stays null until a member id
     * equals the profile id, and checkRole then changes nothing.
     */
    public Member roleMySelf;
    //chat db
    public Chat chat;
    public TextView tvSendMsg;
    public TextView tvEditImage;
    public TextView tvEditNameGroup;
    public TextView tvAddMember;
    public TextView tvRemoveMember;
    public TextView tvTitle;
    public TextView tvSettingMsg;
    public TextView tvJoinGroupViaLink;
    public TextView tvPinMsg;
    public ImageView imvBack;
    public RelativeLayout rlSendMsg;
    public RelativeLayout rlEditNameGroup;
    public RelativeLayout rlEditImageGroup;
    public RelativeLayout rlRemoveMember;
    public RelativeLayout rlAddMember;
    public RelativeLayout rlAddAdmin;
    public RelativeLayout rlMoveOwner;
    public RelativeLayout rlJoinGroupViaLink;
    public RelativeLayout rlShowOldMsg;
    public Switch swViewMsg;
    public Switch swJoinGroupViaLink;
    public RelativeLayout rlPinMsg;
    //view for roler
    public LinearLayout llGuideMember;
    public LinearLayout llMember;
    public ImageView imvEditName;
    public ImageView imvEditImage;
    public ImageView imvSendMsg;
    public ImageView imvAddMember;
    public ImageView imvRemoveMember;
    public ImageView imvPinMsg;
    public View view;
    /**
     * Permission string as last read in setData; it is not written back anywhere here.
     */
    public String permissionSetting = "";

    /**
     * Each holds the char read from one index of the permission string, widened to int, and is
     * only passed to ControlGroupUtils tests.
     */
    public int permissionEditName, permissionEditImage, permissionSendMSG, permissionAddMember, permissionRemoveMember, permissionJoinGroup, permissionShowHistory, permissionPinMsg;
    public int positionPerMission;
    public String ownerId;
    /**
     * Index of a change sent by this screen and not yet confirmed; -1 means none. Success events
     * reset it, and the 1007 error handler reads it to replay the change.
     */
    private int pendingPosition = -1;
    /**
     * Value written at pendingPosition; it is only meaningful while pendingPosition is 0 or more.
     */
    private int pendingValue;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_group_control;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView runs once here, after the base class setup, so every view field is bound before
        // onResume reads them.
        super.onCreate(savedInstanceState);

        initView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // setData must run before checkRole, because checkRole relies on the roleMySelf it sets.
        // Reloading on every resume also picks up changes made while this screen was in the
        // background.
        setData();
        checkRole();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribing here and unsubscribing in onStop means non-sticky events posted while the
        // screen is stopped are not delivered to it.
        EventService.getInstance().subscribe(updateChatPerMissionSubscriber);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventService.getInstance().unsubscribe(updateChatPerMissionSubscriber);
    }

    /**
     * The three handlers run on the main thread, so they may touch views and the chat field
     * directly.
     */
    public UpdateChatViewSubscriber updateChatPerMissionSubscriber = new UpdateChatViewSubscriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onUpdateChatPerMissionSetting(UpdateChatPerMissionEvent updateChatPerMissionEvent) {
            // Events without a chat are ignored, and any pending edit then stays recorded.
            if (updateChatPerMissionEvent.chat != null) {
                Log.e(TAG, "onUpdateChatPerMissionSetting ");

                // The server's chat replaces the local one, and clearing pendingPosition marks the
                // last sent change as settled.
                chat = updateChatPerMissionEvent.chat;
                pendingPosition = -1;
                // The loop stops at the first member whose id matches the profile. If none
                // matches, roleMySelf keeps its earlier value. The role-based layout is not
                // reapplied here; it is only redrawn by checkRole on the next resume.
                for (int i = 0; i < chat.getMembers().size(); i++) {
                    Log.e(TAG, " memberId " + chat.getMembers().get(i).getId() + " name " + chat.getMembers().get(i).getName() + " profile " + SessionManager.getInstance().getProfile().getId() + " role: " + chat.getMembers().get(i).getRole());
                    if (chat.getMembers().get(i).getId().equals(SessionManager.getInstance().getProfile().getId())) {
                        roleMySelf = chat.getMembers().get(i);
                        Log.e(TAG, "role  " + roleMySelf.getRole());
                        break;

                    }
                }
                // A null permission string leaves the labels and switches as they were.
                String memberPermission = chat.getPermissionString();
                if (memberPermission != null) {
                    updateView(memberPermission);
                }

            }
        }

        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onUpdateChatPerMissionErrorSetting(UpdateChatPerMissionErrorEvent updateChatPerMissionEvent) {
            int type = updateChatPerMissionEvent.typeError;
            // Code 1007 takes the chat carried by the event as the new base. If an edit is
            // pending, its value is written at the same index of that chat's string before the
            // chat is sent again. For example, after a join-by-link click, pendingPosition is 6,
            // so only index 6 of the server's string is overwritten. Codes other than 1007 and
            // 1009 are ignored.
            if (type == 1007) {
                // permission conflict: reapply the pending edit to the chat from the server and retry
                chat = updateChatPerMissionEvent.chat;
                if (pendingPosition >= 0 && chat.getPermissionString() != null) {
                    // If the server string is null, or nothing is pending, the chat is resent
                    // unchanged.
                    chat.setPermissionString(Utils.replaceChar(chat.getPermissionString(), pendingValue, pendingPosition));
                }
                updateChatPermission(updateChatPerMissionEvent.chat);
            } else if (type == 1009) {
                Toast.makeText(ControlGroupActivity.this, getString(R.string.subscription_error_server), Toast.LENGTH_LONG).show();
            }
        }

        @Override
        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public void onUpdateOwnerSuccess(UpdateOwnerSuccessEvent updateOwnerSuccessEvent) {
            Toast.makeText(ControlGroupActivity.this, getString(R.string.move_owner_success), Toast.LENGTH_LONG).show();
            EventService.getInstance().removeStickyEvent(updateOwnerSuccessEvent);
            finish();
        }
    };

    /**
     * Every clickable row and the back icon share this activity as their listener, so all clicks
     * go through onClick's id checks.
     */
    private void initView() {
        tvSendMsg = (TextView) findViewById(R.id.group_control_send_message);
        tvEditImage = (TextView) findViewById(R.id.group_control_edit_image_group);
        tvEditNameGroup = (TextView) findViewById(R.id.group_control_edit_name_group);
        tvAddMember = (TextView) findViewById(R.id.group_control_add_member);
        tvRemoveMember = (TextView) findViewById(R.id.group_control_remove_member);
        tvTitle = (TextView) findViewById(R.id.title);
        // The toolbar title comes from this screen's string resource, not from the chat.
        tvTitle.setText(R.string.group_control_title);
        llGuideMember = (LinearLayout) findViewById(R.id.group_control_ll_guide_member);
        llMember = (LinearLayout) findViewById(R.id.group_control_guide_member);
        tvSettingMsg = (TextView) findViewById(R.id.app_chat_setting_group_tv_setting_msg);
        tvJoinGroupViaLink = (TextView) findViewById(R.id.app_chat_setting_group_tv_group_via_link);
        tvPinMsg = (TextView) findViewById(R.id.group_control_pin_msg);
        swViewMsg = (Switch) findViewById(R.id.app_chat_setting_group_setting_msg);
        swJoinGroupViaLink = (Switch) findViewById(R.id.app_chat_setting_group_join_group_vial_link);
        imvBack = (ImageView) findViewById(R.id.imvBack);
        rlSendMsg = (RelativeLayout) findViewById(R.id.group_control_rl_send_message);
        rlEditNameGroup = (RelativeLayout) findViewById(R.id.group_control_rl_edit_name_group);
        rlEditImageGroup = (RelativeLayout) findViewById(R.id.group_control_rl_edit_image_group);
        rlRemoveMember = (RelativeLayout) findViewById(R.id.group_control_rl_remove_member);
        rlAddMember = (RelativeLayout) findViewById(R.id.group_control_rl_add_member);
        rlAddAdmin = (RelativeLayout) findViewById(R.id.group_control_add_admin);
        rlMoveOwner = (RelativeLayout) findViewById(R.id.group_control_move_owner);
        rlJoinGroupViaLink = (RelativeLayout) findViewById(R.id.group_control_rl_join_group_vial_link);
        rlShowOldMsg = (RelativeLayout) findViewById(R.id.group_control_setting_msg);
        rlPinMsg = (RelativeLayout) findViewById(R.id.group_control_rl_pin_message);

        imvEditName = (ImageView) findViewById(R.id.imv_edit_name);
        imvEditImage = (ImageView) findViewById(R.id.imv_edit_image);
        imvSendMsg = (ImageView) findViewById(R.id.imv_send_msg);
        imvAddMember = (ImageView) findViewById(R.id.imv_add_member);
        imvRemoveMember = (ImageView) findViewById(R.id.imv_remove_member);
        imvPinMsg = (ImageView) findViewById(R.id.imv_pin_msg);
        view = findViewById(R.id.view);

        imvBack.setOnClickListener(this);
        rlSendMsg.setOnClickListener(this);
        rlEditNameGroup.setOnClickListener(this);
        rlEditImageGroup.setOnClickListener(this);
        rlRemoveMember.setOnClickListener(this);
        rlAddMember.setOnClickListener(this);
        rlAddAdmin.setOnClickListener(this);
        rlMoveOwner.setOnClickListener(this);
        rlJoinGroupViaLink.setOnClickListener(this);
        rlShowOldMsg.setOnClickListener(this);
        rlPinMsg.setOnClickListener(this);

    }

    private void setData() {
        // Precondition: the intent carries EXTRA_CHAT_ID in its extras, and the repository returns
        // a chat with a member list for it. Otherwise the calls below fail before any view is
        // filled.
        String chatId = getIntent().getExtras().getString("EXTRA_CHAT_ID");
        // This replaces any chat object taken from an earlier event or edit.
        chat = OttRepository.getInstance().getChatDataSource().getChat(chatId);
        for (int i = 0; i < chat.getMembers().size(); i++) {
            Log.e(TAG, " memberId " + chat.getMembers().get(i).getId() + " name " + chat.getMembers().get(i).getName() + " profile " + SessionManager.getInstance().getProfile().getId() + " role: " + chat.getMembers().get(i).getRole());
            if (chat.getMembers().get(i).getId().equals(SessionManager.getInstance().getProfile().getId())) {
                roleMySelf = chat.getMembers().get(i);
                Log.e(TAG, "role  " + roleMySelf.getRole());
                break;

            }
        }
        permissionSetting = chat.getPermissionString();
        if (permissionSetting != null) {
            updateView(permissionSetting);
        }
    }

    /**
     * Owner, admin and everyone else get three separate layouts. A null roleMySelf leaves the
     * views in whatever state they already had.
     */
    private void checkRole() {
        if (roleMySelf != null) {
            Log.e(TAG, " role  " + roleMySelf.getRole());
            if (roleMySelf.getRole() == Member.Role.ROLE_OWNER) {
                viewAdminOwner();
            } else if (roleMySelf.getRole() == Member.Role.ROLE_ADMIN) {
                viewAdmin();
            } else {
                viewMember();
            }
        }
    }

    /**
     * The dialog receives the same chat instance this screen holds, plus the string index of the
     * setting it concerns (0 to 4 or 7 from onClick).
     */
    private void showDialogPerMission(String title, int position) {
        PermissionSettingDialog purchaseDialog = new PermissionSettingDialog();
        purchaseDialog.setChat(chat);
        purchaseDialog.setTitle(title);
        purchaseDialog.setPosition(position);
        // The fragment manager owns the dialog once shown; no reference to it is kept here.
        purchaseDialog.show(getSupportFragmentManager(), "buttom_dialog");
    }

    /**
     * Only the chat id is passed, not the chat. Success is reported through the sticky
     * UpdateOwnerSuccessEvent handled above.
     */
    private void showDialogMoveOwner() {
        GroupControlDialog groupControlDialog = new GroupControlDialog();
        groupControlDialog.setMessage(getString(R.string.message_move_owner_guide));
        groupControlDialog.setChatId(chat.getId());
        groupControlDialog.show(getSupportFragmentManager(), "buttom_dialog");
    }

    /**
     * Firing the operation returns nothing here. Its outcome comes back as
     * UpdateChatPerMissionEvent or UpdateChatPerMissionErrorEvent to the subscriber.
     */
    private void updateChatPermission(Chat chat) {
        UpdateChatPerMissionOperation updateChatPerMissionOperation = new UpdateChatPerMissionOperation(chat);
        updateChatPerMissionOperation.fire();
    }

    /**
     * The index and value are recorded before anything is sent, so a 1007 conflict can replay
     * them. The local chat's string is changed in place before the server confirms, and the same
     * chat is then sent.
     */
    private void updateChatPermission(int position, int permissionValue) {
        pendingPosition = position;
        pendingValue = permissionValue;
        // Uses the string that Utils.replaceChar returns for this value and index.
        String permission = Utils.replaceChar(chat.getPermissionString(), permissionValue, position);
        chat.setPermissionString(permission);
        updateChatPermission(chat);
    }

    /**
     * Index layout read here: 0 edit name, 1 edit image, 2 send message, 3 add member, 4 remove
     * member, 5 history visibility, 6 join by link, and 7 pin message when present. Indexes 0 to 6
     * are read unconditionally, so the string must have at least seven characters. A character
     * that matches neither test for a setting leaves that row's text unchanged.
     */
    private void updateView(String memberPermission) {
        Log.e(TAG, "updateView: " + memberPermission);
        permissionEditName = memberPermission.charAt(0);
        if (ControlGroupUtils.isAllowedEveryOne(permissionEditName)) {
            tvEditNameGroup.setText(R.string.everyone);
        } else if (ControlGroupUtils.isAllowedOwnerAndAdmin(permissionEditName)) {
            tvEditNameGroup.setText(R.string.only_owner_admin);
        }

        permissionEditImage = memberPermission.charAt(1);
        if (ControlGroupUtils.isAllowedEveryOne(permissionEditImage)) {
            tvEditImage.setText(R.string.everyone);
        } else if (ControlGroupUtils.isAllowedOwnerAndAdmin(permissionEditImage)) {
            tvEditImage.setText(R.string.only_owner_admin);
        }

        permissionSendMSG = memberPermission.charAt(2);
        if (ControlGroupUtils.isAllowedEveryOne(permissionSendMSG)) {
            tvSendMsg.setText(R.string.everyone);
        } else if (ControlGroupUtils.isAllowedOwnerAndAdmin(permissionSendMSG)) {
            tvSendMsg.setText(R.string.only_owner_admin);
        }

        permissionAddMember = memberPermission.charAt(3);
        if (ControlGroupUtils.isAllowedEveryOne(permissionAddMember)) {
            tvAddMember.setText(R.string.everyone);
        } else if (ControlGroupUtils.isAllowedOwnerAndAdmin(permissionAddMember)) {
            tvAddMember.setText(R.string.only_owner_admin);
        }


        permissionRemoveMember = memberPermission.charAt(4);
        if (ControlGroupUtils.isAllowedEveryOne(permissionRemoveMember)) {
            tvRemoveMember.setText(R.string.everyone);
        } else if (ControlGroupUtils.isAllowedOwnerAndAdmin(permissionRemoveMember)) {
            tvRemoveMember.setText(R.string.only_owner_admin);
        }

        // Index 6 is read before index 5; the two are independent, so the order does not affect
        // the result.
        permissionJoinGroup = memberPermission.charAt(6);
        Log.e(TAG, "permissionJoinGroup  " + permissionJoinGroup);
        if (ControlGroupUtils.isEnableJoinGroupViaLink(permissionJoinGroup)) {
            // The switch and the text are both set, because the role layouts show only one of
            // them: admins and owners see the switch, members see the text.
            swJoinGroupViaLink.setChecked(true);
            tvJoinGroupViaLink.setText(R.string.setting_ott_on);
        } else if (ControlGroupUtils.isDisableJoinGroupViaLink(permissionJoinGroup)) {
            swJoinGroupViaLink.setChecked(false);
            tvJoinGroupViaLink.setText(R.string.off);
        }

        permissionShowHistory = memberPermission.charAt(5);
        Log.e(TAG, "permissionShowHistory  " + permissionShowHistory);
        if (ControlGroupUtils.isEnableVisibleHistoryMessage(permissionShowHistory)) {
            swViewMsg.setChecked(true);
            tvSettingMsg.setText(getString(R.string.setting_ott_on));
        } else if (ControlGroupUtils.isDisableVisibleHistoryMessage(permissionShowHistory)) {
            swViewMsg.setChecked(false);
            tvSettingMsg.setText(getString(R.string.off));
        }

        // A seven-character string has no pin setting, so the pin row is hidden. Nothing in this
        // method makes it visible again if a later, longer string arrives.
        if (7 < memberPermission.length()) {
            permissionPinMsg = memberPermission.charAt(7);
            if (ControlGroupUtils.isAllowedEveryOne(permissionPinMsg)) {
                tvPinMsg.setText(R.string.everyone);
            } else if (ControlGroupUtils.isAllowedOwnerAndAdmin(permissionPinMsg)) {
                tvPinMsg.setText(R.string.only_owner_admin);
            }
        } else {
            rlPinMsg.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike viewMember, this does not change the visibility of the separator held in view.
     */
    private void viewAdmin() {
        rlEditNameGroup.setClickable(true);
        llGuideMember.setVisibility(View.GONE);
        llMember.setVisibility(View.VISIBLE);
        swViewMsg.setVisibility(View.VISIBLE);
        swJoinGroupViaLink.setVisibility(View.VISIBLE);
        tvJoinGroupViaLink.setVisibility(View.GONE);
        tvSettingMsg.setVisibility(View.GONE);
        rlJoinGroupViaLink.setClickable(true);
        rlShowOldMsg.setClickable(true);
        // Admins cannot open the add-admin or move-owner rows; both are hidden.
        rlAddAdmin.setVisibility(View.GONE);
        rlMoveOwner.setVisibility(View.GONE);
        rlEditNameGroup.setClickable(true);
        imvEditName.setVisibility(View.VISIBLE);
        rlEditImageGroup.setClickable(true);
        imvEditImage.setVisibility(View.VISIBLE);
        rlSendMsg.setClickable(true);
        imvSendMsg.setVisibility(View.VISIBLE);
        rlAddMember.setClickable(true);
        imvAddMember.setVisibility(View.VISIBLE);
        rlRemoveMember.setClickable(true);
        imvRemoveMember.setVisibility(View.VISIBLE);
        rlPinMsg.setClickable(true);
        imvPinMsg.setVisibility(View.VISIBLE);
    }

    /**
     * Same unlocking as viewAdmin, except that rlAddAdmin and rlMoveOwner are not touched, so they
     * keep the layout's or an earlier call's visibility.
     */
    private void viewAdminOwner() {
        rlEditNameGroup.setClickable(true);
        llGuideMember.setVisibility(View.GONE);
        llMember.setVisibility(View.VISIBLE);
        swViewMsg.setVisibility(View.VISIBLE);
        swJoinGroupViaLink.setVisibility(View.VISIBLE);
        tvJoinGroupViaLink.setVisibility(View.GONE);
        tvSettingMsg.setVisibility(View.GONE);
        rlJoinGroupViaLink.setClickable(true);
        rlShowOldMsg.setClickable(true);
        rlEditNameGroup.setClickable(true);
        imvEditName.setVisibility(View.VISIBLE);
        rlEditImageGroup.setClickable(true);
        imvEditImage.setVisibility(View.VISIBLE);
        rlSendMsg.setClickable(true);
        imvSendMsg.setVisibility(View.VISIBLE);
        rlAddMember.setClickable(true);
        imvAddMember.setVisibility(View.VISIBLE);
        rlRemoveMember.setClickable(true);
        imvRemoveMember.setVisibility(View.VISIBLE);
        rlPinMsg.setClickable(true);
        imvPinMsg.setVisibility(View.VISIBLE);
    }

    /**
     * Members see text instead of switches, with every edit row made unclickable and its edit icon
     * removed. These calls do not stop the click listeners set in initView if a click still
     * reaches a row.
     */
    private void viewMember() {
        llGuideMember.setVisibility(View.VISIBLE);
        rlAddAdmin.setVisibility(View.GONE);
        rlMoveOwner.setVisibility(View.GONE);
        swViewMsg.setVisibility(View.GONE);
        swJoinGroupViaLink.setVisibility(View.GONE);
        tvJoinGroupViaLink.setVisibility(View.VISIBLE);
        tvSettingMsg.setVisibility(View.VISIBLE);
        view.setVisibility(View.GONE);


        rlJoinGroupViaLink.setClickable(false);
        rlShowOldMsg.setClickable(false);
        rlEditNameGroup.setClickable(false);
        imvEditName.setVisibility(View.GONE);
        rlEditImageGroup.setClickable(false);
        imvEditImage.setVisibility(View.GONE);
        rlSendMsg.setClickable(false);
        imvSendMsg.setVisibility(View.GONE);
        rlAddMember.setClickable(false);
        imvAddMember.setVisibility(View.GONE);
        rlRemoveMember.setClickable(false);
        imvRemoveMember.setVisibility(View.GONE);
        rlPinMsg.setClickable(false);
        imvPinMsg.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.group_control_rl_edit_image_group) {
            // The index passed to the dialog must match the index updateView reads for the same
            // setting, e.g. edit image is 1 in both places.
            positionPerMission = 1;
            showDialogPerMission(getString(R.string.permissin_edit_image), 1);
        } else if (v.getId() == R.id.group_control_rl_edit_name_group) {
            positionPerMission = 0;
            showDialogPerMission(getString(R.string.permission_edit_name), 0);
        } else if (v.getId() == R.id.group_control_rl_send_message) {
            positionPerMission = 2;
            showDialogPerMission(getString(R.string.permission_send_msg), 2);
        } else if (v.getId() == R.id.group_control_rl_remove_member) {
            positionPerMission = 4;
            showDialogPerMission(getString(R.string.group_control_remove_member), 4);
        } else if (v.getId() == R.id.group_control_rl_add_member) {
            positionPerMission = 3;
            showDialogPerMission(getString(R.string.group_control_add_member), 3);
        } else if (v.getId() == R.id.imvBack) {
            finish();
        } else if (v.getId() == R.id.group_control_rl_join_group_vial_link) {
            // The value is chosen from the switch's state before it is toggled. For example, if
            // the switch is on, the disable value is sent for index 6 and the switch shows off at
            // once. The text label only changes when updateView runs again.
            int join = (swJoinGroupViaLink.isChecked() ?
                    Chat.ChatNewMemberPermissionValue.NMP_DISABLE_JOIN_BY_LINK
                    : Chat.ChatNewMemberPermissionValue.NMP_ENABLE_JOIN_BY_LINK).getValue();
            int position = 6;
            // Toggling before the server replies gives immediate feedback. A later success event
            // redraws the switch from the server's string, whatever the local state.
            swJoinGroupViaLink.toggle();
            updateChatPermission(position, join);
        } else if (v.getId() == R.id.group_control_setting_msg) {
            // Works the same way as the join switch, but for index 5: a checked switch sends the
            // hidden-history value and then unchecks.
            int veiw = (swViewMsg.isChecked() ?
                    Chat.ChatNewMemberPermissionValue.NMP_HIDDEN_HISTORY
                    : Chat.ChatNewMemberPermissionValue.NMP_VISIBLE_HISTORY).getValue();
            int position = 5;
            swViewMsg.toggle();
            updateChatPermission(position, veiw);
        } else if (v.getId() == R.id.group_control_add_admin) {
            // The chat is not passed along here; the page is opened by class alone.
            ViewManager.getInstance().showPage(AddAdminGroupActivity.class);
        } else if (v.getId() == R.id.group_control_move_owner) {
            showDialogMoveOwner();
        } else if (v.getId() == R.id.group_control_rl_pin_message) {
            // Index 7 exists only when the permission string has eight characters. Otherwise
            // updateView has hidden this row.
            positionPerMission = 7;
            showDialogPerMission(getString(R.string.group_control_pin_msg), 7);
        }
    }
}
