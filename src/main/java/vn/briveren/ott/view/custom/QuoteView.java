/*
 * Renders a quoted reply inside a chat row. The outer message carries a NestedMessage whose
 * sub-message at index 0 is the quoted (old) message and whose sub-message at index 1 is the reply
 * (new) message. Construction inflates one of two layouts, chosen by the view's integer tag, and
 * caches its child views. Callers then call setMessage before processShowQuote, which hides every
 * preview, fills the one matching the old message's type, sets the reply text and writes a sender
 * and time line. The static helpers fill single preview widgets and link cards, using a JSON cache
 * in AppPrefManager keyed by message id, and tapping the quoted part posts a jump event while the
 * chat is active.
 */
package vn.briveren.ott.view.custom;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

import java.util.Objects;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import app.core.service.EventService;
import app.download.AvatarUtils;

import vn.briveren.ott.R;
import vn.briveren.ott.component.AppPrefManager;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.component.ViewManager;
import vn.briveren.ott.model.MyRichPreview;
import vn.briveren.ott.model.message.BusinessContact;
import vn.briveren.ott.model.message.ContactMessage;
import vn.briveren.ott.model.message.FileMessage;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.NestedMessage;
import vn.briveren.ott.model.message.PhotoMessage;
import vn.briveren.ott.model.message.StickerMessage;
import vn.briveren.ott.model.message.TextMessage;
import vn.briveren.ott.model.message.VoiceMessage;
import vn.briveren.ott.pubsub.event.JumpMessageEvent;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.widget.LinkUtils;
import vn.briveren.ott.utils.widget.WalaImageView;
import vn.briveren.ott.utils.widget.emoticon.EmoticonTextView;
import vn.briveren.ott.utils.widget.voice.VoicePlayerView;
import vn.briveren.ott.view.adapter.ChatRowBinder;

import io.github.ponnamkarthik.richlinkpreview.MetaData;


/**
 * The message fields stay null until setMessage runs, and processShowQuote checks for that before
 * drawing anything. The view fields are filled once, by bindView during construction.
 */
public class QuoteView extends LinearLayout {

    /**
     * Shared by the instance methods and the static helpers for log output.
     */
    public static final String TAG = QuoteView.class.getSimpleName();
    /**
     * The outer quoting message. Its sender and isMine() decide the link card side and the sender
     * used for mention highlighting.
     */
    public Message mMessage;
    public Message mNewMessage;
    /**
     * Starts as sub-message 0 of the NestedMessage. When the quoted message is itself a forward,
     * showOldMessage replaces it with the inner message.
     */
    public Message mOldMessage;
    public NestedMessage mQuoteMessage;

    public LinearLayout mLlQuoteOldContainer;
    public ImageView mImgQuoteIcon;
    public LinearLayout mLlQuoteOldContent;
    public TextView mTextQuoteInfo;
    public EmoticonTextView mTextNewMessage;

    public View mViewDivider;
    // old message
    public TextView mTextOldMessage;
    public WalaImageView mImgPhotoMessage;
    public LinearLayout mRlFileMessage;
    public VoicePlayerView mVoicePlayerView;
    public RelativeLayout mRlContactMessage;
    public LinkViewItemMe mLinkViewMe;
    public LinkViewItemFriend mLinkViewFriend;

    /**
     * Parsed from the view tag: 0 selects the own-side layout and the "me_" file ids, and any
     * other value selects the friend-side ones.
     */
    public int mTag;
    public int mRootId;
    /**
     * Because inflate is given this view as root and attaches to it, the returned root is this
     * QuoteView itself.
     */
    public View mRoot;

    public QuoteView(Context context) {
        super(context);
        initView();
    }

    /**
     * Every constructor goes through initView, which parses the tag. The View constructor fills
     * the tag from an android:tag attribute in attrs, so that attribute must be an integer string.
     */
    public QuoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public QuoteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public QuoteView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public Message getMessage() {
        return mMessage;
    }

