/*
 * Shows the detail of one QR payment from a transaction history entry passed as the
 * "transactionDetail" argument, reading almost every value from the entry's "#"-separated detail
 * string rather than its own fields. onCreateView inflates the layout once, keeps it in rootView
 * and wires the back controls. It then parses the detail into status, amounts, fee, promotion,
 * ids, supplier and store rows. Any exception during parsing is swallowed, leaving the later views
 * at their layout defaults. The continue button leaves for the home screen in a fresh task.
 */
package app.payment.detail.fragments;

import android.content.Context;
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
import app.util2.WalletUtils;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import java.text.DecimalFormat;

public class TransactionDetailFragment extends Fragment {
    /**
     * Formats amounts with thousands grouping and no decimals, using the default locale's
     * separator.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    /**
     * Set from the arguments on the first onCreateView only; it stays null when they are missing,
     * since that failure is caught.
     */
    public TransactionHistory transactionDetail = null;
    /**
     * Holds the inflated view across calls; once set, later onCreateView calls return it as is,
     * without reading arguments or rebinding views.
     */
    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(com.briveren.vnptmedia.soft.vnptpaysdkfull.R.layout.transaction_history_detail_fragment_hcc, container, false);

            UIV3NavigationBar nbTitle = (UIV3NavigationBar) rootView.findViewById(R.id.nbTitle);
            nbTitle.setTittle("Chi Tiết Giao Dịch");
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

            // Missing arguments make getArguments() null and this call throw; the catch keeps
            // transactionDetail null, so only the buttons get wired.
            try {
                transactionDetail = (TransactionHistory) getArguments().getSerializable("transactionDetail");
            } catch (Exception e) {

            }

            TextView tvSumAmount = (TextView) rootView.findViewById(R.id.tvSumAmount);
            TextView tvServiceName = (TextView) rootView.findViewById(R.id.tvServiceName);
            TextView tvTime = (TextView) rootView.findViewById(R.id.tvTime);
            TextView tvStatus = (TextView) rootView.findViewById(R.id.tvStatus);
            TextView tvFee = (TextView) rootView.findViewById(R.id.tvFee);
            TextView tvNguonTien = (TextView) rootView.findViewById(R.id.tvNguonTien);
            TextView tvPromontion = (TextView) rootView.findViewById(R.id.tvPromontion);
            TextView tvTransactoinId = (TextView) rootView.findViewById(R.id.tvTransactoinId);
            TextView tvAccountId = (TextView) rootView.findViewById(R.id.tvAccountId);

            ImageView ivServiceLogo = (ImageView) rootView.findViewById(R.id.ivServiceLogo);

            TextView tvSupplier = (TextView) rootView.findViewById(R.id.tvSupplier);
            TextView tvCustomerName = (TextView) rootView.findViewById(R.id.customerName);
            TextView tvStoreName = (TextView) rootView.findViewById(R.id.tvStoreName);
            TextView tvStoreCode = (TextView) rootView.findViewById(R.id.tvStoreCode);
            View llBillId = rootView.findViewById(R.id.llBillId);

            TextView tvNote = (TextView) rootView.findViewById(R.id.tvNote);
            View llNote = rootView.findViewById(R.id.llNote);

