/*
 * Shows the detail screen for one looked-up bill and passes it on to payment selection.
 * onCreateView reads the customer id, the service item and the inquiry response from the fragment
 * arguments. When no item was passed, it falls back to the service list cached in
 * SharedPreferences, then fills the title, logo, customer, period and amount rows. The confirm
 * button calls checkAmountAndProceed. That method stops with a one-button dialog when the amount
 * cannot be parsed or exceeds Integer.MAX_VALUE, and otherwise starts
 * ActivityPaymentMethodSelection with the response, customer id, amount and item as extras.
 */
package app.electric.billing.ui;

import android.content.Context;
import com.google.gson.Gson;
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

import app.res2.ColorResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.ui.dialog4.OneButtonDialog;
import app.util.AppHelper;

public class ElectricBillDetailFragment extends Fragment {
    /**
     * Service item whose image and name head the screen. It comes from the arguments or, failing
     * that, from the cached configuration, and is passed on to payment.
     */
    public HomeItem homeItem;
    /**
     * Groups thousands with no decimals: in an English default locale, 1500000 formats as
     * 1,500,000.
     */
    public DecimalFormat amountFormat;
    /**
     * Starts as an empty string but is overwritten by the "customerId" argument, which may be
     * null; the ID row guards against that case.
     */
    public String customerId;
    /**
     * Bill inquiry result from the "response" argument; the amount, customer name, bill periods
     * and service code are all read from it.
     */
    public InquirePartnerElectricResponse billResponse;
    /**
     * Inflated once and kept, so a later onCreateView call returns the same view without
     * re-reading the arguments or rebinding the rows.
     */
    public View viewRoot;