    /**
     * Casts the data to NestedMessage and expects at least two sub-messages. Nothing is redrawn
     * here, so processShowQuote must be called afterwards.
     */
    public void setMessage(Message quoteMsg) {
        mMessage = quoteMsg;
        mQuoteMessage = (NestedMessage) mMessage.getData();

        mNewMessage = mQuoteMessage.getSubMessage().get(1);
        mOldMessage = mQuoteMessage.getSubMessage().get(0);
    }

    public Message getNewMessage() {
        return mNewMessage;
    }

    public LinearLayout getQuoteOldContainer() {
        return mLlQuoteOldContainer;
    }

    /**
     * Inflation has to finish before bindView runs, because bindView looks every child up under
     * mRoot.
     */
    public void initView() {
        mTag = Integer.parseInt(getTag().toString());
        mRootId = mTag == 0 ? R.layout.app_chat_item_quote : R.layout.app_chat_item_quote_friend;
        mRoot = LinearLayout.inflate(getContext(), mRootId, this);

        bindView();
    }

    /**
     * Both quote layouts must define every id looked up here. Later steps call methods on these
     * fields without null checks.
     */
    public void bindView() {
        mLlQuoteOldContainer = mRoot.findViewById(R.id.quote_old_container);

        mImgQuoteIcon = mRoot.findViewById(R.id.quote_icon);
        mLlQuoteOldContent = mRoot.findViewById(R.id.quote_old_content);
        mTextQuoteInfo = mRoot.findViewById(R.id.tv_quote_info);
        mTextNewMessage = mRoot.findViewById(R.id.quote_new_message);

        mViewDivider = mRoot.findViewById(R.id.viewDivider);

        // old message
        mTextOldMessage = mRoot.findViewById(R.id.quote_message);
        mImgPhotoMessage = mRoot.findViewById(R.id.quote_img_photo_message);
        mRlFileMessage = mRoot.findViewById(R.id.quote_ic_ll_file_message);
        mRlContactMessage = mRoot.findViewById(R.id.quote_ic_rl_contact_message);
        mVoicePlayerView = mRoot.findViewById(R.id.quote_voice_player_view);

        // Both link card variants are looked up, and showOldMessage shows at most one of them
        // depending on the outer message's side.
        mLinkViewMe = mRoot.findViewById(R.id.linkViewMe);
        mLinkViewFriend = mRoot.findViewById(R.id.linkViewFriend);
    }

    /**
     * Resetting comes first, so a preview from an earlier binding does not stay visible when this
     * view is rebound, even on the early return below.
     */
    public void processShowQuote() {
        resetContentView();

        // An early return leaves every old-message preview hidden and keeps the existing reply
        // text and quote info.
        if (mMessage == null || mQuoteMessage == null || mOldMessage == null || mNewMessage == null)
            return;

        Log.e(TAG, "processShowQuote: type " + mOldMessage.getType().name());
        showOldMessage();

        // text message
        if (mNewMessage.getType().ordinal() == 1) {
            showNewMsgText();
        }

        String senderOldMessageName = mQuoteMessage.getSenderOldMessage();
        // With no sender name, the quote info line keeps its previous text and no relayout is
        // requested.
        if (senderOldMessageName == null)
            return;

        // A 25-character name becomes its first 20 characters plus "...", which is 23 characters.
        // Names of 20 characters or fewer are kept as they are.
        if (senderOldMessageName.length() > 20) {
            senderOldMessageName = senderOldMessageName.substring(0, 20) + "...";
        }

        // Both time parts come from the same old-message timestamp: a relative form from
        // timeForQuoteInfo, then a date from convertTimestampToDateQuote.
        String quoteInfo = String.format("%s, %s - %s", senderOldMessageName,
                Utils.timeForQuoteInfo(ViewManager.getInstance().getContext(), mQuoteMessage.getTimeOldMessage()),
                Utils.convertTimestampToDateQuote(mQuoteMessage.getTimeOldMessage()));

        mTextQuoteInfo.setText(quoteInfo);

        // The visibility changes above can change this view's size, so a new layout pass is
        // requested.
        requestLayout();
        invalidate();
    }

