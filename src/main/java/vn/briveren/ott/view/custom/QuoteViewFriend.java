/*
 * Renders a quote bubble for a message from someone else. The parent message's data is a
 * NestedMessage with two sub-messages: the quoted one at index 0 and the reply at index 1. Call
 * setMessage first, then processShowQuote. processShowQuote clears the old-content container and
 * inflates a preview that matches the quoted message's type. It then fills the reply text when the
 * reply is a text message and writes the sender and time caption. Tapping the quoted preview posts
 * a JumpMessageEvent with the quoted message's id, and the static preview helpers only fill views
 * that are passed to them.
 */
package vn.briveren.ott.view.custom;

import android.content.Context;
import android.net.Uri;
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

import app.core.service.ContextService;
import app.core.service.EventService;
import app.download.AvatarUtils;
import app.text.StringUtils;
import com.bumptech.glide.RequestBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;

import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.component.ViewManager;
import vn.briveren.ott.databinding.AppChatItemFriendContactBinding;
import vn.briveren.ott.databinding.AppChatItemFriendFileBinding;
import vn.briveren.ott.databinding.AppChatItemQuoteNewFriendBinding;
import vn.briveren.ott.databinding.AppChatQuoteOldPhotoContentBinding;
import vn.briveren.ott.databinding.AppChatQuoteOldTextContentFriendBinding;
import vn.briveren.ott.databinding.AppChatQuoteOldVoiceContentFriendBinding;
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

/**
 * Every constructor inflates the same quote layout; the four differ only in which LinearLayout
 * super constructor they call.
 */
public class QuoteViewFriend extends LinearLayout {
  public static final String TAG = QuoteViewFriend.class.getSimpleName();
  /**
   * Passed to previewFileMessage as its layout selector. Any value other than 0 makes it look up
   * the friend_* view ids, which belong to the friend file layout inflated for quoted files here.
   */
  public final int mTag = 1;
  /**
   * The whole chat row message, whose data must be a NestedMessage. Its isMine() picks the link
   * view style for a quoted link, and its sender replaces the reply's sender when mentions are
   * highlighted.
   */
  public Message mMessage;
  /**
   * Sub-message at index 1, the reply whose text fills quoteNewMessage.
   */
  public Message mNewMessage;
  /**
   * Sub-message at index 0, the quoted message. showOldMessage may replace it with the inner
   * sub-message of a nested quoted message.
   */
  public Message mOldMessage;
  /**
   * The parent's payload, which supplies the quoted sender name and timestamp for the caption.
   */
  public NestedMessage mQuoteMessage;
  public AppChatItemQuoteNewFriendBinding mQuoteBinding;
  public LayoutInflater mInflater;

  public QuoteViewFriend(Context context) {
    super(context);
    initView();
  }

