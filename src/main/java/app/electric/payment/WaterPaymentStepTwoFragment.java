/*
 * Second step of a water bill payment: shows the customer and water company from an earlier
 * inquiry, lists its bills as checkable rows, keeps a running total and passes the checked bills
 * on to payment. onCreateView reads the inquiry response, company and customer id from the
 * arguments and hands the bill list to loadBillDetails. loadBillDetails builds one row per bill,
 * preselects rows by company type and wires each row's check listener. That listener,
 * loadBillDetails and refreshTotal share the totalAmount and selectedCount fields, and
 * refreshTotal redraws the confirm button after each change. goToPayment rebuilds the total from
 * the checked rows and starts either the payment detail screen or the payment method selection
 * screen.
 */
package app.electric.payment;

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

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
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

import app.res2.AppResources;
import app.ui.bill.BillDetailView;
import app.ui.dialog4.OneButtonDialog;
import app.ui.dialog4.OneButtonDialog.DialogButtonListener;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import app.text.StringUtils;

public class WaterPaymentStepTwoFragment extends Fragment {
    public LinearLayout detailContainer;
    /**
     * Bill rows in the order they were added; spacer views are kept out, so an index here
     * addresses bill rows. A bill whose amount is empty or fails to parse gets no row.
     */
    public List<BillDetailView> billItems;
    /**
     * The inquiry's bill list, kept so the type 4 handlers can read the amounts of neighbouring
     * bills by index.
     */
    public List<BillDetail> billDetails;
    public InquirePartnerElectricResponse inquireResponse;
    public WaterCompany waterCompany;
    public UIV3PaymentConfirmButton confirmButton;
    public View rootView;
    /**
     * Starts empty but becomes null when the arguments lack the key, which the ID row guards
     * against.
     */
    public String customerId = "";

