/*
 * Shows the settings screen for the current group chat: a header of group details and switches
 * above a list of the group's other members. Group data and the member array come from
 * ChatManager's current chat, and server requests such as listing, removing, muting, renaming and
 * leaving are fired as operations. Replies come back as events to the subscriber fields, which
 * rebuild memberList and the header through updateMemberList or updateGroup. The order of calls
 * matters: onCreateView inflates the header and adapter, onActivityCreated fills them and wires
 * the listeners, onStart registers the subscribers, and onResume rebuilds the list, fetching it
 * when it is empty. A server action started from a dialog shows a progress dialog whose cancel
 * stops that operation.
 */
package vn.briveren.ott.view.fragment.chat;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.core.service.EventService;
import app.connection.ConnectionManager;
import app.download.AvatarUtils;
import app.download.ContextHolder;
import app.list.FilterableItemAdapter;

import java.util.ArrayList;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.AppPrefManager;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.component.ViewManager;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.Member;
import vn.briveren.ott.model.MemberAction;
import vn.briveren.ott.model.MemberList;
import vn.briveren.ott.model.Profile;
import vn.briveren.ott.model.message.MessageList;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.operation.chat.GetListMembersOperation;
import vn.briveren.ott.operation.chat.LeaveChatOperation;
import vn.briveren.ott.operation.chat.MuteChatOperation;
import vn.briveren.ott.operation.chat.PrivateChatOperation;
import vn.briveren.ott.operation.chat.RemoveMemberOperation;
import vn.briveren.ott.operation.chat.UpdateGroupOperation;
import vn.briveren.ott.operation.chat.UpdateMemberOperation;
import vn.briveren.ott.pubsub.event.DisConnectedEvent;
import vn.briveren.ott.pubsub.event.GetListReportContentEvent;
import vn.briveren.ott.pubsub.event.LinkJoinGroupEvent;
import vn.briveren.ott.pubsub.event.OtherReportEvent;
import vn.briveren.ott.pubsub.event.PrivateChatEvent;
import vn.briveren.ott.pubsub.event.UpdateAddMemberViewEvent;
import vn.briveren.ott.pubsub.event.UpdateAvatarSuccessEvent;
import vn.briveren.ott.pubsub.event.UpdateChatPerMissionErrorEvent;
import vn.briveren.ott.pubsub.event.UpdateInfoGroupEvent;
import vn.briveren.ott.pubsub.event.UpdateLeaveGroupViewEvent;
import vn.briveren.ott.pubsub.event.UpdateMemberListViewEvent;
import vn.briveren.ott.pubsub.event.UpdateMemberPermissionEvent;
import vn.briveren.ott.pubsub.event.UpdateMuteStateEvent;
import vn.briveren.ott.pubsub.event.UpdateRemoveMemberEvent;
import vn.briveren.ott.pubsub.subscriber.GetListReportContentSubscriber;
import vn.briveren.ott.pubsub.subscriber.OtherReasonReportSubscriber;
import vn.briveren.ott.pubsub.subscriber.PrivateChatSubscriber;
import vn.briveren.ott.pubsub.subscriber.UpdateChatViewSubscriber;
import vn.briveren.ott.pubsub.subscriber.UpdateMemberSubscriber;
import vn.briveren.ott.pubsub.subscriber.UpdateMuteStateSubscriber;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.dialog.AskConfirmDialog;
import vn.briveren.ott.utils.dialog.AskPasswordDialog;
import vn.briveren.ott.utils.dialog.GroupControlDialog;
import vn.briveren.ott.utils.dialog.OnConfirmDialogAction;
import vn.briveren.ott.utils.dialog.OnEditDialogAction;
import vn.briveren.ott.utils.dialog.OtherReportDialog;
import vn.briveren.ott.utils.dialog.ReportDialog;
import vn.briveren.ott.utils.widget.WalaImageView;
import vn.briveren.ott.view.MediaStoreActivity;
import vn.briveren.ott.view.activity.AddMemberActivity;
import vn.briveren.ott.view.activity.ControlGroupActivity;
import vn.briveren.ott.view.activity.SearchActivity;
import vn.briveren.ott.view.activity.chat.ChatWallpaperActivity;
import vn.briveren.ott.view.activity.chat.LinkJoinGroupActivity;
import vn.briveren.ott.view.activity.contact.ContactDetailActivity;
import vn.briveren.ott.view.activity.setting.GalleryActivity;
import vn.briveren.ott.view.activity.setting.SettingPrivateChatActivity;

/**
 * A single onClick serves every header row and tells them apart by view id; the avatar, add-member
 * and list listeners are separate anonymous classes set in onActivityCreated.
 */
