/*
 * Click handler for the dialog shown when parsing the reply throws; its onClick body is empty.
 */
package app.electric.inquire;

import android.view.View;

public class SystemErrorListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
