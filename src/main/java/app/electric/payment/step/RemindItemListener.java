/*
 * Handles a tap on a reminder row. With network access and a reminder that carries a customer code
 * and a province, it resolves the water company for the reminder's provider code and launches an
 * inquiry task on the remind fragment. Without network access it shows a one-button error dialog
 * instead. The resolved company is written to the fragment's waterCompany field, which the later
 * registration step reads.
 */
package app.electric.payment.step;

import android.text.TextUtils;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.InquirePartnerWaterRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;

import app.common.log.NetworkUtils;
import app.remind.adapter.RemindAdapter;
import app.res2.AppResources;
import app.ui.dialog4.BaseDialog;
import app.ui.dialog4.OneButtonDialog;
import app.util.AppHelper;
import app.util2.AppConstants;

public class RemindItemListener implements RemindAdapter.OnRemindClickListener {
    public final ElectricBillFragment.RecentRemindTask parent;

    public RemindItemListener(ElectricBillFragment.RecentRemindTask parent) {
        this.parent = parent;
    }

    @Override
    public void onRemindClick(RemindItem item) {
        if (NetworkUtils.isNetworkAvailable(parent.remindFragment.getActivity())) {
            // A reminder with an empty customer code or a null province is ignored without any
            // message.
            if (!TextUtils.isEmpty(item.getCustomerCode()) && item.getProvinceId() != null) {
                // Only reminders matching this fixed service code start an inquiry; reminders with
                // any other code do nothing.
                if (item.getServiceCode().equalsIgnoreCase("230")) {
                    // a provider that the list does not hold keeps the reminder's own code and its row's supplier name
                    parent.remindFragment.waterCompany = new WaterCompany(item.getServiceProviderCode(), item.getGroupName(), null, null, null, null);
                    // Case-insensitive match against the shared filtered list that the config
                    // loader fills; the first match replaces the fallback and ends the scan, and
                    // with no match the fallback stays.
                    for (WaterCompany customerCode : AppConstants.waterCompaniesFiltered) {
                        if (customerCode.getCompanyCode().equalsIgnoreCase(item.getServiceProviderCode())) {
                            parent.remindFragment.waterCompany = customerCode;
                            break;
                        }
                    }
                    // The request carries the resolved company's code rather than the reminder's
                    // raw provider code; each of the two time fields gets its own timestamp
                    // builder.
                    InquirePartnerWaterRequest waterRequest = new InquirePartnerWaterRequest(
                            "INQUIRE", "1.0.6", "2380", "230",
                            parent.remindFragment.waterCompany.getCompanyCode(), item.getCustomerCode(),
                            "1", "", AppHelper.appendTimestamp(new StringBuilder(), ""),
                            AppHelper.appendTimestamp(new StringBuilder(), ""), "");
                    parent.remindFragment.new InquireBillTask(waterRequest).execute();
                }
            }
        } else {
            // The dialog is created through the base type and cast back to OneButtonDialog to set
            // its message, confirm button text and click handler before it is shown.
            BaseDialog<OneButtonDialog> oneButtonDialogError = new OneButtonDialog(parent.remindFragment.getActivity());
            oneButtonDialogError.setTitleText("");
            ((OneButtonDialog) oneButtonDialogError).setMessageText(parent.remindFragment.getString(AppResources.StringIds.str_network));
            OneButtonDialog dialog = (OneButtonDialog) oneButtonDialogError;
            dialog.confirmButton.setText(app.text.StringUtils.a(""));
            ErrorRetryClickListener errorRetryClickListener = new ErrorRetryClickListener();
            dialog.confirmButton.setOnClickListener(new OneButtonDialog.ConfirmClickListener(dialog, errorRetryClickListener));
            dialog.showDialog();
        }
    }
}
