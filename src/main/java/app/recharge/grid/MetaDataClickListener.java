/*
 * Created by MetaDataAdapter on each bind, it hands the captured entry to the adapter's listener
 * through MetaDataSelectListener, which MetaDataListener extends; with no listener set a tap does
 * nothing.
 */
package app.recharge.grid;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.MetaData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.recharge.MetaDataSelectListener;

public class MetaDataClickListener implements View.OnClickListener {
    public final MetaDataAdapter adapter;
    public final MetaData metaData;

    public MetaDataClickListener(MetaDataAdapter adapter, MetaData metaData) {
        this.adapter = adapter;
        this.metaData = metaData;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            ((MetaDataSelectListener) adapter.listener).onMetaDataSelected(metaData);
        }
    }
}
