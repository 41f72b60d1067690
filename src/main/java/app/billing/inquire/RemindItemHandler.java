/*
 * Remind-item click handler for RecentBillFragment2: when online it resolves the item's province
 * from AppConstants.provinces into the owner's province field and starts a new InquireBillTask
 * with the item's province ID and customer code; when offline it shows a one-button dialog
 * carrying the network message. Each click overwrites the owner's province and inquireTask fields.
 */
package app.billing.inquire;

import app.remind.adapter.RemindAdapter;
import app.ui.dialog4.OneButtonDialog;
import app.common.log.NetworkUtils;
import app.res2.AppResources;
import app.text.StringUtils;
import app.util2.AppConstants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;

public class RemindItemHandler implements RemindAdapter.OnRemindClickListener {
    public final RecentBillFragment2.RemindTask holder;

    public RemindItemHandler(RecentBillFragment2.RemindTask holder) {
        this.holder = holder;
    }

    @Override
    public void onRemindClick(RemindItem remindItem) {
        // Network availability is checked before any lookup, so offline clicks never touch the
        // owner's task or province.
        if (NetworkUtils.isNetworkAvailable(this.holder.owner.getActivity())) {
            String provinceID = remindItem.getProvinceId();
            // Case-insensitive scan over all provinces: the last matching entry wins, and no match
            // leaves province unchanged from before.
            for (Province entity : AppConstants.provinces) {
                if (entity.getProvinceId().equalsIgnoreCase(provinceID)) {
                    this.holder.owner.province = entity;
                }
            }
            if (this.holder.owner.inquireTask != null) {
                this.holder.owner.inquireTask = null;
            }
            RecentBillFragment2 fragment = this.holder.owner;
            // The task is assigned to the fragment field first and then executed through that same
            // field.
            fragment.inquireTask = fragment.new InquireBillTask(provinceID, remindItem.getCustomerCode(), "", "");
            this.holder.owner.inquireTask.execute();
        } else {
            // Offline dialog: its button runs a no-op ProvinceRetryClickListener inside
            // DialogButtonListener, so no retry is started here.
            OneButtonDialog alert = new OneButtonDialog(this.holder.owner.getActivity());
            alert.setTitle("");
            alert.setMessage((CharSequence) this.holder.owner.getString(AppResources.StringIds.str_network));
            alert.confirmButton.setText(StringUtils.toDisplayText(""));
            ProvinceRetryClickListener retryListener = new ProvinceRetryClickListener();
            alert.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(alert, retryListener));
            alert.show();
        }
    }
}