    /**
     * Clears only the old-message area and its click listener. The reply text and the quote info
     * are overwritten later in processShowQuote.
     */
    private void resetContentView() {
        mTextOldMessage.setVisibility(GONE);
        mImgPhotoMessage.setVisibility(GONE);
        mRlFileMessage.setVisibility(GONE);
        mRlContactMessage.setVisibility(GONE);
        mVoicePlayerView.setVisibility(GONE);

        mLinkViewMe.setVisibility(GONE);
        mLinkViewFriend.setVisibility(GONE);
        mLlQuoteOldContainer.setOnClickListener(null);
    }

    /**
     * A deleted message that ChatRowBinder hides gets only the placeholder text. It gets no click
     * listener, because resetContentView already removed it.
     */
    private void showOldMessage() {
        if (mOldMessage.getState() == Message.State.DELETED && ChatRowBinder.isHideMessage(mOldMessage)) {
            mTextOldMessage.setText(getContext().getString(R.string.oldmessage_deleted));
            mTextOldMessage.setVisibility(VISIBLE);
            return;
        }

        // The lambda reads the mOldMessage field when the tap happens, not now. After a forward is
        // unwrapped, it therefore jumps with the inner message, which carries the forward's id.
        mLlQuoteOldContainer.setOnClickListener(view -> click(mOldMessage));

        // The old message type decides which preview is shown. Ordinals without a case show no
        // preview, but the container stays clickable.
        switch (mOldMessage.getType().ordinal()) {
            case 1: {// text
                TextMessage textMessage = (TextMessage) mOldMessage.getData();
                // The join-group check runs before the generic URL check, so a text matching both
                // gets the join-group card.
                if (Utils.isUrlJoinGroup(textMessage.getText())) {
                    /*** Show message url join group */
                    if (mMessage.isMine()) {
                        mLinkViewMe.setVisibility(View.VISIBLE);
                        mLinkViewFriend.setVisibility(View.GONE);
                        LinkViewItemMe.showJoinGroupLink(mLinkViewMe.getBinding(), textMessage, mOldMessage, null, false);

                        // These listeners are set after showJoinGroupLink, so they replace any it
                        // set. Taps on the URL and on the metadata area then jump to the quoted
                        // message.
                        mLinkViewMe.getBinding().icJoinGroupLink.joinGroupLinkTvUrl.setOnClickListener(view -> click(mOldMessage));
                        mLinkViewMe.getBinding().icJoinGroupLink.joinGroupLinkRlMetaData.setOnClickListener(view -> click(mOldMessage));
                    } else {
                        mLinkViewFriend.setVisibility(View.VISIBLE);
                        mLinkViewMe.setVisibility(View.GONE);
                        LinkViewItemFriend.showJoinGroupLink(mLinkViewFriend.getBinding(), textMessage, mOldMessage, null, false);

                        mLinkViewFriend.getBinding().icJoinGroupLink.joinGroupLinkTvUrl.setOnClickListener(view -> click(mOldMessage));
                        mLinkViewFriend.getBinding().icJoinGroupLink.joinGroupLinkRlMetaData.setOnClickListener(view -> click(mOldMessage));
                    }
                } else if (Utils.isUrl(textMessage.getText())) {
                    /*** Show message include url */
                    if (mMessage.isMine()) {
                        mLinkViewMe.setVisibility(View.VISIBLE);
                        mLinkViewFriend.setVisibility(View.GONE);
                        LinkViewItemMe.showNormalLink(mLinkViewMe.getBinding(), textMessage, mOldMessage, null);
                    } else {
                        mLinkViewFriend.setVisibility(View.VISIBLE);
                        mLinkViewMe.setVisibility(View.GONE);
                        LinkViewItemFriend.showNormalLink(mLinkViewFriend.getBinding(), textMessage, mOldMessage, null);
                    }
                } else {
                    // Used when the text is neither a join-group link nor a URL.
                    showOldMsgText();
                }
            }
            break;

            case 2: {// photo
                previewPhotoMessage(mOldMessage, mImgPhotoMessage);
            }
            break;

            case 17: {// file
                // mTag picks between the "me_" and "friend_" view ids inside the file layout.
                previewFileMessage(mOldMessage, mRlFileMessage, mTag);
            }
            break;

            case 7: {// contact
                previewContactMessage(mOldMessage, mRlContactMessage);
            }
            break;

            case 3: {// voice
                previewVoiceMessage(mOldMessage, mVoicePlayerView);
            }
            break;

            case 6: {// sticker
                previewStickerMessage(mOldMessage, mImgPhotoMessage);
            }
            break;

            case 23: {// forward
                // A forward wraps another message in a NestedMessage. The displayed content is its
                // sub-message at index 1.
                NestedMessage msgQuote;
                try {
                    msgQuote = (NestedMessage) mOldMessage.getData();
                } catch (Exception ex) {
                    Log.e(TAG, "bindView: " + ex.getLocalizedMessage());
                    // If the cast fails, only the container click listener has been set, so the
                    // quote area stays empty but can still be tapped.
                    return;
                }

                Message forwardMessage = msgQuote.getSubMessage().get(1);
                // click() jumps by getId(), so copying the outer id makes the jump target the
                // message stored in the chat rather than the inner copy.
                forwardMessage.setId(mOldMessage.getId()); // set lại id đúng của message
                mOldMessage = forwardMessage;
                // Recursing draws the inner message's own type. Each level sets the container
                // listener again, and nested forwards unwrap one level per call.
                showOldMessage();
            }
            break;
        }
    }