    public ElectricBillDetailFragment() {
        this.customerId = "";
        this.amountFormat = new DecimalFormat("###,###");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (viewRoot == null) {
            viewRoot = inflater.inflate(LayoutRes.fragment_vntt_step_two_uiv3, container, false);

            if (getArguments() != null) {
                customerId = getArguments().getString("customerId");
                homeItem = (HomeItem) getArguments().getSerializable("homeItem");
                billResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("response");
                if (homeItem == null) {
                    // No item passed in: look it up in the cached service configuration
                    try {
                        // Gson.fromJson returns null for a missing "configService" entry, and the
                        // loop then throws. That failure and any other one land in the empty
                        // catch, leaving homeItem null.
                        SharedPreferences pref = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
                        pref.edit();
                        String jsonConfigService = pref.getString("configService", null);
                        ConfigServiceResponse configServiceResponse = new Gson().fromJson(jsonConfigService, ConfigServiceResponse.class);
                        for (ServiceGroup serviceGroup : configServiceResponse.getListServiceGroup()) {
                            if (serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                                for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                                    if (serviceConfig.getServiceCode().equalsIgnoreCase("")) {
                                        // No break follows a match, so when several services
                                        // match, the last one scanned becomes the item.
                                        homeItem = new HomeItem(serviceConfig.getImgUrl(), serviceConfig.getServiceName(), serviceConfig.getServiceCode());
                                        homeItem.setConfig(serviceConfig.getConfig());
                                        homeItem.setSubGroupId(serviceConfig.getSubGroupId());
                                        homeItem.setSubGroupName(serviceConfig.getSubGroupName());
                                        homeItem.setSubGroupPriority(serviceConfig.getSubGroupPriority());
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {

                    }


                }

            }

            UIV3NavigationBar nbTitle = viewRoot.findViewById(ViewIds.nbTitle);
            nbTitle.setTittle("Cước viễn thông VNTT");
            // The bar's back arrow acts like the system Back key by delegating to the activity's
            // onBackPressed.
            nbTitle.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            ImageView imgLogo = viewRoot.findViewById(ViewIds.ivAvatar);
            // Glide fetches the image at the item's URL asynchronously and sets it on the view
            // once it has loaded.
            com.bumptech.glide.Glide.with(getContext())
                    .load(homeItem.getImgUrl()).into(imgLogo);


            UIV3TextView tvAvatarTitle = viewRoot.findViewById(ViewIds.tvAvatarTitle);
            tvAvatarTitle.setText(homeItem.getName());

            UIV3TransactionInfoText tvID = viewRoot.findViewById(ViewIds.tvID);
            UIV3TransactionInfoText tvName = viewRoot.findViewById(ViewIds.tvName);
            UIV3TransactionInfoText tvDetail = viewRoot.findViewById(ViewIds.tvDetail);
            UIV3TransactionInfoText tvMoney = viewRoot.findViewById(ViewIds.tvMoney);
            UIV3PaymentConfirmButton btnNext = viewRoot.findViewById(ViewIds.btnNext);

            // Without a response, the rows and the confirm button keep whatever the layout
            // defines.
            if (billResponse != null) {

                StringBuilder amount = new StringBuilder();
                // The amount string is parsed as an int and formatted with amountFormat; the
                // resulting text fills both the amount row and the confirm button.
                String formattedAmount = AppHelper.appendFormattedNumberToString(amountFormat, Integer.parseInt(billResponse.getBillAmount()), amount, "");
                tvMoney.setDataTextLeft("Số tiền cần thanh toán");
                tvMoney.setRightText(formattedAmount, ColorResources.primary_500, UIV3TextView.FontWeight.REGULAR, 14);
                // The period row is shown only when the response lists at least one bill detail,
                // and is hidden otherwise.
                if (billResponse.getBillDetails() != null&&billResponse.getBillDetails().size()>0) {
                    StringBuilder billDetail = new StringBuilder();
                    for (int i = 0; i <billResponse.getBillDetails().size() ; i++) {
                        if (!TextUtils.isEmpty(billResponse.getBillDetails().get(i).getPeriodMonth())) {
                                billDetail.append(billResponse.getBillDetails().get(i).getPeriodMonth());
                        }
                        if (i<billResponse.getBillDetails().size()-1)
                            billDetail.append("; ");

                    }
                    // Only the first bill's period is displayed; when there are several bills, the
                    // later periods do not appear in this row.
                    if (!TextUtils.isEmpty(billResponse.getBillDetails().get(0).getPeriodMonth())) {
                        tvDetail.setDataText("Kỳ thanh toán", billResponse.getBillDetails().get(0).getPeriodMonth());
                    }
                    tvDetail.setVisibility(View.VISIBLE);

                }
                else {
                    tvDetail.setVisibility(View.GONE);
                }

                // Tapping confirm does not go straight to payment; checkAmountAndProceed validates
                // the amount first.
                btnNext.setMoneyAndButton("", formattedAmount, new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        checkAmountAndProceed();
                    }
                });
                // The customer ID is shown upper-cased, or blank when the argument was null.
                tvID.setDataText("", customerId == null ? "" : customerId.toUpperCase());
                tvName.setDataText("", billResponse.getNameCustomer());
                List<BillDetail> bills  = billResponse.getBillDetails();
                if (bills != null) {
                    int items = bills.size();
                }
            }
        }

        return viewRoot;
    }


    /**
     * Validates the response's amount before payment. A value that Long cannot parse, or one above
     * Integer.MAX_VALUE, shows the over-limit dialog and returns. Otherwise, when a response is
     * present, ActivityPaymentMethodSelection is started.
     */
    public final void checkAmountAndProceed() {
        try {
            // Amounts beyond the int range cannot be paid in the app
            long billAmount = Long.valueOf(billResponse.getBillAmount());
            // Example: "3000000000" parses as a long but is above 2147483647, so the dialog
            // appears and payment never starts; "2000000000" passes the check.
            if (billAmount > Integer.MAX_VALUE) {
                OneButtonDialog oneButtonDialog = new OneButtonDialog(getContext());
                oneButtonDialog.setTitle("");
                TextView messageView = oneButtonDialog.messageView;
                if (messageView != null) {
                    messageView.setText("Số tiền vượt quá hạn mức cho phép thanh toán trên ứng dụng. Bạn vui lòng thanh toán qua kênh khác.");
                }
                oneButtonDialog.confirmButton.setText(app.text.StringUtils.a(""));
                OverLimitDismissListenerA clickListener = new OverLimitDismissListenerA();
                // The confirm button gets an empty inner listener, so any effect of tapping it
                // comes from DialogButtonListener itself.
                oneButtonDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog, clickListener));
                oneButtonDialog.show();
                return;
            }
        } catch (Exception e) {
            // Reached when the amount is null or not a whole number, such as "12.5" or "abc", or
            // when billResponse is null; the user sees the same over-limit message.
            OneButtonDialog oneButtonDialog = new OneButtonDialog(getContext());
            oneButtonDialog.setTitle("");
            TextView messageView = oneButtonDialog.messageView;
            if (messageView != null) {
                messageView.setText("Số tiền vượt quá hạn mức cho phép thanh toán trên ứng dụng. Bạn vui lòng thanh toán qua kênh khác.");
            }
            oneButtonDialog.confirmButton.setText(app.text.StringUtils.a(""));
            OverLimitDismissListenerB clickListener = new OverLimitDismissListenerB();
            oneButtonDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog, clickListener));

            oneButtonDialog.show();
            return;
        }

        // Amounts above Integer.MAX_VALUE return earlier, so they never reach the Integer.parseInt
        // below.
        if (billResponse != null) {
            Intent paymentIntent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);


            // The payment screen receives the whole inquiry response, its service code, the
            // customer id, the amount as an int under "sumAmount", and the service item.
            paymentIntent.putExtra("inquirePartnerElectricResponse", billResponse);
            paymentIntent.putExtra("serviceType", billResponse.getServiceCode());
            paymentIntent.putExtra("customerId", customerId);
            paymentIntent.putExtra("sumAmount", Integer.parseInt(billResponse.getBillAmount()));
            paymentIntent.putExtra("paymentType", "");
            paymentIntent.putExtra("homeItem", homeItem);
            startActivity(paymentIntent);
        }

    }
}
