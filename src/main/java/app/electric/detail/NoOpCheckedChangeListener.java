/*
 * Checked-state listener whose handler does nothing, attached to the disabled period checkboxes.
 */
package app.electric.detail;

import android.widget.CompoundButton;

public class NoOpCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }
}