    /**
     * Mention-formatted text is used only when the message has a non-empty mentioned-member list.
     * Otherwise the raw text is shown.
     */
    private void showOldMsgText() {
        if (mOldMessage == null)
            return;

        mTextOldMessage.setVisibility(VISIBLE);
        TextMessage textMessage = (TextMessage) mOldMessage.getData();

        if (mOldMessage.getMentionedMember() != null && mOldMessage.getMentionedMember().size() != 0) {
            mTextOldMessage.setText(mOldMessage.getTextMention());
        } else {
            mTextOldMessage.setText(textMessage.getText());
        }
    }

    /**
     * The reply text is always cast to TextMessage; processShowQuote calls this only for ordinal
     * 1.
     */
    private void showNewMsgText() {
        if (mNewMessage == null)
            return;

        TextMessage textMessage = (TextMessage) mNewMessage.getData();

        if (mNewMessage.getMentionedMember() != null && mNewMessage.getMentionedMember().size() != 0) {
            String senderId = mMessage.getSender().getId();
            // The two senders are compared by id, so both messages need a sender.
            boolean isMine = mNewMessage.getSender().getId().equals(senderId);
            if (!isMine) {
                // This changes the shared reply Message object itself before mention highlighting,
                // so the outer message's sender applies to it from now on.
                mNewMessage.setSender(mMessage.getSender());
            }

            ChatRowBinder.highlightMentions(mNewMessage, mNewMessage.getTextMention(), mTextNewMessage, mNewMessage.getMentionedMember(), mNewMessage.getListPosition());
        } else {
            Log.e(TAG, "showNewMsgText: " + textMessage.getText() + " is Not mention");

            mTextNewMessage.setText(textMessage.getText());
        }
    }

    // Old message
    public static void previewPhotoMessage(Message message, WalaImageView imageView) {
        // A local photo is loaded by Fresco from a file URI, resized to the stored width and
        // height, and reuses the previous controller. A remote photo loads only its thumbnail URL.
        PhotoMessage data = (PhotoMessage) message.getData();
        Log.e(TAG, "previewPhotoMessage: url " + data.getUrl());
        Log.e(TAG, "previewPhotoMessage: thumbnail " + data.getThumbnail());

        if (data.isLocal()) {
            Uri uri = new Uri.Builder().scheme("file").path(data.getLocalPath()).build();
            ImageRequest build = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setResizeOptions(new ResizeOptions(data.getWidth(), data.getHeight()))
                    .build();
            imageView.setController(Fresco.newDraweeControllerBuilder()
                    .setOldController(imageView.getController())
                    .setImageRequest(build)
                    .build());
        } else {
            imageView.setImageURI(data.getThumbnail());
        }

        imageView.setVisibility(VISIBLE);
    }

