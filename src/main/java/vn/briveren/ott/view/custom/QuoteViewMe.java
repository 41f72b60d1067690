/*
 * Renders a quoted reply: the bound message carries a NestedMessage whose sub-message 0 is the
 * quoted (old) message and sub-message 1 is the reply (new) text. setMessage must run first to
 * split the two, then processShowQuote clears the previous content, adds a type-specific preview
 * of the old message to llOldContent, fills in the new text and writes the header with the quoted
 * sender and time. Clicks on the quoted part post a JumpMessageEvent carrying the old message id.
 * The static preview helpers only fill views they are given, so other chat rows can call them as
 * well.
 */
package vn.briveren.ott.view.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import app.util.AppHelper;
import app.text.StringUtils;
import app.core.service.EventService;
import app.download.AvatarUtils;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;

import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.component.ViewManager;
import vn.briveren.ott.databinding.AppChatItemMeContactBinding;
import vn.briveren.ott.databinding.AppChatItemMeFileBinding;
import vn.briveren.ott.databinding.AppChatItemQuoteNewBinding;
import vn.briveren.ott.databinding.AppChatQuoteOldPhotoContentBinding;
import vn.briveren.ott.databinding.AppChatQuoteOldTextContentBinding;
import vn.briveren.ott.databinding.AppChatQuoteOldVoiceContentBinding;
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
import vn.briveren.ott.utils.widget.voice.VoicePlayerView;
import vn.briveren.ott.view.adapter.ChatRowBinder;

public class QuoteViewMe extends LinearLayout {
    /**
     * Tag used by the log calls in showOldMessage and click.
     */
    public static final String TAG = QuoteViewMe.class.getSimpleName();
    /**
     * Inflated and attached to this view in initView; every preview is added under its
     * llOldContent.
     */
    public AppChatItemQuoteNewBinding mQuoteBinding;
    public LayoutInflater mInflater;
    /**
     * Sub-message 0 from setMessage; the QUOTE branch of showOldMessage replaces it with an inner
     * message.
     */
    public Message mOldMessage;
    /**
     * Outer message being displayed; its isMine decides Me or Friend link cards, and its sender is
     * copied onto the reply text when mentions are shown.
     */
    public Message mMessage;
    public Message mNewMessage;
    public NestedMessage mQuoteMessage;
    /**
     * Passed to previewFileMessage: 0 selects the me_ view ids, any other value the friend_ ids.
     * Nothing in this class changes it from 0.
     */
    public int mTag = 0;

    /**
     * Every constructor calls initView, so mInflater and mQuoteBinding exist before any other
     * method runs.
     */
    public QuoteViewMe(Context context) {
        super(context);
        initView();
    }

