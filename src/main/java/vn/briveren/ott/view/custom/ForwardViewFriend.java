/*
 * Shows a preview of one chat message: a content area chosen by the ordinal of the message type,
 * plus a header with the sender name and time. The public static preview helpers each fill views
 * they are given, and the click helper opens a message by type. To use the view as a whole, call
 * setMessage first, then processShowForward. processShowForward clears the containers, inflates a
 * layout for the type, hands it to a helper and attaches long-press handlers. Those handlers
 * report mOriginalMsg to ChatRowBinder. mMessage, mOriginalMsg, mIsClickAble and mBinding are
 * shared across these calls, and processShowForward fails with a null mMessage.
 */
package vn.briveren.ott.view.custom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.IOException;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.component.ViewManager;
import vn.briveren.ott.databinding.AppChatItemForwardPreviewContactFriendBinding;
import vn.briveren.ott.databinding.AppChatItemFriendFileBinding;
import vn.briveren.ott.databinding.AppChatQuoteOldVoiceContentFriendBinding;
import vn.briveren.ott.databinding.ForwardViewFriendBinding;
import vn.briveren.ott.databinding.ForwardViewPhotoContentBinding;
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

import app.download.AvatarUtils;
import app.text.StringUtils;
/**
 * Every constructor ends in initView, so mBinding and mInflater are set before any other method
 * can run.
 */
public class ForwardViewFriend extends LinearLayout {

    /**
     * Used as the log tag in click.
     */
    public static final String TAG = ForwardViewFriend.class.getSimpleName();
    /**
     * Taken from this view's context in initView and reused by processShowForward to inflate each
     * type-specific layout.
     */
    public LayoutInflater mInflater;
    /**
     * The message being drawn. processShowForward may replace it with a sub message of a nested
     * message, so after that call it need not equal what setMessage received.
     */
    public Message mMessage;
    /**
     * Set only by the one-argument setMessage. Every long-press handler reports this message
     * rather than mMessage, so unwrapping a nested message does not change which message is chosen
     * for delete or long tap.
     */
    public Message mOriginalMsg;
    /**
     * Starts true and is changed only by the two-argument setMessage. It decides whether click
     * listeners are attached and whether voice playback stays enabled.
     */
    public boolean mIsClickAble = true;
    public ForwardViewFriendBinding mBinding;

