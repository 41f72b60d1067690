package vn.briveren.ott.view.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import vn.briveren.ott.R;
import vn.briveren.ott.component.ViewManager;
import vn.briveren.ott.databinding.AppChatItemForwardPreviewContactBinding;
import vn.briveren.ott.databinding.AppChatItemMeFileBinding;
import vn.briveren.ott.databinding.AppChatQuoteOldVoiceContentBinding;
import vn.briveren.ott.databinding.ForwardViewMeBinding;
import vn.briveren.ott.databinding.ForwardViewPhotoContentBinding;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.NestedMessage;
import vn.briveren.ott.model.message.TextMessage;
import vn.briveren.ott.utils.Utils;

/**
 * The user's own side of a forwarded-message preview: the same content blocks as
 * ForwardViewFriend, in the "me" layouts. The row's long taps are set by its binder.
 */
public class ForwardViewMe extends LinearLayout {

    public LayoutInflater mInflater;
    public Message mMessage;
    public Message mOriginalMsg;
    public boolean mIsClickAble = true;
    public ForwardViewMeBinding mBinding;

    public ForwardViewMe(Context context) {
        super(context);
        initView();
    }

    public ForwardViewMe(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ForwardViewMe(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ForwardViewMeBinding getBinding() {
        return mBinding;
    }

    public void initView() {
        mInflater = LayoutInflater.from(getContext());
        mBinding = ForwardViewMeBinding.inflate(mInflater, this, true);
    }

    public Message getMessage() {
        return mMessage;
    }

    public void setMessage(Message message) {
        this.mMessage = message;
        mOriginalMsg = mMessage;
    }

    public void setMessage(Message message, boolean isClickAble) {
        this.mMessage = message;
        this.mIsClickAble = isClickAble;
    }

    public void processShowForward() {
        mBinding.rlPhotoContent.removeAllViews();
        mBinding.rlNormalContent.removeAllViews();
        mBinding.forwardPreviewTvTextMessage.setVisibility(View.GONE);
        mBinding.forwardPreviewMediaTitle.setVisibility(View.GONE);

        int tag = mMessage.getType().ordinal();
        if (tag == 1) {
            TextMessage text = (TextMessage) mMessage.getData();
            if (Utils.isUrl(text.getText())) {
                LinkViewItemMe linkViewItem = new LinkViewItemMe(getContext());
                if (Utils.isUrlJoinGroup(text.getText())) {
                    LinkViewItemMe.showJoinGroupLink(linkViewItem.getBinding(), text, mMessage, null, mIsClickAble);
                } else {
                    LinkViewItemMe.showNormalLink(linkViewItem.getBinding(), text, mMessage, null);
                }
                mBinding.rlNormalContent.addView(linkViewItem);
            } else {
                ForwardViewFriend.previewTextMessage(mMessage, mBinding.forwardPreviewTvTextMessage, 0);
            }
        } else if (tag == 2 || tag == 6) {
            ForwardViewPhotoContentBinding photoBinding = ForwardViewPhotoContentBinding.inflate(mInflater);
            mBinding.rlPhotoContent.addView(photoBinding.getRoot());
            if (tag == 2) {
                ForwardViewFriend.previewPhotoMessage(mMessage, photoBinding.imgPhotoMessage, mIsClickAble);
            } else {
                ForwardViewFriend.previewStickerMessage(mMessage, photoBinding.imgPhotoMessage);
            }
            mBinding.forwardPreviewMediaTitle.setVisibility(View.VISIBLE);
            mBinding.forwardPreviewMediaTitle.setText(getResources().getString(tag == 2 ? R.string.forward_photo : R.string.forward_sticker));
            mBinding.forwardPreviewMediaTitle.setTypeface(mBinding.forwardPreviewTvTextMessage.getTypeface(), Typeface.BOLD);
        } else if (tag == 21 || tag == 23) {
            mMessage = ((NestedMessage) mMessage.getData()).getSubMessage().get(1);
            processShowForward();
            return;
        } else if (tag == 17) {
            AppChatItemMeFileBinding l = AppChatItemMeFileBinding.inflate(mInflater);
            mBinding.rlNormalContent.addView(l.getRoot());
            ForwardViewFriend.previewFileMessage(mMessage, (LinearLayout) l.getRoot(), 0, mIsClickAble, true);
        } else if (tag == 3) {
            AppChatQuoteOldVoiceContentBinding l = AppChatQuoteOldVoiceContentBinding.inflate(mInflater);
            mBinding.rlNormalContent.addView(l.getRoot());
            ForwardViewFriend.previewVoiceMessage(mMessage, l.quoteVoicePlayerView, mIsClickAble);
        } else if (tag == 7) {
            AppChatItemForwardPreviewContactBinding l = AppChatItemForwardPreviewContactBinding.inflate(mInflater);
            mBinding.rlNormalContent.addView(l.getRoot());
            ForwardViewFriend.previewContactMessage(mMessage, (RelativeLayout) l.getRoot(), mIsClickAble);
        }
        String mName = mMessage.getSender().getName();
        if (mName.length() > 20) {
            mName = mName.substring(0, 20) + "...";
        }
        mBinding.forwardPreviewTitle.setText(String.format(" %s", mName));
        mBinding.tvTimeInfo.setText(String.format(", %s - %s", Utils.timeForQuoteInfo(ViewManager.getInstance().getContext(),
                mMessage.getTime()), Utils.convertTimestampToDateQuote(mMessage.getTime())));
        invalidate();
        requestLayout();
    }
}
