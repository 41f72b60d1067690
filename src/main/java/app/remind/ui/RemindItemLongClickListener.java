/*
 * Long-press handler for list items. It only shows a short toast containing the pressed position,
 * such as "3 long click", and returns false, so the long press is reported as not handled.
 */
package app.remind.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import app.context.WalletApplication;

public class RemindItemLongClickListener implements AdapterView.OnItemLongClickListener {
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Toast toast = Toast.makeText(WalletApplication.getAppContext(), position + " long click", Toast.LENGTH_SHORT);
        toast.show();
        return false;
    }
}
