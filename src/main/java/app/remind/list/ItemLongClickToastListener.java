/*
 * On a long press of a list item, shows a short toast with the pressed position, such as "3 long
 * click", using the application context.
 */
package app.remind.list;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import app.context.WalletApplication;

public class ItemLongClickToastListener implements AdapterView.OnItemLongClickListener {
    @Override 
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Context context = WalletApplication.getAppContext();
        Toast.makeText(context, position + " long click", Toast.LENGTH_SHORT).show();
        // Returning false reports the long press as not consumed.
        return false;
    }
}