    /**
     * Groups digits in threes for the total shown on the confirm button.
     */
    public DecimalFormat decimalFormat = new DecimalFormat("###,###");
    /**
     * Running sum of checked amounts and number of checked rows. loadBillDetails sets them and
     * each row's listener adjusts them; selectedCount decides whether an uncheck is refused.
     */
    public int totalAmount = 0;
    public int selectedCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and setup run only once; a later request gets the cached view back unchanged,
        // with its rows, check states and totals.
        if (rootView == null) {
            rootView = inflater.inflate(AppResources.LayoutRes.fragment_water_step_two_uiv3, container, false);
            UIV3NavigationBar nbTitle = rootView.findViewById(AppResources.ViewIds.nbTitle);
            nbTitle.setTittle("Thanh Toán Tiền Nước");
            // The back arrow hands off to the activity's own back handling.
            nbTitle.setBackClickListener((v) -> {
                getActivity().onBackPressed();
            });


            // getString returns null when the key is absent, so customerId can end up null here.
            if (getArguments() != null)
                customerId = getArguments().getString("customerId");

            UIV3TransactionInfoText tvID = rootView.findViewById(AppResources.ViewIds.tvID);
            UIV3TransactionInfoText tvCompanyName = rootView.findViewById(AppResources.ViewIds.tvCompanyName);
            UIV3TransactionInfoText tvName = rootView.findViewById(AppResources.ViewIds.tvName);
            UIV3TransactionInfoText tvAddress = rootView.findViewById(AppResources.ViewIds.tvAddress);
            confirmButton = rootView.findViewById(AppResources.ViewIds.btnNext);
            detailContainer = rootView.findViewById(AppResources.ViewIds.llDetail);
            View llAddress = rootView.findViewById(AppResources.ViewIds.llAddress);
            if (getArguments() != null) {
                inquireResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("response");
                waterCompany = (WaterCompany) getArguments().getSerializable("waterCompany");
                if (inquireResponse != null) {
                    // A company passed in the arguments takes precedence. Otherwise the first
                    // entry of the app's company list whose code matches the provider code,
                    // ignoring case, is used.
                    if (waterCompany == null) {
                        for (WaterCompany item : AppConstants.waterCompanies) {
                            if (item.getCompanyCode().equalsIgnoreCase(inquireResponse.getServiceProviderCode())) {
                                waterCompany = item;
                                break;
                            }
                        }
                    }
                    // Company name, code name and logo are filled only when a company was
                    // resolved.
                    if (waterCompany != null) {
                        tvCompanyName.setDataText("", waterCompany.getCompanyName());
                        ((TextView) rootView.findViewById(AppResources.ViewIds.tvCompanyCode)).setText(waterCompany.getCompanyCodeName());

                        ImageView ivCompany = rootView.findViewById(AppResources.ViewIds.ivCompany);
                        // The logo loads asynchronously, showing the placeholder drawable until
                        // the image arrives.
                        com.bumptech.glide.Glide.with(getContext())
                                .load(waterCompany.getCompanyLogo())
                                .placeholder(AppResources.DrawableResources.fenbeno_wallet)
                                .centerCrop()
                                .dontAnimate()
                                .into(ivCompany);

                    }
                    // Without a resolved company the ID row gets an empty label but still shows
                    // the customer id.
                    String label = waterCompany != null ? waterCompany.getCompanySearchQuery() : "";
                    String cd = customerId != null ? customerId : "";
                    tvID.setDataText(label, cd);
                    tvName.setDataText("", inquireResponse.getNameCustomer());
                    // The address row is hidden rather than shown blank when the inquiry has no
                    // address.
                    if (TextUtils.isEmpty(inquireResponse.getAddressCustomer())) {
                        llAddress.setVisibility(View.GONE);
                    } else {
                        llAddress.setVisibility(View.VISIBLE);
                        tvAddress.setDataText("", inquireResponse.getAddressCustomer());
                    }

                    // Rows are built only when the inquiry returned at least one bill. Otherwise
                    // billItems stays null and refreshTotal never runs, so the confirm button
                    // never gets its payment handler.
                    if (inquireResponse.getBillDetails() != null && inquireResponse.getBillDetails().size() > 0) {
                        if (inquireResponse.getBillDetails().get(0) != null) {
                            if (waterCompany == null) {
                                for (WaterCompany item : AppConstants.waterCompanies) {
                                    if (item.getCompanyCode().equalsIgnoreCase(inquireResponse.getServiceProviderCode())) {
                                        waterCompany = item;
                                        break;
                                    }
                                }
                            }
                        }
                        billDetails = inquireResponse.getBillDetails();
                        loadBillDetails(billDetails);
                    }


                }
            }

        }
        return rootView;
    }

    /**
     * Redraws the confirm button with the current totalAmount, formatted through the helper with
     * the grouping pattern, and reattaches a handler that runs goToPayment. Every change to the
     * total must be followed by this call for the button to match.
     */
    public void refreshTotal() {

        StringBuilder builder = new StringBuilder();
        // With a total of 1234567 the grouping pattern yields 1,234,567 under a locale that uses
        // commas.
        String moneyConvert = AppHelper.appendFormattedNumberToString(decimalFormat, totalAmount, builder, "");
        confirmButton.setMoneyAndButton("", moneyConvert, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToPayment();
            }
        });
    }

    /**
     * Resets billItems and both totals, then adds one row plus one spacer per bill to
     * detailContainer and renders the total. It needs inquireResponse to be set, because the
     * company lookup reads its provider code.
     */
    public void loadBillDetails(List<BillDetail> details) {
        if (waterCompany == null) {
            for (WaterCompany item : AppConstants.waterCompanies) {
                if (item.getCompanyCode().equalsIgnoreCase(inquireResponse.getServiceProviderCode())) {
                    waterCompany = item;
                    break;
                }
            }
        }

        billItems = new ArrayList<>();
        totalAmount = 0;
        selectedCount = 0;
        boolean addFirstLine;
        boolean addLastLine;
        // position is the index into details and advances for every entry, including entries that
        // end up without a row.
        int position = -1;
        for (BillDetail detail : details) {
            position++;
            if (!TextUtils.isEmpty(detail.getPeriodAmount())) {
                try {
                    // A non-numeric amount throws here, before any total is touched, so the catch
                    // below drops that bill without adding a row.
                    long money = Long.valueOf(detail.getPeriodAmount());
                    BillDetailView billDetailView = new BillDetailView(getContext());

                    // Company type decides preselection. Types 2, 3 and 4 start with every bill
                    // checked and counted; any other type except 1 starts with none; type 1, a
                    // missing type or no company falls to the else branch. The two line flags
                    // differ per type and go to bind.
                    if (waterCompany != null && waterCompany.getCompanyType() != null
                            && !waterCompany.getCompanyType().equalsIgnoreCase("1")) {
                        if (waterCompany.getCompanyType().equalsIgnoreCase("2")) {
                            addFirstLine = false;
                            addLastLine = true;
                            // Compound assignment narrows the long sum back to int, so a total
                            // above Integer.MAX_VALUE wraps.
                            totalAmount += money;
                            selectedCount++;
                        } else if (waterCompany.getCompanyType().equalsIgnoreCase("3")) {
                            addFirstLine = true;
                            addLastLine = true;
                            totalAmount += money;
                            selectedCount++;
                        } else if (waterCompany.getCompanyType().equalsIgnoreCase("4")) {
                            addFirstLine = true;
                            addLastLine = true;
                            totalAmount += money;
                            selectedCount++;
                        } else {
                            addFirstLine = false;
                            addLastLine = true;
                        }
                    } else {
                        // only the first bill is preselected
                        if (position == 0) {
                            // With bills of 100 and 200 under type 1, this gives totalAmount 100
                            // and selectedCount 1.
                            addFirstLine = false;
                            addLastLine = true;
                            totalAmount += money;
                            selectedCount++;
                        } else {
                            addFirstLine = false;
                            addLastLine = false;
                        }
                    }

                    // bind receives the row's index, which the listener uses to address both
                    // billItems and billDetails. The third argument is false, and the line flags
                    // come from the type cases above.
                    billDetailView.bind(position, detail, new BillDetailView.BillDetailListener() {
                        @Override
                        public void onPickDetailChanged(BillDetail detail, boolean isChecked, int position) {
                            // Ticking a row: type 3 adds just this bill, and type 4 rebuilds the
                            // total from the first bill up to this one. Any other type changes
                            // neither total nor count.
                            if (isChecked) {

                                if (waterCompany.getCompanyType() != null) {
                                    if (waterCompany.getCompanyType().equalsIgnoreCase("3")) {
                                        totalAmount += Integer.valueOf(detail.getPeriodAmount());
                                        selectedCount++;
                                        billItems.get(position).setChecked(true);
                                    } else if (waterCompany.getCompanyType().equalsIgnoreCase("4")) {
                                        // selecting a bill selects every earlier bill too
                                        totalAmount = 0;
                                        // With amounts 100, 200 and 300 and index 2 ticked, the
                                        // loop sums 600, checks all three rows, and selectedCount
                                        // becomes 3, whatever was checked before.
                                        for (int i = 0; i <= position; i++) {
                                            totalAmount += Integer.valueOf(billDetails.get(i).getPeriodAmount());
                                            billItems.get(i).setChecked(true);
                                        }
                                        selectedCount = position + 1;
                                    }
                                }


                            } else {
                                // Unticking the only checked row is refused. A dialog asks for at
                                // least one item, its button calls check() to restore the row, and
                                // the early return leaves total and count unchanged.
                                if (selectedCount <= 1) {
                                    final OneButtonDialog oneButtonDialog = new OneButtonDialog(getContext());
                                    oneButtonDialog.setTitle("");
                                    TextView tvMessage = oneButtonDialog.messageView;
                                    if (tvMessage != null) {
                                        tvMessage.setText("Bạn cần chọn ít nhất 01 mục để thanh toán");
                                    }
                                    oneButtonDialog.confirmButton.setText(StringUtils.toDisplayText(""));


                                    oneButtonDialog.confirmButton.setOnClickListener(new DialogButtonListener(oneButtonDialog, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            billItems.get(position).check();

                                        }
                                    }));


                                    oneButtonDialog.show();
                                    return;
                                } else {
                                    if (waterCompany.getCompanyType() != null) {
                                        if (waterCompany.getCompanyType().equalsIgnoreCase("3")) {
                                            // Type 3 removes only this bill's amount and keeps the
                                            // other rows as they are.
                                            totalAmount -= Integer.valueOf(detail.getPeriodAmount());
                                            selectedCount--;
                                            billItems.get(position).setChecked(false);
                                        } else if (waterCompany.getCompanyType().equalsIgnoreCase("4")) {
                                            // unselecting a bill unselects every later bill too
                                            totalAmount -= Integer.valueOf(detail.getPeriodAmount());
                                            selectedCount--;

                                            // With 100, 200 and 300 all checked (total 600, count
                                            // 3), unticking index 1 removes 200 and then the
                                            // checked 300 after it, leaving a total of 100 and a
                                            // count of 1.
                                            if (position < billDetails.size() - 1) {
                                                for (int i = position + 1; i < billDetails.size(); i++) {
                                                    if (billItems.get(i).isChecked()) {
                                                        totalAmount -= Integer.valueOf(billDetails.get(i).getPeriodAmount());
                                                        selectedCount--;
                                                        billItems.get(i).setChecked(false);
                                                    }
                                                }
                                            }

                                        }
                                    }

                                }
                            }
                            // Runs after every tick and every accepted untick so the button shows
                            // the new total.
                            refreshTotal();
                        }

                        @Override
                        public void onPickDetail(BillDetail detail) {

                        }
                    }, false, addFirstLine, addLastLine);
                    // Each row is followed by a full-width transparent spacer 12dp tall. The
                    // spacer goes into the container but not into billItems.
                    View view = new View(getContext());
                    int dimensionPixelOffset = getResources().getDimensionPixelOffset(AppResources.DimenResources.dimen_12_dp);
                    view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dimensionPixelOffset));
                    view.setBackgroundColor(getResources().getColor(AppResources.ColorResources.transparent));
                    detailContainer.addView(billDetailView);
                    detailContainer.addView(view);
                    billItems.add(billDetailView);
                } catch (Exception e) {
                }
            }
        }

        // Runs even when no row was built, which renders a zero total and attaches the payment
        // handler.
        refreshTotal();
    }

    /**
     * Checks the limit, gathers the checked rows into period and month lists, and launches the
     * next screen with the amount and inquiry data.
     */
    public final void goToPayment() {
        try {
            if (totalAmount > Integer.MAX_VALUE) {
                final OneButtonDialog oneButtonDialog = new OneButtonDialog(getContext());
                oneButtonDialog.setTitle("");
                TextView tvMessage = oneButtonDialog.messageView;
                if (tvMessage != null) {
                    tvMessage.setText("Số tiền vượt quá hạn mức cho phép thanh toán trên ứng dụng. Bạn vui lòng thanh toán qua kênh khác.");
                }
                oneButtonDialog.confirmButton.setText(StringUtils.toDisplayText(""));

                oneButtonDialog.confirmButton.setOnClickListener(new DialogButtonListener(oneButtonDialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }));


                oneButtonDialog.show();
                return;
            }
        } catch (Exception e) {
            // An exception during the limit check shows the same over-limit dialog and stops.
            final OneButtonDialog oneButtonDialog = new OneButtonDialog(getContext());
            oneButtonDialog.setTitle("");
            TextView tvMessage = oneButtonDialog.messageView;
            if (tvMessage != null) {
                tvMessage.setText("Số tiền vượt quá hạn mức cho phép thanh toán trên ứng dụng. Bạn vui lòng thanh toán qua kênh khác.");
            }
            oneButtonDialog.confirmButton.setText(StringUtils.toDisplayText(""));

            oneButtonDialog.confirmButton.setOnClickListener(new DialogButtonListener(oneButtonDialog, new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            }));


            oneButtonDialog.show();
            return;
        }


        StringBuffer lstPeriod = new StringBuffer();
        StringBuffer lstMonths = new StringBuffer();
        // This local total shadows the field and is rebuilt from the checked rows only, so the
        // amount sent on does not rely on the running field.
        int totalAmount = 0;
        // Index of the first checked row, so that only later months get a leading space.
        int idxStartPayment = 0;
        for (int i = 0; i < billItems.size(); i++) {
            if (billItems.get(i).isChecked()) {
                idxStartPayment = i;
                break;
            }
        }
        for (int j = 0; j < billItems.size(); j++) {
            if (billItems.get(j).isChecked()) {
                try {
                    // A row whose amount fails to parse is skipped by the catch and left out of
                    // the total and both lists.
                    totalAmount += Integer.valueOf(billItems.get(j).getBillDetail().getPeriodAmount());
                    // For checked months m1 and m2, lstPeriod becomes "m1,m2," and lstMonths
                    // becomes "m1| m2|" before the helper below processes them.
                    lstPeriod.append(billItems.get(j).getBillDetail().getPeriodMonth()).append(",");
                    if (j > idxStartPayment) {
                        lstMonths.append(" ");
                    }
                    lstMonths.append(billItems.get(j).getBillDetail().getPeriodMonth()).append("|");
                } catch (Exception e) {
                }
            }
        }

        // If nothing is checked, or every checked amount is zero, the at-least-one-item dialog
        // appears and no screen is started.
        if (totalAmount <= 0) {
            final OneButtonDialog oneButtonDialog = new OneButtonDialog(getContext());
            oneButtonDialog.setTitle("");
            TextView tvMessage = oneButtonDialog.messageView;
            if (tvMessage != null) {
                tvMessage.setText("Bạn cần chọn ít nhất 01 mục để thanh toán");
            }
            oneButtonDialog.confirmButton.setText(StringUtils.toDisplayText(""));

            oneButtonDialog.confirmButton.setOnClickListener(new DialogButtonListener(oneButtonDialog, new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            }));


            oneButtonDialog.show();
        } else {
            // Without an inquiry response nothing is started.
            if (inquireResponse != null) {
                // When the wallet channel is enabled, method selection is skipped and the bundle
                // goes straight to the payment detail screen with the wallet preselected.
                if (WalletUtils.isWalletChannelEnabled(getContext())) {

                    int typeElectric = 14;
                    Bundle data = new Bundle();
                    data.putString("paymentType", "WATER");
                    data.putInt("sumAmount", totalAmount);
                    String customerCode = "";
                    // customerCode is filled from the customer's address when one is present and
                    // stays empty otherwise.
                    if (!TextUtils.isEmpty(inquireResponse.getAddressCustomer()))
                        customerCode = inquireResponse.getAddressCustomer();
                    // billingInquireResponse joins the inquiry id and the processed period list
                    // with "#".
                    String billingInquireResponse = inquireResponse.getInquireId() + "#" + AppHelper.substringBuffer(lstPeriod, 1, 0);
                    String lstMonths1 = AppHelper.substringBuffer(lstMonths, 1, 0);
                    // historyDetail is a "#"-separated record: the 14 prefix, the payment code
                    // added by the helper, then company code, customerCode, company name, customer
                    // name and the month list.
                    StringBuilder historyBuilder = AppHelper.newBuilderFromString(typeElectric + "#");
                    AppHelper.appendElectricPaymentCodeWithSuffix(inquireResponse, historyBuilder, "#");
                    String historyDetail = historyBuilder
                            .append(waterCompany.getCompanyCode() + "#" + customerCode + "#" + waterCompany.getCompanyName() + "#" + inquireResponse.getNameCustomer() + "#" + lstMonths1).toString();
                    if (inquireResponse != null) {
                        // A generic partner response is built from the inquiry's fields and sent
                        // along with the full inquiry object.
                        InquirePartnerResponse inquirePartnerResponse = new InquirePartnerResponse(inquireResponse.getResponseCode(),
                                inquireResponse.getDescription(), inquireResponse.getSecureCodeCode(), inquireResponse.getTransResponseId(),
                                inquireResponse.getTransRequestId(), inquireResponse.getOptions(), inquireResponse.getServiceId(), inquireResponse.getPaymentCode(),
                                inquireResponse.getBillAmount());
                        data.putSerializable("inquirePartnerResponse", inquirePartnerResponse);

                        data.putSerializable("inquirePartnerWaterResponse", inquireResponse);
                        data.putString("serviceType", inquireResponse.getServiceId());
                        data.putString("customerId", customerId);
                    }
                    if (waterCompany != null) {
                        data.putString("provinceId", waterCompany.getCompanyCode());
                        data.putSerializable("waterCompany", waterCompany);
                    }
                    data.putString("billingInquireResponse", billingInquireResponse);
                    data.putString("historyDetail", historyDetail);
                    data.putString("lstMonth", lstMonths1);

                    // Wallet-only extras: an empty bank name, the wallet flag, WALLET as the
                    // chosen method, and channel 1.
                    data.putString("bankName", "");
                    data.putBoolean("isWallet", true);
                    data.putString("paymentSelected", "WALLET");
                    data.putInt("channelId", 1);

                    Intent intent = new Intent(getContext(), ActivityPaymentDetail.class);
                    intent.putExtras(data);
                    startActivity(intent);
                } else {
                    // Without the wallet channel the user picks a payment method first. This
                    // intent carries the same keys as the wallet bundle except the four wallet
                    // extras.
                    int typeElectric = 14;
                    Intent intent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
                    intent.putExtra("paymentType", "WATER");
                    intent.putExtra("sumAmount", totalAmount);
                    String customerCode = "";
                    if (!TextUtils.isEmpty(inquireResponse.getAddressCustomer()))
                        customerCode = inquireResponse.getAddressCustomer();
                    String billingInquireResponse = inquireResponse.getInquireId() + "#" + AppHelper.substringBuffer(lstPeriod, 1, 0);
                    String lstMonths1 = AppHelper.substringBuffer(lstMonths, 1, 0);
                    StringBuilder historyBuilder = AppHelper.newBuilderFromString(typeElectric + "#");
                    AppHelper.appendElectricPaymentCodeWithSuffix(inquireResponse, historyBuilder, "#");
                    String historyDetail = historyBuilder
                            .append(waterCompany.getCompanyCode() + "#" + customerCode + "#" + waterCompany.getCompanyName() + "#" + inquireResponse.getNameCustomer() + "#" + lstMonths1).toString();
                    if (inquireResponse != null) {
                        InquirePartnerResponse inquirePartnerResponse = new InquirePartnerResponse(inquireResponse.getResponseCode(),
                                inquireResponse.getDescription(), inquireResponse.getSecureCodeCode(), inquireResponse.getTransResponseId(),
                                inquireResponse.getTransRequestId(), inquireResponse.getOptions(), inquireResponse.getServiceId(), inquireResponse.getPaymentCode(),
                                inquireResponse.getBillAmount());
                        intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                        intent.putExtra("inquirePartnerWaterResponse", inquireResponse);
                        intent.putExtra("serviceType", inquireResponse.getServiceId());
                        intent.putExtra("customerId", customerId);
                    }
                    if (waterCompany != null) {
                        intent.putExtra("provinceId", waterCompany.getCompanyCode());
                        intent.putExtra("waterCompany", waterCompany);
                    }
                    intent.putExtra("billingInquireResponse", billingInquireResponse);
                    intent.putExtra("historyDetail", historyDetail);
                    intent.putExtra("lstMonth", lstMonths1);

                    startActivity(intent);
                }
            }

        }
    }
}
