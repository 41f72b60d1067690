/*
 * A wrapping chip input whose bubbles each show a Chat and keep it as their tag. One edit text is
 * always the last child. New bubbles go in front of the edit text with a scale-in animation.
 * Removal plays the shared hide animation; its listener later posts a runnable that drops the
 * child at the captured index and updates the hint. The public isHideAnimationRunning flag is
 * shared with those listeners and runnables, so only one removal runs at a time.
 */
package vn.briveren.ott.utils.widget.chip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import vn.briveren.ott.R;
import vn.briveren.ott.model.Chat;

public class BubbleShareEditText extends FlowLayout implements View.OnClickListener {

    /**
     * This field stays the last child. Both count minus one and count minus two rely on that.
     */
    public ZanyEditText editText;
    public LayoutInflater inflater;
    public InputMethodManager inputMethod;
    /**
     * These Animation objects are shared by every bubble. Each start replaces the listener set by
     * the previous one.
     */
    public Animation animationShow, animationHide;
    /**
     * isHideAnimationRunning is also written by the delete and hide listeners and cleared in their
     * runnables. While it is set, removeBubbleView returns false.
     */
    public boolean isHideAnimationRunning = false, isShowAnimationRunning = false;

    public OnDeleteListener deleteListener;

    public interface OnDeleteListener {
        void onDeleteSuccess(ViewGroup viewGroup, Chat chat);
    }

