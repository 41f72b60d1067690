package app.electric.inquire;

import android.view.View;

import cylazo.ui.BillItemClickListener;

/**
 * OK on "at least one period must be chosen": the period the user tried to clear stays selected.
 */
public class ElectricConfirmAction implements View.OnClickListener {
    public final BillItemClickListener listener;
    public final int position;

    public ElectricConfirmAction(BillItemClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        listener.fragment.itemViews.get(position).setCheck(true);
    }
}
