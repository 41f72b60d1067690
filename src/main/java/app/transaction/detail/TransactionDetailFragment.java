/*
 * Shows the detail screen for one bill-payment transaction passed in the fragment arguments.
 * onCreateView inflates the layout and wires the back controls and a button that restarts the
 * bill-payment flow. It then fills the views from the transaction's amounts, status, fee and
 * promotion, and from its '#'-separated detail string. The service icon comes from a local
 * drawable rather than from any configuration. The transaction is kept in a public field after
 * creation.
 */
package app.transaction.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import java.text.DecimalFormat;

import app.res2.AppResources;
import app.util.AppHelper;
import app.util2.WalletUtils;

public class TransactionDetailFragment extends Fragment {
    /**
     * Assigned from the arguments in onCreateView; null before that, or when the arguments hold
     * nothing under "transactionDetail".
     */
    public TransactionHistory transaction = null;
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.LayoutRes.bill_payment_service_transaction_history_detail_fragment,container,false);
        UIV3NavigationBar nbTitle = view.findViewById(AppResources.ViewIds.nbTitle);
        nbTitle.setTittle("Chi Tiết Giao Dịch");
        nbTitle.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        ImageView ivBack = (ImageView) view.findViewById(AppResources.ViewIds.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        transaction = (TransactionHistory)getArguments().getSerializable("transactionDetail");
        // Each found view is cast to CustomTextView, so the layout must use that class for every
        // one of these ids or the cast throws.
        TextView tvSumAmont = (CustomTextView)view.findViewById(AppResources.ViewIds.tvSumAmount);
        TextView tvServiceName = (CustomTextView)view.findViewById(AppResources.ViewIds.tvServiceName);
        TextView tvTime = (CustomTextView)view.findViewById(AppResources.ViewIds.tvTime);
        TextView tvStatus = (CustomTextView)view.findViewById(AppResources.ViewIds.tvStatus);
        TextView tvFee = (CustomTextView)view.findViewById(AppResources.ViewIds.tvFee);
        TextView tvSoureFund = (CustomTextView)view.findViewById(AppResources.ViewIds.tvNguonTien);
        TextView tvPromontion = (CustomTextView)view.findViewById(AppResources.ViewIds.tvPromontion);
        TextView tvTransactoinId = (CustomTextView)view.findViewById(AppResources.ViewIds.tvTransactoinId);
        TextView tvPhoneNumber = (CustomTextView)view.findViewById(AppResources.ViewIds.tvPhoneNumber);
        TextView tvSupplier = (CustomTextView)view.findViewById(AppResources.ViewIds.tvSupplier);
        TextView tvAmount = (CustomTextView)view.findViewById(AppResources.ViewIds.tvAmount);
        TextView tvPriceInfo = (CustomTextView)view.findViewById(AppResources.ViewIds.tvPriceInfo);
        TextView tvCustomerName = (CustomTextView)view.findViewById(AppResources.ViewIds.tvCustomerName);
        Button continueBt = (Button) view.findViewById(AppResources.ViewIds.continue_button);
        // Starts the bill-payment screen with NEW_TASK and finishes the host activity, so Back
        // does not return to this detail.
        continueBt.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), UIV3BillPaymentActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                getActivity().finish();
            }
        });

        ImageView imgService = (ImageView)view.findViewById(AppResources.ViewIds.ivServiceLogo);

        if (transaction != null){
            String amount;

            // An empty or missing final amount shows 0đ; otherwise the string must parse as a
            // whole number, e.g. "250000" gives 250,000đ in an English locale.
            if (transaction.getFinalAmount() != null && !transaction.getFinalAmount().equalsIgnoreCase("" )) {
                amount = amountFormat.format(Long.parseLong(transaction.getFinalAmount())) + "đ";
            }else{
                amount = "0đ";
            }
            tvSumAmont.setText(amount);

            tvTime.setText(transaction.getCreateDate());

            // Status "0" shows the success label in green; "-2" and "-45" show the in-progress
            // label and any other code the failure label, both in red.
            if (transaction.getTransactionStatus().equalsIgnoreCase("0")) {
                tvStatus.setText("Thành công");
                tvStatus.setTextColor(getActivity().getResources().getColor(AppResources.ColorResources.green));
            } else{
                String strStatus="Thất bại";
                if(transaction.getTransactionStatus().equalsIgnoreCase("-2") || transaction.getTransactionStatus().equalsIgnoreCase("-45")){
                    strStatus="Đang xử lý";
                }
                tvStatus.setText(strStatus);
                tvStatus.setTextColor(getActivity().getResources().getColor(AppResources.ColorResources.red));
            }

            tvSoureFund.setText("Ví VNPT Pay");

            // A missing, empty or "0" fee shows the free label instead of an amount.
            if (transaction.getFee() != null && !transaction.getFee().equalsIgnoreCase("" ) && !transaction.getFee ().equalsIgnoreCase("0")) {
                tvFee.setText(amountFormat.format(Long.parseLong(transaction.getFee())) + "đ");
            }else{
                tvFee.setText("Miễn phí");
            }

            // promotion amount, falling back to the discount amount when there is none
            long promotion = 0 ;
            // An unparsable promotion string counts as 0 rather than stopping the screen.
            if(transaction.getPromotionAmount()!=null && !transaction.getPromotionAmount().equalsIgnoreCase("") ) {
                try {
                    promotion = Long.parseLong(transaction.getPromotionAmount());
                }catch (Exception e){
                    promotion = 0 ;
                }
            }
            // The discount is used only when the promotion is zero: promotion "" with discount
            // "5000" gives 5000, promotion "2000" gives 2000 whatever the discount, and a bad
            // discount string leaves 0.
            if (promotion == 0  && transaction.getDiscountAmount() != null  && !transaction.getDiscountAmount().equalsIgnoreCase("")) {
                try {
                    promotion = Long.parseLong(transaction.getDiscountAmount());
                }catch (Exception e){

                }
            }

            // The view is always set, even when both strings are absent and promotion stays 0.
            tvPromontion.setText(AppHelper.appendFormattedNumberToString(amountFormat,promotion,new StringBuilder(),"đ"));

            // The amount view is filled only when the amount string is present.
            if (transaction.getAmount() != null && !transaction.getAmount().equalsIgnoreCase("")) {
                tvAmount.setText(amountFormat.format(Long.parseLong(transaction.getAmount())) + "đ");
            }

            // detail is a '#'-separated list starting with the service code
            if (transaction.getDetail() != null && !"".equalsIgnoreCase(transaction.getDetail())) {
                try {
                    // Without a limit, split drops trailing empty fields, so "a#b#c#" yields only
                    // 3 entries and index 9 may be absent.
                    String[] detail = transaction.getDetail().split("#");
                    // Indexes 4, 5 and 7 are read as well; when the array is shorter, the
                    // exception goes to the empty catch and the views set after that point,
                    // including the icon, keep their layout state.
                    if (detail.length >= 3 ) {
                        String serviceCode = detail[0];
                        String phoneNumber = detail[1];
                        String serviceName = detail[2];
                        // Index 9 holds the transaction id when present; otherwise the view is
                        // cleared.
                        tvTransactoinId.setText(detail.length > 9 ? detail[9] : "");
                        tvServiceName.setText(serviceName);
                        tvPhoneNumber.setText(phoneNumber);
                        tvSupplier.setText(detail[4]);
                        tvCustomerName.setText(detail[5]);
                        tvPriceInfo.setText(detail[7]);

                        Context context = imgService.getContext();
                        // getIdentifier returns 0 when no drawable matches the derived icon name;
                        // the same id is used for both the image and the background.
                        int id = context.getResources().getIdentifier(WalletUtils.getIconName(serviceCode), "drawable", context.getPackageName());
                        imgService.setImageResource(id);
                        imgService.setBackgroundResource(id);
                    }
                }catch (Exception e){

                }
            }
        }

        return view;
    }
}
