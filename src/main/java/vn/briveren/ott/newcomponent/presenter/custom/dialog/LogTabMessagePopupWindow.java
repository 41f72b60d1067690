/*
 * Shows a long-press menu for one chat message as a popup window. The constructor draws the
 * pressed view into a bitmap, fills a row of six reaction icons, and chooses which action buttons
 * are visible from the message type, pin permission and ownership. Clicks go to one of two
 * listeners. Each listener first checks the connection, then posts an EventBus event, runs a pin
 * or unpin operation, or copies, downloads or forwards the message, and then dismisses the popup.
 * showAtLocation dims the window root through its overlay, and the dismiss listener removes the
 * dim again.
 */
package vn.briveren.ott.newcomponent.presenter.custom.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.service.EventService;
import app.connection.ConnectionManager;
import app.download.ContextHolder;
import com.bumptech.glide.Glide;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.databinding.LayoutActionLongTabMessageBinding;
import vn.briveren.ott.databinding.LayoutReactionIconBinding;
import vn.briveren.ott.databinding.LongTabMessageBinding;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.emoji.Icon;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.NestedMessage;
import vn.briveren.ott.model.message.PhotoMessage;
import vn.briveren.ott.model.message.Reaction;
import vn.briveren.ott.model.message.TextMessage;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.newcomponent.presenter.Navigator;
import vn.briveren.ott.operation.message.PinMessageOperation;
import vn.briveren.ott.pubsub.event.ChatMoreDeleteEvent;
import vn.briveren.ott.pubsub.event.DeleteMessageTempViewEvent;
import vn.briveren.ott.pubsub.event.DisConnectedEvent;
import vn.briveren.ott.pubsub.event.EditMessageEvent;
import vn.briveren.ott.pubsub.event.PreviewQuoteEvent;
import vn.briveren.ott.pubsub.event.ReactionMessageEvent;
import vn.briveren.ott.pubsub.event.RequestStoragePermissionEvent;
import vn.briveren.ott.pubsub.event.ShowDialogDeleteMessageEvent;
import vn.briveren.ott.utils.ControlGroupUtils;

import org.apache.commons.lang3.StringUtils;
import app.download.DownloadStarter;
public class LogTabMessagePopupWindow extends PopupWindow {
    public static final String TAG = LogTabMessagePopupWindow.class.getSimpleName();
    /**
     * Root view of the anchor's window. It receives the dim overlay and a tap-to-dismiss listener,
     * and both are removed in mOnDismissListener.
     */
    public final ViewGroup mRootView;
    public final LongTabMessageBinding mBinding;
    public final Activity activity;
    /**
     * The message this menu acts on. Both click listeners read it, so one popup instance serves
     * exactly one message.
     */
    public final Message mMessage;


    /**
     * Dims the given view group with a black overlay.
     *
     * @param dimAmount intensity 0..1
     */

    public static void applyDim(@NonNull ViewGroup parent, @FloatRange(from = 0f, to = 1f) float dimAmount) {
        // The bounds are taken from the parent's current size, so the parent must already be laid
        // out. A 0x0 parent gives an invisible dim. For example, dimAmount 0.4 gives alpha
        // (int)(255 * 0.4) = 102.
        Drawable dim = new ColorDrawable(Color.BLACK);
        dim.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        dim.setAlpha((int) (255 * dimAmount));

        ViewGroupOverlay overlay = parent.getOverlay();
        // Each call adds another drawable, so calling it twice stacks the dims and darkens
        // further. clearDim removes them all at once.
        overlay.add(dim);
    }

