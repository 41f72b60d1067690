/*
 * Ignores every spinner selection and every cleared selection; the type spinner uses it so that
 * its selections have no effect.
 */
package app.wallet.payment.sdk.core.ui.setting;

import android.view.View;
import android.widget.AdapterView;

public class NoOpItemSelectedListener implements AdapterView.OnItemSelectedListener {

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }
}
