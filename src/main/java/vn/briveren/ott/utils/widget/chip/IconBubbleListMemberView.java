/*
 * Shows one group member as a tappable chip, using the same chip_bubble_create_group_view layout
 * as the contact chips. The isSelected flag decides the background, the text colour and what the
 * icon does. Taps on the chip, and taps on the icon while unselected, call toggle, which flips the
 * flag, redraws through updateUI and notifies the listener. Once the chip is selected, the icon
 * shows a delete image and reports onDeleteSuccess. The member shown comes from the Member field,
 * which setMember stores without redrawing.
 */
package vn.briveren.ott.utils.widget.chip;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.cache.DiskCache;

import vn.briveren.ott.R;
import vn.briveren.ott.model.Member;
import vn.briveren.ott.utils.widget.WalaImageView;

public class IconBubbleListMemberView extends LinearLayout implements View.OnClickListener {


    /**
     * Supplies the name and avatar used by updateUI and showDisplayName. While it is null, the
     * default avatar is drawn and the label keeps its text.
     */
    public Member Member;

    public WalaImageView icon;

    public TextView text;

    public boolean isSelected = false;

    public OnTouchBubbleViewListener onTouchBubbleViewListener;

    public DiskCache imageLoader;

    public interface OnTouchBubbleViewListener {
        void onSelectChanged(IconBubbleListMemberView iconBubbleView);

        void onDeleteSuccess(IconBubbleListMemberView iconBubbleView);
    }

    public IconBubbleListMemberView(Context context) {
        super(context);
        imageLoader = new DiskCache(context);
        initLayout();
    }

    public IconBubbleListMemberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageLoader = new DiskCache(context);
        initLayout();
    }

    @SuppressLint("NewApi")
    public IconBubbleListMemberView(Context context, AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
        initLayout();
    }

    public LayoutInflater getInflater() {
        return (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    public void initLayout() {
        LayoutInflater mInflater = getInflater();
        mInflater.inflate(R.layout.chip_bubble_create_group_view, this, true);
        findAllViewsById();
        setOnClickListener(this);
        // Needed so that requestFocus in dispatchTouchEvent can take focus during touch
        // interaction.
        setFocusableInTouchMode(true);
        updateUI();
    }

    /**
     * find all view
     */
    public void findAllViewsById() {
        text = (TextView) findViewById(R.id.chip_bubble_view_text);
        icon = (WalaImageView) findViewById(R.id.chip_bubble_view_icon);
    }

    public CharSequence getText() {
        // A Member found in the tag takes precedence over the Member field and the label. A tag of
        // any other type, or no tag, yields the label's text.
        if (getTag() instanceof Member) {
            Member Member = (Member) getTag();
            return Member.getName();
        }
        return text.getText();
    }

    /**
     * The listener runs after the redraw, so it sees the new state through isSelected(). Starting
     * from false, one call gives true and notifies once.
     */
    public void toggle() {
        isSelected = !isSelected;

        updateUI();

        if (onTouchBubbleViewListener != null) {
            onTouchBubbleViewListener.onSelectChanged(this);
        }
    }

    /**
     * Forces the unselected look without calling onSelectChanged.
     */
    public void unSelect() {
        isSelected = false;

        updateUI();
    }

    public void setOnTouchBubbleViewListener(
            OnTouchBubbleViewListener onTouchBubbleViewListener) {
        this.onTouchBubbleViewListener = onTouchBubbleViewListener;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }


    public Member getMember() {
        return Member;
    }

    public void setMember(Member Member) {
        // Does not redraw; follow it with updateUI so the name and avatar appear.
        this.Member = Member;
    }

    @Override
    public void onClick(View v) {
        toggle();
    }


    /**
     * Each branch replaces the icon's click listener with one that fits the new state. The
     * selected branch also calls requestLayout after swapping the image and text colour.
     */
    public void updateUI() {
        if (isSelected) {
            setBackgroundResource(R.drawable.ic_ott_chip_selected);
            text.setTextColor(Color.WHITE);

            icon.setImageResource(R.drawable.ic_ott_chip_delete);
            icon.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Reports the request only; detaching the chip is left to the listener.
                    if (onTouchBubbleViewListener != null) {
                        onTouchBubbleViewListener.onDeleteSuccess(IconBubbleListMemberView.this);
                    }
                }
            });

            showDisplayName();

            requestLayout();
        } else {
            setBackgroundResource(R.drawable.ic_ott_transparent);

            text.setTextColor(getContext().getResources().getColor(R.color.text_create_group_color));

            if (Member != null) {
                icon.setImageURI(Member.getAvatar());
            } else {
                icon.setImageResource(R.drawable.ic_ott_avatar_default);
            }
            icon.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    IconBubbleListMemberView.this.toggle();
                }
            });

            showDisplayName();

            loadAvatar();
        }
    }

    public void showDisplayName() {
        if (Member != null) {
            text.setText(Member.getName());
        }
    }

    public void loadAvatar() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // hide the soft keyboard when a touch ends on this view
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Requires the context to be an Activity. When no view in its window has focus as the
            // touch ends, this view's window token is used.
            InputMethodManager im = (InputMethodManager) getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            View focused = ((Activity) getContext()).getWindow().getCurrentFocus();
            im.hideSoftInputFromWindow(focused != null ? focused.getWindowToken() : getWindowToken(), 0);
            // Taking focus here pulls it away from the input that had the keyboard. The chip can
            // hold focus in touch mode because initLayout allowed it.
            this.requestFocus();
        }

        // The event is not consumed here, so the chip and icon click listeners still receive it.
        return super.dispatchTouchEvent(event);
    }
}
