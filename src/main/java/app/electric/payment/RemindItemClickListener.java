/*
 * Handles a tap on a reminder item by looking up the matching water company and starting a water
 * inquiry for that customer. Without a network it shows a one-button dialog instead.
 */
package app.electric.payment;

import android.text.TextUtils;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.InquirePartnerWaterRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;

import java.util.Iterator;

import app.common.log.NetworkUtils;
import app.remind.adapter.RemindAdapter;
import app.res2.StringIds;
import app.text.StringUtils;
import app.ui.dialog4.OneButtonDialog;
import app.util2.AppConstants;
import app.util.AppHelper;

public class RemindItemClickListener implements RemindAdapter.OnRemindClickListener {
    public final WaterBillFragment.GetRemindTask owner;

    public RemindItemClickListener(WaterBillFragment.GetRemindTask owner) {
        this.owner = owner;
    }

    @Override
    public void onRemindClick(RemindItem item) {
        // The connectivity check comes first, so no company lookup or request is built while
        // offline.
        if (NetworkUtils.isNetworkAvailable(this.owner.fragment.getActivity())) {
            // Only reminders with a customer code and a province id equal to WATER (ignoring case)
            // go on; any other tapped item is ignored with no feedback.
            if (!TextUtils.isEmpty(item.getCustomerCode()) && item.getProvinceId() != null && item.getProvinceId().equalsIgnoreCase("WATER")) {
                Iterator<WaterCompany> regProvider = AppConstants.waterCompanies.iterator();

                // Picks the first company whose code matches the item's provider code, ignoring
                // case. If none matches, the fragment keeps whatever waterCompany it already had,
                // and that company is used below.
                while(regProvider.hasNext()) {
                    WaterCompany serviceProvider = regProvider.next();
                    if (serviceProvider.getCompanyCode().equalsIgnoreCase(item.getServiceProviderCode())) {
                        this.owner.fragment.waterCompany = serviceProvider;
                        break;
                    }
                }

                // The request takes its timestamp helper from two separate calls, so the two
                // values are produced independently.
                InquirePartnerWaterRequest request = new InquirePartnerWaterRequest("INQUIRE", "1.0.6", "2380", "32", this.owner.fragment.waterCompany.getCompanyCode(), item.getCustomerCode(), "1", "", AppHelper.appendTimestamp(new StringBuilder(), ""), AppHelper.appendTimestamp(new StringBuilder(), ""), "");
                this.owner.fragment.new InquireWaterTask(request).execute(new String[0]);
            }
        } else {
            // Offline branch: the dialog shows the network string as its button text, and its
            // confirm button is wrapped with a click listener that does nothing itself.
            OneButtonDialog networkDialog = new OneButtonDialog(this.owner.fragment.getActivity());
            networkDialog.setTitleText("");
            networkDialog.setButtonText(this.owner.fragment.getString(StringIds.str_network));
            networkDialog.confirmButton.setText(StringUtils.toDisplayText(""));
            networkDialog.confirmButton.setOnClickListener(new OneButtonDialog.ButtonClickListener(networkDialog, new EmptyClickListener4()));
            networkDialog.showDialog();
        }

    }
}
