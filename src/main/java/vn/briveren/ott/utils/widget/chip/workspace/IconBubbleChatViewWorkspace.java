/*
 * A selectable chip, inflated from chip_bubble_view, that shows a chat's name and avatar. Clicking
 * the chip, or its icon while unselected, flips the selection through toggle. toggle restyles the
 * chip via updateUI and reports the change to the OnTouchBubbleViewListener. While the chip is
 * selected, its icon becomes a delete button that reports onDeleteSuccess instead. Selection lives
 * in the isSelected field rather than in View's own selected state.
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
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.utils.widget.WalaImageView;

public class IconBubbleChatViewWorkspace extends LinearLayout implements View.OnClickListener {
	public Chat chat;
	public boolean isSelected = false;
	public OnTouchBubbleViewListener onTouchBubbleViewListener;

	public DiskCache imageLoader;
	public TextView text;
	public WalaImageView icon;

	public IconBubbleChatViewWorkspace(Context context) {
		super(context);
		imageLoader = new DiskCache(context);
		initLayout();
	}

	public IconBubbleChatViewWorkspace(Context context, AttributeSet attrs) {
		super(context, attrs);
		imageLoader = new DiskCache(context);
		initLayout();
	}

	@SuppressLint("NewApi")
	public IconBubbleChatViewWorkspace(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLayout();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// On touch up, this hides the keyboard and takes focus. It needs an Activity context; the
		// keyboard is hidden only when a view in its window has focus.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			View focus = ((Activity)getContext()).getWindow().getCurrentFocus();
			if (focus != null) {
				((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
				    focus.getWindowToken(), 0);
			}
			requestFocus();
		}
		return super.dispatchTouchEvent(event);

	}

	public void findAllViewsById() {
		text = (TextView) findViewById(R.id.chip_bubble_view_text);
		icon = (WalaImageView) findViewById(R.id.chip_bubble_view_icon);
	}

	public Chat getChat() {
		return chat;
	}

	public LayoutInflater getInflater() {
		return (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * A Contact set as the view tag takes precedence over the displayed text.
	 */
	public CharSequence getText() {
		if (getTag() instanceof Contact) {
			return ((Contact) getTag()).getName();
		} else {
			return text.getText();
		}

	}

	/**
	 * Views must be looked up before updateUI, which dereferences text and icon; being focusable
	 * in touch mode lets the requestFocus on touch up take effect.
	 */
	public void initLayout() {
		getInflater().inflate(R.layout.chip_bubble_view, this, true);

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

	/**
	 * Only stores the flag; unlike toggle and unSelect, the look changes only on the next
	 * updateUI.
	 */
	@Override
	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	public void showDisplayName() {
		if (chat != null) {
			text.setText(chat.getName());
		}

	}

	/**
	 * The listener is told after the chip is restyled, so isSelected already holds the new state.
	 */
	public void toggle() {
		isSelected = !isSelected;
		updateUI();
		if (onTouchBubbleViewListener != null) {
			onTouchBubbleViewListener.onSelectChanged(this);
		}
	}

	/**
	 * Clears the selection without notifying the listener, unlike toggle.
	 */
	public void unSelect() {
		isSelected = false;
		updateUI();
	}

	public void updateUI() {
		if (isSelected) {
			setBackgroundResource(R.drawable.ic_ott_chip_selected);
			text.setTextColor(Color.WHITE);
			icon.setImageResource(R.drawable.ic_ott_chip_delete);
			// Each updateUI call replaces the icon's click listener, so the icon's action matches
			// the state drawn by the last updateUI.
			icon.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (onTouchBubbleViewListener != null) {
						onTouchBubbleViewListener.onDeleteSuccess(IconBubbleChatViewWorkspace.this);
					}
				}
			});
			showDisplayName();
			requestLayout();
		} else {
			setBackgroundResource(R.drawable.ic_ott_chip_normal);
			text.setTextColor(getContext().getResources().getColor(R.color.text_base_color));
			if (chat != null) {
				// Loads the avatar from the chat's URI; without a chat, the default avatar is
				// shown.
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
	 * Listener for touch bubble view
	 */
	public static interface OnTouchBubbleViewListener {
		/**
		 * Called when the delete icon of a selected chip is clicked.
		 */
		public void onDeleteSuccess(IconBubbleChatViewWorkspace v);

		/**
		 * Called after every toggle with the chip, whose isSelected holds the new state.
		 */
		public void onSelectChanged(IconBubbleChatViewWorkspace v);
	}

}