    /**
     * The sticker path is joined to the session's image base URL with "/". Glide is skipped when
     * the context is not usable for it, but the view is made visible in either case.
     */
    public static void previewStickerMessage(Message message, WalaImageView imageView) {
        StickerMessage data = (StickerMessage) message.getData();
        if (data.getUrl() != null && Utils.isValidContextForGlide(imageView.getContext())) {
            com.bumptech.glide.Glide.with(imageView.getContext())
                    .load(SessionManager.getInstance().getSession().getImageBaseUrl() + "/" + data.getUrl())
                    .fitCenter()
                    .into(imageView);
        }

        imageView.setVisibility(VISIBLE);
    }

    /**
     * tag 0 selects the "me_" ids and any other value the "friend_" ids. Apart from that, the two
     * branches fill the same widgets the same way.
     */
    public static void previewFileMessage(Message message, LinearLayout layoutFileMessage, int tag) {
        if (tag == 0) {
            TextView tvFileName = layoutFileMessage.findViewById(R.id.me_file_name);
            TextView tvFileSize = layoutFileMessage.findViewById(R.id.me_file_size);
            ImageView mImgNotExtension = layoutFileMessage.findViewById(R.id.me_file_not_extension);
            TextView tvFileExtension = layoutFileMessage.findViewById(R.id.meFileExtension);

            FileMessage data = (FileMessage) message.getData();
            // When the data or its type is null, the name shows the file_failed string with the
            // no-extension icon, and the size text is left untouched.
            if (data != null && data.getType() != null) {
                // The "%s " format adds a trailing space after the file name.
                tvFileName.setText(String.format("%s ", data.getName()));

                tvFileSize.setText(app.text.StringUtils.formatFileSize(data.getSize(), false));

                String fileExtension = Utils.getExtension(data.getName());
                // When the name yields an extension, the extension is shown as a label. An empty
                // extension switches to the generic icon instead.
                if (!fileExtension.isEmpty()) {
                    tvFileExtension.setVisibility(VISIBLE);
                    tvFileExtension.setText(fileExtension);
                    mImgNotExtension.setVisibility(GONE);
                } else {
                    tvFileExtension.setVisibility(GONE);
                    mImgNotExtension.setVisibility(VISIBLE);
                }
            } else {
                tvFileName.setText(layoutFileMessage.getContext().getString(R.string.file_failed));
                tvFileExtension.setVisibility(GONE);
                mImgNotExtension.setVisibility(VISIBLE);
            }
        } else {
            ImageView mImgNotExtension = layoutFileMessage.findViewById(R.id.friend_file_not_extension);
            TextView tvFileName = layoutFileMessage.findViewById(R.id.friend_file_name);
            TextView tvFileSize = layoutFileMessage.findViewById(R.id.friend_file_size);
            TextView tvFileExtension = layoutFileMessage.findViewById(R.id.friendFileExtension);

            FileMessage data = (FileMessage) message.getData();
            if (data != null && data.getType() != null) {
                tvFileName.setText(String.format("%s ", data.getName()));
                tvFileSize.setText(app.text.StringUtils.formatFileSize(data.getSize(), false));

                String fileExtension = Utils.getExtension(data.getName());

                if (!fileExtension.isEmpty()) {
                    tvFileExtension.setVisibility(VISIBLE);
                    tvFileExtension.setText(fileExtension);
                    mImgNotExtension.setVisibility(GONE);
                } else {
                    tvFileExtension.setVisibility(GONE);
                    mImgNotExtension.setVisibility(VISIBLE);
                }
            } else {
                tvFileName.setText(layoutFileMessage.getContext().getString(R.string.file_failed));
                tvFileExtension.setVisibility(GONE);
                mImgNotExtension.setVisibility(VISIBLE);
            }
        }

        layoutFileMessage.setVisibility(VISIBLE);
    }

