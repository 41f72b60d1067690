/*
 * Shows a preview of the message or messages being forwarded, with a close button. Each
 * constructor first inflates the layout into this view and then looks up its children, and the
 * setters depend on those lookups having run. Every setter first hides all content views, then
 * shows only the one for the current content and sets the sender label, cutting it to 20
 * characters. For a single message the choice depends on the type's ordinal, and nested types
 * unwrap their inner message. For several messages a joined list of sender names and a message
 * count are shown.
 */
package vn.briveren.ott.view.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import vn.briveren.ott.R;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.NestedMessage;
import vn.briveren.ott.model.message.TextMessage;
import vn.briveren.ott.utils.widget.WalaImageView;
import vn.briveren.ott.utils.widget.voice.VoicePlayerView;

public class ForwardPreviewView extends RelativeLayout {
    public static final String TAG = ForwardPreviewView.class.getSimpleName();
    public int mRootId;
    public ImageView mImgClose;
    public View mRoot;
    public TextView mTextForward;
    public WalaImageView mImgPhotoForward;
    public LinearLayout mRlFileForward;
    public RelativeLayout mRlContactForward;
    public VoicePlayerView mVoicePlayerViewForward;
    public LinkViewItemMe mLinkViewMeForward;
    public LinkViewItemFriend mLinkViewFriendForward;
    public TextView mForwardPreviewSender;
    public Message mForwardMessage;

    public ForwardPreviewView(Context context) {
        super(context);

        // initView must run before bindView, because bindView searches the view tree that initView
        // inflates.
        this.initView();
        this.bindView();
    }

