/*
 * Shows chosen contacts as bubble views in a flow layout, followed by one edit text that always
 * stays the last child. The bubble count is therefore the child count minus one. Each bubble is
 * inserted just before the edit text, tagged with its Contact and given a show animation. Removal
 * runs a hide or delete animation, and that animation's listener posts a task that drops the child
 * at an index captured earlier and clears isHideAnimationRunning. Backspace in an empty edit text
 * first selects the last bubble and deletes it on the next press.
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
import vn.briveren.ott.model.Contact;

public class BubbleCreateGroupEditText extends FlowLayout implements View.OnClickListener {
    public InputMethodManager inputMethod;
    public ZanyEditText editText;
    public LayoutInflater inflater;
    public Animation animationShow;
    public Animation animationHide;
    public OnDeleteListener deleteListener;
    public boolean isShowAnimationRunning = false;
    /**
     * Set when a hide or delete animation begins and cleared only by the posted remove task; while
     * set, removeBubbleView refuses and backspace only toggles selection.
     */
    public boolean isHideAnimationRunning = false;

    public BubbleCreateGroupEditText(Context context) {
        super(context);
        initLayout(context);
    }

    public BubbleCreateGroupEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public BubbleCreateGroupEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    /**
     * Returns null without adding a bubble when isShowAnimationRunning is set; this method sets
     * and clears that flag within the same call.
     */
    public IconBubbleCreatGroupView addBubbleView(final Contact suggest) {
        // Check an animation is running
        if (isShowAnimationRunning) {
            return null;
        }

        // create a new bubble text view
        final IconBubbleCreatGroupView bubble = new IconBubbleCreatGroupView(getContext());

        // set bubble text view
        bubble.setContact(suggest);
        bubble.updateUI();

        // set an unique tag
        bubble.setTag(suggest);

        // add to parent
        addView(bubble, getChildCount() - 1);

        // run show animation
        isShowAnimationRunning = true;
        bubble.startAnimation(animationShow);
        // animationShow is one shared instance, so this replaces the listener set for any earlier
        // bubble; when the animation ends, the animation is cleared from this bubble.
        animationShow.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bubble.clearAnimation();
            }
        });

        // detect select and delete bubble event
        bubble.setOnTouchBubbleViewListener(new IconBubbleCreatGroupView.OnTouchBubbleViewListener() {
            @Override
            public void onDeleteSuccess(IconBubbleCreatGroupView view) {
                // removeBubbleView returns false only while a hide animation runs, so the delete
                // listener is told at once, before BubbleHideRemoveTask actually removes the
                // child.
                if (removeBubbleView((Contact) view.getTag())) {
                    deleteListener.onDeleteSuccess(view, (Contact) view.getTag());
                }
            }

            @Override
            public void onSelectChanged(IconBubbleCreatGroupView view) {
                // Selecting one bubble unselects the other IconBubbleView children.
                unSelectSomeBubbleView(view);
            }
        });

        // Runs after insertion so the hint is emptied now that a bubble exists; the typed search
        // text is then cleared.
        showHintIfEmptyBubble();

        editText.setText("");

        isShowAnimationRunning = false;
        return bubble;
    }

    public void addTextChangeListener(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    public ArrayList<Contact> getAllBubbleValue() {
        ArrayList<Contact> contacts = new ArrayList<>();
        // Visits every child before the trailing edit text and collects each tag as a Contact;
        // with no bubbles the loop doesn't run and the list is empty.
        for (int i = 0; i < getChildCount() - 1; i++) {
            if (getChildAt(i) == editText) {
                continue;
            }

            contacts.add((Contact) getChildAt(i).getTag());

        }
        return contacts;
    }

    public int getBubblesCount() {
        return getChildCount() - 1;
    }

    public EditText getEditText() {
        return this.editText;
    }

    public Editable getText() {
        return editText.getText();
    }

    @SuppressLint("WrongConstant")
    public void initLayout(Context context) {
        // Spacing is 2 dp converted to pixels and truncated, e.g. density 2.625 gives 5.25, so 5
        // px.
        float density = context.getResources().getDisplayMetrics().density;
        int spacing = ((int) (2.0f * density));
        setHorizontalSpacing(spacing);
        setVerticalSpacing(spacing);

        inflater = LayoutInflater.from(context);
        inputMethod = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));

        animationShow = AnimationUtils.loadAnimation(getContext(), R.anim.scale_show);
        animationHide = AnimationUtils.loadAnimation(getContext(), R.anim.scale_hide);

        // Inflated without attaching so it can be added as the last child below, and every bubble
        // is inserted ahead of it.
        editText = (ZanyEditText) inflater.inflate(R.layout.chip_bubble_edittext, this, false);
        editText.setCursorVisible(true);
        editText.setMaxLines(1);
        editText.setEllipsize(TextUtils.TruncateAt.END);
        editText.setOnBackSpaceListener(new ZanyEditText.OnBackSpaceListener() {
            @Override
            public void OnBackSpace() {
                // Acts only when nothing is typed and at least one bubble exists.
                if (editText.getText().length() != 0 || getChildCount() <= 1) {
                    return;
                }

                // With the edit text last, childCount - 2 is the bubble right before it, e.g. 3
                // children give index 1.
                int index = getChildCount() - 2;
                View view = getChildAt(index);
                if (view instanceof IconBubbleCreatGroupView) {
                    removeBubbleViewIfNeeded(index, (IconBubbleCreatGroupView) view);
                }
            }
        });
        addView(editText);
        showHintIfEmptyBubble();
        // Tapping the container runs onClick, which focuses the edit text.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Moves the cursor to the end of the typed text, forces the soft keyboard up and unselects
        // every bubble by passing no exception.
        editText.requestFocus();
        editText.setSelection(editText.getText().toString().length());
        inputMethod.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        unSelectSomeBubbleView(null);
    }

    public void removeAllBubbleView() {
        // removeAllViews also drops the edit text, so initLayout builds a new one, reloads both
        // animations and resets spacing and hint; watchers added earlier through
        // addTextChangeListener remain on the discarded edit text.
        removeAllViews();
        initLayout(getContext());
    }

    /**
     * Finds the first bubble whose contact has the same phone number as tag, starts the hide
     * animation on it and leaves removal to BubbleHideRemoveTask by index. Returns true whenever
     * no hide was running, even if nothing matched.
     */
    public boolean removeBubbleView(Contact tag) {
        if (isHideAnimationRunning) {
            return false;
        }

        for (int i = 0; i < getChildCount() - 1; i++) {
            if (getChildAt(i) == editText) {
                continue;
            }

            if (((Contact) getChildAt(i).getTag()).getTel().equals(tag.getTel())) {
                View bubble = getChildAt(i);
                isHideAnimationRunning = true;
                bubble.startAnimation(animationHide);
                this.animationHide.setAnimationListener(
                        new BubbleHideAnimationListener(this, i));
                break;
            }
        }

        return true;
    }

    public void removeBubbleViewIfNeeded( int index, IconBubbleCreatGroupView bubble) {
        // An unselected bubble, or any bubble while a hide runs, only has its selection toggled; a
        // selected bubble starts the delete animation, whose task later removes it and notifies
        // deleteListener.
        if (!bubble.isSelected() || isHideAnimationRunning) {
            bubble.toggle();
            return;
        }

        isHideAnimationRunning = true;
        getChildAt(index).startAnimation(this.animationHide);
        this.animationHide.setAnimationListener(new BubbleDeleteAnimationListener(this, index, bubble));
    }

    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        deleteListener = listener;
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    public void showCursor() {
        editText.requestFocus();
        editText.setSelection(editText.getText().length());
    }

    public void showHintIfEmptyBubble() {
        // With at least one bubble (childCount - 1 > 0) the hint is empty; otherwise the search
        // hint shows.
        CharSequence hint = getChildCount() - 1 > 0 ?
                "" : getContext().getText(R.string.search_contact_hint);
        setHint(hint);
    }

    public void unSelectSomeBubbleView(IconBubbleCreatGroupView except) {
        for (int i = 0; i < getChildCount() - 1; i++) {
            // Skips the edit text, the excepted bubble and any child that isn't an IconBubbleView;
            // every other child gets unSelect.
            if (getChildAt(i) == editText || getChildAt(i) == except || !(getChildAt(i) instanceof IconBubbleView)) {
                continue;
            }

            ((IconBubbleView) getChildAt(i)).unSelect();
        }
    }

    /**
     * Called once a bubble's removal is accepted, with the bubble view and its Contact tag.
     */
    public interface OnDeleteListener {
        void onDeleteSuccess(ViewGroup view, Contact bubble);
    }
}
