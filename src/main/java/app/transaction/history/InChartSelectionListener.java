/*
 * Set on the fragment's inChart in setupCharts. Both callbacks are empty, so selecting or clearing
 * a point runs no code here.
 */
package app.transaction.history;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class InChartSelectionListener implements OnChartValueSelectedListener {

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {
    }
}
