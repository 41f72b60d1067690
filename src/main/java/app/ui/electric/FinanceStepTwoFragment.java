/*
 * Shows the second step of a bill payment. It reads the customer id, service item and inquiry
 * response from the fragment arguments, fills the header and bill rows, and sends the bill to the
 * payment-method screen when the confirm button is pressed. onCreateView builds and caches the
 * view once and wires the confirm button to the static onConfirmPressed, which calls
 * proceedToPayment. proceedToPayment later reads the fields that onCreateView filled (customerId,
 * homeItem, billResponse), so it relies on onCreateView having run with arguments. Amounts above
 * the int range, or amounts that cannot be parsed, stop at a one-button dialog instead of opening
 * the payment screen.
 */
package app.ui.electric;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TransactionInfoText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton;

import java.text.DecimalFormat;
import java.util.List;

import app.json.JsonConverter;
import app.res2.R;
import app.text.StringUtils;
import app.ui.dialog4.BaseDialog;
import app.ui.dialog4.OneButtonDialog;
import app.ui.dialog4.OneButtonDialog.DialogButtonListener;
import app.util.AppHelper;
import app.transcode.ImageLoader;

public class FinanceStepTwoFragment extends Fragment {
    /**
     * The inflated view is kept across calls to onCreateView, so coming back to this fragment
     * reuses the layout already filled instead of inflating and binding it again.
     */
    public View rootView;

    //Customer indentify
    public String customerId = "";

    /**
     * Groups thousands and shows no decimals. With a comma grouping separator, 1500000 formats as
     * 1,500,000; the actual separator symbol comes from the default locale.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    /**
     * Inquiry result passed in the "response" argument. It supplies the amount, customer name,
     * bill periods and service codes, and it is the object forwarded to the payment screen.
     */
    public InquirePartnerElectricResponse billResponse;

    /**
     * Service entry shown in the header. It comes from the arguments or, when absent, is rebuilt
     * from the cached service configuration.
     */
    public HomeItem homeItem;

