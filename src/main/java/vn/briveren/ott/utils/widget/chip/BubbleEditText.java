/*
 * Hosts a wrapping row of contact bubbles followed by one ZanyEditText, which is always the last
 * child, so every index loop here stops at getChildCount() - 1. addBubbleView inserts a bubble
 * just before the edit text and plays a scale-in animation. Bubbles are removed either by
 * removeBubbleView, which matches by phone number, or by backspace on an empty field through
 * removeBubbleViewIfNeeded. Both removal paths start the shared hide animation and pass the child
 * index to a listener, which posts the real removeViewAt. The isHideAnimationRunning flag is
 * shared with those listener and runnable classes and blocks a second removal until the posted
 * runnable clears it.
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
import vn.briveren.ott.model.Contact;

public class BubbleEditText extends FlowLayout implements View.OnClickListener {
    /**
     * Each animation is loaded once per initLayout and shared by every bubble, and
     * setAnimationListener replaces any earlier listener on that same instance.
     */
    public Animation animationHide;
    public Animation animationShow;

    public OnDeleteListener deleteListener;
    public ZanyEditText editText;
    public LayoutInflater inflater;
    public InputMethodManager inputMethod;
    /**
     * Set while a hide animation is pending and cleared only by the posted runnables; both removal
     * paths read it, and the listener classes write it.
     */
    public boolean isHideAnimationRunning = false;
    public boolean isShowAnimationRunning = false;

    public BubbleEditText(Context context) {
        super(context);
        initLayout(context);
    }

    public BubbleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public BubbleEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    public void initLayout(Context context) {
        // Both gaps are 2dp in pixels, and the cast truncates: density 3.0 gives 6px, and density
        // 1.75 gives 3.5, which becomes 3.
        int vSpace = (int) (2.0f * context.getResources().getDisplayMetrics().density);
        setHorizontalSpacing(vSpace);
        setVerticalSpacing(vSpace);

        inflater = LayoutInflater.from(context);
        inputMethod = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        animationShow = AnimationUtils.loadAnimation(getContext(), R.anim.scale_show);
        animationHide = AnimationUtils.loadAnimation(getContext(), R.anim.scale_hide);
        // It is inflated with attachToRoot false so that addView below places it explicitly as the
        // last child.
        editText = (ZanyEditText) inflater.inflate(R.layout.chip_bubble_edittext, this, false);
        editText.setCursorVisible(true);
        editText.setMaxLines(1);
        editText.setEllipsize(TextUtils.TruncateAt.END);
        editText.setOnBackSpaceListener(new ZanyEditText.OnBackSpaceListener() {
            @Override
            public void OnBackSpace() {
                // Backspace acts on bubbles only when the field is already empty and at least one
                // bubble exists, meaning there are more than one child.
                if (editText.getText().length() != 0 || getChildCount() <= 1) {
                    return;
                }
                // the last bubble sits right before the edit text
                View childAt = getChildAt(getChildCount() - 2);
                if (childAt instanceof IconBubbleView) {
                    removeBubbleViewIfNeeded(getChildCount() - 2, (IconBubbleView) childAt);
                }
            }
        });
        addView(editText);
        // This runs after the edit text is added, so with no bubbles getChildCount() - 1 is 0 and
        // the search hint is set.
        showHintIfEmptyBubble();
        setOnClickListener(this);
    }

    public IconBubbleView addBubbleView(final Contact contact) {
        // Returns null while the flag is set, so callers must handle a null bubble.
        if (isShowAnimationRunning) {
            return null;
        }
        final IconBubbleView bubbleView = new IconBubbleView(getContext());
        bubbleView.setContact(contact);
        bubbleView.updateUI();
        // The tag holds the Contact that getAllBubbleValue and removeBubbleView read back.
        bubbleView.setTag(contact);
        // Index getChildCount() - 1 puts the bubble just before the edit text. For example, with
        // two bubbles (three children) the new one goes to index 2 and the edit text moves to 3.
        addView(bubbleView, getChildCount() - 1);
        isShowAnimationRunning = true;
        bubbleView.startAnimation(animationShow);
        animationShow.setAnimationListener(new Animation.AnimationListener() {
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
        bubbleView.setOnTouchBubbleViewListener(new IconBubbleView.OnTouchBubbleViewListener() {
            @Override
            public void onDeleteSuccess(IconBubbleView view) {
                // The outer deleteListener is notified only when removeBubbleView returns true.
                // While another hide is pending it returns false, and nothing is reported.
                if (removeBubbleView((Contact) view.getTag())) {
                    deleteListener.onDeleteSuccess(view, (Contact) view.getTag());
                }
            }

            @Override
            public void onSelectChanged(IconBubbleView view) {
                unSelectSomeBubbleView(view);
            }
        });
        // Clears the hint now that a bubble exists, and empties the typed query.
        showHintIfEmptyBubble();
        editText.setText("");
        isShowAnimationRunning = false;
        return bubbleView;
    }

    public void addTextChangeListener(TextWatcher textWatcher) {
        editText.addTextChangedListener(textWatcher);
    }

    public ArrayList<Contact> getAllBubbleValue() {
        ArrayList<Contact> result = new ArrayList<Contact>();
        for (int i = 0; i < getChildCount() - 1; i++) {
            if (getChildAt(i) != editText) {
                result.add((Contact) getChildAt(i).getTag());
            }
        }
        return result;
    }

    public int getBubblesCount() {
        // Counts every child except the edit text, so 3 children give 2 bubbles.
        return getChildCount() - 1;
    }

    public EditText getEditText() {
        return editText;
    }

    public Editable getText() {
        return editText.getText();
    }

    @Override
    public void onClick(View view) {
        editText.requestFocus();
        editText.setSelection(editText.getText().toString().length());
        // Tapping the container also deselects every bubble.
        inputMethod.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        unSelectSomeBubbleView(null);
    }

    public void removeAllBubbleView() {
        // Removing every view also drops the edit text, so initLayout builds a new ZanyEditText
        // and reloads the animations and hint. Watchers added earlier through
        // addTextChangeListener stay attached to the old field.
        removeAllViews();
        initLayout(getContext());
    }

    public boolean removeBubbleView(Contact contact) {
        // Returns false without touching any child while a hide is pending.
        if (isHideAnimationRunning) {
            return false;
        }
        int i = 0;
        while (i < getChildCount() - 1) {
            // Bubbles match by getTel() equality on their Contact tag, so the first bubble with
            // the same number is the one hidden.
            if (getChildAt(i) == editText || !((Contact) getChildAt(i).getTag()).getTel().equals(contact.getTel())) {
                i++;
            } else {
                View bubbleView = getChildAt(i);
                isHideAnimationRunning = true;
                bubbleView.startAnimation(animationHide);
                // Only the index is stored, and the posted runnable removes whatever child sits at
                // that index when it runs.
                animationHide.setAnimationListener(new BubbleEditTextHideListener(this, i));
                return true;
            }
        }
        // Also returns true when no bubble matched.
        return true;
    }

    public void removeBubbleViewIfNeeded(int position, IconBubbleView bubbleView) {
        // An unselected bubble, or any bubble while a hide is pending, is toggled instead of
        // removed. So the first backspace selects the bubble and the next one deletes it.
        if (!bubbleView.isSelected() || isHideAnimationRunning) {
            bubbleView.toggle();
            return;
        }
        isHideAnimationRunning = true;
        getChildAt(position).startAnimation(animationHide);
        // Once the view is gone, the delete listener's runnable also reports the removal through
        // deleteListener.
        animationHide.setAnimationListener(new BubbleEditTextDeleteListener(this, position, bubbleView));
    }

    public void setHint(CharSequence charSequence) {
        editText.setHint(charSequence);
    }

    public void setOnDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setText(CharSequence charSequence) {
        editText.setText(charSequence);
    }

    public void showCursor() {
        editText.requestFocus();
        editText.setSelection(editText.getText().length());
    }

    public void showHintIfEmptyBubble() {
        // Shows the hint text only when the edit text is the sole child; otherwise the hint is
        // cleared.
        setHint(getChildCount() - 1 > 0 ? "" : getContext().getText(R.string.search_contact_hint));
    }

    public void unSelectSomeBubbleView(IconBubbleView bubbleView) {
        for (int i = 0; i < getChildCount() - 1; i++) {
            // The edit text and the argument are skipped, so the bubble whose selection just
            // changed keeps it, and null leaves no exception.
            if (getChildAt(i) != editText && getChildAt(i) != bubbleView && (getChildAt(i) instanceof IconBubbleView)) {
                ((IconBubbleView) getChildAt(i)).unSelect();
            }
        }
    }

    public interface OnDeleteListener {
        void onDeleteSuccess(ViewGroup viewGroup, Contact contact);
    }
}
