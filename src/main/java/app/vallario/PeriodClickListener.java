/*
 * Handles a tap on a period tab. It reads the tab's Integer tag as the new periodIndex on the
 * owning fragment, then redraws the selection.
 */
package app.vallario;

import android.view.View;

public class PeriodClickListener implements View.OnClickListener {
    public final VallaRioStepTwoFragment owner;

    public PeriodClickListener(VallaRioStepTwoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        int index = (Integer) view.getTag();
        owner.periodIndex = index;
        owner.updatePeriodSelection();
    }
}
