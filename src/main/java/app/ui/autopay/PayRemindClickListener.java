/*
 * Starts the inquiry that fits a remind item's service code when its pay control is tapped. Codes
 * "1" and "2" start a bill inquiry task, which the adapter keeps in its task field. Codes "102"
 * and "112" build a partner inquiry request, filled with the session user's phone, email and
 * service value when someone is logged in, and hand it to an adapter task. Any other code does
 * nothing.
 */
package app.ui.autopay;

import android.text.TextUtils;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;

import app.session.SessionManager2;
import app.util.AppHelper;

public class PayRemindClickListener implements View.OnClickListener
{
    public final RemindAdapter adapter;
    public final RemindItem remindItem;
    public final int position;

    @Override
    public void onClick(View view)
    {
        if (remindItem.getServiceCode().equalsIgnoreCase("1"))
        {
            String provinceCode = remindItem.getProvinceId();

            // A missing province id falls back to "VNP", so the bill inquiry always receives a
            // province.
            if (TextUtils.isEmpty(provinceCode))
            {
                provinceCode = "VNP";
            }

            // The task is stored on the adapter, replacing any earlier reference, and then
            // started.
            adapter.task = adapter.new BillInquireTask(provinceCode, remindItem.getCustomerCode(), "1", "", remindItem.getGroupName(), remindItem);
            adapter.task.execute();
        }else if (remindItem.getServiceCode().equalsIgnoreCase("2")) {

            String provinceCode = remindItem.getProvinceId();

            if (TextUtils.isEmpty(provinceCode)) {
                provinceCode = "VNP";
            }

            adapter.task = adapter.new BillInquireTask(provinceCode, remindItem.getCustomerCode(), "2", "", remindItem.getGroupName(), remindItem);
            adapter.task.execute();
        }else if (remindItem.getServiceCode().equalsIgnoreCase("102")) {

            SessionManager2 sessionManager = SessionManager2.getInstance(adapter.context);

            String userPhone = "";
            String userEmail = "";
            String serviceValue = "";

            // Without a logged-in session, the phone, email and service value stay empty strings.
            if (sessionManager != null && sessionManager.isLoggedIn()) {
                userPhone = sessionManager.getPhone();
                userEmail = sessionManager.getEmail();

                serviceValue = AppHelper.appendServiceValue(sessionManager,new StringBuilder(), "");
            }

            // Service "102" and provider "VNP" are fixed here. The two timestamps are built
            // separately, each from a fresh builder.
            InquirePartnerElectricRequest electricRequest = new InquirePartnerElectricRequest(
                "INQUIRE", "1.0.6",
               "", remindItem.getCustomerCode(),
               "", "1", "102","VNP",
                AppHelper.appendTimestamp(new StringBuilder(), ""),
                AppHelper.appendTimestamp(new StringBuilder(), ""),
                userPhone, userEmail, serviceValue,
               ""
            );

            // Unlike the bill branches, this task is not kept on the adapter.
            adapter.new PartnerInquireTask(electricRequest).execute();

        } else if (remindItem.getServiceCode().equalsIgnoreCase("112")) {

            SessionManager2 sessionManager = SessionManager2.getInstance(adapter.context);

            String userPhone = "";
            String userEmail = "";
            String serviceValue = "";

            if (sessionManager != null && sessionManager.isLoggedIn()) {
                userPhone = sessionManager.getPhone();
                userEmail = sessionManager.getEmail();

                serviceValue = AppHelper.appendServiceValue(sessionManager,new StringBuilder(), "");
            }

            String serviceCode = "112";
            String providerCode = "VNTT";

            // The defaults are replaced only when both the item's service code and its provider
            // code are non-empty. Because this branch already requires service code "112", in
            // effect only the provider can change.
            if (!TextUtils.isEmpty(remindItem.getServiceCode()) && !TextUtils.isEmpty(remindItem.getServiceProviderCode()))
            {
                serviceCode = remindItem.getServiceCode();
                providerCode = remindItem.getServiceProviderCode();
            }

            InquirePartnerElectricRequest electricRequest = new InquirePartnerElectricRequest(
                    "INQUIRE", "1.0.6",
                    "", remindItem.getCustomerCode(),
                    "", "1", serviceCode, providerCode,
                    AppHelper.appendTimestamp(new StringBuilder(), ""),
                    AppHelper.appendTimestamp(new StringBuilder(), ""),
                    userPhone, userEmail, serviceValue,
                    ""
            );

            // The row position travels with the task, and ClearAmountClickListener later reads it
            // back to clear that row's amount.
            adapter.new PartnerItemInquireTask(electricRequest, position).execute();
        }
    }

    /**
     * Captures the adapter, the item and its row position when the row is bound.
     */
    public PayRemindClickListener(RemindAdapter adapter, RemindItem remindItem, int position)
    {
        this.adapter = adapter;
        this.remindItem = remindItem;
        this.position = position;
    }
}
