/*
 * Shows a compact preview of a forwarded chat message with a "sender, time - date" header line.
 * Every constructor calls initView, which picks one of two layouts from the view's integer tag,
 * inflates it into this view and looks up the content widgets. A caller sets the message with
 * setMessage and then calls processShowForward. That method hides every content widget, shows the
 * one that fits the message type's ordinal and fills in the header. The static preview helpers
 * fill a single widget and can attach a listener that sends taps to click, which opens a browser
 * or a ChatManager viewer depending on the type.
 */
package vn.briveren.ott.view.custom;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;

import com.bumptech.glide.RequestBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import app.text.StringUtils;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.component.ViewManager;
import vn.briveren.ott.model.message.BusinessContact;
import vn.briveren.ott.model.message.ContactMessage;
import vn.briveren.ott.model.message.FileMessage;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.NestedMessage;
import vn.briveren.ott.model.message.PhotoMessage;
import vn.briveren.ott.model.message.StickerMessage;
import vn.briveren.ott.model.message.TextMessage;
import vn.briveren.ott.model.message.VoiceMessage;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.widget.WalaImageView;
import vn.briveren.ott.utils.widget.voice.VoicePlayerView;
import vn.briveren.ott.view.adapter.ChatRowBinder;

public class ForwardView extends LinearLayout {
    public static final String TAG = ForwardView.class.getSimpleName();

    /**
     * Parsed tag. 0 selects the own-message layout and the white link colours, and any other value
     * selects the friend layout; it is also passed on as the mention-highlighting tag for plain
     * text.
     */
    public int mTag;
    public int mRootId;
    /**
     * Inflating with this as the root attaches the layout's children here and returns this view
     * itself, so lookups through mRoot search this ForwardView.
     */
    public View mRoot;
    /**
     * Message being previewed. processShowForward reads it without a null check, and replaces it
     * with a sub message when it shows a nested message.
     */
    public Message mMessage;

    public TextView mTextForward, mTextForwardInfo;
    public WalaImageView mImgPhotoForward;
    public LinearLayout mRlFileForward;
    public RelativeLayout mRlContactForward;
    public VoicePlayerView mVoicePlayerViewForward;
    public LinkViewItemMe mLinkViewMeForward;
    public LinkViewItemFriend mLinkViewFriendForward;

    /**
     * Decides whether the previews attach click listeners and whether a voice preview can play.
     * The one-argument setMessage leaves it unchanged.
     */
    public boolean mIsClickAble = true;

    public ForwardView(Context context) {
        super(context);
        initView();
    }

    public ForwardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ForwardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ForwardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public void initView() {
        // Every constructor runs this, so a tag, if the view carries one, must parse as an int.
        // The XML constructors can get it from android:tag; with the Context-only constructor
        // getTag() is null and the tag stays 0.
        Object tag = getTag();
        mTag = tag == null ? 0 : Integer.parseInt(tag.toString());
        // tag 0 is the own-message layout, anything else the friend layout
        mRootId = (mTag == 0 ?
                R.layout.app_chat_item_forward : R.layout.app_chat_item_forward_friend);

        View layoutView = inflate(getContext(), mRootId, this);
        mRoot = layoutView;

        bindView();
    }


    /**
     * findViewById gives null for an id the inflated layout lacks. resetContentView dereferences
     * all seven widgets, so both layouts must contain every one of these ids.
     */
    public void bindView() {
        mTextForwardInfo = mRoot.findViewById(R.id.forward_preview_title);
        mTextForward = mRoot.findViewById(R.id.forward_preview_tv_text_message);
        mImgPhotoForward = mRoot.findViewById(R.id.forward_preview_img_photo_message);
        mRlFileForward = mRoot.findViewById(R.id.forward_preview_ic_ll_file_message);
        mRlContactForward = mRoot.findViewById(R.id.forward_preview_rl_contact_message);
        mVoicePlayerViewForward = mRoot.findViewById(R.id.forward_preview_voice_player_view);

        mLinkViewMeForward = mRoot.findViewById(R.id.linkViewMe);
        mLinkViewFriendForward = mRoot.findViewById(R.id.linkViewFriend);
    }

