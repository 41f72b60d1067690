/*
 * Shows a contact as a tappable chip from chip_bubble_view. When unselected, it uses the
 * ic_ott_chip_normal background and text_base_color. A tap on the chip, or on the icon while
 * unselected, calls toggle, which flips isSelected, redraws through updateUI and notifies the
 * listener. When selected, it uses the ic_ott_chip_selected background with white text, and the
 * icon turns into a delete button reporting onDeleteSuccess. Construction draws without a contact,
 * so callers set it and then call updateUI.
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
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.utils.widget.WalaImageView;

public class IconBubbleView extends LinearLayout implements View.OnClickListener {


    /**
     * Supplies the name and avatar that updateUI draws. While it is null, the default avatar
     * appears and the label text is not touched.
     */
    public Contact contact;

    public WalaImageView icon;

    public TextView text;

    public boolean isSelected = false;

    public OnTouchBubbleViewListener onTouchBubbleViewListener;

    public DiskCache imageLoader;

    /**
     * onSelectChanged follows each toggle, after the redraw. onDeleteSuccess follows a tap on the
     * delete icon while the chip is selected.
     */
    public interface OnTouchBubbleViewListener {
        void onSelectChanged(IconBubbleView iconBubbleView);

        void onDeleteSuccess(IconBubbleView iconBubbleView);
    }

    public IconBubbleView(Context context) {
        super(context);
        imageLoader = new DiskCache(context);
        initLayout();
    }

    public IconBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageLoader = new DiskCache(context);
        initLayout();
    }

    @SuppressLint("NewApi")
    public IconBubbleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout();
    }

    public LayoutInflater getInflater() {
        return (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    public void initLayout() {
        LayoutInflater mInflater = getInflater();
        // Inflates chip_bubble_view into this view so findAllViewsById can locate the label and
        // icon. updateUI needs both, so it must run last.
        mInflater.inflate(R.layout.chip_bubble_view, this, true);
        findAllViewsById();
        setOnClickListener(this);
        // Makes the chip able to take focus during touch, which dispatchTouchEvent relies on.
        setFocusableInTouchMode(true);
        updateUI();
    }

    /**
     * find all view
     */
    public void findAllViewsById() {
        text = (TextView) findViewById(R.id.chip_bubble_view_text);
        icon = (WalaImageView) findViewById(R.id.chip_bubble_view_icon);
    }

    public CharSequence getText() {
        // A tag holding a Contact is read first. For a tag Contact named Minh, Minh is returned
        // regardless of the label. A tag of any other type, or no tag, yields the label's current
        // text.
        if (getTag() instanceof Contact) {
            Contact contact = (Contact) getTag();
            return contact.getName();
        } else
            return text.getText();
    }

    /**
     * Flipping and redrawing come before the callback, so the listener reads the new state from
     * isSelected().
     */
    public void toggle() {
        isSelected = !isSelected;

        updateUI();

        if (onTouchBubbleViewListener != null) {
            onTouchBubbleViewListener.onSelectChanged(this);
        }
    }

    /**
     * Clears the selection and redraws, but sends no callback.
     */
    public void unSelect() {
        isSelected = false;

        updateUI();
    }

    public void setOnTouchBubbleViewListener(
            OnTouchBubbleViewListener onTouchBubbleViewListener) {
        this.onTouchBubbleViewListener = onTouchBubbleViewListener;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        // Stored without redrawing; call updateUI to display the contact.
        this.contact = contact;
    }

    @Override
    public void onClick(View v) {
        toggle();
    }

    /**
     * Each call replaces the icon's click listener to match the state. When selected, tapping the
     * icon deletes. When unselected, it toggles like the chip itself.
     */
    public void updateUI() {
        if (isSelected) {
            setBackgroundResource(R.drawable.ic_ott_chip_selected);
            text.setTextColor(Color.WHITE);

            icon.setImageResource(R.drawable.ic_ott_chip_delete);
            icon.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (onTouchBubbleViewListener != null) {
                        onTouchBubbleViewListener.onDeleteSuccess(IconBubbleView.this);
                    }
                }
            });

            showDisplayName();

            requestLayout();
        } else {
            setBackgroundResource(R.drawable.ic_ott_chip_normal);
            text.setTextColor(getContext().getResources().getColor(R.color.text_base_color));

            if (contact != null) {
                icon.setImageURI(contact.getAvatar());
            } else {
                icon.setImageResource(R.drawable.ic_ott_avatar_default);
            }
            icon.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    IconBubbleView.this.toggle();
                }
            });

            showDisplayName();

            loadAvatar();

        }
    }

    public void showDisplayName() {
        if (contact != null) {
            text.setText(contact.getName());
        }

    }

    public void loadAvatar() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // hide the soft keyboard when a touch ends on this view
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Uses this view's own window token, so no focused view or Activity context is needed.
            InputMethodManager im = (InputMethodManager) getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(getWindowToken(), 0);
            // Focus moves from the text field to the chip, and normal dispatch then still delivers
            // the click.
            this.requestFocus();
        }

        return super.dispatchTouchEvent(event);
    }
}
