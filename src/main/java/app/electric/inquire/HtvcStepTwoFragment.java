/*
 * Shows the bills from an inquiry response as a selectable list, keeps a running total of the
 * selected periods and hands the chosen bills to a payment screen. onCreateView reads the
 * arguments, marks the first bill selected and builds one bill view per bill through addBillItems.
 * Each view's toggle callback edits selectedFlags and selectedCount and then calls refreshTotal,
 * which recomputes totalAmount and rebinds the pay button. The pay button runs submitPayment,
 * which filters responses by selectedFlags, builds the inquiry and history strings and starts
 * either the wallet detail screen or the method selection screen.
 */
package app.electric.inquire;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TransactionInfoText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton;

import app.bill.selection.BillDetailView;
import app.util2.WalletUtils;
import app.res2.AppResources;
import app.transcode.ImageLoader;
import app.ui.dialog4.ElectricBillDetailDialog;
import app.util.AppHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * HtvcStepTwoFragment - UIV3 Fragment for HTVC (Truyen Hinh HTVC) payment step two.
 */
public class HtvcStepTwoFragment extends Fragment {

    /**
     * Inflated once and then reused: onCreateView returns it unchanged on later calls, so the
     * setup there runs a single time per fragment instance.
     */
    public View rootView;

    /**
     * Taken from the "customerId" argument and shown in tvID; a null argument is displayed as
     * empty text.
     */
    public String customerId = "";
    /**
     * Home entry from the "DATA" argument; only its image URL is used here, to load the company
     * logo.
     */
    public HomeItem item;
    /**
     * Inquiry result from the "response" argument; submitPayment replaces its bill list with the
     * selected bills before passing it on.
     */
    public InquirePartnerElectricResponse response;
    /**
     * All bills of the response; an index here matches the same index in selectedFlags and the
     * position captured by each bill view.
     */
    public List<BillDetail> responses;
    /**
     * Groups thousands for the displayed total, e.g. 150000 becomes 150,000 where the locale
     * groups with commas.
     */
    public DecimalFormat df = new DecimalFormat("###,###");
    /**
     * Filters bills by selectedFlags, sums their amounts and builds two strings:
     * billingInquireResponse is the inquiry id, '#', then the comma-joined period ids, and the
     * history detail is "223#", the part AppHelper adds, the customer name, '#', then the same
     * period ids. E.g. inquiry id Q1 with selected periods P1 and P2 gives Q1#P1,P2.
     */
    public static void submitPayment(HtvcStepTwoFragment fragment) {
        ArrayList<BillDetail> selectedBillDetails = fragment.getSelectedBillDetails();
        // The response now holds only the selected bills, so the next screen receives just those.
        fragment.response.setBillDetails(selectedBillDetails);
        fragment.billingInquireResponse = fragment.response.getInquireId() + "#";
        // Each selected amount must parse as an int or parseInt throws.
        int sumAmount = 0;
        StringBuilder sbHistoryDetail = AppHelper.newBuilderFromString("223#");
        AppHelper.appendElectricPaymentCodeWithSuffix(fragment.response, sbHistoryDetail, "");
        sbHistoryDetail.append(fragment.response.getNameCustomer());
        sbHistoryDetail.append("#");
        for (int index = 0; index < selectedBillDetails.size(); ++index) {
            sumAmount += Integer.parseInt(selectedBillDetails.get(index).getPeriodAmount());
            fragment.billingInquireResponse += selectedBillDetails.get(index).getPeriodId() + ",";
            sbHistoryDetail.append(selectedBillDetails.get(index).getPeriodId());
            sbHistoryDetail.append(",");
        }
        // Drops the trailing comma left by the loop; a period id always precedes it because
        // selectedCount never drops below 1.
        fragment.billingInquireResponse = fragment.billingInquireResponse.substring(0, fragment.billingInquireResponse.length() - 1);
        String sHistoryDetail = sbHistoryDetail.toString().substring(0, sbHistoryDetail.toString().length() - 1);

        // With the wallet channel on, the detail screen opens directly and the extras fix the
        // method to the wallet (isWallet, paymentSelected, channelId); otherwise the user picks a
        // method first and those three extras are left out.
        if (WalletUtils.isWalletChannelEnabled(fragment.getContext())) {
            Bundle bundle = new Bundle();
            bundle.putString("serviceType", "223");
            bundle.putInt("sumAmount", sumAmount);
            bundle.putSerializable("inquirePartnerElectricResponse", fragment.response);
            // Spaces are stripped only in the extra; the field itself keeps the unstripped string.
            bundle.putString("billingInquireResponse", fragment.billingInquireResponse.replace(" ", ""));
            bundle.putString("historyDetail", sHistoryDetail);
            bundle.putString("customerId", fragment.response.getPaymentCode());
            bundle.putString("paymentType", "");
            bundle.putString("bankName", "");
            bundle.putBoolean("isWallet", true);
            bundle.putString("paymentSelected", "WALLET");
            bundle.putInt("channelId", 1);
            Intent intent = new Intent(fragment.getContext(), ActivityPaymentDetail.class);
            intent.putExtras(bundle);
            fragment.startActivity(intent);
        } else {
            Intent intent = new Intent(fragment.getActivity(), ActivityPaymentMethodSelection.class);
            intent.putExtra("serviceType", "223");
            intent.putExtra("sumAmount", sumAmount);
            intent.putExtra("inquirePartnerElectricResponse", fragment.response);
            intent.putExtra("billingInquireResponse", fragment.billingInquireResponse.replace(" ", ""));
            intent.putExtra("historyDetail", sHistoryDetail);
            intent.putExtra("customerId", fragment.response.getPaymentCode());
            intent.putExtra("paymentType", "");
            fragment.startActivity(intent);
        }
    }

