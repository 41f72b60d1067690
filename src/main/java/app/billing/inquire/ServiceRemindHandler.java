/*
 * Remind-item click handler for RecentBillFragment4: when the network is available and the item's
 * service-code check passes, it starts a new InquireTask on the owner fragment with the item's
 * province ID and customer code, replacing the fragment's inquireTask field. Without a network it
 * shows a one-button dialog with the network message, whose button runs a no-op
 * ServiceRetryClickListener through DialogButtonListener. A null service code throws before any
 * branch is chosen.
 */
package app.billing.inquire;

import android.text.TextUtils;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;

import app.remind.adapter.RemindAdapter;
import app.ui.dialog4.OneButtonDialog;
import app.common.log.NetworkUtils;
import app.res2.AppResources;
import app.text.StringUtils;

public class ServiceRemindHandler implements RemindAdapter.OnRemindClickListener {
    public final RecentBillFragment4.RecentRemindTask holder;

    public ServiceRemindHandler(RecentBillFragment4.RecentRemindTask holder) {
        this.holder = holder;
    }

    @Override
    public void onRemindClick(RemindItem remindItem) {
        if (NetworkUtils.isNetworkAvailable(this.holder.owner.getActivity())) {
            // getServiceCode is dereferenced directly, so it must be non-null for this handler to
            // proceed.
            if (remindItem.getServiceCode().equalsIgnoreCase("")) {
                String provinceID = remindItem.getProvinceId();
                // TextUtils.isEmpty treats null and empty alike, so a null province ID is replaced
                // before it reaches the task constructor.
                if (TextUtils.isEmpty(provinceID)) {
                    provinceID = "";
                }
                if (this.holder.owner.inquireTask != null) {
                    this.holder.owner.inquireTask = null;
                }
                RecentBillFragment4 fragment = this.holder.owner;
                // The new task replaces the fragment's previous reference and runs immediately
                // through the stored field.
                fragment.inquireTask = fragment.new InquireTask(provinceID, remindItem.getCustomerCode(), "", "");
                this.holder.owner.inquireTask.execute();
            }else if(remindItem.getServiceCode().equalsIgnoreCase("")
                            && remindItem.getServiceProviderCode().equalsIgnoreCase("")){
                    if (this.holder.owner.inquireTask != null) {
                        this.holder.owner.inquireTask = null;
                    }
                    RecentBillFragment4 fragment = this.holder.owner;
                    fragment.inquireTask = fragment.new InquireTask("", remindItem.getCustomerCode(), "", "");
                    this.holder.owner.inquireTask.execute();
            }
        } else {
            // Offline path: no task is created, and the dialog's button adds no action of its own
            // beyond DialogButtonListener.
            OneButtonDialog alert = new OneButtonDialog(this.holder.owner.getActivity());
            alert.setTitle("");
            alert.setMessage((CharSequence) this.holder.owner.getString(AppResources.StringIds.str_network));
            alert.confirmButton.setText(StringUtils.toDisplayText(""));
            ServiceRetryClickListener retryListener = new ServiceRetryClickListener();
            alert.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(alert, retryListener));
            alert.show();
        }
    }
}
