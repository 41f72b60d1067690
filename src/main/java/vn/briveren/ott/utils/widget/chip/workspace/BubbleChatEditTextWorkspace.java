/*
 * Manages a flow of chat bubble views followed by one text field. The text field is kept as the
 * last child, so bubbles are inserted at getChildCount() - 1 and every loop stops before the last
 * child. Adding a bubble plays the shared show animation. Removing one plays the shared hide
 * animation, whose listener later posts a runnable that removes the child at an index recorded
 * when the removal started. isHideAnimationRunning blocks a second removal until that runnable
 * clears it. On an empty field, the first backspace selects the last bubble and the next backspace
 * removes it.
 */
package vn.briveren.ott.utils.widget.chip.workspace;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.ArrayList;

import vn.briveren.ott.R;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.utils.widget.chip.FlowLayout;
import vn.briveren.ott.utils.widget.chip.IconBubbleChatView;
import vn.briveren.ott.utils.widget.chip.ZanyEditText;

/**
 * 
 * This class manage bubble chat view and edit text
 *
 */
public class BubbleChatEditTextWorkspace extends FlowLayout implements View.OnClickListener {
	public InputMethodManager inputMethod;
	public ZanyEditText editText;
	public LayoutInflater inflater;
	public OnDeleteListener deleteListener;
	/**
	 * Set when a hide animation starts. Only HideRunnable or DeleteRunnable clears it. While it is
	 * true, removeBubbleView returns false and backspace only toggles selection.
	 */
	public boolean isHideAnimationRunning = false;
	/**
	 * Set and cleared inside addBubbleView.
	 */
	public boolean isShowAnimationRunning = false;
	/**
	 * Both instances are shared by all bubbles. Each removal or addition replaces the animation
	 * listener, so only the most recently set listener gets the end callback.
	 */
	public Animation animationShow, animationHide;

	public BubbleChatEditTextWorkspace(Context context) {
		super(context);
		initLayout(context);
	}

	public BubbleChatEditTextWorkspace(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout(context);
	}

	public BubbleChatEditTextWorkspace(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLayout(context);
	}

	public void addTextChangeListener(TextWatcher textWatcher) {
		editText.addTextChangedListener(textWatcher);
	}

