/*
 * Reacts to a tapped reminder in the recent-bill list: with network access it picks the matching
 * province and starts a fresh inquiry for the reminder's customer; otherwise it shows a no-network
 * alert.
 */
package app.billing.inquire;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;

import app.util2.AppConstants;
import app.remind.adapter.RemindAdapter;
import app.ui.dialog4.OneButtonDialog;
import app.common.log.NetworkUtils;
import app.res2.AppResources;
import app.text.StringUtils;

public class RemindItemSelectListener2 implements RemindAdapter.OnRemindClickListener {
    public final RecentBillFragment.RecentListTask parent;

    public RemindItemSelectListener2(RecentBillFragment.RecentListTask parent) {
        this.parent = parent;
    }

    @Override
    public void onRemindClick(RemindItem item) {
        if (NetworkUtils.isNetworkAvailable(this.parent.fragment.getActivity())) {
            String provinceId = item.getProvinceId();
            // Scans every known province and keeps the last id match, ignoring case; with no match
            // selectedProvince keeps its previous value, and a null item province id matches
            // nothing.
            for (Province province : AppConstants.provinces) {
                if (province.getProvinceId().equalsIgnoreCase(provinceId)) {
                    this.parent.fragment.selectedProvince = province;
                }
            }
            if (this.parent.fragment.inquireTask != null) {
                this.parent.fragment.inquireTask = null;
            }
            RecentBillFragment recentBillFragment = this.parent.fragment;
            // A new InquireTask replaces any earlier one, with empty strings as its last two
            // arguments.
            recentBillFragment.inquireTask = recentBillFragment.new InquireTask(provinceId, item.getCustomerCode(), "", "");
            this.parent.fragment.inquireTask.execute(new String[0]);
            return;
        }
        // Without network the alert shows the str_network text, and its button carries
        // RemindDismissListener, whose onClick is empty.
        OneButtonDialog dialog = new OneButtonDialog(this.parent.fragment.getActivity());
        dialog.setTitle("");
        dialog.setMessage((CharSequence) this.parent.fragment.getString(AppResources.StringIds.str_network));
        dialog.confirmButton.setText(StringUtils.a(""));
        dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new RemindDismissListener()));
        dialog.show();
    }
}
