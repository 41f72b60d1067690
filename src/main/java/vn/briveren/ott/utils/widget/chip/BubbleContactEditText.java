/*
 * Chip-style contact entry: a flow layout whose children are bubble views for chosen chats,
 * followed by one input field that is kept as the last child. Bubbles are inserted just before the
 * field, so the bubble count is the child count minus one, and the loops stop before the last
 * index. Removal plays the shared hide animation and then takes the view out in a posted runnable.
 * isHideAnimationRunning lets only one removal animate at a time. Backspace on an empty field
 * first toggles the last bubble's selection and deletes it on a later press, and deleteListener
 * hears about deletions.
 */
package vn.briveren.ott.utils.widget.chip;

import android.annotation.SuppressLint;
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

public class BubbleContactEditText extends FlowLayout implements View.OnClickListener {
    //show or hide input
    public Animation animationHide;
    public Animation animationShow;
    public OnDeleteListener deleteListener;
    //input to input data
    public ZanyEditText editText;
    /**
     * Set while a bubble's hide animation is pending and cleared by the posted remove runnable, on
     * both its success and fallback paths.
     */
    public boolean isHideAnimationRunning = false;
    public boolean isShowAnimationRunning = false;
    public LayoutInflater inflater;
    public InputMethodManager inputMethod;

    public BubbleContactEditText(Context context) {
        super(context);
        this.initLayout(context);
    }