	public IconBubbleChatView addBubbleView(final Chat chat) {
		// Returns null and adds nothing while the show flag is set.
		if (isShowAnimationRunning)
			return null;
		final IconBubbleChatView bubbleView = new IconBubbleChatView(getContext());
		bubbleView.setChat(chat);
		bubbleView.updateUI();
		// The Chat stored as the tag is read back by removeBubbleView and by the delete callbacks.
		bubbleView.setTag(chat);
		// Inserting just before the last child keeps the text field last. For example, with two
		// bubbles plus the field (3 children), the new bubble goes to index 2 and the field moves
		// to index 3.
		addView(bubbleView, getChildCount() - 1);
		isShowAnimationRunning = true;
		bubbleView.startAnimation(animationShow);
		animationShow.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				bubbleView.clearAnimation();
			}
		});
		// Add touch listener for mode delete contact
		bubbleView.setOnTouchBubbleViewListener(new IconBubbleChatView.OnTouchBubbleViewListener() {

			@Override
			public void onDeleteSuccess(IconBubbleChatView bubbleView) {
				// deleteListener is notified only when removeBubbleView returns true. This happens
				// as soon as the hide animation starts, not after it ends. setOnDeleteListener is
				// expected to have been called by then.
				if (removeBubbleView((Chat) bubbleView.getTag())) {
					deleteListener.onDeleteSuccess(bubbleView, (Chat) bubbleView.getTag());
				}
			}

			@Override
			public void onSelectChanged(IconBubbleChatView bubbleView) {
				// Keeps at most one bubble selected by unselecting every other bubble.
				unSelectSomeBubbleView(bubbleView);
			}
		});
		// Clears the hint, since at least one bubble now exists.
		showHintIfEmptyBubble();
		// reset text bubble
		editText.setText("");
		isShowAnimationRunning = false;
		return bubbleView;
	}

	/**
	 * Get all contact in workspace
	 * 
	 * @return contact list
	 */
	public ArrayList<Contact> getAllBubbleValue() {
		ArrayList<Contact> getContacts = new ArrayList<>();
		// Reads the tag of every child before the trailing field, in display order. Returns an
		// empty list when only the field exists.
		for (int i = 0; i < getChildCount() - 1; i++) {
			if (getChildAt(i) != editText) {
				getContacts.add((Contact) getChildAt(i).getTag());
			}
		}
		return getContacts;
	}

	/**
	 * Get bubble's count return bubbleView's + editText - 1 
	 */
	public int getBubblesCount() {
		// Counts on the field always being present, so the result is 0 when there are no bubbles.
		return getChildCount() - 1;
	}

	public EditText getEditText() {
		return editText;
	}

	/**
	 * Get text editText
	 */
	public Editable getText() {
		return editText.getText();
	}

	/**
	 * Init for context
	 * 
	 * @param context
	 */
	public void initLayout(Context context) {
		// 2dp of spacing converted to pixels. For example, density 3.0 gives 6px.
		this.setHorizontalSpacing((int) (2 * context.getResources().getDisplayMetrics().density));
		this.setVerticalSpacing((int) (2 * context.getResources().getDisplayMetrics().density));
		this.inflater = LayoutInflater.from(context);
		this.inputMethod = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		animationShow = AnimationUtils.loadAnimation(getContext(), R.anim.scale_show);
		animationHide = AnimationUtils.loadAnimation(getContext(), R.anim.scale_hide);
		// Inflated with this view's layout params but not attached. It is added later as the last
		// child.
		editText = (ZanyEditText) inflater.inflate(R.layout.chip_bubble_edittext, this, false);
		editText.setCursorVisible(true);
		editText.setMaxLines(1);
		editText.setEllipsize(TextUtils.TruncateAt.END);
		editText.setOnBackSpaceListener(new ZanyEditText.OnBackSpaceListener() {
			@Override
			public void OnBackSpace() {
				// Acts only when the field is empty and there is at least one bubble. Index
				// getChildCount() - 2 is the bubble just before the field; for example, with 4
				// children it is index 2.
				if (editText.getText().length() == 0 && getChildCount() > 1) {
					int position = getChildCount() - 2;
					View iconView = getChildAt(position);
					if (iconView instanceof IconBubbleChatView)
						removeBubbleViewIfNeeded(position, (IconBubbleChatView) iconView);
				}
			}
		});
		addView(editText);
		// Runs after addView, so the child count includes the field and the hint shows when there
		// are no bubbles.
		showHintIfEmptyBubble();
		this.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// A tap on the workspace focuses the field, puts the cursor at the end, shows the keyboard
		// and clears any selection.
		editText.requestFocus();
		editText.setSelection(editText.getText().toString().length());
		inputMethod.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
		// Passing null exempts no bubble, so all of them are unselected.
		unSelectSomeBubbleView(null);
	}

	/**
	 * Remove all BubbleView in workspace
	 */
	public void removeAllBubbleView() {
		// Removing every view also drops the text field. initLayout then builds a new field and
		// reloads the animations. Watchers added through addTextChangeListener stay on the
		// discarded field.
		this.removeAllViews();
		initLayout(getContext());
	}

	/**
	 * Remove bubbleView from contact information
	 * 
	 * @param chat
	 * @return TRUE/FALSE
	 */
	public boolean removeBubbleView(Chat chat) {
		// Returns false without changing anything while a hide runs. Otherwise it returns true,
		// even when no bubble matches the id.
		if (isHideAnimationRunning)
			return false;
		for (int i = 0; i < getChildCount() - 1; i++) {
			// Bubbles are matched by Chat id using equals.
			if (getChildAt(i) != editText && ((Chat) getChildAt(i).getTag()).getId().equals(chat.getId())) {
				final View iconView = getChildAt(i);
				final int position = i;
				isHideAnimationRunning = true;
				iconView.startAnimation(animationHide);
				// The index is captured now. HideRunnable later removes whatever child is at that
				// index when it runs.
				animationHide.setAnimationListener(new HideAnimationListener(this, position));
				break;
			}
		}
		return true;
	}

	/**
	 * Remove bubbleView if it selected (Remove contact from model)
	 * 
	 * @param position
	 * @param iconView
	 */
	public void removeBubbleViewIfNeeded(int position, final IconBubbleChatView iconView) {
		// A bubble that is not selected is selected by the first backspace, and a second backspace
		// starts its removal. While a hide is running, backspace only toggles selection.
		if (iconView.isSelected() && !isHideAnimationRunning) {
			final View iconViewList = getChildAt(position);
			isHideAnimationRunning = true;
			iconViewList.startAnimation(animationHide);
			// Unlike HideAnimationListener, this path also notifies deleteListener once the view
			// is removed.
			animationHide.setAnimationListener(new DeleteAnimationListener(this, position, iconView));
		} else
			iconView.toggle();
	}

	/**
	 * Set hint for bubble chat edit text have only editText
	 * 
	 * @param hint
	 */
	public void setHint(CharSequence hint) {
		editText.setHint(hint);
	}

	/**
	 * Set listener for event remove contact in workspace
	 * 
	 * @param listener
	 */
	public void setOnDeleteListener(OnDeleteListener listener) {
		this.deleteListener = listener;
	}

	/**
	 * Set text for bubble chat edit text
	 * 
	 * @param text
	 */
	public void setText(CharSequence text) {
		editText.setText(text);
	}

	public void showCursor() {
		editText.requestFocus();
		editText.setSelection(editText.getText().length());
	}

	public void showHintIfEmptyBubble() {
		// For example, one bubble plus the field gives 2 - 1 = 1, so the hint is empty. With only
		// the field, the search hint is shown.
		setHint(getChildCount() - 1 > 0 ? "" : getContext().getText(R.string.search_chat_hint));
	}

	@SuppressWarnings("ConstantConditions")
	public void unSelectSomeBubbleView(IconBubbleChatView view) {
		for (int i = 0; i < getChildCount() - 1; i++) {
			// The view argument may be null. The instanceof check skips any child that is not a
			// bubble.
			if (getChildAt(i) != editText && getChildAt(i) != view && getChildAt(i) instanceof IconBubbleChatView) {
				((IconBubbleChatView) getChildAt(i)).unSelect();
			}
		}
	}

	/**
	 * Receives the removed bubble view and its Chat.
	 */
	public interface OnDeleteListener {
		void onDeleteSuccess(ViewGroup bubbleView, Chat chat);
	}
}
