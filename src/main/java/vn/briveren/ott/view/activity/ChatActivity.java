package vn.briveren.ott.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.download.ContextHolder;
import app.model.Level;
import app.core.service.EventService;
import app.connection.ConnectionManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.data.local.prefs.JsonUtils;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.Constants;
import vn.briveren.ott.GoingOutAppHandle;
import vn.briveren.ott.R;
import vn.briveren.ott.component.AppPrefManager;
import vn.briveren.ott.component.AppResManager;
import vn.briveren.ott.component.AttachmentManager;
import vn.briveren.ott.component.CallManager;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.component.ViewManager;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.Member;
import vn.briveren.ott.model.MemberList;
import vn.briveren.ott.model.Mention;
import vn.briveren.ott.model.Profile;
import vn.briveren.ott.model.emoji.Emojicon;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.MessageAction;
import vn.briveren.ott.model.message.MessageList;
import vn.briveren.ott.model.message.NestedMessage;
import vn.briveren.ott.model.message.PhotoMessage;
import vn.briveren.ott.model.message.StickerMessage;
import vn.briveren.ott.model.message.TextMessage;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.newcomponent.domain.DefaultObserver;
import vn.briveren.ott.newcomponent.domain.interactor.GetPinnedMessageCount;
import vn.briveren.ott.newcomponent.presenter.Navigator;
import vn.briveren.ott.newcomponent.presenter.custom.dialog.LogTabMessagePopupWindow;
import vn.briveren.ott.newcomponent.presenter.custom.dialog.ReactMessagePopupWindow;
import vn.briveren.ott.newcomponent.presenter.pinnedmessagelist.PinnedMessageView;
import vn.briveren.ott.operation.chat.ChangeGroupAvatarOperation;
import vn.briveren.ott.operation.chat.GetListMembersOperation;
import vn.briveren.ott.operation.chat.SendReportAbuseOperation;
import vn.briveren.ott.operation.chat.UpdateChatPerMissionOperation;
import vn.briveren.ott.operation.contact.AddContactOperation;
import vn.briveren.ott.operation.contact.GetContactOperation;
import vn.briveren.ott.operation.message.EditMessageOperation;
import vn.briveren.ott.operation.message.ListEmojiOperation;
import vn.briveren.ott.operation.message.ListReactionsOperation;
import vn.briveren.ott.operation.message.ReactionMessageOperation;
import vn.briveren.ott.pubsub.event.AddMemberSuccessEvent;
import vn.briveren.ott.pubsub.event.ApiChatEvent;
import vn.briveren.ott.pubsub.event.ChangePinnedMessageEvent;
import vn.briveren.ott.pubsub.event.ChatMoreClearEvent;
import vn.briveren.ott.pubsub.event.ChatMoreDeleteEvent;
import vn.briveren.ott.pubsub.event.CloseChatSettingDialogEvent;
import vn.briveren.ott.pubsub.event.ContactUpdateEvent;
import vn.briveren.ott.pubsub.event.DeleteChatEvent;
import vn.briveren.ott.pubsub.event.DeleteMessageEvent;
import vn.briveren.ott.pubsub.event.DisConnectedEvent;
import vn.briveren.ott.pubsub.event.EditMessageEvent;
import vn.briveren.ott.pubsub.event.ForwardMessageToChatEvent;
import vn.briveren.ott.pubsub.event.GetContactEvent;
import vn.briveren.ott.pubsub.event.HideDialogEvent;
import vn.briveren.ott.pubsub.event.ListReactionMessageEvent;
import vn.briveren.ott.pubsub.event.ListReactionsEvent;
import vn.briveren.ott.pubsub.event.ListSelectMessageChangeEvent;
import vn.briveren.ott.pubsub.event.PreviewQuoteEvent;
import vn.briveren.ott.pubsub.event.ReMakeCallEvent;
import vn.briveren.ott.pubsub.event.ReactionMessageEvent;
import vn.briveren.ott.pubsub.event.RequestStoragePermissionEvent;
import vn.briveren.ott.pubsub.event.SendReportAbuseEvent;
import vn.briveren.ott.pubsub.event.ShowChatBottomSheetDialogEvent;
import vn.briveren.ott.pubsub.event.ShowDialogDeleteMessageEvent;
import vn.briveren.ott.pubsub.event.ShowLongTabMessagePopupEvent;
import vn.briveren.ott.pubsub.event.ShowReactMessagePopupEvent;
import vn.briveren.ott.pubsub.event.StopVoiceEvent;
import vn.briveren.ott.pubsub.event.UpdateActiveTimeEvent;
import vn.briveren.ott.pubsub.event.UpdateAddMeGroupEvent;
import vn.briveren.ott.pubsub.event.UpdateAddMemberViewEvent;
import vn.briveren.ott.pubsub.event.UpdateChatBlockEvent;
import vn.briveren.ott.pubsub.event.UpdateChatPerMissionErrorEvent;
import vn.briveren.ott.pubsub.event.UpdateChatPerMissionEvent;
import vn.briveren.ott.pubsub.event.UpdateChatViewEvent;
import vn.briveren.ott.pubsub.event.UpdateLeaveGroupViewEvent;
import vn.briveren.ott.pubsub.event.UpdateMemberListViewEvent;
import vn.briveren.ott.pubsub.event.UpdateRemoveMeGroupEvent;
import vn.briveren.ott.pubsub.event.UpdateRemoveMemberEvent;
import vn.briveren.ott.pubsub.event.UpdateWallpaperEvent;
import vn.briveren.ott.pubsub.subscriber.ChangePinnedMessageSubscriber;
import vn.briveren.ott.pubsub.subscriber.CloseChatSettingDialogSubscriber;
import vn.briveren.ott.pubsub.subscriber.ContactUpdateSubscriber;
import vn.briveren.ott.pubsub.subscriber.DeleteMessageSubscriber;
import vn.briveren.ott.pubsub.subscriber.DisConnectedEventSubscriber;
import vn.briveren.ott.pubsub.subscriber.ForwardMessageToChatSubscriber;
import vn.briveren.ott.pubsub.subscriber.GetContactSubscriber;
import vn.briveren.ott.pubsub.subscriber.LisReactionMessageSubscriber;
import vn.briveren.ott.pubsub.subscriber.ListReactionsSubscriber;
import vn.briveren.ott.pubsub.subscriber.ListSelectMessageSubscriber;
import vn.briveren.ott.pubsub.subscriber.PreviewQuoteSubscriber;
import vn.briveren.ott.pubsub.subscriber.ReactionMessageSubscriber;
import vn.briveren.ott.pubsub.subscriber.RemakeCallSubscriber;
import vn.briveren.ott.pubsub.subscriber.SendReportAbuseSubscriber;
import vn.briveren.ott.pubsub.subscriber.ShowChatBottomSheetDialogSubscriber;
import vn.briveren.ott.pubsub.subscriber.ShowLongTabMessagePopupSubscriber;
import vn.briveren.ott.pubsub.subscriber.ShowReactionMessagePopupSubscriber;
import vn.briveren.ott.pubsub.subscriber.UpdateChatViewSubscriber;
import vn.briveren.ott.pubsub.subscriber.UpdateViewSubscriber;
import vn.briveren.ott.pubsub.subscriber.UpdateWallpaperSubscriber;
import vn.briveren.ott.utils.KeyboardDetectSize;
import vn.briveren.ott.utils.KeyboardDetectVisibility;
import vn.briveren.ott.utils.MediaUtils;
import vn.briveren.ott.utils.PermissionUtils;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.dialog.BottomSheetDialog;
import vn.briveren.ott.utils.dialog.DeleteMessageDialog;
import vn.briveren.ott.utils.dialog.ListReactionDialog;
import vn.briveren.ott.utils.dialog.NotificationDialog;
import vn.briveren.ott.utils.dialog.OnConfirmDialogAction;
import vn.briveren.ott.utils.dialog.OnNotificationDialogAction;
import vn.briveren.ott.utils.dialog.VoiceErrorPopup;
import vn.briveren.ott.utils.gallery.ImageUtils;
import vn.briveren.ott.utils.mention.Mentionable;
import vn.briveren.ott.utils.mention.Mentions;
import vn.briveren.ott.utils.mention.MentionsLoaderUtils;
import vn.briveren.ott.utils.mention.QueryListener;
import vn.briveren.ott.utils.mention.SuggestionsListener;
import vn.briveren.ott.utils.widget.ChatActionBar;
import vn.briveren.ott.utils.widget.OnSingleClickListener;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import vn.briveren.ott.view.BaseActionFragment;
import vn.briveren.ott.view.BaseFragment;
import vn.briveren.ott.view.BaseToolbarActivity;
import vn.briveren.ott.view.activity.chat.GalleryChatActivity;
import vn.briveren.ott.view.activity.contact.ContactDetailActivity;
import vn.briveren.ott.view.activity.setting.CropImageActivity;
import vn.briveren.ott.view.adapter.MemberAdapter;
import vn.briveren.ott.view.custom.ForwardPreviewView;
import vn.briveren.ott.view.custom.QuotePreviewView;
import vn.briveren.ott.view.fragment.chat.BaseChatActionFragment;
import vn.briveren.ott.view.fragment.chat.GroupChatSettingFragment;
import vn.briveren.ott.view.fragment.chat.SingleChatFragment;
import vn.briveren.ott.view.fragment.chat.SingleChatSettingFragment;
import vn.briveren.ott.view.fragment.chat.emoticon.EmojiFragment;
import vn.briveren.ott.view.fragment.chat.features.BaseMoreFeatureFragment;
import vn.briveren.ott.view.fragment.chat.features.GalleryFragment;
import vn.briveren.ott.view.fragment.chat.features.StickerFragment;
import vn.briveren.ott.view.fragment.chat.features.VoiceRecordFragment;