    /**
     * Only the first contact in the list is shown, so the list must not be empty.
     */
    public static void previewContactMessage(Message message, RelativeLayout rlMsg) {
        WalaImageView imgCallerAvatar = rlMsg.findViewById(R.id.contact_avatar);
        TextView tvContactName = rlMsg.findViewById(R.id.contact_name);

        ContactMessage data = (ContactMessage) message.getData();
        BusinessContact businessContact = data.getContactList().get(0);

        // The avatar is chosen in this order: a stored avatar, then initials from the name, then a
        // simple avatar from the phone number. If all three are empty, the avatar and name are
        // left as they were.
        if (TextUtils.isEmpty(businessContact.getAvatar())) {
            if (TextUtils.isEmpty(businessContact.getName())) {
                if (!TextUtils.isEmpty(businessContact.getTel())) {
                    imgCallerAvatar.setImageDrawable(AvatarUtils.createSimpleAvatar(businessContact.getTel()));
                    tvContactName.setText(businessContact.getTel());
                }
            } else {
                imgCallerAvatar.setImageDrawable(AvatarUtils.createInitialsAvatar(businessContact.getName()));
                tvContactName.setText(businessContact.getName());
            }
        } else {
            // For example, an avatar value "abc" loads the image base URL plus "/abc_thumb.png".
            imgCallerAvatar.setImageURI(SessionManager.getInstance().getSession().getImageBaseUrl() + "/" + businessContact.getAvatar() + "_thumb.png");
            tvContactName.setText(businessContact.getName());
        }

        rlMsg.setVisibility(VISIBLE);
    }

    public static void previewVoiceMessage(Message message, VoicePlayerView voiceView) {
        VoiceMessage voiceMessage = (VoiceMessage) message.getData();
        // A local voice message plays from its path on storage, and a remote one from its URL.
        // Both pass the stored duration.
        if (voiceMessage.isLocal())
            voiceView.setDataSourceFromSdcard(voiceMessage.getLocalPath(), voiceMessage.getDuration(), voiceMessage.isLocal());
        else
            voiceView.setDataSource(voiceMessage.getUrl(), voiceMessage.getDuration());

        // The player becomes a static preview that is neither clickable nor playable.
        voiceView.setClickable(false);
        voiceView.setPlayable(false);
        voiceView.setVisibility(VISIBLE);
    }

    /**
     * typeMsg 0 selects the "me_" link ids and any other value the "friend_" ids. A null layout is
     * passed, so showLink skips its padding step.
     */
    public static void previewLinkMessage(Message message, ViewGroup linkChat, int typeMsg) {
        TextView linkTitle;
        ImageView linkImage;
        ImageView linkLogo;
        TextView linkBase;
        TextView textLink;
        ViewGroup linkViewLayoutMetaData;
        if (typeMsg == 0) {
            linkTitle = linkChat.findViewById(R.id.me_link_title);
            linkImage = linkChat.findViewById(R.id.me_link_image);
            linkLogo = linkChat.findViewById(R.id.me_link_logo);
            linkBase = linkChat.findViewById(R.id.me_link_base);
            textLink = linkChat.findViewById(R.id.me_tv_plain_link);
            linkViewLayoutMetaData = linkChat.findViewById(R.id.me_link_meta_data);
        } else {
            linkTitle = linkChat.findViewById(R.id.friend_link_title);
            linkImage = linkChat.findViewById(R.id.friend_link_image);
            linkLogo = linkChat.findViewById(R.id.friend_link_logo);
            linkBase = linkChat.findViewById(R.id.friend_link_base);
            textLink = linkChat.findViewById(R.id.friend_tv_plain_link);
            linkViewLayoutMetaData = linkChat.findViewById(R.id.friend_link_meta_data);
        }

        QuoteView.showLink(linkTitle, linkImage, linkLogo, linkBase, null, message, textLink, linkViewLayoutMetaData);

        linkBase.setVisibility(VISIBLE);

        linkChat.setVisibility(VISIBLE);
    }

