/*
 * Handles a tap on a water company row. The row's position is read from the view tag that
 * WaterCompanyAdapter sets when binding, and the company at that index in the adapter's current
 * filtered list is passed to the adapter's listener, if it has one.
 */
package water.company.picker;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.water.UIV3WaterSearchCompanyActivity;

public class CompanyClickListener implements View.OnClickListener
{
    public final WaterCompanyAdapter adapter;

    public CompanyClickListener(WaterCompanyAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer; an unset tag fails on unboxing here.
        int position = (int) v.getTag();
        WaterCompanyAdapter.CompanySelectListener listener = adapter.listener;
        if (listener != null) {
            WaterCompany selectedCompany = adapter.filteredCompanies.get(position);
            listener.onCompanySelected(selectedCompany);
        }
    }
}
