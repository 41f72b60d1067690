/*
 * Handles a tap on a promotion service row. It reads the row position from the view tag, looks up
 * that service's code, dismisses the picker dialog, and then passes the code to the selection
 * callback.
 */
package app.remind.ui;

import android.view.View;

public class ServiceItemClickListener implements View.OnClickListener {
    public final PromotionServiceAdapter adapter;

    public ServiceItemClickListener(PromotionServiceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag must be the Integer set in onBindViewHolder; unboxing a missing tag throws
        // NullPointerException.
        int position = (int) v.getTag();
        PromotionServiceAdapter.SelectionListener listener = adapter.listener;
        if (listener != null) {
            String code = adapter.services.get(position).getServiceCode();
            // Requires the adapter's listener to be a ServicePickedDismissCallback; any other
            // SelectionListener throws ClassCastException here.
            ServicePickedDismissCallback picked = (ServicePickedDismissCallback) listener;
            picked.dialog.dismiss();
            picked.callback.onServiceSelected(code);
        }
    }
}
