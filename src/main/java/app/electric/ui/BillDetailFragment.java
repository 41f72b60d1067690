/*
 * Shows the customer's electric bills from an inquiry and hands them to the payment screens.
 * onCreateView builds the view once. It reads customerId and the inquiry response from the
 * arguments and filters the bill periods. It writes the filtered list back into response, then
 * adds one row per period through addBillDetailViews. The confirm button calls proceedPayment,
 * which first checks that the total parses as an int and shows a limit dialog if it does not. It
 * then sends the response, trimmed for service code 100, to the direct payment screen when the
 * wallet channel is enabled, or to the payment method picker otherwise.
 */
package app.electric.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.bill.selection.BillDetailView;
import app.util2.WalletUtils;
import app.res2.AppResources;
import app.ui.dialog4.BaseDialog;
import app.ui.dialog4.DialogButtonListener;
import app.ui.dialog4.ElectricBillDetailDialog;
import app.ui.dialog4.OneButtonDialog;
import app.util.AppHelper;
import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillSupDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TransactionInfoText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Second step of the electric bill payment: lists the customer's bills and
 * starts the payment.
 */
public class BillDetailFragment extends Fragment {

    /**
     * Customer id read from the "customerId" argument; empty until then and null if the bundle
     * lacks that key, a case the ID row turns into an empty string.
     */
    public String customerId = "";
    /**
     * Inflated once and kept, so when the fragment's view is created again, for example on return
     * from the back stack, onCreateView returns the same tree without binding the data again.
     */
    public View rootView;
    /**
     * Container that addBillDetailViews appends rows to; onCreateView looks it up before calling
     * that method, and adding rows before the lookup would throw.
     */
    public LinearLayout detailLayout;

    /**
     * Inquiry result from the "response" argument; onCreateView replaces its bill list with the
     * filtered one, and proceedPayment and addBillDetailViews both read it afterwards.
     */
    public InquirePartnerElectricResponse response;

