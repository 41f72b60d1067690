/*
 * Ignores checked changes of the golden-date radio; the fragment's click handler keeps its state.
 */
package app.autopay.ui;

import android.widget.CompoundButton;

public class GoldenDateCheckListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }
}