    /**
     * Fills the preview from mMessage, so setMessage must be called first.
     */
    public void processShowForward() {
        // The view may be reused for another message, so all content widgets are hidden first;
        // otherwise the widget from the previous message would stay visible beside the new one.
        resetContentView();

        // switch on the ordinal of the message type
        switch (mMessage.getType().ordinal()) {
            case 1: // text
                TextMessage textMessage = (TextMessage) mMessage.getData();
                processShowText(textMessage, mTag, mIsClickAble);
                break;
            case 2: // photo
                // Photos and stickers show the image plus a fixed label in the text view.
                previewPhotoMessage(mMessage, mImgPhotoForward, mIsClickAble);
                mTextForward.setVisibility(VISIBLE);
                mTextForward.setText(getResources().getString(R.string.forward_photo));
                break;
            case 17: // file
                // Tag 1 takes the friend branch of previewFileMessage whatever mTag is; that
                // branch differs from the tag-0 branch only by a log line.
                previewFileMessage(mMessage, mRlFileForward, 1, mIsClickAble, true);
                break;
            case 6: // sticker
                previewStickerMessage(mMessage, mImgPhotoForward);
                mTextForward.setVisibility(VISIBLE);
                mTextForward.setText(getResources().getString(R.string.forward_sticker));
                break;
            case 3: // voice
                previewVoiceMessage(mMessage, mVoicePlayerViewForward, mIsClickAble);
                break;
            case 7: // contact
                previewContactMessage(mMessage, mRlContactForward, mIsClickAble);
                break;
            case 21: // nested message: show its second sub message instead
                NestedMessage nestedMsg = (NestedMessage) mMessage.getData();
                // Index 1 needs at least two sub messages. Because mMessage is overwritten,
                // getMessage afterwards returns the sub message and not the nested one.
                mMessage = nestedMsg.getSubMessage().get(1);
                processShowForward();
                // The recursive call has already reset the widgets and written the header from the
                // sub message, so this call returns before writing them again.
                return;
        }

        String Q_username = mMessage.getSender().getName();
        // Names longer than 20 characters are cut: a 25-character name becomes its first 20
        // characters plus "...", 23 in all, while a name of exactly 20 is kept whole.
        if (Q_username.length() > 20) {
            Q_username = Q_username.substring(0, 20);
            Q_username = Q_username + "...";
        }

        // The relative time is formatted with the ViewManager context, not this view's own
        // context.
        String time = Utils.timeForQuoteInfo(ViewManager.getInstance().getContext(), mMessage.getTime());

        mTextForwardInfo.setText(String.format("%s, %s - %s", Q_username, time, Utils.convertTimestampToDateQuote(mMessage.getTime())));

        // The visibility and text changes can change this view's size, so it asks for both a
        // redraw and a new layout pass.
        invalidate();
        requestLayout();
    }

    /**
     * The join-group test runs before the general URL test, so text that passes both is shown as a
     * join-group link. Text that passes neither is shown as plain text.
     */
    private void processShowText(TextMessage textMessage, int tag, boolean isClickable) {
        if (Utils.isUrlJoinGroup(textMessage.getText())) {
            if (tag == 0) {

                mLinkViewMeForward.setVisibility(VISIBLE);
                // Own-message links are drawn white, and friend links use color_text.
                mLinkViewMeForward.getBinding().tvPlainLink.setTextColor(mLinkViewMeForward.getContext().getColor(R.color.white));
                mLinkViewMeForward.getBinding().tvPlainLink.setLinkTextColor(mLinkViewMeForward.getContext().getColor(R.color.white));

                // For join-group links the clickable flag is handed to showJoinGroupLink and no
                // listener is set here. Plain URLs below get their listener here instead.
                LinkViewItemMe.showJoinGroupLink(mLinkViewMeForward.getBinding(), textMessage, mMessage, null, isClickable);
            } else {

                mLinkViewFriendForward.setVisibility(VISIBLE);
                mLinkViewFriendForward.getBinding().tvPlainLink.setTextColor(mLinkViewMeForward.getContext().getColor(R.color.color_text));
                mLinkViewFriendForward.getBinding().tvPlainLink.setLinkTextColor(mLinkViewMeForward.getContext().getColor(R.color.color_text));

                LinkViewItemFriend.showJoinGroupLink(mLinkViewFriendForward.getBinding(), textMessage, mMessage, null, isClickable);
            }
        } else if (Utils.isUrl(textMessage.getText())) {
            if (tag == 0) {

                mLinkViewMeForward.setVisibility(VISIBLE);
                mLinkViewMeForward.getBinding().tvPlainLink.setTextColor(mLinkViewMeForward.getContext().getColor(R.color.white));
                mLinkViewMeForward.getBinding().tvPlainLink.setLinkTextColor(mLinkViewMeForward.getContext().getColor(R.color.white));

                if (isClickable) {
                    // The listener sends the tap to click, which opens the URL with ACTION_VIEW.
                    mLinkViewMeForward.getBinding().getRoot().setOnClickListener(view ->
                            click(mMessage, mLinkViewMeForward.getBinding().getRoot().getContext()));
                }

                LinkViewItemMe.showNormalLink(mLinkViewMeForward.getBinding(), textMessage, mMessage, null);
            } else {

                mLinkViewFriendForward.setVisibility(VISIBLE);
                mLinkViewFriendForward.getBinding().tvPlainLink.setTextColor(mLinkViewMeForward.getContext().getColor(R.color.color_text));
                mLinkViewFriendForward.getBinding().tvPlainLink.setLinkTextColor(mLinkViewMeForward.getContext().getColor(R.color.color_text));

                if (isClickable) {
                    mLinkViewFriendForward.getBinding().getRoot().setOnClickListener(view ->
                            click(mMessage, mLinkViewMeForward.getBinding().getRoot().getContext()));
                }

                LinkViewItemFriend.showNormalLink(mLinkViewFriendForward.getBinding(), textMessage, mMessage, null);
            }
        } else {
            previewTextMessage(mMessage, mTextForward, mTag);
        }
    }

