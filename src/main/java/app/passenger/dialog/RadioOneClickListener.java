/*
 * Marks the first of two radio options as chosen: checkedIcon gets the checked image and
 * uncheckedIcon the unchecked one. tagView's tag is set to Integer 1, which
 * TagSelectionClickListener later reads back.
 */
package app.passenger.dialog;

import android.view.View;
import android.widget.ImageView;

import app.res2.DrawableResources;

public final class RadioOneClickListener implements View.OnClickListener {
    public final ImageView checkedIcon;
    public final ImageView uncheckedIcon;
    public final View tagView;

    public RadioOneClickListener(ImageView checkedIcon, ImageView uncheckedIcon, View tagView) {
        this.checkedIcon = checkedIcon;
        this.uncheckedIcon = uncheckedIcon;
        this.tagView = tagView;
    }

    @Override
    public void onClick(View v) {
        checkedIcon.setImageResource(DrawableResources.ic_radio_check);
        uncheckedIcon.setImageResource(DrawableResources.ic_uiv3_uncheck);
        tagView.setTag(Integer.valueOf(1));
    }
}
