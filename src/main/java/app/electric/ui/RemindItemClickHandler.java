/*
 * Handles a tap on a remind list item by starting an electricity bill inquiry for the item's
 * customer code. With the network up and a non-empty code, it builds an inquiry request, filling
 * phone, email and client info from the session only when someone is logged in. It then matches
 * the customer id against the fragment's province data to set the service and provider ids, and
 * runs InquireElectricTask on the fragment. Offline, it shows a one-button dialog instead of
 * sending anything.
 */
package app.electric.ui;

import android.text.TextUtils;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.EVNParentProvince;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.EVNProvince;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;

import app.common.log.NetworkUtils;
import app.remind.adapter.RemindAdapter;
import app.res2.StringIds;
import app.session.SessionManager2;
import app.text.StringUtils;
import app.ui.dialog4.OneButtonDialog;
import app.util.AppHelper;

public class RemindItemClickHandler implements RemindAdapter.OnRemindClickListener {
    public final RecentRemindFragment.GetRemindTask owner;

    public RemindItemClickHandler(RecentRemindFragment.GetRemindTask owner) { this.owner = owner; }

    @Override
    public void onRemindClick(RemindItem item) {
        // The network is checked first, so offline taps never build a request.
        if (NetworkUtils.isNetworkAvailable(owner.fragment.getActivity())) {
            // An item whose customer code is null or empty is ignored without any request or
            // dialog.
            if (!TextUtils.isEmpty(item.getCustomerCode())) {
                SessionManager2 sessionManager = SessionManager2.getInstance(owner.fragment.getContext());
                String msisdn = "", email = "", clientInfo = "";
                // A null session or a guest leaves msisdn, email and client info at their initial
                // values, and the inquiry still runs.
                if (sessionManager != null && sessionManager.isLoggedIn()) {
                    msisdn = sessionManager.getPhone();
                    email = sessionManager.getEmail();
                    clientInfo = AppHelper.appendServiceValue(sessionManager, new StringBuilder(), "");
                }
                InquirePartnerElectricRequest request = new InquirePartnerElectricRequest(
                        "INQUIRE",
                        "1.0.6",
                        "",
                        item.getCustomerCode(),
                        "",
                        "1",
                        "32",
                        "",
                        AppHelper.buildRequestId(new StringBuilder(), ""),
                        AppHelper.buildRequestId(new StringBuilder(), ""),
                        msisdn,
                        email,
                        clientInfo,
                        "");
                // Pick the service provider of the province whose code prefixes the customer id
                if (owner.fragment.provinceInfo != null &&
                    owner.fragment.provinceInfo.data != null &&
                    !owner.fragment.provinceInfo.data.isEmpty()) {
                    // Both sides are upper-cased, so matching ignores case: id ab12345 matches
                    // province code AB, and the request's id is then stored as AB12345.
                    String customerId = request.getCustomerId();
                    for (EVNParentProvince parentProvince : owner.fragment.provinceInfo.data) {
                        // Parents whose province list is null or empty are skipped.
                        if (parentProvince.provinces != null &&
                            !parentProvince.provinces.isEmpty()) {
                            for (EVNProvince province : parentProvince.provinces) {
                                // Provinces without a code are skipped, since an empty prefix
                                // would match every customer id.
                                if (!TextUtils.isEmpty(province.provinceCode) &&
                                    customerId.toUpperCase().startsWith(province.provinceCode.toUpperCase())) {
                                    request.setCustomerId(customerId.toUpperCase());
                                    request.setServiceId("100");
                                    // String concatenation turns the provider code into text
                                    // whatever its declared type.
                                    request.setServiceProviderId("" +
                                                                 province.serviceProviderCode);
                                    // break ends only the scan of this parent's provinces; the
                                    // outer loop still visits later parents, and a further match
                                    // would set the fields again.
                                    break;
                                }
                            }
                        }
                    }
                }
                // With no province data or no match, the request goes out with the service and
                // provider ids it was constructed with.
                owner.fragment.new InquireElectricTask(request).execute();
            }
        } else {
            // Offline path: a one-button dialog showing the network string resource replaces the
            // inquiry.
            OneButtonDialog dialog = new OneButtonDialog(owner.fragment.getActivity());
            dialog.setTitle("");
            dialog.setButtonText(owner.fragment.getString(StringIds.str_network));
            dialog.confirmButton.setText(StringUtils.normalize(""));
            NoOpPlaceholderClickListener listener = new NoOpPlaceholderClickListener();
            // The confirm button gets a ButtonClickListener that wraps this dialog and the empty
            // NoOpPlaceholderClickListener.
            dialog.confirmButton.setOnClickListener(new OneButtonDialog.ButtonClickListener(dialog, listener));
            dialog.show();
        }
    }
}
