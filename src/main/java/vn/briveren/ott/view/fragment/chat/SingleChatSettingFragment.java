/*
 * Settings screen for a one-to-one chat, built as a ListView whose header holds rows for privacy,
 * wallpaper, speaker stream, notifications, SMS mode, temporary phone, blocking and reporting, and
 * whose footer holds an add-member row. onCreateView finds the views and seeds some switches, and
 * onActivityCreated fills the rest from ChatManager's current chat and wires the click listeners.
 * Taps in onClick fire operations behind a cancellable progress dialog; some switches are flipped
 * at tap time and flipped back on cancel, others change only when the result event arrives.
 * Results come back to the subscriber fields, which are registered in onStart and stay registered
 * until onDestroy.
 */
package vn.briveren.ott.view.fragment.chat;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.download.AvatarUtils;
import app.download.Base64Util;
import app.download.ContextHolder;
import app.core.service.EventService;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.google.protobuf.ByteString;


import vn.briveren.ott.R;
import vn.briveren.ott.component.AppPrefManager;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.component.ViewManager;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.Member;
import vn.briveren.ott.model.lease.TempPhone;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.operation.chat.MuteChatOperation;
import vn.briveren.ott.operation.chat.PrivateChatOperation;
import vn.briveren.ott.operation.chat.RemoveTempPhoneChatOperation;
import vn.briveren.ott.operation.chat.SettingPassChatOperation;
import vn.briveren.ott.operation.chat.SettingTempPhoneChatOperation;
import vn.briveren.ott.operation.chat.UpdateSMSModeOperation;
import vn.briveren.ott.operation.contact.BlockContactOperation;
import vn.briveren.ott.operation.social.ReportUserOperation;
import vn.briveren.ott.pubsub.event.BlockContactEvent;
import vn.briveren.ott.pubsub.event.GetListReportContentEvent;
import vn.briveren.ott.pubsub.event.OtherReportEvent;
import vn.briveren.ott.pubsub.event.PrivateChatEvent;
import vn.briveren.ott.pubsub.event.RemoveTempPhoneChatEvent;
import vn.briveren.ott.pubsub.event.ReportUserEvent;
import vn.briveren.ott.pubsub.event.SettingTempPhoneChatEvent;
import vn.briveren.ott.pubsub.event.UnBlockContactEvent;
import vn.briveren.ott.pubsub.event.UpdateMuteStateEvent;
import vn.briveren.ott.pubsub.event.UpdateSmsModeEvent;
import vn.briveren.ott.pubsub.subscriber.BlockOrUnBlockContactSubscriber;
import vn.briveren.ott.pubsub.subscriber.GetListReportContentSubscriber;
import vn.briveren.ott.pubsub.subscriber.OtherReasonReportSubscriber;
import vn.briveren.ott.pubsub.subscriber.PrivateChatSubscriber;
import vn.briveren.ott.pubsub.subscriber.ReportUserSubcriber;
import vn.briveren.ott.pubsub.subscriber.UpdateMuteStateSubscriber;
import vn.briveren.ott.pubsub.subscriber.UpdateSmsModeSubcriber;
import vn.briveren.ott.utils.dialog.AskConfirmDialog;
import vn.briveren.ott.utils.dialog.AskPasswordDialog;
import vn.briveren.ott.utils.dialog.OnConfirmDialogAction;
import vn.briveren.ott.utils.dialog.OnEditDialogAction;
import vn.briveren.ott.utils.dialog.OtherReportDialog;
import vn.briveren.ott.utils.dialog.ReportDialog;
import vn.briveren.ott.utils.widget.WalaImageView;
import vn.briveren.ott.view.MediaStoreActivity;
import vn.briveren.ott.view.activity.AddMemberActivity;
import vn.briveren.ott.view.activity.ChatActivity;
import vn.briveren.ott.view.activity.chat.ChatWallpaperActivity;
import vn.briveren.ott.view.activity.contact.ContactDetailActivity;
import vn.briveren.ott.view.activity.setting.ReportUserActivity;
import vn.briveren.ott.view.activity.setting.SettingPrivateChatActivity;
import vn.briveren.ott.view.adapter.ChatLeaseAdapter;