            // Without an entry, or with a null or empty detail, nothing is parsed and the views
            // keep their layout defaults.
            if (transactionDetail != null && transactionDetail.getDetail() != null && !"".equalsIgnoreCase(transactionDetail.getDetail())) {
                try {

                    String[] response = transactionDetail.getDetail().split("#", -1);
                    // Although only three fields are required here, indexes up to 14 are read
                    // next, so a detail with fewer than fifteen fields throws and the surrounding
                    // catch leaves every view unbound.
                    if (response.length >= 3) {


                        String serviceCode;
                        String status;
                        String customer;
                        String supplier;
                        String storeName;
                        String storeCode;
                        String provider;
                        String paymentMethod;
                        String fee;
                        String promotion;
                        String amount;
                        String transactionId = "";
                        String billId;
                        String note;


                        // Field positions read here: 0 service code, 1 status, 3 supplier, 4 store
                        // name, 5 store code, 7 customer, 8 bill type, 9 note, 11 provider, 12
                        // fee, 13 promotion, 14 amount.
                        serviceCode = response[0];
                        status = response[1];
                        customer = response[7];
                        supplier = response[3];
                        storeName = response[4];
                        storeCode = response[5];
                        provider = response[11];
                        billId = response[8];
                        note = response[9];

                        // The transaction id depends on field count: 16 or 17 fields take index
                        // 15, 19 or more take index 18, and 15 or exactly 18 fields leave it
                        // empty.
                        if (response.length >= 16 && response.length < 18) {

                            transactionId = response[15];

                        } else if (response.length > 18) {
                            transactionId = response[18];
                        }


                        // The payment source shown is the provider field.
                        paymentMethod = provider;
                        // Fee must be digits only and fit a long, else it becomes "0"; "1100"
                        // stays, while "-5", "1.5", "" or a digit string too long for a long all
                        // turn into "0".
                        if (TextUtils.isEmpty(response[12]) || !TextUtils.isDigitsOnly(response[12])) {
                            fee = "0";
                        } else {
                            fee = response[12];
                            try {
                                Long.valueOf(fee);
                            } catch (Exception ex) {
                                fee = "0";
                            }

                        }
                        // Only an empty promotion is replaced by "0"; the amount gets no such
                        // default.
                        promotion = response[13];
                        if (TextUtils.isEmpty(promotion)) {
                            promotion = "0";
                        }
                        amount = response[14];

                        //set info
                        tvServiceName.setText("Thanh toán Qr Code");
                        tvAccountId.setText(customer);
                        tvSupplier.setText(supplier);
                        tvStoreName.setText(storeName);
                        tvStoreCode.setText(storeCode);
                        tvTransactoinId.setText(transactionId);

                        // The icon is looked up by name as a drawable in the app's package and
                        // applied as both image and background, then the logo view is hidden
                        // regardless.
                        Context ctx = ivServiceLogo.getContext();
                        int iconId = ctx.getResources().getIdentifier(WalletUtils.getIconName(serviceCode),
                                "drawable", ctx.getPackageName());
                        ivServiceLogo.setImageResource(iconId);
                        ivServiceLogo.setBackgroundResource(iconId);
                        ivServiceLogo.setVisibility(View.GONE);

                        // Status "0" is success in green; "-2", "-45" and "-85" are pending, and
                        // any other code is failure, both in red.
                        if (status.equalsIgnoreCase("0")) {
                            //success
                            tvStatus.setText("Thành công");
                            tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));

                        } else if (status.equalsIgnoreCase("-2") || status.equalsIgnoreCase("-45") || status.equalsIgnoreCase("-85")) {
                            //pending
                            tvStatus.setText("Đang xử lý");
                            tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));

                        } else {
                            //failure
                            tvStatus.setText("Thất bại");
                            tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));

                        }

                        // The total is amount plus fee minus promotion, so 100000 + 1100 - 20000
                        // shows "81,100đ". An empty promotion counts as 0; otherwise amount and
                        // promotion are not prechecked, so a non-numeric one throws here and the
                        // remaining views stay unset.
                        tvSumAmount.setText(amountFormat.format(Long.parseLong(amount)+Long.parseLong(fee)-Long.parseLong(promotion)) + "đ");
                        // The time is the entry's creation date as given, without reformatting.
                        tvTime.setText(transactionDetail.getCreateDate());

                        // The fee reaching here is already a valid integer string or "0", so this
                        // parse cannot fail; "0" shows the free label.
                        String feeString;
                        if (TextUtils.isEmpty(fee) || fee.equalsIgnoreCase("0")) {
                            feeString = "Miễn phí";
                        } else {
                            feeString = amountFormat.format(Long.parseLong(fee)) + "đ";
                        }
                        tvFee.setText(feeString);
                        tvPromontion.setText(amountFormat.format(Long.parseLong(promotion)) + "đ");
                        tvNguonTien.setText(paymentMethod);

                        // "0011" hides the bill row and "0012" shows it; an empty or other value
                        // leaves the layout's visibility.
                        if (!TextUtils.isEmpty(billId)) {
                            if (billId.equalsIgnoreCase("0011")) {
                                llBillId.setVisibility(View.GONE);
                            } else if (billId.equalsIgnoreCase("0012")) {
                                llBillId.setVisibility(View.VISIBLE);
                            }
                        }

                        // An empty note hides the note row; otherwise the row is shown with the
                        // text.
                        if (!TextUtils.isEmpty(note)) {
                            llNote.setVisibility(View.VISIBLE);
                            tvNote.setText(note);
                        } else llNote.setVisibility(View.GONE);


                    }


                } catch (Exception e) {

                }

            }


            // Continue starts the home activity with NEW_TASK and CLEAR_TASK, so the current task
            // is discarded and back from home does not return here.
            Button btnContinue = (Button) rootView.findViewById(R.id.continue_button);
            btnContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), ActivityHome.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            });

        }

        return rootView;
    }
}