  public QuoteViewFriend(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public QuoteViewFriend(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  public QuoteViewFriend(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initView();
  }

  public Message getMessage() {
    return mMessage;
  }

  public Message getNewMessage() {
    return mNewMessage;
  }

  public View getQuoteOldContainer() {
    return mQuoteBinding.llOldContent;
  }

  public void initView() {
    mInflater =
        (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // attachToRoot is true, so the binding's root becomes a child of this LinearLayout. mInflater
    // is kept for the per-type content layouts, which are inflated later without a parent and
    // added by hand.
    mQuoteBinding = AppChatItemQuoteNewFriendBinding.inflate(mInflater, this, true);
  }

  public void processShowQuote() {
    // Reset runs before the null check, so a reused view never keeps an earlier quote's child
    // views or click listeners, even when the method bails out.
    resetContentView();
    if (mMessage == null || mQuoteMessage == null || mOldMessage == null || mNewMessage == null) {
      return;
    }

    showOldMessage();

    // ordinal 1 is the text message type
    if (mNewMessage.getType().ordinal() == 1) {
      showNewMsgText();
    }

    String sender = mQuoteMessage.getSenderOldMessage();

    // With no sender name the caption is left as it was and no relayout is requested.
    if (sender == null) {
      return;
    } else if (sender.length() > 20) {
      // Names longer than 20 characters keep their first 20 and gain "...", so a 25-character name
      // is shown as 23 characters.
      sender = sender.substring(0, 20).concat("...");
    }

    // Caption reads "sender, A - B", where A comes from timeForQuoteInfo and B from
    // convertTimestampToDateQuote, both fed the same quoted timestamp.
    mQuoteBinding.tvQuoteInfo.setText(String.format(
        "%s, %s - %s",
        sender,
        Utils.timeForQuoteInfo(ViewManager.getInstance().getContext(), mQuoteMessage.getTimeOldMessage()),
        Utils.convertTimestampToDateQuote(mQuoteMessage.getTimeOldMessage()))
    );

    // Child views were swapped while this view may already be laid out, so a new measure pass and
    // a redraw are requested.
    this.requestLayout();
    this.invalidate();
  }

  private void resetContentView() {
    mQuoteBinding.llOldContent.removeAllViews();
    mQuoteBinding.quoteOldContainer.setOnClickListener(null);
    mQuoteBinding.llOldContent.setOnClickListener(null);
  }

  private void showOldMessage() {
    // A deleted quote becomes the deleted-message string only when isHideMessage also agrees;
    // otherwise it renders by its type. The early return skips the listeners at the end, so this
    // placeholder is not tappable.
    if (mOldMessage.getState() == Message.State.DELETED && ChatRowBinder.isHideMessage(mOldMessage)) {
      AppChatQuoteOldTextContentFriendBinding binding = AppChatQuoteOldTextContentFriendBinding.inflate(mInflater);
      mQuoteBinding.llOldContent.addView(binding.getRoot());
      binding.quoteMessage.setText(getContext().getString(R.string.oldmessage_deleted));
      binding.quoteMessage.setVisibility(View.VISIBLE);
      return;
    } else {
      // Switch on the ordinal of the quoted message's type
      switch (mOldMessage.getType().ordinal()) {
        case 1: { // text
          TextMessage textMessage = (TextMessage) mOldMessage.getData();

          // Join-group links are tested before generic URLs because they get their own layout;
          // text matching neither goes to showOldMsgText.
          if (Utils.isUrlJoinGroup(textMessage.getText())) {
            // The link view style follows the parent message's owner, not the quoted message's.
            if (mMessage.isMine()) {
              LinkViewItemMe linkView = new LinkViewItemMe(getContext());
              linkView.setVisibility(View.VISIBLE);
              LinkViewItemMe.showJoinGroupLink(linkView.getBinding(), textMessage, mOldMessage, null, false);
              // Taps on the URL text and the metadata block post a jump to the quoted message
              // instead of opening the link.
              linkView.getBinding().icJoinGroupLink.joinGroupLinkTvUrl.setOnClickListener(v -> click(mOldMessage));
              linkView.getBinding().icJoinGroupLink.joinGroupLinkRlMetaData.setOnClickListener(v -> click(mOldMessage));
              mQuoteBinding.llOldContent.addView(linkView);
              // Long press goes two parents up for chooseDelete in multi-delete mode, otherwise
              // eleven parents up for longTapMessage. Both receive the parent message, not the
              // quoted one. The depth is tied to how this view nests inside the chat row, so
              // changing any enclosing layout changes which ViewGroup is passed or breaks the
              // cast.
              linkView.getBinding().icJoinGroupLink.getRoot().setOnLongClickListener(v -> {
                boolean deleteMulti = ChatManager.getInstance().isDeleteMulti();
                ViewParent viewParent = v.getParent().getParent();
                if (deleteMulti) {
                  ChatRowBinder.chooseDelete((ViewGroup) viewParent, mMessage);
                } else {
                  ChatRowBinder.longTapMessage((ViewGroup) viewParent.getParent().getParent().getParent().getParent().getParent().getParent().getParent().getParent().getParent(),
                      mMessage);
                }
                return true;
              });

              linkView.getBinding().icJoinGroupLink.getRoot().setOnClickListener(v -> click(mOldMessage));
            } else {
              LinkViewItemFriend linkView = new LinkViewItemFriend(getContext());
              linkView.setVisibility(View.VISIBLE);
              LinkViewItemFriend.showJoinGroupLink(linkView.getBinding(), textMessage, mOldMessage, null, false);
              linkView.getBinding().icJoinGroupLink.joinGroupLinkTvUrl.setOnClickListener(v -> click(mOldMessage));
              linkView.getBinding().icJoinGroupLink.joinGroupLinkRlMetaData.setOnClickListener(v -> click(mOldMessage));
              mQuoteBinding.llOldContent.addView(linkView);
              // Same as the mine variant, except the longTapMessage target here is twelve parents
              // up rather than eleven.
              linkView.getBinding().icJoinGroupLink.getRoot().setOnLongClickListener(v -> {
                boolean deleteMulti = ChatManager.getInstance().isDeleteMulti();
                ViewParent viewParent = v.getParent().getParent();
                if (deleteMulti) {
                  ChatRowBinder.chooseDelete((ViewGroup) viewParent, mMessage);
                } else {
                  ChatRowBinder.longTapMessage((ViewGroup) viewParent.getParent().getParent().getParent().getParent().getParent().getParent().getParent().getParent().getParent().getParent(),
                      mMessage);
                }
                return true;
              });
              linkView.getBinding().icJoinGroupLink.getRoot().setOnClickListener(v -> click(mOldMessage));

            }
          } else if (Utils.isUrl(textMessage.getText())) {
            if (mMessage.isMine()) {
              LinkViewItemMe linkView = new LinkViewItemMe(getContext());
              linkView.setVisibility(View.VISIBLE);
              LinkViewItemMe.showNormalLink(linkView.getBinding(), textMessage, mOldMessage, null);
              // Caps the plain link text at two lines inside the quote.
              linkView.getBinding().tvPlainLink.setMaxLines(2);
              mQuoteBinding.llOldContent.addView(linkView);
              // Same climb as for join-group links: two parents up for chooseDelete, eleven for
              // longTapMessage.
              linkView.getBinding().getRoot().setOnLongClickListener(v -> {
                boolean deleteMulti = ChatManager.getInstance().isDeleteMulti();
                ViewParent viewParent = v.getParent().getParent();
                if (deleteMulti) {
                  ChatRowBinder.chooseDelete((ViewGroup) viewParent, mMessage);
                } else {
                  ChatRowBinder.longTapMessage((ViewGroup) viewParent.getParent().getParent().getParent().getParent().getParent().getParent().getParent().getParent().getParent(),
                      mMessage);
                }
                return true;
              });
              linkView.getBinding().getRoot().setOnClickListener(v -> click(mOldMessage));
            } else {
              // Friend-style counterpart of the branch above, with the same two-line cap and
              // listeners.
              LinkViewItemFriend linkViewFriend = new LinkViewItemFriend(getContext());
              linkViewFriend.setVisibility(View.VISIBLE);
              LinkViewItemFriend.showNormalLink(linkViewFriend.getBinding(), textMessage, mOldMessage, null);
              linkViewFriend.getBinding().tvPlainLink.setMaxLines(2);
              mQuoteBinding.llOldContent.addView(linkViewFriend);
              linkViewFriend.getBinding().getRoot().setOnLongClickListener(v -> {
                boolean deleteMulti = ChatManager.getInstance().isDeleteMulti();
                ViewParent viewParent = v.getParent().getParent();
                if (deleteMulti) {
                  ChatRowBinder.chooseDelete((ViewGroup) viewParent, mMessage);
                } else {
                  ChatRowBinder.longTapMessage((ViewGroup) viewParent.getParent().getParent().getParent().getParent().getParent().getParent().getParent().getParent().getParent(),
                      mMessage);
                }
                return true;
              });
              linkViewFriend.getBinding().getRoot().setOnClickListener(v -> click(mOldMessage));
            }
          } else {
            showOldMsgText();
          }
        }
        break;
        case 7: { // contact
          // The root is cast to RelativeLayout, and previewContactMessage looks up contact_avatar
          // and contact_name inside it.
          AppChatItemFriendContactBinding binding = AppChatItemFriendContactBinding.inflate(mInflater);
          mQuoteBinding.llOldContent.addView(binding.getRoot());
          previewContactMessage(mOldMessage, (RelativeLayout) binding.getRoot());
        }
        break;
        case 6: // sticker
          // Stickers reuse the photo quote layout and its image view.
          AppChatQuoteOldPhotoContentBinding binding1 = AppChatQuoteOldPhotoContentBinding.inflate(mInflater);
          mQuoteBinding.llOldContent.addView(binding1.getRoot());
          previewStickerMessage(mOldMessage, binding1.quoteImgPhotoMessage);
          break;
        case 3: { // voice
          // The voice preview is made non-playable by previewVoiceMessage, so it only shows the
          // clip.
          AppChatQuoteOldVoiceContentFriendBinding binding = AppChatQuoteOldVoiceContentFriendBinding.inflate(mInflater);
          mQuoteBinding.llOldContent.addView(binding.getRoot());
          previewVoiceMessage(mOldMessage, binding.quoteVoicePlayerView);
        }
        break;
        case 17: { // file
          AppChatItemFriendFileBinding binding = AppChatItemFriendFileBinding.inflate(mInflater);
          mQuoteBinding.llOldContent.addView(binding.getRoot());
          // mTag (1) selects the friend_* ids, which match the friend file layout inflated just
          // above.
          previewFileMessage(mOldMessage, (LinearLayout) binding.getRoot(), mTag);
        }
        break;
        case 2: { // photo
          AppChatQuoteOldPhotoContentBinding binding = AppChatQuoteOldPhotoContentBinding.inflate(mInflater);
          mQuoteBinding.llOldContent.addView(binding.getRoot());
          previewPhotoMessage(mOldMessage, binding.quoteImgPhotoMessage);
        }
        break;
        case 23: { // nested (forwarded) message
          // Both the preview and the full toString are logged at error level for each nested quote
          // rendered.
          Log.e(TAG, "showOldMessage: " + mOldMessage.getMessagePreview(ContextService.getInstance().context));
          Log.e(TAG, "showOldMessage: " + mOldMessage.toString());
          NestedMessage forwardNested;
          try {
            forwardNested = (NestedMessage) mOldMessage.getData();
          } catch (Exception e) {
            Log.e(TAG, "bindView: Exception " + e.getLocalizedMessage());
            return;
          }

          // Null data logs and returns without content or click listeners; so does a failed cast
          // above. get(1) needs at least two sub-messages, or it throws IndexOutOfBoundsException.
          if (forwardNested != null) {
            // Todo: lấy message con thứ 2 xem Reply đến cái gì
            Message subMessage = forwardNested.getSubMessage().get(1);
            // Set lại msgId để xứ lý jump tới msg gốc
            subMessage.setId(mOldMessage.getId());
            // mOldMessage is replaced permanently, and the recursive call renders the inner
            // message by its own type. The listeners set at the end of both calls therefore jump
            // using the outer id copied onto it.
            mOldMessage = subMessage;
            showOldMessage();
          } else {
            Log.e(TAG, "showOldMessage: Exception forwardNested is null");
            return;
          }
        }
        break;
        default:
          break;
      }
    }

    // Reached for every type except the deleted placeholder and failed nested cases, including
    // unknown types that add no content, so the quote area still jumps to the quoted message.
    mQuoteBinding.quoteOldContainer.setOnClickListener(v -> click(mOldMessage));
    mQuoteBinding.llOldContent.setOnClickListener(v -> click(mOldMessage));

  }

  /**
   * Static so the link-view listeners can call it. It posts only when ChatManager reports active
   * and the EventBus instance exists; otherwise a tap does nothing. Only the message id is read
   * from the message.
   */
  public static void click(Message message) {
    Log.e(TAG, "click: type " + message.getType());
    if (ChatManager.getInstance().active()) {
      JumpMessageEvent event = new JumpMessageEvent(message.getId(), true, false);
      EventBus eventBus = EventService.getInstance().eventBus;
      if (eventBus != null) {
        eventBus.post(event);
      }
    }
  }

  private void showNewMsgText() {
    if (mNewMessage == null) {
      return;
    }

    TextMessage textMessage = (TextMessage) mNewMessage.getData();

    // With mentions, the reply's sender is replaced by the parent's sender when their ids differ.
    // highlightMentions then styles the mention text from getTextMention and the stored list
    // positions. Without mentions the plain text is set as is.
    if ((mNewMessage.getMentionedMember() != null) && (mNewMessage.getMentionedMember().size() != 0)) {
      String senderId = mMessage.getSender().getId();
      if (!mNewMessage.getSender().getId().equals(senderId)) {
        mNewMessage.setSender(mMessage.getSender());
      }

      ChatRowBinder.highlightMentions(
          mNewMessage,
          mNewMessage.getTextMention(),
          mQuoteBinding.quoteNewMessage,
          mNewMessage.getMentionedMember(),
          mNewMessage.getListPosition());
    } else {
      mQuoteBinding.quoteNewMessage.setText(textMessage.getText());
    }
  }

  private void showOldMsgText() {
    if (mOldMessage == null) {
      return;
    }
    AppChatQuoteOldTextContentFriendBinding binding = AppChatQuoteOldTextContentFriendBinding.inflate(mInflater);
    mQuoteBinding.llOldContent.addView(binding.getRoot());
    binding.quoteMessage.setVisibility(View.VISIBLE);


    TextMessage textMessage = (TextMessage) mOldMessage.getData();
    // Mentioned text comes from getTextMention, otherwise from the raw text. Either way
    // shortenLinks gets the full string length as its second argument.
    if ((mOldMessage.getMentionedMember() != null) && (mOldMessage.getMentionedMember().size() != 0)) {
      binding.quoteMessage.setText(LinkUtils.shortenLinks(mOldMessage.getTextMention(), mOldMessage.getTextMention().length()));
    } else {
      binding.quoteMessage.setText(LinkUtils.shortenLinks(textMessage.getText(), textMessage.getText().length()));
    }
  }

  /**
   * A local photo goes through a Fresco request on its file path, resized to the stored width and
   * height. setOldController lets the drawee reuse its current controller. A remote photo loads
   * only its thumbnail URI, never the full image.
   */
  public static void previewPhotoMessage(Message message, WalaImageView zoomableImageView) {
    PhotoMessage photoMessage = (PhotoMessage) message.getData();
    if (photoMessage.isLocal()) {
      com.facebook.imagepipeline.request.ImageRequestBuilder requestBuilder = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(new Uri.Builder().scheme("file").path(photoMessage.getLocalPath()).build());
      requestBuilder.setResizeOptions(new ResizeOptions(photoMessage.getWidth(), photoMessage.getHeight()));
      ImageRequest request = requestBuilder.build();
      com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder controllerBuilder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder();
      controllerBuilder.setOldController(zoomableImageView.getController());
      controllerBuilder.setImageRequest(request);
      zoomableImageView.setController(controllerBuilder.build());
    } else {
      zoomableImageView.setImageURI(photoMessage.getThumbnail());
    }
    zoomableImageView.setVisibility(View.VISIBLE);
  }

  /**
   * A local clip reads from its local path and a remote one from its URL, both with the stored
   * duration. The player is then made non-clickable and non-playable.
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

  public static void previewStickerMessage(Message message, WalaImageView stickerIv) {
    StickerMessage stickerMessage = (StickerMessage) message.getData();
    // The sticker URL is relative and is joined to the session's image base URL with "/". Loading
    // is skipped when the URL is null or Glide cannot use the view's context, but the view is
    // still made visible.
    if ((stickerMessage.getUrl() != null) && Utils.isValidContextForGlide(stickerIv.getContext())) {
      RequestBuilder req = (RequestBuilder) com.bumptech.glide.Glide.with(stickerIv.getContext())
          .load(SessionManager.getInstance().getSession().getImageBaseUrl()
              + "/" + stickerMessage.getUrl())
          .fitCenter();

      req.into(stickerIv);
    }

    stickerIv.setVisibility(View.VISIBLE);
  }

  /**
   * Only the first contact in the list is shown, and an empty list throws at get(0). The avatar
   * comes from the image thumbnail (base URL + "/" + avatar + "_thumb.png"), else initials from
   * the name, else a simple avatar from the phone number. With no avatar, name or phone, both
   * views keep their previous content.
   */
  public static void previewContactMessage(Message message, RelativeLayout contactItem) {
    WalaImageView contactAvatar = contactItem.findViewById(R.id.contact_avatar);
    TextView contactName = contactItem.findViewById(R.id.contact_name);

    ContactMessage contactMessage = (ContactMessage) message.getData();
    BusinessContact contact = contactMessage.getContactList().get(0);
    if (TextUtils.isEmpty(contact.getAvatar())) {
      if (TextUtils.isEmpty(contact.getName())) {
        if (!TextUtils.isEmpty(contact.getTel())) {
          contactAvatar.setImageDrawable(AvatarUtils.createSimpleAvatar(contact.getTel()));
          contactName.setText(contact.getTel());
        }
      } else {
        contactAvatar.setImageDrawable(AvatarUtils.createInitialsAvatar(contact.getName()));
        contactName.setText(contact.getName());
      }
    } else {
      contactAvatar.setImageURI(SessionManager.getInstance().getSession().getImageBaseUrl() + "/" + contact.getAvatar() + "_thumb.png");
      contactName.setText(contact.getName());
    }
    contactItem.setVisibility(View.VISIBLE);
  }

  /**
   * tag 0 reads the me_* ids and any other value the friend_* ids; the two branches otherwise
   * match. Null data or a null file type shows the failure string and the no-extension icon.
   * Otherwise the name (with a trailing space) and formatted size are shown. A non-empty extension
   * shows its label and hides the icon, and an empty one does the reverse.
   */
  public static void previewFileMessage(Message message, LinearLayout fileContent, int tag) {

    if (tag == 0) {
      TextView mFileName = fileContent.findViewById(R.id.me_file_name);
      TextView mFileSize = fileContent.findViewById(R.id.me_file_size);
      ImageView mFileCannotPreView = fileContent.findViewById(R.id.me_file_not_extension);
      TextView mFileExtension = fileContent.findViewById(R.id.meFileExtension);
      FileMessage fileMessage = (FileMessage) message.getData();
      if (fileMessage == null || fileMessage.getType() == null) {
        mFileName.setText(fileContent.getContext().getString(R.string.file_failed));
        mFileExtension.setVisibility(View.GONE);
        mFileCannotPreView.setVisibility(View.VISIBLE);
      } else {
        mFileName.setText(String.format("%s ", fileMessage.getName()));
        mFileSize.setText(StringUtils.formatFileSize(fileMessage.getSize(), false));

        String fileExtension = Utils.getExtension(fileMessage.getName());

        if (!fileExtension.isEmpty()) {
          mFileExtension.setVisibility(View.VISIBLE);
          mFileExtension.setText(fileExtension);
          mFileCannotPreView.setVisibility(View.GONE);
        } else {
          mFileExtension.setVisibility(View.GONE);
          mFileCannotPreView.setVisibility(View.VISIBLE);
        }
      }
    } else {
      ImageView mFileCannotPreView = fileContent.findViewById(R.id.friend_file_not_extension);
      TextView mFileName = fileContent.findViewById(R.id.friend_file_name);
      TextView mFileSize = fileContent.findViewById(R.id.friend_file_size);
      TextView mFileExtension = fileContent.findViewById(R.id.friendFileExtension);
      FileMessage fileMessage = (FileMessage) message.getData();
      if (fileMessage == null || fileMessage.getType() == null) {
        mFileName.setText(fileContent.getContext().getString(R.string.file_failed));
        mFileExtension.setVisibility(View.GONE);
        mFileCannotPreView.setVisibility(View.VISIBLE);
      } else {
        mFileName.setText(String.format("%s ", fileMessage.getName()));
        mFileSize.setText(StringUtils.formatFileSize(fileMessage.getSize(), false));

        String fileExtension = Utils.getExtension(fileMessage.getName());

        if (!fileExtension.isEmpty()) {
          mFileExtension.setVisibility(View.VISIBLE);
          mFileExtension.setText(fileExtension);
          mFileCannotPreView.setVisibility(View.GONE);
        } else {
          mFileExtension.setVisibility(View.GONE);
          mFileCannotPreView.setVisibility(View.VISIBLE);
        }
      }
    }

    fileContent.setVisibility(View.VISIBLE);
  }

  public void setMessage(Message message) {
    // Stores fields only; nothing is redrawn until processShowQuote. A payload that is not a
    // NestedMessage throws ClassCastException, and fewer than two sub-messages throw
    // IndexOutOfBoundsException.
    this.mMessage = message;

    this.mQuoteMessage = (NestedMessage) mMessage.getData();
    this.mNewMessage = mQuoteMessage.getSubMessage().get(1);
    this.mOldMessage = mQuoteMessage.getSubMessage().get(0);
  }

}
