/*
 * Shows the details of a single TV-package payment, taken from a TransactionHistory passed in the
 * fragment arguments under "transactionDetail". onCreateView inflates the layout and wires back
 * navigation. It then fills the amount, date, status, fee and promotion views, and splits the
 * '#'-separated detail string into supplier, customer, province and package fields. The only state
 * kept in fields is the shared amount formatter. A null transaction leaves every text view as the
 * layout defines it, and the continue button leads to the home screen.
 */
package app.transaction.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.res2.AppResources;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.WalletUtils;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import java.text.DecimalFormat;

public class MyTvTransactionDetailFragment extends Fragment {
    /**
     * Groups digits in threes with no decimals, e.g. 1500000 becomes "1,500,000" (the separator
     * follows the default locale); the amount, fee and promotion all reuse it.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(AppResources.LayoutRes.qr_code_mytv_transaction_history_detail_fragment, container, false);

        // set navigation bar info
        UIV3NavigationBar navigationBar = (UIV3NavigationBar) root.findViewById(AppResources.ViewIds.nbTitle);
        navigationBar.setTittle("Chi Tiết Giao Dịch");
        // The navigation bar's back action and the separate ivBack image both hand off to the
        // activity's back handling, so either one dismisses this screen the same way.
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });


        ImageView ivBack = (ImageView) root.findViewById(AppResources.ViewIds.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // Callers must store a Serializable TransactionHistory under this key; if the key is
        // missing, the result is null and all the filling below is skipped.
        TransactionHistory transactionDetail = (TransactionHistory) getArguments().getSerializable("transactionDetail");

        // set transaction history info
        CustomTextView tvSumAmount = (CustomTextView) root.findViewById(AppResources.ViewIds.tvSumAmount);
        CustomTextView tvServiceName = (CustomTextView) root.findViewById(AppResources.ViewIds.tvServiceName);
        CustomTextView tvTime = (CustomTextView) root.findViewById(AppResources.ViewIds.tvTime);
        CustomTextView tvStatus = (CustomTextView) root.findViewById(AppResources.ViewIds.tvStatus);
        CustomTextView tvFee = (CustomTextView) root.findViewById(AppResources.ViewIds.tvFee);
        CustomTextView tvNguonTien = (CustomTextView) root.findViewById(AppResources.ViewIds.tvNguonTien);
        CustomTextView tvPromontion = (CustomTextView) root.findViewById(AppResources.ViewIds.tvPromontion);
        CustomTextView tvTransactoinId = (CustomTextView) root.findViewById(AppResources.ViewIds.tvTransactoinId);
        CustomTextView tvSupplier = (CustomTextView) root.findViewById(AppResources.ViewIds.tvSupplier);
        CustomTextView tvCustomerCode = (CustomTextView) root.findViewById(AppResources.ViewIds.tvCustomerCode);
        ImageView ivServiceLogo = (ImageView) root.findViewById(AppResources.ViewIds.ivServiceLogo);
        CustomTextView tvProvince = (CustomTextView) root.findViewById(AppResources.ViewIds.tvProvince);
        CustomTextView tvPack = (CustomTextView) root.findViewById(AppResources.ViewIds.tvPack);
        CustomTextView tvMonth = (CustomTextView) root.findViewById(AppResources.ViewIds.tvMonth);
        CustomTextView tvPackName = (CustomTextView) root.findViewById(AppResources.ViewIds.tvPackName);
        if (transactionDetail != null) {
            //application amount
            if (transactionDetail.getFinalAmount() == null || transactionDetail.getFinalAmount().equalsIgnoreCase("")) {
                tvSumAmount.setText("0đ");
            } else {
                // The final amount must be a plain integer string; e.g. "250000" becomes
                // "250,000đ". A null or empty value shows "0đ" instead.
                String paymentAmount = amountFormat.format(Long.parseLong(transactionDetail.getFinalAmount())) + "đ";
                tvSumAmount.setText(paymentAmount);
            }

            //application createDate
            tvTime.setText(transactionDetail.getCreateDate());

            //application status
            if (transactionDetail.getTransactionStatus().equalsIgnoreCase("0")) {
                // Code "0" is the only success status and the only one coloured green.
                tvStatus.setText("Thành công");
                tvStatus.setTextColor(getActivity().getResources().getColor(AppResources.ColorResources.green));

            } else {
                // Only "-2" and "-45" count as still processing; any other non-zero code is shown
                // as failed, and both cases are coloured red.
                if (transactionDetail.getTransactionStatus().equalsIgnoreCase("-2") || transactionDetail.getTransactionStatus().equalsIgnoreCase("-45")) {
                    tvStatus.setText("Đang xử lý");
                } else {
                    tvStatus.setText("Thất bại");
                }
                tvStatus.setTextColor(getActivity().getResources().getColor(AppResources.ColorResources.red));
            }

            // The funding source is always this fixed wallet label, whatever the transaction
            // holds.
            tvNguonTien.setText("Ví VNPT Pay");

            //application Fee
            String feeAmount;
            // A fee that is null, empty or "0" shows the free label instead of an amount;
            // otherwise e.g. "3300" becomes "3,300đ".
            if (transactionDetail.getFee() == null || transactionDetail.getFee().equalsIgnoreCase("") || transactionDetail.getFee().equalsIgnoreCase("0")) {
                feeAmount = "Miễn phí";
            } else {
                feeAmount = amountFormat.format(Long.parseLong(transactionDetail.getFee())) + "đ";
            }
            tvFee.setText(feeAmount);

            //application promotionAmount
            long promontionAmount = 0;
            if (transactionDetail.getPromotionAmount() == null || transactionDetail.getPromotionAmount().equalsIgnoreCase("")) {
                promontionAmount = 0;
            } else {
                try {
                    // Unlike the amount and fee, a promotion parse failure is swallowed here, so a
                    // non-numeric value leaves the promotion at 0.
                    promontionAmount = Long.parseLong(transactionDetail.getPromotionAmount());
                } catch (Exception ex) {
                }
            }

            // try get discount amount
            if (promontionAmount == 0 && transactionDetail.getDiscountAmount() != null && !transactionDetail.getDiscountAmount().equalsIgnoreCase("")) {
                try {
                    // The discount is read only when the promotion came out as 0 (missing,
                    // unparseable or literally zero), so a non-zero promotion always wins; e.g.
                    // promotion "" and discount "5000" shows 5,000.
                    promontionAmount = Long.parseLong(transactionDetail.getDiscountAmount());
                } catch (Exception ex) {
                }
            }


            // Passes the shared formatter, the chosen amount, a fresh builder and the currency
            // suffix to the helper that produces the promotion text.
            tvPromontion.setText(AppHelper.appendFormattedNumberToString(amountFormat, promontionAmount, new StringBuilder(), "đ"));

            if (transactionDetail.getDetail() != null && !"".equalsIgnoreCase(transactionDetail.getDetail())) {
                String detail = transactionDetail.getDetail();
                // The limit of -1 keeps trailing empty fields, so "A#B##" yields four elements and
                // a detail that ends in empty fields still passes the length check.
                String[] detail2 = detail.split("#", -1);
                // At least nine fields are needed; a shorter detail leaves all detail views
                // untouched. Fields 0–5 and 7 are read, plus field 9 only when it exists, e.g.
                // "S#SUP#C01#HN#P1#3#x#Gold#y" gives an empty transaction ID.
                if (detail2 != null && detail2.length >= 9) {
                    String serviceCode = detail2[0] == null ? "" : detail2[0];
                    String supplier = detail2[1] == null ? "" : detail2[1];
                    String customerCode = detail2[2] == null ? "" : detail2[2];
                    String province = detail2[3] == null ? "" : detail2[3];
                    String pack = detail2[4] == null ? "" : detail2[4];
                    String month = detail2[5] == null ? "" : detail2[5];
                    String packName = detail2[7] == null ? "" : detail2[7];
                    // Defaults to empty so a nine-field detail still sets the transaction ID view.
                    String mID = "";
                    if (detail2.length >= 10) {
                        mID = detail2[9] == null ? "" : detail2[9];
                    }

                    //set service name
                    tvServiceName.setText(AppConstants.paymentServiceNames.get(serviceCode));

                    //set supplier
                    tvSupplier.setText(supplier);

                    //set transaction ID
                    tvTransactoinId.setText(mID);

                    //set customer code
                    tvCustomerCode.setText(customerCode);

                    //set province
                    tvProvince.setText(province);

                    //set pack
                    tvPack.setText(pack);

                    //set packName
                    tvPackName.setText(packName);

                    //set month
                    tvMonth.setText(month);

                }
            }
        }

        // set continue button
        Button btnContinue = (Button) root.findViewById(AppResources.ViewIds.continue_button);
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continue goes to the home screen through the shared wallet helper instead of
                // popping back.
                WalletUtils.startHomeActivity(getActivity());
            }
        });

        return root;
    }
}
