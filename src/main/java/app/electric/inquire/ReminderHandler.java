/*
 * Reacts to a tap on a reminder by starting an inquiry for that reminder's customer on the
 * fragment held by host. While the activity is alive, it looks up the water company matching the
 * reminder's provider code and runs InquireTask with the customer code. When the activity is gone,
 * it shows a one-button network message instead, whose confirm button is wired to
 * NoOpClickListener2 through the dialog's button listener.
 */
package app.electric.inquire;

import android.text.TextUtils;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;

import app.common.log.NetworkUtils;
import app.remind.adapter.RemindAdapter;
import app.res2.AppResources;
import app.text.StringUtils;
import app.ui.dialog4.OneButtonDialog;
import app.util2.AppConstants;

/** Handles click on reminder item from remind list. */
public class ReminderHandler implements RemindAdapter.OnRemindClickListener {
    public final RecentRemindFragment.RemindFetchTask host;
    @Override
    public void onRemindClick(RemindItem item) {
        if (NetworkUtils.isActivityAlive(host.fragment.getActivity())) {
            // Requires a non-empty customer code, a province id and a provider code passing this
            // check; if the activity is alive but any check fails, the tap has no effect.
            if (!TextUtils.isEmpty(item.getCustomerCode()) && item.getProvinceId() != null
                    && item.getServiceProviderCode().equalsIgnoreCase("")) {
                // The first company whose code equals the provider code, ignoring case, is stored
                // on the fragment before the inquiry starts; with no match the fragment keeps its
                // previous waterCompany.
                for (WaterCompany company : AppConstants.waterCompanies) {
                    if (company.getCompanyCode().equalsIgnoreCase(item.getServiceProviderCode())) {
                        host.fragment.waterCompany = company;
                        break;
                    }
                }
                host.fragment.new InquireTask(item.getCustomerCode(), "", "").execute(new String[0]);
                return;
            }
        } else {
            OneButtonDialog dlg = new OneButtonDialog(host.fragment.getActivity());
            dlg.setTitleText("");
            dlg.setMessageText(host.fragment.getString(AppResources.StringResources.str_network));
            dlg.confirmButton.setText(StringUtils.toDisplayText(""));
            dlg.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dlg, new NoOpClickListener2()));
            dlg.showDialog();
        }
    }

    public ReminderHandler(RecentRemindFragment.RemindFetchTask host) {
        this.host = host;
    }
}
