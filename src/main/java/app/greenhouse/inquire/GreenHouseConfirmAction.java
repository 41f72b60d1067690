package app.greenhouse.inquire;

import android.view.View;

/**
 * OK on "at least one month must be chosen": the month the user tried to clear stays selected.
 */
public class GreenHouseConfirmAction implements View.OnClickListener {
    public final GreenHouseBillClickListener listener;
    public final int position;

    public GreenHouseConfirmAction(GreenHouseBillClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        listener.selectionView.itemViews.get(position).setCheck(true);
    }
}
