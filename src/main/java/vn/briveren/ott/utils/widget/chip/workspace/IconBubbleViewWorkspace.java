/*
 * Draws one chip for a Profile: an inflated layout holding a name label and an icon, whose look
 * depends on a selected flag. Tapping the chip or its unselected icon flips the flag through
 * toggle, which redraws through updateUI and then reports onSelectChanged to the listener. While
 * selected, the icon becomes a delete button that only reports onDeleteSuccess, so removing the
 * chip is up to the listener. initLayout already draws once before any member is set, so a member
 * set later shows only after the next updateUI.
 */
package vn.briveren.ott.utils.widget.chip.workspace;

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
import vn.briveren.ott.model.Profile;
import vn.briveren.ott.utils.widget.WalaImageView;

public class IconBubbleViewWorkspace extends LinearLayout implements View.OnClickListener {

    /**
     * Source of the label and avatar, read only inside updateUI, so assigning it alone changes
     * nothing on screen.
     */
    public Profile         member;
    public WalaImageView   icon;
    public TextView        text;
    public DiskCache     imageLoader;
    /**
     * Backs the overridden isSelected and setSelected; the framework's own selected state is never
     * touched by this class.
     */
    public boolean         isSelected          = false;

    public OnTouchBubbleViewListener onTouchBubbleViewListener;

    public interface OnTouchBubbleViewListener {
        public void onDeleteSuccess(IconBubbleViewWorkspace bubbleView);

        public void onSelectChanged(IconBubbleViewWorkspace bubbleView);
    }

    public IconBubbleViewWorkspace(Context context) {
        super(context);
        imageLoader = new DiskCache(context);
        initLayout();
    }

    public IconBubbleViewWorkspace(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageLoader = new DiskCache(context);
        initLayout();
    }

    @SuppressLint("NewApi")
    public IconBubbleViewWorkspace(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // This path skips creating imageLoader, so it stays null here.
        initLayout();
    }

    public void setOnTouchBubbleViewListener(OnTouchBubbleViewListener listener) {
        this.onTouchBubbleViewListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {

        // On finger lift, hides the soft keyboard of whichever view had focus and pulls focus to
        // the chip; the event still goes on to super, so the click handling runs as usual.
        switch (e.getAction()) {
            case MotionEvent.ACTION_UP:
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The context must be an Activity, or this cast throws.
                View focused = ((Activity) getContext()).getWindow().getCurrentFocus();
                if (focused != null) {
                    imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
                }
                // Only succeeds because initLayout made the chip focusable in touch mode.
                requestFocus();
                break;
        }

        return super.dispatchTouchEvent(e);
    }

    public LayoutInflater getInflater() {
        return (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void initLayout() {
        // attachToRoot true adds the inflated children directly into this layout, which is why the
        // lookups in findAllViewsById must run after it.
        getInflater().inflate(R.layout.chip_bubble_view, this, true);
        findAllViewsById();

        setOnClickListener(this);
        setFocusableInTouchMode(true);

        updateUI();
    }

    public void findAllViewsById() {
        text = (TextView) findViewById(R.id.chip_bubble_view_text);
        icon = (WalaImageView) findViewById(R.id.chip_bubble_view_icon);
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    public Profile getMember() {
        return member;
    }

    public void setMember(Profile member) {
        this.member = member;
    }

    @Override
    public void onClick(View v) {
        toggle();
    }

    /**
     * The redraw happens before the listener runs, so a listener reading isSelected already sees
     * the new value.
     */
    public void toggle() {
        isSelected = !isSelected;
        updateUI();

        // Dispatch on select change event
        if (onTouchBubbleViewListener != null) {
            onTouchBubbleViewListener.onSelectChanged(this);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // Stores the flag only: no redraw and no listener call, so updateUI is needed to show it.
        isSelected = selected;
    }

    /**
     * Like toggle but one-way, and the listener is not notified.
     */
    public void unSelect() {
        isSelected = false;
        updateUI();
    }

    /**
     * Each call installs a new click listener on the icon, so the icon's action always follows the
     * current state.
     */
    public void updateUI() {
        if (isSelected) {
            setBackgroundResource(R.drawable.ic_ott_chip_selected);
            text.setTextColor(Color.WHITE);

            icon.setImageResource(R.drawable.ic_ott_chip_delete);
            icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dispatch on delete success
                    if (onTouchBubbleViewListener != null) {
                        onTouchBubbleViewListener.onDeleteSuccess(IconBubbleViewWorkspace.this);
                    }
                }
            });

            showDisplayName();
            requestLayout();
        } else {
            setBackgroundResource(R.drawable.ic_ott_chip_normal);
            text.setTextColor(getContext().getResources().getColor(R.color.text_base_color));
            // A member's avatar is loaded from its URI; with no member the default avatar drawable
            // is shown.
            if(member != null) {
                icon.setImageURI(member.getAvatar());
            }
            else {
                icon.setImageResource(R.drawable.ic_ott_avatar_default);
            }
            icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle();
                }
            });
            showDisplayName();
            loadAvatar();
        }
    }

    public void loadAvatar() {
    }

    public void showDisplayName() {
        if (member != null) {
            text.setText(member.getName());
        }
    }

    /**
     * A Profile stored as the view tag wins over the label, so its name is returned even if the
     * TextView shows other text.
     */
    public CharSequence getText() {
        if (getTag() instanceof Profile) {
            return ((Profile) getTag()).getName();
        } else {
            return text.getText();
        }
    }
}
