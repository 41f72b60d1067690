/*
 * Handles a tap on a reminder entry by starting a bill inquiry for that entry's customer code and
 * provider. With network available and a non-empty customer code, it builds an INQUIRE request and
 * runs it as an InquireElectricTask stored on the fragment. Phone, email and account are taken
 * from the session only when the user is logged in. Without network, a one-button message is shown
 * instead.
 */
package app.electric.billing.ui;

import android.text.TextUtils;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;

import app.common.log.NetworkUtils;
import app.electric.billing.ui.ElectricStepOneFragment.RecentListTask;
import app.remind.adapter.RemindAdapter2;
import app.session.SessionManager2;
import app.ui.dialog4.OneButtonDialog;
import app.util.AppHelper;
import app.res2.StringIds;

public class RemindItemCallback implements RemindAdapter2.OnRemindClickListener {

        public final RecentListTask holder;

    public RemindItemCallback(RecentListTask holder) {
        this.holder = holder;
    }

    @Override
        public void onRemind(RemindItem item) {
            if (NetworkUtils.isNetworkAvailable(holder.fragment.getActivity())) {
                String phoneClient = "";
                String email = "";
                String accountId = "";

                // An entry with no customer code is dropped silently: no request is sent and no
                // dialog appears.
                if (!TextUtils.isEmpty(item.getCustomerCode())) {
                    SessionManager2 sessionManager = SessionManager2.getInstance(holder.fragment.getContext());
                    // Logged-out users still get an inquiry, just with empty phone, email and
                    // account fields.
                    if (sessionManager != null && sessionManager.isLoggedIn()) {
                        phoneClient = sessionManager.getPhone();
                        email = sessionManager.getEmail();
                        accountId = AppHelper.appendServiceValue(sessionManager, new StringBuilder(), "");
                    }

                    String timestamp = "";
                    // Sent upper-cased below, so a code such as "pe12345" goes out as "PE12345".
                    String customerCode = item.getCustomerCode();

                    InquirePartnerElectricRequest inquireRequest = new InquirePartnerElectricRequest(
                            "INQUIRE",
                            "1.0.6",
                            "",
                            customerCode.toUpperCase(),
                            "",
                            "1",
                            "112",
                            item.getServiceProviderCode(),
                            AppHelper.appendTimestamp(new StringBuilder(), timestamp),
                            AppHelper.appendTimestamp(new StringBuilder(), timestamp),
                            phoneClient,
                            email,
                            accountId,
                            ""
                    );

                    // Stored on the fragment before execute, so the fragment holds the running
                    // inquiry.
                    holder.fragment.inquireTask = holder.fragment.new InquireElectricTask(inquireRequest);
                    holder.fragment.inquireTask.execute();
                }
            } else {
                OneButtonDialog dialog = new OneButtonDialog(holder.fragment.getActivity());
                dialog.setTitle("");
                dialog.setMessage(holder.fragment.getString(StringIds.str_network));
                dialog.confirmButton.setText(app.text.StringUtils.a(""));
                // The dialog button's inner listener is empty, so the tap's effect comes only from
                // DialogButtonListener.
                NoOpClickListenerB clickListener = new NoOpClickListenerB();
                dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, clickListener));
                dialog.show();
            }
        }
    }
