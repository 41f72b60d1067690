/*
 * A custom view that inflates a quote-preview layout into itself and shows a compact preview of
 * one chat message being quoted, with a header of sender name and time. Each constructor inflates
 * the layout and then looks up its child views. setQuoteMessage first hides every content variant,
 * then shows the one that matches the message type, passing most types to static QuoteView
 * helpers. Forwarded and quoted messages are unwrapped by recursion before the header and click
 * handler are filled. All view fields are public, so callers can reach the children directly.
 */
package vn.briveren.ott.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import vn.briveren.ott.R;
import vn.briveren.ott.component.ViewManager;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.NestedMessage;
import vn.briveren.ott.model.message.TextMessage;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.widget.LinkUtils;
import vn.briveren.ott.utils.widget.WalaImageView;
import vn.briveren.ott.utils.widget.voice.VoicePlayerView;

public class QuotePreviewView extends RelativeLayout {

    public static final String TAG = QuotePreviewView.class.getSimpleName();
    public ImageView                  mImgClose;
    public TextView                   mTvQuoteInfo;
    public TextView                   mTvTextMessage;
    public WalaImageView              mImgPhotoMessage;
    public LinearLayout               mRlFileMessage;
    public RelativeLayout             mRlContactMessage;
    public VoicePlayerView            mVoicePlayerView;
    public ViewGroup                  mLlQuoteOldContent;
    public View                       mRoot;
    public int                        mRootId;
    public Message                    mQuoteMessage;
    public LinkViewItemFriend         mLinkViewFriend;

    public QuotePreviewView(Context context) {
        super(context);
        // initView must run before bindView, because bindView searches mRoot; in the reverse order
        // mRoot would still be null and findViewById would throw.
        initView();
        bindView();
    }

