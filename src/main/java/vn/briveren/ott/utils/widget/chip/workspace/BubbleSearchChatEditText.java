/*
 * A flow layout that shows chosen chats as share bubbles in front of one text input, which is kept
 * as the last child. addBubbleView inserts a bubble just before the input with a scale-in
 * animation and clears the typed text. removeBubbleView matches a chat by id, and two backspaces
 * on an empty input go through removeBubbleViewIfNeeded. Both removals play the one shared hide
 * animation under isHideAnimationRunning and hand the removal to listener and task classes that
 * post it back here. Child count minus one serves as the bubble count.
 */
package vn.briveren.ott.utils.widget.chip.workspace;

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

import vn.briveren.ott.R;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.utils.widget.chip.BubbleShareEditText;
import vn.briveren.ott.utils.widget.chip.IconBubbleShareView;
import vn.briveren.ott.utils.widget.chip.IconBubbleView;
import vn.briveren.ott.utils.widget.chip.ZanyEditText;

public class BubbleSearchChatEditText extends vn.briveren.ott.utils.widget.chip.FlowLayout implements View.OnClickListener {

    public LayoutInflater inflater;
    public ZanyEditText editText;
    public InputMethodManager inputMethod;
    /**
     * Holds a listener of the BubbleShareEditText type; both delete paths call it with the bubble
     * view and its chat tag.
     */
    public BubbleShareEditText.OnDeleteListener deleteListener;

    public Animation animationShow;
    /**
     * One instance per initLayout, shared by every bubble, so setting its listener replaces
     * whatever listener an earlier hide had set.
     */
    public Animation animationHide;
    /**
     * Set before a hide starts and cleared only by the posted remove tasks; while it is set,
     * removeBubbleView returns false.
     */
    public boolean isHideAnimationRunning = false;
    public boolean isShowAnimationRunning = false;


    public BubbleSearchChatEditText(Context context) {
        super(context);
        initLayout(context);
    }