public class GroupChatSettingFragment extends BaseChatActionFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    final public static String TAG = "GroupChatSetting";

    public final int AVATAR_CAMERA = 11;
    /**
     * Request code passed to ViewManager.showPageForResult when GalleryActivity is opened to pick
     * a new group avatar.
     */
    public final int AVATAR_GALLERY = 21;
    /**
     * Request code for the storage permission request in changeAvatarGroup;
     * onRequestPermissionsResult matches it to open the gallery.
     */
    public final int REQUEST_AVATAR_PHOTO_PERMISSION = 25;
    /**
     * Keeps the screen in step with group changes. Added or removed members trigger a fresh server
     * fetch instead of a local edit to memberList, and a member-list event rebuilds from the chat
     * held by ChatManager.
     */
    public final UpdateChatViewSubscriber updateChatViewSubscriber = new UpdateChatViewSubscriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onUpdateChangeNameGroup(UpdateInfoGroupEvent event) {
            // A rename or avatar change re-reads both name and avatar from ChatManager's current
            // chat and does not use the event's contents.
            updateGroup();
        }

        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onUpdateChatPerMissionErrorSetting(UpdateChatPerMissionErrorEvent event) {
        }

        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onUpdateLeaveGroup(UpdateLeaveGroupViewEvent event) {
        }

        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onUpdateAddMember(UpdateAddMemberViewEvent event) {
            // Re-fetches the whole member list instead of inserting the new members into
            // memberList.
            listMembers();
        }

        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onUpdateRemoveMember(UpdateRemoveMemberEvent event) {
            // As with additions, a removal is handled by re-fetching the list rather than deleting
            // the entry locally.
            listMembers();
        }

        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onUpdateListMember(UpdateMemberListViewEvent event) {
            // Rebuilds from the members already stored on the current chat; no server request is
            // made here.
            updateMemberList();
        }

        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onUpdateAvatarSuccess(UpdateAvatarSuccessEvent event) {
            Toast.makeText(getActivity(), getString(R.string.chat_setting_change_avatar_success), Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * The snackbar text follows the state carried in the event, locked or unlocked, and not the
     * privacy switch.
     */
    public final PrivateChatSubscriber privateChatSubscriber = new PrivateChatSubscriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onUpdatePrivateChat(PrivateChatEvent event) {
            if (event.isPrivateChat()) {
                showSnackBar(R.string.private_chat_lock);

            } else {
                showSnackBar(R.string.private_chat_unlock);
            }
        }
    };
    public final UpdateMuteStateSubscriber updateMuteStateSubscriber = new UpdateMuteStateSubscriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void handleMuteState(UpdateMuteStateEvent event) {
            // A null switch means the event arrived before onCreateView looked the switch up, so
            // nothing is flipped.
            if (event == null || mConversationNoticeCheck == null) {
                return;
            }
            // The switch is flipped, not set from the event. It starts as the opposite of
            // isMuteChat in onCreateView, so each mute event moves it by one step, and checked
            // means notifications are on.
            mConversationNoticeCheck.toggle();
            if (mConversationNoticeCheck.isChecked()) {
                ContextHolder.showToast(getActivity(), R.string.notification_on);
            } else {
                ContextHolder.showToast(getActivity(), R.string.notification_off);
            }
        }
    };
    public final UpdateMemberSubscriber updateMemberSubscriber = new UpdateMemberSubscriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void updateMemberSubscriber(UpdateMemberPermissionEvent event) {
            Log.e(TAG, "updateMemberSubscriber: ");
            updateMemberList();
        }
    };
    /**
     * Each received list of report reasons replaces the previous one.
     */
    public final GetListReportContentSubscriber getListReportContentSubscriber = new GetListReportContentSubscriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onGetListReportContent(GetListReportContentEvent event) {
            // A null list leaves the earlier reasons in place; clear followed by addAll keeps the
            // same ArrayList object that the report row hands to ReportDialog.
            if (event.getReportContentList() != null) {
                Log.e(TAG, "onGetListReportContent: " + event.getReportContentList().size());

                listReportContent.clear();
                listReportContent.addAll(event.getReportContentList());
            }
        }
    };
    public final OtherReasonReportSubscriber otherReasonReportSubscriber = new OtherReasonReportSubscriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onOtherReasonReport(OtherReportEvent event) {
            // Depends on reportDialog having been created by a click on the report row, since this
            // dismisses that instance before opening the free-text dialog.
            reportDialog.dismiss();
            OtherReportDialog otherReportDialog = new OtherReportDialog();
            // The report id is passed as its decimal string form.
            otherReportDialog.setReportId(String.valueOf(event.getReportId()));
            otherReportDialog.show(getActivity().getSupportFragmentManager(), "buttom_dialog");
        }
    };
    /**
     * Created in onCreateView over memberList; its notifyDataSetChanged sorts the list by role
     * before redrawing.
     */
    public MemberAdapter mAdapter;
    /**
     * Holds every group member except the current user, who is shown in the header row instead;
     * updateMemberList clears and refills it.
     */
    public final MemberList memberList = new MemberList();
    public ListView mListView;
    public View emptyView;
    public View headerView;

    public RelativeLayout mUserInfomation;
    public WalaImageView mAvatar;
    public TextView tvName;

    public RelativeLayout mAddMember;
    public TextView mGroupMemberTitle;

    public RelativeLayout mConversationPrivacy;
    public Switch mConversationPrivacyCheck;

    public RelativeLayout mWallpaper;
    public WalaImageView mWallpaperPreview;

    public RelativeLayout mSpeakerOn;
    public Switch mSpeakerOnCheck;

    public RelativeLayout mConversationNotice;
    public Switch mConversationNoticeCheck;

    public RelativeLayout rlName;
    public RelativeLayout rlEditName;
    public TextView tvEditNameDone;
    public EditText edtName;
    public ImageView imvEditGroupName;
    public RelativeLayout mLeaveGroup;
    /**
     * The operation fields let each progress dialog's cancel listener stop the operation that was
     * most recently fired for that action.
     */
    public LeaveChatOperation leaveChatOperation = null;
    public UpdateGroupOperation updateGroupOperation = null;
    public PrivateChatOperation privateChatOperation = null;
    public RemoveMemberOperation removeMemberOperation = null;
    /**
     * Labels for the avatar source choice, camera then gallery, filled in onCreateView once string
     * resources are reachable.
     */
    public CharSequence[] values = null;
    public RelativeLayout rlJoinViaLink;
    public RelativeLayout rlGroupControl;
    public AlertDialog mAlertDialog;
    public RelativeLayout rlMediaStore;
    public RelativeLayout mReport;
    public ReportDialog reportDialog;
    /**
     * Report reasons received from the server; it stays empty until a GetListReportContentEvent
     * with a non-null list arrives.
     */
    public ArrayList<CommModel.ReportContent> listReportContent = new ArrayList<>();
    /**
     * The current user's own entry from the chat's member array, set by updateMemberList. A null
     * value or ROLE_UNKNOWN changes which permission paths the click handlers take.
     */
    public Member roleMySelf;
    /**
     * The member last long-pressed; the popup menu's remove and remove-admin actions read it after
     * the menu closes.
     */
    public Member choosingMember;
    public ImageView imvSearchMember;

    /**
     * Fires a member list request as soon as the fragment object is built, provided ChatManager
     * already has a current chat; listMembers returns quietly otherwise.
     */
    public GroupChatSettingFragment() {
        listMembers();

    }

    public static GroupChatSettingFragment newInstance() {
        GroupChatSettingFragment fragment = new GroupChatSettingFragment();

        return fragment;
    }


    /**
     * Fills one recycled member row. The holder is cached in the view's tag, so the findViewById
     * calls run only the first time a given view is bound.
     */
    private void binding(View view, int position, Member chatMember, final Context context) {
        FriendViewHolder viewHolder = (FriendViewHolder) view.getTag();
        if (viewHolder == null) {
            viewHolder = new FriendViewHolder();
            view.setTag(viewHolder);
            viewHolder.mMemberAvatar = (WalaImageView) view.findViewById(R.id.app_chat_member_avatar);
            viewHolder.mMemberName = (TextView) view.findViewById(R.id.app_chat_member_name);
            viewHolder.mMemberState = (TextView) view.findViewById(R.id.app_chat_member_state);
            viewHolder.statusOnline = (ImageView) view.findViewById(R.id.online);
            viewHolder.statusOffline = (ImageView) view.findViewById(R.id.offline);
        }
        // Stores the adapter position on the holder each time, because a recycled view may now
        // show a different member.
        viewHolder.position = position;

        // Avatar fallback: a stored avatar URI wins, then initials from the name, then a plain
        // avatar from the phone number, and only when name and number are both empty the default
        // drawable. For example, no avatar, empty name and tel "0901" gives the simple tel avatar.
        if (TextUtils.isEmpty(chatMember.getAvatar())) {
            if (!TextUtils.isEmpty(chatMember.getName())) {
                viewHolder.mMemberAvatar.setImageDrawable(AvatarUtils.createInitialsAvatar(chatMember.getName()));
            } else if (TextUtils.isEmpty(chatMember.getTel())) {
                // Builds a "res" scheme URI from the drawable's resource id so the default image
                // goes through the same setImageURI path as a real avatar.
                Uri uri = new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.ic_ott_avatar_default)).build();
                viewHolder.mMemberAvatar.setImageURI(uri);
            } else {
                viewHolder.mMemberAvatar.setImageDrawable(AvatarUtils.createSimpleAvatar(chatMember.getTel()));
            }
        } else {
            viewHolder.mMemberAvatar.setImageURI(chatMember.getAvatar());
        }

        String name = "";
        // Admins are checked first, then owners, then the current user. Admin and owner names are
        // cut by getNameLimitedLength with a limit of 12 and the suffix "..." before being put
        // into their label format.
        if (Member.Role.ROLE_ADMIN == chatMember.getRole()) {
            name = MessageList.getNameLimitedLength(12, chatMember.getName(), "...");
            name = getString(R.string.admin_name_format, name);
            viewHolder.mMemberName.setText(name);
        } else if (Member.Role.ROLE_OWNER == chatMember.getRole()) {
            name = MessageList.getNameLimitedLength(12, chatMember.getName(), "...");
            name = getString(R.string.owner_name_format, name);
            viewHolder.mMemberName.setText(name);
        } else if (SessionManager.getInstance().getProfile().getId().equals(chatMember.getId())) {
            name = chatMember.getName();
            name = getString(R.string.group_setting_me, name);
            viewHolder.mMemberName.setText(name);
        } else {
            name = chatMember.getName();
            viewHolder.mMemberName.setText(name);
        }

        // The online or last-seen state comes from the member's lastSeen value only.
        setStatus(context, viewHolder, chatMember.getLastSeen());
    }

    /**
     * Fills the header's own-user row from the session Profile rather than from the member entry.
     * It requires roleMySelf to be non-null, which holds because updateMemberList calls it right
     * after assigning that field.
     */
    private void bindingMe(View view) {
        WalaImageView mMemberAvatar = (WalaImageView) view.findViewById(R.id.app_chat_member_avatar);
        TextView mMemberName = (TextView) view.findViewById(R.id.app_chat_member_name);
        TextView mState = (TextView) view.findViewById(R.id.app_chat_member_state);

        ImageView statusOnline = (ImageView) view.findViewById(R.id.online);
        ImageView statusOffline = (ImageView) view.findViewById(R.id.offline);
        Profile profile = SessionManager.getInstance().getProfile();
        if (TextUtils.isEmpty(profile.getAvatar())) {
            if (!TextUtils.isEmpty(profile.getName())) {
                mMemberAvatar.setImageDrawable(AvatarUtils.createInitialsAvatar(profile.getName()));
            } else {
                Uri uri = new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.ic_ott_avatar_default)).build();
                mMemberAvatar.setImageURI(uri);
            }

        } else {
            mMemberAvatar.setImageURI(profile.getAvatar());
        }

        String name = "";
        String stateFormat = "";
        // Owner and admin labels limit the name to 6 characters because the role text takes room;
        // the plain label allows 16. Without a name the description is used, then the raw phone
        // number, and when all three are empty the name text is left unchanged.
        if (roleMySelf.getRole() == Member.Role.ROLE_OWNER) {
            name = MessageList.getNameLimitedLength(6, profile.getName(), "...");
            stateFormat = String.format(getString(R.string.group_setting_me_owner), name);
            mMemberName.setText(stateFormat);
        } else if (roleMySelf.getRole() == Member.Role.ROLE_ADMIN) {
            name = MessageList.getNameLimitedLength(6, profile.getName(), "...");
            stateFormat = String.format(getString(R.string.group_setting_me_admin), name);
            mMemberName.setText(stateFormat);
        } else if (profile.getName() != null && !profile.getName().isEmpty()) {
            name = MessageList.getNameLimitedLength(16, profile.getName(), "...");
            stateFormat = String.format(getString(R.string.group_setting_me), name);
            mMemberName.setText(stateFormat);
        } else if (profile.getDescription() != null && !profile.getDescription().isEmpty()) {
            name = MessageList.getNameLimitedLength(16, profile.getDescription(), "...");
            stateFormat = String.format(getString(R.string.group_setting_me), name);
            mMemberName.setText(stateFormat);
        } else if (profile.getTel() != null && !profile.getTel().isEmpty()) {
            stateFormat = String.format(getString(R.string.group_setting_me), profile.getTel());
            mMemberName.setText(stateFormat);
        }

        // The current user is always shown online on this screen, whatever their stored last-seen
        // time.
        mState.setText(R.string.online);
        statusOnline.setVisibility(View.VISIBLE);
        statusOffline.setVisibility(View.GONE);

    }

    /**
     * Utils.checkOnline decides from lastSeen. An offline member whose Utils.lastActiveTime string
     * is empty has the state text hidden but still shows the offline icon.
     */
    private void setStatus(Context context, FriendViewHolder viewHolder, long lastSeen) {
        //handle status
        boolean isOnline = Utils.checkOnline(lastSeen);
        if (isOnline) {
            viewHolder.mMemberState.setText(R.string.online);
            viewHolder.statusOnline.setVisibility(View.VISIBLE);
            viewHolder.statusOffline.setVisibility(View.GONE);
            viewHolder.mMemberState.setVisibility(View.VISIBLE);
        } else {
            String lastTime = Utils.lastActiveTime(context, lastSeen);
            if (lastTime.isEmpty()) {
                viewHolder.mMemberState.setVisibility(View.GONE);
            } else {
                viewHolder.mMemberState.setVisibility(View.VISIBLE);
                viewHolder.mMemberState.setText(lastTime);
            }
            viewHolder.statusOffline.setVisibility(View.VISIBLE);
            viewHolder.statusOnline.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds memberList and the header from ChatManager's current chat, then sets whether the
     * group-control and join-link rows are visible. It needs headerView, mAdapter and both rows
     * from onCreateView, so it must not run before the view exists.
     */
    private void updateMemberList() {
        // Without a current chat the list and rows keep whatever they last showed.
        if (ChatManager.getInstance().getChat() == null) {
            Utils.logChat("GroupChatSetting updateMemberList ChatManager.getInstance().getChat() is null");
            AppLog.tagApp().e("GroupChatSetting updateMemberList getChat() is null ");
            return;
        }
        // Clearing first is what makes members who have left disappear; the loop below only
        // inserts or updates.
        memberList.clearData();
        ArrayList<Member> memberArrayList = ChatManager.getInstance().getChat().getMembers();
        if (null != memberArrayList && memberArrayList.size() > 0) {
            for (Member item : memberArrayList) {
                // The current user goes to roleMySelf and the header row, never into memberList.
                // roleMySelf is not reset before the loop, so it keeps its last value when the
                // user is not found among the members.
                if (item.getId().equals(SessionManager.getInstance().getProfile().getId())) {
                    roleMySelf = item;
                    Log.e(TAG, "role " + " " + roleMySelf.getRole());
                    bindingMe(headerView);
                } else {
                    // Inserts without firing the list's own change event; the single
                    // mAdapter.refresh below redraws once after the whole batch.
                    memberList.insertOrUpdateWithoutEvent(item);
                }
            }
            // Sorts only when members were present; an empty or null member array leaves
            // memberList empty and unsorted.
            memberList.sortViaRole();
        }
        mAdapter.refresh();
        // Group control is hidden for a missing, null or unknown role, or when the chat's
        // permission string is empty. For example, a ROLE_MEMBER user with permission string ""
        // does not see the row.
        if (roleMySelf == null || roleMySelf.getRole() == null || roleMySelf.getRole() == Member.Role.ROLE_UNKNOWN || ChatManager.getInstance().getChat().getPermissionString().isEmpty()) {
            rlGroupControl.setVisibility(View.GONE);
        } else {
            rlGroupControl.setVisibility(View.VISIBLE);
        }
        // The join-via-link row shows only when the chat carries a non-empty join link.
        if (ChatManager.getInstance().getChat().getLinkJoinGroup() == null || ChatManager.getInstance().getChat().getLinkJoinGroup().isEmpty()) {
            rlJoinViaLink.setVisibility(View.GONE);
        } else {
            rlJoinViaLink.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fires the server request for the current chat's members; the list arrives later through
     * events, not as a return value.
     */
    private void listMembers() {
        Utils.logCall("GroupChatSetting listMembers");
        if (ChatManager.getInstance().getChat() == null) {
            return;
        }
        GetListMembersOperation operation = new GetListMembersOperation(ChatManager.getInstance().getChat().getId());
        operation.fire();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with container for layout parameters but not attached, as Fragment.onCreateView
        // expects.
        View view = inflater.inflate(R.layout.app_chat_setting, container, false);

        mListView = (ListView) view.findViewById(R.id.app_chat_setting_member_list);
        emptyView = view.findViewById(R.id.empty_view);

        // The header scrolls as part of the member list. It occupies adapter position 0, so member
        // rows in ListView callbacks are offset by one.
        headerView = inflater.inflate(R.layout.app_chat_setting_group_header, mListView, false);
        mUserInfomation = (RelativeLayout) headerView.findViewById(R.id.app_chat_setting_group_infomation);
        mConversationPrivacy = (RelativeLayout) headerView.findViewById(R.id.app_chat_setting_group_conversation_privacy);
        mConversationPrivacyCheck = (Switch) headerView.findViewById(R.id.app_chat_setting_group_conversation_privacy_check);
        mWallpaper = (RelativeLayout) headerView.findViewById(R.id.app_chat_setting_group_wallpaper);
        mWallpaperPreview = (WalaImageView) headerView.findViewById(R.id.app_chat_setting_group_wallpaper_preview);
        mSpeakerOn = (RelativeLayout) headerView.findViewById(R.id.app_chat_setting_group_speaker_on);
        mSpeakerOnCheck = (Switch) headerView.findViewById(R.id.app_chat_setting_group_speaker_on_check);
        mConversationNotice = (RelativeLayout) headerView.findViewById(R.id.app_chat_setting_group_friend_notice);
        mConversationNoticeCheck = (Switch) headerView.findViewById(R.id.app_chat_setting_group_friend_notice_check);
        // Reads the current chat without a null check, so this view can only be created while
        // ChatManager holds a chat.
        mConversationNoticeCheck.setChecked(!ChatManager.getInstance().getChat().isMuteChat());
        rlJoinViaLink = (RelativeLayout) headerView.findViewById(R.id.app_chat_setting_group_link_join_group);
        rlGroupControl = (RelativeLayout) headerView.findViewById(R.id.app_chat_setting_group_control);
        rlMediaStore = (RelativeLayout) headerView.findViewById(R.id.app_chat_setting_media_store);
        mReport = (RelativeLayout) headerView.findViewById(R.id.app_chat_setting_group_report);
        tvEditNameDone = (TextView) headerView.findViewById(R.id.tvEditNameDone);
        imvEditGroupName = (ImageView) headerView.findViewById(R.id.imvEditGroupName);
        rlName = (RelativeLayout) headerView.findViewById(R.id.rlName);
        rlEditName = (RelativeLayout) headerView.findViewById(R.id.rlEditName);
        edtName = (EditText) headerView.findViewById(R.id.app_chat_setting_group_edit_text);
        mAvatar = (WalaImageView) headerView.findViewById(R.id.app_chat_setting_group_avatar);
        tvName = (TextView) headerView.findViewById(R.id.app_chat_setting_group_name);
        mLeaveGroup = (RelativeLayout) headerView.findViewById(R.id.app_chat_setting_group_leave);
        imvSearchMember = (ImageView) headerView.findViewById(R.id.imv_search_member);
        mGroupMemberTitle = (TextView) headerView.findViewById(R.id.app_chat_setting_group_paticipants);
        mGroupMemberTitle.setText(getString(R.string.chat_setting_paricipant_list));

        mAddMember = (RelativeLayout) headerView.findViewById(R.id.app_chat_setting_group_add_member);


        // The header is added before setAdapter, which older Android versions require for ListView
        // headers to appear.
        mListView.addHeaderView(headerView);
        // The adapter wraps the shared memberList, so later clearData and insert calls show up on
        // the next refresh or notify.
        mAdapter = new MemberAdapter(getActivity(), memberList);
        mListView.setAdapter(mAdapter);
        values = new CharSequence[]{getString(R.string.camera),
                getString(R.string.gallery)};
        return view;
    }

    /**
     * Dispatches header row clicks by view id. The permission string is read once up front for the
     * rename check; the other branches read the chat again when they need it.
     */
    @Override
    public void onClick(View v) {

        final int id = v.getId();
        final Chat chat = ChatManager.getInstance().getChat();
        String per = chat.getPermissionString();
        if (id == R.id.tvEditNameDone) {
            // Rejects empty input and input made only of spaces, for example "   " becomes ""
            // after removing spaces. Anything longer than 32 characters is refused with an error
            // toast.
            if (edtName.getText().toString().isEmpty() || TextUtils.isEmpty(edtName.getText().toString().replace(" " , ""))) {
                ContextHolder.showToast(getContext(),R.string.chat_setting_edit_name_null);
            } else if (edtName.getText().toString().length() > 32) {
                ContextHolder.showErrorToast(getActivity(), R.string.str_name_too_long_invalid);
            } else {
                // The editor is hidden and the keyboard dismissed before the rename request goes
                // out.
                showChangeNameGroup(false);
                changeNameGroup();
            }
        } else if (id == R.id.imvEditGroupName) {
            // A ROLE_UNKNOWN user skips the permission string check; anyone else needs the rename
            // slot, index 0, through checkPerMission.
            if (roleMySelf != null && roleMySelf.getRole() == Member.Role.ROLE_UNKNOWN ) {
                imvEditGroupName.setClickable(true);
                showChangeNameGroup(true);
            } else if (checkPerMission(roleMySelf, per, 0)) {
                imvEditGroupName.setClickable(true);
                showChangeNameGroup(true);
            }
        } else if (id == R.id.app_chat_setting_group_leave) {
            // The owner is not allowed to leave directly and is sent to the move-owner dialog;
            // everyone else gets a leave confirmation.
            if (chat.getOwnerId() != null && chat.getOwnerId().equals(SessionManager.getInstance().getProfile().getId())) {
                showDialogMoveOwner();
            } else
                AskConfirmDialog.init(getString(R.string.chat_setting_add_leave_popup), new OnConfirmDialogAction() {

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onAccept() {
                        // Leaving is fired only while connected; otherwise a data error toast is
                        // shown and nothing is sent.
                        if (!ConnectionManager.getInstance().isDisconnected()) {
                            leaveChatOperation = new LeaveChatOperation(ChatManager.getInstance().getChat());
                            // The progress dialog's cancel stops the operation stored in the
                            // field, which is why leaveChatOperation is kept on the fragment
                            // rather than in a local variable.
                            showProgressDialog(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    if (leaveChatOperation != null) {
                                        leaveChatOperation.stop();
                                    }
                                }
                            });
                            leaveChatOperation.fire();
                        } else {

                            Toast.makeText(getActivity(), getString(R.string.error_data), Toast.LENGTH_SHORT).show();
                        }
                    }
                }).show(getFragmentManager(), getString(R.string.chat_setting_add_leave));
        } else if (id == R.id.app_chat_setting_group_conversation_privacy) {
            // With no active chat the click is ignored, so the switch does not move.
            if (!ChatManager.getInstance().active()) {
                return;
            }
            // The switch is flipped at once. The cancel, empty password and wrong password paths
            // below each flip it back, so it only stays flipped once a request is fired.
            mConversationPrivacyCheck.toggle();
            // If the profile reports a private-chat password state, this screen's activity is
            // finished and the private chat settings page is opened instead of asking for a
            // password.
            if (SessionManager.getInstance().getProfile().isPassChat()) {
                getActivity().finish();
                ViewManager.getInstance().showPage(SettingPrivateChatActivity.class);
            } else {
                AskPasswordDialog askPasswordDialog = AskPasswordDialog.init(getString(R.string.private_chat_input_password), null, new OnEditDialogAction() {

                    @Override
                    public void onCancel() {
                        mConversationPrivacyCheck.toggle();
                    }

                    @Override
                    public void onEdited(String text) {
                        if (TextUtils.isEmpty(text)) {
                            mConversationPrivacyCheck.toggle();
                            showSnackBar(R.string.private_chat_password_invalid);
                        } else {
                            // The password is checked locally through the profile before any
                            // request is sent.
                            if (SessionManager.getInstance().getProfile().verifyPassChat(text)) {
                                // Requests the opposite of the chat's current private flag; the
                                // resulting snackbar comes from privateChatSubscriber.
                                privateChatOperation = new PrivateChatOperation(ChatManager.getInstance().getChat().getId(), !ChatManager.getInstance().getChat().isPrivateChat());
                                showProgressDialog(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        if (privateChatOperation != null) {
                                            privateChatOperation.stop();
                                        }
                                    }
                                });
                                privateChatOperation.fire();
                            } else {
                                showSnackBar(R.string.private_chat_password_wrong);
                                mConversationPrivacyCheck.toggle();
                            }
                        }
                    }

                });
                askPasswordDialog.show(getFragmentManager(), "confrim");
            }
        } else if (id == R.id.app_chat_setting_group_wallpaper) {
            ViewManager.getInstance().showPage(ChatWallpaperActivity.class);

        } else if (id == R.id.app_chat_setting_group_speaker_on) {
            // The speaker choice is only local: it is stored under "speaker_mode_on" and decides
            // which audio stream the hardware volume keys control, music when on and voice call
            // when off.
            mSpeakerOnCheck.toggle();
            boolean speakerOn = mSpeakerOnCheck.isChecked();
            AppPrefManager.getInstance().setBoolean("speaker_mode_on", speakerOn);
            if (speakerOn) {
                getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
            } else {
                getActivity().setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
            }

        } else if (id == R.id.app_chat_setting_group_friend_notice) {
            // Asks the server for the opposite of the current mute flag. The notice switch is not
            // touched here; updateMuteStateSubscriber flips it when the result event arrives.
            final MuteChatOperation muteChatOperation = new MuteChatOperation(ChatManager.getInstance().getChat().getId(), !ChatManager.getInstance().getChat().isMuteChat());
            showProgressDialog(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (muteChatOperation != null) {
                        muteChatOperation.stop();
                    }
                }
            });
            muteChatOperation.fire();
        } else if (id == R.id.app_chat_setting_group_control) {
            Intent intent = new Intent(getActivity(), ControlGroupActivity.class);
            // ControlGroupActivity receives the chat id through the "EXTRA_CHAT_ID" extra.
            intent.putExtra("EXTRA_CHAT_ID", ChatManager.getInstance().getChat().getId());
            getActivity().startActivity(intent);

        } else if (id == R.id.app_chat_setting_group_link_join_group) {
            // The chat id is posted as a sticky event, which EventBus keeps and delivers to
            // subscribers that register later, so the link page can receive it after it starts.
            // Nothing is posted when EventService has no bus.
            ViewManager.getInstance().showPage(LinkJoinGroupActivity.class);
            EventService eventService = EventService.getInstance();
            LinkJoinGroupEvent linkJoinGroupEvent = new LinkJoinGroupEvent(ChatManager.getInstance().getChat().getId());
            EventBus eventBus = eventService.eventBus;
            if (eventBus != null) {
                eventBus.postSticky(linkJoinGroupEvent);
            }
        } else if (id == R.id.imv_search_member) {
            ViewManager.getInstance().showPage(SearchActivity.class);
        } else if (id == R.id.app_chat_setting_media_store) {
            ViewManager.getInstance().showPage(MediaStoreActivity.class);
        } else if (id == R.id.app_chat_setting_group_report) {
            Log.e(TAG, "onClick: " );
            // A new dialog is built for each click and handed the reasons received so far, which
            // may be an empty list if none have arrived.
            reportDialog = new ReportDialog();
            reportDialog.setReportContentList(listReportContent);
            reportDialog.show(getActivity().getSupportFragmentManager(), "buttom_dialog");
        }
    }

    /**
     * Opens the owner's leave flow: GroupControlDialog gets the chat id and the leave flag so it
     * can handle passing ownership on before leaving.
     */
    private void showDialogMoveOwner() {
        GroupControlDialog moveOwnerDialog = new GroupControlDialog();
        moveOwnerDialog.setMessage(getString(R.string.chat_setting_add_leave_owner_popup));
        moveOwnerDialog.setChatId(ChatManager.getInstance().getChat().getId());
        moveOwnerDialog.setLeavGroup(true);
        moveOwnerDialog.show(getActivity().getSupportFragmentManager(), "buttom_dialog");
    }

    /**
     * Fills the header from the current chat and wires every listener. With no active chat only
     * the speaker setting and listeners are set up, and neither the list nor the report reasons
     * are requested.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Utils.logChat("GroupChatSetting onActivityCreated ");
        Log.e(TAG, " onActivityCreated ");

        if (ChatManager.getInstance().active()) {
            // A hidden chat hides the whole member list, header included, and skips the group,
            // member and report reason fetches.
            if (ChatManager.getInstance().getChat().isHideChat()) {
                mListView.setVisibility(View.GONE);
            } else {
                updateGroup();
                listMembers();
                ChatManager.getInstance().getListReportContent();

            }

            mConversationPrivacyCheck.setChecked(ChatManager.getInstance().getChat().isPrivateChat());
        }


        // Speaker mode defaults to on when never stored, and the volume stream is applied again on
        // each creation so it matches the saved choice.
        boolean speakerOn = AppPrefManager.getInstance().getBoolean("speaker_mode_on", true);
        if (speakerOn) {
            getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
        } else {
            getActivity().setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        }
        mSpeakerOnCheck.setChecked(speakerOn);
        // Header rows share this fragment's onClick; the avatar, add-member and list listeners
        // below are separate anonymous classes.
        mConversationNotice.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
        mConversationPrivacy.setOnClickListener(this);
        mWallpaper.setOnClickListener(this);
        mSpeakerOn.setOnClickListener(this);
        mLeaveGroup.setOnClickListener(this);
        imvEditGroupName.setOnClickListener(this);
        tvEditNameDone.setOnClickListener(this);
        rlGroupControl.setOnClickListener(this);
        rlJoinViaLink.setOnClickListener(this);
        rlMediaStore.setOnClickListener(this);
        imvSearchMember.setOnClickListener(this);
        mReport.setOnClickListener(this);

        mAvatar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A ROLE_UNKNOWN user may change the avatar without a permission check; others
                // need the avatar slot, index 1.
                if (roleMySelf != null && roleMySelf.getRole() == Member.Role.ROLE_UNKNOWN) {
                    mAvatar.setClickable(true);
                    changeAvatarGroup();
                } else {
                    Chat threadInfo = ChatManager.getInstance().getChat();
                    String pers = threadInfo.getPermissionString();
                    Log.e("GroupChatSetting", " mAvatar " + pers);
                    if (checkPerMission(roleMySelf, pers, 1)) {
                        mAvatar.setClickable(true);
                        changeAvatarGroup();
                    }
                }
            }
        });

        mAddMember.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Caps the group at 199 members including the one being added. With 198 members,
                // 198 + 1 = 199 is allowed; with 199, 200 > 199 is refused with a toast.
                if (ChatManager.getInstance().active() && ChatManager.getInstance().getChat().getMembers().size() + 1 > 199) {
                    Toast.makeText(getActivity(), getString(R.string.add_member_oversize), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (roleMySelf != null && roleMySelf.getRole() == Member.Role.ROLE_UNKNOWN) {
                    mAddMember.setClickable(true);
                    ViewManager.getInstance().showPage(AddMemberActivity.class);
                } else {
                    Chat threadInfo = ChatManager.getInstance().getChat();
                    String pers = threadInfo.getPermissionString();
                    // Adding members needs permission slot 3 unless the user's role is
                    // ROLE_UNKNOWN.
                    if (checkPerMission(roleMySelf, pers, 3)) {
                        mAddMember.setClickable(true);
                        ViewManager.getInstance().showPage(AddMemberActivity.class);
                    }
                }
            }
        });

        // Set after the fragment itself was registered above, so this anonymous listener is the
        // one that handles item taps.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Subtracts one for the header at position 0, so the first member row at
                    // position 1 maps to memberList index 0. Any exception from the lookup,
                    // including one from a header tap, is caught and printed.
                    final Member item = (Member) mAdapter.getItem(position - 1);
                    if (item == null) {
                        return;
                    }
                    // Tapping the current user does nothing; anyone else opens their contact
                    // detail page with the member id.
                    if (item.getId().equals(SessionManager.getInstance().getProfile().getId())) {
                        return;
                    }
                    ViewManager.getInstance().showPage(ContactDetailActivity.class, item.getId());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Long-press leads to removal or admin options. Returning true consumes the press
                // so no tap follows; returning false lets the list carry on as normal.
                Member item = (Member) mAdapter.getItem(position - 1);
                Chat chat = ChatManager.getInstance().getChat();
                // A ROLE_UNKNOWN user goes through the old-group removal path, which asks no
                // permission string. When disconnected, a DisConnectedEvent is posted instead of
                // showing a dialog.
                if (roleMySelf != null && roleMySelf != null && roleMySelf.getRole() == Member.Role.ROLE_UNKNOWN) {
                    if (!ConnectionManager.getInstance().isDisconnected()) {
                        showRemoveMemberOldGroup(chat, item);
                    } else {
                        EventService eventService = EventService.getInstance();
                        DisConnectedEvent disConnectedEvent = new DisConnectedEvent();
                        EventBus eventBus = eventService.eventBus;
                        if (eventBus != null) {
                            eventBus.post(disConnectedEvent);
                        }
                    }
                    return true;
                }
                String perMiss = ChatManager.getInstance().getChat().getPermissionString();
                // Everyone else needs remove-member permission, slot 4. Owners and admins pass
                // checkPerMission whatever the string holds.
                if (checkPerMission(roleMySelf, perMiss, 4)) {
                    choosingMember = item;
                    if (item == null) {
                        return false;
                    }
                    // The owner can never be removed from here, and a plain member can never act
                    // on an admin.
                    if (item.getRole() == Member.Role.ROLE_OWNER) {
                        return false;
                    }
                    if (item.getRole() == Member.Role.ROLE_ADMIN && roleMySelf.getRole() == Member.Role.ROLE_MEMBER) {
                        return false;
                    }
                    // Only the owner long-pressing an admin gets the two-option menu, remove
                    // member or remove admin permission; every other allowed case goes straight to
                    // the removal confirmation.
                    if (SessionManager.getInstance().getProfile().getId().equals(chat.getOwnerId())
                            && item.getRole() == Member.Role.ROLE_ADMIN) {
                        if (!ConnectionManager.getInstance().isDisconnected()) {
                            showPopupMemberOption(view);
                        } else {
                            EventService eventService = EventService.getInstance();
                            DisConnectedEvent disConnectedEvent = new DisConnectedEvent();
                            EventBus eventBus = eventService.eventBus;
                            if (eventBus != null) {
                                eventBus.post(disConnectedEvent);
                            }
                        }
                        return true;
                    }
                    if (!ConnectionManager.getInstance().isDisconnected()) {
                        showRemoveMember(chat, item);
                    } else {
                        EventService eventService = EventService.getInstance();
                        DisConnectedEvent disConnectedEvent = new DisConnectedEvent();
                        EventBus eventBus = eventService.eventBus;
                        if (eventBus != null) {
                            eventBus.post(disConnectedEvent);
                        }
                    }
                    return true;
                }

                return false;
            }
        });
    }

    /**
     * Asks for confirmation before removing a member and checks remove permission, slot 4, again
     * in case the role changed after the long-press. A null member shows nothing.
     */
    private void showRemoveMember(final Chat chat, final Member memberRemoved) {
        String per = chat.getPermissionString();
        if (checkPerMission(roleMySelf, per, 4)) {
            if (memberRemoved == null) {
                return;
            }
            String name = memberRemoved.getName();
            // A saved contact found by the member's phone number supplies the displayed name in
            // place of the member's own name.
            Contact contact = OttRepository.getInstance().getContactDataSource().getContactWithTel(memberRemoved.getTel());
            if (contact != null) {
                name = contact.getName();
            }
            AskConfirmDialog dialog = AskConfirmDialog.init(String.format(getString(R.string.chat_setting_add_remove_popup), name), new OnConfirmDialogAction() {

                @Override
                public void onCancel() {

                }

                @Override
                public void onAccept() {
                    // Activity is checked again at accept time, because the chat may have closed
                    // while the dialog was open.
                    if (ChatManager.getInstance().active()) {

                        removeMemberOperation = new RemoveMemberOperation(ChatManager.getInstance().getChat().getId(), memberRemoved.getId());
                        showProgressDialog(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                if (removeMemberOperation != null) {
                                    removeMemberOperation.stop();
                                }
                            }
                        });
                        removeMemberOperation.fire();

                    }
                }

            });
            dialog.show(getFragmentManager(), getString(R.string.chat_setting_add_remove_popup_title));
        }
    }

    /**
     * Swaps the name display for the edit box. When showing, the cursor goes to the end of the
     * current text and the soft keyboard is forced open; when hiding, the keyboard is closed.
     */
    private void showChangeNameGroup(boolean isShow) {
        if (isShow) {
            rlName.setVisibility(View.GONE);
            rlEditName.setVisibility(View.VISIBLE);
            edtName.requestFocus();
            edtName.setSelection(edtName.getText().length());
            Utils.forceShowSoftKeyboard(getActivity());
        } else {
            rlName.setVisibility(View.VISIBLE);
            rlEditName.setVisibility(View.GONE);
            Utils.hideSoftKeyBoard(edtName, getActivity());
        }
    }

    /**
     * Both branches ask for the same storage permissions; the grant then arrives in
     * onRequestPermissionsResult with REQUEST_AVATAR_PHOTO_PERMISSION.
     */
    private void changeAvatarGroup() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_AVATAR_PHOTO_PERMISSION);
        } else {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_AVATAR_PHOTO_PERMISSION);
        }

    }

    /**
     * Sends a rename only when the edited text differs from the chat's current name; an unchanged
     * name logs an empty detail error and fires nothing.
     */
    private void changeNameGroup() {
        String name = edtName.getText().toString();

        if (name.equals(ChatManager.getInstance().getChat().getName())) {
            AppLog.tagApp().detailError("");
        } else {
            updateGroupOperation = new UpdateGroupOperation(ChatManager.getInstance().getChat(), name);
            showProgressDialog(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (updateGroupOperation != null) {
                        updateGroupOperation.stop();
                    }
                }
            });
            updateGroupOperation.fire();
        }

    }

    /**
     * Copies the current chat's avatar and name into the header. An empty avatar falls back to the
     * default group drawable, and the edit box is filled too so an edit starts from the current
     * name.
     */
    private void updateGroup() {
        if (ChatManager.getInstance().getChat() == null) {
            AppLog.tagApp().detailError("Chat Null");
            return;
        }
        if (TextUtils.isEmpty(ChatManager.getInstance().getChat().getAvatar())) {
            mAvatar.setImageResource(R.drawable.ic_ott_group_default);
        } else {
            mAvatar.setImageURI(ChatManager.getInstance().getChat().getAvatar());
            mAvatar.requestLayout();
        }
        Log.e(TAG, "updateGroup:  " + ChatManager.getInstance().getChat().getAvatar() + " chat name :  "+ ChatManager.getInstance().getChat().getName());
        tvName.setText(ChatManager.getInstance().getChat().getName());
        edtName.setText(ChatManager.getInstance().getChat().getName());
    }


    /**
     * Registers all six subscribers each time the fragment starts; they stay registered until
     * onDestroy.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventService.getInstance().subscribe(updateChatViewSubscriber);
        EventService.getInstance().subscribe(privateChatSubscriber);
        EventService.getInstance().subscribe(updateMuteStateSubscriber);
        EventService.getInstance().subscribe(updateMemberSubscriber);
        EventService.getInstance().subscribe(getListReportContentSubscriber);
        EventService.getInstance().subscribe(otherReasonReportSubscriber);

    }

    /**
     * Rebuilds from the chat's stored members each time the screen is resumed, and fetches from
     * the server only when that leaves memberList empty.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, " onResume");

        updateMemberList();
        if (memberList.mapSize() == 0) {
            listMembers();
        }
    }

    /**
     * Unregisters the same six subscribers before the superclass tears the fragment down.
     */
    @Override
    public void onDestroy() {
        EventService.getInstance().unsubscribe(updateChatViewSubscriber);
        EventService.getInstance().unsubscribe(privateChatSubscriber);
        EventService.getInstance().unsubscribe(updateMuteStateSubscriber);
        EventService.getInstance().unsubscribe(updateMemberSubscriber);
        EventService.getInstance().unsubscribe(getListReportContentSubscriber);
        EventService.getInstance().unsubscribe(otherReasonReportSubscriber);

        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Only the first result is checked, which is WRITE_EXTERNAL_STORAGE, the permission requested
     * first. Granting opens GalleryActivity for a result under AVATAR_GALLERY, and a denial does
     * nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_AVATAR_PHOTO_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ViewManager.showPageForResult(getActivity(), GalleryActivity.class, AVATAR_GALLERY);
                }
                break;

            default:
                break;

        }
    }

    // Owners and admins may do everything; others need char 1 or 7 at the action's index
    private boolean checkPerMission(Member roleMySelf, String per, int permission) {
        // A user with no known member entry is denied every action.
        if (roleMySelf == null) {
            return false;
        }
        // Owners and admins are allowed before the string is read, so they pass even with an empty
        // permission string.
        if (roleMySelf.getRole() == Member.Role.ROLE_ADMIN || roleMySelf.getRole() == Member.Role.ROLE_OWNER) {
            return true;
        }
        // The permission string is indexed by action: 0 rename group, 1 change avatar, 3 add
        // member, 4 remove member. A string too short to hold the index, such as "", denies.
        if (per.length() <= permission) {
            return false;
        }
        char psChar = per.charAt(permission);
        Log.e(TAG, "checkPerMission " + (int) psChar);
        boolean allow = false;
        if (permission == 0) {
            if (psChar == 1 || psChar == 7) {
                allow = true;
            } else {
                allow = false;
            }
        } else if (permission == 1) {
            if (psChar == 1 || psChar == 7) {
                allow = true;
            } else {
                allow = false;
            }
        } else if (permission == 3) {
            if (psChar == 1 || psChar == 7) {
                allow = true;
            } else {
                allow = false;
            }
        } else if (permission == 4) {
            if (psChar == 1 || psChar == 7) {
                allow = true;
            } else {
                allow = false;
            }
        }
        return allow;
    }

    /**
     * Caches one member row's views in the row's tag so binding can skip the lookups on recycled
     * rows.
     */
    public class FriendViewHolder {
        public WalaImageView mMemberAvatar;
        public TextView mMemberName;
        public TextView mMemberState;
        public int position;

        public ImageView statusOnline;
        public ImageView statusOffline;
    }

    /**
     * Adapter over memberList. Rows are bound through the fragment's binding method, so the
     * adapter holds no row logic of its own.
     */
    public class MemberAdapter extends FilterableItemAdapter<MemberList> {

        public Context context = null;

        public MemberAdapter(Context context, MemberList list) {
            super(context, list);
            this.context = context;
        }

        @Override
        public long getItemId(int position) {
            // Row ids are the plain positions, so an id names a place in the sorted list and not a
            // particular member.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                // A new row is inflated only when the list has none to recycle; otherwise the old
                // view is rebound.
                view = inflater.inflate(R.layout.app_chat_user_item, parent, false);
            }
            Member chatMember = (Member) getItem(position);
            binding(view, position, chatMember, context);
            return view;
        }

        @Override
        public <H extends FilterableItemAdapter<MemberList>.ItemFilter> H getBaseFilter() {
            // Supplies no filter for this list.
            return null;
        }

        @Override
        public void notifyDataSetChanged() {
            // Sorting by role before each notify keeps the display order fixed, whatever order the
            // members were inserted in.
            GroupChatSettingFragment.this.memberList.sortViaRole();
            super.notifyDataSetChanged();
        }
    }

    /**
     * Two-option menu shown at the pressed row for the owner acting on an admin. Both actions read
     * choosingMember, which the long-press handler set before opening the menu.
     */
    private void showPopupMemberOption(View v) {
        final PopupMenu popupMenu = new PopupMenu(getContext(), v, Gravity.END);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.remove_member) {
                    showRemoveMember(ChatManager.getInstance().getChat(), choosingMember);
                } else if (item.getItemId() == R.id.remove_admin_permission) {
                    removeAdminPermission(ChatManager.getInstance().getChat(), choosingMember);
                }
                return true;
            }
        });
        popupMenu.inflate(R.menu.member_menu_2_option);
        popupMenu.show();
    }

    /**
     * Confirms with the removal prompt and then fires RemoveMemberOperation for the given member,
     * after the same slot 4 permission check as showRemoveMember.
     */
    private void showRemoveAdminPermission(final Member ownerChat, final Chat chat) {
        String per = chat.getPermissionString();
        if (checkPerMission(roleMySelf, per, 4)) {
            if (ownerChat == null) {
                return;
            }
            String name = ownerChat.getName();
            Contact contact = OttRepository.getInstance().getContactDataSource().getContactWithTel(ownerChat.getTel());
            if (contact != null) {
                name = contact.getName();
            }
            AskConfirmDialog dialog = AskConfirmDialog.init(String.format(getString(R.string.chat_setting_add_remove_popup), name), new OnConfirmDialogAction() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onAccept() {
                    if (ChatManager.getInstance().active()) {
                        removeMemberOperation = new RemoveMemberOperation(ChatManager.getInstance().getChat().getId(), ownerChat.getId());
                        showProgressDialog(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                if (removeMemberOperation != null) {
                                    removeMemberOperation.stop();
                                }
                            }
                        });
                        removeMemberOperation.fire();
                    }
                }
            });

            dialog.show(getFragmentManager(), getString(R.string.chat_setting_add_remove_popup_title));
        }
    }

    /**
     * Sets the member's role to ROLE_MEMBER locally, then sends a MemberAction with code 4 through
     * UpdateMemberOperation. The success toast appears as soon as the operation is fired, before
     * any reply, and no progress dialog is shown.
     */
    private void removeAdminPermission(Chat chat, Member choosingMember) {
        choosingMember.setRole(Member.Role.ROLE_MEMBER);

        ArrayList<MemberAction> memberActions = new ArrayList<>();
        memberActions.add(new MemberAction(4, choosingMember));
        new UpdateMemberOperation(chat, memberActions).fire();
        Toast.makeText(getContext(), getString(R.string.remove_admin_permission_success), Toast.LENGTH_SHORT).show();

    }

    /**
     * Removal confirmation for the ROLE_UNKNOWN path. Unlike showRemoveMember it checks no
     * permission string, and it still needs an active chat when the user accepts.
     */
    private void showRemoveMemberOldGroup(final Chat chat, final Member memberRemoved) {
        if (memberRemoved == null) {
            return;
        }
        String name = memberRemoved.getName();
        // As in showRemoveMember, a saved contact found by phone number overrides the displayed
        // member name.
        Contact contact = OttRepository.getInstance().getContactDataSource().getContactWithTel(memberRemoved.getTel());
        if (contact != null) {
            name = contact.getName();
        }
        AskConfirmDialog dialog = AskConfirmDialog.init(String.format(getString(R.string.chat_setting_add_remove_popup), name), new OnConfirmDialogAction() {

            @Override
            public void onCancel() {

            }

            @Override
            public void onAccept() {
                if (ChatManager.getInstance().active()) {

                    removeMemberOperation = new RemoveMemberOperation(ChatManager.getInstance().getChat().getId(), memberRemoved.getId());
                    showProgressDialog(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            if (removeMemberOperation != null) {
                                removeMemberOperation.stop();
                            }
                        }
                    });
                    removeMemberOperation.fire();

                }
            }

        });
        dialog.show(getFragmentManager(), getString(R.string.chat_setting_add_remove_popup_title));
    }

}