public class SingleChatSettingFragment extends BaseChatActionFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Takes no arguments and attaches no Bundle, because the fragment reads everything it shows
     * from the ChatManager and OttRepository singletons.
     */
    public static SingleChatSettingFragment newInstance() {
        SingleChatSettingFragment fragment = new SingleChatSettingFragment();
        return fragment;
    }


    /**
     * Caches the report reasons requested in onActivityCreated through
     * ChatManager.getListReportContent. The same list object is refilled in place rather than
     * replaced, so the field's reference stays the one handed to ReportDialog. A null reason list
     * in the event leaves the earlier contents as they were.
     */
    public final GetListReportContentSubscriber getListReportContentSubscriber = new GetListReportContentSubscriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onGetListReportContent(GetListReportContentEvent event) {
            if (event.reportContentList != null) {
                // Clearing first keeps a repeated event from appending the same reasons twice.
                if(listReportContent.size() > 0){
                    listReportContent.clear();
                }
                listReportContent.addAll(event.reportContentList);
            }
        }
    };

    /**
     * Runs when a report needs a free-text reason: it dismisses the dialog opened by the
     * group-report row and opens an OtherReportDialog with the event's report id turned into a
     * string. reportDialog is assigned only in onClick, so this handler expects that dialog to
     * have been shown first.
     */
    public final OtherReasonReportSubscriber otherReasonReportSubscriber = new OtherReasonReportSubscriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onOtherReasonReport(OtherReportEvent event) {
            reportDialog.dismiss();
            OtherReportDialog otherReportDialog = new OtherReportDialog();
            otherReportDialog.setReportId(String.valueOf(event.reportId));
            otherReportDialog.show(getActivity().getSupportFragmentManager(), "buttom_dialog");
        }
    };

    /**
     * Tapping the block row never moves swBlock itself, so each handler toggles it here once the
     * server result arrives. The boolean passed to ChatActivity.updateViewBlock is false after
     * blocking and true after unblocking.
     */
    public final BlockOrUnBlockContactSubscriber blockOrUnBlockContactSubscriber = new BlockOrUnBlockContactSubscriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onBlockContact(BlockContactEvent event) {
            showSnackBar(R.string.block_sucess);
            swBlock.toggle();
            ((ChatActivity)getActivity()).updateViewBlock(false);

        }

        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onUnBlockContact(UnBlockContactEvent event) {
            showSnackBar(R.string.unblock_sucess);
            swBlock.toggle();
            ((ChatActivity)getActivity()).updateViewBlock(true);
        }
    };

    /**
     * cbNotification is checked when the chat is not muted (see onCreateView), and the
     * notification row does not toggle it on tap, so the switch is flipped here when the mute
     * result arrives and its new state picks the on or off message. Before onCreateView the switch
     * is null and the event is ignored.
     */
    public final UpdateMuteStateSubscriber updateMuteStateSubscriber = new UpdateMuteStateSubscriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void handleMuteState(UpdateMuteStateEvent event) {
            if (event == null) {
                return;
            }
            if (cbNotification != null) {
                cbNotification.toggle();
                if (cbNotification.isChecked())
                    ContextHolder.showMessage(getActivity(), R.string.notification_on);
                else
                    ContextHolder.showMessage(getActivity(), R.string.notification_off);
            }

        }
    };

    /**
     * Shows which way the privacy change went, using the event's flag rather than the switch, then
     * calls listChatList on ChatManager to reload the chat list.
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
            ChatManager.getInstance().listChatList();
        }
    };

    /**
     * Confirms a finished report with a snackbar; nothing else on this screen changes.
     */
    public final ReportUserSubcriber reportUserSubcriber = new ReportUserSubcriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void hanlderReportUser(ReportUserEvent event) {
            showSnackBar(R.string.report_sucess);
        }
    };
    /**
     * Receives results of three operations: setting a temporary phone, removing it, and switching
     * SMS mode. Only the SMS mode result shows feedback; the SMS switch was already flipped on tap
     * in onClick, so nothing is toggled here.
     */
    public final UpdateSmsModeSubcriber updateSmsModeSubcriber = new UpdateSmsModeSubcriber() {

        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void handleSettingTemp(SettingTempPhoneChatEvent event) {
            event.isSuccess();
        }

        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void handleRemoveTemp(RemoveTempPhoneChatEvent event) {
            event.isSuccess();
        }
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void handleUpdateSMS(UpdateSmsModeEvent event) {
            showSnackBar(R.string.smsout_success);
        }


    };

    /**
     * The view references below are assigned in onCreateView from the header and footer layouts
     * and are null before that runs.
     */
    public WalaImageView mWallpaperPreview;
    public RelativeLayout mWallpaper;
    public FriendAdapter mFriendAdapter;
    public ArrayList<Member> mFriends;
    public Switch mConversationPrivacyCheck;
    public Switch mSpeakerOnCheck;
    public RelativeLayout mSpeakerOn;
    public RelativeLayout mConversationNotice;
    public Switch mConversationNoticeCheck;
    public RelativeLayout mUserInfomation;
    public Switch mSmsOutCheck;
    public RelativeLayout mSmsOut;
    public RelativeLayout mTempPhone;
    public Switch mTempPhoneCheck;
    public TextView tvSmsOut;
    public RelativeLayout mAddToPb;
    public RelativeLayout mReportUser;
    public RelativeLayout mBlockUser;
    public RelativeLayout mConversationPrivacy;
    public ImageView mEditName;
    public WalaImageView mAvatar;
    public TextView mName;
    public ListView mListView;
    public TextView mGroupMemberTitle;
    public RelativeLayout mAddMember;
    public TextView mTemphoneNumber;
    public Switch cbNotification;
    public Switch swBlock;
    public RelativeLayout mMuteChat;
    public RelativeLayout rlMediaStore;
    /**
     * Operations are kept in fields so the progress dialog's cancel listener can stop the one in
     * flight; each new request of the same kind replaces the previous reference.
     */
    public BlockContactOperation blockContactOperation;
    public PrivateChatOperation privateChatOperation;
    public SettingPassChatOperation settingPassChatOperation;
    public ReportUserOperation reportUserOperation;
    public UpdateSMSModeOperation updateSMSModeOperation;
    public SettingTempPhoneChatOperation settingTempPhoneChatOperation;
    public RemoveTempPhoneChatOperation removeTempPhoneChatOperation;
    /**
     * Starts empty, so a report dialog opened before getListReportContentSubscriber has run is
     * given no reasons.
     */
    public ArrayList<CommModel.ReportContent> listReportContent = new ArrayList<>();
    public RelativeLayout mReport;
    /**
     * Assigned each time the group-report row is tapped and dismissed by
     * otherReasonReportSubscriber.
     */
    public ReportDialog reportDialog;

    /**
     * Dispatches header row taps by view id. The privacy and SMS switches are flipped before the
     * outcome is known and flipped back on cancel or bad input; the block and notification
     * switches are left alone until their events arrive.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_chat_setting_conversation_privacy:
                // Without an active chat the tap does nothing and the switch keeps its state.
                if (!ChatManager.getInstance().active()) {
                    return;
                }
                // Flipped before any check; each cancel, empty-input and wrong-password path below
                // toggles it back.
                mConversationPrivacyCheck.toggle();

                // When the profile already has a chat password, the hosting activity is finished
                // and the private-chat settings page opened; otherwise a password dialog is shown
                // and its input is checked with verifyPassChat.
                if (SessionManager.getInstance().getProfile().isPassChat()) {
                    getActivity().finish();
                    ViewManager.getInstance().showPage(SettingPrivateChatActivity.class);
                } else {
                    AskPasswordDialog.init(getString(R.string.private_chat_input_password),
                            null, new OnEditDialogAction() {
                                @Override
                                public void onCancel() {
                                    mConversationPrivacyCheck.toggle();
                                }

                                @Override
                                public void onEdited(String newText) {
                                    // Empty input is rejected before verification and undoes the
                                    // earlier switch flip.
                                    if (TextUtils.isEmpty(newText)) {
                                        mConversationPrivacyCheck.toggle();
                                        showSnackBar(R.string.private_chat_password_invalid);
                                    } else {
                                        if (SessionManager.getInstance().getProfile().verifyPassChat(newText)) {
                                            // Requests the opposite of the chat's current private
                                            // flag, so a chat that is private now is sent false;
                                            // privateChatSubscriber reports the result.
                                            privateChatOperation = new PrivateChatOperation(ChatManager.getInstance().getChat().getId(), !ChatManager.getInstance().getChat().isPrivateChat());
                                            // Cancelling the progress dialog stops the running
                                            // request; the same pattern guards every operation in
                                            // this class.
                                            showProgressDialog(new DialogInterface.OnCancelListener() {
                                                @Override
                                                public void onCancel(DialogInterface dialog) {
                                                    if (privateChatOperation != null)
                                                        privateChatOperation.stop();
                                                }
                                            });
                                            privateChatOperation.fire();
                                        } else {
                                            showSnackBar(R.string.private_chat_password_wrong);
                                            mConversationPrivacyCheck.toggle();
                                        }
                                    }
                                }
                            }).show(getFragmentManager(), "confrim");

                }
                break;
            case R.id.app_chat_setting_wallpaper:
                ViewManager.getInstance().showPage(ChatWallpaperActivity.class);
                break;
            case R.id.app_chat_setting_block_user:
                // The chat's block flag is read once here and picks both the confirm text and the
                // value passed on: true shows un_block_contact, false shows block_contact.
                // Accepting hands the same flag to blockContact, and cancelling does nothing.
                if (!ChatManager.getInstance().active()) break;
                boolean isBlock = ChatManager.getInstance().getChat().isBlock();
                int mesStr = R.string.block_contact;
                if (isBlock) mesStr = R.string.un_block_contact;
                AskConfirmDialog.init(getString(mesStr,
                        ChatManager.getInstance().getChat().getName()), new OnConfirmDialogAction() {
                    @Override
                    public void onAccept() {
                        blockContact(isBlock);
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show(getFragmentManager(), "ConfirmBlockContact");
                break;
            case R.id.app_chat_setting_report_user:
                // Reports the first member only; the size check keeps get(0) from throwing on a
                // chat with no members.
                if (ChatManager.getInstance().active() && ChatManager.getInstance().getChat().getMembers().size() > 0) {
                    ViewManager.getInstance().showPage(ReportUserActivity.class, ChatManager.getInstance().getChat().getMembers().get(0).getId());
                }
                break;

            case R.id.app_chat_setting_speaker_on:
                // The new choice is stored under speaker_mode_on and applied at once: on sends the
                // volume keys to the music stream, off to the voice-call stream. onActivityCreated
                // reads the same key, defaulting to true.
                mSpeakerOnCheck.toggle();
                boolean on = mSpeakerOnCheck.isChecked();
                AppPrefManager.getInstance().setBoolean("speaker_mode_on", on);
                if (on)
                    getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
                else
                    getActivity().setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
                break;
            case R.id.app_chat_setting_friend_sms_out:
                // The chat is read before the active check, and the null and empty-member checks
                // keep get(0) from failing. The tap is ignored, with the switch untouched, unless
                // the first member passes the isViettalk_user check.
                Chat chat = ChatManager.getInstance().getChat();
                if (!ChatManager.getInstance().active() || chat == null || chat.getMembers().size() == 0 || !chat.getMembers().get(0).isViettalk_user()) {
                    break;
                }
                Contact contact = OttRepository.getInstance().getContactDataSource().getContactWithChatID(chat.getId());
                mSmsOutCheck.toggle();
                // If auto mode is on now, the request to turn it off is sent at once; if it is
                // off, a confirmation comes first and cancelling it flips the switch back. Both
                // paths send the negation of the current auto mode, and updateSmsModeSubcriber
                // confirms.
                if (ChatManager.getInstance().getChat().isAutoMode()) {
                    updateSMSModeOperation = new UpdateSMSModeOperation(ChatManager.getInstance().getChat().getId(), !ChatManager.getInstance().getChat().isAutoMode());
                    showProgressDialog(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            if (updateSMSModeOperation != null)
                                updateSMSModeOperation.stop();
                        }
                    });
                    updateSMSModeOperation.fire();
                } else {
                    AskConfirmDialog.init(getString(R.string.smsout_confirm),
                            new OnConfirmDialogAction() {
                                @Override
                                public void onAccept() {
                                    updateSMSModeOperation = new UpdateSMSModeOperation(ChatManager.getInstance().getChat().getId(), !ChatManager.getInstance().getChat().isAutoMode());
                                    showProgressDialog(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            if (updateSMSModeOperation != null)
                                                updateSMSModeOperation.stop();
                                        }
                                    });
                                    updateSMSModeOperation.fire();

                                }

                                @Override
                                public void onCancel() {
                                    mSmsOutCheck.toggle();
                                }
                            }).show(getFragmentManager(), getString(R.string.smsout_auto));
                }
                break;
            case R.id.rl_app_chat_setting_single_notification:
                // Requests the opposite of the current mute flag; cbNotification changes only when
                // UpdateMuteStateEvent arrives. The operation is a local variable, so the cancel
                // listener captures it directly instead of through a field.
                MuteChatOperation muteChatOperation = new MuteChatOperation(ChatManager.getInstance().getChat().getId(), !ChatManager.getInstance().getChat().isMuteChat());
                showProgressDialog(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (muteChatOperation != null)
                            muteChatOperation.stop();
                    }
                });
                muteChatOperation.fire();
                break;
            case R.id.app_chat_setting_avatar:
                break;
            case R.id.app_chat_setting_media_store:
                ViewManager.getInstance().showPage(MediaStoreActivity.class);
                break;
            case R.id.app_chat_setting_group_report:
                // A new dialog is built on each tap and given the reasons cached so far; the field
                // keeps it so otherReasonReportSubscriber can dismiss it.
                reportDialog = new ReportDialog();
                reportDialog.setReportContentList(listReportContent);
                reportDialog.show(getActivity().getSupportFragmentManager(), "buttom_dialog");
                break;
            default:
                break;
        }
    }

    /**
     * Shows the temporary-phone row for an active chat and hides it otherwise. A non-blank temp
     * phone checks the switch, disables the SMS row and shows the number with a leading plus, so
     * 12345 is shown as +12345; a blank one enables the SMS row and hides the number.
     */
    private void showTempPhone() {
        if (ChatManager.getInstance().active()) {
            mTempPhone.setVisibility(View.VISIBLE);
            mTempPhoneCheck.setChecked(!org.apache.commons.lang3.StringUtils.isBlank(ChatManager.getInstance().getChat().getTempPhone()));
            // setOnClickListener further down makes the switch clickable again, as Android's View
            // does, so its own listener still receives taps.
            mTempPhoneCheck.setClickable(false);
            if (!org.apache.commons.lang3.StringUtils.isBlank(ChatManager.getInstance().getChat().getTempPhone())) {
                mSmsOut.setEnabled(false);
                mTemphoneNumber.setVisibility(View.VISIBLE);
                mTemphoneNumber.setText(new StringBuilder("+").append(ChatManager.getInstance().getChat().getTempPhone()).toString());
            } else {
                mSmsOut.setEnabled(true);
                mTemphoneNumber.setVisibility(View.GONE);
                mTemphoneNumber.setText("");
            }
            // A row tap always opens the picker with checkTemp false, because the switch has not
            // moved and cancelling must not toggle it.
            mTempPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDialogTemp(false);
                }
            });
            // A switch tap removes the current temp phone if one is set, otherwise opens the
            // picker with checkTemp true so that cancelling undoes the toggle the tap made.
            mTempPhoneCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!org.apache.commons.lang3.StringUtils.isBlank(ChatManager.getInstance().getChat().getTempPhone())) {
                        removeTempPhoneChatOperation = new RemoveTempPhoneChatOperation(ChatManager.getInstance().getChat().getId());
                        showProgressDialog(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                if (removeTempPhoneChatOperation != null)
                                    removeTempPhoneChatOperation.stop();
                            }
                        });
                        removeTempPhoneChatOperation.fire();
                    } else {
                        showDialogTemp(true);
                    }
                }
            });
        } else {
            mTempPhone.setVisibility(View.GONE);
        }
    }

    /**
     * Lists every temp phone from the repository in a dialog, preselecting the one set on the
     * chat, and on Register sends the chosen number for this chat. With an empty map no dialog
     * appears, only a snackbar.
     */
    private void showDialogTemp(final boolean checkTemp) {
        final Dialog dialog = new Dialog(getContext());
        Map<String, TempPhone> mapTemp = OttRepository.getInstance().getTempPhoneDataSource().getTempPhones();
        if (mapTemp.size() > 0) {
            ArrayList<TempPhone> tempPhoneArrayList = new ArrayList<>();
            // Map values are copied into a list in the map's iteration order, which fixes the
            // positions the adapter and the preselection loop use.
            Set set = mapTemp.entrySet();
            Iterator iterator = set.iterator();
            while (iterator.hasNext()) {
                Map.Entry mentry = (Map.Entry) iterator.next();
                tempPhoneArrayList.add((TempPhone) mentry.getValue());
            }
            View layoutDialog = LayoutInflater.from(getContext()).inflate(R.layout.lease_chat_dialog, null);
            ListView mListView = (ListView) layoutDialog.findViewById(R.id.lease_chat_dialog_listview);
            ChatLeaseAdapter adapter = new ChatLeaseAdapter(getContext(), tempPhoneArrayList);
            mListView.setAdapter(adapter);
            // Marks the row whose number equals the chat's temp phone; if several match, the last
            // match wins, and if none match no row is preselected.
            for (int i = 0; i < tempPhoneArrayList.size(); i++) {
                if (tempPhoneArrayList.get(i).getNumber().equals(ChatManager.getInstance().getChat().getTempPhone()))
                    adapter.setSelectedPosition(i);
            }
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    adapter.setSelectedPosition(i);
                }
            });
            TextView tvRegister = (TextView) layoutDialog.findViewById(R.id.lease_chat_dialog_register);
            TextView tvCancel = (TextView) layoutDialog.findViewById(R.id.lease_chat_dialog_cancel);
            tvRegister.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A request is sent only when the selected entry has a number; the dialog is
                    // dismissed either way.
                    if (adapter.getSelectedTempPhone().getNumber() != null) {
                        settingTempPhoneChatOperation = new SettingTempPhoneChatOperation(ChatManager.getInstance().getChat().getId(), adapter.getSelectedTempPhone().getNumber());
                        showProgressDialog((DialogInterface dialogInterface) -> {
                            if (settingTempPhoneChatOperation != null) {
                                settingTempPhoneChatOperation.stop();
                            }
                        });
                        settingTempPhoneChatOperation.fire();
                    }
                    dialog.dismiss();
                }
            });
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // checkTemp is true only when the picker was opened from the switch, whose tap
                    // already flipped it, so cancelling flips it back.
                    dialog.dismiss();
                    if (checkTemp)
                        mTempPhoneCheck.toggle();
                }
            });
            // Android requires window features to be requested before setContentView, so the order
            // of these two calls matters.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layoutDialog);
            dialog.show();
        } else {
            showSnackBar(R.string.my_number_list_empty_text);
        }
    }

    /**
     * Inflates the list, finds every header view, seeds the block and notification switches from
     * the chat, then adds header and footer before setAdapter and styles the SMS row.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.app_chat_setting, container, false);
        mListView = (ListView) view.findViewById(R.id.app_chat_setting_member_list);

        View headerView = inflater.inflate(R.layout.app_chat_setting_single_header, mListView, false);
        rlMediaStore = (RelativeLayout) headerView.findViewById(R.id.app_chat_setting_media_store);
        mUserInfomation = (RelativeLayout) headerView.findViewById(R.id.app_chat_setting_infomation);
        mConversationPrivacy = (RelativeLayout) headerView.findViewById(R.id.app_chat_setting_conversation_privacy);
        mConversationPrivacyCheck = (Switch) headerView.findViewById(R.id.app_chat_setting_conversation_privacy_check);
        mWallpaper = (RelativeLayout) headerView.findViewById(R.id.app_chat_setting_wallpaper);
        mWallpaperPreview = (WalaImageView) headerView.findViewById(R.id.app_chat_setting_wallpaper_preview);
        mSpeakerOn = (RelativeLayout) headerView.findViewById(R.id.app_chat_setting_speaker_on);
        mSpeakerOnCheck = (Switch) headerView.findViewById(R.id.app_chat_setting_speaker_on_check);
        mConversationNotice = (RelativeLayout) headerView.findViewById(R.id.app_chat_setting_friend_notice);
        mConversationNoticeCheck = (Switch) headerView.findViewById(R.id.app_chat_setting_friend_notice_check);
        mSmsOut = (RelativeLayout) headerView.findViewById(R.id.app_chat_setting_friend_sms_out);
        mSmsOutCheck = (Switch) headerView.findViewById(R.id.app_chat_setting_friend_sms_out_check);
        mTempPhone = (RelativeLayout) headerView.findViewById(R.id.app_chat_setting_friend_temp_phone);
        mTempPhoneCheck = (Switch) headerView.findViewById(R.id.app_chat_setting_friend_temp_phone_check);
        mTemphoneNumber = (TextView) headerView.findViewById(R.id.app_chat_setting_friend_temp_phone_number);
        mReportUser = (RelativeLayout) headerView.findViewById(R.id.app_chat_setting_report_user);
        mAddToPb = (RelativeLayout) headerView.findViewById(R.id.app_chat_setting_add_to_pb);
        mBlockUser = (RelativeLayout) headerView.findViewById(R.id.app_chat_setting_block_user);
        mEditName = (ImageView) headerView.findViewById(R.id.app_chat_setting_edit_name);
        mAvatar = (WalaImageView) headerView.findViewById(R.id.app_chat_setting_avatar);
        mName = (TextView) headerView.findViewById(R.id.app_chat_setting_name);
        tvSmsOut = (TextView) headerView.findViewById(R.id.app_chat_setting_friend_sms_out_title);
        mTempPhoneCheck.setClickable(false);
        mMuteChat = (RelativeLayout) headerView.findViewById(R.id.rl_app_chat_setting_single_notification);
        cbNotification = (Switch) headerView.findViewById(R.id.sw_app_chat_setting_single_notification);
        //Block
        swBlock = (Switch) headerView.findViewById(R.id.sw_app_chat_setting_block_user_title);
        // The block switch mirrors the chat's block flag, and the notification switch below is
        // checked when the chat is not muted. Both read getChat() without a null check, so
        // ChatManager must already hold a chat when this view is created.
        swBlock.setChecked(ChatManager.getInstance().getChat().isBlock());
        //Mute
        cbNotification.setChecked(!ChatManager.getInstance().getChat().isMuteChat());
        //Report
        mReport = (RelativeLayout) headerView.findViewById(R.id.app_chat_setting_group_report);

        View footerView = inflater.inflate(R.layout.app_chat_setting_footer, mListView, false);
        mAddMember = (RelativeLayout) footerView.findViewById(R.id.app_chat_setting_footer_add_member);
        mFriendAdapter = new FriendAdapter(getActivity());
        mListView.addHeaderView(headerView);
        mListView.addFooterView(footerView);
        // No member list is given to the adapter here, so its count is 0 and the list shows only
        // the header and footer.
        mListView.setAdapter(mFriendAdapter);
        Chat chat = ChatManager.getInstance().getChat();
        // Greys the SMS title and dims its switch to 0.6 alpha when the chat is active and the
        // first member fails the isViettalk_user check; otherwise black text and full alpha. A
        // null chat, a null member list or an empty one throws and is caught, so the view is still
        // returned with its layout styling.
        try{
            if (chat != null && chat.getMembers().get(0) != null) {
                if (ChatManager.getInstance().active() && !chat.getMembers().get(0).isViettalk_user()) {
                    tvSmsOut.setTextColor(ContextCompat.getColor(getContext(), R.color.rounded_border_color));
                    mSmsOutCheck.setAlpha(0.6f);
                } else {
                    tvSmsOut.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                    mSmsOutCheck.setAlpha(1.0f);
                }
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Fills header values from the active chat, asks for report reasons, applies the saved speaker
     * mode and registers click listeners; the row listeners are set even without an active chat.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (ChatManager.getInstance().active()) {
            Chat chat = ChatManager.getInstance().getChat();
            Contact contact = OttRepository.getInstance().getContactDataSource().getContact(chat.getContactId());
            // Avatar fallback when the chat has no avatar URL: initials of the contact name, then
            // of the chat name, then a simple avatar from the phone number, then initials of the
            // app name. For example, no contact, an empty chat name and a set tel give
            // createSimpleAvatar(tel).
            if(TextUtils.isEmpty(chat.getAvatar())){
                if(contact != null && !TextUtils.isEmpty(contact.getName())){
                    mAvatar.setImageDrawable(AvatarUtils.createInitialsAvatar(contact.getName()));
                }else if(!TextUtils.isEmpty(chat.getName())){
                    mAvatar.setImageDrawable(AvatarUtils.createInitialsAvatar(chat.getName()));
                }else if(!TextUtils.isEmpty(chat.getContactTel())){
                    mAvatar.setImageDrawable(AvatarUtils.createSimpleAvatar(chat.getContactTel()));
                }else {
                    mAvatar.setImageDrawable(AvatarUtils.createInitialsAvatar(getString(R.string.app_name)));
                }
            }else {
                mAvatar.setImageURI(chat.getAvatar());
            }
            mConversationPrivacyCheck.setChecked(chat.isPrivateChat());
            if (contact != null) {
                // A contact of type PCONTACT disables both the SMS row and its switch; with no
                // contact both keep their layout state.
                mSmsOut.setEnabled(contact.getType() != Contact.Type.PCONTACT);
                mSmsOutCheck.setEnabled(contact.getType() != Contact.Type.PCONTACT);

            }
             // The switch shows the chat's auto mode only when the first member passes the
             // isViettalk_user check; otherwise it is forced on, so an empty member list shows it
             // checked.
             if (ChatManager.getInstance().getChat().getMembers().size() > 0 && ChatManager.getInstance().getChat().getMembers().get(0).isViettalk_user()) {
                mSmsOutCheck.setChecked(chat.isAutoMode());
            } else {
                mSmsOutCheck.setChecked(true);
            }
            // Name fallback follows the avatar's order: contact name, then chat name, then phone
            // number, which may itself be empty.
            if (contact != null && !TextUtils.isEmpty(contact.getName())) {
                mName.setText(contact.getName());
            } else if (!TextUtils.isEmpty(chat.getName())) {
                mName.setText(chat.getName());
            } else {
                mName.setText(chat.getContactTel());
            }
        }
        // Runs even without an active chat; the reasons arrive later through
        // getListReportContentSubscriber.
        ChatManager.getInstance().getListReportContent();

        // A default of true means that on first use the volume keys control the music stream,
        // matching a checked switch.
        boolean speaker_mode_on = AppPrefManager.getInstance().getBoolean("speaker_mode_on", true);
        if (speaker_mode_on)
            getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
        else
            getActivity().setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        mSpeakerOnCheck.setChecked(speaker_mode_on);
        mMuteChat.setOnClickListener(this);
        mConversationNotice.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
        mConversationPrivacy.setOnClickListener(this);
        mSmsOut.setOnClickListener(this);
        mWallpaper.setOnClickListener(this);
        mSpeakerOn.setOnClickListener(this);
        mReportUser.setOnClickListener(this);
        mBlockUser.setOnClickListener(this);
        mAddToPb.setOnClickListener(this);
        mTempPhone.setOnClickListener(this);
        rlMediaStore.setOnClickListener(this);
        mReport.setOnClickListener(this);
        // The add-member row shows only when the first member passes the isViettalk_user check,
        // and a tap also requires the chat's contact to exist with type VCONTACT; otherwise the
        // tap does nothing.
        if (ChatManager.getInstance().active()) {
            if (ChatManager.getInstance().getChat().getMembers().size() > 0 && ChatManager.getInstance().getChat().getMembers().get(0).isViettalk_user())
                mAddMember.setVisibility(View.VISIBLE);
            else {
                mAddMember.setVisibility(View.GONE);
            }

            mAddMember.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Contact currentContact = OttRepository.getInstance().getContactDataSource().getContact(ChatManager.getInstance().getChat().getContactId());
                    if(currentContact != null){
                        if(currentContact.getType() == Contact.Type.VCONTACT){
                            ViewManager.getInstance().showPage(AddMemberActivity.class);
                        }
                    }
                }
            });
        }

        // Opens contact details for the chat's contact id, falling back to the first member's id;
        // with neither the page opens with an empty id, and with no active chat nothing happens.
        mUserInfomation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ChatManager.getInstance().active()) {
                    String userId = "";
                    if (!org.apache.commons.lang3.StringUtils.isBlank(ChatManager.getInstance().getChat().getContactId()))
                        userId = ChatManager.getInstance().getChat().getContactId();
                    else if (ChatManager.getInstance().getChat().getMembers().size() > 0) {
                        userId = ChatManager.getInstance().getChat().getMembers().get(0).getId();
                    }
                    ViewManager.getInstance().showPage(ContactDetailActivity.class, userId);
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Resolves the phone number and key for the block request. The chat's tel is used as is only
     * when it is non-empty and isBlock is false; otherwise the stored contact supplies its tel and
     * its key decoded from Base64, and without a contact the first member's tel is used with a
     * null key. For example, isBlock false and tel 123 sends 123 with no key.
     */
    private void blockContact(boolean isBlock) {
        ByteString keyBlock = null;
        String tel = ChatManager.getInstance().getChat().getContactTel();

        if (TextUtils.isEmpty(tel) || isBlock) {
            Contact contact = OttRepository.getInstance().getContactDataSource().getContactWithChatID(ChatManager.getInstance().getChat().getId());
            if (contact != null) {
                tel = contact.getTel();
                keyBlock = Base64Util.parseBase64(contact.getKeyBlock());
            } else {
                // No contact and no usable member tel means there is nothing to send, so an error
                // is shown and no operation starts.
                if (ChatManager.getInstance().getChat().getMembers().size() == 0 || TextUtils.isEmpty(ChatManager.getInstance().getChat().getMembers().get(0).getTel())) {
                    showSnackBar(R.string.block_chat_error);
                    return;
                } else {
                    tel = ChatManager.getInstance().getChat().getMembers().get(0).getTel();
                }
            }
        }
        blockContactOperation(isBlock, tel, keyBlock);
    }

    /**
     * isBlock true builds the operation with tel and key, false with tel alone; the outcome comes
     * back to blockOrUnBlockContactSubscriber, which toggles swBlock.
     */
    private void blockContactOperation(boolean isBlock, String tel, ByteString key) {
        if (isBlock)
            blockContactOperation = new BlockContactOperation(tel, key);
        else
            blockContactOperation = new BlockContactOperation(tel);
        showProgressDialog(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (blockContactOperation != null)
                    blockContactOperation.stop();
            }
        });
        blockContactOperation.fire();
    }

    /**
     * All seven subscribers are registered before super.onStart and removed only in onDestroy, so
     * they stay registered while the fragment is stopped.
     */
    @Override
    public void onStart() {
        EventService.getInstance().subscribe(blockOrUnBlockContactSubscriber);
        EventService.getInstance().subscribe(privateChatSubscriber);
        EventService.getInstance().subscribe(reportUserSubcriber);
        EventService.getInstance().subscribe(updateSmsModeSubcriber);
        EventService.getInstance().subscribe(updateMuteStateSubscriber);
        EventService.getInstance().subscribe(otherReasonReportSubscriber);
        EventService.getInstance().subscribe(getListReportContentSubscriber);
        super.onStart();
    }
    /**
     * Removes the same seven subscribers registered in onStart.
     */
    @Override
    public void onDestroy() {
        EventService.getInstance().unsubscribe(blockOrUnBlockContactSubscriber);
        EventService.getInstance().unsubscribe(privateChatSubscriber);
        EventService.getInstance().unsubscribe(reportUserSubcriber);
        EventService.getInstance().unsubscribe(updateSmsModeSubcriber);
        EventService.getInstance().unsubscribe(updateMuteStateSubscriber);
        EventService.getInstance().unsubscribe(otherReasonReportSubscriber);
        EventService.getInstance().unsubscribe(getListReportContentSubscriber);
        super.onDestroy();
    }

    /**
     * Holds no views; binding attaches one as the tag of each row it sees.
     */
    public static class MemberViewHolder {
        public MemberViewHolder() {
        }
    }

    /**
     * Lists members from friends, which the constructor leaves null; getCount treats null as
     * empty, and getView reuses convertView when the ListView supplies one.
     */
    public static class FriendAdapter extends BaseAdapter {

        public ArrayList<Member> friends;
        public LayoutInflater inflater;

        public FriendAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return friends == null ? 0 : friends.size();
        }

        @Override
        public Object getItem(int position) {
            // Safe only for positions below getCount, which is 0 while friends is null.
            return friends.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so an id changes whenever the list contents shift.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.app_chat_user_item, parent, false);
            }
            binding(convertView, friends.get(position));
            return convertView;
        }
    }

    /**
     * Casts the row's tag to MemberViewHolder, so a row tagged with another type would throw
     * ClassCastException.
     */
    public static void binding(View view, Member member) {
        MemberViewHolder holder = (MemberViewHolder) view.getTag();
        // Rows without a holder get an empty one attached
        if (holder == null) {
            view.setTag(new MemberViewHolder());
        }
    }
}