    public ForwardPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.initView();
        this.bindView();
    }

    public ForwardPreviewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.initView();
        this.bindView();
    }
    public ForwardPreviewView(Context context, AttributeSet attrs, int defStyle,int defStyleRes) {
        super(context, attrs, defStyle,defStyleRes);

        this.initView();
        this.bindView();
    }

    public void initView() {
        this.mRootId = R.layout.app_chat_foward_preview;
        // View.inflate with a non-null root attaches the layout to that root and returns the root,
        // so mRoot is this view itself.
        this.mRoot = RelativeLayout.inflate(this.getContext(), this.mRootId, this);
    }

    public void bindView() {
        this.mImgClose = (ImageView) this.mRoot.findViewById(R.id.forward_preview_img_close);
        this.mTextForward = (TextView) this.mRoot.findViewById(R.id.forward_preview_tv_text_message);
        this.mImgPhotoForward = (WalaImageView) this.mRoot.findViewById(R.id.forward_preview_img_photo_message);
        this.mRlFileForward = (LinearLayout) this.mRoot.findViewById(R.id.forward_preview_ic_ll_file_message);
        this.mRlContactForward = (RelativeLayout) this.mRoot.findViewById(R.id.forward_preview_rl_contact_message);
        this.mVoicePlayerViewForward = (VoicePlayerView) this.mRoot.findViewById(R.id.forward_preview_voice_player_view);

        this.mLinkViewMeForward = (LinkViewItemMe) this.mRoot.findViewById(R.id.linkViewMe);
        this.mLinkViewFriendForward = (LinkViewItemFriend) this.mRoot.findViewById(R.id.linkViewFriend);
        this.mForwardPreviewSender= (TextView) this.mRoot.findViewById(R.id.forward_preview_tv_user_name);
    }

    public void setForwardMessage(Message message) {
        this.resetContentView();

        // dispatch on the ordinal of the message type
        switch (message.getType().ordinal()) {
            case 1: {
                TextMessage textMessage = (TextMessage) message.getData();
                // The text preview is made unclickable and disabled, so taps on the preview do
                // nothing.
                ForwardView.previewTextMessage(message, this.mTextForward, 1);

                this.mTextForward.setClickable(false);
                this.mTextForward.setEnabled(false);

                break;
            }
            case 2: {
                ForwardView.previewPhotoMessage(message, this.mImgPhotoForward, false);
                // Photo and sticker previews also show a bold caption under the image, taken from
                // a string resource.
                this.mTextForward.setVisibility(View.VISIBLE);
                this.mTextForward.setText(getResources().getString(R.string.forward_photo));
                this.mTextForward.setTypeface(this.mTextForward.getTypeface(), Typeface.BOLD);
                break;
            }
            case 6: {
                ForwardView.previewStickerMessage(message, this.mImgPhotoForward);
                this.mTextForward.setVisibility(View.VISIBLE);
                this.mTextForward.setText(getResources().getString(R.string.forward_sticker));
                this.mTextForward.setTypeface(this.mTextForward.getTypeface(), Typeface.BOLD);
                break;
            }
            case 7: {
                ForwardView.previewContactMessage(message, this.mRlContactForward, false);
                break;
            }
            case 17: {
                ForwardView.previewFileMessage(message, this.mRlFileForward, 1, false, false);
                break;
            }
            case 3: {
                ForwardView.previewVoiceMessage(message, this.mVoicePlayerViewForward, false);
                break;
            }
            // This type holds its inner message at sub-message index 1. The method recurses on it
            // and returns, so the sender label comes from the inner message, not the wrapper.
            case 21: {
                this.setForwardMessage(((NestedMessage)message.getData()).getSubMessage().get(1));
                return;
            }
            case 23: {
                NestedMessage nestedMessage = (NestedMessage)message.getData();
                // The same unwrapping with a null check, so a missing nested payload leaves
                // everything hidden and the label unchanged.
                if (nestedMessage != null) {
                    this.setForwardMessage(nestedMessage.getSubMessage().get(1));
                }
                return;
            }
        }

        // Types not listed above leave all content hidden but still set the sender label. Names
        // longer than 20 characters keep their first 20 and gain "...", so a 25-character name
        // shows as 23 characters.
        String userName = message.getSender().getName();
        if(userName.length() > 20){
            userName = userName.substring(0,20) + "...";
        }
        this.mForwardPreviewSender.setText(userName);
        invalidate();
        requestLayout();
    }

    public void setForwardMultiMessage(Collection<Message> data) {
        this.resetContentView();

        // The collection is copied into a list so it can be read by index.
        List<Message> collection = new ArrayList<>();
        List<String> forwardSenderList = new ArrayList<>();
        collection.addAll(data);
        // collect the sender names of the forwarded messages
        for(int i = 0; i<collection.size(); i++){
            Message mes = collection.get(i);

            // Every message must carry a NestedMessage with at least two sub-messages, because the
            // sender is read from the one at index 1.
            NestedMessage nestedMessage = (NestedMessage)mes.getData();
            Message subMes = nestedMessage.getSubMessage().get(1);
            // "".contains(name) holds only for an empty name, so only non-empty names are kept;
            // each name is kept once.
            if(!"".contains(subMes.getSender().getName())
                    && !forwardSenderList.contains(subMes.getSender().getName()))
                forwardSenderList.add(subMes.getSender().getName());
        }

        String forwardSenderName = "";
        // One name is shown alone, two are joined with " & ", and three or more are joined
        // with ", ". With no names the label stays empty.
        if(forwardSenderList.size() == 1){
            forwardSenderName = forwardSenderList.get(0);
        }else  if(forwardSenderList.size() == 2){
            forwardSenderName = forwardSenderList.get(0) + " & " + forwardSenderList.get(1);
        }else{
            for(int i= 0; i<forwardSenderList.size();i++){
                forwardSenderName = forwardSenderName + (i > 0 ? ", " : "") + forwardSenderList.get(i);
            }
        }


        // The joined label is cut to 20 characters like a single name. For example, "A, B, C" is
        // kept whole, while a longer join is cut mid-name and gets "...".
        if(forwardSenderName.length() > 20){
            forwardSenderName = forwardSenderName.substring(0,20) + "...";
        }
        this.mForwardPreviewSender.setText(forwardSenderName);
        this.mTextForward.setVisibility(View.VISIBLE);
        // The count covers every message passed in, including ones whose sender was already
        // listed.
        previewMultiMessage(this.mTextForward, collection.size());

        invalidate();
        requestLayout();
    }

    public ImageView getImgClose() {
        return mImgClose;
    }

    public Message getQuoteMessage() {
        return mForwardMessage;
    }

    public View getRoot() {
        return mRoot;
    }

    public TextView getTxtMessage() {
        return mTextForward;
    }

    /**
     * The sender label is not touched here; every path that finishes without early return
     * overwrites it.
     */
    private void resetContentView() {
        this.mTextForward.setVisibility(View.GONE);
        this.mImgPhotoForward.setVisibility(View.GONE);
        this.mRlFileForward.setVisibility(View.GONE);
        this.mRlContactForward.setVisibility(View.GONE);
        this.mVoicePlayerViewForward.setVisibility(View.GONE);
        this.mLinkViewMeForward.setVisibility(View.GONE);
        this.mLinkViewFriendForward.setVisibility(View.GONE);
    }

    /**
     * Writes the count followed by a fixed phrase; the text is built here and not read from
     * resources.
     */
    public static void previewMultiMessage(TextView txt, int count) {
        txt.setText(count + " tin nhắn được chuyển tiếp");
    }
}