    public BubbleContactEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initLayout(context);
    }

    public BubbleContactEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initLayout(context);
    }

    public IconBubbleChatView addBubbleView(final Chat chat) {
        // Returns null without adding anything while the flag is set; this method sets the flag
        // and clears it again before returning.
        if (this.isShowAnimationRunning) {
            return null;
        }
        final IconBubbleChatView bubbleView = new IconBubbleChatView(this.getContext());
        bubbleView.setChat(chat);
        bubbleView.updateUI();
        bubbleView.setTag(chat);
        // Index childCount-1 places the bubble just before the input field; with two bubbles and
        // the field (3 children) the new bubble goes to index 2 and the field moves to 3.
        this.addView(bubbleView, this.getChildCount() - 1);
        this.isShowAnimationRunning = true;
        bubbleView.startAnimation(this.animationShow);
        // The listener is attached to the shared animation after the start call, replacing any
        // listener set earlier.
        this.animationShow.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                bubbleView.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        bubbleView.setOnTouchBubbleViewListener(new IconBubbleChatView.OnTouchBubbleViewListener() {
            @Override
            public void onDeleteSuccess(IconBubbleChatView view) {
                // Forwards to deleteListener only when removeBubbleView accepted the request,
                // which it refuses while another hide animation is running.
                if (BubbleContactEditText.this.removeBubbleView((Chat) view.getTag())) {
                    BubbleContactEditText.this.deleteListener.onDeleteSuccess(view, (Chat) view.getTag());
                }
            }

            @Override
            public void onSelectChanged(IconBubbleChatView view) {
                BubbleContactEditText.this.unSelectSomeBubbleView(view);
            }
        });
        this.showHintIfEmptyBubble();
        // Clears the typed search text once a chat has been turned into a bubble.
        this.editText.setText("");
        this.isShowAnimationRunning = false;
        return bubbleView;
    }

    public void addTextChangeListener(TextWatcher textWatcher) {
        this.editText.addTextChangedListener(textWatcher);
    }

    public ArrayList<Contact> getAllBubbleValue() {
        ArrayList<Contact> contacts = new ArrayList<>();
        for (int i = 0; i < this.getChildCount() - 1; i++) {
            if (this.getChildAt(i) != this.editText) {
                contacts.add((Contact) this.getChildAt(i).getTag());
            }
        }
        return contacts;
    }

    public int getBubblesCount() {
        // Every child except the trailing input field is counted as a bubble.
        return this.getChildCount() - 1;
    }

    public EditText getEditText() {
        return this.editText;
    }

    public Editable getText() {
        return this.editText.getText();
    }

    @SuppressLint("WrongConstant")
    public void initLayout(Context context) {
        // The 2dp spacing is converted to pixels and truncated; for example, density 3.0 gives 6
        // px.
        float dpsValue = context.getResources().getDisplayMetrics().density;
        int spaceValue = (int) (2.0f * dpsValue);
        this.setHorizontalSpacing(spaceValue);
        this.setVerticalSpacing(spaceValue);
        this.inflater = LayoutInflater.from(context);
        this.inputMethod = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // show or hide input
        this.animationShow = AnimationUtils.loadAnimation(this.getContext(), R.anim.scale_show);
        this.animationHide = AnimationUtils.loadAnimation(this.getContext(), R.anim.scale_hide);
        //input to input data
        this.editText = (ZanyEditText) this.inflater.inflate(R.layout.chip_bubble_contact_edittext, this, false);
        this.editText.setCursorVisible(true);
        this.editText.setMaxLines(1);
        this.editText.setEllipsize(TextUtils.TruncateAt.END);
        this.editText.setOnBackSpaceListener(new ZanyEditText.OnBackSpaceListener() {
            @Override
            public void OnBackSpace() {
                // Acts only when the field is empty and at least one bubble exists, so backspace
                // over typed text edits the text as usual.
                if (BubbleContactEditText.this.editText.getText().length() == 0 && BubbleContactEditText.this.getChildCount() > 1) {
                    // The last bubble sits at childCount-2, just before the field; with 3 children
                    // this is index 1.
                    int index = BubbleContactEditText.this.getChildCount() - 2;
                    View view = BubbleContactEditText.this.getChildAt(index);
                    if (view instanceof IconBubbleChatView) {
                        BubbleContactEditText.this.removeBubbleViewIfNeeded(index, (IconBubbleChatView) view);
                    }
                }
            }
        });
        // Added last, so every bubble added later lands before it.
        this.addView(this.editText);
        this.showHintIfEmptyBubble();
        this.setOnClickListener(this);
    }

    public void onClick(View v) {
        this.editText.requestFocus();
        this.editText.setSelection(this.editText.getText().toString().length());
        this.inputMethod.showSoftInput(this.editText, InputMethodManager.SHOW_FORCED);
        // Passing null exempts no bubble, so all bubbles are unselected when the area is tapped.
        this.unSelectSomeBubbleView(null);
    }

    public void removeAllBubbleView() {
        // Removes every child, including the field, and initLayout then inflates a fresh field;
        // watchers added through addTextChangeListener before this call stay on the discarded
        // field.
        this.removeAllViews();
        this.initLayout(this.getContext());
    }

    /**
     * Matches by chat id and skips the field. Returns false only while another hide animation is
     * running; otherwise it returns true, whether or not a match was found. The match is removed
     * later by HideRemoveRunnable at the index found here.
     */
    public boolean removeBubbleView(Chat mContactBubble) {
        if (this.isHideAnimationRunning) {
            return false;
        }
        int i = 0;
        while (i < this.getChildCount() - 1) {
            if (this.getChildAt(i) == this.editText || !((Chat) this.getChildAt(i).getTag()).getId().equals(mContactBubble.getId())) {
                i++;
            } else {
                View item = this.getChildAt(i);
                this.isHideAnimationRunning = true;
                item.startAnimation(this.animationHide);
                this.animationHide.setAnimationListener(new HideAnimationListener(this, i));
                return true;
            }
        }
        return true;
    }

    public void removeBubbleViewIfNeeded(int index, IconBubbleChatView view) {
        // Deletes only a bubble that is already selected, and only when no hide is running; in
        // every other case it toggles the bubble's selection instead.
        if (view.isSelected() && !this.isHideAnimationRunning) {
            this.isHideAnimationRunning = true;
            this.getChildAt(index).startAnimation(this.animationHide);
            this.animationHide.setAnimationListener(new DeleteAnimationListener(this, index, view));
            return;
        }
        view.toggle();
    }

    public void setHint(CharSequence hint) {
        this.editText.setHint(hint);
    }

    public void setOnDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setText(CharSequence text) {
        this.editText.setText(text);
    }

    public void showCursor() {
        this.editText.requestFocus();
        this.editText.setSelection(this.editText.getText().length());
    }

    public void showHintIfEmptyBubble() {
        // The hint text shows only when there are zero bubbles, and an empty hint is set once any
        // bubble exists.
        this.setHint(this.getChildCount() - 1 > 0 ? "" : this.getContext().getText(R.string.search_contact));
    }

    public void unSelectSomeBubbleView(IconBubbleChatView unSelectView) {
        for (int i = 0; i < this.getChildCount() - 1; i++) {
            // The loop bound excludes the last index, and the instanceof check skips any child
            // that is not a bubble.
            if (!(this.getChildAt(i) == this.editText || this.getChildAt(i) == unSelectView || !(this.getChildAt(i) instanceof IconBubbleChatView))) {
                ((IconBubbleChatView) this.getChildAt(i)).unSelect();
            }
        }
    }

    // Notified when a bubble has been removed
    public interface OnDeleteListener {
        void onDeleteSuccess(ViewGroup viewGroup, Chat chat);
    }
}
