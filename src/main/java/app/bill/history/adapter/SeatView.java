/*
 * Frame view that shows a seat icon: in the forSell state the icon is chosen or empty according to
 * selection, otherwise it is set_seat_icon regardless of selection.
 */
package app.bill.history.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;

import app.res2.DrawableResources;

public class SeatView extends FrameLayout {
    public ImageView seatIcon;

    public void applyState(boolean selected, boolean forSell) {
        if (forSell) {
            ImageView imageView = this.seatIcon;
            imageView.setImageDrawable(selected ? getResources().getDrawable(DrawableResources.chose_seat_icon) : getResources().getDrawable(DrawableResources.empty_seat_icon));
            return;
        }
        this.seatIcon.setImageDrawable(getResources().getDrawable(DrawableResources.set_seat_icon));
    }

    protected SeatView() {
        super(null);
    }
}