public class ChatActivity extends BaseToolbarActivity implements BaseActionFragment.ActionListener,
        BaseChatActionFragment.ChatActionListener, View.OnClickListener,
        SuggestionsListener, QueryListener {
    public static final int START_SLIDE_IMAGE = 0;
    public static final String TAG = "ChatActivity";
    public final GetPinnedMessageCount mGetPinnedMessageCount = new GetPinnedMessageCount(OttRepository.getInstance());
    public final DisConnectedEventSubscriber disConnectedEventSubscriber = new DisConnectedEventSubscriber() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        @Override
        public void disConnectedEvent(DisConnectedEvent event) {
            NotificationDialog.init(getString(R.string.error_data), new OnNotificationDialogAction() {
                @Override
                public void onAccept() {
                }
            }).show(getSupportFragmentManager(), "ConfirmBlockContact");
        }
    };
    public ChatActionBar mChatActionBar;
    public ImageButton mSend, mMore;
    public EditText edtMessage;
    public LinearLayout lnAddFriend;
    public View rlMoreDelete;
    public View chatBottom;
    public View mBottomBarArea;
    public final ReactionMessageSubscriber mReactionMessage = new ReactionMessageSubscriber() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        @Override
        public void onReactionMessage(ReactionMessageEvent event) {
            if (event.getMessage() != null) {
                String chatId = ChatManager.getInstance().getChat().getId();
                new ReactionMessageOperation(chatId, event.getMessage().getId(), event.getIconEmojiId()).fire();
            }
        }
    };
    public final LisReactionMessageSubscriber lisReactionMessageSubscriber = new LisReactionMessageSubscriber() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        @Override
        public void onListReactionMessage(ListReactionMessageEvent event) {
            ListReactionsOperation operation = new ListReactionsOperation(event.getMessage().getChatId(), event.getMessage());
            operation.fire();
        }
    };
    public final ListReactionsSubscriber listReactionsSubscriber = new ListReactionsSubscriber() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        @Override
        public void listReactions(ListReactionsEvent event) {
            messageDialog = event.getMessage();
            listReactionDialog = new ListReactionDialog();
            listReactionDialog.setMessage(event.getMessage());
            listReactionDialog.setListReactionMember(event.getListMemberReaction());
            listReactionDialog.show(getSupportFragmentManager(), "buttom_dialog");
        }
    };
    public MemberAdapter memberListAdapter;
    public final int AVATAR_CAMERA = 11;
    public final int AVATAR_GALLERY = 21;
    public final int START_GET_FROM_CROPIMAGE_AVATAR = 100;
    public final int REQUEST_CODE_PICK_DIR = 1;
    public final int REQUEST_CODE_PICK_FILE = 2;
    public final int REQUEST_CAMERA_PICTURE = 4;
    public final int REQUEST_TAKE_PHOTO_PERMISSION = 18;
    public final int REQUEST_SEND_FILE_PERMISSION = 19;
    public final int REQUEST_SEND_VOICE_PERMISSION = 20;
    public final int REQUEST_SEND_PHOTO_PERMISSION = 21;
    public final int REQUEST_SEND_LOCATION_PERMISSION = 22;
    public final int REQUEST_CALL_PERMISSION = 23;
    public final int REQUEST_DOWNLOAD_STORAGE_PERMISSION = 27;
    public final MemberList memberList = new MemberList();
    public SlidingUpPanelLayout mLayout;
    public BaseMoreFeatureFragment mMoreFragment;
    public FrameLayout mAdjustResize, mChatDrawer;
    public Handler mHandler;
    public final ContactUpdateSubscriber contactUpdateSubscriber = new ContactUpdateSubscriber() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        @Override
        public void onContactUpdateEvent(ContactUpdateEvent event) {
            Chat chat = ChatManager.getInstance().getChat();
            try {
                Log.e(TAG, "onContactUpdateEvent: get contact from db");
                Contact contact = event.getContact();
                if (chat.getContactId() != null && contact != null && chat.getContactId().equals(contact.getId())) {
                    if (chat.getType() == Chat.Type.PEER && chat.getRole() != Chat.Role.SYSTEM) {
                        setTitle(contact.getName());
                        if (contact.getType() == Contact.Type.VCONTACT) {
                            if (!contact.isOnline()) {
                                String time = Utils.lastActiveTime(getApplicationContext(), contact.getActiveTime());
                                setSubtitle(time);
                                Log.e(TAG, "onContactUpdateEvent: not online ");
                            } else {
                                Log.e(TAG, "onContactUpdateEvent: online ");
                                setSubtitle(getString(R.string.online));
                            }
                        } else {
                            setSubtitle("");
                        }
                    } else {
                        setTitle(!TextUtils.isEmpty(chat.getName()) ? chat.getName() : chat.getContactTel());
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }

        }
    };
    public UpdateWallpaperSubscriber updateWallpaperSubscriber = new UpdateWallpaperSubscriber() {
        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        @Override
        public void handleUpdateWallpaper(UpdateWallpaperEvent event) {
            buildChatFragment();
        }

        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public void onEvent(RequestStoragePermissionEvent event) {
            int sdkVersion = Build.VERSION.SDK_INT;

            messageDownload = event.message;
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_DOWNLOAD_STORAGE_PERMISSION);

        }
    };
    public final ShowChatBottomSheetDialogSubscriber mShowBottomSheetSubscriber = new ShowChatBottomSheetDialogSubscriber() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        @Override
        public void onShowChatBottomSheetDialogEvent(ShowChatBottomSheetDialogEvent event) {
            hidePanel();
            hideKeyboard();
            if (event.message != null) {
                messageDialog = event.message;
                bottomSheetDialog = new BottomSheetDialog();
                bottomSheetDialog.setMessage(event.message);
                bottomSheetDialog.setChat(ChatManager.getInstance().getChat());
                bottomSheetDialog.show(getSupportFragmentManager(), "buttom_dialog");
            }
        }
    };
    public BottomSheetDialog bottomSheetDialog;
    public FrameLayout mMoreFeatureArea;
    public KeyBoardState keyBoardState = KeyBoardState.HIDE;
    public boolean isTyping = true;
    public ListReactionDialog listReactionDialog;
    public LogTabMessagePopupWindow logTabMessagePopupWindow;
    public ReactMessagePopupWindow popupWindow;
    public final Runnable mEditTextRunable = () -> {
        if (isTyping) {
            ChatManager.getInstance().sendTypingMessage();
            isTyping = false;
            Handler handler = new Handler();
            handler.postDelayed(() -> isTyping = true, 3000);
        }
    };
    public ArrayList<Message> mForwardMessages;
    public Animation fadeInAnim;
    public TextView tvTitle;
    public TextView tvSubTitle;
    public boolean isSendQuoteMessage = false;
    public QuotePreviewView mQuotePreviewView;
    public final PreviewQuoteSubscriber previewQuoteSubscriber = new PreviewQuoteSubscriber() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        @Override
        public void getQuotePreview(PreviewQuoteEvent event) {
            if (event.getOldMessage().getType() == Message.Type.QUOTE || Message.Type.FORWARD == event.getOldMessage().getType()) {
                Message oldMessage = ((NestedMessage) event.getOldMessage().getData()).getSubMessage().get(1);
                if (Message.Type.FORWARD == event.getOldMessage().getType()) {
                    oldMessage.setSender(event.getOldMessage().getSender());
                    oldMessage.setTime(event.getOldMessage().getTime());
                    oldMessage.setId(event.getOldMessage().getId());
                    oldMessage.setChatId(event.getOldMessage().getChatId());
                }
                setOldQuoteMessage(oldMessage);
            } else {
                setOldQuoteMessage(event.getOldMessage());
            }
            if (getOldQuoteMessage() != null) {
                mQuotePreviewView.setVisibility(View.VISIBLE);
                setSendQuoteMessage(true);
                mQuotePreviewView.setQuoteMessage(event.getOldMessage());
            }
        }
    };

    public ForwardPreviewView mForwardPreview;
    public PinnedMessageView mPinnedMessageView;
    public final ChangePinnedMessageSubscriber changePinnedMessageSubscriber = new ChangePinnedMessageSubscriber() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        @Override
        public void onChangePinnedMessage(ChangePinnedMessageEvent event) {
            if (event.getMessage().getChatId().equals(ChatManager.getInstance().getChat().getId())) {
                mPinnedMessageView.updateView(event.getMessage());
            }
        }
    };
    public Message oldQuoteMessage;
    public Message messageDialog;
    public Message messageDownload;
    public Message messageEdit;
    public DrawerLayout mDrawerLayout;
    public FrameLayout mSettingRightDrawer;
    public BaseFragment mSettingFragment;
    public boolean isOpenSlideMenu = false;
    public int keyboardHeight;
    public int layoutHeight;
    public boolean isSendForWardMessage = false;
    public TextView tvEditOldMessage;
    public RelativeLayout rlEdit;
    public ImageView btnCloseEdit;
    public ForwardMessageToChatEvent mEvent;
    public Member roleMySelf;
    public ImageView btnCloseQuotePreview;
    public TextView tvSelectedMessageNumber;
    public Contact contactVT = null;
    public int callType = -1;
    public final RemakeCallSubscriber reMakeViewSubscriber = new RemakeCallSubscriber() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        @Override
        public void reMakeCall(ReMakeCallEvent event) {
            if (callType == 1) {
                callFree(contactSelected);
            } else {
                callOut(contactSelected);
            }
        }
    };
    public final GetContactSubscriber getContactSubscriber = new GetContactSubscriber() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        @Override
        public void onGetContact(GetContactEvent event) {
            if (event.getContact() != null) {
                contactVT = event.getContact();
                if (!contactVT.getBlock() && !contactVT.isBlocked() && (contactVT.getType() == Contact.Type.VT_USER || contactVT.getType() == Contact.Type.NONE_VT_USER)) {
                    lnAddFriend.setVisibility(View.VISIBLE);
                } else {
                    lnAddFriend.setVisibility(View.GONE);
                }
            }
            if (event.isMakeCall()) {
                handleGetContact(event);
            } else {
                if (ChatManager.getInstance().active() && !ChatManager.getInstance().getChat().isBlock() && !ChatManager.getInstance().getChat().isHideChat() &&
                        !ChatManager.getInstance().getChat().isBlocked() && !ChatManager.getInstance().getChat().isDisable()) {

                    findViewById(R.id.imvChatMenu).setVisibility(View.VISIBLE);

                    if (ChatManager.getInstance().getChat().getType() == Chat.Type.PEER) {
                        Profile profile = SessionManager.getInstance().getProfile();
                        if (profile == null || event.getContact() == null) {
                            Toast.makeText(ChatActivity.this, ChatActivity.this.getString(R.string.system_error), Toast.LENGTH_LONG).show();
                        } else {
                            if (profile.getTelco() == 2 || event.getContact().getType() == Contact.Type.VCONTACT || event.getContact().getType() == Contact.Type.VT_USER) {
                                findViewById(R.id.imvChatMenuCall).setVisibility(View.VISIBLE);
                            } else {
                                findViewById(R.id.imvChatMenuCall).setVisibility(View.GONE);
                            }
                        }
                    }
                }

            }
        }
    };
    public ArrayList<Member> listMem = new ArrayList<>();
    public final ListSelectMessageSubscriber selectMessageSubscriber = new ListSelectMessageSubscriber() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        @Override
        public void onListSelectMessageChangeEvent(ListSelectMessageChangeEvent event) {
            tvSelectedMessageNumber.setText(getString(R.string.selected_number_message, event.getMessages().size()));
        }
    };
    public final UpdateChatViewSubscriber updateChatViewSubscriber = new UpdateChatViewSubscriber() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        @Override
        public void handleUpdateChatBlock(UpdateChatBlockEvent event) {
            if (event.getChat() != null) {
                if (ChatManager.getInstance().active()) {
                    if (ChatManager.getInstance().getChat().getId().equals(event.getChat().getId())) {
                        if (event.getChat().isBlocked() || event.getChat().isBlock()) {
                            chatBlocked();
                        } else {
                            chatUnBlocked();
                        }
                    }
                }
            }
            Log.d("abc12345", "handleUpdateChatBlock: 12 ");
        }

        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        @Override
        public void onAddMemberSuccess(AddMemberSuccessEvent event) {
            ChatManager.loadMessageChat();
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        @Override
        public void onUpdateAddMe(UpdateAddMeGroupEvent event) {
            ChatManager.loadMessageChat();
            listMembers();
            updateChat();
            ChatActivity.this.findViewById(R.id.imvChatMenu).setVisibility(View.VISIBLE);
            ChatActivity.this.findViewById(R.id.imvChatMenuCall).setVisibility(View.GONE);
            ChatActivity.this.mBottomBarArea.setVisibility(View.VISIBLE);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        @Override
        public void onUpdateAddMember(UpdateAddMemberViewEvent event) {
            Log.e(TAG, "onUpdateAddMember: ");
            Utils.logChat(TAG + " onUpdateAddMember");
            updateMemberList();
        }

        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        @Override
        public void onUpdateChatPerMissionErrorSetting(UpdateChatPerMissionErrorEvent event) {
            Log.e(TAG, "onUpdateChatPerMissionErrorSetting");
            EventService.getInstance().removeStickyEvent(event);
            if (event.typeError == 1009) {
                Toast.makeText(ChatActivity.this, ChatActivity.this.getString(R.string.error_data), Toast.LENGTH_SHORT).show();
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        @Override
        public void onUpdateChatPerMissionSetting(UpdateChatPerMissionEvent event) {
            Log.e("onUpdateChatPerMission", " hehe");
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        @Override
        public void onUpdateListMember(UpdateMemberListViewEvent event) {
            updateMemberList();
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        @Override
        public void onUpdateRemoveMember(UpdateRemoveMemberEvent event) {
            updateMemberList();
        }


    };
    public Contact contactSelected;
    public Mentions mentions;
    public MentionsLoaderUtils mentionsLoaderUtils;
    public final UpdateViewSubscriber updateViewSubscriber = new UpdateViewSubscriber() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        @Override
        public void handleUpdateChatView(UpdateChatViewEvent event) {
            Log.e(TAG, "mat mang ");
            if (event.getChat() != null && ChatManager.getInstance().active()
                    && ChatManager.getInstance().getChat().getId().equals(event.getChat().getId())) {
                EventService eventService = EventService.getInstance();
                ApiChatEvent apiChatEvent = new ApiChatEvent();
                if (eventService.eventBus != null) {
                    eventService.eventBus.post(apiChatEvent);
                }
                if (ChatManager.getInstance().getChat().getType() == Chat.Type.GROUP && ChatManager.getInstance().getChat().getMembers() != null && ChatManager.getInstance().getChat().getMembers().size() > 0) {
                    if (!TextUtils.isEmpty(ChatManager.getInstance().getChat().getName())) {
                        setTitle(ChatManager.getInstance().getChat().getName());
                    } else {
                        setTitle(ChatManager.getInstance().getChat().getContactTel());
                    }
                    setSubtitle(getString(R.string.member, ChatManager.getInstance().getChat().getMembers().size()));
                }
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ChatMoreClearEvent event) {
            if (ChatManager.getInstance().isDeleteMulti()) {
                EventService eventService = EventService.getSharedInstance();
                ChatMoreDeleteEvent deleteEvent = new ChatMoreDeleteEvent(false, null);
                if (eventService.eventBus != null) {
                    eventService.eventBus.post(deleteEvent);
                }
            }
            clearActionEdit();
            clearActionQuote();
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(EditMessageEvent event) {
            messageEdit = event.message;
            String msg = ((TextMessage) event.message.getData()).getText();
            Log.e("EditMessageEvent ", " msg: " + msg);
            if (messageEdit.getMentionedMember() != null && messageEdit.getMentionedMember().size() > 0) {
                msg = messageEdit.getTextMention();
                String oldMsg = ((TextMessage) event.message.getData()).getText();

                edtMessage.setText(oldMsg);
                // add the mentions back to the edited text
                if (messageEdit != null) {
                    MessageList.convertNewPositionString(messageEdit.getListPosition(), messageEdit.getMentionedMember());
                    for (int i = 0; i < messageEdit.getMentionedMember().size(); i++) {
                        Member member = messageEdit.getMentionedMember().get(i);
                        int offset = Integer.parseInt(messageEdit.getListPosition().get(i)) + i;

                        Mention mention = new Mention();
                        mention.setMentionName("@" + member.getName());
                        mention.setMentionedMember(member);

                        mentions.insertMentionEdited(mention, offset);

                        Log.e(TAG, "getMentionEdited: " + mentions.getInsertedMentions().size() + " getName " + member.getName() + " mention " + mention);

                    }
                }
                List<Mentionable> valueMentioned = new ArrayList<>();
                if (mentions != null) {
                    valueMentioned = mentions.getInsertedMentions();
                    Log.e(TAG, "getData: " + valueMentioned.size());
                    sortMentionableByOffset(valueMentioned);
                }
                Log.e("EditMessageEvent ", " has mention msg: " + msg);

            } else {
                edtMessage.setText(msg);
            }
            edtMessage.requestFocus();
            edtMessage.setSelection(edtMessage.getText().length());
            tvEditOldMessage.setText(msg);
            rlEdit.setVisibility(View.VISIBLE);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        @Override
        public void handleUpdateActiveTime(UpdateActiveTimeEvent event) {
            try {
                if (ChatManager.getInstance().active()) {
                    if (ChatManager.getInstance().getChat().getContactId().equals(event.getUid())) {
                        if (event.getActiveTime() > 50000) {
                            String time = Utils.lastActiveTime(getApplicationContext(), event.getActiveTime());
                            setSubtitle(time);
                        } else {
                            setSubtitle(getString(R.string.online));
                        }
                    }
                }
            } catch (Exception ignored) {

            }
        }

        @Override
        public void handleUpdateChatDeleteView(DeleteChatEvent event) {
            chatDeleted();
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ChatMoreDeleteEvent event) {
            Log.e("ChatMoreEvent", "event.isShowDelete = " + event.isShowDelete);
            if (event.isShowDelete) {
                EventService.getInstance().register(selectMessageSubscriber);
                chatBottom.setVisibility(View.GONE);
                rlMoreDelete.setVisibility(View.VISIBLE);
            } else {
                EventService.getInstance().unregister(selectMessageSubscriber);
                rlMoreDelete.setVisibility(View.GONE);
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(HideDialogEvent event) {
            hideProgressDialog();
        }

        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public void onEvent(UpdateRemoveMeGroupEvent event) {
            EventService.getInstance().removeStickyEvent(event);
            reMoveGroup();
            deActiveChat();
            finish();
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onUpdateLeaveGroup(UpdateLeaveGroupViewEvent event) {
            if (!event.getNameChat().isEmpty()) {
                Toast.makeText(ChatActivity.this, getString(R.string.leave_group, event.getNameChat()), Toast.LENGTH_SHORT).show();
            }
            deActiveChat();
            finish();
        }
    };
    public final ForwardMessageToChatSubscriber forwardMessageToChatSubscriber = new ForwardMessageToChatSubscriber() {
        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        @Override
        public void onForwardMessageToChat(ForwardMessageToChatEvent event) {
            mEvent = event;
            ArrayList<Member> mList = ChatManager.getInstance().getChat().getMembers();
            if (mList != null && mList.size() > 0) {
                for (Member item : mList) {
                    if (item.getId().equals(SessionManager.getInstance().getProfile().getId())) {
                        roleMySelf = item;
                    }
                }
            }
            if (!(ChatManager.getInstance().getChat().getType() == Chat.Type.GROUP) || roleMySelf == null || event.chat.getPermissionString().isEmpty() ||
                    checkPerMission(roleMySelf, event.chat.getPermissionString(), 2)) {
                if (event.chat.getId().equals(ChatManager.getInstance().getChat().getId())) {
                    mForwardPreview.setVisibility(View.VISIBLE);
                    if (event.forwardMessages != null) {
                        mForwardMessages = new ArrayList<>(event.forwardMessages);
                        isSendForWardMessage = true;
                        if (event.forwardMessages.size() == 1) {
                            mForwardPreview.setForwardMessage(mForwardMessages.get(0));
                        } else if (event.forwardMessages.size() > 1) {
                            mForwardPreview.setForwardMultiMessage(mForwardMessages);
                        } else {
                            isSendForWardMessage = false;
                        }
                    }
                }
            } else {
                Toast.makeText(ChatActivity.this, ChatActivity.this.getResources().getString(R.string.forward_group_permission_error), Toast.LENGTH_SHORT).show();
            }
        }
    };
    public final CloseChatSettingDialogSubscriber closeChatSettingDialogSubscriber = new CloseChatSettingDialogSubscriber() {
        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        @Override
        public void onCloseChatSettingDialogEvent(CloseChatSettingDialogEvent event) {
            if (mDrawerLayout != null && mSettingRightDrawer != null &&
                    mDrawerLayout.isDrawerOpen(mSettingRightDrawer)) {
                mDrawerLayout.closeDrawer(mSettingRightDrawer);
            }
            EventService.getInstance().removeStickyEvent(event);
        }
    };
    public final DeleteMessageSubscriber deleteMessageSubscriber = new DeleteMessageSubscriber() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        @Override
        public void handleDeleteMessage(DeleteMessageEvent event) {
            Log.e(TAG, "DeleteMessageEvent  " + event.getMessageId());
            if (messageDialog != null && messageDialog.getId().equals(event.getMessageId())) {
                if (bottomSheetDialog != null && bottomSheetDialog.getDialog().isShowing()) {
                    bottomSheetDialog.dismiss();
                }
                if (listReactionDialog != null && listReactionDialog.getDialog().isShowing()) {
                    listReactionDialog.dismiss();
                }
                if (logTabMessagePopupWindow != null && logTabMessagePopupWindow.isShowing()) {
                    logTabMessagePopupWindow.dismiss();
                }
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        @Override
        public void showDialogDeleteMessage(ShowDialogDeleteMessageEvent event) {
            Message message = event.getMessage();
            if (message != null) {
                List<MessageAction> listMessageAction = new ArrayList<>();
                listMessageAction.add(MessageAction.getMessageAction(message));
                DeleteMessageDialog dialogRemove = new DeleteMessageDialog();
                dialogRemove.setMessage(message);
                dialogRemove.setMessageAction(listMessageAction);
                dialogRemove.setChat(ChatManager.getInstance().getChat());
                dialogRemove.show(ChatActivity.this.getSupportFragmentManager(), "delete_dialog");
            }
        }
    };

    public final ShowReactionMessagePopupSubscriber showReactionMessagePopupSubscriber = new ShowReactionMessagePopupSubscriber() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        @Override
        public void onShowMessageReact(ShowReactMessagePopupEvent event) {
            messageDialog = event.msgReact;
            popupWindow = new ReactMessagePopupWindow(event.bubbleMessage, messageDialog);
            int[] locations = new int[2];
            event.bubbleMessage.getLocationOnScreen(locations);
            popupWindow.showAtLocation(event.bubbleMessage, Gravity.TOP, locations[0], locations[1]);
        }
    };

    public final ShowLongTabMessagePopupSubscriber showLongTabMessagePopupSubscriber = new ShowLongTabMessagePopupSubscriber() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        @Override
        public void onShowLongTabMessage(ShowLongTabMessagePopupEvent event) {
            messageDialog = event.msgReact;
            logTabMessagePopupWindow = new LogTabMessagePopupWindow(event.bubbleMessage, messageDialog, ChatActivity.this);
            int[] locations = new int[2];
            event.bubbleMessage.getLocationOnScreen(locations);
            logTabMessagePopupWindow.showAtLocation(event.bubbleMessage, Gravity.TOP, locations[0], locations[1]);
        }
    };

    public final SendReportAbuseSubscriber sendReportAbuseSubscriber = new SendReportAbuseSubscriber() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        @Override
        public void onSendReportAbuse(SendReportAbuseEvent event) {
            SendReportAbuseOperation operation = new SendReportAbuseOperation(event.getChatId(), event.reportContents);
            operation.fire();
            Toast.makeText(ChatActivity.this, ChatActivity.this.getString(R.string.report_success), Toast.LENGTH_LONG).show();
            finish();
        }
    };

    private void buildChatFragment() {
        mChatFragment = SingleChatFragment.newInstance();
        if (mChatFragment != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

            // no transition
            fragmentTransaction.setTransition(0);
            fragmentTransaction.replace(R.id.message_list_area, mChatFragment, null);

            // also from onStart (the wallpaper's sticky event), before super.onStart() starts the fragments again
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    public final void buildSettingFragment() {
        if (!ChatManager.getInstance().active()) return;
        if (ChatManager.getInstance().getChat().getRole() == Chat.Role.NORMAL) {
            if (!ChatManager.getInstance().getChat().isBlocked() && !ChatManager.getInstance().getChat().isDisable() && !ChatManager.getInstance().getChat().isHideChat()) {
                if (ChatManager.getInstance().getChat().getType() == Chat.Type.PEER) {
                    mSettingFragment = SingleChatSettingFragment.newInstance();
                } else if (ChatManager.getInstance().getChat().getType() == Chat.Type.GROUP) {
                    mSettingFragment = GroupChatSettingFragment.newInstance();
                    lnAddFriend.setVisibility(View.GONE);
                }

                if (mSettingFragment != null) {
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

                    // transition style of the drawer fragment
                    fragmentTransaction.setTransition(4099);
                    fragmentTransaction.replace(R.id.right_drawer, mSettingFragment, null);

                    fragmentTransaction.commit();
                }
            }
        }
    }

    private void handleGetContact(GetContactEvent event) {
        if (event == null || event.getContact() == null) {
            EventService eventService = EventService.getSharedInstance();
            Level level = new Level(R.string.system_error);
            if (eventService.eventBus != null) {
                eventService.eventBus.post(level);
            }
            return;
        }

        Contact contact = event.getContact();
        if (ChatManager.getInstance().active()) {
            CallManager.getInstance().outGoingCall(contact.getTel(),
                    "+" + contact.getTel(), getSupportFragmentManager(),
                    contact.getType() == Contact.Type.VCONTACT || contact.getType() == Contact.Type.VT_USER);
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.app_chat;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.CheckNetworkStateChange();
        super.onCreate(savedInstanceState);
        detectKeyBoardSize(getWindow());
        detectKeyBoardVisibility(getWindow());

        if (ChatManager.getInstance() == null || ChatManager.getInstance().getChat() == null) {
            AppLog.tagApp().e(TAG + " chat not active");
            Utils.logCall(TAG + "onCreate ChatManager == null || Chat == null");
            deActiveChat();
            finish();
            return;
        }

        ChatManager.getInstance().context = this;
        mLayout = findViewById(R.id.sliding_layout);
        lnAddFriend = findViewById(R.id.add_friend);
        lnAddFriend.setVisibility(View.GONE);

        mDrawerLayout = findViewById(R.id.drawer_layout);
        mSettingRightDrawer = findViewById(R.id.right_drawer);
        layoutHeight = AppResManager.getInstance().getScreenHeight() - Utils.getStatusBarHeight(getBaseContext());
        keyboardHeight = AppResManager.getInstance().getKeyboardHeight();

        mBottomBarArea = findViewById(R.id.bottom_bar_area);
        chatBottom = findViewById(R.id.chatBottom);
        rlMoreDelete = findViewById(R.id.rlMoreDelete);
        tvSelectedMessageNumber = findViewById(R.id.tvSelectedMessageNumber);

        mAdjustResize = findViewById(R.id.adjust_resize);
        mChatDrawer = findViewById(R.id.message_list_area);

        mQuotePreviewView = findViewById(R.id.quotePreviewView);
        mQuotePreviewView.getImgClose().setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                clearActionQuote();
            }
        });

        mForwardPreview = findViewById(R.id.forwardPreviewView);
        mForwardPreview.getImgClose().setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                clearActionForward();
            }
        });

        mPinnedMessageView = findViewById(R.id.pinnedMessageView);

        rlEdit = findViewById(R.id.rl_bottom_bar_edit);
        tvEditOldMessage = findViewById(R.id.tv_bottom_bar_edit_old_message);
        btnCloseEdit = findViewById(R.id.iv_bottom_bar_edit_close);
        btnCloseEdit.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                clearActionEdit();
            }
        });
        getListEmoji();
        mChatActionBar = findViewById(R.id.tab_pager);
        lnAddFriend.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                AddContactOperation addContactOperation = new AddContactOperation(contactVT.getTel(), contactVT.getName());
                showProgressDialog(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (addContactOperation != null) {
                            lnAddFriend.setVisibility(View.GONE);
                            showSnackBar(getString(R.string.add_friend_succes));
                            addContactOperation.stop();
                        }
                    }
                });
                addContactOperation.fire();
            }
        });
        if (ChatManager.getInstance().getChat() != null) {
            if (ChatManager.getInstance().getChat().getRole() == Chat.Role.SYSTEM) {
                mChatActionBar.setVisibility(View.GONE);
            } else if (ChatManager.getInstance().getChat().getRole() == Chat.Role.NORMAL) {
                mChatActionBar.setVisibility(View.VISIBLE);
            }
        }
        mMoreFeatureArea = findViewById(R.id.more_feature_area);

        fadeInAnim = AnimationUtils.loadAnimation(this, R.anim.fade_in);

        mLayout.setTouchEnabled(false);
        mLayout.setAnchorPoint(keyboardHeight * 1.0f / layoutHeight);

        mSend = findViewById(R.id.send);

        findViewById(R.id.imvChatMenu).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                clickChatSetting();
            }
        });

        findViewById(R.id.imvChatMenuCall).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (ConnectionManager.getInstance().isNoInternet()) {
                    popup(getString(R.string.void_call_error_disconnect_system));
                    return;
                }
                if (ConnectionManager.getInstance().isDisconnected()) {
                    SessionManager.getInstance().setMakeCallDisconnected(true);
                    reconnect();
                } else {
                    clickCall();
                }
            }
        });

        findViewById(R.id.tvTitle).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (ChatManager.getInstance().active()) {
                    if (ChatManager.getInstance().getChat().getRole() == Chat.Role.NORMAL) {
                        if (!ChatManager.getInstance().getChat().isBlocked() && !ChatManager.getInstance().getChat().isDisable() && !ChatManager.getInstance().getChat().isHideChat()) {
                            if (ChatManager.getInstance().getChat().getType() == Chat.Type.PEER) {
                                if (contactVT != null) {
                                    ViewManager.getInstance().showPage(ContactDetailActivity.class, contactVT.getId());
                                }
                            } else if (ChatManager.getInstance().getChat().getType() == Chat.Type.GROUP) {
                                mSettingFragment = GroupChatSettingFragment.newInstance();
                                if (mSettingFragment != null) {
                                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

                                    // transition style of the drawer fragment
                                    fragmentTransaction.setTransition(4099);
                                    fragmentTransaction.replace(R.id.right_drawer, mSettingFragment, null);

                                    fragmentTransaction.commit();
                                }
                                if (mDrawerLayout.isDrawerOpen(mSettingRightDrawer)) {
                                    mDrawerLayout.closeDrawer(mSettingRightDrawer);
                                } else {
                                    if (edtMessage.hasFocus()) {
                                        edtMessage.clearFocus();
                                    }
                                    if (mLayout != null) {
                                        mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                                    }
                                    mDrawerLayout.openDrawer(mSettingRightDrawer);
                                }
                            }
                        }
                    }
                }
            }
        });
        findViewById(R.id.imvDeleteMore).setOnClickListener(this);
        findViewById(R.id.imvForward).setOnClickListener(this);
        findViewById(R.id.tvCancelDeleteMore).setOnClickListener(this);

        if (ChatManager.getInstance().active()) {
            findViewById(R.id.imvChatMenu).setVisibility(View.INVISIBLE);
            findViewById(R.id.imvChatMenuCall).setVisibility(View.GONE);
            if (ChatManager.getInstance().getChat().isBlock()) {
                findViewById(R.id.imvChatMenu).setVisibility(View.VISIBLE);
                findViewById(R.id.imvChatMenuCall).setVisibility(View.GONE);
            } else if (ChatManager.getInstance().getChat().isHideChat() || ChatManager.getInstance().getChat().isBlocked() || ChatManager.getInstance().getChat().isDisable()) {
                findViewById(R.id.imvChatMenu).setVisibility(View.INVISIBLE);
                findViewById(R.id.imvChatMenuCall).setVisibility(View.GONE);
            } else {
                findViewById(R.id.imvChatMenu).setVisibility(View.VISIBLE);
                if (ChatManager.getInstance().getChat().getType() == Chat.Type.PEER) {
                    Contact contact = OttRepository.getInstance().getContactDataSource().getContact(ChatManager.getInstance().getChat().getContactId());
                    Profile profile = SessionManager.getInstance().getProfile();
                    if (contact == null || profile == null) {
                        GetContactOperation operation = new GetContactOperation(ChatManager.getInstance().getChat().getContactTel(), "");
                        operation.setMakeCall(false);
                        operation.fire();
                    } else {
                        if (profile.getTelco() == 2 || contact.getType() == Contact.Type.VCONTACT || contact.getType() == Contact.Type.VT_USER) {
                            findViewById(R.id.imvChatMenuCall).setVisibility(View.VISIBLE);
                        } else {
                            findViewById(R.id.imvChatMenuCall).setVisibility(View.GONE);
                        }
                    }
                }
            }
        }

        tvTitle = findViewById(R.id.tvTitle);
        tvSubTitle = findViewById(R.id.tvSubTitle);

        mSend.setOnClickListener(this);
        edtMessage = findViewById(R.id.message_edit);
        mHandler = new Handler();
        edtMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString())) {
                    if (mHandler == null) mHandler = new Handler();
                    if (mEditTextRunable != null) {
                        mHandler.removeCallbacks(mEditTextRunable);
                        mHandler.postDelayed(mEditTextRunable, 0);
                    }
                }
            }

        });
        edtMessage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
            }
        });
        setDrawerLayoutLockMode();
        mLayout.setFadeOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Utils.hideSoftKeyBoard(edtMessage, getBaseContext());
                hidePanel();
            }
        });
        mLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Utils.hideSoftKeyBoard(edtMessage, getBaseContext());
                hidePanel();
            }
        });
        mChatDrawer.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Utils.hideSoftKeyBoard(edtMessage, getBaseContext());
                hidePanel();
            }
        });

        mLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                if (mMoreFragment != null) {
                    onUpdateScrollableView(mMoreFragment.getScrollableView());
                    mMoreFragment.setExpandedStateForCurrentScrollView(slideOffset >= 0.99f);
                    if (slideOffset >= mLayout.getAnchorPoint()) {
                        float moreHeight = 1 - mLayout.getAnchorPoint();
                        float currentHeight = slideOffset - mLayout.getAnchorPoint();
                        mMoreFragment.setSlideUp(currentHeight / moreHeight);
                    }
                }
                final int value = (int) (layoutHeight * slideOffset);
                if (slideOffset <= mLayout.getAnchorPoint() && slideOffset > 0) {
                    setHeightPanel(value);
                } else if (slideOffset == 0) {
                    isOpenSlideMenu = true;
                }
                mMoreFeatureArea.getLayoutParams().height = value;
                mMoreFeatureArea.requestLayout();
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                // lock the drawer closed while the panel is expanded, unlock otherwise
                mDrawerLayout.setDrawerLockMode(newState == SlidingUpPanelLayout.PanelState.EXPANDED ? 1 : 0, mSettingRightDrawer);
                if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    mChatActionBar.setDisableSelector(true);
                }
                if (isOpenSlideMenu && newState == SlidingUpPanelLayout.PanelState.ANCHORED) {
                    hidePanel();
                    isOpenSlideMenu = false;
                }
            }
        });

        View dragView = findViewById(R.id.dragView);
        dragView.getLayoutParams().height = layoutHeight;

        mChatActionBar.setTabStripListener(new ChatActionBar.TabStripListener() {
            @Override
            public void onClicked(int position) {
                if (isSendQuoteMessage && position != 0)
                    return;
                if (position == 0 && keyBoardState == KeyBoardState.HIDE) {
                    showKeyboard();
                } else if (position == 1) {
                    hidePanel();
                    requestSendFilePermission();
                    mChatActionBar.setDisableSelector(true);
                } else if (position == 2) {
                    hidePanel();
                    requestTakePhotoPermission();
                    mChatActionBar.setDisableSelector(true);
                } else if (position == 3) {
                    hidePanel();
                    requestSendPhotoPermissionWithAndroidNew();
                    mChatActionBar.setDisableSelector(true);
                } else if (position == 5) {
                    hidePanel();
                    if (ChatManager.getInstance().getChat().getType() == Chat.Type.PEER && contactVT != null) {
                        ViewManager.getInstance().showPage(SendContactActivity.class, contactVT.getId());
                    } else {
                        ViewManager.getInstance().showPage(SendContactActivity.class);
                    }
                    mChatActionBar.setDisableSelector(true);
                } else {
                    if (position == 6 && !checkPermissionRecord()) {
                        requestSendVoicePermission();
                        return;
                    } else {
                        buildMoreFragment(position);
                        showMoreArea();
                    }
                }
            }
        });

        buildChatFragment();
        if (ChatManager.getInstance().getChat().getType() == Chat.Type.GROUP) {
            mentionsList = findViewById(R.id.mentions_list);
            memberListAdapter = new MemberAdapter(this, memberList);
            init();
            setupMentionsGroup();
        }
    }

    @Override
    public void onStop() {
        Log.e(TAG, "onStop + chat " + hashCode());
        hideKeyboard();
        EventService.getInstance().unregister(updateViewSubscriber);
        EventService.getInstance().unregister(getContactSubscriber);
        EventService.getInstance().unregister(updateChatViewSubscriber);
        EventService.getInstance().unregister(previewQuoteSubscriber);
        EventService.getInstance().unregister(updateWallpaperSubscriber);
        EventService.getInstance().unregister(reMakeViewSubscriber);
        EventService.getInstance().unregister(contactUpdateSubscriber);
        EventService.getInstance().unregister(disConnectedEventSubscriber);
        EventService.getInstance().unregister(forwardMessageToChatSubscriber);
        EventService.getInstance().unregister(mShowBottomSheetSubscriber);
        EventService.getInstance().unregister(mReactionMessage);
        EventService.getInstance().unregister(lisReactionMessageSubscriber);
        EventService.getInstance().unregister(listReactionsSubscriber);
        EventService.getInstance().unregister(changePinnedMessageSubscriber);
        EventService.getInstance().unregister(closeChatSettingDialogSubscriber);
        EventService.getInstance().unregister(deleteMessageSubscriber);
        EventService.getInstance().unregister(showReactionMessagePopupSubscriber);
        EventService.getInstance().unregister(showLongTabMessagePopupSubscriber);
        EventService.getInstance().unregister(sendReportAbuseSubscriber);
        if (mHandler != null) {
            mHandler.removeCallbacks(mEditTextRunable);
            mHandler = null;
        }
        EventService clearService = EventService.getSharedInstance();
        ChatMoreClearEvent clearEvent = new ChatMoreClearEvent();
        if (clearService.eventBus != null) {
            clearService.eventBus.post(clearEvent);
        }
        EventService voiceService = EventService.getSharedInstance();
        StopVoiceEvent stopVoiceEvent = new StopVoiceEvent();
        if (voiceService.eventBus != null) {
            voiceService.eventBus.post(stopVoiceEvent);
        }
        if (edtMessage.hasFocus()) {
            edtMessage.clearFocus();
        }
        super.onStop();

    }

    public void hidePanel() {
        mChatActionBar.setDisableSelector(true);
        if (mLayout != null)
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    private void setHeightPanel(int value) {
        mAdjustResize.getLayoutParams().height = value;
        mAdjustResize.requestLayout();
    }

    public void detectKeyBoardSize(Window window) {
        KeyboardDetectSize keyboardDetectSize = new KeyboardDetectSize(window, new KeyboardDetectSize.KeyboardSizeChange() {
            @Override
            public void onShowed(int heightDifference) {
                if (heightDifference != keyboardHeight) {
                    keyboardHeight = heightDifference;
                    setHeightPanel(0);
                    mLayout.setAnchorPoint(heightDifference / (float) (layoutHeight));
                }
            }

            @Override
            public void onHidden(int height) {
                keyboardHeight = height;
            }
        });
        keyboardDetectSize.detect();
    }

    public void detectKeyBoardVisibility(Window window) {
        KeyboardDetectVisibility keyboardDetectVisibility = new KeyboardDetectVisibility(window);
        keyboardDetectVisibility.setListener(new KeyboardDetectVisibility.KeyboardListener() {
            @Override
            public void onShowed() {
                keyBoardState = KeyBoardState.SHOW;
                hidePanel();
            }

            @Override
            public void onHidden() {
                keyBoardState = KeyBoardState.HIDE;
                mLayout.setPanelState(mLayout.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED ? SlidingUpPanelLayout.PanelState.ANCHORED : SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });
    }

    private void send() {
        Utils.logCall("ChatActivity click SEND");
        if (edtMessage.getText().length() > 0) {
            String msg = edtMessage.getText().toString();
            if (org.apache.commons.lang3.StringUtils.isBlank(msg))
                return;

            List<Mentionable> valueMentioned = new ArrayList<>();
            if (mentions != null) {
                valueMentioned = mentions.getInsertedMentions();
                sortMentionableByOffset(valueMentioned);
            }
            final ArrayList<Member> mUserListMention = new ArrayList<>();

            if (messageEdit == null) {
                if (isSendQuoteMessage()) {
                    setSendQuoteMessage(false);
                    mQuotePreviewView.setVisibility(View.GONE);
                    if (ChatManager.getInstance().getChat().getType() == Chat.Type.GROUP) {
                        if (valueMentioned != null && valueMentioned.size() > 0) {
                            String valueMentioned1 = convertMentionedToServerStyle(addSuffixToMentionedName(msg, valueMentioned), valueMentioned, mUserListMention);
                            Log.e(TAG, "  before: " + msg + "valueMentioned after " + valueMentioned1);
                            ChatManager.getInstance().sendQuoteMentionMessage(getOldQuoteMessage(), valueMentioned1, mUserListMention);
                        } else {
                            Log.e(TAG, "sendQuoteMessage GROUP NO MENTION   " + msg);
                            ChatManager.getInstance().sendQuoteMentionMessage(getOldQuoteMessage(), msg, null);
                        }
                    } else {
                        Log.e(TAG, "sendQuoteMessage PEER   " + msg);
                        ChatManager.getInstance().sendQuoteMentionMessage(getOldQuoteMessage(), msg, null);
                    }

                } else if (ChatManager.getInstance().getChat().getType() == Chat.Type.GROUP) {
                    Log.e(TAG, " values: " + msg + " mentions  " + valueMentioned.size() + " " + memberList.mapSize());
                    if (valueMentioned.size() <= 0) {
                        if (isSendForWardMessage) {
                            ChatManager.getInstance().sendForwardMessage(mForwardMessages, ChatManager.getInstance().getTextMessage(msg));
                            clearActionForward();
                        } else {
                            ChatManager.getInstance().sendTextMessage(msg);
                        }

                        if (roleMySelf != null && roleMySelf.getRole() == Member.Role.ROLE_UNKNOWN && msg.equals(Constants.MOVE_OWNER)) {
                            UpdateChatPerMissionOperation operationGetChats = new UpdateChatPerMissionOperation(ChatManager.getInstance().getChat());
                            operationGetChats.fire();
                        }
                    } else {
                        String valueMentioned1 = addSuffixToMentionedName(msg, valueMentioned);
                        String valueMentioned2 = convertMentionedToServerStyle(valueMentioned1, valueMentioned, mUserListMention);
                        Log.e("ChatActivity", " valueMentioned: " + valueMentioned2);

                        if (!isSendForWardMessage) {
                            ChatManager.getInstance().sendTextMessageMentioned(valueMentioned2, mUserListMention);
                        } else {
                            ChatManager.getInstance().sendForwardMessage(mForwardMessages, ChatManager.getInstance().getMentionedMessage(valueMentioned2, mUserListMention));
                            clearActionForward();
                        }
                    }
                } else {
                    Log.e(TAG, " no Group: ");
                    if (!isSendForWardMessage) {
                        ChatManager.getInstance().sendTextMessage(msg);
                    } else {
                        ChatManager.getInstance().sendForwardMessage(mForwardMessages, ChatManager.getInstance().getTextMessage(msg));
                        clearActionForward();
                    }
                }
            } else {
                TextMessage textMessage = (TextMessage) messageEdit.getData();
                if (TextUtils.isEmpty(msg)) {
                    ContextHolder.showMessage(this, R.string.app_message_more_edit_msg_error);
                } else if (!textMessage.getText().equals(msg)) {
                    if (Utils.getUrlInString(msg).size() > 0) {
                        AppPrefManager.getInstance().setString(messageEdit.getId(), "");
                        textMessage.setHasLink(true);
                    } else {
                        textMessage.setHasLink(false);
                    }

                    if (ChatManager.getInstance().getChat().getType() == Chat.Type.GROUP) {
                        Log.e("EditMessageOperation: ", " values: " + msg);
                        messageEdit.getMentionedMember().clear();
                        if (valueMentioned != null && valueMentioned.size() > 0) {
                            String valueMentioned1 = convertMentionedToServerStyle(addSuffixToMentionedName(msg, valueMentioned), valueMentioned, mUserListMention);
                            messageEdit.setMentionedMember(mUserListMention);
                            Log.e("EditMessageOperation: ", " Group  mention value" + valueMentioned1);
                            textMessage.setText(valueMentioned1);
                            messageEdit.setData(textMessage);
                            ChatManager.getInstance().editTextMessageMentioned(messageEdit);
                        } else {
                            Log.e("EditMessageOperation: ", " Group no mention value" + msg);
                            textMessage.setText(msg);
                            messageEdit.setData(textMessage);
                            EditMessageOperation operation = new EditMessageOperation(messageEdit);
                            operation.fire();
                        }

                    } else {
                        textMessage.setText(msg);
                        messageEdit.setData(textMessage);
                        EditMessageOperation operation = new EditMessageOperation(messageEdit);
                        operation.fire();
                    }

                }
            }
            clearActionEdit();

            isTyping = true;
        } else {
            if (isSendForWardMessage) {
                ChatManager.getInstance().sendForwardMessage(mForwardMessages, null);
                clearActionForward();
            } else {
                AppLog.tagApp().detailWarning("Please enter text for send");
            }
        }
    }

    private String convertMentionedToServerStyle(String msg, List<Mentionable> valueMentioned, List<Member> mUserListMention) {
        String value = msg;
        for (int i = 0; i < valueMentioned.size(); i++) {
            Member mentioned = valueMentioned.get(i).getMentionMember().shallowCopy();
            mentioned.setName(valueMentioned.get(i).getMentionName().replaceFirst("@", ""));
            mUserListMention.add(mentioned);
            String shortId = mentioned.getId().substring(0, mentioned.getId().length() - 2);
            String id = "<@" + shortId + ">";
            value = value.replace("@" + mentioned.getName() + ">", id);
            Log.e(TAG, "  mentioned.getId(): " + mentioned.getId() + value);
        }
        return value;
    }

    private String addSuffixToMentionedName(String msg, List<Mentionable> valueMentioned) {
        String value = msg;
        int offsetAdded = 0;
        Iterator<Mentionable> mentionToAddMarkerIterator = valueMentioned.iterator();
        while (mentionToAddMarkerIterator.hasNext()) {
            Mentionable mentionToAddMarker = mentionToAddMarkerIterator.next();
            if (mentionToAddMarker.getMentionName().equals("@")) {
                mentionToAddMarkerIterator.remove();
                continue;
            }
            StringBuffer mValueNeedParseBuffer = new StringBuffer(value);
            if (mentionToAddMarker.getMentionOffset() > 0 && !Character.isWhitespace(mValueNeedParseBuffer.charAt(mentionToAddMarker.getMentionOffset() + offsetAdded - 1))) {
                mValueNeedParseBuffer.insert((mentionToAddMarker.getMentionOffset() + offsetAdded), " ");
                offsetAdded += 1;
            }
            mValueNeedParseBuffer.insert((mentionToAddMarker.getMentionOffset() + mentionToAddMarker.getMentionLength() + offsetAdded), ">");

            value = mValueNeedParseBuffer.toString();
            offsetAdded += 1;
        }
        return value;
    }

    private void setTitle(String title) {
        this.tvTitle.setText(title);
    }

    private void setSubtitle(String subtitle) {
        this.tvSubTitle.setText(subtitle);
    }

    private void showMoreArea() {
        if (mMoreFeatureArea.getVisibility() != View.VISIBLE)
            mMoreFeatureArea.setVisibility(View.VISIBLE);
        if (mMoreFragment != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

            fragmentTransaction.replace(R.id.more_feature_area, mMoreFragment, null);

            fragmentTransaction.commit();
        }
        mLayout.setTouchEnabled(false);
        isOpenSlideMenu = false;
        if (keyBoardState == KeyBoardState.SHOW) {
            Utils.hideSoftKeyBoard(edtMessage, getBaseContext());
            setHeightPanel(0);
            mLayout.setAnchorPoint(0);
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);

                }
            }, 1000);
            return;
        }
        mLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
    }

    @Override
    public void onHideKeyboard() {
        hideKeyboard();
    }

    @Override
    public void onDeleteKeyPressed() {
        if (edtMessage != null) {
            edtMessage.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        }
    }

    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(mSettingRightDrawer)) {
            mDrawerLayout.closeDrawer(mSettingRightDrawer);
            return;
        } else if (mLayout != null && (mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED ||
                mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
            hidePanel();
            return;
        } else if (ChatManager.getInstance().isDeleteMulti()) {
            EventService eventService = EventService.getSharedInstance();
            ChatMoreDeleteEvent event = new ChatMoreDeleteEvent(false, null);
            if (eventService.eventBus != null) {
                eventService.eventBus.post(event);
            }
            return;
        }
        deActiveChat();
        super.onBackPressed();
    }

    @Override
    public void onShowKeyboard() {
        showKeyboard();
    }

    @Override
    public void onUpdateScrollableView(View view) {
    }

    @Override
    public boolean onVisibilityKeyboard() {
        return keyBoardState == KeyBoardState.SHOW;
    }

    @Override
    public void setSlidingUpPanelTouchEnabled(boolean flag) {
    }

    public void hideKeyboard() {

        Utils.hideSoftKeyBoard(edtMessage, getBaseContext());
    }

    @Override
    public void onDestroy() {
        Log.e(TAG, " onDestroy " + isFinishing() + " isFinishChat = " + isFinishChat);
        Log.e(TAG, " onDestroy + chat " + hashCode());
        if (mEvent != null) {
            EventService.getInstance().removeStickyEvent(mEvent);
        }
        if (mGetPinnedMessageCount != null) {
            mGetPinnedMessageCount.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void doAction(BaseActionFragment.ActionMessage type) {
    }

    private boolean checkPerMission(Member member, String permission, int index) {
        if (member == null) {
            return true;
        }
        if (member.getRole() != Member.Role.ROLE_ADMIN && member.getRole() != Member.Role.ROLE_OWNER
                && permission != null && !permission.equals("")) {
            char value = permission.charAt(index);
            Log.e(TAG, "checkPerMission " + (int) value);
            // only the first five permission slots are known; each is granted by the value 1 or 7
            switch (index) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    return value == '\u0001' || value == '\u0007';
                default:
                    return false;
            }
        }
        return true;
    }

    private boolean checkPermissionRecord() {
        int sdkVersion = Build.VERSION.SDK_INT;
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED && androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    private void checkPermissionWriteExternalStorage() {
        int sdkVersion = Build.VERSION.SDK_INT;
        requestPermissions(new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},REQUEST_SEND_PHOTO_PERMISSION);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ChatManager.getInstance().isLeavChat()) {
            ChatManager.getInstance().setLeavChat(false);
            deActiveChat();
            finish();
        }
        if (!ChatManager.getInstance().isDeleteMulti()) {
            Log.e("ChatActivity:", "onResume LoadMessageList ");
            Log.e(TAG + ": ", "onResume: " + ChatManager.getInstance().getChat().getId());
            if (!SessionManager.getInstance().getState().equals(SessionManager.State.Connecting)) {
                AppLog.tagApp().e(TAG + ": onResume not Connecting ");
                if (ChatManager.getInstance().getChat() != null) {
                    ChatManager.loadMessageChat();

                    if (ChatManager.getInstance().getChat().getType() == Chat.Type.GROUP) {
                        listMembers();
                    }
                    updateChat();
                    showSnackBlocked();
                }
            } else {
                AppLog.tagApp().e(TAG + ": onResume  Connecting ");
                new GoingOutAppHandle(() -> {
                    if (ChatManager.getInstance().getChat().getType() == Chat.Type.GROUP) {
                        listMembers();
                    }
                    runOnUiThread(() -> {
                        if (ChatManager.getInstance().getChat() != null) {
                            updateChat();
                            showSnackBlocked();
                        }
                    });
                }, -1);
            }
            if (ChatManager.getInstance().getChat() != null && ChatManager.getInstance().getChat().getType() == Chat.Type.GROUP) {
                listMem = ChatManager.getInstance().getChat().getMembers();
                if (listMem == null) {
                    Utils.logChat(TAG + " onResume error list member is null");
                    Log.e(TAG, " onResume error list member is null");
                    return;
                }
                for (Member item : listMem) {
                    if (item != null && item.getName().length() > 32) {
                        item.setName(MessageList.getNameLimitedLength(item.getName(), ""));
                    }
                }
            }
        }
        mGetPinnedMessageCount.execute(new DefaultObserver() {
            @Override
            public void onNext(Object integer) {
                if ((int) integer == 0) {
                    if (mPinnedMessageView != null) {
                        runOnUiThread(() -> mPinnedMessageView.setVisibility(View.GONE));
                    }
                }
            }
        }, new GetPinnedMessageCount.Params(ChatManager.getInstance().getChat().getId()));
    }

    private void chatBlocked() {
        NotificationDialog.init(getString(R.string.chat_block), new OnNotificationDialogAction() {
            @Override
            public void onAccept() {
                ChatActivity.this.finish();
            }
        }).show(getSupportFragmentManager(), getString(R.string.tips));
    }

    private void chatUnBlocked() {
        NotificationDialog.init(getString(R.string.chat_unblock), new OnNotificationDialogAction() {
            @Override
            public void onAccept() {
                ChatActivity.this.finish();
            }
        }).show(getSupportFragmentManager(), getString(R.string.tips));
    }

    private void chatDeleted() {
        NotificationDialog.init(getString(R.string.deleted_chat_sucess), new OnNotificationDialogAction() {
            @Override
            public void onAccept() {
                deActiveChat();
                ChatActivity.this.finish();
            }
        }).show(getSupportFragmentManager(), getString(R.string.tips));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        isFinishChat = true;
        if (ChatManager.getInstance().getChat().getType() != Chat.Type.GROUP) {
            ChatManager.getInstance().getChat().setUpperId(null);
        }
        ChatManager.getInstance().getChat().setLowerId(null);
        OttRepository.getInstance().getChatDataSource().insert(ChatManager.getInstance().getChat());
        finish();
        startActivity(intent);
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        SessionManager.getInstance().setGoingOutApp(false);
        AppLog.tagApp().e("onActivityResult requestCode =  " + requestCode);
        AppLog.tagApp().e("onActivityResult resultCode =  " + resultCode);
        if ((requestCode == AVATAR_CAMERA || requestCode == AVATAR_GALLERY)) {
            AppLog.tagApp().e("onActivityResult AVATAR_GALLERY");
            if (resultCode == Activity.RESULT_OK) {
                String imagePath;
                imagePath = intent.getStringExtra("result");
                boolean isTempFile = requestCode == AVATAR_CAMERA ? true : false;
                PhotoMessage file = ImageUtils.createImageCache(imagePath, isTempFile);
                ViewManager.showPageWithCropImage(this, CropImageActivity.class,
                        START_GET_FROM_CROPIMAGE_AVATAR, file.getLocalPath(), 1, 1);
                AppLog.tagApp().e("onActivityResult file.getLocalPath() =  " + file.getLocalPath());
            }
        }
        if ((requestCode == START_GET_FROM_CROPIMAGE_AVATAR)) {
            AppLog.tagApp().e("onActivityResult START_GET_FROM_CROPIMAGE_AVATAR");
            if (resultCode == Activity.RESULT_OK && intent != null && intent.hasExtra("image_path")) {
                final String imagePath = intent.getStringExtra("image_path");
                AppLog.tagApp().e("onActivityResult imagePath =  " + imagePath);
                if (!TextUtils.isEmpty(imagePath)) {

                    File imagThumb = ImageUtils.createImageThumb(this, imagePath);

                    ChangeGroupAvatarOperation operation = new ChangeGroupAvatarOperation(ChatManager.getInstance().getChat().getId(), imagePath, imagThumb);
                    operation.fire();
                }

            }
        }
        if (requestCode == REQUEST_CODE_PICK_FILE) {
            if (resultCode == Activity.RESULT_OK) {
                MediaUtils.attemptSendFile(this, intent.getData());
                AppLog.tagApp().e("SHAREFILE + chat uri: " + intent.getData());
            }
        }
        if (requestCode == REQUEST_CAMERA_PICTURE) {
            hideProgressDialog();
            if (resultCode == Activity.RESULT_OK) {
                String imagePath = getRealPathFromURI(imageUri);
                Log.e("REQUEST_CAMERA_PICTURE", "imagePath = " + imagePath + ", imageUri = " + imageUri + ", getCameraPhotoOrientation = " + Utils.getCameraPhotoOrientation(this, imagePath));
                imagePath = new File(imagePath).getAbsolutePath();
                ChatManager.getInstance().sendPhotoMessage(imagePath, getApplicationContext(), true);
            }
        }
    }

    @Override
    public void onChooseEmoticon(Emojicon e) {
        if (edtMessage != null) {
            String emoji = e.getEmoji();
            int start = edtMessage.getSelectionStart();
            int end = edtMessage.getSelectionEnd();
            edtMessage.getText().replace(Math.min(start, end), Math.max(start, end), emoji, 0, emoji.length());

            edtMessage.requestFocus();
            edtMessage.setSelection(emoji.length() + start, emoji.length() + start);
        }
    }

    @Override
    public void onStart() {
        Log.e(TAG, " onStart + chat " + hashCode());
        EventService.getInstance().register(updateViewSubscriber);
        EventService.getInstance().register(updateChatViewSubscriber);
        EventService.getInstance().register(getContactSubscriber);
        EventService.getInstance().register(previewQuoteSubscriber);
        EventService.getInstance().register(updateWallpaperSubscriber);
        EventService.getInstance().register(reMakeViewSubscriber);
        EventService.getInstance().register(contactUpdateSubscriber);
        EventService.getInstance().register(disConnectedEventSubscriber);
        EventService.getInstance().register(forwardMessageToChatSubscriber);
        EventService.getInstance().register(mShowBottomSheetSubscriber);
        EventService.getInstance().register(mReactionMessage);
        EventService.getInstance().register(lisReactionMessageSubscriber);
        EventService.getInstance().register(listReactionsSubscriber);
        EventService.getInstance().register(changePinnedMessageSubscriber);
        EventService.getInstance().register(closeChatSettingDialogSubscriber);
        EventService.getInstance().register(deleteMessageSubscriber);
        EventService.getInstance().register(showReactionMessagePopupSubscriber);
        EventService.getInstance().register(showLongTabMessagePopupSubscriber);
        EventService.getInstance().register(sendReportAbuseSubscriber);
        super.onStart();
    }

    private void popup(String message) {
        VoiceErrorPopup.init(message, 0, new OnConfirmDialogAction() {
            @Override
            public void onAccept() {
            }

            @Override
            public void onCancel() {

            }
        }).show(getSupportFragmentManager(), "popup-call");
    }

    @Override
    public void onChoosePhoto(String path, boolean isOrigin) {
        ChatManager.getInstance().sendPhotoMessage(path, getApplicationContext(), isOrigin);
    }

    @Override
    public void onChoosePhotos(ArrayList<String> paths) {
    }

    @Override
    public void onChooseSticker(StickerMessage sticker) {
        ChatManager.getInstance().sendStickerMessage(sticker);
        edtMessage.setText("");
    }

    @Override
    public void onChooseContact(ArrayList<Contact> contactList) {
        ChatManager.getInstance().sendContactMessage(contactList);
    }

    @Override
    public void onChooseVoice(String path, long duration) {
        ChatManager.getInstance().sendVoiceMessage(path, duration, getApplicationContext());
    }

    public BaseFragment mChatFragment;

    public boolean isFinishChat;

    private void showSnackBlocked() {
        if (ChatManager.getInstance().active()) {
            if (ChatManager.getInstance().getChat().isBlock()) {
                showSnackBar(getString(R.string.chat_block_with_me));
            } else if (ChatManager.getInstance().getChat().isBlocked()) {
                showSnackBar(getString(R.string.chat_block_with_friend));
            }
        }
    }

    public String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        try {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            return cursor.getString(idx);
        } finally {
            cursor.close();
        }
    }

    @Override
    public void onSetupFakeMoreFeaturePagerTabStrip(androidx.viewpager.widget.PagerAdapter fakeFeaturePagerAdapter) {

    }

    @Override
    public void onSetupMoreFeaturePagerTabStrip(ViewPager vpMoreFeature,
                                                ViewPager.OnPageChangeListener onPageChangeListener) {
    }

    public Uri imageUri;

    public void setDrawerLayoutLockMode() {
        mDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            public void onDrawerStateChanged(int state) {
            }

            public void onDrawerSlide(View view, float offset) {
            }
        });
    }

    private void requestSendFilePermission() {
        int sdkVersion = Build.VERSION.SDK_INT;
        requestPermissions(new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},REQUEST_SEND_FILE_PERMISSION);
    }

    private void requestSendVoicePermission() {
        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_SEND_VOICE_PERMISSION);
        mChatActionBar.setDisableSelector(true);
        mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    private void requestSendPhotoPermission() {
        int sdkVersion = Build.VERSION.SDK_INT;
        requestPermissions(new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},REQUEST_SEND_PHOTO_PERMISSION);
    }
    private void requestSendPhotoPermissionWithAndroidNew(){
        int sdkVersion = Build.VERSION.SDK_INT;
        if(sdkVersion > Build.VERSION_CODES.Q){
            if(!Environment.isExternalStorageManager()){
                checkPermissionWriteExternalStorage();
            }else{
                ViewManager.getInstance().showPage(GalleryChatActivity.class);
            }
        }else{
            requestPermissions(new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},REQUEST_SEND_PHOTO_PERMISSION);
        }
    }



    private void requestTakePhotoPermission() {
        int sdkVersion = Build.VERSION.SDK_INT;
        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},REQUEST_TAKE_PHOTO_PERMISSION);

    }

    private void requestCallPermission() {
        makeCall();
        mChatActionBar.setDisableSelector(true);
        mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.RequestResultCallBack callBack = null;
        switch (requestCode) {
            case REQUEST_DOWNLOAD_STORAGE_PERMISSION:
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED && messageDownload != null) {
                        BottomSheetDialog.downloadFile(ChatActivity.this, messageDownload);

                    }
                }
                break;
            case REQUEST_TAKE_PHOTO_PERMISSION:
                callBack = new PermissionUtils.RequestResultCallBack() {
                    @Override
                    public void onGranted() {
                        showCamera();
                    }

                    @Override
                    public void onDenied() {
                        popup(getString(R.string.use_camera_not_have_permission));
                    }

                    @Override
                    public void onResult() {
                    }
                };
                break;
            case REQUEST_SEND_FILE_PERMISSION:
                callBack = new PermissionUtils.RequestResultCallBack() {
                    @Override
                    public void onGranted() {
                        showFileBrowser();
                    }

                    @Override
                    public void onDenied() {
                        popup(getString(R.string.send_file_not_have_permission));
                    }

                    @Override
                    public void onResult() {
                    }
                };
                break;
            case REQUEST_SEND_PHOTO_PERMISSION:
                callBack = new PermissionUtils.RequestResultCallBack() {
                    @Override
                    public void onGranted() {
                        ViewManager.getInstance().showPage(GalleryChatActivity.class);
                    }

                    @Override
                    public void onDenied() {
                        popup(getString(R.string.send_photo_not_have_permission));
                    }

                    @Override
                    public void onResult() {
                    }
                };
                break;
            case REQUEST_SEND_VOICE_PERMISSION:
                callBack = new PermissionUtils.RequestResultCallBack() {
                    @Override
                    public void onGranted() {
                        mMoreFragment = VoiceRecordFragment.newInstance();
                        showMoreArea();
                    }

                    @Override
                    public void onDenied() {
                        popup(getString(R.string.voice_record_not_have_permission));
                    }

                    @Override
                    public void onResult() {
                    }
                };
                break;
            case REQUEST_CALL_PERMISSION:
                callBack = new PermissionUtils.RequestResultCallBack() {
                    @Override
                    public void onGranted() {
                        if (contactSelected != null) {
                            if (callType == 1) {
                                callFree(contactSelected);
                            } else {
                                callOut(contactSelected);
                            }
                        } else {
                            if (contactVT == null) {
                                Utils.logCall("ChatActivity onRequestCallPermissionResult onGranted contactSelected and contactVt == null");
                                AppLog.tagApp().e(TAG, "onRequestCallPermissionResult onGranted contactSelected and contactVt == null");
                                return;
                            }
                            if (callType == 1) {
                                callFree(contactVT);
                            } else {
                                callOut(contactVT);
                            }
                        }
                    }

                    @Override
                    public void onDenied() {
                        popup(getString(R.string.voice_call_not_have_record_permission));
                    }

                    @Override
                    public void onResult() {
                    }
                };
                break;
            default:
                break;
        }
        if (callBack != null) {
            PermissionUtils.onRequestPermissionResult(permissions,
                    grantResults, callBack);
        }
    }

    private void reMoveGroup() {
        NotificationDialog.init(getString(R.string.remove_me_group), new OnNotificationDialogAction() {
            @Override
            public void onAccept() {
                deActiveChat();
                ChatActivity.this.finish();
            }
        }).show(getSupportFragmentManager(), getString(R.string.tips));
    }

    public List<Member> searchListMember(String filter, ArrayList<Member> listMem) {
        if (filter.equals("@"))
            return listMem;
        List<Member> filteredList = new ArrayList();
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(filter)) {
            filter = filter.toLowerCase(Locale.US);
            if (listMem != null && !listMem.isEmpty()) {
                final String filterPattern = filter;
                String[] arrName = null;
                for (Member member : listMem) {
                    arrName = member.getName().split(" ");
                    for (int k = 0; k < arrName.length; k++) {
                        String itemUpperCase = Utils.deAccent(arrName[k]).toLowerCase();
                        String filterPromptUpperCase = Utils.deAccent(filterPattern);
                        if (itemUpperCase.startsWith(filterPromptUpperCase)) {
                            filteredList.add(member);
                        }
                    }
                }
            }
        }
        return filteredList;
    }

    private void deActiveChat() {
        if (ChatManager.getInstance() == null) return;
        if (ChatManager.getInstance().context != null
                && ChatManager.getInstance().context.hashCode() == hashCode()) {
            ChatManager.getInstance().removeActiveChat();
        }
    }

    private void clickChatSetting() {
        if (edtMessage.hasFocus()) {
            edtMessage.clearFocus();
        }
        hideKeyboard();
        buildSettingFragment();
        if (mDrawerLayout.isDrawerOpen(mSettingRightDrawer)) {
            mDrawerLayout.closeDrawer(mSettingRightDrawer);
        } else {
            if (mLayout != null) {
                mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
            mDrawerLayout.openDrawer(mSettingRightDrawer);
        }
    }

    private void clickCall() {
        if (ChatManager.getInstance() == null || ChatManager.getInstance().getChat() == null) {
            AppLog.tagApp().detailError("ChatManager.getInstance() or getChat null");
            return;
        }
        if (ChatManager.getInstance().active() && ChatManager.getInstance().getChat().getType() == Chat.Type.PEER) {
            requestCallPermission();
        } else {
            AppLog.tagApp().detailError("ChatManager.getInstance() not active");
        }
    }

    private void clearActionEdit() {
        rlEdit.setVisibility(View.GONE);
        messageEdit = null;
        edtMessage.setText("");
    }

    private void clearActionQuote() {
        mQuotePreviewView.setVisibility(View.GONE);
        setSendQuoteMessage(false);
    }

    private void clearActionForward() {
        mForwardPreview.setVisibility(View.GONE);
        isSendForWardMessage = false;
    }

    public void updateViewSendMessage(boolean active) {
        chatBottom.setVisibility(active ? View.VISIBLE : View.GONE);
    }

    public void updateViewBlock(boolean active) {
        if (active) {
            mBottomBarArea.setVisibility(View.VISIBLE);
            findViewById(R.id.imvChatMenuCall).setVisibility(View.VISIBLE);
            if (contactVT.getType() == Contact.Type.VT_USER || contactVT.getType() == Contact.Type.NONE_VT_USER) {
                lnAddFriend.setVisibility(View.VISIBLE);
            } else {
                lnAddFriend.setVisibility(View.GONE);
            }
        } else {
            mBottomBarArea.setVisibility(View.GONE);
            findViewById(R.id.imvChatMenuCall).setVisibility(View.GONE);
            lnAddFriend.setVisibility(View.GONE);
        }
    }

    public ListView mentionsList;

    private void init() {
        mentions = new Mentions.Builder(this, edtMessage)
                .highlightColor(R.color.colorAccent)
                .suggestionsListener(this)
                .queryListener(this)
                .build();
        mentionsLoaderUtils = new MentionsLoaderUtils(this);
    }

    @Override
    public void onQueryReceived(final String query) {
        Log.e("Mentions: ", "onQueryReceived query " + query);
        Utils.logChat("Mentions: onQueryReceived query " + query);

        List<Member> users = new ArrayList<>();
        users = searchListMember(query, listMem);

        MemberList list = new MemberList();
        for (int i = 0; i < users.size(); i++) {
            list.add(users.get(i));
        }
        list.sortViaName();
        memberList.clearData();
        for (int i = 0; i < list.mapSize(); i++) {
            if (memberList.mapSize() < 30) memberList.add(list.get(i));
            if (memberList.mapSize() == 30) break;
        }

        memberList.sortViaName();

        if (!users.isEmpty()) {
            Log.e("Mentions: ", "users size " + users.size() + " " + list.mapSize() + " " + memberList.mapSize());
            Utils.logChat("Mentions:  users size " + users.size() + " " + list.mapSize() + " " + memberList.mapSize());
            memberListAdapter = new MemberAdapter(this, memberList);
            mentionsList.setAdapter(memberListAdapter);
            memberListAdapter.notifyDataSetChanged();
            showMentionsList(true);
        } else {
            Utils.logChat("Mentions:  users size is null || empty");
            AppLog.tagApp().e("Mentions:  users size is null || empty");
            showMentionsList(false);
        }
    }

    @Override
    public void displaySuggestions(boolean display) {
        Utils.logChat("displaySuggestions:  display " + display);
        if (display) {
            JsonUtils.showView(this, R.id.mentions_list_layout);
        } else {
            JsonUtils.hideView(this, R.id.mentions_list_layout);
        }
    }

    private void showMentionsList(boolean display) {
        JsonUtils.showView(this, R.id.mentions_list_layout);
        if (display) {
            JsonUtils.showView(this, R.id.mentions_list);
            if (memberListAdapter.getCount() > 5) {
                View view = memberListAdapter.getView(0, null, mentionsList);
                view.measure(0, 0);
                LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (view.getMeasuredHeight() * 3.5));
                mentionsList.setLayoutParams(par);
            } else {
                LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mentionsList.setLayoutParams(par);
            }
        } else {
            JsonUtils.hideView(this, R.id.mentions_list);
        }

    }

    private void setupMentionsGroup() {
        memberListAdapter = new MemberAdapter(this, memberList);
        mentionsList.setAdapter(memberListAdapter);
        mentionsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                Member member = (Member) memberListAdapter.getItem(index);
                if (member != null) {
                    Mention mention = new Mention();
                    mention.setMentionName("@" + member.getName());
                    mention.setMentionedMember(member);
                    mentions.insertMention(mention);
                }
                Log.e("Mentioned: ", " list size: " + mentions.getInsertedMentions().size());
            }
        });
    }

    public void getListEmoji() {
        ListEmojiOperation listEmojiOperation = new ListEmojiOperation();
        listEmojiOperation.fire();
    }

    public enum KeyBoardState {
        SHOW,
        HIDE
    }

    private void updateChat() {
        if (ChatManager.getInstance().active()) {
            Chat chat = ChatManager.getInstance().getChat();
            try {
                Contact contact = OttRepository.getInstance().getContactDataSource().getContact(chat.getContactId());
                if (contact != null && chat.getType() == Chat.Type.PEER && chat.getRole() != Chat.Role.SYSTEM) {
                    setTitle(contact.getName());
                    if (contact.getType() == Contact.Type.VCONTACT) {
                        String time = contact.isOnline() ? getString(R.string.online) :
                                Utils.lastActiveTime(getApplicationContext(), contact.getActiveTime());
                        setSubtitle(time);
                    } else {
                        setSubtitle("");
                    }
                } else {
                    setTitle(!TextUtils.isEmpty(chat.getName()) ? chat.getName() : chat.getContactTel());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            if (chat.getType() == Chat.Type.PEER) {
                GetContactOperation operation = new GetContactOperation(chat.getContactTel(), "");
                operation.setMakeCall(false);
                operation.fire();
            } else if (chat.getType() == Chat.Type.GROUP && chat.getMembers() != null && chat.getMembers().size() > 0) {
                setSubtitle(getString(R.string.member, chat.getMembers().size()));
                lnAddFriend.setVisibility(View.GONE);
            }
            AppLog.tagApp().detailError("Update chat role: " + chat.getRole());
            if (chat.getRole() == Chat.Role.NORMAL) {

                if (!chat.isHideChat() && !chat.isBlock() && !chat.isBlocked() && !chat.isDisable()) {
                    mBottomBarArea.setVisibility(View.VISIBLE);
                } else {
                    mBottomBarArea.setVisibility(View.GONE);
                }
            } else if (chat.getRole() == Chat.Role.SYSTEM) {
                mBottomBarArea.setVisibility(View.VISIBLE);
                mChatActionBar.setVisibility(View.GONE);
            }
        } else {
            showSnackBar(R.string.error_new_conversation);
            AppLog.tagApp().detailError("chat not active");
            finish();
        }
    }

    private void updateMemberList() {
        if (ChatManager.getInstance().getChat() == null) {
            Utils.logChat(TAG + " updateMemberList ChatManager.getInstance().getChat() is null");
            AppLog.tagApp().e(TAG + " updateMemberList getChat() is null ");
            return;
        }
        memberList.clearData();
        if (listMem == null) listMem = new ArrayList<>();
        else listMem.clear();
        ArrayList<Member> membersList = ChatManager.getInstance().getChat().getMembers();
        boolean hasProfile = false;
        if (membersList != null && membersList.size() > 0) {
            for (Member item : membersList) {
                if (item.getId().equals(SessionManager.getInstance().getProfile().getId())) {
                    roleMySelf = item;
                    hasProfile = true;
                }
                if (!item.getId().equals(SessionManager.getInstance().getProfile().getId())) {
                    memberList.insertOrUpdateWithoutEvent(item);
                }
            }

            if (!hasProfile) {
                deActiveChat();
                finish();
            }

            memberList.sortViaName();

            AppLog.tagApp().e(TAG + " updateMemberList profileId  " + SessionManager.getInstance().getProfile().getId());
            for (int i = 0; i < memberList.mapSize(); i++) {
                final Member member = memberList.get(i);
                member.setName(MessageList.getNameLimitedLength(member.getName(), ""));
                listMem.add(member);
            }
            AppLog.tagApp().e(TAG + " updateMemberList " + memberList.mapSize());
            Utils.logChat(TAG + " updateMemberList " + memberList.mapSize());
        }

        updateViewSendMessage(checkPerMission(roleMySelf, ChatManager.getInstance().getChat().getPermissionString(), 2));

        memberListAdapter.notifyDataSetChanged();
    }

    private void sortMentionableByOffset(List<Mentionable> valueMentioned) {
        Collections.sort(valueMentioned, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Mentionable mentioned1 = (Mentionable) o1;
                Mentionable mentioned2 = (Mentionable) o2;
                return mentioned1.getMentionOffset() - mentioned2.getMentionOffset();
            }
        });
    }

    private void listMembers() {
        Utils.logCall(TAG + " listMembers");
        if (ChatManager.getInstance().getChat() == null) return;
        GetListMembersOperation operation = new GetListMembersOperation(ChatManager.getInstance().getChat().getId());
        operation.fire();
    }

    private void showDialogDelete() {
        List<MessageAction> listMessageAction = ChatManager.getInstance().getListMessageAction();
        if (listMessageAction != null && listMessageAction.size() > 0) {
            DeleteMessageDialog dialogRemove = new DeleteMessageDialog();
            dialogRemove.setMessageAction(listMessageAction);
            dialogRemove.setChat(ChatManager.getInstance().getChat());
            dialogRemove.show(getSupportFragmentManager(), "delete_dialog");
        }
    }

    private void showCamera() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "New Picture");
        values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        SessionManager.getInstance().setGoingOutApp(true);
        startActivityForResult(intent, REQUEST_CAMERA_PICTURE);
    }

    private void showFileBrowser() {
        SessionManager.getInstance().setGoingOutApp(true);
        AttachmentManager.selectMediaType(this, "*/*", null,
                REQUEST_CODE_PICK_FILE);
    }

    private void makeCall() {
        Contact contact = OttRepository.getInstance().getContactDataSource().getContact(ChatManager.getInstance().getChat().getContactId());
        Profile profile = SessionManager.getInstance().getProfile();

        if (contact == null) {
            if (contactVT == null) {
                GetContactOperation operation = new GetContactOperation(ChatManager.getInstance().getChat().getContactTel(), "");
                operation.setMakeCall(false);
                operation.fire();
                return;
            }
            if (contactVT.getType() == Contact.Type.VCONTACT || contactVT.getType() == Contact.Type.VT_USER) {
                int sdkVersion = Build.VERSION.SDK_INT;
                if (PermissionUtils.checkPermissionCall(this)) {
                    callFree(contactVT);
                } else {
                    callType = 1;
                    PermissionUtils.requestCallPermission(this, REQUEST_CALL_PERMISSION);
                }
            } else {
                if (profile.getTelco() != 2) {
                    return;
                }
                int sdkVersion = Build.VERSION.SDK_INT;
                if (PermissionUtils.checkPermissionCall(this)) {
                    callOut(contactVT);
                } else {
                    callType = 2;
                    PermissionUtils.requestCallPermission(this, REQUEST_CALL_PERMISSION);
                }
            }
        } else {
            if (contact.getType() == Contact.Type.VCONTACT || contact.getType() == Contact.Type.VT_USER) {
                int sdkVersion = Build.VERSION.SDK_INT;
                if (PermissionUtils.checkPermissionCall(this)) {
                    callFree(contact);
                } else {
                    callType = 1;
                    PermissionUtils.requestCallPermission(this, REQUEST_CALL_PERMISSION);
                }
            } else {
                int sdkVersion = Build.VERSION.SDK_INT;
                if (PermissionUtils.checkPermissionCall(this)) {
                    callOut(contact);
                } else {
                    callType = 2;
                    PermissionUtils.requestCallPermission(this, REQUEST_CALL_PERMISSION);
                }
            }
        }

    }

    private void callFree(Contact contact) {
        callType = 1;
        contactSelected = contact;
        CallManager.getInstance().callFree(contact.getTel(), "+" + contact.getTel(), getSupportFragmentManager());
    }

    private void callOut(Contact contact) {
        callType = 2;
        contactSelected = contact;
        CallManager.getInstance().callOut(contact.getTel(), "+" + contact.getTel(), getSupportFragmentManager());
    }

    private void showPopupW(Contact contact) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_call_myvnpt);
        RelativeLayout rlCallFree = dialog.findViewById(R.id.rl_call_free);
        RelativeLayout rlCallOut = dialog.findViewById(R.id.rl_call_out);

        rlCallFree.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                int sdkVersion = Build.VERSION.SDK_INT;
                if (PermissionUtils.checkPermissionCall(ChatActivity.this)) {
                    callFree(contact);
                } else {
                    callType = 1;
                    PermissionUtils.requestCallPermission(ChatActivity.this, REQUEST_CALL_PERMISSION);
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        rlCallOut.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                int sdkVersion = Build.VERSION.SDK_INT;
                if (PermissionUtils.checkPermissionCall(ChatActivity.this)) {
                    callOut(contact);
                } else {
                    callType = 2;
                    PermissionUtils.requestCallPermission(ChatActivity.this, REQUEST_CALL_PERMISSION);
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    public void showKeyboard() {
        edtMessage.requestFocus();
        Utils.forceShowSoftKeyboard(getBaseContext());
    }

    private void buildMoreFragment(int position) {
        switch (position) {
            case 0:
                mMoreFragment = EmojiFragment.newInstance();
                break;
            case 2:
                mMoreFragment = GalleryFragment.newInstance();
                break;
            case 4:
                mMoreFragment = StickerFragment.newInstance();
                break;
            case 6:
                mMoreFragment = VoiceRecordFragment.newInstance();
                break;

            default:
                mMoreFragment = null;
                break;
        }
    }

    public boolean isSendQuoteMessage() {
        return isSendQuoteMessage;
    }

    public void setSendQuoteMessage(boolean sendQuoteMessage) {
        isSendQuoteMessage = sendQuoteMessage;
    }

    @Override
    public void onMoreFeaturePageSelected(int position) {

    }

    public Message getOldQuoteMessage() {
        return oldQuoteMessage;
    }

    public void setOldQuoteMessage(Message oldQuoteMessage) {
        this.oldQuoteMessage = oldQuoteMessage;
    }

    public static void showDialogPermissionWriteExternalStorage(Context context, String message) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // dialog message
        builder.setMessage(message);
        builder.setPositiveButton(context.getResources().getString(R.string.go_to_seting), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                try {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse(String.format("package:%s", context.getPackageName())));
                    context.startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                    context.startActivity(intent);
                }
            }
        });
        builder.setNegativeButton(context.getResources().getString(R.string.go_back), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });


        builder.show();
    }

    public void showDialogWriteExternalPermission(String message) {
        showDialogPermissionWriteExternalStorage(this,message);
    }
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imvDeleteMore) {
            showDialogDelete();
            EventService eventService = EventService.getSharedInstance();
            ChatMoreDeleteEvent event = new ChatMoreDeleteEvent(false, null);
            if (eventService.eventBus != null) {
                eventService.eventBus.post(event);
            }
        } else if (view.getId() == R.id.imvForward) {
            Navigator.showForwardMessage(new ArrayList<>(ChatManager.getInstance().getSelectedMessages()));
            EventService eventService = EventService.getSharedInstance();
            ChatMoreDeleteEvent event = new ChatMoreDeleteEvent(false, null);
            if (eventService.eventBus != null) {
                eventService.eventBus.post(event);
            }
        } else if (view.getId() == R.id.tvCancelDeleteMore) {
            EventService eventService = EventService.getSharedInstance();
            ChatMoreDeleteEvent event = new ChatMoreDeleteEvent(false, null);
            if (eventService.eventBus != null) {
                eventService.eventBus.post(event);
            }
        } else if (view.getId() == R.id.send) {
            send();
        } else if (view.getId() == R.id.imvChatMenu) {
            clickChatSetting();
        } else if (view.getId() == R.id.imvChatMenuCall) {
            if (ConnectionManager.getInstance().isNoInternet()) {
                popup(getString(R.string.void_call_error_disconnect_system));
                return;
            }
            if (ConnectionManager.getInstance().isDisconnected()) {
                SessionManager.getInstance().setMakeCallDisconnected(true);
                reconnect();
                return;
            }
            SessionManager.getInstance().setMakeCallDisconnected(true);
            Log.e("State: ", "isTCPConnected " + SessionManager.getInstance().isMakeCallDisconnected());
            clickCall();
        }
    }

    @Override
    public void onClickBack(View v) {
        if (ChatManager.getInstance().isDeleteMulti()) {
            EventService eventService = EventService.getSharedInstance();
            ChatMoreDeleteEvent event = new ChatMoreDeleteEvent(false, null);
            if (eventService.eventBus != null) {
                eventService.eventBus.post(event);
            }
        }
        deActiveChat();
        super.onClickBack(v);
    }
}
