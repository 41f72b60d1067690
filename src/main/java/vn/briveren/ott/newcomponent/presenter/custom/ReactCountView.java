/*
 * Shows one reaction tab: an emoji icon with its count, or a plain title-and-count label.
 * setReactCount looks up the Icon for the reaction's emoji id in ChatManager's icon list, loads
 * its URL into the image with Glide and writes the count. When the lookup finds nothing it logs
 * and returns, leaving image and text as they were. highlight and disableHighlight only switch the
 * count text color between black and the disabled color.
 */
package vn.briveren.ott.newcomponent.presenter.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.databinding.ViewReactCountTabBinding;
import vn.briveren.ott.model.emoji.Icon;
import vn.briveren.ott.model.message.ReactCount;

public class ReactCountView extends RelativeLayout {
    public ViewReactCountTabBinding mBinding;
    /**
     * Stored before the icon lookup, so it holds the latest ReactCount even when the icon is
     * missing.
     */
    public ReactCount mReactCount;

    public ReactCountView(Context context) {
        super(context);
        init(context);
    }

    public ReactCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ReactCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ReactCountView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Like the message rows, this binding is attached to this layout.
        mBinding = ViewReactCountTabBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void disableHighlight() {
        mBinding.tvReactCount.setTextColor(getResources().getColor(R.color.text_disable));
    }

    public void highlight() {
        mBinding.tvReactCount.setTextColor(getResources().getColor(R.color.black));
    }

    public void setReactCount(ReactCount reactCount) {
        this.mReactCount = reactCount;

        Icon icon = ChatManager.getInstance().getListIcon().get(reactCount.getIconEmojiId());

        if (icon == null) {
            AppLog.tagApp().detailError("ReactionCountView icon reaction null ");
            return;
        }

        Glide.with(this)
                .load(icon.getUrl())
                .into(mBinding.imgReact);
        // The count is written only after an icon is found; e.g. emojiCount 3 shows "3".
        mBinding.tvReactCount.setText(reactCount.getEmojiCount() + "");
    }

    /**
     * Hides the image and writes title and count joined by a space, e.g. "All" and 5 give "All 5";
     * setReactCount never makes the image visible again.
     */
    public void setTitleOnly(String title, int count) {
        mBinding.imgReact.setVisibility(GONE);
        mBinding.tvReactCount.setText(title + " " + count);
    }
}
