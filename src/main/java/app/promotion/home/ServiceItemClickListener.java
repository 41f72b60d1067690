/*
 * Turns a tap on a service cell into a callback: reads the position ServiceAdapter stored as the
 * view tag, takes that service and passes it to the adapter's listener, if set.
 */
package app.promotion.home;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;

public class ServiceItemClickListener implements View.OnClickListener {
    public final ServiceAdapter adapter;

    public ServiceItemClickListener(ServiceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        if (adapter.listener != null) {
            ServiceConfig serviceConfig = adapter.services.get(position);
            adapter.listener.onServiceSelected(serviceConfig);
        }
    }
}