    /**
     * Groups thousands with no decimals, so 1234567 formats as 1,234,567, using the default
     * locale's grouping separator.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    /**
     * Validates the total, then starts payment. Under service code 100, each bill detail is copied
     * with only month, id and amount and an empty sub-detail list. A new response is then built
     * from the same fields around that list, so sub-lines are not passed on. Other codes pass
     * response unchanged. paymentType is "ELECTRIC_V2" for the rebuilt form and "ELECTRIC"
     * otherwise.
     */
    public final void proceedPayment() {
        // Parsing is the gate: "2500000" passes, while "3000000000", an empty string or a null
        // amount throws and ends in the catch below.
        try {
            // amounts that do not fit in an int cannot be paid in the app
            Integer.parseInt(response.getBillAmount());

            if (Long.valueOf(response.getBillAmount()) > 2147483647) {
                BaseDialog<OneButtonDialog> baseDialog = new OneButtonDialog(getContext());
                baseDialog.setTitle("");
                OneButtonDialog dialog = (OneButtonDialog) baseDialog;
                TextView tvMessage = dialog.messageView;
                if (tvMessage != null) {
                    tvMessage.setText("Số tiền vượt quá hạn mức cho phép thanh toán trên ứng dụng. Bạn vui lòng thanh toán qua kênh khác.");
                }
                dialog.confirmButton.setText(app.text.StringUtils.a(""));
                PlaceholderClickListener listener = new PlaceholderClickListener();
                dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, listener));
                dialog.show();
                return;
            }
        } catch (Exception ex) {
            // Every failure in the try, including a null response, shows the same over-limit
            // message and returns, so no payment screen opens.
            BaseDialog<OneButtonDialog> baseDialog = new OneButtonDialog(getContext());
            baseDialog.setTitle("");
            OneButtonDialog dialog = (OneButtonDialog) baseDialog;
            TextView tvMessage = dialog.messageView;
            if (tvMessage != null) {
                tvMessage.setText("Số tiền vượt quá hạn mức cho phép thanh toán trên ứng dụng. Bạn vui lòng thanh toán qua kênh khác.");
            }
            dialog.confirmButton.setText(app.text.StringUtils.a(""));
            DismissClickListener listener = new DismissClickListener();
            dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, listener));
            dialog.show();
            return;
        }
        if (response != null) {
            // With the wallet channel enabled, method selection is skipped: the bundle goes
            // straight to the payment detail screen with the wallet preselected, no bank and
            // channel id 1.
            if (WalletUtils.isWalletChannelEnabled(getContext())) {
                Bundle bundle = new Bundle();
                // Service code 100 is compared ignoring case; both branches put the same keys and
                // differ only in the response object and paymentType.
                if (response.getServiceCode().equalsIgnoreCase("100")) {
                    // New BillDetail objects are made, so the shown response keeps its sub-details
                    // for the on-screen rows.
                    List<BillDetail> listNewBillDetails = new ArrayList<>();
                    for (BillDetail billDetail : response.getBillDetails()) {
                        BillDetail detail = new BillDetail();
                        detail.setPeriodMonth(billDetail.getPeriodMonth());
                        detail.setPeriodId(billDetail.getPeriodId());
                        detail.setPeriodAmount(billDetail.getPeriodAmount());
                        detail.setMoreDetail(new ArrayList<>());
                        listNewBillDetails.add(detail);
                    }

                    InquirePartnerElectricResponse electricResponse = new InquirePartnerElectricResponse(
                            response.getResponseCode(),
                            response.getDescription(),
                            response.getPartnerCode(),
                            response.getPartnerDescription(),
                            response.getTransRequestId(),
                            response.getTransResponseId(),
                            response.getOptions(),
                            response.getNameCustomer(),
                            response.getAddressCustomer(),
                            response.getServiceId(),
                            response.getPaymentCode(),
                            response.getBillAmount(),
                            response.getInquireId(),
                            response.getSecureCodeCode(),
                            listNewBillDetails,
                            response.getServiceCode(),
                            response.getServiceProviderCode(),
                            response.getRuleType(),
                            response.getPartnerConnection());

                    bundle.putSerializable("inquirePartnerElectricResponse", electricResponse);
                    bundle.putString("serviceType", response.getServiceCode());
                    bundle.putString("customerId", customerId);
                    // Parsing again cannot fail here, because the same string already passed
                    // parseInt at the top.
                    bundle.putInt("sumAmount", Integer.parseInt(response.getBillAmount()));
                    bundle.putString("paymentType", "ELECTRIC_V2");
                } else {
                    bundle.putSerializable("inquirePartnerElectricResponse", response);
                    bundle.putString("serviceType", response.getServiceCode());
                    bundle.putString("customerId", customerId);
                    bundle.putInt("sumAmount", Integer.parseInt(response.getBillAmount()));
                    bundle.putString("paymentType", "ELECTRIC");
                }
                bundle.putString("bankName", "");
                bundle.putBoolean("isWallet", true);
                bundle.putString("paymentSelected", "WALLET");
                bundle.putInt("channelId", 1);
                Intent intent = new Intent(getContext(), ActivityPaymentDetail.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                // Without the wallet channel, the same data goes as intent extras to the method
                // picker, with none of the wallet presets.
                Intent intent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
                if (response.getServiceCode().equalsIgnoreCase("100")) {
                    List<BillDetail> listNewBillDetails = new ArrayList<>();
                    for (BillDetail billDetail : response.getBillDetails()) {
                        BillDetail detail = new BillDetail();
                        detail.setPeriodMonth(billDetail.getPeriodMonth());
                        detail.setPeriodId(billDetail.getPeriodId());
                        detail.setPeriodAmount(billDetail.getPeriodAmount());
                        detail.setMoreDetail(new ArrayList<>());
                        listNewBillDetails.add(detail);
                    }

                    InquirePartnerElectricResponse electricResponse = new InquirePartnerElectricResponse(
                            response.getResponseCode(),
                            response.getDescription(),
                            response.getPartnerCode(),
                            response.getPartnerDescription(),
                            response.getTransRequestId(),
                            response.getTransResponseId(),
                            response.getOptions(),
                            response.getNameCustomer(),
                            response.getAddressCustomer(),
                            response.getServiceId(),
                            response.getPaymentCode(),
                            response.getBillAmount(),
                            response.getInquireId(),
                            response.getSecureCodeCode(),
                            listNewBillDetails,
                            response.getServiceCode(),
                            response.getServiceProviderCode(),
                            response.getRuleType(),
                            response.getPartnerConnection());

                    intent.putExtra("inquirePartnerElectricResponse", electricResponse);
                    intent.putExtra("serviceType", response.getServiceCode());
                    intent.putExtra("customerId", customerId);
                    intent.putExtra("sumAmount", Integer.parseInt(response.getBillAmount()));
                    intent.putExtra("paymentType", "ELECTRIC_V2");
                } else {
                    intent.putExtra("inquirePartnerElectricResponse", response);
                    intent.putExtra("serviceType", response.getServiceCode());
                    intent.putExtra("customerId", customerId);
                    intent.putExtra("sumAmount", Integer.parseInt(response.getBillAmount()));
                    intent.putExtra("paymentType", "ELECTRIC");
                }
                startActivity(intent);
            }
        }
    }

    /**
     * Use multiple views to show each bill details of bill items.
     *
     * @param billDetails BillDetail list
     */
    public void addBillDetailViews(List<BillDetail> billDetails) {
        float bottom = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        float horizontal = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());

        // True only for service code 100, compared case-sensitively here, and passed to bindPeriod
        // together with the fixed false and true flags.
        boolean sanLuongOrTien = false;
        if (response.getServiceCode().equals("100")) {
            sanLuongOrTien = true;
        }

        // Periods with an empty amount are skipped. The others parse the amount as a long first,
        // so a non-numeric amount throws before any view is built.
        for (BillDetail billDetail : billDetails) {
            if (TextUtils.isEmpty(billDetail.getPeriodAmount())) {
                continue;
            }
            try {
                Long amount = Long.valueOf(billDetail.getPeriodAmount());

                BillDetailView detailView = new BillDetailView(getContext());
                // Tapping a row hands the period to ElectricBillDetailDialog through its static
                // billDetail field and then shows the dialog, so that field holds the most
                // recently tapped period.
                detailView.bindPeriod(billDetail, new BillDetailView.BillDetailCallback() {
                    @Override
                    public void onDetailSelected(BillDetail billDetail) {
                        ElectricBillDetailDialog.billDetail = billDetail;
                        new ElectricBillDetailDialog().show(getChildFragmentManager(), "");
                    }

                    @Override
                    public void onMore() {
                    }
                }, sanLuongOrTien, false, true);

                // A transparent view of dimen_12_dp height follows each row as spacing; row and
                // spacer are added together, so a failed period adds neither.
                View divider = new View(getContext());
                int heightDiver = getResources().getDimensionPixelOffset(AppResources.DimenResources.dimen_12_dp);
                divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightDiver));
                divider.setBackgroundColor(getResources().getColor(AppResources.ColorResources.transparent));

                detailLayout.addView(detailView);
                detailLayout.addView(divider);
            } catch (Exception ignored) {
                // periods with an invalid amount are not shown
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(AppResources.LayoutRes.fragment_evn_step_two_uiv3, container, false);

            UIV3NavigationBar nbTitle = rootView.findViewById(AppResources.ViewIds.nbTitle);
            nbTitle.setTittle("Thanh Toán Tiền Điện");
            nbTitle.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            Bundle bundle = getArguments();
            if (bundle != null) {
                this.customerId = bundle.getString("customerId");
            }

            UIV3TransactionInfoText tvID = rootView.findViewById(AppResources.ViewIds.tvID);
            UIV3TransactionInfoText tvName = rootView.findViewById(AppResources.ViewIds.tvName);

            ImageView ivAvatar = rootView.findViewById(AppResources.ViewIds.ivAvatar);
            UIV3TransactionInfoText tvControlName = rootView.findViewById(AppResources.ViewIds.tvProvinceName);

            rootView.findViewById(AppResources.ViewIds.llAddress).setVisibility(View.GONE);
            TextView tvAddress = rootView.findViewById(AppResources.ViewIds.tvAddress);
            TextView tvTitle = rootView.findViewById(AppResources.ViewIds.tvAvatarTitle);

            UIV3PaymentConfirmButton btnNext = rootView.findViewById(AppResources.ViewIds.btnNext);

            detailLayout = (LinearLayout) rootView.findViewById(AppResources.ViewIds.llDetail);

            if (getArguments() != null) {
                response = (InquirePartnerElectricResponse) getArguments().getSerializable("response");
                if (response != null) {

                    // A provider code containing the literal checked here gets its own logo
                    // through Glide and fixed name texts; any other code, or a null one, falls
                    // back to the default avatar with blank labels.
                    if (response.getServiceProviderCode() != null && response.getServiceProviderCode().contains("POWACO")) {
                        Glide.with(this).load(AppResources.DrawableResources.bkg_powaco).into(ivAvatar);
                        tvControlName.setDataText("", "Công ty CP Điện nước An Giang");
                        tvTitle.setText("POWACO");
                    } else {
                        ivAvatar.setImageResource(AppResources.DrawableResources.ic_evn_avatar);
                        tvControlName.setDataText("", "");
                        tvTitle.setText("");
                    }

                    StringBuilder sb = new StringBuilder();
                    // The button shows the total formatted with amountFormat, or 0 when the amount
                    // is empty; its click runs proceedPayment, which checks the amount again.
                    btnNext.setMoneyAndButton("", AppHelper.appendFormattedNumberToString(amountFormat,
                            TextUtils.isEmpty(response.getBillAmount()) ? 0 : Long.parseLong(response.getBillAmount()), sb, ""), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            proceedPayment();
                        }
                    });

                    // A null id shows as empty; otherwise it is upper-cased for display only,
                    // while the payment extras get the value as read.
                    tvID.setDataText("", customerId == null ? "" : customerId.toUpperCase());
                    tvName.setDataText("", response.getNameCustomer());

                    List<BillDetail> billDetails = response.getBillDetails();
                    List<BillDetail> listNewBillDetails = new ArrayList<>();
                    // With no bill details, nothing is filtered or drawn, and response keeps its
                    // original list.
                    if (billDetails != null && billDetails.size() > 0) {

                        // For service code 100, only periods with at least one sub-detail are
                        // kept; the rest are dropped from both the screen and the payment.
                        if (response.getServiceCode().equalsIgnoreCase("100")) {
                            for (BillDetail billDetail : billDetails) {
                                if (billDetail.getMoreDetail() != null && billDetail.getMoreDetail().size() > 0) {
                                    // Merging happens only when partnerConnection is non-null and
                                    // equal to the empty string; with any other value the
                                    // sub-details stay as received.
                                    if (response.getPartnerConnection() != null && response.getPartnerConnection().equalsIgnoreCase("")) {
                                        // merge sub details with the same title by adding their amounts
                                        Map<String, BillSupDetail> mapBillSupDetails = new HashMap<>();
                                        for (BillSupDetail billSupDetail : billDetail.getMoreDetail()) {
                                            // The first entry per title is kept and later amounts
                                            // are added into it as decimal strings: title A with
                                            // "1000" then "500" leaves one A with "1500".
                                            if (mapBillSupDetails.get(billSupDetail.getTitle()) == null) {
                                                mapBillSupDetails.put(billSupDetail.getTitle(), billSupDetail);
                                            } else {
                                                BillSupDetail oldBillSupDetail = mapBillSupDetails.get(billSupDetail.getTitle());
                                                long newAmount = Long.valueOf(billSupDetail.getAmount());
                                                long oldAmount = Long.valueOf(oldBillSupDetail.getAmount());
                                                oldBillSupDetail.setAmount((newAmount + oldAmount) + "");
                                            }
                                        }
                                        // The first object of each title is changed in place, and
                                        // the rebuilt list follows HashMap order, not the order
                                        // received.
                                        billDetail.setMoreDetail(new ArrayList<>(mapBillSupDetails.values()));
                                    }
                                    listNewBillDetails.add(billDetail);
                                }
                            }
                        } else {
                            listNewBillDetails.addAll(billDetails);
                        }

                        // Writing the filtered list back means proceedPayment later sees only
                        // these periods.
                        response.setBillDetails(listNewBillDetails);

                        addBillDetailViews(listNewBillDetails);
                    }
                }
            }
        }

        return rootView;
    }
}
