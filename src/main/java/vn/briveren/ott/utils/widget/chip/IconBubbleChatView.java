/*
 * Shows one chat as a chip: a text label and an icon inside an inflated layout, whose look
 * switches between a normal and a selected state. Clicking the chip, or the avatar icon while it
 * is unselected, calls toggle, which flips isSelected, redraws through updateUI and reports the
 * change to the listener. While the chip is selected, its icon shows a delete image, and clicking
 * it reports onDeleteSuccess instead. Touch releases also hide the soft keyboard and move focus
 * onto the chip.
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
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.utils.widget.WalaImageView;

public class IconBubbleChatView extends LinearLayout implements View.OnClickListener{
    public Chat chat;
    /**
     * Shadows View's own selected state, and isSelected() and setSelected() read and write only
     * this field.
     */
    public boolean isSelected = false;
    public TextView text;
    public WalaImageView icon;
    public DiskCache imageLoader;
    
    public OnTouchBubbleViewListener onTouchBubbleViewListener;
    
    @SuppressLint("NewApi")
	public IconBubbleChatView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        initLayout();
    }
    
    public IconBubbleChatView(Context context, AttributeSet set) {
        super(context, set);
        imageLoader = new DiskCache(context);
        initLayout();
    }

    public IconBubbleChatView(Context context) {
        super(context);
        imageLoader = new DiskCache(context);
        initLayout();
    }

    @Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The context must be an Activity, otherwise this cast throws on the first touch release.
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			View focus = ((Activity) getContext()).getWindow().getCurrentFocus();
			if (focus != null) {
				((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
						focus.getWindowToken(), 0);
			}
			// Focus can be taken on touch because initLayout makes the chip focusable in touch
			// mode.
			requestFocus();
		}
		// The event is still passed on, so the click listener fires after the keyboard is hidden.
		return super.dispatchTouchEvent(ev);
	}
    
    public void findAllViewsById() {
    	text  = (TextView)findViewById(R.id.chip_bubble_view_text);
    	icon = (WalaImageView)findViewById(R.id.chip_bubble_view_icon);
    }

    public Chat getChat() {
        return chat;
    }

    public LayoutInflater getInflater() {
        return (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public CharSequence getText() {
    	// A Contact tag takes priority over whatever the label currently shows.
    	if(this.getTag() instanceof Contact) {
    		return ((Contact)getTag()).getName();
    	}
        return text.getText();
    }
    
    public void initLayout() {
        getInflater().inflate(R.layout.chip_bubble_view, this, true);
        // The views are looked up before updateUI, which needs both text and icon to be set.
        findAllViewsById();
        setOnClickListener(this);
        setFocusableInTouchMode(true);
        updateUI();
    }
    
    @Override
    public boolean isSelected() {
    	return isSelected;
    }
    
    public void loadAvatar() {
    }
    
	@Override
	public void onClick(View v) {
		toggle();
	}
	
	public void setChat(Chat chat) {
        this.chat = chat;
    }
	
	public void setOnTouchBubbleViewListener(OnTouchBubbleViewListener onTouchBubbleViewListener) {
		this.onTouchBubbleViewListener = onTouchBubbleViewListener;
	}
    
	@Override
	public void setSelected(boolean selected) {
		// This only stores the flag without redrawing; call updateUI afterwards, or use toggle or
		// unSelect, to refresh the chip.
		isSelected = selected;
	}
	
	public void showDisplayName() {
    	// With no chat set, the label keeps its current text.
    	if(chat != null) {
    		text.setText(chat.getName());
    	}
    }
	
	public void toggle() {
		isSelected = !isSelected;
		updateUI();
		if(onTouchBubbleViewListener != null) {
			// The listener is called after the redraw, so it sees the new state and look.
			onTouchBubbleViewListener.onSelectChanged(this);
		}
	}
	
	public void unSelect() {
		// Unlike toggle, this does not notify the listener.
		isSelected = false;
		updateUI();
	}

    public void updateUI() {
		if (isSelected) {
			this.setBackgroundResource(R.drawable.ic_ott_chip_selected);
			text.setTextColor(Color.WHITE);
			icon.setImageResource(R.drawable.ic_ott_chip_delete);
			// A new listener replaces the previous one on every redraw, so the icon's action
			// always matches the current state.
			icon.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(onTouchBubbleViewListener != null) {
						onTouchBubbleViewListener.onDeleteSuccess(IconBubbleChatView.this);
					}
				}
			});
			showDisplayName();
			requestLayout();
		} else {
			this.setBackgroundResource(R.drawable.ic_ott_chip_normal);
			text.setTextColor(getContext().getResources().getColor(R.color.text_base_color));
			if(chat != null) {
				// The avatar comes from the chat, falling back to the default image when no chat
				// is set.
				icon.setImageURI(chat.getAvatar());
			} else {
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
    
    /**
     * Receives delete clicks from a selected chip's icon, and state changes coming from toggle.
     */
    public interface OnTouchBubbleViewListener {
    	public void onDeleteSuccess(IconBubbleChatView bubble);
    	public void onSelectChanged(IconBubbleChatView bubble);
    }
}
