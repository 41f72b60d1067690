/*
 * Ignores checked changes of the top-up 5k radio; the fragment's click handler keeps its state.
 */
package app.autopay.ui;

import android.widget.CompoundButton;

public class Topup5kCheckListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }
}