    public QuotePreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        bindView();
    }

    public QuotePreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        bindView();
    }

    public QuotePreviewView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
        bindView();
    }

    /**
     * Uses the mention-formatted text when at least one member is mentioned, and the raw text
     * otherwise. Both pass their full length to LinkUtils.shortenLinks, and then the text view is
     * made visible.
     */
    private void previewTextMessage(Message message) {
        TextMessage subMessageData = (TextMessage) message.getData();
        if (message.getMentionedMember() != null && message.getMentionedMember().size() > 0) {
            String textMention = message.getTextMention();
            mTvTextMessage.setText(LinkUtils.shortenLinks(textMention, textMention.length()));
        } else {
            mTvTextMessage.setText(LinkUtils.shortenLinks(subMessageData.getText(), subMessageData.getText().length()));
        }
        mTvTextMessage.setVisibility(View.VISIBLE);
    }

    /**
     * Hides every content variant and drops the old click listener, so a reused preview keeps
     * nothing from the previous message. setQuoteMessage calls this first so that only the branch
     * it picks ends up shown.
     */
    private void resetContentView() {
        mTvTextMessage.setVisibility(View.GONE);
        mImgPhotoMessage.setVisibility(View.GONE);
        mRlFileMessage.setVisibility(View.GONE);
        mRlContactMessage.setVisibility(View.GONE);
        mVoicePlayerView.setVisibility(View.GONE);
        mLinkViewFriend.setVisibility(GONE);
        mLlQuoteOldContent.setOnClickListener(null);
    }

    /**
     * The casts throw ClassCastException if the inflated layout declares a different widget type
     * for any of these ids.
     */
    public void bindView() {
        mImgClose = (ImageView) mRoot.findViewById(R.id.quote_preview_img_close);
        mTvQuoteInfo = (TextView) mRoot.findViewById(R.id.quote_preview_tv_quote_info);
        mTvTextMessage = (TextView) mRoot.findViewById(R.id.quote_preview_tv_text_message);
        mImgPhotoMessage = (WalaImageView) mRoot.findViewById(R.id.quote_preview_img_photo_message);
        mRlFileMessage = (LinearLayout) mRoot.findViewById(R.id.quote_preview_ic_ll_file_message);
        mRlContactMessage = (RelativeLayout) mRoot.findViewById(R.id.quote_preview_rl_contact_message);
        mVoicePlayerView = (VoicePlayerView) mRoot.findViewById(R.id.quote_preview_voice_player_view);
        mLlQuoteOldContent = (ViewGroup) mRoot.findViewById(R.id.quote_preview_ll_content);
        mLinkViewFriend = (LinkViewItemFriend) mRoot.findViewById(R.id.linkViewFriend);
    }

    public ImageView getImgClose() {
        return mImgClose;
    }

    public Message getQuoteMessage() {
        return mQuoteMessage;
    }

    public View getRoot() {
        return mRoot;
    }

    public TextView getTxtMessage() {
        return mTvTextMessage;
    }

    public TextView getTxtQuoteInfo() {
        return mTvQuoteInfo;
    }

    /**
     * Because a parent is passed, the layout's children are attached to this view and inflate
     * returns that parent, so mRoot refers to this view itself.
     */
    public void initView() {
        mRootId = R.layout.app_chat_quote_preview;
        mRoot = RelativeLayout.inflate(getContext(), mRootId, this);
    }

    public void setQuoteMessage(Message message) {
        resetContentView();
        switch (message.getType()) {
            case TEXT:
                TextMessage subMessageData = (TextMessage) message.getData();
                // The join-group check comes before the generic URL check, so text that passes it
                // gets join-link rendering and never reaches showNormalLink. Only text that
                // matches neither check falls through to the plain text preview. Both link
                // previews are clamped to one line.
                if (Utils.isUrlJoinGroup(subMessageData.getText())) {
                    mLinkViewFriend.setVisibility(View.VISIBLE);
                    mLinkViewFriend.getBinding().tvPlainLink.setMaxLines(1);
                    LinkViewItemFriend.showJoinGroupLink(mLinkViewFriend.getBinding(), subMessageData, message, null, false);
                } else if (Utils.isUrl(subMessageData.getText())) {
                    mLinkViewFriend.setVisibility(View.VISIBLE);
                    mLinkViewFriend.getBinding().tvPlainLink.setTextColor(mLinkViewFriend.getContext().getColor(R.color.color_text));
                    mLinkViewFriend.getBinding().tvPlainLink.setMaxLines(1);
                    LinkViewItemFriend.showNormalLink(mLinkViewFriend.getBinding(), subMessageData, message, null);
                } else {
                    previewTextMessage(message);
                }
                break;
            case PHOTO:
                QuoteView.previewPhotoMessage(message, mImgPhotoMessage);
                break;
            case FILE:
                QuoteView.previewFileMessage(message, mRlFileMessage, 1);
                break;
            case STICKER:
                QuoteView.previewStickerMessage(message, mImgPhotoMessage);
                break;
            case CONTACT:
                QuoteView.previewContactMessage(message, mRlContactMessage);
                break;
            case VOICE:
                QuoteView.previewVoiceMessage(message, mVoicePlayerView);
                break;
            // Always takes the entry at index 1, so the sub-message list must hold at least two
            // items or get throws. The return makes the recursive call the only one that sets the
            // header, so it shows the inner message's sender and time.
            case FORWARD:
                java.util.List<Message> arrSubForward = ((NestedMessage) message.getData()).getSubMessage();
                Message subForwardMessage = arrSubForward.get(1);
                Log.e(TAG, "setQuoteMessage: id original quote " + message.getId() + " id new" + subForwardMessage.getId());
                setQuoteMessage(subForwardMessage);
                return;
            // If the data is not a NestedMessage, the failed cast is logged and the method returns
            // with all content hidden and the header unchanged.
            case QUOTE:
                NestedMessage subMessage = null;
                try {
                    subMessage = (NestedMessage) message.getData();
                } catch (Exception ex) {
                    Log.e(TAG, "bindView: " + ex.getLocalizedMessage());
                    return;
                }
                java.util.List<Message> arrSubNested = subMessage.getSubMessage();
                Message subNestedMessage = arrSubNested.get(1);
                // The inner message takes the outer id. Because this case breaks instead of
                // returning, the header and click listener are written first by the recursive call
                // and then overwritten below with the outer message's values.
                subNestedMessage.setId(message.getId());
                setQuoteMessage(subNestedMessage);
                break;
        }

        String name = message.getSender().getName();
        // Long names are cut to 20 characters plus an ellipsis. For example, a 25-character name
        // becomes its first 20 characters followed by "...", which is 23 characters.
        if (name.length() > 20) {
            name = name.substring(0, 20) + "...";
        }

        // The lambda captures this call's message, so the last call to reach this line decides
        // what a tap opens.
        mLlQuoteOldContent.setOnClickListener(v -> QuoteView.click(message));

        // The header takes the form "name, X - Y", where X and Y are produced by two Utils helpers
        // from the same message time.
        mTvQuoteInfo.setText(String.format("%s, %s - %s", name,
                Utils.timeForQuoteInfo(ViewManager.getInstance().getContext(), message.getTime()),
                Utils.convertTimestampToDateQuote(message.getTime())));
        // A new visibility or new text can change the view's size, so a new layout pass is
        // requested as well as a redraw.
        invalidate();
        requestLayout();
    }
}
