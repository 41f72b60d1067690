/*
 * Shows one transfer or refund record, passed in the fragment arguments under "transactionDetail",
 * as a detail screen. onCreateView builds the layout once per fragment instance and fills amount,
 * time, status and fee for any record. It then picks labels by type. Ordinary wallet transfers are
 * read from the sender and receiver fields, compared against the phone number read in onCreate.
 * Organization and internal-account transfers are parsed from a "#"-separated description. A
 * continue button, hidden here, carries a handler that either opens top-up for a logged-in session
 * or asks the user to log in.
 */
package app.transaction.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.main.WelcomeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import java.text.DecimalFormat;

import app.res2.AppResources;
import app.session.SessionManager2;

/**
 * Screen hiển thị chi tiết các giao dịch
 */
public class TransactionHistoryDetailFragment extends Fragment {

    public View rootView;

    public Button continueButton;

    public SessionManager2 sessionManager;
    /**
     * Filled in onCreate with the session's phone number; onCreateView compares it, ignoring case,
     * with the record's sending wallet to tell whether the user sent or received the money.
     */
    public String currentWalletUser = "";
    /**
     * Groups whole amounts in threes with the default locale's separator and drops decimals, e.g.
     * 1500000 becomes 1,500,000 under comma grouping; each money text here appends "đ" after it.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    /**
     * Stays null when the argument is missing or is not a TransactionHistory; then only the
     * navigation views and the continue button are set up.
     */
    public TransactionHistory transaction = null;
    public String buttonText = "";

    /**
     * Kept as fields because the transfer-direction branches below each fill them with different
     * labels and values.
     */
    public CustomTextView sourceLabel, sourceValue, counterpartName, userLabel, contentText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionManager2.getInstance(getActivity()).getUserId();
        currentWalletUser = SessionManager2.getInstance(getActivity()).getPhone();
        SessionManager2.getInstance(getActivity()).getAvailableBalance2();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        sessionManager = SessionManager2.getInstance(getActivity());

