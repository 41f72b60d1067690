/*
 * Click handler for the middle of three radio-style choices. It shows the checked icon only on the
 * second image and stores 2 as the selection tag.
 */
package app.passenger.dialog;

import android.view.View;
import android.widget.ImageView;

import app.res2.DrawableResources;

public final class AddressTypeTwoListener implements View.OnClickListener {

    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final View tagView;

    public AddressTypeTwoListener(ImageView iconOne, ImageView iconTwo, ImageView iconThree, View tagView) {
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.tagView = tagView;
    }

    @Override
    public void onClick(View v) {
        iconOne.setImageResource(DrawableResources.ic_uiv3_uncheck);
        iconTwo.setImageResource(DrawableResources.ic_radio_check);
        iconThree.setImageResource(DrawableResources.ic_uiv3_uncheck);
        // The tag is the only record of the choice made. If the listeners share one tag view,
        // reading it back yields 1, 2 or 3 for the option clicked most recently.
        tagView.setTag(2);
    }
}
