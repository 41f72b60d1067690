/*
 * Builds a detail screen for one transaction read from the fragment arguments under
 * "transactionDetail". The view tree is inflated once and cached in rootView, so repeat
 * onCreateView calls return the same view with its listeners. Amounts are shown with thousands
 * grouping, the status code becomes a colored label, and '#'-separated extra info fills the bank,
 * masked account and receiver fields. The continue button restarts the transfer flow in a fresh
 * task when the session is logged in. Otherwise it shows a two-button prompt whose positive button
 * opens the welcome screen for login.
 */
package app.wallet.transfer;

import app.callback.ActionCallback;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.main.WelcomeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transfer.WalletTransferActivityV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import java.text.DecimalFormat;

import app.res2.ColorResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.session.SessionManager2;

public class TransactionDetailFragment  extends Fragment {
    /**
     * "###,###" groups by thousands with no decimals, using the default locale's separator: under
     * an English locale 1500000 becomes "1,500,000".
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    public SessionManager2 appState;
    /**
     * Stays null when the arguments are missing or hold another type, and then every detail field
     * is left unfilled.
     */
    public TransactionHistory transaction = null;
    /**
     * Cached so the layout and listeners are built only once per fragment instance.
     */
    public View rootView;
    
    public Button continueButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read on every onCreateView, before the cache check, so the continue-button listener sees
        // a session object.
        appState = SessionManager2.getInstance(getActivity());
        if (rootView == null) {
            rootView = inflater.inflate(LayoutRes.transfer_ibft_history_detail_fragment, container, false);
            UIV3NavigationBar navigationBar = rootView.findViewById(ViewIds.nbTitle);
            navigationBar.setTittle("Chi Tiết Giao Dịch");
            navigationBar.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            ImageView ivBack = (ImageView) rootView.findViewById(ViewIds.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            //Get transaction
            try {
                // A null arguments bundle or a failed cast is swallowed here, leaving transaction
                // null.
                transaction = (TransactionHistory) getArguments().getSerializable("transactionDetail");
            } catch (Exception e) {
            }

            CustomTextView tvSumAmount = (CustomTextView) rootView.findViewById(ViewIds.tvSumAmount);
            CustomTextView tvServiceName = (CustomTextView) rootView.findViewById(ViewIds.tvServiceName);
            // The views are held as TextView because only TextView methods are used on them. The
            // casts still require the layout to use CustomTextView.
            TextView tvTime = (CustomTextView) rootView.findViewById(ViewIds.tvTime);
            TextView tvStatus = (CustomTextView) rootView.findViewById(ViewIds.tvStatus);
            TextView tvFee = (CustomTextView) rootView.findViewById(ViewIds.tvFee);
            TextView tvTransactionId = (CustomTextView) rootView.findViewById(ViewIds.tvTransactoinId);
            TextView amountTransfer = (CustomTextView) rootView.findViewById(ViewIds.amountTransfer);

            if (transaction != null) {
                // Precondition: final amount and amount are integer strings. parseLong is not
                // guarded here, so a null or non-numeric value throws out of onCreateView.
                tvSumAmount.setText(amountFormat.format(Long.parseLong(transaction.getFinalAmount())) + "đ");
                amountTransfer.setText(amountFormat.format(Long.parseLong(transaction.getAmount())) + "đ");
                tvTime.setText(transaction.getCreateDate());
                // Status "0" is success (green). "-2" or "-45" is in progress, and any other code
                // is failure; both of these are red. A null status throws here.
                if (transaction.getTransactionStatus().equalsIgnoreCase("0")) {
                    tvStatus.setText("Thành công");
                    tvStatus.setTextColor(getActivity().getResources().getColor(ColorResources.green));
                } else {
                    if (transaction.getTransactionStatus().equalsIgnoreCase("-2") || transaction.getTransactionStatus().equalsIgnoreCase("-45")) {
                        tvStatus.setText("Đang xử lý");
                    } else {
                        tvStatus.setText("Thất bại");
                    }
                    tvStatus.setTextColor(getActivity().getResources().getColor(ColorResources.red));
                }
                // TextUtils.isEmpty covers null and "", which give a blank fee. Fee "5000" shows
                // as "5,000đ" in the transfer text color.
                tvFee.setText(TextUtils.isEmpty(transaction.getFee()) ? "" : amountFormat.format(Long.parseLong(transaction.getFee())) + "đ");
                tvFee.setTextColor(ContextCompat.getColor(getContext(), ColorResources.ibft_text_color));
                try {
                    if(transaction.getFee()!=null && !transaction.getFee().equalsIgnoreCase("")){
                        // A fee of exactly "0" replaces the "0đ" set above with the free label in
                        // green.
                        if(transaction.getFee().equalsIgnoreCase("0")){
                            tvFee.setText("Miễn phí");
                            tvFee.setTextColor(getActivity().getResources().getColor(ColorResources.green));
                        }
                    }
                } catch (Exception e) {

                }

                try {
                    tvTransactionId.setText(transaction.getTransactionId());
                } catch (Exception e) {

                }
                // Fewer than four '#' fields, or an account shorter than four characters, throws
                // inside this block. The catch then leaves the remaining fields of this block
                // unset, while earlier fields keep their text.
                try {
                    // '#'-separated fields: [0] account number, [2] bank name, [3] receiver name
                    String[] médata = transaction.getMoreInfo().split("#");
                    ((TextView) rootView.findViewById(ViewIds.tvBankName)).setText(médata[2]);
                    String bankCode = médata[0];
                    String detailAcc = bankCode;
                    if (!TextUtils.isEmpty(bankCode)) {
                        // Keeps only the last four characters, e.g. "0123456789" becomes
                        // "****6789"; an empty account shows just "****".
                        detailAcc = "****" + bankCode.substring(bankCode.length() - 4);
                    } else {
                        detailAcc = "****";
                    }
                    ((TextView) rootView.findViewById(ViewIds.tvReceiveAccount)).setText(detailAcc);
                    ((TextView) rootView.findViewById(ViewIds.tvName)).setText(médata[3]);
                } catch (Exception ignore) {
                }
                ((TextView) rootView.findViewById(ViewIds.tvContent)).setText(transaction.getDescription());
                amountTransfer.setText(amountFormat.format(Long.parseLong(transaction.getAmount())) + "đ");
            }

            // The label is only non-empty when a transaction was loaded.
            String buttonText = "";
            if (transaction != null) {
                    buttonText = "Chuyển tiền tiếp";
            }

            continueButton = (Button) rootView.findViewById(ViewIds.continue_button);
            continueButton.setVisibility(View.GONE);
            continueButton.setText(buttonText);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    // Logged in: reopen the transfer flow flagged as a continuation, then finish
                    // this activity.
                    if (appState.isLoggedIn()) {
                        intent = new Intent(getActivity(), WalletTransferActivityV2.class);
                        intent.putExtra("FROM_CONTINUE", true);
                        // NEW_TASK with CLEAR_TASK discards the current task, so the transfer
                        // screen becomes its root and back does not return here.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        getActivity().finish();
                    }
                    else {
                        //Call dialog
                        app.ui.dialog4.BaseDialog<app.ui.dialog4.AlertTwoButtonDialog> baseDialog = new app.ui.dialog4.AlertTwoButtonDialog(getContext());
                        baseDialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                        baseDialog.setMessage("Bạn cần đăng nhập/đăng ký ví để sử dụng dịch vụ này.");
                        // Same object as baseDialog, cast to the concrete type so its button
                        // fields can be reached.
                        app.ui.dialog4.AlertTwoButtonDialog dialog = (app.ui.dialog4.AlertTwoButtonDialog) baseDialog;
                        Button cancelButton = dialog.negativeButton;
                        if (cancelButton != null) {
                            cancelButton.setText("Bỏ qua");
                        }

                        dialog.positiveButton.setText(getString(StringIds.bus_exceed_choose_accept));
                        // The skip button's callback does nothing; only the wrapping
                        // NegativeClickListener acts on the dialog.
                        final CancelPromptCallback cancelCallback = new CancelPromptCallback();
                        dialog.negativeButton.setOnClickListener(new app.ui.dialog4.NegativeClickListener(dialog, v1 -> cancelCallback.onAction()));


                        final ActionCallback loginCallback = new ActionCallback() {
                            @Override
                            public void onAction() {
                                // Opens the welcome screen in login mode without finishing this
                                // activity, so leaving login lands back on this detail view.
                                Intent intent = new Intent(getActivity(), WelcomeActivity.class);
                                intent.putExtra("loginForView", true);
                                startActivity(intent);
                            }
                        };
                        dialog.positiveButton.setOnClickListener(new app.ui.dialog4.PositiveClickListener(dialog, v1 -> loginCallback.onAction()));
                        dialog.show();
                    }
                }
            });

        }

        return rootView;
    }

}