    public ForwardViewFriend(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ForwardViewFriend(Context context) {
        super(context);
        initView();
    }

    public ForwardViewFriend(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ForwardViewFriend(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public ForwardViewFriendBinding getBinding() {
        return mBinding;
    }

    public void initView() {
        mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this layout makes the inflated views its children, so the binding's
        // containers and header views are already on screen.
        mBinding = ForwardViewFriendBinding.inflate(mInflater, this, true);
    }

    /**
     * A null message returns before the text view is touched. position is used only for mention
     * highlighting.
     */
    public static void previewTextMessage(final Message message, TextView textView, int position) {
        if (message == null) return;
        textView.setVisibility(View.VISIBLE);
        TextMessage txtMsg = (TextMessage) message.getData();
        if (Utils.isUrl(txtMsg.getText())) {
            // Only text that Utils.isUrl accepts gets a listener; tapping it goes through click,
            // which opens the link.
            textView.setOnClickListener(view -> click(message, textView.getContext()));
        }

        // With at least one mentioned member, the text comes from getTextMention with highlights;
        // an empty or null member list shows the plain text instead.
        if (message.getMentionedMember() != null &&
                message.getMentionedMember().size() != 0) {
            ChatRowBinder.highlightMentions(position, message.getTextMention(), textView, message.getMentionedMember(),
                    message.getListPosition());
        } else {
            textView.setText(txtMsg.getText());
        }
    }

    /**
     * Expects message data to be a PhotoMessage. The click listener is attached only when
     * clickable is true.
     */
    public static void previewPhotoMessage(final Message message, WalaImageView photoView, boolean clickable) {
        PhotoMessage photoMsg = (PhotoMessage) message.getData();
        if (photoMsg.isLocal()) {
            // A local photo is loaded from its path as a file URI through Fresco.
            Uri uri = new Uri.Builder().scheme("file")
                    .path(photoMsg.getLocalPath())
                    .build();
            ImageRequestBuilder builder = ImageRequestBuilder
                    .newBuilderWithSource(uri);
            // Decoding is resized to the width and height stored on the message.
            builder.setResizeOptions(new ResizeOptions(photoMsg.getWidth(), photoMsg.getHeight()));
            ImageRequest request = builder.build();
            PipelineDraweeControllerBuilder controller = Fresco
                    .newDraweeControllerBuilder();
            // Passing the old controller lets Fresco reuse it when the view is bound again.
            controller.setOldController(photoView.getController());
            controller.setImageRequest(request);
            photoView.setController(controller.build());
        } else {
            // A remote photo shows only its thumbnail URI, not the full image.
            photoView.setImageURI(photoMsg.getThumbnail());
        }
        if (clickable) {
            photoView.setOnClickListener(view -> click(message, photoView.getContext()));
        }
        photoView.setVisibility(View.VISIBLE);
    }

    /**
     * Opens a message by the ordinal of its type. Nothing happens while ChatManager is not active,
     * and ordinals other than 1, 2, 7 and 17 are ignored.
     */
    public static void click(Message message, Context context) {
        // Logged at error level on every click, whatever the type.
        AppLog.tagApp().e(TAG, "click: type " + message.getType());
        if (ChatManager.getInstance().active()) {
            // branches on the ordinal of the message type
            switch (message.getType().ordinal()) {
                case 1:
                    // Ordinal 1 is read as a TextMessage. Only text that Utils.isUrl accepts is
                    // opened, as an ACTION_VIEW intent on the parsed URI.
                    String msgContent = ((TextMessage) message.getData()).getText();
                    if (Utils.isUrl(msgContent)) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(msgContent)));
                    }
                    break;
                case 2:
                    // Ordinal 2 opens through ChatManager with the context; ordinal 7 below opens
                    // without one.
                    ChatManager.getInstance().viewPhotoMessage(context, message);
                    break;
                case 7:
                    ChatManager.getInstance().viewContactMessage(message);
                    break;
                case 17:
                    // For ordinal 17, an IOException is only printed, so the click ends silently.
                    try {
                        ChatManager.getInstance().viewFileBrowserMesssage(message);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Expects VoiceMessage data. A local voice is read from its path, and a remote one from its
     * URL, each with the stored duration.
     */
    public static void previewVoiceMessage(final Message message, VoicePlayerView voicePlayerView, boolean clickable) {
        VoiceMessage voiceMsg = (VoiceMessage) message.getData();
        if (voiceMsg.isLocal()) {
            voicePlayerView.setDataSourceFromSdcard(voiceMsg.getLocalPath(), voiceMsg.getDuration(), voiceMsg.isLocal());
        } else {
            voicePlayerView.setDataSource(voiceMsg.getUrl(), voiceMsg.getDuration());
        }
        // Only the false case changes state. A true value leaves whatever clickable and playable
        // settings the player already had.
        if (clickable == false) {
            voicePlayerView.setClickable(false);
            voicePlayerView.setPlayable(false);
        }
        voicePlayerView.setVisibility(View.VISIBLE);
    }

    /**
     * Expects StickerMessage data. A sticker with a null URL loads nothing, yet the view is still
     * made visible.
     */
    public static void previewStickerMessage(final Message message, WalaImageView mImgStickerMesage) {
        StickerMessage stickerMsg = (StickerMessage) message.getData();
        // nhung sticker trong o chat, lay tu link day
        if (stickerMsg.getUrl() != null) {
            if (Utils.isValidContextForGlide(mImgStickerMesage.getContext())) {
                // Glide runs only when Utils.isValidContextForGlide accepts the view's context.
                // The URL joins the session image base and the sticker path with "/"; for example
                // base "b" and path "s.png" give "b/s.png".
                Glide.with(mImgStickerMesage.getContext())
                        .load(SessionManager.getInstance().getSession().getImageBaseUrl() + "/" + stickerMsg.getUrl())
                        .centerCrop().into(mImgStickerMesage);
            }
        }
        mImgStickerMesage.setVisibility(VISIBLE);
    }

    /**
     * typeView 0 reads the me_ view IDs and any other value reads the friend_ IDs. Both branches
     * apply the same rules, so a change to one usually belongs in the other.
     */
    public static void previewFileMessage(final Message message, LinearLayout mRlFile, int typeView, boolean clickAble, boolean isMe) {
        if (typeView == 0) {
            TextView mTvFileName = mRlFile.findViewById(R.id.me_file_name);
            TextView mTvFileSize = mRlFile.findViewById(R.id.me_file_size);
            ImageView mTvFileNotExtension = mRlFile.findViewById(R.id.me_file_not_extension);
            TextView mTvFileExtension = mRlFile.findViewById(R.id.meFileExtension);

            FileMessage fileMsg = (FileMessage) message.getData();
            // A file counts as valid only when both the data and its type are non-null. The name
            // is shown with a trailing space, and the size is formatted by StringUtils.
            if (fileMsg != null && fileMsg.getType() != null) {
                mTvFileName.setText(String.format("%s ", fileMsg.getName()));
                mTvFileSize.setText(StringUtils.formatFileSize(fileMsg.getSize(), false));
                String extension = Utils.getExtension(fileMsg.getName());
                // A non-empty extension from Utils.getExtension shows the extension label and
                // hides the generic icon; an empty one does the reverse.
                if (!extension.isEmpty()) {
                    mTvFileExtension.setVisibility(VISIBLE);
                    mTvFileExtension.setText(extension);
                    mTvFileNotExtension.setVisibility(GONE);
                } else {
                    mTvFileExtension.setVisibility(GONE);
                    mTvFileNotExtension.setVisibility(VISIBLE);
                }
            } else {
                // On invalid data the name shows the file_failed string, and the size text is left
                // as it was.
                mTvFileName.setText(mRlFile.getContext().getString(R.string.file_failed));
                mTvFileExtension.setVisibility(GONE);
                mTvFileNotExtension.setVisibility(VISIBLE);
            }
        } else {
            ImageView mTvFileNotExtension = mRlFile.findViewById(R.id.friend_file_not_extension);
            TextView mTvFileName = mRlFile.findViewById(R.id.friend_file_name);
            TextView mTvFileSize = mRlFile.findViewById(R.id.friend_file_size);
            TextView mTvFileExtension = mRlFile.findViewById(R.id.friendFileExtension);

            FileMessage fileMsg = (FileMessage) message.getData();
            if (fileMsg != null && fileMsg.getType() != null) {
                mTvFileName.setText(String.format("%s ", fileMsg.getName()));
                mTvFileSize.setText(StringUtils.formatFileSize(fileMsg.getSize(), false));
                String extension = Utils.getExtension(fileMsg.getName());
                if (!extension.isEmpty()) {
                    mTvFileExtension.setVisibility(VISIBLE);
                    mTvFileExtension.setText(extension);
                    mTvFileNotExtension.setVisibility(GONE);
                } else {
                    mTvFileExtension.setVisibility(GONE);
                    mTvFileNotExtension.setVisibility(VISIBLE);
                }
            } else {
                mTvFileName.setText(mRlFile.getContext().getString(R.string.file_failed));
                mTvFileExtension.setVisibility(GONE);
                mTvFileNotExtension.setVisibility(VISIBLE);
            }
        }
        // The whole file row opens the file through click, and only when clickAble is true.
        if (clickAble) {
            mRlFile.setOnClickListener(view -> click(message, mRlFile.getContext()));
        }
        mRlFile.setVisibility(VISIBLE);
    }

    /**
     * Expects ContactMessage data and uses only the first entry of its contact list, so an empty
     * list throws. tel must be non-null for the phone formatting below.
     */
    public static void previewContactMessage(final Message message, RelativeLayout mRlContactPreview, boolean clickable) {
        TextView mTvContactName = mRlContactPreview.findViewById(R.id.contact_name);
        TextView mTvContactPhone = mRlContactPreview.findViewById(R.id.contact_phone);
        WalaImageView mImgContactAvatar = mRlContactPreview.findViewById(R.id.contact_avatar);

        ContactMessage contactMsg = (ContactMessage) message.getData();
        BusinessContact businessContact = contactMsg.getContactList().get(0);
        mTvContactName.setText(businessContact.getName());
        // A single leading zero is dropped, otherwise the first two characters, and "(+84) " is
        // put in front. For example, "84912345678" and "0912345678" are shown as
        // "(+84) 912345678". A number shorter than two characters shows only the prefix.
        String tel = businessContact.getTel();
        mTvContactPhone.setText(String.format("(+84) %s", tel.startsWith("0") ? tel.substring(1) : tel.length() >= 2 ? tel.substring(2) : ""));

        // Chia se contact do user account ko co avatar
        if (TextUtils.isEmpty(businessContact.getAvatar())) {
            // User account ko co avatar
            if (!TextUtils.isEmpty(businessContact.getName())) {
                mImgContactAvatar.setImageDrawable(AvatarUtils.createInitialsAvatar(businessContact.getName()));
            } else if (!TextUtils.isEmpty(businessContact.getTel())) {
                // Reached only when the name is empty. With both name and tel empty, the avatar
                // view keeps whatever image it already had.
                mImgContactAvatar.setImageDrawable(AvatarUtils.createSimpleAvatar(businessContact.getTel()));
            }
        } else {
            // User account co avatar
            mImgContactAvatar.setImageURI(SessionManager.getInstance().getSession().getImageBaseUrl()
                    + "/" + businessContact.getAvatar() + "_thumb.png");
        }
        if (clickable) {
            // The contact card opens through click only when clickable is true.
            mRlContactPreview.setOnClickListener(view -> click(message, mRlContactPreview.getContext()));
        }
        mRlContactPreview.setVisibility(View.VISIBLE);
    }

    public Message getMessage() {
        return mMessage;
    }

    /**
     * Sets both the shown and the reported message, so long-press handlers refer to this message.
     */
    public void setMessage(Message message) {
        this.mMessage = message;
        mOriginalMsg = mMessage;
    }

    /**
     * Changes the shown message and the clickable flag but leaves mOriginalMsg as it was. It is
     * still null if the one-argument form was never called.
     */
    public void setMessage(Message message, boolean isClickAble) {
        this.mMessage = message;
        this.mIsClickAble = isClickAble;
    }

    /**
     * Clearing both containers and hiding the text and media title lets processShowForward run
     * again without stacking old children or stale labels.
     */
    private void resetContentView() {
        mBinding.rlPhotoContent.removeAllViews();
        mBinding.rlNormalContent.removeAllViews();

        mBinding.forwardPreviewTvTextMessage.setVisibility(View.GONE);
        mBinding.forwardPreviewMediaTitle.setVisibility(View.GONE);
    }

    /**
     * Passed to previewFileMessage as typeView, where any non-zero value selects the friend_ view
     * IDs, and to processShowText as the mention position.
     */
    private final int FILE_OTHER_USER = 1;

    public final int mTag = FILE_OTHER_USER;

    /**
     * Branches on msgObject's text but draws content from mMessage. When called from
     * processShowForward, both come from the same message.
     */
    private void processShowText(final TextMessage msgObject, final int position, final boolean isClickAble) {
        // The join-group test runs first, so text that also passes Utils.isUrl still gets the
        // join-group card.
        if (Utils.isUrlJoinGroup(msgObject.getText())) {
            LinkViewItemFriend linkViewItem = new LinkViewItemFriend(getContext());
            linkViewItem.setVisibility(VISIBLE);
            LinkViewItemFriend.showJoinGroupLink(linkViewItem.getBinding(), msgObject, mMessage, null, isClickAble);
            mBinding.rlNormalContent.addView(linkViewItem);
            linkViewItem.getBinding().icJoinGroupLink.getRoot().setOnLongClickListener(v -> {
                boolean isDeleteMulti = ChatManager.getInstance().isDeleteMulti();
                // chooseDelete gets the view two levels up. longTapMessage gets an ancestor a
                // fixed number of levels higher, and that depth must match how deeply this card is
                // nested in the chat row, or the cast or target changes.
                ViewParent viewParent = v.getParent().getParent();
                if (isDeleteMulti) {
                    ChatRowBinder.chooseDelete((ViewGroup) viewParent, mOriginalMsg);
                } else {
                    ChatRowBinder.longTapMessage((ViewGroup) viewParent.getParent()
                            .getParent().getParent().getParent().getParent().getParent().getParent().getParent().getParent(), mOriginalMsg);
                }
                return true;
            });
        } else if (Utils.isUrl(msgObject.getText())) {
            LinkViewItemFriend linkViewItem = new LinkViewItemFriend(getContext());
            linkViewItem.setVisibility(VISIBLE);

            // A plain link is limited to two lines.
            linkViewItem.getBinding().tvPlainLink.setMaxLines(2);
            if (isClickAble) {
                // Tapping a plain link goes through click, which opens it when Utils.isUrl accepts
                // the text.
                linkViewItem.getBinding().getRoot().setOnClickListener(view -> click(mMessage, linkViewItem.getBinding().getRoot().getContext()));
            }

            LinkViewItemFriend.showNormalLink(linkViewItem.getBinding(), msgObject, mMessage, null);

            mBinding.rlNormalContent.addView(linkViewItem);
            linkViewItem.getBinding().getRoot().setOnLongClickListener(v -> {
                boolean isDeleteMulti = ChatManager.getInstance().isDeleteMulti();
                ViewParent viewParent = v.getParent().getParent();
                if (isDeleteMulti) {
                    ChatRowBinder.chooseDelete((ViewGroup) viewParent, mOriginalMsg);
                } else {
                    ChatRowBinder.longTapMessage((ViewGroup) viewParent.getParent()
                            .getParent().getParent().getParent().getParent().getParent().getParent().getParent().getParent()
                            .getParent(), mOriginalMsg);
                }
                return true;
            });
        } else {
            // Plain text goes into the shared text view that resetContentView had hidden;
            // previewTextMessage makes it visible again.
            previewTextMessage(mMessage, mBinding.forwardPreviewTvTextMessage, position);

            mBinding.forwardPreviewTvTextMessage.setOnLongClickListener(v -> {
                boolean isDeleteMulti = ChatManager.getInstance().isDeleteMulti();
                if (isDeleteMulti) {
                    // For a plain text view, both the chooseDelete target and the longTapMessage
                    // depth are counted from the text view itself, so they differ from the card
                    // branches.
                    ChatRowBinder.chooseDelete((ViewGroup) v.getParent().getParent(),
                            mOriginalMsg);
                } else {
                    ChatRowBinder.longTapMessage((ViewGroup) v.getParent()
                            .getParent().getParent().getParent().getParent().getParent().getParent().getParent().getParent()
                            .getParent().getParent().getParent(), mOriginalMsg);
                }
                v.setTag(1);
                return true;
            });
        }
    }

    /**
     * Each call starts from an empty content area and ends by setting the header from the current
     * mMessage. A type with no matching branch shows only the header.
     */
    public void processShowForward() {
        resetContentView();

        // ordinal of the message type
        int tag = mMessage.getType().ordinal();

        if (tag == 1) {
            // Ordinal 1 is drawn as text.
            processShowText((TextMessage) mMessage.getData(), FILE_OTHER_USER, mIsClickAble);
        } else if (tag == 2) {
            // Inflated without a parent and then added to the photo container, which is separate
            // from the normal content container.
            ForwardViewPhotoContentBinding photoBinding = ForwardViewPhotoContentBinding.inflate(mInflater);
            mBinding.rlPhotoContent.addView(photoBinding.getRoot());
            previewPhotoMessage(mMessage, photoBinding.imgPhotoMessage, mIsClickAble);

            photoBinding.imgPhotoMessage.setOnLongClickListener(v -> {
                boolean isDeleteMulti = ChatManager.getInstance().isDeleteMulti();
                ViewParent viewParent = v.getParent().getParent();
                if (isDeleteMulti) {
                    ChatRowBinder.chooseDelete((ViewGroup) viewParent, mOriginalMsg);
                } else {
                    ChatRowBinder.longTapMessage((ViewGroup) viewParent.getParent()
                            .getParent().getParent().getParent().getParent().getParent().getParent().getParent().getParent()
                            .getParent().getParent(), mOriginalMsg);
                }
                return true;
            });
            // Photos also show the forward_photo title, in the text view's typeface made bold.
            mBinding.forwardPreviewMediaTitle.setVisibility(View.VISIBLE);
            mBinding.forwardPreviewMediaTitle.setText(getResources().getString(R.string.forward_photo));
            mBinding.forwardPreviewMediaTitle.setTypeface(mBinding.forwardPreviewTvTextMessage.getTypeface(), Typeface.BOLD);
        } else if (tag == 21 || tag == 23) {
            // nested message: show its second sub message
            NestedMessage nestedDataMessage = (NestedMessage) mMessage.getData();
            // Ordinals 21 and 23 need at least two sub messages, or get(1) throws. mMessage is
            // replaced, so the recursive call draws the sub message and may unwrap again if it is
            // nested too.
            mMessage = nestedDataMessage.getSubMessage().get(1);
            processShowForward();
            // Returning here stops the outer call from setting the header a second time; the
            // recursive call already set it from the sub message.
            return;
        } else if (tag == 17) {
            AppChatItemFriendFileBinding l = AppChatItemFriendFileBinding.inflate(mInflater);
            mBinding.rlNormalContent.addView(l.getRoot());

            // The root must be a LinearLayout for this cast. FILE_OTHER_USER selects the friend_
            // view IDs.
            previewFileMessage(mMessage, (LinearLayout) l.getRoot(), FILE_OTHER_USER, mIsClickAble, true);

            l.getRoot().setOnLongClickListener(v -> {
                boolean isDeleteMulti = ChatManager.getInstance().isDeleteMulti();
                ViewParent viewParent = v.getParent().getParent();
                if (isDeleteMulti) {
                    ChatRowBinder.chooseDelete((ViewGroup) viewParent, mOriginalMsg);
                } else {
                    ChatRowBinder.longTapMessage((ViewGroup) viewParent.getParent()
                            .getParent().getParent().getParent().getParent().getParent().getParent().getParent().getParent(), mOriginalMsg);
                }
                return true;
            });
        } else if (tag == 3) {
            // Voice content gets no long-press handler and no media title. Its playback is
            // disabled when mIsClickAble is false.
            AppChatQuoteOldVoiceContentFriendBinding l = AppChatQuoteOldVoiceContentFriendBinding.inflate(mInflater);
            mBinding.rlNormalContent.addView(l.getRoot());
            previewVoiceMessage(mMessage, l.quoteVoicePlayerView, mIsClickAble);
        } else if (tag == 6) {
            // Stickers reuse the photo layout but get no click or long-press handler, only the
            // forward_sticker title.
            ForwardViewPhotoContentBinding photoBinding = ForwardViewPhotoContentBinding.inflate(mInflater);
            mBinding.rlPhotoContent.addView(photoBinding.getRoot());

            previewStickerMessage(mMessage, photoBinding.imgPhotoMessage);

            mBinding.forwardPreviewMediaTitle.setVisibility(View.VISIBLE);
            mBinding.forwardPreviewMediaTitle.setText(getResources().getString(R.string.forward_sticker));
            mBinding.forwardPreviewMediaTitle.setTypeface(mBinding.forwardPreviewTvTextMessage.getTypeface(), Typeface.BOLD);
        } else if (tag == 7) {
            // The contact layout root must be a RelativeLayout for the cast below.
            AppChatItemForwardPreviewContactFriendBinding l = AppChatItemForwardPreviewContactFriendBinding.inflate(mInflater);
            mBinding.rlNormalContent.addView(l.getRoot());

            previewContactMessage(mMessage, (RelativeLayout) l.getRoot(), mIsClickAble);
            l.getRoot().setOnLongClickListener(v -> {
                boolean isDeleteMulti = ChatManager.getInstance().isDeleteMulti();
                ViewParent viewParent = v.getParent().getParent();
                if (isDeleteMulti) {
                    ChatRowBinder.chooseDelete((ViewGroup) viewParent, mOriginalMsg);
                } else {
                    ChatRowBinder.longTapMessage((ViewGroup) viewParent.getParent()
                            .getParent().getParent().getParent().getParent().getParent().getParent().getParent().getParent(), mOriginalMsg);
                }
                return true;
            });
        }
        // The sender and its name must be non-null. A name longer than 20 characters keeps its
        // first 20 and gains "..."; for example a 25-character name becomes 23 characters.
        String mName = mMessage.getSender().getName();
        if (mName.length() > 20) {
            mName = mName.substring(0, 20) + "...";
        }
        mBinding.forwardPreviewTitle.setText(String.format(" %s", mName));
        // Both time parts come from the same timestamp, giving ", <relative time> - <date>" after
        // the name.
        mBinding.tvTimeInfo.setText(String.format(", %s - %s", Utils.timeForQuoteInfo(ViewManager.getInstance().getContext(),
                mMessage.getTime()), Utils.convertTimestampToDateQuote(mMessage.getTime())));

        // The children changed, so the view is redrawn and laid out again.
        invalidate();
        requestLayout();
    }
}
