/*
 * Binds chat message rows for a list: static helpers fill cached holder views from a Message, pick
 * the visible sub-views by sender side and by the ordinal of the message type, and wire click and
 * long-click handlers. Each handler either toggles multi-delete selection through ChatManager or
 * asks for a menu, popup or page, directly or by posting an EventBus event. Link previews are
 * cached in AppPrefManager as Gson JSON under the message id and are fetched through MyRichPreview
 * only when no cache entry exists. Mention text gets ClickableSpans at stored positions, and
 * deleted messages hidden for everyone or for the current user collapse their row.
 */
package vn.briveren.ott.view.adapter;

import io.github.ponnamkarthik.richlinkpreview.MetaData;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.download.AvatarUtils;
import app.core.service.ContextService;
import app.core.service.EventService;
import app.text.StringUtils;
import org.greenrobot.eventbus.ThreadMode;

import com.squareup.picasso.Picasso;
import com.google.gson.internal.Primitives;
import com.google.gson.Gson;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.OttApi;
import vn.briveren.ott.R;
import vn.briveren.ott.component.AppPrefManager;
import vn.briveren.ott.component.AppResManager;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.component.ViewManager;
import vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding;
import vn.briveren.ott.model.Call;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.Member;
import vn.briveren.ott.model.MyRichPreview;
import vn.briveren.ott.model.Profile;
import vn.briveren.ott.model.call.CallMessage;
import vn.briveren.ott.model.emoji.Icon;
import vn.briveren.ott.model.lease.TempPhone;
import vn.briveren.ott.model.message.BusinessContact;
import vn.briveren.ott.model.message.ContactMessage;
import vn.briveren.ott.model.message.FileMessage;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.MessageList;
import vn.briveren.ott.model.message.NestedMessage;
import vn.briveren.ott.model.message.PhotoMessage;
import vn.briveren.ott.model.message.ReactCount;
import vn.briveren.ott.model.message.StickerMessage;
import vn.briveren.ott.model.message.TextMessage;
import vn.briveren.ott.model.message.UserAction;
import vn.briveren.ott.model.message.VoiceMessage;
import vn.briveren.ott.pubsub.event.ChatMoreDeleteEvent;
import vn.briveren.ott.pubsub.event.GroupJsonEvent;
import vn.briveren.ott.pubsub.event.ListReactionMessageEvent;
import vn.briveren.ott.pubsub.event.ShowChatBottomSheetDialogEvent;
import vn.briveren.ott.pubsub.event.ShowLongTabMessagePopupEvent;
import vn.briveren.ott.pubsub.event.ShowReactMessagePopupEvent;
import vn.briveren.ott.pubsub.subscriber.GetChatSubscriber;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.dialog.BottomSheetDialog;
import vn.briveren.ott.utils.getgroupjson.model.GroupChat;
import vn.briveren.ott.utils.getgroupjson.model.GroupJsonOperation;
import vn.briveren.ott.utils.widget.LinkUtils;
import vn.briveren.ott.utils.widget.OnSingleClickListener;
import vn.briveren.ott.utils.widget.WalaImageView;
import vn.briveren.ott.utils.widget.emoticon.EmoticonTextView;
import vn.briveren.ott.utils.widget.voice.VoicePlayerView;
import vn.briveren.ott.view.BaseActivity;
import vn.briveren.ott.view.activity.ChatActivity;
import vn.briveren.ott.view.activity.contact.ContactDetailActivity;
import vn.briveren.ott.view.custom.ForwardView;
import vn.briveren.ott.view.custom.LinkViewItemFriend;
import vn.briveren.ott.view.custom.LinkViewItemMe;
import vn.briveren.ott.view.custom.QuoteView;

public class ChatRowBinder {
    public static final String TAG = "ChatRowBinder";
    /**
     * Prefix for a per-chat preference key: bindView appends the chat id and stores under it the
     * latest time of any incoming message it has bound.
     */
    public static final String KEY_LAST_SEEN = "KEY_LAST_SEEN";

