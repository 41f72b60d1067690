/*
 * A flow layout that shows chosen profiles as bubble views in front of a single text input, which
 * is kept as the last child. addBubbleView inserts a bubble just before the input with a scale-in
 * animation and clears the typed text. Bubbles leave in one of two ways: through removeBubbleView,
 * which matches on phone number, or through two backspaces on an empty input via
 * removeBubbleViewIfNeeded. Both ways play the one shared hide animation under the
 * isHideAnimationRunning flag, and listener and task classes post the actual removal back to this
 * layout. Child count minus one is used as the bubble count throughout.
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
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.utils.widget.chip.FlowLayout;
import vn.briveren.ott.model.Profile;

public class BubbleEditTextWorkspace extends FlowLayout implements View.OnClickListener {

  public LayoutInflater inflater;
  public ZanyEditTextWorkspace editText;
  public InputMethodManager inputMethod;
  public OnDeleteListener deleteListener;

  /**
   * Loaded again on each initLayout and shared by every bubble, so each start replaces the
   * listener set by the one before.
   */
  public Animation animationShow;
  public Animation animationHide;
  /**
   * Busy flag for the shared hide animation. It is set before a hide starts and cleared only by
   * the posted remove tasks, and removeBubbleView refuses work while it is set.
   */
  public boolean isHideAnimationRunning = false;
  public boolean isShowAnimationRunning = false;


  public BubbleEditTextWorkspace(Context context) {
    super(context);
    initLayout(context);
  }

  public BubbleEditTextWorkspace(Context context, AttributeSet attrs) {
    super(context, attrs);
    initLayout(context);
  }

  public BubbleEditTextWorkspace(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initLayout(context);
  }

  /**
   * init layout
   *
   * @param context context
   */
  public void initLayout(Context context) {
    // Two density-independent pixels converted to device pixels and truncated: density 3.0 gives 6
    // and density 1.5 gives 3.
    int spacing = (int) (2 * context.getResources().getDisplayMetrics().density);
    setHorizontalSpacing(spacing);
    setVerticalSpacing(spacing);
    inflater = LayoutInflater.from(context);
    inputMethod = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    animationShow = AnimationUtils.loadAnimation(getContext(), R.anim.scale_show);
    animationHide = AnimationUtils.loadAnimation(getContext(), R.anim.scale_hide);
    editText = (ZanyEditTextWorkspace) inflater.inflate(R.layout.chip_bubble_edittext_workspace, this, false);
    editText.setCursorVisible(true);
    editText.setMaxLines(1);
    editText.setEllipsize(TextUtils.TruncateAt.END);
    editText.setOnBackSpaceListener(new ZanyEditTextWorkspace.OnBackSpaceListener() {
      @Override
      public void OnBackSpace() {
        // Acts only on an empty input with at least one bubble before it; while text is present
        // the key just deletes characters. Index childCount - 2 is the bubble next to the input:
        // with 3 bubbles the count is 4, so index 2 is the last bubble.
        if (editText.getText().length() == 0 && getChildCount() > 1) {
          int childPosition = getChildCount() - 2;
          View childAt = getChildAt(childPosition);
          if (childAt instanceof IconBubbleViewWorkspace) {
            IconBubbleViewWorkspace bubbleView = (IconBubbleViewWorkspace) childAt;
            removeBubbleViewIfNeeded(childPosition, bubbleView);
          }
        }
      }
    });
    // The layout has no children at this point, both from the constructors and after
    // removeAllViews in removeAllBubbleView. The input therefore becomes child 0, and every later
    // bubble is inserted before it.
    addView(editText);
    showHintIfEmptyBubble();
    setOnClickListener(this);
  }

  /**
   * Add bubble view
   *
   * @param value profile shown in the bubble
   */
  public IconBubbleViewWorkspace addBubbleView(Profile value) {
    // Returns null and adds nothing while the flag is set.
    if (isShowAnimationRunning) {
      return null;
    }
    final IconBubbleViewWorkspace bubbleView = new IconBubbleViewWorkspace(getContext());
    bubbleView.setMember(value);
    bubbleView.updateUI();
    // The tag carries the profile so that removeBubbleView, the delete callbacks and
    // getAllBubbleValue can read it back from the view.
    bubbleView.setTag(value);
    // Inserting at childCount - 1 keeps the input last: with 2 bubbles the count is 3, so the new
    // bubble goes to index 2 and the input moves to 3.
    addView(bubbleView, getChildCount() - 1);

    //Run show animation effect
    isShowAnimationRunning = true;
    bubbleView.startAnimation(animationShow);
    // startAnimation only schedules the animation for the next draw, so a listener set right after
    // it still gets the end callback, which clears the animation from the bubble.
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

    bubbleView.setOnTouchBubbleViewListener(new IconBubbleViewWorkspace.OnTouchBubbleViewListener() {
      @Override
      public void onSelectChanged(IconBubbleViewWorkspace view) {
        unSelectSomeBubbleView(view);
      }

      @Override
      public void onDeleteSuccess(IconBubbleViewWorkspace view) {
        // Succeeds only when no hide is running. The delete listener, which must have been set by
        // setOnDeleteListener, is told at once, before the hide ends; the listener that
        // removeBubbleView installs does not notify a second time.
        boolean success = removeBubbleView((Profile) view.getTag());
        if (success) deleteListener.onDeleteSuccess(view, (Profile) view.getTag());
      }
    });
    showHintIfEmptyBubble();
    // Clears the typed query once a bubble is added; text watchers added through
    // addTextChangeListener see this change too.
    editText.setText("");
    // Cleared before returning, while the show animation keeps running on later frames.
    isShowAnimationRunning = false;
    return bubbleView;
  }

  /**
   * Set on delete listener
   */
  public void setOnDeleteListener(OnDeleteListener listener) {
    deleteListener = listener;
  }


  @Override
  public void onClick(View v) {
    // A click on free space in the layout focuses the input with the cursor at its end and forces
    // the soft keyboard up. Passing null then clears the selection of every bubble.
    showCursor();
    inputMethod.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    unSelectSomeBubbleView(null);
  }

  /**
   * show cursor
   */
  public void showCursor() {
    editText.requestFocus();
    // A selection at the text length puts the cursor after the last character: for "ab" it is
    // index 2.
    editText.setSelection(editText.getText().length());
  }

  /**
   * remove bubble view if selected
   *
   * @param position child index of the bubble view
   * @param bubbleView bubble view at that index
   */
  public void removeBubbleViewIfNeeded(int position, IconBubbleViewWorkspace bubbleView) {
    // The first backspace selects the bubble and a second deletes it. While another hide runs, a
    // selected bubble is toggled instead. The busy flag is set here, before the animation starts.
    if (bubbleView.isSelected() && !isHideAnimationRunning) {//already selected
      final View childAt = getChildAt(position);
      isHideAnimationRunning = true;
      childAt.startAnimation(animationHide);
      // The listener remembers this index and bubble; its posted task removes the child and then
      // notifies the delete listener.
      animationHide.setAnimationListener(new BubbleHideDeleteAnimationListener(this, position, bubbleView));
    } else {
      bubbleView.toggle();
    }
  }

  /**
   * remove bubble view
   *
   * @param value profile to remove, matched by phone number
   * @return false is deleting
   */
  public boolean removeBubbleView(Profile value) {
    // Rejects a second removal while a hide is running and leaves the bubble in place.
    if (isHideAnimationRunning) {
      return false;
    }
    // Stops before the last child, which is the input. The first bubble whose profile has an equal
    // phone number is hidden, and the method returns true whether or not one matched.
    for (int i = 0; i < getChildCount() - 1; i++) {
      if (getChildAt(i) != editText && ((Profile) getChildAt(i).getTag()).getTel().equals(value.getTel())) {
        final View viewGoingHide = getChildAt(i);
        isHideAnimationRunning = true;
        viewGoingHide.startAnimation(animationHide);
        // The task behind this listener removes the child at index i but does not call the delete
        // listener.
        animationHide.setAnimationListener(new BubbleHideAnimationListener(this, i));
        break;
      }
    }
    return true;
  }

  /**
   * remove all bubble view
   */
  public void removeAllBubbleView() {
    // Removes the input as well, then rebuilds it along with the animations and the click and
    // backspace listeners. initLayout does not assign deleteListener or the two flags, so they
    // keep their values.
    removeAllViews();
    initLayout(getContext());
  }


  /**
   * unselect bubble view
   */
  public void unSelectSomeBubbleView(IconBubbleViewWorkspace selectedView) {
    // Passing null unselects every bubble; passing a bubble leaves that one as it is. Both the
    // loop bound and the identity check skip the input.
    for (int i = 0; i < getChildCount() - 1; i++) {
      if (getChildAt(i) != editText && getChildAt(i) != selectedView && getChildAt(i) instanceof IconBubbleViewWorkspace) {
        ((IconBubbleViewWorkspace) getChildAt(i)).unSelect();
      }
    }
  }

  /**
   * get all bubble values
   *
   * @return ArrayList Contact
   */
  public ArrayList<Contact> getAllBubbleValue() {
    ArrayList<Contact> values = new ArrayList<>();
    // Collects the tags of the children before the input, in display order, into a new list on
    // each call.
    for (int i = 0; i < getChildCount() - 1; i++) {
      if (getChildAt(i) != editText) values.add((Contact) getChildAt(i).getTag());
    }
    return values;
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
    // Counts the children other than the input. With none, the search hint shows; otherwise the
    // hint is emptied.
    int bubbleCount = getChildCount() - 1;
    setHint(bubbleCount > 0 ? "" : getContext().getText(R.string.search_contact_hint));
  }

  /**
   * get bubble count
   *
   * @return int number bubble
   */
  public int getBubblesCount() {
    // Valid because the input is always exactly one extra child.
    return getChildCount() - 1;
  }

  /**
   * Called after a bubble is removed, with the bubble view and its profile tag.
   */
  public interface OnDeleteListener {
    void onDeleteSuccess(ViewGroup bubbleView, Profile value);
  }
}