    public BubbleSearchChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public BubbleSearchChatEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout(context);
    }

    /**
     * init layout
     *
     * @param context context
     */
    @SuppressLint("WrongConstant")
    public void initLayout(Context context) {
        // Two density-independent pixels in device pixels, truncated: density 2.0 gives 4 and
        // density 1.5 gives 3.
        int spacing = (int) (2 * context.getResources().getDisplayMetrics().density);
        setHorizontalSpacing(spacing);
        setVerticalSpacing(spacing);
        inflater = LayoutInflater.from(context);
        inputMethod = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        animationShow = AnimationUtils.loadAnimation(getContext(), R.anim.scale_show);
        animationHide = AnimationUtils.loadAnimation(getContext(), R.anim.scale_hide);
        editText = (ZanyEditText) inflater.inflate(R.layout.chip_bubble_edittext, this, false);
        editText.setCursorVisible(true);
        editText.setMaxLines(1);
        editText.setEllipsize(TextUtils.TruncateAt.END);
        editText.setOnBackSpaceListener(new ZanyEditText.OnBackSpaceListener() {
            @Override
            public void OnBackSpace() {
                // Only an empty input with at least one bubble reacts. childCount - 2 is the
                // bubble beside the input: 2 bubbles give a count of 3 and index 1.
                if (editText.getText().length() == 0 && getChildCount() > 1) {
                    int childPosition = getChildCount() - 2;
                    View childAt = getChildAt(childPosition);
                    // A child of another type at that index is left alone.
                    if (childAt instanceof IconBubbleShareView) {
                        IconBubbleShareView bubbleView = (IconBubbleShareView) childAt;
                        removeBubbleViewIfNeeded(childPosition, bubbleView);
                    }
                }
            }
        });
        // No children exist yet, either at construction or after removeAllViews, so the input
        // becomes child 0 and bubbles are later inserted before it.
        addView(editText);
        showHintIfEmptyBubble();
        setOnClickListener(this);
    }

    /**
     * Add bubble view
     *
     * @param value chat shown in the bubble
     */
    public IconBubbleShareView addBubbleView(Chat value) {
        // While the flag is set, nothing is added and null is returned.
        if (isShowAnimationRunning) {
            return null;
        }
        final IconBubbleShareView bubbleView = new IconBubbleShareView(getContext());
        bubbleView.setChat(value);
        bubbleView.updateUI();
        // The chat stored as tag is what removeBubbleView compares by id and what the delete
        // callbacks report.
        bubbleView.setTag(value);
        // Inserting at childCount - 1 keeps the input last: with 1 bubble the count is 2, so the
        // new bubble lands at index 1 and the input moves to 2.
        addView(bubbleView, getChildCount() - 1);

        //Run show animation effect
        isShowAnimationRunning = true;
        bubbleView.startAnimation(animationShow);
        // The animation begins on the next draw, so this listener, set just after startAnimation,
        // still receives the end callback and clears the animation from the bubble.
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

        bubbleView.setOnTouchBubbleViewListener(new IconBubbleShareView.OnTouchBubbleViewListener() {
            @Override
            public void onSelectChanged(IconBubbleShareView view) {
                unSelectSomeBubbleView(view);
            }

            @Override
            public void onDeleteSuccess(IconBubbleShareView view) {
                // The delete listener is told straight away when removeBubbleView accepts the
                // request, before the hide finishes; the hide listener that removeBubbleView
                // installs never notifies. When a hide is already running, nothing happens.
                boolean success = removeBubbleView((Chat) view.getTag());
                if (success) deleteListener.onDeleteSuccess(view, (Chat) view.getTag());
            }
        });
        showHintIfEmptyBubble();
        // Empties the typed query after a bubble is added; watchers added through
        // addTextChangeListener observe this change.
        editText.setText("");
        // Reset before returning, although the show animation is still playing on later frames.
        isShowAnimationRunning = false;
        return bubbleView;
    }

    /**
     * Set on delete listener
     */
    public void setOnDeleteListener(BubbleShareEditText.OnDeleteListener listener) {
        deleteListener = listener;
    }


    @Override
    public void onClick(View v) {
        // Tapping free space focuses the input, puts the cursor at its end, forces the soft
        // keyboard open and, by passing null, unselects every bubble.
        showCursor();
        inputMethod.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        unSelectSomeBubbleView(null);
    }

    /**
     * show cursor
     */
    public void showCursor() {
        editText.requestFocus();
        // Setting the selection to the text length places the cursor after the last character: for
        // "abc" it is 3.
        editText.setSelection(editText.getText().length());
    }

    /**
     * remove bubble view if selected
     *
     * @param position child index of the bubble view
     * @param bubbleView bubble view at that index
     */
    public void removeBubbleViewIfNeeded(int position, IconBubbleShareView bubbleView) {
        // The first backspace selects the bubble and a second deletes it. While another hide runs,
        // a selected bubble is toggled instead. The busy flag is set here, before the animation
        // starts.
        if (bubbleView.isSelected() && !isHideAnimationRunning) {//already selected
            final View childAt = getChildAt(position);
            isHideAnimationRunning = true;
            childAt.startAnimation(animationHide);
            // The listener keeps this index and bubble; its posted task removes that child and
            // then notifies the delete listener.
            animationHide.setAnimationListener(new SearchChatBubbleHideDeleteListener(this, position, bubbleView));
        } else {
            bubbleView.toggle();
        }
    }

    /**
     * remove bubble view
     *
     * @param value chat to remove, matched by id
     * @return false is deleting
     */
    public boolean removeBubbleView(Chat value) {
        // While a hide is running, the call is refused and the bubble stays.
        if (isHideAnimationRunning) {
            return false;
        }
        // Scans the children before the input and hides the first whose chat id equals the given
        // id. The method returns true even when none matched.
        for (int i = 0; i < getChildCount() - 1; i++) {
            if (getChildAt(i) != editText && ((Chat) getChildAt(i).getTag()).getId().equals(value.getId())) {
                final View viewGoingHide = getChildAt(i);
                isHideAnimationRunning = true;
                viewGoingHide.startAnimation(animationHide);
                // The task behind this listener removes child i without calling the delete
                // listener.
                animationHide.setAnimationListener(new SearchChatBubbleHideListener(this, i));
                break;
            }
        }
        return true;
    }

    /**
     * remove all bubble view
     */
    public void removeAllBubbleView() {
        // Drops the input too, then rebuilds it with new animations and listeners. initLayout does
        // not assign deleteListener or the two flags, so they keep their values.
        removeAllViews();
        initLayout(getContext());
    }


    /**
     * unselect bubble view
     */
    public void unSelectSomeBubbleView(IconBubbleShareView selectedView) {
        // Each child before the input, other than the given one, is unselected when it is an
        // IconBubbleView; null means none is kept.
        for (int i = 0; i < getChildCount() - 1; i++) {
            if (getChildAt(i) != editText && getChildAt(i) != selectedView && getChildAt(i) instanceof IconBubbleView) {
                ((IconBubbleView) getChildAt(i)).unSelect();
            }
        }
    }


    /**
     * add text change listener
     *
     * @param watcher text watcher
     */
    public void addTextChangeListener(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    /**
     * set text for input box
     *
     * @param text text
     */
    public void setText(CharSequence text) {
        editText.setText(text);
    }

    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    public Editable getText() {
        return editText.getText();
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * show hint when not have bubble
     */
    public void showHintIfEmptyBubble() {
        int bubbleCount = getChildCount() - 1;
        // Shows the search hint only when no bubble is present and clears the hint once one is.
        setHint(bubbleCount > 0 ? "" : getContext().getText(R.string.search));
    }

    /**
     * get bubble count
     *
     * @return int number bubble
     */
    public int getBubblesCount() {
        // Relies on the input being the one extra child.
        return getChildCount() - 1;
    }

    /**
     * Callback shape taking a chat; the deleteListener field uses the BubbleShareEditText listener
     * type instead.
     */
    public interface OnDeleteListener {
        void onDeleteSuccess(ViewGroup bubbleView, Chat value);
    }
}