    /**
     * Static entry point used by the confirm button's listener; it only forwards to
     * proceedToPayment on the given fragment.
     */
    public static void onConfirmPressed(FinanceStepTwoFragment fragment) {
        fragment.proceedToPayment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call builds and binds the layout. Later calls return the cached rootView
        // unchanged, so argument changes made after that are not shown.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_finance_step_two_uiv3, container, false);
            if (this.getArguments() != null){
                this.customerId = this.getArguments().getString("customerId");
                this.homeItem = (HomeItem) this.getArguments().getSerializable("homeItem");
                this.billResponse = (InquirePartnerElectricResponse) this.getArguments().getSerializable("response");
                // When no HomeItem was passed, one is rebuilt from the service configuration JSON
                // cached under "configService" in the "SDK_VnptWallet" preferences. The service
                // code is matched against the response's provider code, ignoring case.
                if (homeItem == null){
                    // Any exception in this lookup, for example from a missing cached
                    // configuration or a null response, is swallowed and leaves homeItem null.
                    try {
                        SharedPreferences sharedPref = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
                        sharedPref.edit();
                        ConfigServiceResponse configServiceResponse = new JsonConverter().fromJson(sharedPref.getString("configService", null), ConfigServiceResponse.class);
                        for(ServiceGroup item: configServiceResponse.getListServiceGroup()){
                            if (item.getListService() != null && item.getListService().size() > 0) {
                                // The loop does not stop at a match, so if several services share
                                // the code, the last one overwrites the earlier ones.
                                for (ServiceConfig item2 : item.getListService()) {
                                    if (item2.getServiceCode().equalsIgnoreCase(billResponse.getServiceProviderCode()))
                                    {
                                        homeItem  = new HomeItem(item2.getImgUrl(),item2.getServiceName(),item2.getServiceCode());
                                        homeItem.setConfig(item2.getConfig());
                                        homeItem.setSubGroupId(item2.getSubGroupId());
                                        homeItem.setSubGroupName(item2.getSubGroupName());
                                        homeItem.setSubGroupPriority(item2.getSubGroupPriority());
                                    }
                                }
                            }
                        }
                    }catch (Exception ex){}
                }
            }

            UIV3NavigationBar navigationBar = rootView.findViewById(R.id.nbTitle);
            // The header title, logo and caption all come from homeItem, so it must be set by this
            // point.
            navigationBar.setTittle(homeItem.getName());
            navigationBar.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });

            ImageView ivLogo = rootView.findViewById(R.id.ivAvatar);
            ImageLoader.with(getContext()).load(homeItem.getImgUrl()).into(ivLogo);
            UIV3TextView tvTitle = rootView.findViewById(R.id.tvAvatarTitle);
            tvTitle.setText(homeItem.getName());

            UIV3TransactionInfoText tvCustomerId = rootView.findViewById(R.id.tvID);
            UIV3TransactionInfoText tvCustomerName = rootView.findViewById(R.id.tvName);
            UIV3TransactionInfoText tvDetailInfo = rootView.findViewById(R.id.tvDetail);
            UIV3TransactionInfoText tvCustomerMoney = rootView.findViewById(R.id.tvMoney);
            UIV3PaymentConfirmButton btnNext = rootView.findViewById(R.id.btnNext);
            // The bill rows and the confirm button are bound only when an inquiry response was
            // passed; otherwise they keep their layout defaults.
            if (billResponse != null) {
                StringBuilder money = new StringBuilder();

                // An empty amount string is shown as 0, while a non-numeric one makes
                // Long.parseLong throw. The same formatted text is used for both the amount row
                // and the confirm button.
                String finalMoney = AppHelper.appendFormattedNumberToString(amountFormat, TextUtils.isEmpty(billResponse.getBillAmount()) ? 0 : Long.parseLong(billResponse.getBillAmount()), money, "");
                tvCustomerMoney.setDataTextLeft("Số tiền cần thanh toán");
                tvCustomerMoney.setRightText(finalMoney, R.color.primary_500, UIV3TextView.FontWeight.REGULAR, 14);
                int detailVisibility = View.VISIBLE;
                // Only the first bill's period month is shown. The row stays visible with its
                // default text when that month is empty, and it is hidden when there are no bill
                // details at all.
                if (billResponse.getBillDetails() != null && billResponse.getBillDetails().size() > 0) {
                    if (!TextUtils.isEmpty(billResponse.getBillDetails().get(0).getPeriodMonth())) {
                        tvDetailInfo.setDataText("Kỳ thanh toán", billResponse.getBillDetails().get(0).getPeriodMonth());
                    }
                } else {
                    detailVisibility = View.GONE;
                }
                tvDetailInfo.setVisibility(detailVisibility);
                btnNext.setMoneyAndButton("", finalMoney, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onConfirmPressed(FinanceStepTwoFragment.this);
                    }
                });
                // The customer id is shown in upper case, and null is shown as an empty string.
                tvCustomerId.setDataText("", customerId == null ? "" : customerId.toUpperCase());
                tvCustomerName.setDataText("", billResponse.getNameCustomer());

                List<BillDetail> billDetails = billResponse.getBillDetails();
                if (billDetails != null){
                    billDetails.size();
                }
            }
        }
        return rootView;
    }

    /**
     * The amount is parsed as a long so that values above Integer.MAX_VALUE (2147483647) are
     * caught before the int conversion the payment screen needs. For example, "3000000000" is
     * larger than that limit and shows the over-limit dialog, while "150000" passes and opens
     * ActivityPaymentMethodSelection with sumAmount 150000.
     */
    public final void proceedToPayment() {
        try {
            long billAmount = Long.valueOf(billResponse.getBillAmount());
            // Amounts beyond the int range cannot be paid in the app
            if (billAmount > Integer.MAX_VALUE) {
                BaseDialog dialog = new OneButtonDialog(getContext());
                dialog.setTitle("");
                OneButtonDialog oneButtonDialog = (OneButtonDialog) dialog;
                TextView messageView = oneButtonDialog.messageView;
                if (messageView != null) {
                    messageView.setText("Số tiền vượt quá hạn mức cho phép thanh toán trên ứng dụng. Bạn vui lòng thanh toán qua kênh khác.");
                }
                oneButtonDialog.confirmButton.setText(StringUtils.nullToEmpty(""));
                // DialogButtonListener receives both the dialog and an inner listener; here the
                // inner listener's onClick is empty.
                oneButtonDialog.confirmButton.setOnClickListener(new DialogButtonListener(oneButtonDialog, new OverLimitClickListener()));
                dialog.show();
                return;
            }
        } catch (Exception ex) {
            // Reached when the amount cannot be parsed, such as with a null response or a null or
            // non-numeric amount. The same message is shown, but the button gets
            // OverLimitCloseClickListener instead of OverLimitClickListener.
            BaseDialog dialog = new OneButtonDialog(getContext());
            dialog.setTitle("");
            OneButtonDialog oneButtonDialog = (OneButtonDialog) dialog;
            TextView messageView = oneButtonDialog.messageView;
            if (messageView != null) {
                messageView.setText("Số tiền vượt quá hạn mức cho phép thanh toán trên ứng dụng. Bạn vui lòng thanh toán qua kênh khác.");
            }
            oneButtonDialog.confirmButton.setText(StringUtils.nullToEmpty(""));
            oneButtonDialog.confirmButton.setOnClickListener(new DialogButtonListener(oneButtonDialog, new OverLimitCloseClickListener()));
            dialog.show();
            return;
        }
        if (billResponse != null) {
            // Extras for the payment-method screen: the full inquiry response, its service code,
            // the customer id, the amount as an int (it fits because of the range check above),
            // the fixed payment type FINANCE_CREDIT and the service item.
            Intent intent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
            intent.putExtra("inquirePartnerElectricResponse", billResponse);
            intent.putExtra("serviceType", billResponse.getServiceCode());
            intent.putExtra("customerId", customerId);
            intent.putExtra("sumAmount", Integer.parseInt(billResponse.getBillAmount()));
            intent.putExtra("paymentType", "FINANCE_CREDIT");
            intent.putExtra("homeItem", homeItem);

            startActivity(intent);
        }
    }
}