    /**
     * Does nothing for a null message. Otherwise it shows the text view and, when the message has
     * a non-empty mention list, lets ChatRowBinder highlight the mentions using the tag and list
     * position; without mentions it sets the raw text.
     */
    public static void previewTextMessage(Message msg, TextView textViewContent, int tag) {
        if (msg == null) {
            return;
        }
        textViewContent.setVisibility(VISIBLE);
        TextMessage data = (TextMessage) msg.getData();

        if (msg.getMentionedMember() != null && msg.getMentionedMember().size() != 0) {
            ChatRowBinder.highlightMentions(tag, msg.getTextMention(), textViewContent, msg.getMentionedMember(), msg.getListPosition());
        } else {
            Log.e(TAG, "showNewMsgText: " + data.getText() + " is Not mention");
            textViewContent.setText(data.getText());
        }
    }


    /**
     * Shows the file name and its formatted size. The size view is made visible only when
     * isForward is true. If the data or its type is null, only a failure string is shown. In both
     * cases the listener is attached when clickable and the layout is made visible.
     */
    public static void previewFileMessage
            (Message msg, LinearLayout layoutFile, int tag, boolean isClickable, boolean isForward) {

        if (tag == 0) {
            TextView tvFileName = layoutFile.findViewById(R.id.forward_preview_file_name);
            TextView tvFileType = layoutFile.findViewById(R.id.forward_preview_file_size);
            FileMessage data = (FileMessage) msg.getData();

            if (data != null && data.getType() != null) {
                // The format adds one trailing space after the name.
                tvFileName.setText(String.format("%s ", data.getName()));
                tvFileType.setText(StringUtils.formatFileSize(data.getSize(), false));
                if (isForward) {
                    tvFileType.setVisibility(VISIBLE);
                }
            } else {
                tvFileName.setText(layoutFile.getContext().getString(R.string.file_failed));
            }
        } else {
            TextView tvFileName = layoutFile.findViewById(R.id.forward_preview_file_name);
            TextView tvFileType = layoutFile.findViewById(R.id.forward_preview_file_size);
            FileMessage data = (FileMessage) msg.getData();

            if (data != null && data.getType() != null) {
                tvFileName.setText(String.format("%s ", data.getName()));
                tvFileType.setText(StringUtils.formatFileSize(data.getSize(), false));
                if (isForward) {
                    tvFileType.setVisibility(VISIBLE);
                }
                Log.e(TAG, "previewFileMessage: friend name = " + data.getName() + " size " + data.getSize());
            } else {
                tvFileName.setText(layoutFile.getContext().getString(R.string.file_failed));
            }
        }
        if (isClickable) {
            layoutFile.setOnClickListener(v -> click(msg, layoutFile.getContext()));
        }
        layoutFile.setVisibility(VISIBLE);
    }

    /**
     * A local photo is decoded through the Fresco pipeline from a file URI and resized to the
     * stored width and height. A remote photo loads only its thumbnail URI, not the full image.
     */
    public static void previewPhotoMessage(Message msg, WalaImageView image, boolean isClickable) {

        PhotoMessage photoMessage = (PhotoMessage) msg.getData();
        Log.e(TAG, "previewPhotoMessage: url " + photoMessage.getUrl());
        Log.e(TAG, "previewPhotoMessage: thumbnail " + photoMessage.getThumbnail());
        if (photoMessage.isLocal()) {
            final ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(new Uri.Builder().scheme("file").path(photoMessage.getLocalPath()).build());
            builder.setResizeOptions(new ResizeOptions(photoMessage.getWidth(), photoMessage.getHeight()));
            final ImageRequest request = builder.build();
            final com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder controller = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder();
            // Passing the current controller lets Fresco reuse it instead of building a fresh one
            // for every bind.
            controller.setOldController(image.getController());
            controller.setImageRequest(request);
            image.setController(controller.build());
        } else {
            image.setImageURI(photoMessage.getThumbnail());
        }
        if (isClickable) {
            image.setOnClickListener(view -> click(msg, image.getContext()));
        }
        image.setVisibility(VISIBLE);
    }

