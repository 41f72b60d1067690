/*
 * Shows the detail of one past QR payment, taken from a transaction history entry passed as the
 * "transactionDetail" argument. onCreateView inflates the layout and wires both back controls to
 * the activity's back handling. It then fills the total, time, status, fee and promotion from the
 * entry's own fields. A "#"-separated detail string, when it has at least eight fields, supplies
 * the supplier, store, account, transaction id, bill-type and note rows. The continue button
 * leaves for the home screen in a fresh task.
 */
package app.payment.detail.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.res2.R;
import app.util.AppHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import java.text.DecimalFormat;

public class ServiceTransactionDetailFragment extends Fragment {
    /**
     * Formats amounts with thousands grouping and no decimals, using the default locale's
     * separator.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(com.briveren.vnptmedia.soft.vnptpaysdkfull.R.layout.hcc_service_transaction_history_detail_fragment, container, false);
        UIV3NavigationBar nbTitle = (UIV3NavigationBar) rootView.findViewById(R.id.nbTitle);
        nbTitle.setTittle("Chi Tiết Giao Dịch");
        // The navigation bar's back action and the separate back arrow both defer to the
        // activity's back handling, so this fragment pops normally rather than clearing the task.
        nbTitle.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        ImageView ivBack = (ImageView) rootView.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // Arguments must be set before the view is created, since getArguments() is used without a
        // null check; a missing key only leaves the entry null and skips all filling below.
        TransactionHistory transactionDetail = (TransactionHistory) getArguments().getSerializable("transactionDetail");

        TextView tvSumAmount = (TextView) rootView.findViewById(R.id.tvSumAmount);
        TextView tvServiceName = (TextView) rootView.findViewById(R.id.tvServiceName);
        TextView tvTime = (TextView) rootView.findViewById(R.id.tvTime);
        TextView tvStatus = (TextView) rootView.findViewById(R.id.tvStatus);
        TextView tvFee = (TextView) rootView.findViewById(R.id.tvFee);
        TextView tvNguonTien = (TextView) rootView.findViewById(R.id.tvNguonTien);
        TextView tvPromontion = (TextView) rootView.findViewById(R.id.tvPromontion);
        TextView tvTransactoinId = (TextView) rootView.findViewById(R.id.tvTransactoinId);
        TextView tvAccountId = (TextView) rootView.findViewById(R.id.tvAccountId);

        TextView tvSupplier = (TextView) rootView.findViewById(R.id.tvSupplier);
        TextView tvCustomerName = (TextView) rootView.findViewById(R.id.customerName);
        TextView tvStoreName = (TextView) rootView.findViewById(R.id.tvStoreName);
        TextView tvStoreCode = (TextView) rootView.findViewById(R.id.tvStoreCode);
        TextView tvNote = (TextView) rootView.findViewById(R.id.tvNote);

        View llBillId = rootView.findViewById(R.id.llBillId);
        View llNote = rootView.findViewById(R.id.llNote);

        if (transactionDetail != null) {

            // A present final amount must be a plain integer string, since this parse is not
            // guarded; "150000" becomes "150,000đ" under comma grouping, while null or empty shows
            // "0đ".
            if (transactionDetail.getFinalAmount() != null && !transactionDetail.getFinalAmount().equalsIgnoreCase("")) {
                String value = amountFormat.format(Long.parseLong(transactionDetail.getFinalAmount())) + "đ";
                tvSumAmount.setText(value);
            } else {
                String value = "0đ";
                tvSumAmount.setText(value);
            }


            tvTime.setText(transactionDetail.getCreateDate());

            // Status "0" is success in green; "-2" and "-45" are pending, and any other code is
            // failure, both in red. The status must not be null here.
            if (transactionDetail.getTransactionStatus().equalsIgnoreCase("0")) {
                //success
                tvStatus.setText("Thành công");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));

            } else if (transactionDetail.getTransactionStatus().equalsIgnoreCase("-2") || transactionDetail.getTransactionStatus().equalsIgnoreCase("-45")) {
                //pending
                tvStatus.setText("Đang xử lý");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));

            } else {
                //failure
                tvStatus.setText("Thất bại");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));

            }

            // The money source is a fixed wallet label here, not read from the entry.
            tvNguonTien.setText("Ví VNPT Pay");
            String feeString;
            // A null, empty or "0" fee reads as free; any other fee is parsed without a guard, so
            // it must be an integer string, e.g. "1100" shows "1,100đ".
            if (transactionDetail.getFee() == null || transactionDetail.getFee().equalsIgnoreCase("") || transactionDetail.getFee().equalsIgnoreCase("0")) {
                feeString = "Miễn phí";
            } else {
                feeString = amountFormat.format(Long.parseLong(transactionDetail.getFee())) + "đ";
            }
            tvFee.setText(feeString);
            // Promotion starts at 0 and takes the promotion amount first; parse failures are
            // ignored and keep 0.
            long promotion = 0;
            try {

                if (transactionDetail.getPromotionAmount() != null && !transactionDetail.getPromotionAmount().equalsIgnoreCase("")) {
                    promotion = Long.parseLong(transactionDetail.getPromotionAmount());
                }

            } catch (Exception e) {

            }
            try {
                // The discount amount is used only while promotion is still 0, so a promotion of
                // "" or "0" with a discount of "3000" shows "3,000đ", while a nonzero promotion
                // always wins.
                if (promotion == 0 && transactionDetail.getDiscountAmount() != null && !transactionDetail.getDiscountAmount().equalsIgnoreCase("")) {
                    promotion = Long.parseLong(transactionDetail.getDiscountAmount());
                }
            } catch (Exception e) {

            }
            tvPromontion.setText(AppHelper.appendFormattedNumberToString(amountFormat, promotion, new StringBuilder(), "đ"));

            if (transactionDetail.getDetail() != null && !"".equalsIgnoreCase(transactionDetail.getDetail())) {
                // A limit of -1 keeps trailing empty fields, so "a#b#" yields three entries and an
                // empty note or id at the end still counts toward the length check.
                String[] response = transactionDetail.getDetail().split("#", -1);
                // Field order: 0 service code, 1 status, 2 supplier, 3 store name, 4 store code, 5
                // customer, 6 bill type, 7 note. The transaction id is taken from a last field after the note.
                // With fewer than eight fields none of these are bound.
                if (response != null && response.length >= 8) {
                    String serviceCode = null;
                    String status = null;
                    String customer = null;//phone Number
                    String supplier = null;
                    String storeName = null;
                    String storeCode = null;
                    String transactionId = null;
                    String billId;
                    String note;

                    if (response[0] != null) {
                        serviceCode = response[0];
                    }
                    if (response[1] != null) {
                        status = response[1];
                    }
                    if (response[2] != null) {
                        supplier = response[2];
                    }
                    if (response[3] != null) {
                        storeName = response[3];
                    }
                    if (response[4] != null) {
                        storeCode = response[4];
                    }
                    if (response[5] != null) {
                        customer = response[5];
                    } else {
                        customer = "";
                    }

                    billId = response[6];
                    note = response[7];
                    // The id is read from the last field only when a ninth or later field exists;
                    // exactly eight fields give an empty id, and ten fields take index 9.
                    if (response.length > 8 && response[response.length - 1] != null) {
                        transactionId = response[response.length - 1];
                    } else {
                        transactionId = "";
                    }

                    //set info
                    tvServiceName.setText("Thanh toán Qr Code");

                    tvSupplier.setText(supplier);
                    tvStoreName.setText(storeName);
                    tvStoreCode.setText(storeCode);
                    tvAccountId.setText(customer);

                    tvTransactoinId.setText(transactionId);
                    // "0011" hides the bill row and "0012" shows it; an empty or other value
                    // leaves the layout's own visibility.
                    if (!TextUtils.isEmpty(billId)) {
                        if (billId.equalsIgnoreCase("0011")) {
                            llBillId.setVisibility(View.GONE);
                        } else if (billId.equalsIgnoreCase("0012")) {
                            llBillId.setVisibility(View.VISIBLE);
                        }
                    }
                    // A null or empty note hides the note row; otherwise the row is shown with the
                    // text.
                    if (!TextUtils.isEmpty(note)) {
                        llNote.setVisibility(View.VISIBLE);
                        tvNote.setText(note);
                    } else llNote.setVisibility(View.GONE);

                }
            }


        }


        Button btnContinue = (Button) rootView.findViewById(R.id.continue_button);
        // Continue starts the home activity with NEW_TASK and CLEAR_TASK, discarding the current
        // task so that back from home does not return here.
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        return rootView;
    }
}
