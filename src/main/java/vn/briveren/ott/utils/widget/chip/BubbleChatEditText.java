/*
 * Chip-style input that lays out chat bubbles followed by one text field in a flowing layout.
 * initLayout adds the field last, and addBubbleView inserts each bubble just before it, so loops
 * walk children 0 to count-2 and treat the last child as the input. Removal plays a shared
 * scale-out animation whose listener posts a task that removes the child at a stored index.
 * isHideAnimationRunning keeps a second removal from starting meanwhile.
 */
package vn.briveren.ott.utils.widget.chip;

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

public class BubbleChatEditText extends FlowLayout implements View.OnClickListener {
    public interface OnDeleteListener {
        void onDeleteSuccess(ViewGroup viewGroup, Chat chat);
    }

    public LayoutInflater inflater;
    public ZanyEditText editText;
    public InputMethodManager inputMethod;
    public Animation animationShow;
    public Animation animationHide;
    /**
     * Set by the removal paths and the hide listeners, and cleared by the posted removal task;
     * removeBubbleView refuses to start while it is true.
     */
    public boolean isHideAnimationRunning = false;
    /**
     * Raised and lowered within the same addBubbleView call.
     */
    public boolean isShowAnimationRunning = false;
    public OnDeleteListener deleteListener;

    public BubbleChatEditText(Context context) {
        super(context);
        initLayout(context);
    }

