/*
 * Handles a tap on a province row: it reads the row's filteredList index from its tag, passes that
 * item to the owning dialog's callback and closes the dialog.
 */
package app.mm.register.ui;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc.EkycMapProvinceData;

public class ProvinceItemClickListener implements View.OnClickListener {

    public final ProvinceAdapter adapter;
    public ProvinceItemClickListener(ProvinceAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        // Without an adapter listener or a dialog callback, the tap does nothing and the dialog
        // stays open.
        if (adapter.listener != null) {
            EkycMapProvinceData data = adapter.filteredList.get(position);
            // The adapter's listener is always the chooser dialog's select listener
            ProvinceChooserDialog dialog = ((ProvinceChooserDialog.ProvinceSelectListener) adapter.listener).getDialog();
            ProvinceChooserDialog.OnProvinceSelectedListener callback = dialog.callback;
            if (callback != null) {
                callback.onProvinceSelected(data);
                dialog.dismiss();
            }
        }

    }
}