        // The view is built and wired only on the first call; a later call, such as when the
        // fragment comes back from the back stack, returns the same tree with what was filled in
        // before.
        if (rootView == null) {
            rootView = inflater.inflate(AppResources.LayoutRes.transfer_history_detail_fragment, container, false);
            UIV3NavigationBar uiv3NavigationBar = rootView.findViewById(AppResources.ViewIds.nbTitle);
            uiv3NavigationBar.setTittle("Chi Tiết Giao Dịch");
            uiv3NavigationBar.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });

            ImageView ivBack = (ImageView) rootView.findViewById(AppResources.ViewIds.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });


            // Any failure reading the argument, including null arguments, leaves transaction null
            // and silently skips all record fields.
            try {
                this.transaction = (TransactionHistory) this.getArguments().getSerializable("transactionDetail");
            } catch (Exception e) {
            }

            View llUser = rootView.findViewById(AppResources.ViewIds.llUser);
            View llPromotion = rootView.findViewById(AppResources.ViewIds.llPromotion);
            CustomTextView tvAmount = (CustomTextView) rootView.findViewById(AppResources.ViewIds.tvSumAmount);
            CustomTextView tvService = (CustomTextView) rootView.findViewById(AppResources.ViewIds.tvServiceName);
            CustomTextView tvTime = (CustomTextView) rootView.findViewById(AppResources.ViewIds.tvTime);
            CustomTextView tvStatus = (CustomTextView) rootView.findViewById(AppResources.ViewIds.tvStatus);
            CustomTextView tvFee = (CustomTextView) rootView.findViewById(AppResources.ViewIds.tvFee);
            sourceLabel = (CustomTextView) rootView.findViewById(AppResources.ViewIds.tvNguon);
            sourceValue = (CustomTextView) rootView.findViewById(AppResources.ViewIds.tvNguonTien);
            counterpartName = (CustomTextView) rootView.findViewById(AppResources.ViewIds.tvSendUser);
            userLabel = (CustomTextView) rootView.findViewById(AppResources.ViewIds.tvUser);
            contentText = (CustomTextView) rootView.findViewById(AppResources.ViewIds.tvContent);
            CustomTextView tvTransaction = (CustomTextView) rootView.findViewById(AppResources.ViewIds.tvTransactoinId);
            ImageView ivLogo = (ImageView) rootView.findViewById(AppResources.ViewIds.ivServiceLogo);

            if (transaction != null) {
                // The final amount is parsed as a whole number, so "250000" shows as 250,000đ
                // under comma grouping.
                tvAmount.setText(amountFormat.format(Long.parseLong(transaction.getFinalAmount())) + "đ");

                tvTime.setText(transaction.getCreateDate());

                // Status codes map to three labels: "0" is success in green, "-2" and "-45" are
                // processing, and any other value is failure; both non-success labels share the
                // red colour.
                if (transaction.getTransactionStatus().equalsIgnoreCase("0")) {
                    tvStatus.setText("Thành công");
                    tvStatus.setTextColor(getActivity().getResources().getColor(AppResources.ColorResources.green));
                } else {
                    if (transaction.getTransactionStatus().equalsIgnoreCase("-2") || transaction.getTransactionStatus().equalsIgnoreCase("-45")) {
                        tvStatus.setText("Đang xử lý");
                    } else {
                        tvStatus.setText("Thất bại");
                    }
                    tvStatus.setTextColor(getActivity().getResources().getColor(AppResources.ColorResources.red));
                }

                try {
                    // The formatted fee is written first and replaced by the free label only when
                    // the fee is exactly "0"; a null or unparsable fee throws here and leaves the
                    // fee view as the layout sets it.
                    tvFee.setText(amountFormat.format(Long.parseLong(transaction.getFee())) + "đ");
                    if (transaction.getFee() != null && !transaction.getFee().equalsIgnoreCase("") && transaction.getFee().equalsIgnoreCase("0")) {
                        tvFee.setText("Miễn phí");
                        tvFee.setTextColor(getActivity().getResources().getColor(AppResources.ColorResources.green));
                    }
                } catch (Exception e) {
                }

                try {
                    tvTransaction.setText(transaction.getTransactionId());
                } catch (Exception e) {
                }

                // True when the type contains either transfer-source marker as a substring; a null
                // type falls into the ordinary wallet-transfer branch.
                boolean isTransferFromOrOrganization = transaction.getType() != null && (transaction.getType().indexOf("TRANSFER_FROM_ORGANIZATION") >= 0 || transaction.getType().indexOf("TRANSFER_FROM_INTERNAL_ACCOUNT") >= 0) ? true : false;
                if (!isTransferFromOrOrganization) {
                    // Cleared first so that an exception in the branch below leaves an empty name
                    // rather than layout text.
                    counterpartName.setText("");
                    try {
                        // If the logged-in phone matches the sender, the record is shown as
                        // outgoing with the receiver's wallet and name; any other sender,
                        // including null, shows it as incoming with the sender's details.
                        if (currentWalletUser.equalsIgnoreCase(transaction.getSendWalletUser())) {
                            sourceLabel.setText("Chuyển đến");
                            sourceValue.setText(transaction.getReceiveWalletUser());
                            userLabel.setText("Người nhận");
                            tvService.setText("Chuyển tiền từ Ví");
                            counterpartName.setText(transaction.getReceiveName());
                        } else {
                            sourceLabel.setText("Nhận từ");
                            sourceValue.setText(transaction.getSendWalletUser());
                            userLabel.setText("Người gửi");
                            tvService.setText("Nhận tiền đến Ví");
                            counterpartName.setText(transaction.getSentName());
                        }

                        contentText.setText(transaction.getDescription());
                    } catch (Exception e) {
                    }
                } else {
                    // Internal-account and organization records share the cash-in icon; the check
                    // below gives the internal-account marker priority when a type contains both
                    // markers.
                    ivLogo.setBackgroundResource(AppResources.DrawableResources.icon_cashin);

                    if (transaction.getType().indexOf("TRANSFER_FROM_INTERNAL_ACCOUNT") >= 0) {
                        String detail = transaction.getDescription();
                        tvService.setText("Hoàn tiền vào Ví");
                        sourceLabel.setText("Nhận từ");
                        // The description is read as source#name#content; split drops trailing
                        // empty parts, so "SRC#Name#" yields two parts and the content view keeps
                        // its layout text. Without any "#" none of the three views is filled.
                        if (!TextUtils.isEmpty(detail) && detail.contains("#")) {
                            String[] info = detail.split("#");
                            sourceValue.setText(info[0]);
                            if (info.length > 1) counterpartName.setText(info[1]);
                            if (info.length > 2) contentText.setText(info[2]);
                        }
                        userLabel.setText("Người gửi");
                        llPromotion.setVisibility(View.GONE);
                    } else if (transaction.getType().indexOf("TRANSFER_FROM_ORGANIZATION") >= 0) {
                        String detail = transaction.getDescription();
                        tvService.setText("Nhận tiền đến Ví");
                        // Organization transfers hide the user row and put the sender in the
                        // source row, reading the description as sender#content.
                        llUser.setVisibility(View.GONE);
                        sourceLabel.setText("Người gửi");
                        if (!TextUtils.isEmpty(detail) && detail.contains("#")) {
                            String[] info = detail.split("#");
                            sourceValue.setText(info[0]);
                            if (info.length > 1) contentText.setText(info[1]);
                        }
                    }
                }
            }

            if (transaction != null) {
                // The label is set only when a record was loaded; otherwise the button text stays
                // empty.
                buttonText = "Nạp thêm";
            }
            continueButton = (Button) rootView.findViewById(AppResources.ViewIds.continue_button);
            // Hidden on this screen; the click handler below is still attached.
            continueButton.setVisibility(View.GONE);
            continueButton.setText(buttonText);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A logged-in session goes straight to top-up in a new task and closes the
                    // host activity; otherwise a two-button dialog offers login.
                    boolean isLoggedIn = sessionManager.isLoggedIn();
                    if (isLoggedIn) {

                        Intent topupIntent = new Intent(getActivity(), CashInActivity.class);
                        topupIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(topupIntent);
                        getActivity().finish();

                    } else {

                        // Chưa đăng nhập: hỏi người dùng có muốn đăng nhập/đăng ký ví
                        app.ui.dialog4.BaseDialog<app.ui.dialog4.AlertTwoButtonDialog> baseDialog = new app.ui.dialog4.AlertTwoButtonDialog(getContext());
                        baseDialog.setTitle(getString(AppResources.StringIds.phone_ban_dialog_title));
                        baseDialog.setMessage("Bạn cần đăng nhập/đăng ký ví để sử dụng dịch vụ này.");
                        app.ui.dialog4.AlertTwoButtonDialog confirmDialog = (app.ui.dialog4.AlertTwoButtonDialog) baseDialog;
                        if (confirmDialog.negativeButton != null) {
                            confirmDialog.negativeButton.setText("Bỏ qua");
                        }
                        confirmDialog.positiveButton.setText(getString(AppResources.StringIds.bus_exceed_choose_accept));
                        // The skip button is given a callback that does nothing of its own.
                        confirmDialog.negativeButton.setOnClickListener(new app.ui.dialog4.NegativeClickListener(confirmDialog, v1 -> (new NoOpDialogCallback()).onAction()));

                        app.callback.ActionCallback loginCallback = new app.callback.ActionCallback() {
                            @Override
                            public void onAction() {
                                Intent intent = new Intent(getActivity(), WelcomeActivity.class);
                                // Asks the welcome screen to open for login; the host activity is
                                // not finished, so it stays on the stack beneath it.
                                intent.putExtra("loginForView", true);
                                startActivity(intent);
                            }
                        };
                        confirmDialog.positiveButton.setOnClickListener(new app.ui.dialog4.PositiveClickListener(confirmDialog, v1 -> loginCallback.onAction()));

                        confirmDialog.show();
                    }
                }
            });


        }

        return rootView;
    }


}