    public QuoteViewMe(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public QuoteViewMe(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public QuoteViewMe(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Runs at the start of processShowQuote so a rebound view does not stack a second preview on
     * the first. Clearing the listeners matters because the deleted-message path returns without
     * setting new ones, which leaves that quote unclickable.
     */
    private void resetContentView() {
        mQuoteBinding.llOldContent.removeAllViews();
        mQuoteBinding.quoteOldContainer.setOnClickListener(null);
        mQuoteBinding.llOldContent.setOnClickListener(null);
    }

    /**
     * The TextMessage cast relies on processShowQuote calling this only when the new message type
     * is TEXT.
     */
    private void showNewMsgText() {
        if (mNewMessage == null) return;
        TextMessage data = (TextMessage) mNewMessage.getData();
        if (mNewMessage.getMentionedMember() == null || mNewMessage.getMentionedMember().size() == 0) {
            mQuoteBinding.quoteNewMessage.setText(data.getText());
        } else {
            // Mention highlighting gets the outer message's sender whenever the ids differ, so
            // both messages report the same sender.
            String id = mMessage.getSender().getId();
            if (!id.equals(mNewMessage.getSender().getId())) {
                mNewMessage.setSender(mMessage.getSender());
            }
            ChatRowBinder.highlightMentions(mNewMessage, mNewMessage.getTextMention(), mQuoteBinding.quoteNewMessage, mNewMessage.getMentionedMember(), mNewMessage.getListPosition());
        }
    }

    /**
     * Builds the old-message preview and then makes the container and content jump to the old
     * message on click. The deleted-and-hidden case shows a placeholder and returns early, so it
     * gets no click listeners.
     */
    private void showOldMessage() {
        if (mOldMessage.getState() == Message.State.DELETED && ChatRowBinder.isHideMessage(mOldMessage)) {

            AppChatQuoteOldTextContentBinding binding = AppChatQuoteOldTextContentBinding.inflate(mInflater);
            View view = binding.getRoot();
            mQuoteBinding.llOldContent.addView(view);
            binding.quoteMessage.setText(getContext().getString(R.string.oldmessage_deleted));
            binding.quoteMessage.setVisibility(View.VISIBLE);
            return;

        } else {
            Message oldMessage = mOldMessage;
            Message message;
            // Each case inflates its own layout into llOldContent; a type with no case adds
            // nothing, but the click listeners below are still set.
            switch (oldMessage.getType()) {
                case TEXT:
                    TextMessage data = (TextMessage) oldMessage.getData();
                    // Join-group text is tested before the generic URL check so that it gets the
                    // join-group card and not the plain link card.
                    if (Utils.isUrlJoinGroup(data.getText())) {
                        // The outer message's ownership chooses between LinkViewItemMe and
                        // LinkViewItemFriend for the card.
                        if (mMessage.isMine()) {
                            LinkViewItemMe linkViewItemMe = new LinkViewItemMe(getContext());
                            linkViewItemMe.setVisibility(View.VISIBLE);
                            LinkViewItemMe.showJoinGroupLink(linkViewItemMe.getBinding(), data, mOldMessage, null, false);
                            linkViewItemMe.getBinding().icJoinGroupLink.joinGroupLinkTvUrl.setOnClickListener(v -> {
                                click(mOldMessage);
                            });
                            linkViewItemMe.getBinding().icJoinGroupLink.joinGroupLinkRlMetaData.setOnClickListener(v -> {
                                click(mOldMessage);
                            });
                            mQuoteBinding.llOldContent.addView(linkViewItemMe);
                            // In multi-delete mode the grandparent of the pressed view is toggled
                            // for deletion. Otherwise longTapMessage receives the ViewGroup ten
                            // levels above that grandparent, so the walk depends on the exact
                            // nesting of the chat row layout. The cast fails if that nesting
                            // changes.
                            linkViewItemMe.getBinding().icJoinGroupLink.getRoot().setOnLongClickListener(view -> {
                                boolean isInDeleteMulti = ChatManager.getInstance().isDeleteMulti();
                                ViewParent root =
                                        AppHelper.getGrandParent(view);
                                if (isInDeleteMulti) {
                                    ChatRowBinder.chooseDelete((ViewGroup) root, mMessage);
                                } else {
                                    ChatRowBinder.longTapMessage((ViewGroup) root.getParent().getParent().getParent().getParent().getParent().getParent().getParent().getParent().getParent().getParent(),
                                            mMessage);
                                }
                                return true;
                            });
                            linkViewItemMe.getBinding().icJoinGroupLink.getRoot().setOnClickListener(v -> click(mOldMessage));
                        } else {
                            LinkViewItemFriend linkViewItemFriend = new LinkViewItemFriend(getContext());
                            linkViewItemFriend.setVisibility(View.VISIBLE);
                            LinkViewItemFriend.showJoinGroupLink(linkViewItemFriend.getBinding(), data, mOldMessage, null, false);
                            linkViewItemFriend.getBinding().icJoinGroupLink.joinGroupLinkTvUrl.setOnClickListener(v -> {
                                click(mOldMessage);
                            });
                            linkViewItemFriend.getBinding().icJoinGroupLink.joinGroupLinkRlMetaData.setOnClickListener(v -> {
                                click(mOldMessage);
                            });
                            mQuoteBinding.llOldContent.addView(linkViewItemFriend);
                            // Same long-press handling as the Me card, but the walk here goes nine
                            // levels above the grandparent.
                            linkViewItemFriend.getBinding().icJoinGroupLink.getRoot().setOnLongClickListener(view -> {
                                boolean isInDeleteMulti = ChatManager.getInstance().isDeleteMulti();
                                ViewParent root =
                                        AppHelper.getGrandParent(view);
                                if (isInDeleteMulti) {
                                    ChatRowBinder.chooseDelete((ViewGroup) root, mMessage);
                                } else {
                                    ChatRowBinder.longTapMessage((ViewGroup) root.getParent().getParent().getParent().getParent().getParent().getParent().getParent().getParent().getParent(),
                                            mMessage);
                                }
                                return true;
                            });
                            linkViewItemFriend.getBinding().icJoinGroupLink.getRoot().setOnClickListener(v -> click(mOldMessage));
                        }
                    } else if (Utils.isUrl(data.getText())) {
                        if (mMessage.isMine()) {
                            LinkViewItemMe linkViewItemMe = new LinkViewItemMe(getContext());
                            linkViewItemMe.setVisibility(View.VISIBLE);
                            LinkViewItemMe.showNormalLink(linkViewItemMe.getBinding(), data, mOldMessage, null);
                            // Keeps the quoted link preview to at most two lines of text.
                            linkViewItemMe.getBinding().tvPlainLink.setMaxLines(2);
                            mQuoteBinding.llOldContent.addView(linkViewItemMe);
                            linkViewItemMe.getBinding().getRoot().setOnClickListener(v -> {
                                click(mOldMessage);
                            });
                            // Same long-press routing as the join-group card, with a nine-level
                            // walk up to the row view.
                            linkViewItemMe.getBinding().getRoot().setOnLongClickListener(view -> {
                                boolean isInDeleteMulti = ChatManager.getInstance().isDeleteMulti();
                                ViewParent root =
                                        AppHelper.getGrandParent(view);
                                if (isInDeleteMulti) {
                                    ChatRowBinder.chooseDelete((ViewGroup) root, mMessage);
                                } else {
                                    ChatRowBinder.longTapMessage((ViewGroup) root.getParent().getParent().getParent().getParent().getParent().getParent().getParent().getParent().getParent(),
                                            mMessage);
                                }
                                return true;
                            });

                        } else {
                            LinkViewItemFriend linkViewItemFriend = new LinkViewItemFriend(getContext());
                            linkViewItemFriend.setVisibility(View.VISIBLE);
                            linkViewItemFriend.getBinding().tvPlainLink.setMaxLines(2);
                            LinkViewItemFriend.showNormalLink(linkViewItemFriend.getBinding(), data, mOldMessage, null);
                            mQuoteBinding.llOldContent.addView(linkViewItemFriend);
                            linkViewItemFriend.getBinding().getRoot().setOnClickListener(v -> {
                                click(mOldMessage);
                            });
                        }
                    } else {
                        // Text that is neither kind of link is shown by showOldMsgText, with its
                        // links shortened.
                        showOldMsgText();
                    }
                    break;
                // previewVoiceMessage disables playback, so the quote shows the player without
                // playing it.
                case VOICE: {
                    AppChatQuoteOldVoiceContentBinding binding = AppChatQuoteOldVoiceContentBinding.inflate(mInflater);
                    View view = binding.getRoot();
                    mQuoteBinding.llOldContent.addView(view);
                    previewVoiceMessage(mOldMessage, binding.quoteVoicePlayerView);
                }
                break;
                // Stickers reuse the photo layout, and its image view is filled through Glide.
                case STICKER: {
                    AppChatQuoteOldPhotoContentBinding binding = AppChatQuoteOldPhotoContentBinding.inflate(mInflater);
                    View view = binding.getRoot();
                    mQuoteBinding.llOldContent.addView(view);
                    previewStickerMessage(mOldMessage, binding.quoteImgPhotoMessage);
                }
                break;
                case PHOTO: {
                    AppChatQuoteOldPhotoContentBinding binding = AppChatQuoteOldPhotoContentBinding.inflate(mInflater);
                    View view = binding.getRoot();
                    mQuoteBinding.llOldContent.addView(view);
                    previewPhotoMessage(mOldMessage, binding.quoteImgPhotoMessage);
                }
                break;
                // The layout root is cast to LinearLayout and mTag picks which id set
                // previewFileMessage looks up. Both must match the inflated file layout.
                case FILE: {
                    AppChatItemMeFileBinding binding = AppChatItemMeFileBinding.inflate(mInflater);
                    View view = binding.getRoot();
                    mQuoteBinding.llOldContent.addView(view);
                    previewFileMessage(mOldMessage, (LinearLayout) view, mTag);
                }
                break;
                // previewContactMessage expects the contact layout's root to be a RelativeLayout.
                case CONTACT: {
                    AppChatItemMeContactBinding binding = AppChatItemMeContactBinding.inflate(mInflater);
                    View view = binding.getRoot();
                    mQuoteBinding.llOldContent.addView(view);
                    previewContactMessage(mOldMessage, (RelativeLayout) view);
                }
                break;
                case QUOTE: {
                    // A nested quote is shown through its second sub-message, keeping the outer id
                    NestedMessage nestedMessage;
                    // If the data is not a NestedMessage, the failure is logged and the method
                    // returns before any click listener is set.
                    try {
                        nestedMessage = (NestedMessage) mOldMessage.getData();
                    } catch (Exception e) {
                        Log.e(TAG, "bindView: " + e.getLocalizedMessage());
                        return;
                    }
                    message = nestedMessage.getSubMessage().get(1);
                    message.setId(mOldMessage.getId());
                    // Because mOldMessage is overwritten before the recursive call, the nested
                    // call and the click listeners set afterwards use the inner message. A later
                    // processShowQuote without a new setMessage also starts from the inner
                    // message.
                    mOldMessage = message;
                    showOldMessage();
                }
                break;
                default:
                    break;
            }
        }

        // The container and the content both jump, so a tap anywhere on the quote reaches click.
        mQuoteBinding.quoteOldContainer.setOnClickListener(v -> {
            click(mOldMessage);
        });
        mQuoteBinding.llOldContent.setOnClickListener(v -> {
            click(mOldMessage);
        });
    }


    /**
     * When mentions exist, getTextMention is shown in place of the raw text. In both cases
     * shortenLinks is given the full string length.
     */
    private void showOldMsgText() {
        if (mOldMessage == null) return;
        AppChatQuoteOldTextContentBinding binding = AppChatQuoteOldTextContentBinding.inflate(mInflater);
        View view = binding.getRoot();
        mQuoteBinding.llOldContent.addView(view);
        binding.quoteMessage.setVisibility(View.VISIBLE);
        TextMessage data = (TextMessage) mOldMessage.getData();
        if (mOldMessage.getMentionedMember() == null || mOldMessage.getMentionedMember().size() == 0) {
            binding.quoteMessage.setText(LinkUtils.shortenLinks(data.getText(), data.getText().length()));
        } else {
            binding.quoteMessage.setText(LinkUtils.shortenLinks(mOldMessage.getTextMention(), mOldMessage.getTextMention().length()));
        }
    }

    /**
     * Static, so any row can trigger a jump. Nothing is posted unless ChatManager reports active
     * and EventService already holds an EventBus. The event carries the message id and two fixed
     * flags (true, false).
     */
    public static void click(Message message) {
        Log.e(TAG, "click: type " + message.getType());
        if (ChatManager.getInstance().active()) {
            EventService eventService = EventService.getInstance();
            JumpMessageEvent event = new JumpMessageEvent(message.getId(), true, false);
            EventBus eventBus = eventService.eventBus;
            if (eventBus != null) {
                eventBus.post(event);
            }
        }
    }

    public static void previewPhotoMessage(Message message, WalaImageView quoteImgPhotoMessage) {
        PhotoMessage photoMessage = (PhotoMessage) message.getData();
        if (photoMessage.isLocal()) {
            com.facebook.imagepipeline.request.ImageRequestBuilder requestBuilder = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(new android.net.Uri.Builder().scheme("file").path(photoMessage.getLocalPath()).build());
            requestBuilder.setResizeOptions(new ResizeOptions(photoMessage.getWidth(), photoMessage.getHeight()));
            ImageRequest request = requestBuilder.build();

            com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder controllerBuilder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder();
            controllerBuilder.setOldController(quoteImgPhotoMessage.getController());
            controllerBuilder.setImageRequest(request);
            quoteImgPhotoMessage.setController(controllerBuilder.build());
        } else quoteImgPhotoMessage.setImageURI(photoMessage.getThumbnail());

        quoteImgPhotoMessage.setVisibility(View.VISIBLE);
    }

    /**
     * Only the first contact in the list is shown, and get(0) throws on an empty list. The avatar
     * is chosen in this order: the server avatar, then initials from the name, then a simple
     * avatar from the phone number. With no avatar, name or number, the avatar and the name are
     * both left as they were.
     */
    public static void previewContactMessage(Message message, RelativeLayout contactDetailsView) {
        ContactMessage contactMessage = (ContactMessage) message.getData();
        WalaImageView avatarImage = (WalaImageView) contactDetailsView.findViewById(R.id.contact_avatar);
        TextView name = (TextView) contactDetailsView.findViewById(R.id.contact_name);
        final BusinessContact contact = contactMessage.getContactList().get(0);

        if (TextUtils.isEmpty(contact.getAvatar())) {
            if (TextUtils.isEmpty(contact.getName())) {
                if (!TextUtils.isEmpty(contact.getTel())) {
                    avatarImage.setImageDrawable(AvatarUtils.createSimpleAvatar(contact.getTel()));
                    name.setText(contact.getTel());
                }
            } else {
                avatarImage.setImageDrawable(AvatarUtils.createInitialsAvatar(contact.getName()));
                name.setText(contact.getName());
            }
        } else {
            // Builds the thumbnail URL from the session's image base URL. For example, base "B"
            // and avatar "abc" give "B/abc_thumb.png".
            StringBuilder sb = new StringBuilder(SessionManager.getInstance().getSession().getImageBaseUrl());
            sb.append("/").append(contact.getAvatar()).append("_thumb").append(".png");
            avatarImage.setImageURI(sb.toString());
            name.setText(contact.getName());
        }
        contactDetailsView.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the file layout's name, size and extension badge. When the data or its type is null,
     * the name shows the file_failed string, the size is left untouched and the no-extension icon
     * is shown. Both branches do the same work and differ only in the view ids they look up.
     */
    public static void previewFileMessage(Message message, LinearLayout fileMessageView, int tag) {
        FileMessage fileMessage;
        if (tag == 0) {
            TextView fileName = (TextView) fileMessageView.findViewById(R.id.me_file_name);
            TextView fileSize = (TextView) fileMessageView.findViewById(R.id.me_file_size);
            ImageView icNotExtension = (ImageView) fileMessageView.findViewById(R.id.me_file_not_extension);
            TextView tvFileExtension = fileMessageView.findViewById(R.id.meFileExtension);
            fileMessage = (FileMessage) message.getData();
            if (fileMessage != null && fileMessage.getType() != null) {
                // The name is written with one trailing space appended by the format string.
                fileName.setText(String.format("%s ", fileMessage.getName()));
                fileSize.setText(StringUtils.formatFileSize(fileMessage.getSize(), false));
                String extension = Utils.getExtension(fileMessage.getName());
                // An empty extension hides the text badge and shows the no-extension icon in its
                // place.
                if (extension.isEmpty()) {
                    tvFileExtension.setVisibility(GONE);
                    icNotExtension.setVisibility(VISIBLE);
                } else {
                    tvFileExtension.setVisibility(VISIBLE);
                    tvFileExtension.setText(extension);
                    icNotExtension.setVisibility(GONE);
                }
            } else {
                fileName.setText(fileMessageView.getContext().getString(R.string.file_failed));
                tvFileExtension.setVisibility(GONE);
                icNotExtension.setVisibility(VISIBLE);
            }
        } else {
            ImageView icNotExtension = (ImageView) fileMessageView.findViewById(R.id.friend_file_not_extension);
            TextView fileName = (TextView) fileMessageView.findViewById(R.id.friend_file_name);
            TextView fileSize = (TextView) fileMessageView.findViewById(R.id.friend_file_size);
            TextView tvFileExtension = fileMessageView.findViewById(R.id.friendFileExtension);
            fileMessage = (FileMessage) message.getData();
            if (fileMessage != null && fileMessage.getType() != null) {
                fileName.setText(String.format("%s ", fileMessage.getName()));
                fileSize.setText(StringUtils.formatFileSize(fileMessage.getSize(), false));
                String extension = Utils.getExtension(fileMessage.getName());
                if (extension.isEmpty()) {
                    tvFileExtension.setVisibility(GONE);
                    icNotExtension.setVisibility(VISIBLE);
                } else {
                    tvFileExtension.setVisibility(VISIBLE);
                    tvFileExtension.setText(extension);
                    icNotExtension.setVisibility(GONE);
                }
            } else {
                fileName.setText(fileMessageView.getContext().getString(R.string.file_failed));
                tvFileExtension.setVisibility(GONE);
                icNotExtension.setVisibility(VISIBLE);
            }
        }

        fileMessageView.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the sticker as image base URL + "/" + sticker URL, fitted to center. A null URL or a
     * context Glide cannot use skips the load, but the view is still made visible.
     */
    public static void previewStickerMessage(Message message, WalaImageView stickerImage) {
        StickerMessage stickerMessage = (StickerMessage) message.getData();
        if (stickerMessage.getUrl() != null && Utils.isValidContextForGlide(stickerImage.getContext())) {
            com.bumptech.glide.Glide.with(stickerImage.getContext()).load(
                    SessionManager.getInstance().getSession().getImageBaseUrl() + "/" +
                            stickerMessage.getUrl()).fitCenter().into(stickerImage);
        }
        stickerImage.setVisibility(View.VISIBLE);
    }

    /**
     * Local voice clips play from their local path and remote ones from their URL, both with the
     * stored duration. Clicks and playback are then turned off.
     */
    public static void previewVoiceMessage(Message message, VoicePlayerView voicePlayerView) {
        VoiceMessage voiceMessage = (VoiceMessage) message.getData();
        if (voiceMessage.isLocal()) {
            voicePlayerView.setDataSourceFromSdcard(voiceMessage.getLocalPath(), voiceMessage.getDuration(), voiceMessage.isLocal());
        } else {
            voicePlayerView.setDataSource(voiceMessage.getUrl(), voiceMessage.getDuration());
        }
        voicePlayerView.setClickable(false);
        voicePlayerView.setPlayable(false);
        voicePlayerView.setVisibility(View.VISIBLE);
    }

    public Message getMessage() {
        return mMessage;
    }

    /**
     * Must run before processShowQuote, since that method reads all four fields. The data must be
     * a NestedMessage with at least two sub-messages: index 1 becomes the new reply and index 0
     * the quoted message.
     */
    public void setMessage(Message message) {
        mMessage = message;
        mQuoteMessage = (NestedMessage) message.getData();
        mNewMessage = mQuoteMessage.getSubMessage().get(1);
        mOldMessage = mQuoteMessage.getSubMessage().get(0);
    }

    public Message getNewMessage() {
        return mNewMessage;
    }

    /**
     * The inflater comes from the view's context, and the binding is attached to this LinearLayout
     * as its child.
     */
    public void initView() {
        mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mQuoteBinding = AppChatItemQuoteNewBinding.inflate(mInflater, this, true);
    }

    /**
     * Does nothing beyond clearing old content unless all four message fields are set. The old
     * preview is built first, and the new text is filled in only for TEXT replies.
     */
    public void processShowQuote() {
        resetContentView();
        if (mMessage != null) {
            if (mQuoteMessage != null) {
                if (mOldMessage != null) {
                    if (mNewMessage != null) {
                        showOldMessage();
                        if (mNewMessage.getType()== Message.Type.TEXT) {
                            showNewMsgText();
                        }
                        String nameSender = mQuoteMessage.getSenderOldMessage();
                        if (nameSender == null) {
                            // With no sender name the header is left unchanged, and the relayout
                            // below is skipped.
                            return;
                        }
                        // Names longer than 20 characters are cut. For example, a 25-character
                        // name becomes its first 20 characters plus "...", 23 in all.
                        if (nameSender.length() > 20) {
                            nameSender = nameSender.substring(0, 20);
                            nameSender += "...";
                        }
                        // The header reads "name, <relative time> - <date>", and both time parts
                        // come from the same old-message timestamp.
                        mQuoteBinding.tvQuoteInfo.setText(String.format("%s, %s - %s", nameSender, Utils.timeForQuoteInfo(ViewManager.getInstance().getContext(), mQuoteMessage.getTimeOldMessage()), Utils.convertTimestampToDateQuote(mQuoteMessage.getTimeOldMessage())));
                        // The preview views and the header text have changed, so the view is
                        // measured and drawn again.
                        requestLayout();
                        invalidate();
                    }
                }
            }
        }
    }

    /**
     * Returns the inner content layout that holds the previews (llOldContent), not
     * quoteOldContainer.
     */
    public View getQuoteOldContainer() {
        return mQuoteBinding.llOldContent;
    }
}