    /**
     * Fills a link preview from MetaData: the title text first, then the cover and favicon images.
     * It stops early on null metadata, a null context or a destroyed activity, so image loads
     * never start for a dead screen. An Application context has no lifecycle and always passes.
     */
    public static void bindLink(TextView imvTitleLink, ImageView imvCover, ImageView imvIcon, MetaData message) {
        if (message == null) {
            return;
        }
        // Serializes the whole MetaData with a fresh Gson instance and writes it at error level on
        // every call, including each list rebind.
        Log.e("bindLink", (new Gson()).toJson(message));
        imvTitleLink.setText(message.getTitle());
        Context context = imvTitleLink.getContext();
        if (context == null) {
            return;
        }
        // FragmentActivity is tested before Activity even though it is a subclass; both branches
        // end in the same isDestroyed check, so either order gives the same result.
        if (!(context instanceof Application)) {
            if ((context instanceof androidx.fragment.app.FragmentActivity)) {
                if (((androidx.fragment.app.FragmentActivity) context).isDestroyed()) {
                    return;
                }
            } else if ((context instanceof Activity)) {
                if (((Activity) context).isDestroyed()) {
                    return;
                }
            }
        }
        // The cover is center-cropped and given 15dp rounded corners, which Utils.dipToPixels
        // converts to pixels for the current screen.
        com.bumptech.glide.Glide.with(context).load(message.getImageurl()).centerCrop()
                .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(Utils.dipToPixels(imvTitleLink.getContext(), 15))))
                .into(imvCover);
        // The favicon is only loaded when non-empty; otherwise imvIcon keeps its current bitmap,
        // which showLink clears to null before calling here.
        if (message.getFavicon() != null && !message.getFavicon().isEmpty()) {
            Picasso.get().load(message.getFavicon()).into(imvIcon, null);
        }
    }

    /**
     * Variant used from the rich-preview callback that also swaps the plain link text for the
     * preview layout. The swap, the title and the images happen only when the image URL is
     * non-empty, so a preview without an image leaves the plain link text showing. The Glide check
     * comes after the swap, so an invalid context still leaves the layout visible with a title but
     * without images.
     */
    public static void bindLink(TextView imvTitleLink, ImageView imvCover, ImageView imvIcon, MetaData message, TextView tvLink, ViewGroup relativeLayout) {
        if (message == null) {
            return;
        }
        Log.e("bindLink", (new Gson()).toJson(message));
        // Worked case: an image URL of "" takes no branch and changes nothing on screen, while any
        // non-empty URL hides tvLink and shows relativeLayout before any image is requested.
        if (message.getImageurl() != null && !message.getImageurl().isEmpty()) {
            tvLink.setVisibility(View.GONE);
            relativeLayout.setVisibility(View.VISIBLE);
            imvTitleLink.setText(message.getTitle());
            Context context = imvTitleLink.getContext();
            if (!Utils.isValidContextForGlide(context)) {
                return;
            }
            com.bumptech.glide.Glide.with(context).load(message.getImageurl()).centerCrop()
                    .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(Utils.dipToPixels(imvTitleLink.getContext(), 15))))
                    .into(imvCover);
            if (message.getFavicon() != null && !message.getFavicon().isEmpty()) {
                Picasso.get().load(message.getFavicon()).into(imvIcon, null);
            }
        }
    }

    /**
     * The context argument is not passed on; the search for the delete checkbox happens in the
     * two-argument chooseDelete over the children of frameLayout.
     */
    public static void chooseDelete(final Context context, final ViewGroup frameLayout, final Message message) {
        chooseDelete(frameLayout, message);
    }

    /**
     * Shows the message action sheet. Nothing happens for a system-role chat, an inactive
     * ChatManager, or a hidden or disabled chat. Otherwise it hides the input panel and keyboard
     * before showing a BottomSheetDialog set up with the message and the current chat. Any
     * exception, such as a null chat or an activity that is not a ChatActivity, is caught and
     * printed, so the long tap just has no effect.
     */
    public static void longTap(final BaseActivity activity, final Message message) {
        try {
            if (ChatManager.getInstance().getChat().getRole() == Chat.Role.SYSTEM || !ChatManager.getInstance().active() || ChatManager.getInstance().getChat().isHideChat() || ChatManager.getInstance().getChat().isDisable()) {
                return;
            }
            ((ChatActivity) activity).hidePanel();
            ((ChatActivity) activity).hideKeyboard();
            // A null message still hides the panel and keyboard but shows no dialog.
            if (message != null) {
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog();
                bottomSheetDialog.setMessage(message);
                bottomSheetDialog.setChat(ChatManager.getInstance().getChat());
                // The fragment is added under this exact tag string, so any later lookup by tag
                // has to use the same spelling.
                bottomSheetDialog.show(activity.getSupportFragmentManager(), "buttom_dialog");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Evaluates the same chat guard as the other long-tap entry points and catches any exception
     * from it; neither path shows anything or changes state.
     */
    public static void longTap(Message message) {
        try {
            if (ChatManager.getInstance().getChat().getRole() == Chat.Role.SYSTEM || !ChatManager.getInstance().active() || ChatManager.getInstance().getChat().isHideChat() || ChatManager.getInstance().getChat().isDisable()) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Instead of building a dialog here, it posts a ShowChatBottomSheetDialogEvent carrying only
     * the message, so a subscriber elsewhere shows the sheet. The same chat guard as longTap
     * applies, and exceptions are printed.
     */
    public static void LongTapMessagePinList(View mRootView, Message message) {
        try {
            if (ChatManager.getInstance().getChat().getRole() == Chat.Role.SYSTEM || !ChatManager.getInstance().active() || ChatManager.getInstance().getChat().isHideChat() || ChatManager.getInstance().getChat().isDisable()) {
                return;
            }
            EventService eventService = EventService.getInstance();
            ShowChatBottomSheetDialogEvent event = new ShowChatBottomSheetDialogEvent(message);
            org.greenrobot.eventbus.EventBus eventBus = eventService.eventBus;
            // The eventBus field of EventService can be null; the event is then dropped without
            // error.
            if (eventBus != null) {
                eventBus.post(event);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Posts a ShowLongTabMessagePopupEvent that carries both the row's root view and the message,
     * after the same system-role, active, hidden and disabled checks as longTap.
     */
    public static void longTapMessage(View mRootView, Message message) {
        try {
            if (ChatManager.getInstance().getChat().getRole() == Chat.Role.SYSTEM || !ChatManager.getInstance().active() || ChatManager.getInstance().getChat().isHideChat() || ChatManager.getInstance().getChat().isDisable()) {
                return;
            }
            EventService eventService = EventService.getInstance();
            ShowLongTabMessagePopupEvent event = new ShowLongTabMessagePopupEvent(mRootView, message);
            org.greenrobot.eventbus.EventBus eventBus = eventService.eventBus;
            if (eventBus != null) {
                eventBus.post(event);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows a sender's avatar and name. The avatar is only touched while the view is VISIBLE,
     * which bindView decides from isShowAvatar and the chat type. Source order: the avatar URL;
     * else initials from the name; else the default drawable when the phone is empty; else a
     * simple avatar made from the phone. Example: empty avatar, empty name, phone set gives
     * createSimpleAvatar(tel).
     */
    public static void showFriendInfo(WalaImageView imvAvatar, TextView tvName, Member member) {
        String name = member.getName();
        if (imvAvatar.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(member.getAvatar())) {
                app.avatar.AvatarDrawable d;
                if (!TextUtils.isEmpty(member.getName())) {
                    d = AvatarUtils.createInitialsAvatar(member.getName());
                    imvAvatar.setImageDrawable(d);
                } else if (TextUtils.isEmpty(member.getTel())) {
                    // Builds a res: URI whose path is the drawable id, so a URI-based image view
                    // loads a bundled resource through the same path it uses for remote avatars.
                    imvAvatar.setImageURI(new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.ic_ott_avatar_default)).build());
                } else {
                    d = AvatarUtils.createSimpleAvatar(member.getTel());
                    imvAvatar.setImageDrawable(d);
                }
            } else {
                AvatarUtils.createInitialsAvatar(name);
                imvAvatar.setImageURI(member.getAvatar());
            }
        }
        // The name is always set, even when the avatar is hidden; MessageList.getNameLimitedLength
        // shortens it with "..." and the color is forced to AvatarUtils.DEFAULT_COLOR.
        tvName.setText(MessageList.getNameLimitedLength(name, "..."));
        tvName.setTextColor(AvatarUtils.DEFAULT_COLOR);
    }

    /**
     * Upper bound for sticker size in density-independent units, later multiplied by density in
     * setWidthHeight. If either side is over the limit, both become 350, so a 400 by 200 sticker
     * shows as 350 by 350 and its aspect ratio is not kept.
     */
    private static final int MAX_STICKER_WIDTH = 350;
    private static final int MAX_STICKER_HEIGHT = 350;

    /**
     * Renders a sticker in the given image view. The cast requires getData to hold a
     * StickerMessage. The bubble background becomes a transparent variant chosen by isMine, and
     * the image is sized before loading. A null payload only logs and leaves the image view's
     * visibility and size as they were.
     */
    public static void showSticker(final Context context, final WalaImageView imvPhoto, LinearLayout frameBubble, Message message) {
        StickerMessage data = (StickerMessage) message.getData();
        if (data != null) {
            imvPhoto.setVisibility(View.VISIBLE);
            // The image view's own background is cleared, so only the transparent bubble behind it
            // shows around the sticker.
            imvPhoto.setBackgroundDrawable(null);
            frameBubble.setBackground(androidx.core.content.ContextCompat.getDrawable(context, message.isMine() ? R.drawable.bg_ott_bubble_me_transparent : R.drawable.bg_ott_bubble_friend_transparent));
            // A zero width or height means the size is unknown and gives a fixed 100 by 100.
            // Example: 120 by 0 gives 100 by 100, and 200 by 300 stays 200 by 300.
            if (data.getWith() != 0 && data.getHeight() != 0) {
                if (data.getWith() <= MAX_STICKER_WIDTH && data.getHeight() <= MAX_STICKER_HEIGHT) {
                    setWidthHeight(imvPhoto, data.getWith(), data.getHeight());
                } else {
                    setWidthHeight(imvPhoto, MAX_STICKER_WIDTH, MAX_STICKER_HEIGHT);
                }
            } else {
                setWidthHeight(imvPhoto, 100, 100);
            }
            // A null URL skips loading, and an invalid Glide context returns after sizing; in both
            // cases the view keeps its new size and whatever image it had.
            if (data.getUrl() != null) {
                if (!Utils.isValidContextForGlide(context)) {
                    return;
                }
                // The URL is the session's image base URL, a slash, and the sticker's relative
                // URL. The image is fit-centered with 10-pixel rounded corners, unscaled by
                // density.
                com.bumptech.glide.Glide
                        .with(context)
                        .load(SessionManager.getInstance().getSession().getImageBaseUrl() + "/" + data.getUrl())
                        .fitCenter()
                        .transform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(10))
                        .into(imvPhoto);
            }
        } else {
            AppLog.tagApp().detailError("Null Sticker");
        }
    }

    /**
     * Frame tap handler that only acts in multi-delete mode. It also ignores taps on blocked
     * chats, unlike click. The tapped view itself is searched for the delete checkbox child.
     */
    public static void clickChooseDelete(Context context, View view, Message message) {
        if (!ChatManager.getInstance().active() || ChatManager.getInstance().getChat().isHideChat() || ChatManager.getInstance().getChat().isDisable() || ChatManager.getInstance().getChat().isBlocked() || message == null) {
            return;
        }
        // Outside multi-delete mode the tap does nothing, so normal bubble actions come only from
        // the bubble listeners.
        if (ChatManager.getInstance().isDeleteMulti()) {
            chooseDelete(context, (ViewGroup) view, message);
        }
    }

    /**
     * Bubble tap handler. In multi-delete mode it toggles selection using the tapped view's parent
     * as the group to search. Otherwise it routes by the ordinal of the message type. Ordinals not
     * listed are ignored, and the null-message and inactive checks come first.
     */
    public static void click(final Context context, final View view, final Message message) {
        if (!ChatManager.getInstance().active() || message == null) {
            return;
        }
        // The switch after this else is its only statement, so it runs only when multi-delete mode
        // is off.
        if (ChatManager.getInstance().isDeleteMulti()) {
            chooseDelete(context, (ViewGroup) view.getParent(), message);
        } else
            // cases are Message.Type ordinals
            switch (message.getType().ordinal()) {
                // The ordinal that bindView renders with showPhoto opens the photo viewer.
                case 2:
                    ChatManager.getInstance().viewPhotoMessage(context, message);
                    break;
                case 7:
                    ChatManager.getInstance().viewContactMessage(message);
                    break;
                // The ordinal that bindView renders as a file frame opens the file browser. An
                // IOException is printed and the tap has no other effect.
                case 17:
                    try {
                        ChatManager.getInstance().viewFileBrowserMesssage(message);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
    }

    /**
     * Sets the delivery icon. Messages with an SMS-out state use that state and return early.
     * Others use the chat status. The pin badge is updated only on the non-SMS path.
     */
    public static void handleStatus(WalaImageView imvStatus, ImageView imvPin, Message message) {
        // Every SMS-out state returns after this block, so imvPin keeps whatever visibility it had
        // from an earlier bind of the view.
        if (message.getSmsout() != Message.Sms.NONE) {
            if (message.getSmsout() == Message.Sms.PENDING) {
                // An empty URI clears the icon, so pending or sending messages show no status
                // mark.
                imvStatus.setImageURI("");
            } else if (message.getSmsout() == Message.Sms.SENT) {
                imvStatus.setImageResource(R.drawable.ic_ott_status_sent);
                // For a sent SMS-out the sent icon is set first and then replaced by the seen icon
                // when the chat status is MSG_SEEN; the visible result is the later one.
                if (message.getStatus() == Message.Status.MSG_SEEN) {
                    imvStatus.setImageResource(R.drawable.ic_ott_status_seen);
                }
            } else if (message.getSmsout() == Message.Sms.SMS_ERROR) {
                imvStatus.setImageResource(R.drawable.ic_ott_chat_status_error);
            }
            return;
        } else {
            // For messages without SMS-out state, a status not matched by any branch leaves the
            // previous icon unchanged.
            if (message.getStatus() == Message.Status.MSG_SEND_ERROR) {
                imvStatus.setImageResource(R.drawable.ic_ott_chat_status_error);
            } else if (message.getStatus() == Message.Status.MSG_SENDING) {
                imvStatus.setImageURI("");
            } else if (message.getStatus() == Message.Status.MSG_SENT || message.getStatus() == Message.Status.MSG_DELIVERED) {
                // Stickers use grey variants of the sent and seen icons, which bindView pairs with
                // the transparent sticker bubble.
                imvStatus.setImageResource(message.getType() == Message.Type.STICKER ? R.drawable.ic_ott_status_sent_grey : R.drawable.ic_ott_status_sent);
            } else if (message.getStatus() == Message.Status.MSG_SEEN) {
                imvStatus.setImageResource(message.getType() == Message.Type.STICKER ? R.drawable.ic_ott_status_seen_grey : R.drawable.ic_ott_status_seen);
            }
        }

        // Pin visibility is recomputed on every bind here, so a recycled row never keeps a stale
        // pin from another message.
        if (message.isPinMessage()) {
            imvPin.setVisibility(View.VISIBLE);
        } else {
            imvPin.setVisibility(View.GONE);
        }

    }

    /**
     * Delegates to the three-argument overload; showState and context do not change the result.
     */
    public static void handleStatus(WalaImageView imvStatus, ImageView imvPin, Message message, boolean showState, Context context) {
        handleStatus(imvStatus, imvPin, message);
    }

    /**
     * Sizes and loads a photo bubble. The longer side is fixed at 230 units and the shorter one
     * scales to keep the aspect ratio; landscape images get a floor of 45. A null payload only
     * logs and returns.
     */
    public static void showPhoto(WalaImageView imvPhoto, LinearLayout frameBubble, Message message) {
        PhotoMessage photoMessage = (PhotoMessage) message.getData();
        if (photoMessage == null) {
            AppLog.tagApp().detailError("photo message null");
            return;
        }
        imvPhoto.setVisibility(View.VISIBLE);
        // A zero dimension means the size is unknown and gives a 230 by 230 square.
        if (photoMessage.getWidth() == 0 || photoMessage.getHeight() == 0) {
            setWidthHeight(imvPhoto, 230, 230);
        } else if (photoMessage.getWidth() > photoMessage.getHeight()) {
            // Example: 1000 by 500 gives 230 by 115; 2000 by 300 computes 34.5, which is below 45,
            // so it becomes 230 by 45. A portrait 500 by 1000 gives 115 by 230, and the portrait
            // branch has no minimum width.
            if (Math.round((photoMessage.getHeight() * 230) / photoMessage.getWidth()) < 45) {
                setWidthHeight(imvPhoto, 230, 45);
            } else {
                setWidthHeight(imvPhoto, 230, Math.round((photoMessage.getHeight() * 230) / photoMessage.getWidth()));
            }

        } else
            setWidthHeight(imvPhoto, Math.round((photoMessage.getWidth() * 230) / photoMessage.getHeight()), 230);

        // A local photo is loaded from its file path through the Fresco pipeline, with a decode
        // resize to the stored pixel dimensions. A remote photo loads its thumbnail URI instead.
        if (photoMessage.isLocal()) {
            com.facebook.imagepipeline.request.ImageRequestBuilder builder =
                    com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(new Uri.Builder().scheme("file").path(photoMessage.getLocalPath()).build());
            builder.setResizeOptions(new com.facebook.imagepipeline.common.ResizeOptions(photoMessage.getWidth(), photoMessage.getHeight()));
            com.facebook.imagepipeline.request.ImageRequest request = builder.build();
            com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder controllerBuilder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder();
            // Passing the current controller lets Fresco reuse it when the row is rebound, instead
            // of creating a new controller each time.
            controllerBuilder.setOldController(imvPhoto.getController());
            controllerBuilder.setImageRequest(request);
            imvPhoto.setController(controllerBuilder.build());
        } else {
            imvPhoto.setImageURI(photoMessage.getThumbnail());
        }

    }

    /**
     * Points the voice player at its source: a local path with the local flag, or the remote URL,
     * each with the stored duration. A null payload only logs and leaves visibility unchanged.
     */
    public static void showVoice(VoicePlayerView voice, Message message) {
        VoiceMessage voiceMessage = (VoiceMessage) message.getData();
        if (voiceMessage == null) {
            AppLog.tagApp().detailError("VoiceMessage null");
            return;
        }
        voice.setVisibility(View.VISIBLE);
        if (voiceMessage.isLocal()) {
            voice.setDataSourceFromSdcard(voiceMessage.getLocalPath(), voiceMessage.getDuration(), voiceMessage.isLocal());
        } else {
            voice.setDataSource(voiceMessage.getUrl(), voiceMessage.getDuration());
        }
    }

    /**
     * Shows the first contact of a contact card. The name view is styled bold sans-serif-light, at
     * most two lines, ending in an ellipsis. bindView passes its message text view here, which is
     * why it resets max lines on every bind. Avatar order: the server thumbnail; else a simple
     * avatar from the phone when the name is empty; else initials from the name.
     */
    public static void showCardContact(WalaImageView imvAvatar, TextView tvNameContact, Message message) {
        ContactMessage contactMessage = (ContactMessage) message.getData();
        // A null payload or an empty contact list logs and returns before any view is shown.
        if (contactMessage == null || contactMessage.getContactList().size() <= 0) {
            AppLog.tagApp().detailError("card message null");
            return;
        }
        // Only the first entry is used; other contacts in the list are not rendered.
        BusinessContact businessContact = contactMessage.getContactList().get(0);
        imvAvatar.setVisibility(View.VISIBLE);
        tvNameContact.setVisibility(View.VISIBLE);
        tvNameContact.setTypeface(Typeface.create("sans-serif-light", Typeface.BOLD));
        tvNameContact.setMaxLines(2);
        tvNameContact.setEllipsize(TextUtils.TruncateAt.END);
        String name;
        if (!TextUtils.isEmpty(businessContact.getAvatar())) {
            // The thumbnail URL is the image base URL, a slash, the avatar id and the fixed suffix
            // "_thumb.png".
            imvAvatar.setImageURI(SessionManager.getInstance().getSession().getImageBaseUrl() + "/" + businessContact.getAvatar() + "_thumb.png");
            name = businessContact.getName();
        } else if (TextUtils.isEmpty(businessContact.getName())) {
            // A contact with no avatar, name or phone returns after the views were made visible
            // and styled, so the name text from the previous bind stays.
            if (TextUtils.isEmpty(businessContact.getTel())) {
                return;
            }
            imvAvatar.setImageDrawable(AvatarUtils.createSimpleAvatar(businessContact.getTel()));
            name = businessContact.getTel();
        } else {
            imvAvatar.setImageDrawable(AvatarUtils.createInitialsAvatar(businessContact.getName()));
            name = businessContact.getName();
        }
        tvNameContact.setText(name);
    }

    /**
     * Sets only a bottom margin, converted from dp with Utils.dipToPixels, and zeros the other
     * three margins. The view must have LinearLayout.LayoutParams, otherwise the cast throws
     * ClassCastException.
     */
    public static void setMarginBottom(View view, int marginDp) {
        int pixel = Utils.dipToPixels(view.getContext(), marginDp);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.setMargins(0, 0, 0, pixel);
        view.setLayoutParams(params);
    }

    /**
     * Appends count spaces; a count of zero or less returns the content unchanged. Example: ("ab",
     * 3) gives "ab" followed by three spaces. A null content throws from the StringBuilder
     * constructor.
     */
    public static String addSpace(String content, int count) {
        StringBuilder builder = new StringBuilder(content);
        for (int i = 0; i < count; i++) {
            builder.append(" ");
        }
        return builder.toString();
    }

    /**
     * The selectOrLongTap helpers share one shape: in multi-delete mode they toggle the selection
     * checkbox, otherwise they open the action sheet through longTap. Each returns false, which
     * leaves the long press unconsumed, so the view may still run its click on release. This
     * variant has no status check and searches two parents up from v.
     */
    public static boolean selectOrLongTapSimple(Context context, Message message, BaseActivity activity, View v) {
        if (ChatManager.getInstance().isDeleteMulti()) {
            ChatRowBinder.chooseDelete(context, (ViewGroup) v.getParent().getParent(), message);
        } else {
            ChatRowBinder.longTap(activity, message);
        }
        return false;
    }

    /**
     * Ignores messages still sending or failed. In multi-delete mode it searches the direct parent
     * of v, one level up.
     */
    public static boolean selectOrLongTapSimpleChecked(Message message, Context context, BaseActivity activity, View v) {
        if (message.getStatus() == Message.Status.MSG_SENDING || message.getStatus() == Message.Status.MSG_SEND_ERROR) {
            return false;
        }
        if (ChatManager.getInstance().isDeleteMulti()) {
            ChatRowBinder.chooseDelete(context, (ViewGroup) v.getParent(), message);
        } else {
            ChatRowBinder.longTap(activity, message);
        }
        return false;
    }

    /**
     * Same behavior as selectOrLongTapSimple: no status check, and the delete search starts two
     * parents up from v.
     */
    public static boolean selectOrLongTapContext(Context context, Message message, BaseActivity activity, View v) {
        if (ChatManager.getInstance().isDeleteMulti()) {
            ChatRowBinder.chooseDelete(context, (ViewGroup) v.getParent().getParent(), message);
        } else {
            ChatRowBinder.longTap(activity, message);
        }
        return false;
    }

    /**
     * Skips sending and failed messages and searches the direct parent of v, like
     * selectOrLongTapSimpleChecked.
     */
    public static boolean selectOrLongTapContextChecked(Message message, Context context, BaseActivity activity, View v) {
        if (message.getStatus() == Message.Status.MSG_SENDING || message.getStatus() == Message.Status.MSG_SEND_ERROR) {
            return false;
        }
        if (ChatManager.getInstance().isDeleteMulti()) {
            ChatRowBinder.chooseDelete(context, (ViewGroup) v.getParent(), message);
        } else {
            ChatRowBinder.longTap(activity, message);
        }
        return false;
    }


    /**
     * No status check; in multi-delete mode the grandparent of v is searched, the same as
     * selectOrLongTapSimple.
     */
    public static boolean selectOrLongTap(Context context, Message message, BaseActivity activity, View v) {
        if (ChatManager.getInstance().isDeleteMulti()) {
            ChatRowBinder.chooseDelete(context, (ViewGroup) v.getParent().getParent(), message);
        } else {
            ChatRowBinder.longTap(activity, message);
        }
        return false;
    }

    /**
     * Used for the sender's bubble content: skips sending and failed messages and searches the
     * direct parent of v.
     */
    public static boolean selectOrLongTapChecked(Message message, Context context, BaseActivity activity, View v) {
        if (message.getStatus() == Message.Status.MSG_SENDING || message.getStatus() == Message.Status.MSG_SEND_ERROR) {
            return false;
        }
        if (ChatManager.getInstance().isDeleteMulti()) {
            ChatRowBinder.chooseDelete(context, (ViewGroup) v.getParent(), message);
        } else {
            ChatRowBinder.longTap(activity, message);
        }
        return false;
    }

    /**
     * Skips sending and failed messages and searches the grandparent of v, for views nested one
     * level deeper than the bubble.
     */
    public static boolean selectOrLongTapNested(Message message, Context context, BaseActivity activity, View v) {
        if (message.getStatus() == Message.Status.MSG_SENDING || message.getStatus() == Message.Status.MSG_SEND_ERROR) {
            return false;
        }
        if (ChatManager.getInstance().isDeleteMulti()) {
            chooseDelete(context, (ViewGroup) v.getParent().getParent(), message);
        } else {
            longTap(activity, message);
        }
        return false;
    }

    /**
     * Same status check and grandparent search as selectOrLongTapNested; bindView attaches it to
     * the join-group area of the sender's link view.
     */
    public static boolean selectOrLongTapNestedChecked(Message message, Context context, BaseActivity activity, View v) {
        if (message.getStatus() == Message.Status.MSG_SENDING || message.getStatus() == Message.Status.MSG_SEND_ERROR) {
            return false;
        }
        if (ChatManager.getInstance().isDeleteMulti()) {
            chooseDelete(context, (ViewGroup) v.getParent().getParent(), message);
        } else {
            longTap(activity, message);
        }
        return false;
    }

    /**
     * Same status check and grandparent search; bindView attaches it to the sender's forward view
     * root.
     */
    public static boolean selectOrLongTapParentNested(Message message, Context context, BaseActivity activity, View v) {
        if (message.getStatus() == Message.Status.MSG_SENDING || message.getStatus() == Message.Status.MSG_SEND_ERROR) {
            return false;
        }
        if (ChatManager.getInstance().isDeleteMulti()) {
            chooseDelete(context, (ViewGroup) v.getParent().getParent(), message);
        } else {
            longTap(activity, message);
        }
        return false;
    }

    /**
     * Status-checked variant that searches the direct parent; bindView attaches it to the sender's
     * quote container.
     */
    public static boolean selectOrLongTapParent(Message message, Context context, BaseActivity activity, View v) {
        if (message.getStatus() == Message.Status.MSG_SENDING || message.getStatus() == Message.Status.MSG_SEND_ERROR) {
            return false;
        }
        if (ChatManager.getInstance().isDeleteMulti()) {
            chooseDelete(context, (ViewGroup) v.getParent(), message);
        } else {
            longTap(activity, message);
        }
        return false;
    }

    /**
     * Status-checked variant that searches the direct parent; bindView attaches it to the sender's
     * forward view after a forward message is bound.
     */
    public static boolean selectOrLongTapParentChecked(Message message, Context context, BaseActivity activity, View v) {
        if (message.getStatus() == Message.Status.MSG_SENDING || message.getStatus() == Message.Status.MSG_SEND_ERROR) {
            return false;
        }
        if (ChatManager.getInstance().isDeleteMulti()) {
            chooseDelete(context, (ViewGroup) v.getParent(), message);
        } else {
            longTap(activity, message);
        }
        return false;
    }

    /**
     * Shows a link row: the host line, cleared preview views, then either a cached preview or the
     * plain link plus a fetch. The cache is the MetaData JSON stored under the message id. A
     * cached preview without an image shows the shortened link text, and a cached preview with an
     * image shows the preview layout on a transparent bubble. Any exception is printed, and the
     * views keep what was set before it.
     */
    public static void showLink(TextView imvTitleLink, ImageView imvCover, final ImageView imvIcon, TextView tvLinkHost, LinearLayout linearLayout, Message message, TextView tvLink, ViewGroup relativeLayout) {
        try {
            TextMessage textMessage = ((TextMessage) message.getData());
            String link = textMessage.getText().split("\\/\\/")[1].split("\\/")[0].replace("www.", "");
            tvLinkHost.setText(link);
            imvTitleLink.setText("");
            imvCover.setImageBitmap(null);
            imvIcon.setImageBitmap(null);
            if (linearLayout != null) {
                linearLayout.setPadding(0, 0, 0, 0);
            }
            // The preference key is the bare message id, which both getRichPreview overloads also
            // use when they write the fetched result.
            String stringSave = AppPrefManager.getInstance().getString(message.getId(), "");
            if (stringSave != null && !stringSave.isEmpty()) {
                MetaData parsed = (new Gson()).fromJson(stringSave, (Type) (MetaData.class));
                // Primitives.wrap returns a non-primitive class unchanged, so this is a typed cast
                // of the parsed MetaData and nothing more.
                MetaData linkPreview = Primitives.wrap(MetaData.class).cast(parsed);
                //Check link cover null

                if (linkPreview.getImageurl() == null || linkPreview.getImageurl().isEmpty()) {
                    // LinkUtils.shortenLinks produces the displayed text; relativeLayout is hidden
                    // so only the plain link shows.
                    tvLink.setText(LinkUtils.shortenLinks(textMessage.getText()));
                    tvLink.setVisibility(View.VISIBLE);
                    relativeLayout.setVisibility(View.GONE);
                } else {
                    // The transparent bubble lets the rounded cover image stand alone; the
                    // four-argument bindLink then fills title, cover and favicon.
                    linearLayout.setBackground(message.isMine() ? androidx.core.content.ContextCompat.getDrawable(linearLayout.getContext(), R.drawable.bg_ott_bubble_me_transparent) : androidx.core.content.ContextCompat.getDrawable(linearLayout.getContext(), R.drawable.bg_ott_bubble_friend_transparent));
                    bindLink(imvTitleLink, imvCover, imvIcon, linkPreview);
                    tvLink.setVisibility(View.GONE);
                    relativeLayout.setVisibility(View.VISIBLE);
                }
                return;
            }
            // The plain link is shown at once, so the row has content while the asynchronous
            // preview request is in flight.
            tvLink.setText(LinkUtils.shortenLinks(textMessage.getText()));
            tvLink.setVisibility(View.VISIBLE);
            relativeLayout.setVisibility(View.GONE);
            // On success the callback caches the result and, when it has an image, swaps the plain
            // link for the preview.
            getRichPreview(imvTitleLink, imvCover, imvIcon, message, tvLink, relativeLayout, linearLayout);
        } catch (Exception e) {
            // Parse errors, cast errors and view mismatches all end here; the row keeps whatever
            // state was set before the failure.
            e.printStackTrace();
        }
    }

    /**
     * Callback that bindView runs right after MetaData message is resent, so the caller can refresh the
     * list.
     */
    public interface ChatRowBinderScript {
        /**
         * bindView's resend button calls this only when the callback is non-null, right after
         * ChatManager.resendMessage.
         */
        void run();
    }

    /**
     * Fetches a preview for the message text without blocking. The listener's onData stores the
     * raw MetaData JSON under the message id before checking for an image. A result without an
     * image is still cached, so later binds take the cached branch of showLink and show the plain
     * link without fetching again.
     */
    public static void getRichPreview(final TextView imvTitleLink, final ImageView imvCover, final ImageView imvIcon, final Message messageView, final TextView tvLink, final ViewGroup relativeLayout, final LinearLayout linearLayout) {
        TextMessage textMessage = ((TextMessage) messageView.getData());
        // The anonymous listener keeps references to the passed views and the message until the
        // request ends.
        MyRichPreview richPreview = new MyRichPreview(new io.github.ponnamkarthik.richlinkpreview.ResponseListener() {
            @Override
            public void onData(MetaData message) {
                //Save to shared preference
                AppPrefManager.getInstance().setString(messageView.getId(), (new Gson()).toJson(message));
                // A preview without an image leaves the plain link text from showLink on screen.
                if (message.getImageurl() == null || message.getImageurl().isEmpty()) {
                    return;
                }
                // The bubble background switches to the transparent variant only once there is an
                // image to show.
                linearLayout.setBackground(messageView.isMine() ? androidx.core.content.ContextCompat.getDrawable(linearLayout.getContext(), R.drawable.bg_ott_bubble_me_transparent) : androidx.core.content.ContextCompat.getDrawable(linearLayout.getContext(), R.drawable.bg_ott_bubble_friend_transparent));
                bindLink(imvTitleLink, imvCover, imvIcon, message, tvLink, relativeLayout);
            }

            // Failures are ignored and nothing is cached, so the next bind of this message issues
            // a new fetch.
            @Override
            public void onError(Exception e) {

            }
        });

        // The whole message text is given to the preview request, not only the extracted host.
        richPreview.getPreview(textMessage.getText());
    }

    /**
     * Simpler link binding: it clears the preview views, binds any cached MetaData through the
     * four-argument bindLink with or without an image, and otherwise starts a fetch. There is no
     * plain-text fallback.
     */
    public static void showLink(TextView imvTitleLink, ImageView imvCover, final ImageView imvIcon, TextView tvLinkHost, LinearLayout linearLayout, final Message messageView) {
        try {
            TextMessage textMessage = ((TextMessage) messageView.getData());
            String link = textMessage.getText().split("\\/\\/")[1].split("\\/")[0].replace("www.", "");
            tvLinkHost.setText(link);
            imvTitleLink.setText("");
            imvCover.setImageBitmap(null);
            imvIcon.setImageBitmap(null);
            if (linearLayout != null) {
                linearLayout.setPadding(0, 0, 0, 0);
            }
            // The "" default makes a missing entry look empty, which leads to a fetch.
            String stringSave = AppPrefManager.getInstance().getString(messageView.getId(), "");

            //Check has string on file
            if (!stringSave.isEmpty()) {
                // A cached string that fails to parse is printed and falls through to a fresh
                // fetch, which then overwrites the cache entry.
                try {
                    MetaData parsed = (new Gson()).fromJson(stringSave, (Type) (MetaData.class));
                    bindLink(imvTitleLink, imvCover, imvIcon, Primitives.wrap(MetaData.class).cast(parsed));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The four-argument overload binds every result, including one without an image.
            getRichPreview(imvTitleLink, imvCover, imvIcon, messageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetch-and-cache for the simpler showLink. Every successful result is written to preferences
     * under the message id and then bound, with no check for an image. Errors are ignored, so the
     * next bind tries again.
     */
    public static void getRichPreview(final TextView imvTitleLink, final ImageView imvCover, final ImageView imvIcon, final Message messageView) {
        TextMessage textMessage = ((TextMessage) messageView.getData());
        MyRichPreview richPreview = new MyRichPreview(new io.github.ponnamkarthik.richlinkpreview.ResponseListener() {
            @Override
            public void onData(final MetaData message) {
                //Save to shared preference
                AppPrefManager.getInstance().setString(messageView.getId(), (new Gson()).toJson(message));

                //Bind data
                bindLink(imvTitleLink, imvCover, imvIcon, message);
            }

            @Override
            public void onError(Exception e) {

            }
        });

        // The full message text is passed as the URL to fetch.
        richPreview.getPreview(textMessage.getText());
    }


    /**
     * Set width cho ImageView
     *
     * @param imvPhotoMessageFriend
     * @param width
     * @param height
     */
    public static void setWidthHeight(ImageView imvPhotoMessageFriend, int width, int height) {
        // Multiplies the given size by the display density from AppResManager and truncates to
        // int. Example: 230 at density 2.75 gives 632. The layout params are changed in place, so
        // the new size applies when the view is next laid out.
        imvPhotoMessageFriend.getLayoutParams().width = (int) (width * AppResManager.getInstance().getMetrics().density);
        imvPhotoMessageFriend.getLayoutParams().height = (int) (height * AppResManager.getInstance().getMetrics().density);
    }


    /**
     * Cached view references for one side of a row. Both sides share this type, but bindView fills
     * some fields on one side only: photoState, voiceState, stickerState and timestampLayout for
     * the sender side, and linkViewFriend for the other side.
     */
    public static class ChatItemHolder {
        public View frame;
        public WalaImageView userAvatar;
        public TextView userName;
        public LinearLayout userBubble;

        /**
         * Photo views are reused for stickers too: showSticker draws into the same photo view that
         * showPhoto sizes.
         */
        public WalaImageView photo;
        public WalaImageView photoState;
        public TextView photoTimeStamp;
        public VoicePlayerView voice;
        public WalaImageView voiceState;
        public TextView voiceTimeStamp;

        public View fileFrame;
        public WalaImageView fileIcon;
        public TextView fileName;
        public TextView fileSize;
        public TextView fileDownload;
        public TextView fileForward;

        /**
         * stickerState is looked up only for the sender side; the friend holder leaves it null.
         */
        public WalaImageView stickerState;
        public TextView stickerTimeStamp;
        public WalaImageView contactAvatar;
        public EmoticonTextView message;
        public ImageView callStatus;
        public ImageView messageStatus;
        public TextView tempPhone;
        public TextView timestamp;
        public LinearLayout timestampLayout;
        public ImageView imvDeleteMulti;
        public LinkViewItemFriend linkViewFriend;
        public LinkViewItemMe linkViewMe;
        public QuoteView quoteView;
        public ForwardView forwardView;
        public View meBubbleContent;
        public ImageView imvEmoji;
    }

    /**
     * Extra views for incoming rows: the typing spacer and the file preview progress bar inside
     * the friend file frame.
     */
    public static class FriendChatItemHolder extends ChatItemHolder {
        public View spaceForTyping;
        public ProgressBar progressBar;
    }

    /**
     * Extra views for the sender's own rows: delivery state icon, SMS-out texts and the resend
     * button.
     */
    public static class MeChatItemHolder extends ChatItemHolder {
        public WalaImageView messageStateIcon;
        public TextView smsOutText;
        public TextView smsNoticeText;
        public ImageView resendButton;
    }

    /**
     * Per-row cache stored as the row view's tag. bindView fills it once per inflated view and
     * reuses it on every later bind. Both side holders are created with the row holder and never
     * replaced.
     */
    public static class ChatRowHolder {
        /**
         * Updated on every bind, so it always holds the latest position the view was bound for.
         */
        public int rowPosition;

        public View chatMessageFrame; // for hiding empty views
        public View systemFrame;
        public TextView systemLogText;

        /**
         * The holder objects are final; only their view fields are assigned, during the first
         * bind.
         */
        public final FriendChatItemHolder friendHolder = new FriendChatItemHolder();
        public final MeChatItemHolder meHolder = new MeChatItemHolder();

        /**
         * Unread markers: one for ordinary rows and one for system rows. Only the incoming branch
         * of bindView sets them.
         */
        public View unreadDivider;
        public View unreadDividerSystem;
    }

    /**
     * Binds a date header and caches its text view in a DateHeaderHolder tag. For a hidden message
     * it returns a new empty View, so the caller gets a blank header, although the original view's
     * text was already updated.
     */
    public static View bindStickyHeaderView(View view, Message message) {
        // The tag must be a DateHeaderHolder or null; any other tag type throws ClassCastException
        // at this cast.
        DateHeaderHolder holder = (DateHeaderHolder) view.getTag();
        if (holder == null) {
            holder = new DateHeaderHolder();
            view.setTag(holder);
            holder.dateTimeText = view.findViewById(R.id.date_time);
        }
        holder.dateTimeText.setText(Utils.timeInDay(message.getTime()));
        // Uses the same hide rule as bindView, so a deleted message hidden for this user gets no
        // date header.
        if (isHideMessage(message)) {
            return new View(view.getContext());
        }
        view.setVisibility(View.VISIBLE);
        return view;
    }

    /**
     * Binds one chat row. It first finds or creates the holder, then collapses hidden messages,
     * then shows the sender or incoming frame. Each side branch resets every sub-view to a
     * baseline, wires listeners for this message, and switches on the type ordinal to reveal the
     * one relevant sub-view. mapChatBubbleView gets an entry from message id to the bubble or
     * system text view, so callers can find the view for a message.
     */
    public static void bindView(final BaseActivity activity, View view, final Message message, final int position, final boolean showTime,
                                boolean isSpaceForTyping,
                                final ChatRowBinderScript script,
                                final OnQuoteClickListener clickListener,
                                final Map<String, View> mapChatBubbleView) {

        // holder stays null when the tag is missing or holds another type, which leads to the full
        // view lookup below.
        ChatRowHolder holder = null;
        final Context context;
        // The instanceof test keeps tags of another type, such as a DateHeaderHolder, from being
        // cast as a row holder.
        if (view.getTag() != null && view.getTag() instanceof ChatRowHolder) {
            holder = (ChatRowHolder) view.getTag();
        }
        // Reads the profile id without using it; a null session profile would throw here before
        // any binding.
        SessionManager.getInstance().getProfile().getId();

        // First bind of this view: every findViewById runs once and the results are kept in the
        // tag holder, so rebinding for other messages does no lookups.
        if (holder == null) {
            holder = new ChatRowHolder();
            view.setTag(holder);

            // Hiding this frame collapses the whole row for hidden messages.
            holder.chatMessageFrame = view.findViewById(R.id.fl_chat_message);

            holder.systemFrame = view.findViewById(R.id.app_chat_item_system_frame);
            holder.systemLogText = view.findViewById(R.id.app_chat_list_buble_item_log);

            holder.friendHolder.frame = view.findViewById(R.id.friend_frame);
            holder.friendHolder.userName = view.findViewById(R.id.friend_name);
            holder.friendHolder.userAvatar = view.findViewById(R.id.friend_avatar);
            holder.friendHolder.userBubble = view.findViewById(R.id.friend_bubble);
            holder.friendHolder.voice = view.findViewById(R.id.friend_voice);
            holder.friendHolder.voiceTimeStamp = view.findViewById(R.id.friend_voice_time_stamp);
            holder.friendHolder.photo = view.findViewById(R.id.friend_photo);
            holder.friendHolder.photoTimeStamp = view.findViewById(R.id.friend_photo_state);
            holder.friendHolder.stickerTimeStamp = view.findViewById(R.id.friend_sticker_timestamp);
            holder.friendHolder.contactAvatar = view.findViewById(R.id.friend_contact_avatar);
            holder.friendHolder.message = view.findViewById(R.id.friend_message);
            holder.friendHolder.callStatus = view.findViewById(R.id.friend_call_status);
            holder.friendHolder.messageStatus = view.findViewById(R.id.friend_message_status);
            holder.friendHolder.tempPhone = view.findViewById(R.id.friend_temp_phone);
            holder.friendHolder.timestamp = view.findViewById(R.id.friend_timestamp);
            holder.friendHolder.spaceForTyping = view.findViewById(R.id.friend_space_for_typing);
            holder.friendHolder.imvDeleteMulti = view.findViewById(R.id.imvDeleteMultiFriend);

            // File sub-views are looked up inside the file frame, so these ids resolve within that
            // subtree only.
            holder.friendHolder.fileFrame = view.findViewById(R.id.friend_file);
            holder.friendHolder.fileDownload = holder.friendHolder.fileFrame.findViewById(R.id.friend_file_download);
            holder.friendHolder.fileForward = holder.friendHolder.fileFrame.findViewById(R.id.friend_file_forward);
            holder.friendHolder.fileName = holder.friendHolder.fileFrame.findViewById(R.id.friend_file_name);
            holder.friendHolder.fileSize = holder.friendHolder.fileFrame.findViewById(R.id.friend_file_size);
            holder.friendHolder.progressBar = holder.friendHolder.fileFrame.findViewById(R.id.friend_file_pb_preview_file);

            holder.friendHolder.quoteView = view.findViewById(R.id.friend_quote_view);
            holder.friendHolder.forwardView = view.findViewById(R.id.friend_forward_view);
            holder.friendHolder.linkViewFriend = view.findViewById(R.id.friend_link_view);
            // imvEmoji is looked up by the same id for both sides, and findViewById returns the
            // first match in the row, so both holders get the same view.
            holder.friendHolder.imvEmoji = view.findViewById(R.id.imvEmoji);

            holder.meHolder.frame = view.findViewById(R.id.me_frame);
            holder.meHolder.userBubble = view.findViewById(R.id.me_bubble);
            holder.meHolder.voice = view.findViewById(R.id.me_voice);
            holder.meHolder.voiceTimeStamp = view.findViewById(R.id.me_voice_timestamp);
            holder.meHolder.voiceState = view.findViewById(R.id.me_voice_msg_state);
            holder.meHolder.photo = view.findViewById(R.id.me_photo);
            holder.meHolder.photoState = view.findViewById(R.id.me_photo_state);
            holder.meHolder.photoTimeStamp = view.findViewById(R.id.me_photo_timestamp);
            holder.meHolder.stickerState = view.findViewById(R.id.me_sticker_state);
            holder.meHolder.stickerTimeStamp = view.findViewById(R.id.me_sticker_timestamp);
            holder.meHolder.contactAvatar = view.findViewById(R.id.me_contact_avatar);
            holder.meHolder.message = view.findViewById(R.id.me_message);
            holder.meHolder.callStatus = view.findViewById(R.id.me_call_status);
            holder.meHolder.tempPhone = view.findViewById(R.id.me_smsout_temp);
            holder.meHolder.resendButton = view.findViewById(R.id.me_resend);
            holder.meHolder.timestamp = view.findViewById(R.id.me_timestamp);
            holder.meHolder.timestampLayout = view.findViewById(R.id.me_timestamp_parent);
            holder.meHolder.smsOutText = view.findViewById(R.id.me_sms_out);
            holder.meHolder.messageStateIcon = view.findViewById(R.id.me_msg_state);
            holder.meHolder.userAvatar = view.findViewById(R.id.me_avatar);
            holder.meHolder.smsNoticeText = view.findViewById(R.id.me_smsout_notice);
            holder.meHolder.meBubbleContent = view.findViewById(R.id.me_bubble_frame);
            holder.meHolder.messageStatus = view.findViewById(R.id.me_message_status);
            holder.meHolder.imvDeleteMulti = view.findViewById(R.id.imvDeleteMultiMe);

            // The sender file frame has no icon lookup and no progress bar, unlike the friend
            // side.
            holder.meHolder.fileFrame = view.findViewById(R.id.me_file);
            holder.meHolder.fileDownload = holder.meHolder.fileFrame.findViewById(R.id.me_file_download);
            holder.meHolder.fileForward = holder.meHolder.fileFrame.findViewById(R.id.me_file_forward);
            holder.meHolder.fileName = holder.meHolder.fileFrame.findViewById(R.id.me_file_name);
            holder.meHolder.fileSize = holder.meHolder.fileFrame.findViewById(R.id.me_file_size);

            holder.meHolder.quoteView = view.findViewById(R.id.textQuoteView);
            holder.meHolder.forwardView = view.findViewById(R.id.forwardView);
            holder.meHolder.linkViewMe = view.findViewById(R.id.me_link_view);
            holder.meHolder.imvEmoji = view.findViewById(R.id.imvEmoji);
            // Divider views belong to the row holder, not to a side; only the incoming branch
            // updates their visibility.
            holder.unreadDivider = view.findViewById(R.id.unReadMessage_Divider);
            holder.unreadDividerSystem = view.findViewById(R.id.unReadMessage_Divider_System);

        } else {
            // On a reused holder the frame is recorded first. Each side branch overwrites this
            // entry with the bubble view, unless the message is hidden and the method returns
            // first, in which case the frame stays mapped.
            mapChatBubbleView.put(message.getId(), holder.chatMessageFrame);
        }
        // Hidden messages keep their old listeners and contents, but nothing of the row is
        // visible.
        if (isHideMessage(message)) {
            holder.chatMessageFrame.setVisibility(View.GONE);
            return;
        }
        // Needed because a recycled view may have been collapsed for a hidden message on its
        // previous bind.
        holder.chatMessageFrame.setVisibility(View.VISIBLE);

        // Listeners below capture the message itself, not this position, so a later shift in
        // positions does not affect their target.
        holder.rowPosition = position;
        context = view.getContext();
        // The system views are hidden on every bind; only the system-type ordinals turn them back
        // on, through showDefaults.
        holder.systemLogText.setVisibility(View.GONE);
        holder.systemFrame.setVisibility(View.GONE);
        holder.meHolder.frame.setVisibility(View.GONE);
        holder.friendHolder.frame.setVisibility(View.GONE);
        // Exactly one side frame ends up visible, chosen by isMine; the two lines above only clear
        // any earlier state.
        holder.meHolder.frame.setVisibility(message.isMine() ? View.VISIBLE : View.GONE);
        holder.friendHolder.frame.setVisibility(message.isMine() ? View.GONE : View.VISIBLE);


        // Incoming message branch: it records the bubble, advances the per-chat last-seen time,
        // and resets all friend sub-views before showing the ones needed for the type ordinal.
        if (!message.isMine()) {
            // System message types map to the shared system text view, since showDefaults hides
            // the friend frame for them.
            View bubbleView = MessageList.isSystemMessage(message.getType()) ? holder.systemLogText : holder.chatMessageFrame.findViewById(R.id.friend_bubble);

            mapChatBubbleView.put(message.getId(), bubbleView);

            // Last-seen only moves forward. Example: stored 1000 and a message time of 900 writes
            // nothing, while 1200 stores 1200. With the default of 0, the first incoming message
            // with a positive time always writes.
            long lastSeen = AppPrefManager.getInstance().getLong(KEY_LAST_SEEN + message.getChatId(), 0l);
            if (message.getTime() > lastSeen) {
                AppPrefManager.getInstance().setLong(KEY_LAST_SEEN + message.getChatId(), message.getTime());
            }

            final ChatRowHolder finalHolder1 = holder;
            // Checkbox state is read from ChatManager on every bind, because a recycled view may
            // still show another message's selection.
            if (ChatManager.getInstance().isDeleteMulti()) {
                finalHolder1.friendHolder.imvDeleteMulti.setVisibility(View.VISIBLE);
                if (ChatManager.getInstance().isMessageSelected(message)) {
                    finalHolder1.friendHolder.imvDeleteMulti.setImageResource(R.drawable.bg_ott_delete_checked);
                } else {
                    finalHolder1.friendHolder.imvDeleteMulti.setImageResource(R.drawable.ic_ott_delete_uncheck);
                }
            } else {
                holder.friendHolder.imvDeleteMulti.setVisibility(View.GONE);
            }
            // The call icon is hidden by default; showCallFriend turns it on only for call
            // messages.
            holder.friendHolder.callStatus.setVisibility(View.GONE);
            holder.friendHolder.message.setTypeface(null, Typeface.NORMAL);
            // Fresh wrap-content params with weight 1 are applied each bind, so the message text
            // view starts from the same size on every row.
            holder.friendHolder.message.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));

            // INVISIBLE keeps the avatar's space so bubbles without an avatar still line up; in a
            // PEER chat the avatar is removed entirely.
            holder.friendHolder.userName.setVisibility(message.isShowAvatar() ? View.VISIBLE : View.GONE);
            holder.friendHolder.userAvatar.setVisibility(message.isShowAvatar() ? View.VISIBLE : View.INVISIBLE);
            if (ChatManager.getInstance().getChat() != null
                    && ChatManager.getInstance().getChat().getType() == Chat.Type.PEER) {
                holder.friendHolder.userAvatar.setVisibility(View.GONE);
            }
            // The name is always set; the avatar image is loaded only while the avatar view is
            // still VISIBLE after the checks above.
            showFriendInfo(holder.friendHolder.userAvatar, holder.friendHolder.userName, message.getSender());

            // Messages with an SMS-out state get the SMS bubble background, even on the incoming
            // side.
            if (message.getSmsout() == Message.Sms.NONE) {
                holder.friendHolder.userBubble.setBackgroundResource(R.drawable.bg_ott_bubble_friend);
            } else {
                holder.friendHolder.userBubble.setBackgroundResource(R.drawable.bg_ott_bubble_me_sms);
            }
            // Clears any compound drawables left on the text view by an earlier bind.
            holder.friendHolder.message.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // Needed because showCardContact limits this same text view to two lines when it shows
            // a contact name.
            holder.friendHolder.message.setMaxLines(Integer.MAX_VALUE);

            // Every timestamp view gets the formatted time, but only one stays visible: the type
            // switch hides the main one when a media timestamp is used.
            holder.friendHolder.timestamp.setVisibility(View.VISIBLE);
            holder.friendHolder.timestamp.setText(Utils.timeInChat(message.getTime()));
            holder.friendHolder.linkViewFriend.getBinding().tvLinkTimestamp.setText(Utils.timeInChat(message.getTime()));
            holder.friendHolder.photoTimeStamp.setText(Utils.timeInChat(message.getTime()));
            holder.friendHolder.voiceTimeStamp.setText(Utils.timeInChat(message.getTime()));
            holder.friendHolder.stickerTimeStamp.setText(Utils.timeInChat(message.getTime()));
            // Avatar tap: in multi-delete mode it toggles selection, searching the grandparent of
            // the avatar; otherwise it opens ContactDetailActivity with the sender id.
            holder.friendHolder.userAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ChatManager.getInstance().isDeleteMulti()) {
                        ChatRowBinder.chooseDelete(context, (ViewGroup) view.getParent().getParent(), message);
                    } else {
                        ViewManager.getInstance().showPage(ContactDetailActivity.class, message.getSender().getId());
                    }
                }
            });
            // Baseline reset: every type-specific view is hidden and the photo is made
            // non-clickable, so nothing from a previous message stays visible.
            holder.friendHolder.userBubble.setVisibility(View.VISIBLE);
            holder.friendHolder.photo.setVisibility(View.GONE);
            holder.friendHolder.voice.setVisibility(View.GONE);
            holder.friendHolder.message.setVisibility(View.GONE);
            holder.friendHolder.photoTimeStamp.setVisibility(View.GONE);
            holder.friendHolder.voiceTimeStamp.setVisibility(View.GONE);
            holder.friendHolder.stickerTimeStamp.setVisibility(View.GONE);
            holder.friendHolder.contactAvatar.setVisibility(View.GONE);
            // The typing spacer follows the isSpaceForTyping argument given by the caller.
            holder.friendHolder.spaceForTyping.setVisibility(isSpaceForTyping ? View.VISIBLE : View.GONE);
            holder.friendHolder.photo.setOnClickListener(null);
            holder.friendHolder.photo.setClickable(false);
            holder.friendHolder.tempPhone.setVisibility(View.GONE);
            holder.friendHolder.fileFrame.setVisibility(View.GONE);
            holder.friendHolder.messageStatus.setVisibility(View.GONE);
            holder.friendHolder.quoteView.setVisibility(View.GONE);
            holder.friendHolder.forwardView.setVisibility(View.GONE);
            holder.friendHolder.linkViewFriend.setVisibility(View.GONE);
            // Resets the text color, since showCallFriend turns this same view to the missed-call
            // color.
            holder.friendHolder.message.setTextColor(context.getResources().getColor(R.color.text_base_color));
            // The outer frame only reacts in multi-delete mode, through clickChooseDelete.
            holder.friendHolder.frame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickChooseDelete(context, v, message);
                }
            });
            // In multi-delete mode a bubble tap searches the bubble's grandparent, while click
            // would search only its parent, so the mode is checked here first.
            holder.friendHolder.userBubble.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ChatManager.getInstance().isDeleteMulti()) {
                        ChatRowBinder.chooseDelete(context, (ViewGroup) v.getParent().getParent(), message);
                    } else {
                        ChatRowBinder.click(context, v, message);
                    }
                }
            });
            // Consumes the long press by returning true, unlike the selectOrLongTap helpers, so no
            // click follows the release.
            holder.friendHolder.userBubble.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (ChatManager.getInstance().isDeleteMulti()) {
                        ChatRowBinder.chooseDelete(context, (ViewGroup) v.getParent().getParent(), message);
                    } else {
                        ChatRowBinder.longTap(activity, message);
                    }
                    return true;
                }
            });
            // Long press on the text: sending or failed messages are left unconsumed. Otherwise it
            // sets tag 1 on the text view. The mention spans read that tag in onClick, reset it to
            // 0, and skip opening a page, so the release after a long press does not also open a
            // contact.
            holder.friendHolder.message.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (message.getStatus() == Message.Status.MSG_SENDING || message.getStatus() == Message.Status.MSG_SEND_ERROR) {
                        return false;
                    } else if (ChatManager.getInstance().isDeleteMulti()) {
                        chooseDelete(context, (ViewGroup) v.getParent(), message);
                    } else {
                        longTap(activity, message);
                    }
                    v.setTag(1);
                    return true;
                }
            });
            // Link tap: a join-group URL goes to processJoinGroupLinkClick, and any other URL
            // opens an ACTION_VIEW intent. Non-text payloads are ignored, and exceptions such as a
            // missing handler activity are printed.
            holder.friendHolder.linkViewFriend.setOnClickListener(v -> {
                try {
                    if (message.getData() instanceof TextMessage)
                    {
                        String url = ((TextMessage) (message.getData())).getText();
                        if (Utils.isUrlJoinGroup(url)) {
                            processJoinGroupLinkClick(url);
                        } else if (Utils.isUrl(url)) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            context.startActivity(browserIntent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            // Same routing as the link view tap, attached to the join-group metadata area inside
            // the link view.
            holder.friendHolder.linkViewFriend.getBinding().icJoinGroupLink.joinGroupLinkRlMetaData.setOnClickListener(v -> {
                try {
                    if (message.getData() instanceof TextMessage)
                    {
                        String url = ((TextMessage) (message.getData())).getText();
                        if (Utils.isUrlJoinGroup(url)) {
                            processJoinGroupLinkClick(url);
                        } else if (Utils.isUrl(url)) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            context.startActivity(browserIntent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            // The link view and its join-group area differ only in the helper used, which in turn
            // only decides how far up the delete search starts.
            holder.friendHolder.linkViewFriend.setOnLongClickListener(v -> selectOrLongTapSimple(context, message, activity, v));
            holder.friendHolder.linkViewFriend.getBinding().icJoinGroupLink.joinGroupLinkRlMetaData.setOnLongClickListener(v -> selectOrLongTapContext(context, message, activity, v));
            // This listener on the forward view root is replaced for forward messages with a
            // status-checked variant.
            holder.friendHolder.forwardView.getRootView().setOnLongClickListener(v -> selectOrLongTap(context, message, activity, v));
            // show unread message indicator

            if (message.isShowDivider() && MessageList.isSystemMessage(message.getType())) {
                // Logs a preview of the first unread message at error level each time the divider
                // is shown.
                AppLog.tagApp().e("LastSeenMsg msg isSystemMessage = " + message.getMessagePreview(ContextService.getInstance().getContext()));
                holder.unreadDividerSystem.setVisibility(View.VISIBLE);
                holder.unreadDivider.setVisibility(View.GONE);
            } else if (message.isShowDivider()) {
                AppLog.tagApp().e("LastSeenMsg msg = " + message.getMessagePreview(ContextService.getInstance().getContext()));
                holder.unreadDividerSystem.setVisibility(View.GONE);
                holder.unreadDivider.setVisibility(View.VISIBLE);
            } else {
                holder.unreadDividerSystem.setVisibility(View.GONE);
                holder.unreadDivider.setVisibility(View.GONE);
            }

            // The emoji view is shared with the sender side, so whichever branch binds last sets
            // its visibility.
            holder.friendHolder.imvEmoji.setVisibility(View.VISIBLE);

            // The edited mark goes on the link view for URL text and on the normal status icon
            // otherwise. The data is cast to TextMessage, which requires every EDITED message to
            // carry text.
            if (message.getState() == Message.State.EDITED) {
                if (!Utils.isUrl(((TextMessage) message.getData()).getText())) {
                    holder.friendHolder.linkViewFriend.getBinding().imgLinkMessageStatus.setVisibility(View.GONE);
                    holder.friendHolder.messageStatus.setVisibility(View.VISIBLE);
                    holder.friendHolder.messageStatus.setImageResource(R.drawable.ic_ott_message_status_edit_friend);
                } else {
                    holder.friendHolder.linkViewFriend.getBinding().imgLinkMessageStatus.setVisibility(View.VISIBLE);
                    holder.friendHolder.linkViewFriend.getBinding().imgLinkMessageStatus.setImageResource(R.drawable.ic_ott_message_status_edit_friend);
                    holder.friendHolder.messageStatus.setVisibility(View.GONE);
                }
            } else {
                holder.friendHolder.linkViewFriend.getBinding().imgLinkMessageStatus.setVisibility(View.GONE);
                holder.friendHolder.messageStatus.setVisibility(View.GONE);
            }
            // cases are Message.Type ordinals
            switch (message.getType().ordinal()) {
                // Text ordinal: a text that Utils.isUrl accepts is shown in the link view with its
                // own timestamp, and any other text goes through showText with mention
                // highlighting.
                case 1: {
                    if (Utils.isUrl(((TextMessage) message.getData()).getText())) {
                        holder.friendHolder.timestamp.setVisibility(View.GONE);
                        holder.friendHolder.linkViewFriend.getBinding().flLinkLayout.setVisibility(View.VISIBLE);
                        holder.friendHolder.linkViewFriend.getBinding().tvLinkTimestamp.setVisibility(View.VISIBLE);
                        holder.friendHolder.linkViewFriend.setVisibility(View.VISIBLE);
                        holder.friendHolder.linkViewFriend.setLinkMessage(message, holder.friendHolder.userBubble);
                    } else {
                        showText(activity, holder.friendHolder.message, message, holder.friendHolder.timestamp);
                    }
                    break;
                }
                // Photo ordinal: the photo timestamp replaces the main one.
                case 2: {
                    showPhoto(holder.friendHolder.photo, holder.friendHolder.userBubble, message);
                    holder.friendHolder.photoTimeStamp.setVisibility(View.VISIBLE);
                    holder.friendHolder.timestamp.setVisibility(View.GONE);
                    break;
                }
                // Voice ordinal: the voice timestamp replaces the main one.
                case 3: {
                    showVoice(holder.friendHolder.voice, message);
                    holder.friendHolder.voiceTimeStamp.setVisibility(View.VISIBLE);
                    holder.friendHolder.timestamp.setVisibility(View.GONE);
                    break;
                }
                // This ordinal adds nothing to the baseline, so the bubble stays visible with all
                // of its content hidden.
                case 4: {
                    break;
                }
                // Sticker ordinal draws into the photo view with a transparent bubble.
                case 6: {
                    holder.friendHolder.stickerTimeStamp.setVisibility(View.VISIBLE);
                    holder.friendHolder.timestamp.setVisibility(View.GONE);
                    showSticker(context, holder.friendHolder.photo, holder.friendHolder.userBubble, message);
                    break;
                }
                // Contact card ordinal puts the contact name in the message text view and uses the
                // voice timestamp view for the time.
                case 7: {
                    showCardContact(holder.friendHolder.contactAvatar, holder.friendHolder.message, message);
                    holder.friendHolder.voiceTimeStamp.setVisibility(View.VISIBLE);
                    holder.friendHolder.timestamp.setVisibility(View.GONE);
                    break;
                }
                // These ordinals use the system layout: showDefaults hides the friend frame and
                // shows the system text, with mentions highlighted when there are any.
                case 8:
                case 9:
                case 10:
                case 14:
                case 15:
                case 16:
                case 19:
                case 22: {
                    showDefaults(holder.friendHolder.frame, context, holder.systemFrame, message);
                    break;
                }
                // File ordinal: a null payload or a missing file type shows the failure string;
                // otherwise it shows the name with a trailing space, the size from
                // StringUtils.formatFileSize, and an icon by file type ordinal.
                case 17: {
                    holder.friendHolder.fileFrame.setVisibility(View.VISIBLE);
                    FileMessage file = (FileMessage) (message.getData());
                    if (file == null || file.getType() == null) {
                        holder.friendHolder.fileName.setText(context.getString(R.string.file_failed));
                        holder.friendHolder.fileIcon.setImageResource(R.drawable.ic_ott_message_file_black);
                        break;
                    }
                    holder.friendHolder.fileName.setText(file.getName() + " ");
                    holder.friendHolder.fileSize.setText(StringUtils.formatFileSize(file.getSize(), false));
                    // cases are file type ordinals
                    switch (file.getType().ordinal()) {
                        // File type ordinals above 5 set no icon, so the icon from the previous
                        // bind stays.
                        case 0:
                            holder.friendHolder.fileIcon.setImageResource(R.drawable.ic_ott_message_zip_black);
                            break;
                        case 1:
                            holder.friendHolder.fileIcon.setImageResource(R.drawable.ic_ott_message_image_black);
                            break;
                        case 2:
                            holder.friendHolder.fileIcon.setImageResource(R.drawable.ic_ott_message_pdf_black);
                            break;
                        case 3:
                            holder.friendHolder.fileIcon.setImageResource(R.drawable.ic_ott_message_excel_black);
                            break;
                        case 4:
                            holder.friendHolder.fileIcon.setImageResource(R.drawable.ic_ott_message_word_black);
                            break;
                        case 5:
                            holder.friendHolder.fileIcon.setImageResource(R.drawable.ic_ott_message_file_black);
                            break;
                    }
                    break;
                }
                // Call ordinal: showCallFriend picks the bubble, icon and text from the call
                // duration and type.
                case 18: {
                    showCallFriend(context, holder.friendHolder.frame, holder.friendHolder.userBubble, holder.friendHolder.message, holder.friendHolder.callStatus, message);
                    break;
                }
                // Quote ordinal: QuoteView renders from the whole message, and its old-message
                // container gets a status-checked long press that searches its direct parent.
                case 21: {
                    NestedMessage nested = (NestedMessage) message.getData();
                    holder.friendHolder.quoteView.setVisibility(View.VISIBLE);
                    holder.friendHolder.quoteView.setMessage(message);
                    holder.friendHolder.quoteView.processShowQuote();
                    // Replaces the long-press listener on the quote container on every bind.
                    holder.friendHolder.quoteView.getQuoteOldContainer().setOnLongClickListener(v -> selectOrLongTapSimpleChecked(message, context, activity, v));
                    break;
                }
                // Forward ordinal: a payload that is not a NestedMessage is logged and skipped,
                // leaving only the baseline.
                case 23: {
                    NestedMessage nestedMessage;
                    try {
                        nestedMessage = (NestedMessage) message.getData();
                    } catch (Exception e) {
                        Log.e(TAG, "bindView: " + e.getLocalizedMessage());
                        break;
                    }
                    // The forwarded content is at index 1 of the sub-message list, so the list
                    // must hold at least two entries or get throws.
                    Message subMessage = nestedMessage.getSubMessage().get(1);
                    holder.friendHolder.forwardView.setVisibility(View.VISIBLE);
                    holder.friendHolder.forwardView.setMessage(subMessage);
                    holder.friendHolder.forwardView.processShowForward();
                    holder.friendHolder.forwardView.getRootView().setOnLongClickListener(v -> selectOrLongTapContextChecked(message, context, activity, v));
                    break;
                }
                // Any ordinal without a case shows the out-of-date string, so unknown types still
                // render something.
                default: {
                    holder.friendHolder.message.setVisibility(View.VISIBLE);
                    holder.friendHolder.message.setText(R.string.error_client_out_of_date);
                    break;
                }
            }
            // Hides the name again after the switch for PEER chats; a null chat is caught and
            // printed.
            try {
                if (ChatManager.getInstance().getChat().getType() == Chat.Type.PEER) {
                    holder.friendHolder.userName.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Sender branch: records the bubble, resets the sender sub-views, wires status-aware
            // listeners, then reveals the view for the type ordinal.
            View bubbleView = MessageList.isSystemMessage(message.getType()) ? holder.systemLogText : holder.chatMessageFrame.findViewById(R.id.me_bubble);
            mapChatBubbleView.put(message.getId(), bubbleView);
            final ChatRowHolder finalHolder2 = holder;
            // Checkbox state comes from ChatManager on each bind, like the incoming branch.
            if (ChatManager.getInstance().isDeleteMulti()) {
                finalHolder2.meHolder.imvDeleteMulti.setVisibility(View.VISIBLE);
                if (ChatManager.getInstance().isMessageSelected(message)) {
                    finalHolder2.meHolder.imvDeleteMulti.setImageResource(R.drawable.bg_ott_delete_checked);
                } else {
                    finalHolder2.meHolder.imvDeleteMulti.setImageResource(R.drawable.ic_ott_delete_uncheck);
                }
            } else {
                holder.meHolder.imvDeleteMulti.setVisibility(View.GONE);
            }
            // The main timestamp is visible by default; each media case below hides it in favor of
            // its own timestamp.
            holder.meHolder.message.setTypeface(null, Typeface.NORMAL);
            holder.meHolder.callStatus.setVisibility(View.GONE);
            holder.meHolder.timestamp.setVisibility(View.VISIBLE);
            holder.meHolder.timestamp.setText(Utils.timeInChat(message.getTime()));
            holder.meHolder.photoTimeStamp.setText(Utils.timeInChat(message.getTime()));
            holder.meHolder.voiceTimeStamp.setText(Utils.timeInChat(message.getTime()));
            holder.meHolder.stickerTimeStamp.setText(Utils.timeInChat(message.getTime()));
            holder.meHolder.linkViewMe.getBinding().tvLinkTimestamp.setText(Utils.timeInChat(message.getTime()));
            holder.meHolder.message.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
            // For SMS-out messages the notice text follows isShowTime; for normal messages it is
            // always hidden.
            if (message.getSmsout() == Message.Sms.NONE) {
                holder.meHolder.userBubble.setBackgroundResource(R.drawable.bg_ott_bubble_me);
                holder.meHolder.smsNoticeText.setVisibility(View.GONE);
            } else {
                holder.meHolder.userBubble.setBackgroundResource(R.drawable.bg_ott_bubble_me_sms);
                holder.meHolder.smsNoticeText.setVisibility(message.isShowTime() ? View.VISIBLE : View.GONE);
            }
            // Clears compound drawables left on the text view by an earlier call binding.
            holder.meHolder.message.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.meHolder.messageStateIcon.setVisibility(View.VISIBLE);
            // Resend is shown for a normal message with MSG_SEND_ERROR, or for an SMS-out message
            // in SMS_ERROR. Example: an SMS-out message in SENT with status MSG_SEND_ERROR hides
            // the button, since only the SMS state counts.
            holder.meHolder.resendButton.setVisibility((message.getSmsout() == Message.Sms.NONE) ? ((message.getStatus() == Message.Status.MSG_SEND_ERROR) ? View.VISIBLE : View.GONE) : ((message.getSmsout() == Message.Sms.SMS_ERROR) ? View.VISIBLE : View.GONE));
            // A new listener is set each bind, so the button always resends the message currently
            // bound to the row.
            holder.meHolder.resendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With a null script the tap does nothing at all, not even the resend.
                    if (script != null) {
                        ChatManager.getInstance().resendMessage(message);
                        script.run();
                    }
                }
            });
            // Baseline reset of every sender sub-view, so only the views the type case turns on
            // remain visible.
            holder.meHolder.userBubble.setVisibility(View.VISIBLE);
            holder.meHolder.photo.setVisibility(View.GONE);
            holder.meHolder.photoState.setVisibility(View.GONE);
            holder.meHolder.photoTimeStamp.setVisibility(View.GONE);
            holder.meHolder.voiceTimeStamp.setVisibility(View.GONE);
            holder.meHolder.voiceState.setVisibility(View.GONE);
            holder.meHolder.stickerState.setVisibility(View.GONE);
            holder.meHolder.stickerTimeStamp.setVisibility(View.GONE);
            holder.meHolder.voice.setVisibility(View.GONE);
            holder.meHolder.contactAvatar.setVisibility(View.GONE);
            holder.meHolder.message.setVisibility(View.GONE);
            holder.meHolder.smsOutText.setVisibility(View.GONE);
            holder.meHolder.photo.setClickable(false);
            holder.meHolder.tempPhone.setVisibility(View.GONE);
            holder.meHolder.fileFrame.setVisibility(View.GONE);
            holder.meHolder.messageStatus.setVisibility(View.GONE);
            holder.meHolder.quoteView.setVisibility(View.GONE);
            holder.meHolder.forwardView.setVisibility(View.GONE);
            // Made visible here; setupShowEmoj hides the same view, since both side holders share
            // it.
            holder.meHolder.imvEmoji.setVisibility(View.VISIBLE);
            holder.meHolder.linkViewMe.getBinding().imgLinkMessageStatus.setVisibility(View.GONE);
            holder.meHolder.linkViewMe.setVisibility(View.GONE);


            // The frame reacts only in multi-delete mode.
            holder.meHolder.frame.setOnClickListener(v -> clickChooseDelete(context, v, message));
            // Taps on MetaData message that is still sending or has failed are ignored.
            holder.meHolder.meBubbleContent.setOnClickListener(v -> {
                if (message.getStatus() == Message.Status.MSG_SENDING || message.getStatus() == Message.Status.MSG_SEND_ERROR) {
                    return;
                } else {
                    click(context, v, message);
                }
            });
            // Long press on the bubble content: status-checked, with the delete search in the
            // direct parent.
            holder.meHolder.meBubbleContent.setOnLongClickListener(v -> selectOrLongTapChecked(message, context, activity, v));
            // Same tag-1 handling as the incoming text view, so a long press on mention text does
            // not open a contact on release.
            holder.meHolder.message.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (message.getStatus() == Message.Status.MSG_SENDING || message.getStatus() == Message.Status.MSG_SEND_ERROR) {
                        return false;
                    } else if (ChatManager.getInstance().isDeleteMulti()) {
                        chooseDelete(context, (ViewGroup) v.getParent(), message);
                    } else {
                        longTap(activity, message);
                    }
                    v.setTag(1);
                    return true;
                }
            });
            // Link taps on sending or failed messages are ignored; otherwise routing matches the
            // incoming side.
            holder.meHolder.linkViewMe.setOnClickListener(v -> {
                if (message.getStatus() == Message.Status.MSG_SENDING || message.getStatus() == Message.Status.MSG_SEND_ERROR) {
                } else {
                    try {
                        if (message.getData() instanceof TextMessage)
                        {
                            String url = ((TextMessage) (message.getData())).getText();
                            if (Utils.isUrlJoinGroup(url)) {
                                processJoinGroupLinkClick(url);
                            } else if (Utils.isUrl(url)) {
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                context.startActivity(browserIntent);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Join-group area tap with the same status check and routing.
            holder.meHolder.linkViewMe.getBinding().icJoinGroupLink.joinGroupLinkRlMetaData.setOnClickListener(v -> {
                if (message.getStatus() == Message.Status.MSG_SENDING || message.getStatus() == Message.Status.MSG_SEND_ERROR) {
                } else {
                    try {
                        if (message.getData() instanceof TextMessage)
                        {
                            String url = ((TextMessage) (message.getData())).getText();
                            if (Utils.isUrlJoinGroup(url)) {
                                processJoinGroupLinkClick(url);
                            } else if (Utils.isUrl(url)) {
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                context.startActivity(browserIntent);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // These three long-press helpers all search two levels up; only the link view itself
            // has no status check.
            holder.meHolder.linkViewMe.setOnLongClickListener(v -> selectOrLongTapNested(message, context, activity, v));
            holder.meHolder.linkViewMe.getBinding().icJoinGroupLink.joinGroupLinkRlMetaData.setOnLongClickListener(v -> selectOrLongTapNestedChecked(message, context, activity, v));
            holder.meHolder.forwardView.getRootView().setOnLongClickListener(v -> selectOrLongTapParentNested(message, context, activity, v));
            // Temp phone label: empty hides it, otherwise it shows "+" and the number, then
            // replaces that with the alias of any stored TempPhone with the same number. When
            // several match, the last non-empty alias in map order wins.
            if (StringUtils.isEmpty(message.getTempPhone())) {
                holder.meHolder.tempPhone.setVisibility(View.GONE);
                holder.meHolder.tempPhone.setText("");
            } else {
                holder.meHolder.tempPhone.setVisibility(View.VISIBLE);
                holder.meHolder.tempPhone.setText("+" + message.getTempPhone());
                for (TempPhone item : ChatManager.getInstance().getTempPhoneHashMap().values()) {
                    if (item.getNumber().equals(message.getTempPhone())) {
                        if (!StringUtils.isEmpty(item.getAlias())) {
                            holder.meHolder.tempPhone.setText(item.getAlias());
                        }
                    }
                }
            }
            // The edited mark is placed as on the incoming side, and the same TextMessage cast
            // applies.
            if (message.getState() == Message.State.EDITED) {
                if (!Utils.isUrl(((TextMessage) message.getData()).getText())) {
                    holder.meHolder.linkViewMe.getBinding().imgLinkMessageStatus.setVisibility(View.GONE);
                    holder.meHolder.messageStatus.setVisibility(View.VISIBLE);
                    holder.meHolder.messageStatus.setImageResource(R.drawable.ic_ott_message_status_edit);
                } else {
                    holder.meHolder.linkViewMe.getBinding().imgLinkMessageStatus.setVisibility(View.VISIBLE);
                    holder.meHolder.linkViewMe.getBinding().imgLinkMessageStatus.setImageResource(R.drawable.ic_ott_message_status_edit);
                    holder.meHolder.messageStatus.setVisibility(View.GONE);
                }
            } else {
                // The link status icon was already hidden in the baseline reset, so only the
                // normal status icon needs hiding here.
                holder.meHolder.messageStatus.setVisibility(View.GONE);
            }
            // Own messages use white text, which also undoes the missed-call color that showCallMe
            // may have set on this view.
            holder.meHolder.message.setTextColor(context.getResources().getColor(R.color.white));
            holder.meHolder.message.setMaxLines(Integer.MAX_VALUE);
            // cases are Message.Type ordinals
            switch (message.getType().ordinal()) {
                // These ordinals hide the whole sender frame, so such a message takes no visible
                // space.
                case 4:
                case 11:
                case 12: {
                    holder.meHolder.frame.setVisibility(View.GONE);
                    break;
                }
                // Text ordinal: a null payload makes getText throw, which breaks out with the text
                // view still hidden.
                case 1: {
                    TextMessage textMessage = ((TextMessage) message.getData());
                    String url;
                    try {
                        url = textMessage.getText();
                    } catch (Exception e) {
                        break;
                    }
                    // A URL text hides the main timestamp and state icon; the link view shows its
                    // own timestamp and state icon.
                    if (Utils.isUrl(url)) {
                        holder.meHolder.timestamp.setVisibility(View.GONE);
                        holder.meHolder.messageStateIcon.setVisibility(View.GONE);
                        holder.meHolder.linkViewMe.getBinding().imgLinkState.setVisibility(View.VISIBLE);
                        holder.meHolder.linkViewMe.getBinding().tvLinkTimestamp.setVisibility(View.VISIBLE);
                        holder.meHolder.linkViewMe.setVisibility(View.VISIBLE);
                        holder.meHolder.linkViewMe.setLinkMessage(message, holder.meHolder.userBubble);
                    } else {
                        showText(activity, holder.meHolder.message, message, holder.meHolder.timestamp);
                    }
                    break;
                }
                // Photo ordinal shows the photo state and timestamp views in place of the main
                // ones.
                case 2: {
                    showPhoto(holder.meHolder.photo, holder.meHolder.userBubble, message);

                    holder.meHolder.photoState.setVisibility(View.VISIBLE);
                    holder.meHolder.photoTimeStamp.setVisibility(View.VISIBLE);
                    holder.meHolder.timestamp.setVisibility(View.GONE);
                    holder.meHolder.messageStateIcon.setVisibility(View.GONE);
                    break;
                }
                case 3: {
                    showVoice(holder.meHolder.voice, message);
                    holder.meHolder.voiceState.setVisibility(View.VISIBLE);
                    holder.meHolder.voiceTimeStamp.setVisibility(View.VISIBLE);
                    holder.meHolder.timestamp.setVisibility(View.GONE);
                    holder.meHolder.messageStateIcon.setVisibility(View.GONE);
                    break;
                }
                // Contact card ordinal reuses the voice state and timestamp views, and puts the
                // name in the message text view.
                case 7: {
                    showCardContact(holder.meHolder.contactAvatar, holder.meHolder.message, message);
                    holder.meHolder.voiceState.setVisibility(View.VISIBLE);
                    holder.meHolder.voiceTimeStamp.setVisibility(View.VISIBLE);
                    holder.meHolder.timestamp.setVisibility(View.GONE);
                    holder.meHolder.messageStateIcon.setVisibility(View.GONE);
                    break;
                }

                // Sticker ordinal shows the sticker state and timestamp before loading the sticker
                // into the photo view.
                case 6: {
                    holder.meHolder.stickerState.setVisibility(View.VISIBLE);
                    holder.meHolder.stickerTimeStamp.setVisibility(View.VISIBLE);
                    holder.meHolder.timestamp.setVisibility(View.GONE);
                    holder.meHolder.messageStateIcon.setVisibility(View.GONE);
                    showSticker(context, holder.meHolder.photo, holder.meHolder.userBubble, message);
                    break;
                }
                // Same system-layout ordinals as the incoming branch, plus ordinal 24.
                case 8:
                case 9:
                case 10:
                case 14:
                case 15:
                case 16:
                case 19:
                case 22:
                case 24: {
                    showDefaults(holder.meHolder.frame, context, holder.systemFrame, message);
                    break;
                }
                // File ordinal on the sender side sets name and size only, with no type icon.
                case 17: {
                    holder.meHolder.fileFrame.setVisibility(View.VISIBLE);
                    FileMessage file = (FileMessage) (message.getData());
                    if (file == null || file.getType() == null) {
                        holder.meHolder.fileName.setText(context.getString(R.string.file_failed));
                        break;
                    }
                    holder.meHolder.fileName.setText(file.getName() + " ");
                    holder.meHolder.fileSize.setText(StringUtils.formatFileSize(file.getSize(), false));
                    break;
                }
                // Call ordinal: showCallMe decides between missed and outgoing from the duration
                // and the caller.
                case 18: {
                    showCallMe(context, holder.meHolder.frame, holder.meHolder.userBubble, holder.meHolder.message, holder.meHolder.callStatus, message);
                    break;
                }
                // Quote ordinal: the quote container's long press searches its direct parent and
                // is status-checked.
                case 21: {
                    NestedMessage nested = (NestedMessage) message.getData();
                    holder.meHolder.quoteView.setVisibility(View.VISIBLE);
                    holder.meHolder.quoteView.setMessage(message);
                    holder.meHolder.quoteView.processShowQuote();
                    holder.meHolder.quoteView.getQuoteOldContainer().setOnLongClickListener(v -> selectOrLongTapParent(message, context, activity, v));
                    break;
                }
                // Forward ordinal: same index-1 rule as the incoming side; a payload of the wrong
                // type is logged and skipped.
                case 23: {
                    NestedMessage nestedMessage;
                    try {
                        nestedMessage = (NestedMessage) message.getData();
                    } catch (Exception e) {
                        AppLog.tagApp().detailError("ChatRowBinder bindView: " + e.getLocalizedMessage());
                        break;
                    }
                    Message subMessage = nestedMessage.getSubMessage().get(1);
                    holder.meHolder.forwardView.setVisibility(View.VISIBLE);
                    holder.meHolder.forwardView.setMessage(subMessage);
                    holder.meHolder.forwardView.processShowForward();
                    holder.meHolder.forwardView.getRootView().setOnLongClickListener(v -> selectOrLongTapParentChecked(message, context, activity, v));
                    break;
                }

                // Unknown ordinals show the out-of-date string.
                default: {
                    holder.meHolder.message.setVisibility(View.VISIBLE);
                    holder.meHolder.message.setText(R.string.error_client_out_of_date);
                    break;
                }
            }
        }
    }

    /**
     * Listener contract for quote taps, carrying the row's root view, its position and the message
     * id.
     */
    public interface OnQuoteClickListener {

        void onQuoteClickListener(View rootView, int rowPosition, String messageId);

    }

    /**
     * Toggles multi-delete selection for a message. It scans the group's children for the first
     * ImageView whose tag text is "delete". A child with no tag throws on toString, and the catch
     * moves on to the next child. The first match flips its icon, updates ChatManager and stops
     * the loop; a group without a match changes nothing.
     */
    public static void chooseDelete(final ViewGroup frameLayout, final Message message) {
        for (int i = 0; i < frameLayout.getChildCount(); i++) {
            try {
                View view = frameLayout.getChildAt(i);
                // Only ImageView children can be the checkbox, so other children are skipped
                // without checking their tags.
                if (!(view instanceof ImageView)) {
                    continue;
                }
                if (!frameLayout.getChildAt(i).getTag().toString().equals("delete")) {
                    continue;
                }
                // Selected messages are deselected and shown unchecked; others are selected and
                // shown checked.
                if (ChatManager.getInstance().isMessageSelected(message)) {
                    ((ImageView) frameLayout.getChildAt(i)).setImageResource(R.drawable.ic_ott_delete_uncheck);
                    ChatManager.getInstance().deselectMessage(message);
                    // When the last selection is removed, a ChatMoreDeleteEvent(false, null) is
                    // posted through EventService.getSharedInstance. A null selection list is
                    // treated like an empty one.
                    if (ChatManager.getInstance().getSelectedMessages() == null || ChatManager.getInstance().getSelectedMessages().size() == 0) {
                        EventService eventService = EventService.getSharedInstance();
                        ChatMoreDeleteEvent event = new ChatMoreDeleteEvent(false, null);
                        org.greenrobot.eventbus.EventBus eventBus = eventService.eventBus;
                        if (eventBus != null) {
                            eventBus.post(event);
                        }
                    }
                } else {
                    ((ImageView) frameLayout.getChildAt(i)).setImageResource(R.drawable.bg_ott_delete_checked);
                    // Selecting posts no event; only the change back to zero selections is
                    // announced.
                    ChatManager.getInstance().selectMessage(message);
                }
                // Any exception inside the try skips this break, so the loop keeps looking at
                // later children.
                break;
            } catch (Exception e) {
                //Ignore
            }
        }
    }


    /**
     * Renders a message in the system layout. The optional item view is hidden, the system frame
     * and its log text are shown, and the text is either the mention text with highlighted names
     * or the message preview.
     */
    public static void showDefaults(final View itemView, final Context context, final View systemFrame, final Message message) {
        if (itemView != null) itemView.setVisibility(View.GONE);
        systemFrame.setVisibility(View.VISIBLE);
        final TextView textView = systemFrame.findViewById(R.id.app_chat_list_buble_item_log);
        textView.setVisibility(View.VISIBLE);

        // A null or empty mention text falls back to the preview, so system messages without
        // mentions still show readable text.
        String textMention = message.getTextMention();

        if (textMention != null && !textMention.equals("")) {
            textView.setText(textMention);
            highlightTargetMember(message, textMention, textView, message.getMentionedMember(), message.getListPosition());
        } else {
            textView.setText(message.getMessagePreview(context));
        }
    }

    /**
     * Puts clickable spans over member names in system text. With no mentioned members but some
     * names, a span without action covers the first occurrence of the last name. Otherwise each
     * member gets a span at the parsed position whose length is that index's name; a missing or
     * bad position is 0, and a missing name gives a zero-length span. mentionedMember must not be
     * null.
     */
    @SuppressLint("ResourceAsColor")
    public static void highlightTargetMember(Message message, String text, final TextView tvEdittingText, List<Member> mentionedMember, List<String> listPositions) {
        Spannable spannable = new SpannableString(text);
        // Example: no members and names ["Bob"] in "Ann added Bob" puts a span without action on
        // 10..13; a name not found gives an index of -1 and no span.
        if (mentionedMember.size() == 0 && message.getListName().size() > 0) {
            String last = message.getListName().get(message.getListName().size() - 1);
            int index = text.indexOf(last);
            ClickableSpan pushSpan = new ClickableSpan() {
                @Override
                public void onClick(View mTextView) {

                }

                @Override
                public void updateDrawState(TextPaint ds) {// override updateDrawState
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false); // set to false to remove underline
                }
            };
            if (index >= 0) {
                spannable.setSpan(pushSpan, index, index + last.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // LinkMovementMethod is what lets the TextView deliver taps to the spans; it is set
            // even when no span was added.
            tvEdittingText.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            for (int i = 0; i < mentionedMember.size(); i++) {
                final Member member = mentionedMember.get(i);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        // Tag 1 comes from a preceding long press; the tap that follows resets it
                        // to 0 and opens nothing. A tag that does not parse counts as 0.
                        if (view.getTag() != null) {
                            int t = 0;
                            try {
                                t = Integer.parseInt(view.getTag().toString());
                            } catch (Exception e) {
                                t = 0;
                            }
                            if (t == 1) {
                                view.setTag(0);
                                return;
                            }
                        }
                        ViewManager.getInstance().showPage(ContactDetailActivity.class, member.getId());
                        view.invalidate();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {// override updateDrawState
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false); // set to false to remove underline
                    }
                };

                // Example: positions ["6"], names ["Anna"] and text "Hello Anna joined" give a
                // span over 6..10. A position of "x" fails to parse, so the span starts at 0.
                int pos = 0;

                try {
                    if (listPositions.size() > i) {
                        pos = Integer.parseInt(listPositions.get(i));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                int end = pos;
                if (message.getListName().size() > i) {
                    end = pos + message.getListName().get(i).length();
                }
                // The span is added only when it ends within the text; the start is not checked,
                // so a negative position throws out of the method.
                if (text.length() >= end) {
                    spannable.setSpan(clickableSpan, pos, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvEdittingText.setMovementMethod(LinkMovementMethod.getInstance());
                    // A highlight color of 0 is fully transparent, so tapping a span shows no
                    // highlight box.
                    tvEdittingText.setHighlightColor(0);
                }
                // After the last member, if there are more names than positions, one extra span
                // without action covers the first occurrence of the last name.
                if (i == mentionedMember.size() - 1 && !(message.getListName().size() <= listPositions.size())) {
                    String last = message.getListName().get(message.getListName().size() - 1);
                    int index = text.indexOf(last);
                    ClickableSpan pushSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View mTextView) {

                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {// override updateDrawState
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false); // set to false to remove underline
                        }
                    };
                    if (last.length() > 0 && index >= 0) {
                        spannable.setSpan(pushSpan, index, index + last.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    tvEdittingText.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
        }


        // Replaces the plain text set by showDefaults with the span-carrying version.
        tvEdittingText.setText(spannable, TextView.BufferType.SPANNABLE);
    }

    /**
     * Treats the given view as the system frame; no item view is hidden.
     */
    public static void showDefaults(final View view, final Message message) {
        showDefaults(null, view.getContext(), view, message);
    }

    /**
     * Shows the current user's avatar. URL order: the profile avatar, then the given member's
     * avatar. With neither, it builds a drawable from the profile: a simple avatar from the phone
     * when the name equals the phone, otherwise initials from the name.
     */
    public static void showAvatarMe(WalaImageView imvAvatarMe, Member memberTel) {
        Profile profile = SessionManager.getInstance().getProfile();

        app.avatar.AvatarDrawable d = null;
        String url = "";
        if (!TextUtils.isEmpty(profile.getAvatar())) {
            url = profile.getAvatar();
        } else if (!TextUtils.isEmpty(memberTel.getAvatar())) {
            url = memberTel.getAvatar();
        } else {
            // A profile name that equals the phone number is treated as having no real name, so
            // the phone is used for the avatar.
            if (profile.getName().equals(profile.getTel())) {
                d = AvatarUtils.createSimpleAvatar(profile.getTel());

            } else
                d = AvatarUtils.createInitialsAvatar(profile.getName());
            imvAvatarMe.setImageDrawable(d);
            return;
        }

        imvAvatarMe.setImageURI(url);
    }

    /**
     * Delegates to the two-argument showText; activity and timeTextView do not change the result.
     */
    public static void showText(final Activity activity, final EmoticonTextView textView, final Message message, final TextView timeTextView) {
        showText(textView, message);
    }

    /**
     * Shows a text message, with mentions highlighted when there are mentioned members. The text
     * view is made visible before the null check, so a null payload leaves the view showing its
     * previous text.
     */
    public static void showText(final EmoticonTextView textView, final Message message) {
        TextMessage textMessage = (TextMessage) (message.getData());
        textView.setVisibility(View.VISIBLE);
        if (textMessage == null) {
            return;
        }
        String content = textMessage.getText();

        // When there are mentions, the displayed content switches to the mention text, which is
        // the text the stored positions refer to.
        if (isHasMention(message)) {
            content = message.getTextMention();
        }

        if (isHasMention(message)) {
            highlightMentions(message, content, textView, message.getMentionedMember(), message.getListPosition());
        } else {
            textView.setText(content);
        }
    }

    /**
     * A null or empty mentioned-member list means no mentions, and the plain message text is used.
     */
    public static boolean isHasMention(Message message) {
        return message.getMentionedMember() != null && message.getMentionedMember().size() > 0;
    }

    /**
     * Renders an incoming call record. A null payload logs and hides the whole friend frame.
     */
    public static void showCallFriend(final Context context, final View itemView, final LinearLayout frameBubble, final EmoticonTextView timeTextView, ImageView imageCall, final Message message) {
        CallMessage callMessage = (CallMessage) (message.getData());
        if (callMessage == null) {
            AppLog.tagApp().detailError("photo message null");
            itemView.setVisibility(View.GONE);
            return;
        }
        timeTextView.setVisibility(View.VISIBLE);
        imageCall.setVisibility(View.VISIBLE);
        String time = Utils.convertTimeDuration(callMessage.getDuration());
        // Bubble rule: the plain friend bubble when the duration is 0 or the call type is neither
        // A2P nor P2A; the SMS-style bubble only for a non-zero A2P or P2A call. Example: a
        // 30-second A2P call uses the SMS bubble, and a missed A2P call uses the plain one.
        frameBubble.setBackgroundResource(
                (callMessage.getDuration() == 0 || (callMessage.getType() != Call.Type.A2P && callMessage.getType() != Call.Type.P2A))
                        ? R.drawable.bg_ott_bubble_friend
                        : R.drawable.bg_ott_bubble_me_sms);
        // 3dp of compound drawable padding, converted with the display density.
        timeTextView.setCompoundDrawablePadding((int) (3 * AppResManager.getInstance().getMetrics().density));
        // A zero duration counts as missed: miss icon, missed text and the missed-call color. Any
        // other duration shows the incoming label followed by the formatted duration.
        if (callMessage.getDuration() == 0) {
            imageCall.setImageResource(R.drawable.ic_ott_message_call_miss);
            timeTextView.setText(context.getString(R.string.voip_call_missed));
            timeTextView.setTextColor(context.getResources().getColor(R.color.text_miss_call));
        } else {
            imageCall.setImageResource(R.drawable.ic_ott_message_call_in);
            timeTextView.setText(context.getString(R.string.voip_call_in) + " " + time);
        }
    }

    /**
     * Renders a call record on the sender side. A call counts as missed only when its duration is
     * 0 and the caller is not the current user. An unanswered outgoing call by this user therefore
     * shows as an outgoing call with the zero duration formatted.
     */
    public static void showCallMe(final Context context, final View itemView, final LinearLayout frameBubble, final EmoticonTextView timeTextView, ImageView imageCall, final Message message) {
        CallMessage callMessage = (CallMessage) (message.getData());
        if (callMessage == null) {
            AppLog.tagApp().detailError("message null");
            itemView.setVisibility(View.GONE);
            return;
        }
        timeTextView.setVisibility(View.VISIBLE);
        imageCall.setVisibility(View.VISIBLE);
        String time = Utils.convertTimeDuration(callMessage.getDuration());
        // userId stays null when there is no session or profile, so no caller id equals it and
        // every zero-duration call shows as missed.
        String userId = null;
        if (SessionManager.getInstance() != null && SessionManager.getInstance().getProfile() != null) {
            userId = SessionManager.getInstance().getProfile().getId();
        }
        // The SMS-style bubble is used only for A2P or P2A calls that are not shown as missed.
        frameBubble.setBackgroundResource(
                ((callMessage.getDuration() == 0 && !callMessage.getCaller().equals(userId))
                        || (callMessage.getType() != Call.Type.A2P && callMessage.getType() != Call.Type.P2A))
                        ? R.drawable.bg_ott_bubble_me
                        : R.drawable.bg_ott_bubble_me_sms
        );
        timeTextView.setCompoundDrawablePadding((int) (3 * AppResManager.getInstance().getMetrics().density));
        if (callMessage.getDuration() == 0 && !callMessage.getCaller().equals(userId)) {
            imageCall.setImageResource(R.drawable.ic_ott_message_call_miss);
            timeTextView.setText(context.getString(R.string.voip_call_missed));
            timeTextView.setTextColor(context.getResources().getColor(R.color.text_miss_call));
        } else {
            imageCall.setImageResource(R.drawable.ic_ott_message_call_out);
            timeTextView.setText(context.getString(R.string.voip_call_out) + " " + time);
        }
    }

    /**
     * Shows reaction icons and a total count below a link layout. Each bind first hides every icon
     * slot, the root and the count, and resets the margins. Reaction i is drawn in container slot
     * i when its icon is known. Example: counts [2, 0, 3] with known icons show slots 0 and 2 and
     * the text "5", and add an 18dp bottom margin.
     */
    public static void showReactionCount(LinearLayout flLinkLayout, LayoutReactionMessageNumberBinding view, final Message message) {
        for (int i = 0; i < view.container.getChildCount(); i++) {
            view.container.getChildAt(i).setVisibility(View.GONE);
        }
        view.getRoot().setVisibility(View.GONE);
        view.tvNumberReaction.setVisibility(View.GONE);
        // flLinkLayout must have FrameLayout.LayoutParams; the margins are reset to zero here
        // before anything is counted.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) flLinkLayout.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        flLinkLayout.setLayoutParams(params);
        if (message.getReactionCount() != null && message.getReactionCount().size() > 0) {
            Context context = flLinkLayout.getContext();
            Map<String, Icon> listIcon = ChatManager.getInstance().getListIcon();
            // More than six reaction types returns with everything hidden, and before the click
            // listener below is set.
            if (message.getReactionCount().size() > 6) {
                return;
            }
            int sum = 0;
            for (int i = 0; i < message.getReactionCount().size(); i++) {
                ReactCount emoji = message.getReactionCount().get(i);
                int num = emoji.getEmojiCount();
                // Zero-count entries add nothing to the sum and show no icon.
                if (num == 0) continue;
                sum += num;
                // A reaction whose icon id is not in ChatManager's icon map still adds to the sum
                // but shows no icon.
                Icon icon = listIcon.get(emoji.getIconEmojiId());
                if (icon != null) {
                    view.container.getChildAt(i).setVisibility(View.VISIBLE);
                    com.bumptech.glide.Glide.with(context).load(icon.getUrl())
                            .into((ImageView) view.container.getChildAt(i));
                }
            }
            // The count badge and the extra bottom margin appear only for a positive total.
            if (sum > 0) {
                view.getRoot().setVisibility(View.VISIBLE);
                view.tvNumberReaction.setVisibility(View.VISIBLE);
                view.tvNumberReaction.setText(String.valueOf(sum));
                params.setMargins(0, 0, 0, Utils.dipToPixels(context, 18));
                flLinkLayout.setLayoutParams(params);
            }
        }
        // Tapping the reaction area posts a ListReactionMessageEvent for the message.
        view.getRoot().setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                EventService eventService = EventService.getInstance();
                ListReactionMessageEvent event = new ListReactionMessageEvent(message);
                org.greenrobot.eventbus.EventBus eventBus = eventService.eventBus;
                if (eventBus != null) {
                    eventBus.post(event);
                }
            }
        });
    }

    /**
     * Hides the emoji button but still wires it, so a tap after it is made visible again posts a
     * ShowReactMessagePopupEvent with the given view and message.
     */
    public static void setupShowEmoj(View view, ImageView imvEmoji, final Message currentMessage) {
        imvEmoji.setVisibility(View.GONE);
        imvEmoji.setOnClickListener(v -> {
            EventService eventService = EventService.getInstance();
            ShowReactMessagePopupEvent event = new ShowReactMessagePopupEvent(view, currentMessage);
            org.greenrobot.eventbus.EventBus eventBus = eventService.eventBus;
            if (eventBus != null) {
                eventBus.post(event);
            }
        });

    }

    /**
     * Tag holder for date header views; bindStickyHeaderView fills it once per view.
     */
    public static class DateHeaderHolder {
        public TextView dateTimeText;
    }


    // for DefensiveLink
    public static class DefensiveURLSpan extends URLSpan {

        /**
         * Keeps the URL for code that reads the span; the span itself opens nothing.
         */
        public final String mUrl;

        public DefensiveURLSpan(String url) {
            super(url);
            mUrl = url;
        }

        /**
         * Empty on purpose, so tapping the link text does nothing instead of launching the URL.
         */
        @Override
        public void onClick(View widget) {
        }
    }

    /**
     * Swaps every URLSpan in the view's text for a DefensiveURLSpan over the same range, so taps
     * do not open links. The text must be a SpannableString or the cast throws.
     */
    public static void fixTextLinkView(TextView tvLink) {
        SpannableString current = (SpannableString) tvLink.getText();
        // getSpans with URLSpan.class also returns DefensiveURLSpan instances, since they are
        // subclasses, so a second call simply replaces them with new ones.
        URLSpan[] spans = current.getSpans(0, current.length(), URLSpan.class);

        for (URLSpan span : spans) {
            int start = current.getSpanStart(span);
            int end = current.getSpanEnd(span);
            current.removeSpan(span);

            // The replacement spans use flags 0, not the original span's flags.
            current.setSpan(new DefensiveURLSpan(span.getURL()), start, end, 0);
        }
    }

    /**
     * Sets the plain text and returns when there are no positions, so no mention is highlighted.
     * Each span length comes from the member's name, not from the mention text. An id of 0 uses
     * yellow and any other id uses blue. Tapping a mention of the current user does not open a
     * page.
     */
    @SuppressLint("ResourceAsColor")
    public static void highlightMentions(int id, String myText, final TextView tvEdittingText, List<Member> mentionedMember, List<String> listPositions) {
        // Mentions need positions; without any, the text is shown plain.
        if (listPositions == null || listPositions.size() == 0) {
            tvEdittingText.setText(myText);
            return;
        }
        Spannable spannable = new SpannableString(myText);

        // The current user id is read once per call and captured by every span built below.
        final String USER_ID = AppPrefManager.getInstance().getString(AppPrefManager.USER_ID_KEY);

        for (int i = 0; i < mentionedMember.size(); i++) {
            final Member member = mentionedMember.get(i);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // A tag of 1 on the text view marks a long press that just happened; the tap
                    // is swallowed and the tag is reset to 0.
                    if (view.getTag() != null) {
                        int t = 0;
                        try {
                            t = Integer.parseInt(view.getTag().toString());
                        } catch (Exception e) {
                            t = 0;
                        }
                        if (t == 1) {
                            view.setTag(0);
                            return;
                        }
                    }
                    // Only mentions of other users open ContactDetailActivity, as the method doc
                    // says.
                    if (!member.getId().equals(USER_ID)) {
                        ViewManager.getInstance().showPage(ContactDetailActivity.class, member.getId());
                    }
                    view.invalidate();
                }

                @Override
                public void updateDrawState(TextPaint ds) {// override updateDrawState
                    super.updateDrawState(ds);
                    // These two colors are the yellow and blue named in the method doc; underline
                    // is turned off for both.
                    if (id == 0) {
                        ds.setColor(Color.rgb(255, 235, 59));// set text color
                    } else {
                        ds.setColor(Color.rgb(21, 124, 251));// set text color
                    }
                    ds.setUnderlineText(false); // set to false to remove underline
                }
            };

            // Example: positions ["3"], a member named "Bob" and text "Hi Bob!" give a span over
            // 3..6. A missing or unparsable position starts the span at 0.
            int pos = 0;

            try {
                if (listPositions.size() > i) {
                    pos = Integer.parseInt(listPositions.get(i));
                }

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // The span length is the member's name length, so a mention written with a different
            // label covers a different range.
            int end = pos + member.getName().length();
            // A span that would end past the text is skipped; later mentions are still processed.
            if (myText.length() >= end) {
                spannable.setSpan(clickableSpan, pos, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvEdittingText.setMovementMethod(LinkMovementMethod.getInstance());
                tvEdittingText.setHighlightColor(0);
            }
        }
        // BufferType.SPANNABLE keeps the spans attached when the text is set.
        tvEdittingText.setText(spannable, TextView.BufferType.SPANNABLE);
    }

    /**
     * Picks the span color for a message: id 0, the yellow in the int overload, when the message
     * is mine or sent by the stored user id; otherwise 1, the blue.
     */
    @SuppressLint("ResourceAsColor")
    public static void highlightMentions(final Message message, String myText, final TextView tvEdittingText, List<Member> mentionedMember, List<String> listPositions) {
        final String USER_ID = AppPrefManager.getInstance().getString(AppPrefManager.USER_ID_KEY);
        int id = 0;
        // The sender check also covers messages from this user that are not flagged as mine.
        if (message.isMine() || message.getSender().getId().equals(USER_ID)) {
            id = 0;
        } else {
            id = 1;
        }

        highlightMentions(id, myText, tvEdittingText, mentionedMember, listPositions);
    }

    /**
     * Highlights mentions inside quoted text using integer positions. An empty or null list
     * returns without calling setText, so the view keeps its current text. Spans are white on own
     * messages and black otherwise, and the default underline is left on. The positions list must
     * have at least as many entries as members.
     */
    @SuppressLint("ResourceAsColor")
    public static void highlightMentionsQuotes(final Message message, String myText, final TextView tvEdittingText, List<Member> mentionedMember, List<Integer> listPositions) {
        // Unlike the string-position overloads, nothing is written to the view when there are no
        // positions.
        if (listPositions == null || listPositions.size() == 0) {
            return;
        }
        Spannable spannable = new SpannableString(myText);

        final String USER_ID = AppPrefManager.getInstance().getString(AppPrefManager.USER_ID_KEY);

        for (int i = 0; i < mentionedMember.size(); i++) {
            final Member member = mentionedMember.get(i);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    if (view.getTag() != null) {
                        int t = 0;
                        try {
                            t = Integer.parseInt(view.getTag().toString());
                        } catch (Exception e) {
                            t = 0;
                        }
                        if (t == 1) {
                            view.setTag(0);
                            return;
                        }
                    }
                    if (!member.getId().equals(USER_ID)) {
                        ViewManager.getInstance().showPage(ContactDetailActivity.class, member.getId());
                    }
                    view.invalidate();
                }

                @Override
                public void updateDrawState(TextPaint ds) {// override updateDrawState
                    super.updateDrawState(ds);
                    // The color is chosen when the span is drawn, from isMine on the captured
                    // message.
                    if (message.isMine()) {
                        tvEdittingText.isPressed();
                        ds.setColor(tvEdittingText.getResources().getColor(R.color.white));// set text color
                    } else {
                        ds.setColor(tvEdittingText.getResources().getColor(R.color.black));// set text color
                    }
                    tvEdittingText.invalidate();
                }
            };
            int pos = 0;
            // Positions are used as given; a list shorter than the member list makes get throw.
            pos = listPositions.get(i);
            int end = pos + member.getName().length();
            // Spans that would run past the text are skipped.
            if (myText.length() >= end) {
                spannable.setSpan(clickableSpan, pos, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvEdittingText.setMovementMethod(LinkMovementMethod.getInstance());
                tvEdittingText.setHighlightColor(0);
            }
        }
        tvEdittingText.setText(spannable, TextView.BufferType.SPANNABLE);
    }


    /**
     * Briefly flashes a view by putting its background, or its foreground when there is no
     * background, into the pressed and enabled state, then clearing the state after 1100 ms. With
     * neither drawable it logs and returns.
     */
    public static void blinkItem(View itemView) {
        if (itemView == null)
            return;

        // The background is preferred; the foreground is only used when there is no background.
        Drawable background = itemView.getBackground();
        if (background == null)
            background = itemView.getForeground();
        if (background == null) {
            Log.e(TAG, "blinkItem: error background/foreground is null");
            return;
        }
        final Drawable itemViewForPostDelay = background;
        // Setting the pressed state on a state-list drawable shows its pressed appearance without
        // a real touch.
        background.setState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled});
        // Handler() binds to the calling thread's Looper, so this must be called on a thread that
        // has one, such as the main thread.
        new Handler().postDelayed(() -> {
            Log.e(TAG, "run: blinkSelection success");
            itemViewForPostDelay.setState(new int[]{});
        }, 1100);

    }

    /**
     * Shifts each mention position by the length of every earlier member's name minus 25. Example:
     * positions [4, 40] with names "Alice" and "Bob" give [4, 20], since 40 + (5 - 25) = 20.
     * positions must hold at least as many entries as members.
     */
    public static List<Integer> convertNewPosition(List<Integer> positions, List<Member> members, String oldText, String newText) {
        ArrayList<Integer> result = new ArrayList<>();
        for (int i = 0; i < members.size(); i++) {
            // Entries of positions beyond the member count are ignored.
            int position = positions.get(i);
            // shift by the length of every earlier name, less 25 characters each
            for (int k = i - 1; k >= 0; k--) {
                position += members.get(k).getName().length() - 25;
            }
            result.add(position);
        }
        return result;
    }

    /**
     * Builds a Paint with the text view's size and typeface, for measuring text the way that view
     * would draw it.
     */
    public static Paint getPaintText(Context context, EmoticonTextView textView) {
        Paint paint = new Paint();
        paint.setTextSize(textView.getTextSize());
        paint.setTypeface(textView.getTypeface());
        return paint;
    }

    /**
     * Measures the formatted timestamp in pixels with the text view's size and typeface.
     * getTextBounds gives the tight ink bounds, which can be slightly narrower than the advance
     * width.
     */
    public static float getTimeStampWidth(Context context, Message message, TextView textView) {
        Rect bounds = new Rect();
        String time = Utils.timeInChat(message.getTime());
        Paint paint = new Paint();
        paint.setTextSize(textView.getTextSize());
        paint.setTypeface(textView.getTypeface());
        // Measures the same string Utils.timeInChat produces for the row, so the width matches
        // what bindView shows.
        paint.getTextBounds(time, 0, time.length(), bounds);
        return bounds.width();
    }

    /**
     * Fills a quote bubble that has mentions: the old message text, the new text with highlighted
     * mentions, and an info line with sender, relative time and date. Any exception is logged and
     * printed, leaving the views partly filled.
     */
    public static void showQuoteMention(View viewGroup, final TextView msgQuoteOld, EmoticonTextView tv, final TextView oldTime, final Message message) {
        viewGroup.setVisibility(View.VISIBLE);
        try {
            NestedMessage nestedMessage = (NestedMessage) (message.getData());
            TextMessage oldData = (TextMessage) nestedMessage.getOldTMsg();
            TextMessage newData = (TextMessage) nestedMessage.getNewTMsg();
            // The old message is at index 0 and the reply at index 1 of the sub-message list.
            Message oldMsg = nestedMessage.getSubMessage().get(0);
            Message newMsg = nestedMessage.getSubMessage().get(1);
            if (oldMsg != null && newMsg != null) {
                long timeQuote = nestedMessage.getTimeOldMessage();
                String content;
                if (oldData == null) {
                    content = ((TextMessage) nestedMessage.getOldTMsg()).getText();
                } else {
                    content = (oldData).getText();
                }
                // An old message that is deleted and hidden for this user shows the
                // deleted-message string; an old message with mentions shows its mention text;
                // otherwise its plain text.
                if (oldMsg.getState() == Message.State.DELETED && ChatRowBinder.isHideMessage(oldMsg)) {
                    content = viewGroup.getContext().getString(R.string.oldmessage_deleted);
                    msgQuoteOld.setText(content);
                } else if ((oldMsg.getMentionedMember() != null && oldMsg.getMentionedMember().size() > 0)) {
                    content = oldMsg.getTextMention();
                    msgQuoteOld.setText(content);
                } else {
                    msgQuoteOld.setText(content);
                }
                if (newData != null) {
                    content = (newData).getText();
                } else {
                    content = ((TextMessage) nestedMessage.getNewTMsg()).getText();
                }
                // Reply text with mentions is highlighted; its sender is first set to the outer
                // message's sender when the ids differ, so highlightMentions picks the color from
                // that sender.
                if (newMsg.getMentionedMember() != null && newMsg.getMentionedMember().size() > 0) {
                    // This changes the sender on the nested Message object itself, not only on the
                    // view.
                    if (!message.getSender().getId().equals(newMsg.getSender().getId())) {
                        newMsg.setSender(message.getSender());
                    }
                    ChatRowBinder.highlightMentions(newMsg, newMsg.getTextMention(), tv, newMsg.getMentionedMember(), newMsg.getListPosition());
                } else {
                    tv.setText(content);
                }
                // The old message's sender string is shortened for the info line.
                String userIdSendQuote = nestedMessage.getSenderOldMessage();
                String infoQuoteView = "";
                // Example: a 25-character sender string shows its first 20 characters followed by
                // "...". Strings of 20 characters or fewer show in full.
                if (userIdSendQuote.length() > 20) {
                    infoQuoteView = userIdSendQuote.substring(0, 20) + "..." + ", " + Utils.timeForQuoteInfo(ViewManager.getInstance().getContext(), timeQuote);
                } else {
                    infoQuoteView = userIdSendQuote + ", " + Utils.timeForQuoteInfo(ViewManager.getInstance().getContext(), timeQuote);
                }
                // The final line joins the info text and the date with " - ".
                String infoTime = Utils.convertTimestampToDateQuote(timeQuote);
                oldTime.setText(infoQuoteView + " - " + infoTime);
            }
        } catch (Exception e) {
            Log.e("ChatRowBinder", "QUOTE showQuoteMention " + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    /**
     * Fills a plain quote bubble with the old text, the new text and the same info line as
     * showQuoteMention. Exceptions are printed with a short log line.
     */
    public static void showQuote(View viewGroup, final TextView text, final TextView newText, final TextView timeTextView, final Message message) {
        viewGroup.setVisibility(View.VISIBLE);
        try {
            NestedMessage nestedMessage = (NestedMessage) (message.getData());
            Message oldMsg = nestedMessage.getSubMessage().get(0);
            TextMessage oldData = (TextMessage) nestedMessage.getOldTMsg();
            TextMessage newData = (TextMessage) nestedMessage.getNewTMsg();
            // For an old message that is deleted and hidden, the deleted-message string is written
            // into the old TextMessage object itself, so later reads of that object see it too.
            if (oldMsg.getState() == Message.State.DELETED && ChatRowBinder.isHideMessage(oldMsg)) {
                oldData.setText(viewGroup.getContext().getString(R.string.oldmessage_deleted));
            }

            // Missing old or new text stops binding after the container was already made visible.
            if (oldData == null || newData == null) {
                return;
            }
            text.setText((oldData).getText());
            newText.setText((newData).getText());
            String userIdSendQuote = nestedMessage.getSenderOldMessage();
            long timeQuote = nestedMessage.getTimeOldMessage();
            String infoQuoteView = "";
            // Same shortening rule as showQuoteMention: over 20 characters gives the first 20 plus
            // "...".
            if (userIdSendQuote.length() > 20) {
                infoQuoteView = userIdSendQuote.substring(0, 20) + "..." + ", " + Utils.timeForQuoteInfo(ViewManager.getInstance().getContext(), timeQuote);
            } else {
                infoQuoteView =
                        userIdSendQuote + ", " + Utils.timeForQuoteInfo(ViewManager.getInstance().getContext(), timeQuote);
            }
            String infoTime = Utils.convertTimestampToDateQuote(timeQuote);
            timeTextView.setText(infoQuoteView + " - " + infoTime);
        } catch (Exception e) {
            Log.e("ChatRowBinder", "try catch ");
            e.printStackTrace();
        }
    }

    /**
     * Decides whether a message is hidden from this user. It must be DELETED and have at least one
     * user action. Any action with option ALL, or any action by the current profile id, hides it.
     * Example: one action by user A only, viewed by user B, keeps the message visible.
     */
    public static boolean isHideMessage(Message msg) {

        // A deleted message with no user actions stays visible.
        if (msg.getState() == Message.State.DELETED && msg.getUserActions().size() > 0) {
            for (UserAction item : msg.getUserActions()) {
                // The first matching action decides; the remaining actions are not checked.
                if (item.getActionOption() == UserAction.ActionOption.ALL || SessionManager.getInstance().getProfile().getId().equals(item.getUserId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Handles a fetched group: null results are ignored, a group already open as the active chat
     * only logs, and any other group is passed to OttApi to join.
     */
    public static void processGroupJsonResult(GroupChat groupChat) {
        if (groupChat == null) {
            return ;
        }
        // Being in the group's active chat stops the join, so tapping a link to the current group
        // does nothing visible.
        if (ChatManager.getInstance().isActiveChat(groupChat.getId())) {
            AppLog.tagApp().detailError("ChatRowBinder isUrlJoinGroup isActiveChat");
            return;
        }
        // The join itself is done by OttApi.processJoinGroup; this method returns without waiting
        // for it.
        OttApi.getInstance().processJoinGroup(groupChat);
    }

    /**
     * Starts an asynchronous group lookup for a join link. A one-off EventBus subscriber is
     * registered, then a GroupJsonOperation is fired with the group id and a request id. The
     * subscriber matches the reply by that id, unregisters itself, checks the group id and hands
     * the group on to processGroupJsonResult.
     */
    public static void processJoinGroupLinkClick(String url) {
        // The request id is the current time in milliseconds; replies to other requests carry
        // other ids and are ignored.
        final long requestId = System.currentTimeMillis();
        String groupId = Utils.getGroupIdFromJoinUrl(url);
        GetChatSubscriber subscriber = new GetChatSubscriber() {
            @Override
            @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
            public void onGetChatJsonEvent(GroupJsonEvent event) {
                // Events for other requests return before unregistering, so this subscriber keeps
                // waiting for its own reply.
                if (event.fid != requestId) {
                    return;
                }
                // Unregisters on the first matching reply, even when the group turns out null or
                // has a different id, so each click handles at most one reply.
                EventService.getInstance().unregister(this);
                GroupChat groupChat = event.groupChat;
                if (groupChat == null) {
                    return;
                }
                // The group returned must have the id parsed from the link; any other group is
                // dropped.
                if (!groupChat.getId().equals(groupId)) {
                    return;
                }
                processGroupJsonResult(event.groupChat);
            }
        };
        Log.e(TAG, "showGroupLink: get groupChat " + groupId);
        // Registration comes before firing the operation, so a reply delivered right away is not
        // missed.
        EventService.getInstance().register(subscriber);
        // The request id passed here is the fid that the subscriber compares against.
        new GroupJsonOperation(groupId, requestId).fire();
    }
}
