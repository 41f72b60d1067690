/*
 * Item click listener whose handler does nothing, for views that need a listener but no action.
 */
package app.payment;

import android.view.View;
import android.widget.AdapterView;

class NoOpItemClickListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Do nothing
    }
}