    /**
     * Sum of the selected bills' amounts; starts as the first bill's amount in onCreateView and is
     * rebuilt from zero by refreshTotal.
     */
    public int totalAmount = 0;
    /**
     * Rewritten by submitPayment on each pay tap and passed to the next screen.
     */
    public String billingInquireResponse;
    /**
     * Number of true entries in selectedFlags; starts at 1 for the pre-selected first bill, and
     * the toggles never let it fall below 1.
     */
    public int selectedCount = 1;
    /**
     * Shows the formatted total and carries the pay click listener.
     */
    public UIV3PaymentConfirmButton rlPayButton;

    /**
     * Walks selectedFlags in index order and collects the matching bills, so selectedFlags must be
     * as long as responses; onCreateView sets both.
     */
    public ArrayList<BillDetail> getSelectedBillDetails() {
        ArrayList<BillDetail> selectedBillDetails = new ArrayList<>();
        for (int index = 0; index < selectedFlags.length; ++index) {
            if (selectedFlags[index]) {
                selectedBillDetails.add(responses.get(index));
            }
        }
        return selectedBillDetails;
    }

    /**
     * One flag per entry of responses, true when that bill is selected; only index 0 starts true.
     */
    public Boolean[] selectedFlags;

    // region UI elements
    public LinearLayout llDetai;
    // endregion