    /**
     * Undoes what the constructor and showAtLocation did to the shared root view. Without this the
     * window would stay dimmed, and its root would keep a click listener that points at this
     * dismissed popup.
     */
    public final PopupWindow.OnDismissListener mOnDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            if (mRootView != null) {
                clearDim(mRootView);
                mRootView.setOnClickListener(null);
            }
        }
    };

    public static void clearDim(@NonNull ViewGroup parent) {
        // Clears the whole overlay, which also removes any other drawables that were added to this
        // parent's overlay.
        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.clear();
    }


    public LogTabMessagePopupWindow(View anchor, Message message, Activity activity) {
        super(anchor.getContext());
        Context context = anchor.getContext();
        mMessage = message;
        // The root is cast to ViewGroup because its overlay must be a ViewGroupOverlay, and only a
        // ViewGroup provides one.
        mRootView = (ViewGroup) anchor.getRootView();
        this.activity = activity;
        mBinding = LongTabMessageBinding.inflate(LayoutInflater.from(context));
        int w = anchor.getWidth();
        int h = anchor.getHeight();
        // The anchor must have a non-zero width and height, because Bitmap.createBitmap throws
        // IllegalArgumentException for a zero dimension. The popup must therefore be built after
        // the message view has been laid out.
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Renders the anchor as it looks right now, so the popup shows a frozen copy of the
        // pressed message above the menu.
        anchor.draw(new Canvas(bmp));
        mBinding.imgMessage.setImageBitmap(bmp);

        // The two listener fields are instance initializers, and Java runs those right after
        // super(). They are therefore already non-null when they are passed here.
        bindEmoji(context, mBinding.llReactionIcon, message, mLayoutReactionIconOnClickListener);
        bindingLongTabAction(context, mBinding.llLongTabAction, message, mActionLongTabOnclickListener);

        mBinding.llReactMessageDialog.setOnClickListener(view -> dismiss());
        // With the popup open, a tap anywhere on the underlying root or on the dialog background
        // closes the menu.
        mRootView.setOnClickListener(view -> dismiss());
        mRootView.setFocusable(false);
        // A focusable PopupWindow receives key events, so the back key dismisses it instead of
        // reaching the activity.
        setFocusable(true);
        setBackgroundDrawable(null);
        setOutsideTouchable(true);
        setContentView(mBinding.getRoot());
        setOnDismissListener(mOnDismissListener);

    }


    public static void bindEmoji(Context context,
                                  LayoutReactionIconBinding llReactionIcon,
                                  Message message,
                                  View.OnClickListener onClickListener) {
        // Slot i takes the i-th value in the map's iteration order.
        // mLayoutReactionIconOnClickListener rebuilds the same list the same way, so both must
        // keep that order aligned or a tap would react with the wrong icon.
        List<Icon> listIconEmoji = new ArrayList<>(ChatManager.getInstance().getListIcon().values());
        // Any count other than exactly six leaves every icon without an image and without a click
        // listener. The rest of the popup is still built.
        if (listIconEmoji.size() != 6) {
            Log.e(TAG, "bindEmoji: listIconEmoji.size() != 6 ");
            return;
        }
        // A null reaction means no dot is shown. When it is non-null, at most one of the six dots
        // becomes visible: the one whose icon id equals the current reaction.
        Reaction reaction = message.getMyReaction();
        // icon 1
        Glide.with(context).load(listIconEmoji.get(0).getUrl()).into(llReactionIcon.imvReact1);
        llReactionIcon.imvReact1.setOnClickListener(onClickListener);

        if (reaction != null && reaction.getIconEmojiId().equals(listIconEmoji.get(0).getId())) {
            llReactionIcon.viewDotReact1.setVisibility(View.VISIBLE);
        }
        // icon 2
        Glide.with(context).load(listIconEmoji.get(1).getUrl()).into(llReactionIcon.imvReact2);
        llReactionIcon.imvReact2.setOnClickListener(onClickListener);

        if (reaction != null && reaction.getIconEmojiId().equals(listIconEmoji.get(1).getId())) {
            llReactionIcon.viewDotReact2.setVisibility(View.VISIBLE);
        }
        // icon 3
        Glide.with(context).load(listIconEmoji.get(2).getUrl()).into(llReactionIcon.imvReact3);
        llReactionIcon.imvReact3.setOnClickListener(onClickListener);

        if (reaction != null && reaction.getIconEmojiId().equals(listIconEmoji.get(2).getId())) {
            llReactionIcon.viewDotReact3.setVisibility(View.VISIBLE);
        }
        // icon 4
        Glide.with(context).load(listIconEmoji.get(3).getUrl()).into(llReactionIcon.imvReact4);
        llReactionIcon.imvReact4.setOnClickListener(onClickListener);

        if (reaction != null && reaction.getIconEmojiId().equals(listIconEmoji.get(3).getId())) {
            llReactionIcon.viewDotReact4.setVisibility(View.VISIBLE);
        }
        // icon 5
        Glide.with(context).load(listIconEmoji.get(4).getUrl()).into(llReactionIcon.imvReact5);
        llReactionIcon.imvReact5.setOnClickListener(onClickListener);

        if (reaction != null && reaction.getIconEmojiId().equals(listIconEmoji.get(4).getId())) {
            llReactionIcon.viewDotReact5.setVisibility(View.VISIBLE);
        }
        // icon 6
        Glide.with(context).load(listIconEmoji.get(5).getUrl()).into(llReactionIcon.imvReact6);
        llReactionIcon.imvReact6.setOnClickListener(onClickListener);

        if (reaction != null && reaction.getIconEmojiId().equals(listIconEmoji.get(5).getId())) {
            llReactionIcon.viewDotReact6.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Handles a tap on any of the six reaction icons and posts one ReactionMessageEvent carrying
     * the chosen id and the message.
     */
    public final View.OnClickListener mLayoutReactionIconOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // While disconnected, only a DisConnectedEvent is posted. The method returns before
            // dismiss(), so the popup stays open.
            if (ConnectionManager.getInstance().isDisconnected()) {
                EventService eventService = EventService.getInstance();
                DisConnectedEvent event = new DisConnectedEvent();
                EventBus eventBus = eventService.eventBus;
                if (eventBus != null) {
                    eventBus.post(event);
                }
                return;
            }

            List<Icon> listIcon = new ArrayList<>(ChatManager.getInstance().getListIcon().values());
            if (listIcon.size() != 6) {
                Log.e(TAG, "bindEmoji: listIconEmoji.size() != 6 ");
                return;
            }
            Reaction myReaction = mMessage.getMyReaction();

            // Tapping the icon that is already the user's reaction sends an empty id. Tapping any
            // other icon sends that icon's id. For example, if the current reaction matches slot
            // 3, tapping imvReact3 sends "", and tapping imvReact1 sends slot 1's id.
            String iconId = null;
            if (view.getId() == R.id.imvReact1) {
                iconId = myReaction != null && myReaction.getIconEmojiId().equals(listIcon.get(0).getId()) ? "" : listIcon.get(0).getId();
            }
            if (view.getId() == R.id.imvReact2) {
                iconId = myReaction != null && myReaction.getIconEmojiId().equals(listIcon.get(1).getId()) ? "" : listIcon.get(1).getId();

            }
            if (view.getId() == R.id.imvReact3) {
                iconId = myReaction != null && myReaction.getIconEmojiId().equals(listIcon.get(2).getId()) ? "" : listIcon.get(2).getId();

            }
            if (view.getId() == R.id.imvReact4) {
                iconId = myReaction != null && myReaction.getIconEmojiId().equals(listIcon.get(3).getId()) ? "" : listIcon.get(3).getId();

            }
            if (view.getId() == R.id.imvReact5) {
                iconId = myReaction != null && myReaction.getIconEmojiId().equals(listIcon.get(4).getId()) ? "" : listIcon.get(4).getId();

            }
            if (view.getId() == R.id.imvReact6) {
                iconId = myReaction != null && myReaction.getIconEmojiId().equals(listIcon.get(5).getId()) ? "" : listIcon.get(5).getId();
            }

            // iconId stays null only when the view id matches none of the six icons. No event is
            // posted then, but the popup is still dismissed.
            if (iconId != null) {
                EventService eventService = EventService.getInstance();
                ReactionMessageEvent event = new ReactionMessageEvent(iconId, mMessage);
                EventBus eventBus = eventService.eventBus;
                if (eventBus != null) {
                    eventBus.post(event);
                }

            }

            dismiss();
        }
    };

    /**
     * A single listener serves every action view. The checks are independent ifs keyed on view id,
     * so at most one branch runs per click, and every connected click ends in dismiss().
     */
    public final View.OnClickListener mActionLongTabOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if (ConnectionManager.getInstance().isDisconnected()) {
                EventService eventService = EventService.getInstance();
                DisConnectedEvent event = new DisConnectedEvent();
                EventBus eventBus = eventService.eventBus;
                if (eventBus != null) {
                    eventBus.post(event);
                }
                return;
            }

            if (view.getId() == R.id.tvReply) {
                EventService eventService = EventService.getSharedInstance();
                PreviewQuoteEvent event = new PreviewQuoteEvent(mMessage);
                EventBus eventBus = eventService.eventBus;
                if (eventBus != null) {
                    eventBus.post(event);
                }
            }

            if (view.getId() == R.id.tvFoward) {
                forwardMessage(mMessage);
            }

            if (view.getId() == R.id.tvMore) {
                EventService eventService = EventService.getSharedInstance();
                ChatMoreDeleteEvent event = new ChatMoreDeleteEvent(true, mMessage);
                EventBus eventBus = eventService.eventBus;
                if (eventBus != null) {
                    eventBus.post(event);
                }
            }

            if (view.getId() == R.id.tvCopy) {
                copyMessage(mMessage, view.getContext());
            }

            if (view.getId() == R.id.tvDelete1 || view.getId() == R.id.tvDelete2) {
                deleteMessage(mMessage);
            }

            if (view.getId() == R.id.tvEdit) {
                // For a quote, the edit applies to the second sub-message, index 1.
                // bindingLongTabAction uses the same element to decide whether Edit is shown.
                if (mMessage.getType() == Message.Type.QUOTE) {
                    NestedMessage quoteMessage = (NestedMessage) mMessage.getData();
                    Message message = quoteMessage.getSubMessage().get(1);
                    editMessage(message);
                } else {
                    editMessage(mMessage);
                }

            }

            if (view.getId() == R.id.tvPin1 || view.getId() == R.id.tvPin2) {
                // pin msg
                if (ControlGroupUtils.isHasPinPermission(
                        SessionManager.getInstance().getProfile().getId(),
                        ChatManager.getInstance().getChat())) {

                    if (!mMessage.isPinMessage()) {
                        PinMessageOperation.pin(mMessage.getChatId(), Collections.singletonList(mMessage)).fire();
                    } else {
                        Toast.makeText(activity, R.string.error_pin_msg, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(activity, R.string.error_pin_msg, Toast.LENGTH_SHORT).show();
                }
            }
            if (view.getId() == R.id.tvUnPin1 || view.getId() == R.id.tvUnPin2) {
                // unpin msg
                Chat chat = ChatManager.getInstance().getChat();
                // Unpinning requires both the permission and a message that is currently pinned.
                // Otherwise the shared error toast appears.
                if (ControlGroupUtils.isHasPinPermission(SessionManager.getInstance().getProfile().getId(), chat) && mMessage.isPinMessage()) {

                    PinMessageOperation.unPin(mMessage.getChatId(), Collections.singletonList(mMessage)).fire();

                } else {
                    Toast.makeText(activity, R.string.error_pin_msg, Toast.LENGTH_SHORT).show();
                }
            }

            if (view.getId() == R.id.tvDownload) {
                Message messageTmp = mMessage;
                // For a forward, the file to download is the second sub-message, not the wrapper
                // message.
                if (mMessage.getType() == Message.Type.FORWARD) {
                    NestedMessage quoteMessage = (NestedMessage) mMessage.getData();
                    messageTmp = quoteMessage.getSubMessage().get(1);
                }

                // If either storage permission is missing, nothing is downloaded here. The target
                // message is posted in RequestStoragePermissionEvent so that a subscriber can
                // request access and handle it.
                if (androidx.core.content.ContextCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || androidx.core.content.ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    EventService eventService = EventService.getInstance();
                    RequestStoragePermissionEvent event = new RequestStoragePermissionEvent(messageTmp);
                    EventBus eventBus = eventService.eventBus;
                    if (eventBus != null) {
                        eventBus.post(event);
                    }
                } else {
                    downloadFile(view.getContext(), messageTmp);
                }

            }

            dismiss();

        }
    };

    /**
     * Only switches views to VISIBLE, apart from the explicit GONE calls, so every other starting
     * visibility comes from the layout. Reply, More and Forward are never toggled here. Types
     * without a case leave all layout defaults as they are. Listeners are attached to every action
     * view regardless of type.
     */
    public static void bindingLongTabAction(Context context,
                                             LayoutActionLongTabMessageBinding longTabActionLayout,
                                             Message message,
                                             View.OnClickListener onClickListener) {

        switch (message.getType()) {
            case STICKER:
            case CONTACT:
            case VOICE:

                // Pin and unpin each have two slots, and delete has two as well. The slot used
                // depends on the type. These types use pin slot 1 and hide slot 2.
                checkPinVisibility(message, longTabActionLayout.tvPin1, longTabActionLayout.tvUnPin1);
                // hide pin
                longTabActionLayout.tvPin2.setVisibility(View.GONE);
                // hide unpin
                longTabActionLayout.tvUnPin2.setVisibility(View.GONE);
                visibleDelete(longTabActionLayout.tvDelete1, longTabActionLayout.tvDelete2);
                break;

            case PHOTO:
            case VIDEO:
            case FILE:
                visibleDownload(longTabActionLayout.tvDownload);
                // hide pin
                longTabActionLayout.tvPin1.setVisibility(View.GONE);
                // hide unpin
                longTabActionLayout.tvUnPin1.setVisibility(View.GONE);

                checkPinVisibility(message, longTabActionLayout.tvPin2, longTabActionLayout.tvUnPin2);

                visibleDelete(longTabActionLayout.tvDelete1, longTabActionLayout.tvDelete2);
                break;

            case TEXT:
                visibleCopy(longTabActionLayout.tvCopy);
                if (message.isMine()) {
                    // visibleDelete shows its first argument and hides its second. Own text
                    // messages therefore show tvDelete2, and messages from others show tvDelete1.
                    visibleDelete(longTabActionLayout.tvDelete2, longTabActionLayout.tvDelete1);
                } else {
                    visibleDelete(longTabActionLayout.tvDelete1, longTabActionLayout.tvDelete2);
                }
                visibleEdit(message, longTabActionLayout.tvEdit);
                checkPinVisibility(message, longTabActionLayout.tvPin2, longTabActionLayout.tvUnPin2);
                break;
            case QUOTE:

                NestedMessage content = (NestedMessage) message.getData();
                // Index 1 of the nested messages decides whether Copy is offered and whether Edit
                // is offered (Edit only when that sub-message is the user's own). Pin state is
                // still read from the outer message.
                Message msg = content.getSubMessage().get(1);
                if (msg.getType() == Message.Type.TEXT) {
                    visibleCopy(longTabActionLayout.tvCopy);
                }
                if (message.isMine()) {
                    visibleDelete(longTabActionLayout.tvDelete2, longTabActionLayout.tvDelete1);
                } else {
                    visibleDelete(longTabActionLayout.tvDelete1, longTabActionLayout.tvDelete2);
                }
                visibleEdit(msg, longTabActionLayout.tvEdit);

                checkPinVisibility(message, longTabActionLayout.tvPin2, longTabActionLayout.tvUnPin2);
                break;
            case FORWARD:

                NestedMessage forwardContent = (NestedMessage) message.getData();
                Message forwardedMsg = forwardContent.getSubMessage().get(1);
                // Photo, video and file forwards offer Download, and text forwards offer Copy;
                // both use pin slot 2. Any other forwarded type uses pin slot 1.
                if (forwardedMsg.getType() == Message.Type.PHOTO
                        || forwardedMsg.getType() == Message.Type.VIDEO
                        || forwardedMsg.getType() == Message.Type.FILE) {
                    visibleDownload(longTabActionLayout.tvDownload);
                    checkPinVisibility(message, longTabActionLayout.tvPin2, longTabActionLayout.tvUnPin2);
                } else if (forwardedMsg.getType() == Message.Type.TEXT) {
                    visibleCopy(longTabActionLayout.tvCopy);
                    checkPinVisibility(message, longTabActionLayout.tvPin2, longTabActionLayout.tvUnPin2);
                } else {
                    // other forwarded content uses the first pin slot
                    checkPinVisibility(message, longTabActionLayout.tvPin1, longTabActionLayout.tvUnPin1);
                }
                visibleDelete(longTabActionLayout.tvDelete1, longTabActionLayout.tvDelete2);
                break;
        }

        // Hidden views cannot be clicked, so attaching the listener to every view is harmless. The
        // visibility settings above decide what the user can actually press.
        longTabActionLayout.tvReply.setOnClickListener(onClickListener);
        longTabActionLayout.tvCopy.setOnClickListener(onClickListener);
        longTabActionLayout.tvMore.setOnClickListener(onClickListener);
        longTabActionLayout.tvEdit.setOnClickListener(onClickListener);
        longTabActionLayout.tvFoward.setOnClickListener(onClickListener);
        longTabActionLayout.tvDelete1.setOnClickListener(onClickListener);
        longTabActionLayout.tvDelete2.setOnClickListener(onClickListener);
        longTabActionLayout.tvPin1.setOnClickListener(onClickListener);
        longTabActionLayout.tvPin2.setOnClickListener(onClickListener);
        longTabActionLayout.tvUnPin1.setOnClickListener(onClickListener);
        longTabActionLayout.tvUnPin2.setOnClickListener(onClickListener);
        longTabActionLayout.tvDownload.setOnClickListener(onClickListener);

    }

    /**
     * Without pin permission neither view changes. With permission, a pinned message shows only
     * unpin and any other message shows pin. Neither view is ever hidden here, so the layout must
     * start both as not visible.
     */
    public static void checkPinVisibility(Message message, TextView tvPin, TextView tvUnPin) {
        Chat chat = ChatManager.getInstance().getChat();
        boolean permission = ControlGroupUtils.isHasPinPermission(SessionManager.getInstance().getProfile().getId(), chat);

        if (permission && message.isPinMessage()) {
            tvUnPin.setVisibility(View.VISIBLE);
        } else if (permission) {
            tvPin.setVisibility(View.VISIBLE);
        }
    }

    public static void visibleEdit(Message message, TextView tvEdit) {

        // Only the user's own messages show Edit. editMessage also requires a text message with
        // non-empty text before it posts anything.
        if (message.isMine()) {
            tvEdit.setVisibility(View.VISIBLE);
        }
    }

    public static void visibleDownload(TextView tvDownload) {
        tvDownload.setVisibility(View.VISIBLE);

    }

    /**
     * The argument order picks the slot: the first view is shown and the second is set to GONE.
     */
    public static void visibleDelete(TextView tvDelete1, TextView tvDelete2) {
        tvDelete1.setVisibility(View.VISIBLE);
        tvDelete2.setVisibility(View.GONE);

    }

    public static void visibleCopy(TextView tvCopy) {
        tvCopy.setVisibility(View.VISIBLE);
    }

    /**
     * Only this overload applies the dim; the other show methods of PopupWindow would open the
     * menu undimmed. The value 0.4 becomes overlay alpha 102.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        if (mRootView != null) {
            applyDim(mRootView, 0.4f);
        }
    }


    private void copyMessage(Message msg, Context context) {
        try {
            // Any failure, such as a null clipboard service or an exception thrown while building
            // the text, is only logged. The success toast is then not shown.
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

            String text = msg.copyMessageContent(context);
            ClipData clip = ClipData.newPlainText("VietTalk", text);
            clipboard.setPrimaryClip(clip);
            ContextHolder.showToast(context, R.string.app_message_more_copy_success);
        } catch (Exception e) {
            AppLog.tagApp().detailError(e.toString());
        }
    }

    public static void downloadFile(Context context, Message message) {
        try {
            // A photo is downloaded by its URL alone. Every other type passes the whole message to
            // DownloadStarter. Any exception is printed and swallowed.
            if (message.getType() == Message.Type.PHOTO) {
                PhotoMessage photoMessage = (PhotoMessage) message.getData();
                DownloadStarter.downloadPhoto(context, photoMessage.getUrl());
            } else {
                DownloadStarter.downloadMessage(context, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteMessage(Message message) {
        // A message that failed to send or is still sending is removed from the local data source
        // by id, and a DeleteMessageTempViewEvent asks the chat view to drop it without
        // confirmation. All other messages go to ShowDialogDeleteMessageEvent.
        if (message.getStatus() == Message.Status.MSG_SEND_ERROR || message.getStatus() == Message.Status.MSG_SENDING) {
            OttRepository.getInstance().getMessageDataSource().removeMessage(message.getId());
            EventService eventService = EventService.getInstance();
            DeleteMessageTempViewEvent event = new DeleteMessageTempViewEvent(message.getId());
            EventBus eventBus = eventService.eventBus;
            if (eventBus != null) {
                eventBus.post(event);
            }
        } else {
            EventService eventService = EventService.getInstance();
            ShowDialogDeleteMessageEvent event = new ShowDialogDeleteMessageEvent(message);
            EventBus eventBus = eventService.eventBus;
            if (eventBus != null) {
                eventBus.post(event);
            }
        }
    }

    public void editMessage(Message message) {
        if (message.getType() == Message.Type.TEXT) {
            // StringUtils.isEmpty treats both null and "" as empty, so a text message without text
            // posts no EditMessageEvent. Non-text messages are ignored silently.
            if (!StringUtils.isEmpty(((TextMessage) message.getData()).getText())) {
                EventService eventService = EventService.getSharedInstance();
                EditMessageEvent event = new EditMessageEvent(message);
                EventBus eventBus = eventService.eventBus;
                if (eventBus != null) {
                    eventBus.post(event);
                }
            }
        }
    }

    private void forwardMessage(Message message) {
        // The single message is wrapped in a new ArrayList, so the navigator receives a modifiable
        // list instead of the fixed-size singleton.
        List<Message> messageList = new ArrayList<>(Collections.singletonList(message));
        Navigator.showForwardMessage(messageList);
    }
}