    /**
     * Everything runs inside one try block, so any failure, such as null text or bad cached JSON,
     * is printed and the views are left partly updated.
     */
    public static void showLink(TextView linkTitle, ImageView linkImage, ImageView linkLogo, TextView linkBase, LinearLayout layout, Message message, TextView textLink, ViewGroup linkViewLayoutMetaData) {

        try {
            // The message id is stored on textLink, so the asynchronous preview callback can tell
            // whether these views still belong to this message.
            textLink.setTag(R.id.me_tv_plain_link, message.getId());
            TextMessage textMessage = (TextMessage) message.getData();

            String[] linkParts = textMessage.getText().split("\\/\\/");
            String base = linkParts[linkParts.length > 1 ? 1 : 0].split("\\/")[0].replace("www.", "");

            linkBase.setText(base);

            // The previous title, image and logo are cleared so none of them stays visible while
            // new data loads.
            linkTitle.setText("");
            linkImage.setImageBitmap(null);
            linkLogo.setImageBitmap(null);

            if (layout != null)
                layout.setPadding(0, 0, 0, 0);

            // get link-info cache
            String jsonLinkInfo = AppPrefManager.getInstance().getString(message.getId(), "");

            // On a miss, the shortened plain link shows right away with the metadata area hidden,
            // and the fetch below may replace it later.
            if (jsonLinkInfo == null || jsonLinkInfo.isEmpty()) {
                textLink.setText(LinkUtils.shortenLinks(textMessage.getText()));
                textLink.setVisibility(VISIBLE);
                linkViewLayoutMetaData.setVisibility(GONE);

                getRichPreview(linkTitle, linkImage, linkLogo, message, textLink, linkViewLayoutMetaData);
            } else {
                // On a hit, the stored JSON is turned back into the MetaData that getRichPreview
                // saved.
                MetaData linkInfo = new Gson().fromJson(jsonLinkInfo, MetaData.class);

                // A cached result without an image URL (field b) falls back to the plain link.
                // Because such MetaData result is cached, it is never fetched again.
                if (linkInfo.getImageurl() == null || linkInfo.getImageurl().isEmpty()) {
                    textLink.setText(LinkUtils.shortenLinks(textMessage.getText()));
                    textLink.setVisibility(VISIBLE);
                    linkViewLayoutMetaData.setVisibility(GONE);
                } else {
                    bindLink(linkTitle, linkImage, linkLogo, linkInfo);
                    textLink.setVisibility(GONE);
                    linkViewLayoutMetaData.setVisibility(VISIBLE);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The result is cached whether or not it has an image, so later showLink calls for the same id
     * read the cache instead of fetching again.
     */
    public static void getRichPreview(TextView linkTitle, ImageView linkImage, ImageView linkLogo, Message message, TextView textLink, ViewGroup linkViewLayoutMetaData) {
        TextMessage textMessage = (TextMessage) message.getData();
        textLink.setTag(R.id.me_tv_plain_link, message.getId());
        MyRichPreview richPreview = new MyRichPreview(new io.github.ponnamkarthik.richlinkpreview.ResponseListener() {

            @Override
            public void onData(MetaData result) {

                AppPrefManager.getInstance().setString(message.getId(), new Gson().toJson(result));

                // Skip binding if the views now show another message.
                if (!Objects.equals(message.getId(), textLink.getTag(R.id.me_tv_plain_link)))
                    return;

                // A result without an image leaves the plain link that showLink already displayed.
                if (result.getImageurl() != null && !result.getImageurl().isEmpty()) {
                    QuoteView.bindLink(linkTitle, linkImage, linkLogo, result, textLink, linkViewLayoutMetaData);
                }
            }

            // Nothing is cached on error, so the next showLink for this message id fetches again.
            @Override
            public void onError(Exception e) {

            }
        });
        richPreview.getPreview(textMessage.getText());
    }

    /**
     * Checks the image URL itself and, when it is present, swaps the plain link for the metadata
     * area before loading any images.
     */
    public static void bindLink(TextView text, ImageView image, ImageView logo, MetaData result, TextView textLink, ViewGroup linkViewLayoutMetaData) {

        if (result == null) {
            return;
        }
        Log.e("bindLink", new Gson().toJson(result));

        if (result.getImageurl() != null && !result.getImageurl().isEmpty()) {
            textLink.setVisibility(GONE);
            linkViewLayoutMetaData.setVisibility(VISIBLE);

            text.setText(result.getTitle());

            Context context = text.getContext();
            // Returning here comes after the title is set and visibility is swapped, so the
            // metadata area shows without a loaded image.
            if (!Utils.isValidContextForGlide(context))
                return;

            // The image is center-cropped with 15 dp rounded corners, converted to pixels for the
            // text view's context.
            com.bumptech.glide.Glide.with(context)
                    .load(result.getImageurl()).centerCrop()
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(Utils.dipToPixels(text.getContext(), 15))))
                    .into(image);

            if (result.getFavicon() != null && !result.getFavicon().isEmpty()) {
                // The favicon loads through Picasso with no callback, and only when a favicon URL
                // is present.
                Picasso.get().load(result.getFavicon()).into(logo, null);
            }
        }
    }

    /**
     * Unlike the six-argument overload, this one does not check the image URL or change
     * visibility. showLink does both around its call.
     */
    public static void bindLink(TextView text, ImageView image, ImageView logo, MetaData result) {
        if (result == null) {
            return;
        }
        Log.e("bindLink", new Gson().toJson(result));

        text.setText(result.getTitle());

        Context context = text.getContext();
        if (context == null)
            return;

        // skip loading into a destroyed activity
        if (!(context instanceof Application)) {
            if (context instanceof FragmentActivity) {
                if (((FragmentActivity) context).isDestroyed()) {
                    return;
                }
            } else if (context instanceof Activity) {
                if (((Activity) context).isDestroyed()) {
                    return;
                }
            }
        }

        com.bumptech.glide.Glide.with(context)
                .load(result.getImageurl()).centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(Utils.dipToPixels(text.getContext(), 15))))
                .into(image);

        if (result.getFavicon() != null && !result.getFavicon().isEmpty()) {
            Picasso.get().load(result.getFavicon()).into(logo, null);
        }
    }