    public void refreshTotal() {
        // Recomputes the total from scratch over all flags, e.g. selected amounts 100000 and 50000
        // give 150000.
        ArrayList<BillDetail> selectedBillDetails = getSelectedBillDetails();
        totalAmount = 0;
        if (selectedBillDetails.size() > 0) {
            for (int idx = 0; idx < responses.size(); ++idx) {
                if (selectedFlags[idx]) {
                    totalAmount += Integer.parseInt(responses.get(idx).getPeriodAmount());
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        // The total is formatted with df and set on the button together with a new pay listener.
        String details = AppHelper.appendFormattedNumberToString(df, totalAmount, sb, "");
        rlPayButton.getButton().setEnableState(false);
        rlPayButton.setMoneyAndButton("", details, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitPayment(HtvcStepTwoFragment.this);
            }
        });
    }

    /**
     * Adds one bill view plus a spacer to llDetai for each bill whose amount is non-empty and
     * parses as a long. Other bills get no view but keep their index, so positions stay aligned
     * with selectedFlags and responses.
     */
    public void addBillItems(List<BillDetail> billDetails) {
        for (int index = 0; index < billDetails.size(); ++index) {
            BillDetail billDetail = billDetails.get(index);
            if (!TextUtils.isEmpty(billDetail.getPeriodAmount())) {
                try {
                    // Only checks that the amount is numeric; a NumberFormatException jumps to the
                    // catch, which skips this bill.
                    Long.valueOf(billDetail.getPeriodAmount());
                    BillDetailView billDetailView = new BillDetailView(getContext());
                    // Index 0 is the bill flagged selected in onCreateView, so only its view is
                    // bound with the last argument true and starts checked.
                    if (index == 0) {
                        // Captured so the callback updates the flag at this bill's own index.
                        final int position = index;
                        billDetailView.bindSelectable(billDetail, new BillDetailView.BillDetailCallback() {
                            @Override
                            public void onMore() {
                                Log.e("", position + "," + selectedFlags[position]);
                                // Tapping a selected bill clears it only while another bill is
                                // still selected; tapping an unselected bill always selects it.
                                // Either way the total is refreshed afterwards.
                                if (selectedFlags[position]) {
                                    if (selectedCount > 1) {
                                        selectedCount--;
                                        selectedFlags[position] = false;
                                        billDetailView.setToChecked(false);
                                    }
                                } else {
                                    selectedCount++;
                                    selectedFlags[position] = true;
                                    billDetailView.setToChecked(true);
                                }
                                refreshTotal();
                            }

                            @Override
                            public void onDetailSelected(BillDetail billDetail) {
                                // The dialog reads the bill from this static field, so it is set
                                // before the dialog is created and shown.
                                ElectricBillDetailDialog.billDetail = billDetail;
                                ElectricBillDetailDialog dialog = new ElectricBillDetailDialog();
                                dialog.show(getChildFragmentManager(), "");
                            }
                        }, true, true, true);
                        billDetailView.setToChecked(true);
                    } else {
                        final int position = index;
                        billDetailView.bindSelectable(billDetail, new BillDetailView.BillDetailCallback() {
                            @Override
                            public void onMore() {
                                Log.e("", position + "," + selectedFlags[position]);
                                if (selectedFlags[position]) {
                                    if (selectedCount > 1) {
                                        selectedCount--;
                                        selectedFlags[position] = false;
                                        billDetailView.setToChecked(false);
                                    }
                                } else {
                                    selectedCount++;
                                    selectedFlags[position] = true;
                                    billDetailView.setToChecked(true);
                                }
                                refreshTotal();
                            }

                            @Override
                            public void onDetailSelected(BillDetail billDetail) {
                                // Same static hand-off as for the first bill: set the field before
                                // showing the dialog.
                                ElectricBillDetailDialog.billDetail = billDetail;
                                ElectricBillDetailDialog dialog = new ElectricBillDetailDialog();
                                dialog.show(getChildFragmentManager(), "");
                            }
                        }, true, true, false);
                    }

                    // A transparent spacer of dimen_12_dp height follows each bill view to
                    // separate consecutive bills.
                    View spacer = new View(getContext());
                    int heightPx = getResources().getDimensionPixelOffset(AppResources.DimenResources.dimen_12_dp);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heightPx);
                    spacer.setLayoutParams(layoutParams);
                    spacer.setBackgroundColor(getResources().getColor(AppResources.ColorResources.transparent));
                    llDetai.addView(billDetailView);
                    llDetai.addView(spacer);
                } catch (Exception ex) {
                    continue;
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        // Skips inflation and binding when the view already exists, for example when the fragment
        // returns from the back stack, so the flags and views are kept.
        if (rootView == null) {
            rootView = layoutInflater.inflate(AppResources.LayoutRes.fragment_hvtc_step_two_uiv3, container, false);

            UIV3NavigationBar navigationBar = rootView.findViewById(AppResources.IdResources.nbTitle);
            navigationBar.setTittle("Truyền Hình HTVC");
            navigationBar.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });

            // Argument keys read here and below: customerId, DATA (whose image URL loads into
            // ivCompany) and response.
            if (getArguments() != null) {
                customerId = getArguments().getString("customerId");
                item = (HomeItem) getArguments().getSerializable("DATA");
                ImageLoader.with(getContext()).load(item.getImgUrl()).into((ImageView) rootView.findViewById(AppResources.IdResources.ivCompany));
            }

            UIV3TransactionInfoText tvID = rootView.findViewById(AppResources.IdResources.tvID);
            UIV3TransactionInfoText tvCompanyName = rootView.findViewById(AppResources.IdResources.tvCompanyName);
            UIV3TransactionInfoText tvName = rootView.findViewById(AppResources.IdResources.tvName);
            UIV3TransactionInfoText tvAddress = rootView.findViewById(AppResources.IdResources.tvAddress);
            // Company name and address rows are hidden on this screen.
            tvCompanyName.setVisibility(View.GONE);
            tvAddress.setVisibility(View.GONE);

            rlPayButton = rootView.findViewById(AppResources.IdResources.btnNext);
            llDetai = rootView.findViewById(AppResources.IdResources.llDetail);
            rootView.findViewById(AppResources.IdResources.llAddress);

            if (getArguments() != null) {
                response = (InquirePartnerElectricResponse) getArguments().getSerializable("response");
                if (response != null) {
                    tvID.setDataText("", customerId != null ? customerId : "");
                    tvName.setDataText("", response.getNameCustomer());

                    // Needs at least one bill: the initial total is the first bill's amount,
                    // matching its pre-set flag.
                    responses = response.getBillDetails();
                    totalAmount += Integer.parseInt(responses.get(0).getPeriodAmount());
                    StringBuilder sb = new StringBuilder();
                    String details = AppHelper.appendFormattedNumberToString(df, totalAmount, sb, "");
                    // Flags are created before addBillItems because the bill view callbacks read
                    // them.
                    selectedFlags = new Boolean[responses.size()];
                    Arrays.fill(selectedFlags, false);
                    selectedFlags[0] = true;
                    addBillItems(responses);
                    // The first total is shown directly, without refreshTotal, so the button's
                    // enable state is not changed here.
                    rlPayButton.setMoneyAndButton("", details, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            submitPayment(HtvcStepTwoFragment.this);
                        }
                    });
                }
            }
        }
        return rootView;
    }
}