    /**
     * A local clip is read from its sdcard path and a remote one from its URL, both with the
     * stored duration. When isClickable is false, both tapping and playback are switched off.
     */
    public static void previewVoiceMessage(Message msg, VoicePlayerView viewVoiceMessage, boolean isClickable) {
        final VoiceMessage message = (VoiceMessage) msg.getData();
        if (message.isLocal()) {
            viewVoiceMessage.setDataSourceFromSdcard(message.getLocalPath(), message.getDuration(), message.isLocal());
        } else {
            viewVoiceMessage.setDataSource(message.getUrl(), message.getDuration());
        }
        if (!isClickable) {
            viewVoiceMessage.setClickable(false);
            viewVoiceMessage.setPlayable(false);
        }
        viewVoiceMessage.setVisibility(VISIBLE);
    }

    /**
     * The sticker URL is appended to the session's image base URL after a "/". Loading is skipped
     * when the URL is null or Glide rejects the context, yet the image view is still made visible.
     * No click listener is attached.
     */
    public static void previewStickerMessage(final Message message, final WalaImageView image) {
        StickerMessage data = (StickerMessage) message.getData();
        if (data.getUrl() != null) {
            if (Utils.isValidContextForGlide(image.getContext())) {
                ((RequestBuilder) com.bumptech.glide.Glide.with(image.getContext())
                        .load(SessionManager.getInstance().getSession().getImageBaseUrl() + "/" + data.getUrl()).fitCenter()).into(image);
            }
        }
        image.setVisibility(VISIBLE);
    }

    public static void previewContactMessage(Message msg, RelativeLayout layoutContact, boolean isClickable) {
        TextView tvName = layoutContact.findViewById(R.id.contact_name);
        TextView tvNum = layoutContact.findViewById(R.id.contact_phone);
        ContactMessage contactMessage = (ContactMessage) msg.getData();

        // Only the first contact is shown, so the list must hold at least one entry.
        BusinessContact contact = contactMessage.getContactList().get(0);
        tvName.setText(contact.getName());
        String tel = contact.getTel();
        // A single leading zero is dropped, otherwise the first two characters, and the rest is
        // prefixed. "0912" becomes " - (+84) 912"; a number without a leading zero that is
        // shorter than two characters shows only the prefix.
        tel = tel.startsWith("0") ? tel.substring(1) : tel.length() >= 2 ? tel.substring(2) : "";
        tel = String.format(" - (+84) %s", tel);
        tvNum.setText(tel);

        if (isClickable) {
            layoutContact.setOnClickListener(v -> click(msg, layoutContact.getContext()));
        }
        layoutContact.setVisibility(VISIBLE);
    }

    /**
     * Does nothing while ChatManager reports that it is not active. Text opens a browser only when
     * it is a URL. Photo, file and contact open their ChatManager viewers. Any other type, voice
     * and sticker included, is ignored.
     */
    public static void click(Message message, Context context) {
        Log.e(TAG,"click: type " + message.getType());
        if (!ChatManager.getInstance().active()) {
            return;
        }
        // switch on the ordinal of the message type
        switch (message.getType().ordinal()) {
            case 1: // text
                String text = ((TextMessage) message.getData()).getText();
                if (Utils.isUrl(text)) {
                    Log.e(TAG, "click: link " );
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(text));
                    context.startActivity(browserIntent);
                }
                break;
            case 2: // photo
                ChatManager.getInstance().viewPhotoMessage(context, message);
                break;
            case 17: // file
                try {
                    // An IOException from opening the file is printed and not passed on, so the
                    // tap then has no visible effect.
                    ChatManager.getInstance().viewFileBrowserMesssage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 7: // contact
                ChatManager.getInstance().viewContactMessage(message);
                break;
        }
    }

    /**
     * Hides all seven content widgets, so processShowForward can show exactly the ones for the
     * current type.
     */
    private void resetContentView() {
        mTextForward.setVisibility(GONE);
        mImgPhotoForward.setVisibility(GONE);
        mRlFileForward.setVisibility(GONE);
        mRlContactForward.setVisibility(GONE);
        mVoicePlayerViewForward.setVisibility(GONE);

        mLinkViewMeForward.setVisibility(GONE);
        mLinkViewFriendForward.setVisibility(GONE);
    }

    public TextView getTextForward() {
        return mTextForward;
    }

    public Message getMessage() {
        return mMessage;
    }

    /**
     * Changes only the message. Nothing is redrawn until processShowForward runs.
     */
    public void setMessage(Message message) {
        mMessage = message;
    }

    /**
     * Sets the message and the clickability together; processShowForward must still be called to
     * refresh the view.
     */
    public void setMessage(Message message, boolean isClickAble) {
        mMessage = message;
        mIsClickAble = isClickAble;
    }
}