    public void setOnDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public BubbleShareEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout(context);
    }

    public BubbleShareEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public BubbleShareEditText(Context context) {
        super(context);
        initLayout(context);
    }

    @SuppressLint ("WrongConstant")
    public void initLayout(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // This is 2 dp cast to int: 6 px at density 3.0, and 3 px at density 1.5.
        int px2dp2 = (int) (2 * metrics.density);
        this.setHorizontalSpacing(px2dp2);
        this.setVerticalSpacing(px2dp2);
        inflater = LayoutInflater.from(context);
        inputMethod = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        animationShow = AnimationUtils.loadAnimation(getContext(), R.anim.scale_show);
        animationHide = AnimationUtils.loadAnimation(getContext(), R.anim.scale_hide);

        this.editText = (ZanyEditText) inflater.inflate(R.layout.chip_bubble_edittext, this, false);

        editText.setCursorVisible(true);
        editText.setMaxLines(1);
        editText.setEllipsize(TextUtils.TruncateAt.END);

        editText.setOnBackSpaceListener(new ZanyEditText.OnBackSpaceListener() {
            @Override
            public void OnBackSpace() {
                // Only an empty field with at least one bubble qualifies. The last bubble is just
                // before the edit text: for [A, B, edit] the index is 1.
                if (editText.getText().length() == 0 && getChildCount() > 1) {
                    int itemPosition = getChildCount() - 2;
                    View view = getChildAt(itemPosition);
                    if (view instanceof IconBubbleShareView) {
                        removeBubbleViewIfNeeded(itemPosition, (IconBubbleShareView) view);
                    }
                }
            }
        });

        this.addView(editText);
        showHintIfEmptyBubble();

        this.setOnClickListener(this);
    }

    /**
     * Focuses the field, moves the cursor to the end, forces the keyboard up and unselects every
     * bubble.
     */
    @Override
    public void onClick(View v) {
        editText.requestFocus();
        editText.setSelection(editText.getText().toString().length());
        inputMethod.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        unSelectSomeBubbleView(null);
    }

    public EditText getEditText() {
        return this.editText;
    }

    public void addTextChangeListener(TextWatcher textWatcher) {
        this.editText.addTextChangedListener(textWatcher);
    }

    /**
     * The flag is raised and lowered within this call, so null comes back only for a call made
     * while this one is still running.
     */
    public IconBubbleShareView addBubbleView(Chat text) {
        if (isShowAnimationRunning) {
            return null;
        }
        IconBubbleShareView bubbleView = new IconBubbleShareView(getContext());
        bubbleView.setChat(text);
        bubbleView.updateUI();
        bubbleView.setTag(text);
        // Count minus one keeps the edit text last: [A, edit] becomes [A, new, edit].
        this.addView(bubbleView, this.getChildCount() - 1);
        isShowAnimationRunning = true;
        bubbleView.startAnimation(animationShow);
        animationShow.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bubbleView.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        bubbleView.setOnTouchBubbleViewListener(new IconBubbleShareView.OnTouchBubbleViewListener() {

            @Override
            public void onSelectChanged(IconBubbleShareView v) {
                unSelectSomeBubbleView(v);
            }

            @Override
            public void onDeleteSuccess(IconBubbleShareView bubbleView) {
                // The callback is reported as soon as the hide begins, before the view actually
                // leaves the layout.
                if (removeBubbleView((Chat) bubbleView.getTag())){
                    deleteListener.onDeleteSuccess(bubbleView, (Chat) bubbleView.getTag());
                }
            }
        });

        showHintIfEmptyBubble();
        editText.setText("");
        isShowAnimationRunning = false;
        return bubbleView;
    }

    public void showHintIfEmptyBubble() {
        // The edit text is excluded. A count of 0 shows the search hint, and any bubble blanks it.
        int c = this.getChildCount() - 1;
        setHint((c > 0 ? "" : getContext().getText(R.string.search_contact_hint)));
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    public void setHint(CharSequence text) {
        editText.setHint(text);
    }

    public int getBubblesCount() {
        return this.getChildCount() - 1;
    }

    public Editable getText() {
        return editText.getText();
    }

    /**
     * Only a selected bubble is deleted, and only when no hide is in progress. Otherwise it is
     * toggled, so repeated backspaces alternate between toggling and deleting.
     */
    public void removeBubbleViewIfNeeded(int pos, IconBubbleShareView bubbleView) {
        if (bubbleView.isSelected() && !isHideAnimationRunning) {
            View v = this.getChildAt(pos);
            isHideAnimationRunning = true;
            v.startAnimation(animationHide);
            // isHideAnimationRunning is set here, before the animation starts.
            animationHide.setAnimationListener(new BubbleShareDeleteListener(this, pos, bubbleView));
        } else {
            bubbleView.toggle();
        }
    }

    /**
     * Returns true whenever no hide was in progress, even if no bubble matched.
     */
    public boolean removeBubbleView(Chat contact) {
        if (isHideAnimationRunning) {
            return false;
        }
        for (int i = 0; i < this.getChildCount() - 1; i++) {
            if (this.getChildAt(i) != editText) {
                Chat textTag = (Chat) this.getChildAt(i).getTag();
                // The comparison uses ids, so a different Chat object with the same id also
                // matches.
                if (textTag.getId().equals(contact.getId())) {
                    View v = this.getChildAt(i);
                    isHideAnimationRunning = true;
                    v.startAnimation(animationHide);
                    // The runnable checks index i again when it runs. It skips removal if that
                    // slot then holds the edit text or nothing.
                    animationHide.setAnimationListener(new BubbleShareHideListener(this, i));
                    break;
                }
            }
        }
        return true;
    }

    public void showCursor() {
        editText.requestFocus();
        editText.setSelection(editText.getText().length());
    }

    /**
     * Unselects each IconBubbleView except exclude; null excludes none.
     */
    public void unSelectSomeBubbleView(IconBubbleShareView exclude) {
        for (int i = 0; i < this.getChildCount() - 1; i++) {
            if (this.getChildAt(i) != editText)
                if (this.getChildAt(i) != exclude)
                    if (this.getChildAt(i) instanceof IconBubbleView) {
                        ((IconBubbleView) this.getChildAt(i)).unSelect();
                    }
        }
    }

    public void removeAllBubbleView() {
        this.removeAllViews();
        // The edit text went with removeAllViews, so initLayout rebuilds it and re-adds it.
        initLayout(this.getContext());
    }
}
