/*
 * When a province is picked in the adapter, returns it to the caller of the LoadProvincesTask's
 * activity as a RESULT_OK extra under "provinceObject" and closes that activity.
 */
package app.billing.inquire;

import android.app.Activity;
import android.content.Intent;

import app.ui.autopay.ProvinceAdapter;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentSearchProvinceActivity;

public class ProvinceResultListener implements ProvinceAdapter.ProvinceClickListener {
    public final UIV3BillPaymentSearchProvinceActivity.LoadProvincesTask host;

    public ProvinceResultListener(UIV3BillPaymentSearchProvinceActivity.LoadProvincesTask host) {
        this.host = host;
    }

    @Override
    public void onProvinceSelected(Province province) {
        Intent i = new Intent();
        i.putExtra("provinceObject", province);
        // setResult has to run before finish, because the result is handed back when the activity
        // finishes.
        host.activity.setResult(Activity.RESULT_OK, i);
        host.activity.finish();
    }
}