    public BubbleChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public BubbleChatEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout(context);
    }

    public void initLayout(Context context) {
        // Two density-independent pixels between chips in both directions; for example, density
        // 3.0 gives 6 px.
        int space = (int) (context.getResources().getDisplayMetrics().density * 2);
        setHorizontalSpacing(space);
        setVerticalSpacing(space);
        inflater = LayoutInflater.from(context);
        inputMethod = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        animationShow = AnimationUtils.loadAnimation(getContext(), R.anim.scale_show);
        animationHide = AnimationUtils.loadAnimation(getContext(), R.anim.scale_hide);
        // Inflated without attaching so that the addView below places it as the last child, the
        // position every index calculation here relies on.
        editText = (ZanyEditText) inflater.inflate(R.layout.chip_bubble_edittext, this, false);
        editText.setCursorVisible(true);
        editText.setMaxLines(1);
        editText.setEllipsize(TextUtils.TruncateAt.END);
        editText.setOnBackSpaceListener(new ZanyEditText.OnBackSpaceListener() {
            @Override
            public void OnBackSpace() {
                // Backspace on an empty input selects, then removes, the last bubble
                if (editText.getText().length() == 0 && BubbleChatEditText.this.getChildCount() > 1) {
                    // count-2 is the bubble just before the input; with one bubble plus the input,
                    // this is index 0.
                    int index = BubbleChatEditText.this.getChildCount() - 2;
                    View v = BubbleChatEditText.this.getChildAt(index);
                    if (v instanceof IconBubbleChatView)
                        removeBubbleViewIfNeeded(index, (IconBubbleChatView) v);
                }
            }
        });
        addView(editText);
        showHintIfEmptyBubble();
        setOnClickListener(this);
    }

    public IconBubbleChatView addBubbleView(Chat chat) {
        if (isShowAnimationRunning) return null;

        final IconBubbleChatView bubble = new IconBubbleChatView(getContext());
        bubble.setChat(chat);
        bubble.updateUI();
        bubble.setTag(chat);
        // Inserted before the input so the input stays the last child.
        addView(bubble, getChildCount() - 1);

        isShowAnimationRunning = true;
        bubble.startAnimation(animationShow);
        // Both animations are single shared objects, so each call replaces the listener set for
        // the previous bubble.
        animationShow.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                bubble.clearAnimation();
            }
            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        bubble.setOnTouchBubbleViewListener(new IconBubbleChatView.OnTouchBubbleViewListener() {
            @Override
            public void onDeleteSuccess(IconBubbleChatView iconBubbleChatView) {
                // Notifies only when a removal was started; removeBubbleView returns false while
                // another hide is running.
                if (removeBubbleView((Chat) iconBubbleChatView.getTag()))
                    deleteListener.onDeleteSuccess(iconBubbleChatView, (Chat) iconBubbleChatView.getTag());
            }

            @Override
            public void onSelectChanged(IconBubbleChatView iconBubbleChatView) {
                unSelectSomeBubbleView(iconBubbleChatView);
            }
        });
        showHintIfEmptyBubble();
        editText.setText("");
        isShowAnimationRunning = false;
        return bubble;
    }

    public void addTextChangeListener(TextWatcher textWatcher) {
        this.editText.addTextChangedListener(textWatcher);
    }

    public ArrayList<Contact> getAllBubbleValue() {
        ArrayList<Contact> list = new ArrayList<>();
        // Stops before the last child, the input; the explicit check covers the input sitting at
        // any other position.
        for (int i = 0; i < getChildCount() - 1; i++) {
            if (getChildAt(i) == editText) continue;
            list.add((Contact) getChildAt(i).getTag());
        }
        return list;
    }

    public int getBubblesCount() {
        // Every child except the input counts; for example, three bubbles plus the input gives 3.
        return getChildCount() - 1;
    }

    public EditText getEditText() {
        return editText;
    }

    public Editable getText() {
        return editText.getText();
    }

    @Override
    public void onClick(View v) {
        // Tapping the empty area focuses the field, moves the caret to the end, forces the
        // keyboard up and clears any bubble selection.
        editText.requestFocus();
        editText.setSelection(editText.getText().toString().length());
        inputMethod.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        unSelectSomeBubbleView(null);
    }

    public void removeAllBubbleView() {
        // This also drops the input, so initLayout builds a new field, reloads the animations and
        // resets the hint. Text watchers added earlier stay on the discarded field.
        removeAllViews();
        initLayout(getContext());
    }

    public boolean removeBubbleView(final Chat chat) {
        if (isHideAnimationRunning) return false;
        int index;
        for (index = 0; index < getChildCount() - 1; index++) {
            if (getChildAt(index) == editText) continue;

            // Bubbles match by chat id rather than by identity. The first match is animated out
            // and the loop stops.
            if (((Chat) getChildAt(index).getTag()).getId().equals(chat.getId())) {
                View v = getChildAt(index);
                isHideAnimationRunning = true;
                v.startAnimation(animationHide);
                // The index is stored and used after the animation, when a posted HideRemoveTask
                // removes that child.
                animationHide.setAnimationListener(new HideAnimationListener(this, index));
                break;
            }
        }

        // Returns true whenever no hide was running, whether or not a matching bubble was found.
        return true;
    }

    public void removeBubbleViewIfNeeded(final int index, final IconBubbleChatView v) {
        // A selected bubble is animated out when no hide is running, and the posted HideDeleteTask
        // removes it and calls deleteListener. In every other case toggle is called on the bubble
        // instead.
        if (v.isSelected() && !isHideAnimationRunning) {
            isHideAnimationRunning = true;
            getChildAt(index).startAnimation(animationHide);
            animationHide.setAnimationListener(new HideDeleteAnimationListener(this, index, v));
        } else {
            v.toggle();
        }
    }

    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    public void setOnDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    public void showCursor() {
        editText.requestFocus();
        editText.setSelection(editText.getText().length());
    }

    public void showHintIfEmptyBubble() {
        // The hint shows only when the input is the sole child; any bubble clears it.
        setHint(getChildCount() - 1 > 0 ? "" : getContext().getText(R.string.search_chat_hint));
    }

    public void unSelectSomeBubbleView(IconBubbleChatView view) {
        // Unselects every bubble except the given one; passing null unselects all of them.
        for (int i = 0; i < getChildCount() - 1; i++) {
            if (getChildAt(i) != editText && getChildAt(i) != view && getChildAt(i) instanceof IconBubbleChatView)
                ((IconBubbleChatView) getChildAt(i)).unSelect();
        }
    }
}
