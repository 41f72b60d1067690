/*
 * Shows the confirmation screen for a bill payment: the customer, the chosen bill's period and
 * amount, and the amount the customer entered. All of it is read from the arguments bundle that
 * MafcStepTwoFragment fills under the keys "response", "homeItem", "customerId", "billDetail" and
 * "sumAmount". When no homeItem arrives, it is rebuilt from the service configuration cached in
 * shared preferences. The confirm button calls proceedToPaymentMethod, which either shows a
 * one-button limit dialog or starts ActivityPaymentMethodSelection with the same data as intent
 * extras.
 */
package app.payment.electric.mafc;

import com.google.gson.Gson;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.res2.R;
import app.text.StringUtils;
import app.ui.dialog4.BaseDialog;
import app.ui.dialog4.OneButtonDialog;
import app.util.AppHelper;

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

public class MafcStepThreeFragment extends Fragment {
    /**
     * Inflated once and kept, so a later onCreateView returns the same view without reading the
     * arguments or binding the views again.
     */
    public View rootView;
    public InquirePartnerElectricResponse inquireResponse;
    /**
     * Amount entered on the previous step; Bundle.getInt yields 0 when the previous step put no
     * "sumAmount" because its input was empty.
     */
    public int sumAmount;
    /**
     * Groups thousands with the locale's separator, so 1250000 becomes 1,250,000 or 1.250.000
     * depending on locale.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    public String customerId = "";
    public HomeItem homeItem;
    public BillDetail billDetail;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Guarding on rootView makes the whole setup run once per fragment instance, even when the
        // fragment's view is requested again after back-stack navigation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_finance_mafc_step_three_uiv3, container, false);

            if (getArguments() != null) {
                customerId = getArguments().getString("customerId");
                homeItem = (HomeItem) getArguments().getSerializable("homeItem");
                inquireResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("response");
                billDetail = (BillDetail) getArguments().getSerializable("billDetail");
                sumAmount = getArguments().getInt("sumAmount");
                // Fallback: search the cached config for the service whose code matches the
                // inquiry's service provider code, ignoring case.
                if (homeItem == null) {
                    try {
                        SharedPreferences sharedPreferences = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
                        sharedPreferences.edit();
                        String stringConfigService = sharedPreferences.getString("configService", null);
                        // Gson yields null for a null string, so with no cached config the next
                        // call throws and the catch below leaves homeItem null.
                        ConfigServiceResponse configServiceResponse = new Gson().fromJson(stringConfigService, ConfigServiceResponse.class);
                        List<ServiceGroup> listServiceGroup = configServiceResponse.getListServiceGroup();
                        for (ServiceGroup serviceGroup : listServiceGroup) {
                            if (serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                                for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                                    // No break follows a match, so if several services share the
                                    // code, the last one scanned becomes homeItem.
                                    if (serviceConfig.getServiceCode().equalsIgnoreCase(inquireResponse.getServiceProviderCode())) {
                                        // Copies the image URL, name, code, config and the
                                        // sub-group id, name and priority from the matching config
                                        // entry.
                                        homeItem = new HomeItem(serviceConfig.getImgUrl(), serviceConfig.getServiceName(),serviceConfig.getServiceCode());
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
            UIV3NavigationBar nv = rootView.findViewById(R.id.nbTitle);
            // The title, avatar image and avatar caption all come from homeItem, which must be
            // non-null by this point.
            nv.setTittle(homeItem.getName());
            nv.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back goes through the activity, which pops this fragment's back-stack entry
                    // and shows step two again beneath it.
                    getActivity().onBackPressed();
                }
            });
            ImageView ivAvatar = rootView.findViewById(R.id.ivAvatar);
            // Glide loads the image URL asynchronously, tied to this fragment's context.
            com.bumptech.glide.Glide.with(getContext())
                    .load(homeItem.getImgUrl())
                    .into(ivAvatar);
            UIV3TextView tvAvatarTitle = rootView.findViewById(R.id.tvAvatarTitle);
            tvAvatarTitle.setText(homeItem.getName());
            UIV3TransactionInfoText tvID = rootView.findViewById(R.id.tvID);
            UIV3TransactionInfoText tvName = rootView.findViewById(R.id.tvName);
            UIV3TransactionInfoText tvDate = rootView.findViewById(R.id.tvDate);
            UIV3TransactionInfoText tvMoney = rootView.findViewById(R.id.tvMoney);
            UIV3TransactionInfoText tvMoneyCustomer = rootView.findViewById(R.id.tvMoneyCustomer);
            UIV3PaymentConfirmButton btnNext = rootView.findViewById(R.id.btnNext);
            // The bill and amount fields are bound only when an inquiry came in; otherwise the
            // views keep their layout defaults and the button gets no click handler.
            if (inquireResponse != null) {
                StringBuilder money = new StringBuilder();
                // The button shows sumAmount formatted with amountFormat, and tapping it is the
                // only path to proceedToPaymentMethod.
                btnNext.setMoneyAndButton("", AppHelper.appendFormattedNumberToString(amountFormat, sumAmount, money, ""), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        proceedToPaymentMethod();
                    }
                });
                // Records the entered amount on the bill detail, so the object handed to the
                // payment screen carries the amount being paid, which can differ from its period
                // amount.
                billDetail.setMoneyPay(sumAmount);
                tvID.setDataText("", billDetail.getPeriodId());
                tvName.setDataText("", inquireResponse.getNameCustomer());
                StringBuilder periodAmount = new StringBuilder();
                // The bill's own period amount is held as a string and parsed as an int for
                // formatting; for example, "1250000" is displayed with grouping separators.
                tvMoney.setDataText("", AppHelper.appendFormattedNumberToString(amountFormat, Integer.parseInt(billDetail.getPeriodAmount()), periodAmount, ""));
                tvDate.setDataText("Kỳ thanh toán", billDetail.getPeriodMonth());
                tvMoneyCustomer.setDataTextLeft("Số tiền khách hàng thanh toán");
                StringBuilder moneyCustomer = new StringBuilder();
                // The customer amount is shown on the right in the primary colour, at regular
                // weight and size 14.
                tvMoneyCustomer.setRightText(AppHelper.appendFormattedNumberToString(amountFormat, sumAmount, moneyCustomer, ""), R.color.primary_500, UIV3TextView.FontWeight.REGULAR, 14);
            }
        }


        return rootView;
    }

    /**
     * Called from the confirm button; it either ends at a dialog or starts the payment-method
     * activity, never both.
     */
    public final void proceedToPaymentMethod() {
        try {
            if (sumAmount > Integer.MAX_VALUE) {

                // The dialog has an empty title and empty confirm text, the over-limit message,
                // and a confirm listener that wraps a StepThreeFirstClickListener; the method then
                // returns, so no payment screen starts.
                BaseDialog<OneButtonDialog> dialog = new OneButtonDialog(getContext());
                dialog.setTitle("");
                OneButtonDialog oneButtonDialog = (OneButtonDialog) dialog;
                TextView messageView = oneButtonDialog.messageView;
                if (messageView != null) {
                    messageView.setText("Số tiền vượt quá hạn mức cho phép thanh toán trên ứng dụng. Bạn vui lòng thanh toán qua kênh khác.");
                }
                oneButtonDialog.confirmButton.setText(StringUtils.nullToEmpty(""));
                StepThreeFirstClickListener listener = new StepThreeFirstClickListener();
                oneButtonDialog.confirmButton.setOnClickListener(new OneButtonDialog.ConfirmClickListener(oneButtonDialog, listener));
                oneButtonDialog.show();
                return;
            }
        } catch (Exception e) {
            // Any exception in the check shows the same over-limit dialog, with
            // StepThreeSecondClickListener as the wrapped listener, and also returns.
            BaseDialog<OneButtonDialog> dialog = new OneButtonDialog(getContext());
            dialog.setTitle("");
            OneButtonDialog oneButtonDialog = (OneButtonDialog) dialog;
            TextView messageView = oneButtonDialog.messageView;
            if (messageView != null) {
                messageView.setText("Số tiền vượt quá hạn mức cho phép thanh toán trên ứng dụng. Bạn vui lòng thanh toán qua kênh khác.");
            }
            oneButtonDialog.confirmButton.setText(StringUtils.nullToEmpty(""));
            StepThreeSecondClickListener listener = new StepThreeSecondClickListener();
            oneButtonDialog.confirmButton.setOnClickListener(new OneButtonDialog.ConfirmClickListener(oneButtonDialog, listener));
            oneButtonDialog.show();
            return;
        }
        // Without an inquiry, confirming does nothing.
        if (inquireResponse != null) {
            // The extra names form the interface to the payment-method screen, so renaming one
            // here changes what that screen receives; the bill travels under "billDetailMafc" and
            // the payment type is fixed to "MAFC".
            Intent intent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
            intent.putExtra("inquirePartnerElectricResponse", inquireResponse);
            intent.putExtra("serviceType", inquireResponse.getServiceCode());
            intent.putExtra("customerId", customerId);
            intent.putExtra("sumAmount", sumAmount);
            intent.putExtra("paymentType", "MAFC");
            intent.putExtra("homeItem", homeItem);
            intent.putExtra("billDetailMafc", billDetail);
            startActivity(intent);

        }
    }
}