    /**
     * The forward is unwrapped to its sub-message at index 1, which is handed to forwardView. A
     * failed cast is logged and leaves forwardView unchanged.
     */
    public static void processShowForward(Message forwardMessage, ForwardView forwardView) {
        NestedMessage forwardQuote;
        try {
            forwardQuote = (NestedMessage) forwardMessage.getData();
        } catch (Exception ex) {
            Log.e(TAG, "bindView: " + ex.getLocalizedMessage());
            return;
        }

        Message quoteMessage = forwardQuote.getSubMessage().get(1);
        forwardView.setVisibility(VISIBLE);
        forwardView.setMessage(quoteMessage, false);
        forwardView.processShowForward();
        // The listener is cleared after processShowForward, so it replaces any listener that call
        // set on the forward text.
        forwardView.getTextForward().setOnClickListener(null); // disable forward click action
    }

    /**
     * A jump is posted only while ChatManager reports an active chat and the EventService bus
     * exists. Otherwise a tap does nothing.
     */
    public static void click(Message mMessage) {
        Log.e(TAG, "click: type " + mMessage.getType());
        if (ChatManager.getInstance().active()) {
            JumpMessageEvent event = new JumpMessageEvent(mMessage.getId(), true, false);
            EventBus eventBus = EventService.getInstance().eventBus;
            if (eventBus != null) {
                eventBus.post(event);
            }
        }
    }
}
