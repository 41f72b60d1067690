/*
 * Shows a customer's bill periods from a serialized inquiry response and lets the user check which
 * periods to pay, under selection rules chosen by the company type. Once the user confirms, it
 * opens a payment screen with the chosen periods. onCreateView inflates the layout once, reads the
 * "response", "waterCompany" and "customerId" arguments, and looks up the company by provider code
 * when it is not passed. It then fills the header rows and calls populateBills. populateBills
 * builds one BillDetailView per bill with an amount and sets the starting selection in totalAmount
 * and selectedCount; its listener keeps both counters in step with check changes.
 * setupPaymentButton shows the total and, on click, rebuilds the sum and payment extras from the
 * views that are checked.
 */
package app.electric.payment.step;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.util2.WalletUtils;
import app.res2.ColorResources;
import app.res2.DimenResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.text.StringUtils;
import app.ui.bill.BillDetailView;
import app.ui.dialog4.OneButtonDialog;
import app.util.AppHelper;
import app.util2.AppConstants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TransactionInfoText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class VsmtStepTwoFragment extends Fragment {

    /**
     * Read from the "response" argument; it supplies the bills, customer data and inquire id that
     * the payment extras carry.
     */
    public InquirePartnerElectricResponse electricInquiry;
    /**
     * Set from electricInquiry only when its list is non-empty, just before populateBills runs;
     * until then it stays null.
     */
    public List<BillDetail> billDetails;

    /**
     * Overwritten by the "customerId" argument, which can be null when the key is absent; the ID
     * row falls back to "" for display.
     */
    public String customerId = "";
    /**
     * One view per bill whose amount parsed, in display order; an index here is the pos the
     * listener receives, and the confirm click walks this list to find checked bills.
     */
    public List<BillDetailView> billItemViews;

    /**
     * Groups digits by thousands, e.g. 1234567 becomes 1,234,567, using the default locale's
     * grouping symbol.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    public LinearLayout detailContainer;
    public UIV3PaymentConfirmButton confirmButton;
    /**
     * Company matched to the inquiry; its type string "1" to "5" picks the initial selection and
     * how check changes update the counters.
     */
    public WaterCompany waterCompany;

    /**
     * Running sum of the checked amounts shown on the button; the long amounts in populateBills
     * are added with +=, which narrows the result to int.
     */
    public int totalAmount = 0;
    /**
     * Count of checked views; the listener refuses to let it fall below 1 through an uncheck.
     */
    public int selectedCount = 0;

    /**
     * Cached so the layout is inflated and filled only once; later onCreateView calls return it as
     * is, keeping its bill views and counters.
     */
    public View rootView;

    /**
     * Resets billItemViews and both counters, then appends a view and spacer per bill to
     * detailContainer without removing existing children. It relies on electricInquiry,
     * billDetails, detailContainer and confirmButton being set first, as onCreateView does.
     */
    public void populateBills() {
        // Same lookup as onCreateView: first company whose code equals the provider code ignoring
        // case. If none matches, waterCompany stays null, each bill's getCompanyType call throws
        // inside the try, and no view is added.
        if(waterCompany == null) {
            for (WaterCompany c: AppConstants.waterCompaniesFiltered) {
                if(c.getCompanyCode().equalsIgnoreCase(electricInquiry.getServiceProviderCode())) {
                    waterCompany = c;
                    break;
                }
            }
        }

        billItemViews = new ArrayList<>();
        totalAmount = 0;
        selectedCount = 0;
        // Both flags keep their last values for company types that match none of the cases below.
        boolean disableRegionA = false;
        boolean disableRegionB = true;

        // Counts every bill, skipped ones included, so it indexes billDetails, while the pos given
        // to bind indexes billItemViews.
        int position = -1;
        for (BillDetail bill : billDetails) {
            position++;
            // TextUtils.isEmpty is true for both null and "", so bills without an amount get no
            // view and add nothing.
            if(TextUtils.isEmpty(bill.getPeriodAmount())){
                continue;
            }
            // Any exception in here, such as a NumberFormatException from a non-numeric amount,
            // drops only this bill; the loop goes on with the next.
            try {
                long amount = Long.valueOf(bill.getPeriodAmount());
                BillDetailView billView = new BillDetailView(getContext());
                if(waterCompany.getCompanyType() != null) {
                    // Type "1": only the bill at position 0 is counted at start and gets region B
                    // disabled; later bills enable B. Example: amounts 100 and 200 give
                    // totalAmount 100 and selectedCount 1; if the first bill has no amount,
                    // nothing is counted.
                    if (waterCompany.getCompanyType().equalsIgnoreCase("1")) {
                        if (position == 0) {
                            disableRegionB = true;

                            totalAmount += amount;
                            selectedCount += 1;
                        } else {
                            disableRegionB = false;
                        }
                        disableRegionA = false;
                    } else if (waterCompany.getCompanyType().equalsIgnoreCase("2")) {
                        disableRegionA = true;
                        disableRegionB = false;
                    } else if (waterCompany.getCompanyType().equalsIgnoreCase("3")) {
                        disableRegionA = true;
                        disableRegionB = true;

                        totalAmount += amount;
                        selectedCount += 1;
                    } else if (waterCompany.getCompanyType().equalsIgnoreCase("4")) {
                        disableRegionA = true;
                        disableRegionB = true;

                        totalAmount += amount;
                        selectedCount += 1;
                    } else if (waterCompany.getCompanyType().equalsIgnoreCase("5")) {
                        disableRegionA = false;
                        disableRegionB = true;

                        totalAmount += amount;
                        selectedCount += 1;
                    }
                }
                // pos is the view's index in billItemViews: bills without an amount get no view
                billView.bind(billItemViews.size(), bill, new BillDetailView.BillDetailListener() {
                    @Override
                    public void onPickDetail(BillDetail bill) {

                    }

                    @Override
                    public void onPickDetailChanged(BillDetail bill, boolean isChecked, int pos) {
                        if(!isChecked) {
                            // Applies to every type: clearing the last checked bill is refused
                            // with a dialog asking for at least one item, and the method returns
                            // before touching the counters.
                            if(selectedCount <= 1){
                                OneButtonDialog dialog = new OneButtonDialog(getContext());
                                dialog.setButtonText("");
                                if(dialog.messageText != null){
                                    dialog.messageText.setText("Bạn cần chọn ít nhất 01 mục để thanh toán");
                                }
                                dialog.confirmButton.setText(StringUtils.normalize(""));
                                View.OnClickListener listener = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Puts the check back on the view the user just cleared,
                                        // so the view agrees with selectedCount, which was never
                                        // decreased.
                                        billItemViews.get(pos).check();
                                    }
                                };


                                dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, listener));
                                dialog.show();

                                return;
                            }
                            if(waterCompany.getCompanyType() != null) {
                                // Type "3" keeps the checked bills a prefix: clearing one also
                                // clears and subtracts every checked bill after it. Example: 100,
                                // 200 and 300 checked (600, count 3); clearing pos 1 subtracts 200
                                // and then 300, leaving 100 and count 1.
                                if (waterCompany.getCompanyType().equalsIgnoreCase("3")) {
                                    totalAmount -= Integer.valueOf(bill.getPeriodAmount()).intValue();
                                    selectedCount -= 1;
                                    if(pos < billItemViews.size() - 1) {
                                        for (int i = pos + 1; i < billItemViews.size(); i++) {
                                            if (billItemViews.get(i).isChecked()) {
                                                totalAmount -= Integer.valueOf(billItemViews.get(i).getBillDetail().getPeriodAmount()).intValue();
                                                selectedCount -= 1;
                                                billItemViews.get(i).setChecked(false);
                                            }
                                        }
                                    }
                                } else if(waterCompany.getCompanyType().equalsIgnoreCase("4")){
                                    totalAmount -= Integer.valueOf(bill.getPeriodAmount()).intValue();
                                    selectedCount -= 1;
                                }
                            }
                        } else {
                            if(waterCompany.getCompanyType() != null) {
                                // Type "2" is single choice: the total becomes this bill's amount,
                                // the count becomes 1 and every other view is cleared. Example:
                                // checking pos 2 with amount 300 gives totalAmount 300,
                                // selectedCount 1.
                                if (waterCompany.getCompanyType().equalsIgnoreCase("2")) {
                                    totalAmount = 0;
                                    totalAmount += Integer.valueOf(bill.getPeriodAmount()).intValue();
                                    selectedCount = 1;
                                    for(int i = 0 ; i < billItemViews.size(); i++){
                                        if(i != pos){
                                            billItemViews.get(i).setChecked(false);
                                        }
                                    }
                                } else if(waterCompany.getCompanyType().equalsIgnoreCase("3")){
                                    // Type "3" checks every view from 0 through pos and recomputes
                                    // the total from scratch. Example: amounts 100 and 200,
                                    // checking pos 1 gives totalAmount 300 and selectedCount 2.
                                    totalAmount = 0;
                                    for (int i = 0 ; i <= pos; i++) {
                                        BillDetail billD = billItemViews.get(i).getBillDetail();
                                        totalAmount += Integer.valueOf(billD.getPeriodAmount()).intValue();
                                        billItemViews.get(i).setChecked(true);
                                    }
                                    selectedCount = pos + 1;
                                } else if(waterCompany.getCompanyType().equalsIgnoreCase("4")){
                                    // Type "4" just adds this bill's amount and one to the count.
                                    totalAmount += Integer.valueOf(bill.getPeriodAmount()).intValue();
                                    selectedCount += 1;
                                }
                            }
                        }
                        // Skipped only by the early return above, so the button text follows every
                        // accepted change.
                        setupPaymentButton();
                    }
                }, false, disableRegionA, disableRegionB);

                // Transparent spacer whose height is the 12dp dimension in pixels, placed after
                // each bill view to separate the rows.
                View divide = new View(getContext());
                int paddingHorizon = getResources().getDimensionPixelOffset(DimenResources.dimen_12_dp);
                LinearLayout.LayoutParams divideParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, paddingHorizon);
                divide.setLayoutParams(divideParam);
                divide.setBackgroundColor(getResources().getColor(ColorResources.transparent));

                // View and spacer are added as a pair, so the view for list index i is
                // detailContainer child 2*i.
                detailContainer.addView(billView);
                detailContainer.addView(divide);

                // Added after bind, which is why billItemViews.size() at bind time equals this
                // view's own index.
                billItemViews.add(billView);
            } catch (Exception ignored){}

        }
        // Runs even when no view was built, so the button always gets a click handler once bills
        // were present.
        setupPaymentButton();
    }

    /**
     * Puts the formatted totalAmount on the confirm button along with a fresh click handler;
     * populateBills and every accepted check change call it again.
     */
    public void setupPaymentButton(){
        StringBuilder amountBuilder = new StringBuilder();
        String amountStr = AppHelper.appendFormattedNumberToString(amountFormat, totalAmount, amountBuilder, "");
        confirmButton.setMoneyAndButton("", amountStr, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click rebuilds the sum from the views that are checked instead of trusting
                // totalAmount.
                StringBuffer transactionIdBuffer = new StringBuffer();
                StringBuffer monthBuffer = new StringBuffer();
                // Index of the first checked view; later checked months get a leading space.
                // Example: checked months 5 and 7 build "Tháng 5; Tháng 7;".
                int positionStart = 0;
                for (int j = 0; j < billItemViews.size(); j++) {
                    if (billItemViews.get(j).isChecked()) {
                        positionStart = j;
                        break;
                    }
                }
                int sum = 0;
                for (int i = 0; i < billItemViews.size(); i++) {
                    if (billItemViews.get(i).isChecked()) {
                        try {
                            // The amount is parsed before anything is appended, so a bill whose
                            // amount fails to parse adds no id, no month and nothing to the sum.
                            int amount = Integer.valueOf(billItemViews.get(i).getBillDetail().getPeriodAmount()).intValue();
                            transactionIdBuffer.append(billItemViews.get(i).getBillDetail().getPeriodId());
                            transactionIdBuffer.append(",");
                            if (i > positionStart) {
                                monthBuffer.append(" ");
                            }
                            monthBuffer.append("Tháng " + billItemViews.get(i).getBillDetail().getPeriodMonth());
                            monthBuffer.append(";");
                            sum += amount;
                        } catch (Exception ignored) {}
                    }
                }
                // A positive sum means at least one id and comma were appended, so the buffers are
                // non-empty below. With no sum the user gets the at-least-one-item dialog; when
                // electricInquiry is null, nothing happens.
                if(sum > 0){
                    if (electricInquiry != null) {
                        // With the wallet channel on, the payment detail screen opens with the
                        // wallet preselected; otherwise the user first picks a payment method.
                        if(WalletUtils.isWalletChannelEnabled(getContext())){
                            Bundle bundle = new Bundle();
                            bundle.putString("paymentType", "");
                            bundle.putInt("sumAmount", sum);
                            String transactionList = AppHelper.substringBuffer(transactionIdBuffer, 1, 0);
                            // Inquire id and period ids joined by "#"; e.g. id 77 with periods 11
                            // and 12 gives "77#11,12".
                            String billingInquireResponse = electricInquiry.getInquireId() + "#" + transactionList;
                            String months = AppHelper.substringBuffer(monthBuffer, 1, 0);

                            StringBuilder historyBuilder = AppHelper.newBuilderFromString("230#");
                            AppHelper.appendElectricPaymentCodeWithSuffix(electricInquiry, historyBuilder, "#");
                            AppHelper.appendElectricCustomerName(electricInquiry, historyBuilder, "#");
                            // Reached only when waterCompany is set: without a company
                            // populateBills adds no views, so the sum stays 0.
                            historyBuilder.append(waterCompany.getCompanyName());
                            historyBuilder.append("#");
                            AppHelper.appendElectricInquiryInfo(electricInquiry, historyBuilder, "#");

                            // The history string is '#'-separated: "230", fields from the
                            // AppHelper helpers, the company name, the address, the months and
                            // finally the sum.
                            String historyDetail = AppHelper.appendIntAndString(historyBuilder.append(electricInquiry.getAddressCustomer()).append("#").append(months).append("#"), sum, "");

                            // "230" is the same service type that opens the history string.
                            bundle.putString("serviceType", "230");
                            bundle.putString("customerId", electricInquiry.getPaymentCode());
                            bundle.putSerializable("inquirePartnerElectricResponse", electricInquiry);

                            bundle.putString("billingInquireResponse", billingInquireResponse);
                            bundle.putString("historyDetail", historyDetail);

                            bundle.putString("bankName", "");
                            bundle.putBoolean("isWallet", true);

                            // Together with isWallet and channelId 1, these mark the wallet path
                            // for the detail screen.
                            bundle.putString("paymentSelected", "WALLET");
                            bundle.putInt("channelId", 1);

                            if(waterCompany != null){
                                // The company code is sent as provinceId alongside the whole
                                // company object.
                                bundle.putString("provinceId", waterCompany.getCompanyCode());
                                bundle.putSerializable("waterCompany", waterCompany);
                            }

                            Intent intent = new Intent(VsmtStepTwoFragment.this.getContext(), ActivityPaymentDetail.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            // The method-selection path sends the same data as single extras and
                            // leaves out bankName, isWallet, paymentSelected and channelId.
                            Intent intent = new Intent(VsmtStepTwoFragment.this.getActivity(), ActivityPaymentMethodSelection.class);
                            intent.putExtra("paymentType", "");
                            intent.putExtra("sumAmount", sum);
                            // Drops the trailing comma, e.g. "11,12," becomes "11,12"; the buffer
                            // is non-empty here because the sum is positive.
                            String transactionList = transactionIdBuffer.substring(0, transactionIdBuffer.length() - 1);
                            String billingInquireResponse = electricInquiry.getInquireId() + "#" + transactionList;
                            String months = AppHelper.substringBuffer(monthBuffer, 1, 0);

                            StringBuilder historyBuilder = AppHelper.newBuilderFromString("230#");
                            AppHelper.appendElectricPaymentCodeWithSuffix(electricInquiry, historyBuilder, "#");
                            AppHelper.appendElectricCustomerName(electricInquiry, historyBuilder, "#");
                            historyBuilder.append(waterCompany.getCompanyName());
                            historyBuilder.append("#");
                            AppHelper.appendElectricInquiryInfo(electricInquiry, historyBuilder, "#");

                            String historyDetail = AppHelper.appendIntAndString(historyBuilder.append(electricInquiry.getAddressCustomer()).append("#").append(months).append("#"), sum, "");

                            intent.putExtra("serviceType", "230");
                            intent.putExtra("customerId", electricInquiry.getPaymentCode());
                            intent.putExtra("inquirePartnerElectricResponse", electricInquiry);

                            intent.putExtra("billingInquireResponse", billingInquireResponse);
                            intent.putExtra("historyDetail", historyDetail);

                            if(waterCompany != null){
                                intent.putExtra("provinceId", waterCompany.getCompanyCode());
                                intent.putExtra("waterCompany", waterCompany);
                            }
                            startActivity(intent);
                        }

                    }
                } else {
                    OneButtonDialog dialog = new OneButtonDialog(getContext());
                    dialog.setButtonText("");
                    if(dialog.messageText != null){
                        dialog.messageText.setText("Bạn cần chọn ít nhất 01 mục để thanh toán");
                    }
                    dialog.confirmButton.setText(StringUtils.normalize(""));

                    // The dialog button runs through DialogButtonListener with a listener that
                    // adds no action of its own.
                    View.OnClickListener listener = new NoOpClickListener2();

                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, listener));
                    dialog.show();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read and views filled only on the first call; later calls reuse rootView
        // unchanged.
        if(rootView == null) {
            rootView = inflater.inflate(LayoutRes.fragment_vsmt_step_two_uiv3, container, false);

            UIV3NavigationBar navigationBar = rootView.findViewById(ViewIds.nbTitle);
            navigationBar.setTittle("Thanh Toán Tiền VSMT");
            navigationBar.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back arrow defers to the activity's own back handling.
                    getActivity().onBackPressed();
                }
            });


            if(getArguments() != null){
                customerId = getArguments().getString("customerId");
            }

            UIV3TransactionInfoText tvID = rootView.findViewById(ViewIds.tvID);
            UIV3TransactionInfoText tvCompanyName = rootView.findViewById(ViewIds.tvCompanyName);
            UIV3TransactionInfoText tvName = rootView.findViewById(ViewIds.tvName);
            UIV3TransactionInfoText tvAddress = rootView.findViewById(ViewIds.tvAddress);

            confirmButton = rootView.findViewById(ViewIds.btnNext);
            detailContainer = rootView.findViewById(ViewIds.llDetail);
            View vAddress = rootView.findViewById(ViewIds.llAddress);

            if(getArguments() != null) {
                // Both arguments are optional; without "response" the header stays empty and no
                // bills are shown.
                electricInquiry = (InquirePartnerElectricResponse) getArguments().getSerializable("response");
                waterCompany = (WaterCompany) getArguments().getSerializable("waterCompany");

                if(electricInquiry != null) {
                    // Falls back to the filtered company list when no company was passed, matching
                    // codes ignoring case.
                    if(waterCompany == null) {
                        for (WaterCompany c: AppConstants.waterCompaniesFiltered) {
                            if(c.getCompanyCode().equalsIgnoreCase(electricInquiry.getServiceProviderCode())) {
                                waterCompany = c;
                                break;
                            }
                        }
                    }
                    if(waterCompany != null) {
                        tvCompanyName.setDataText("", waterCompany.getCompanyName());
                        TextView cpCode = rootView.findViewById(ViewIds.tvCompanyCode);
                        cpCode.setText(waterCompany.getCompanyCodeName());

                        ImageView cpLogo = rootView.findViewById(ViewIds.ivCompany);
                        // Glide loads the company logo into the image view, showing the wallet
                        // drawable until it arrives, cropped to fill, with no animation.
                        com.bumptech.glide.Glide.with(getContext())
                                .load(waterCompany.getCompanyLogo())
                                .placeholder(DrawableResources.fenbeno_wallet)
                                .centerCrop()
                                .dontAnimate()
                                .into(cpLogo);
                    }

                    // The ID row's title is the company's search query label, or blank when no
                    // company was found.
                    String tvIDTitle = waterCompany != null ? waterCompany.getCompanySearchQuery() : "";

                    tvID.setDataText(tvIDTitle, customerId != null ? customerId : "");
                    tvName.setDataText("", electricInquiry.getNameCustomer());
                    // The address row is hidden when the address is null or empty.
                    if (TextUtils.isEmpty(electricInquiry.getAddressCustomer())) {
                        vAddress.setVisibility(View.GONE);
                    } else {
                        vAddress.setVisibility(View.VISIBLE);
                        tvAddress.setDataText("", electricInquiry.getAddressCustomer());
                    }

                    // With no bills, populateBills is never called, so billDetails stays null and
                    // the confirm button gets no handler.
                    if(electricInquiry.getBillDetails() != null && electricInquiry.getBillDetails().size() > 0) {
                         billDetails = electricInquiry.getBillDetails();

                        populateBills();
                    }
                }
            }
        }
        return rootView;
    }
}
