/*
 * Bottom sheet that lets the user choose how to pay an amount: wallet balance, linked bank
 * account, ATM card, two card options, or a stored card token. onCreateView reads the amount,
 * balance, preselected account and payment type from the arguments, then hides rows by payment
 * type, amount tier and login state. For logged-in users it starts BankLoadTask, which fetches
 * linked accounts off the main thread and then either fills the linked-bank row or shows a connect
 * prompt. Each row reports a fixed method code and the current walletBankCustom to the callback
 * given to setCallback.
 */
package app.ui.sheet;


import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import java.text.DecimalFormat;
import java.util.List;

import app.res2.AppResources;
import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.StringIds;
import app.res2.AppResources.ViewIds;
import app.session.SessionManager2;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import app.wallet.api.WalletBankCustomService;

public class PaymentDetailSheet extends BottomSheetDialogFragment {

    public LinearLayout walletLayout, cardLayout, atmLayout, visaLayout, connectNowLayout;
    public LinearLayout bankDetailLayout, visaTokenLayout;
    public TextView bankNameText;
    public TextView visaTokenNameText;
    public TextView bankAccountText, visaTokenAccountText, connectNowText;
    public CustomTextView activeBalanceText, loginText;
    public WalletBankCustom walletBankCustom;
    /**
     * Both stay 0 when the sheet has no arguments. An amount of 0 falls into the lowest tier in
     * onCreateView, which hides every row except the wallet.
     */
    public long sumAmount = 0, activeBalance = 0;
    public DecimalFormat df = new DecimalFormat("###,###");
    public ImageView ivBankLogo;
    public ImageView visaToken_ivBankLogo;
    /**
     * Compared with exact, case-sensitive equals against six codes that hide the visaLayout row. A
     * null or empty value leaves that row alone.
     */
    public String paymentType;
    public PaymentMethodCallback callback;
    public BankLoadTask bankLoadTask;

    /**
     * Must be set before the user taps a row, because taps made while the callback is null are
     * ignored instead of failing.
     */
    public void setCallback(PaymentMethodCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.payment_detail_bottom_sheet_selection, container, false);
        // Without arguments, walletBankCustom and paymentType stay null and both amounts stay 0.
        if (getArguments() != null) {
            sumAmount = getArguments().getLong("sumAmount");
            activeBalance = getArguments().getLong("activeBalance");
            // The preselected account, sent with every row click until BankLoadTask replaces it
            // with the first loaded account.
            walletBankCustom = (WalletBankCustom) getArguments().getSerializable("walletBankCustom");
            paymentType = getArguments().getString("paymentType");
        }
        walletLayout = view.findViewById(ViewIds.lnWallet1);
        cardLayout = view.findViewById(ViewIds.lnCardConnect1);
        bankDetailLayout = view.findViewById(ViewIds.lnBankConnectDetail1);
        connectNowLayout = view.findViewById(ViewIds.lnConnectNow1);
        atmLayout = view.findViewById(ViewIds.lnAtm1);
        visaTokenLayout = view.findViewById(ViewIds.lnVisaToken1);
        visaTokenNameText = view.findViewById(ViewIds.tvBankVisaTokenName1);
        visaTokenAccountText = view.findViewById(ViewIds.tvBankVisaTokenAccount1);
        visaToken_ivBankLogo = view.findViewById(ViewIds.ivBankVisaTokenLogo1);
        // The stored-token row appears only when the shared AppConstants.paymentTokenResponse
        // carries a payment method. Its label is a fixed prefix plus that method, and its logo is
        // fetched by method name, with the no-bank icon shown as a placeholder while the image
        // loads.
        if (AppConstants.paymentTokenResponse != null && AppConstants.paymentTokenResponse.getPaymentMethod() != null) {
            visaTokenNameText.setText("Thẻ " + AppConstants.paymentTokenResponse.getPaymentMethod());
            visaTokenAccountText.setText(AppConstants.paymentTokenResponse.getAccountId());
            String urlImg = "https://cdn.example/img_app/thumbnail_bank/" + AppConstants.paymentTokenResponse.getPaymentMethod() + ".png";
            com.bumptech.glide.RequestBuilder imageRequest = com.bumptech.glide.Glide.with(getActivity()).load(urlImg);
            // Each Glide option returns a generic builder, so these casts keep the chain on the
            // raw RequestBuilder type.
            imageRequest = (com.bumptech.glide.RequestBuilder) imageRequest.placeholder(AppResources.DrawableResources.icon_nobank);
            imageRequest = (com.bumptech.glide.RequestBuilder) imageRequest.centerCrop();
            ((com.bumptech.glide.RequestBuilder) imageRequest.dontAnimate()).into(visaToken_ivBankLogo);
        } else {
            visaTokenLayout.setVisibility(View.GONE);
        }
        visaLayout = view.findViewById(ViewIds.lnVisa1);

        // Six payment types hide the visaLayout row. The checks are independent, so their order
        // doesn't matter, and the TextUtils.isEmpty guard keeps equals from running on a null
        // paymentType.
        if (!TextUtils.isEmpty(paymentType) && paymentType.equals("WATER")) {
            visaLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(paymentType) && paymentType.equals("ELECTRIC")) {
            visaLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(paymentType) && paymentType.equals("ELECTRIC_V2")) {
            visaLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(paymentType) && paymentType.equals("BILLORDER")) {
            visaLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(paymentType) && paymentType.equals("DALLENOR")) {
            visaLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(paymentType) && paymentType.equals("QRCODE_TYPE1")) {
            visaLayout.setVisibility(View.GONE);
        }
        activeBalanceText = view.findViewById(ViewIds.active_balance1);
        bankNameText = (CustomTextView) view.findViewById(ViewIds.tvBankName1);
        bankAccountText = (CustomTextView) view.findViewById(ViewIds.tvBankAccount1);
        connectNowText = (CustomTextView) view.findViewById(ViewIds.tvConnectNow1);
        ivBankLogo = view.findViewById(ViewIds.ivBankLogo1);
        loginText = view.findViewById(ViewIds.textNotLogin);
        loginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                intent.putExtra("sessionTimeOut", true);
                startActivity(intent);
            }
        });
        // The login prompt is a format string whose placeholder receives coloured HTML link text.
        // API 24 and later use the flags overload of Html.fromHtml, older releases use the
        // single-argument form, and both branches set LinkMovementMethod so the text responds to
        // touches.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            loginText.setMovementMethod(LinkMovementMethod.getInstance());
            loginText.setText(Html.fromHtml(String.format(getResources().getString(StringIds.text_requie_login), "<font color=#057aff>Đăng ký/Đăng nhập</font>"), Html.FROM_HTML_MODE_LEGACY));
        } else {
            loginText.setMovementMethod(LinkMovementMethod.getInstance());
            loginText.setText(Html.fromHtml(String.format(getResources().getString(StringIds.text_requie_login), "<font color=#057aff>Đăng ký/Đăng nhập</font>")));
        }
        // Amount tiers: below 30000, only the wallet row stays and it gets a blue background. From
        // 30000 to 99999 the two card-type rows are hidden but the linked-card and ATM rows
        // remain, and 100000 or more hides nothing here. For example, 50000 keeps the wallet,
        // linked-card and ATM rows.
        if (sumAmount < 30000) {
            walletLayout.setBackground(getResources().getDrawable(AppResources.DrawableResources.custom_bg_blue));
            cardLayout.setVisibility(View.GONE);

            atmLayout.setVisibility(View.GONE);
            visaLayout.setVisibility(View.GONE);
            visaTokenLayout.setVisibility(View.GONE);
        } else if (sumAmount < 100000 && sumAmount >= 30000) {

            visaLayout.setVisibility(View.GONE);
            visaTokenLayout.setVisibility(View.GONE);
        }
        SessionManager2 sessionManager2 = SessionManager2.getInstance(getActivity());
        boolean isLogin = sessionManager2.isLoggedIn();
        // A logged-in user sees the balance grouped by thousands in the default locale with a
        // fixed suffix, and then the bank lookup starts. A logged-out user loses the wallet and
        // linked-card rows, so below 30000 no payment row remains visible.
        if (isLogin == true) {
            try {
                activeBalanceText.setText(df.format(activeBalance) + "đ");
                new BankLoadTask("").execute();
            } catch (Exception e) {
            }
        } else {
            cardLayout.setVisibility(View.GONE);
            walletLayout.setVisibility(View.GONE);

        }

        // Each row reads walletBankCustom at tap time, so once BankLoadTask has replaced it, every
        // row, the wallet row included, reports the loaded account.
        walletLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PaymentDetailSheet.this.callback != null) {
                    PaymentDetailSheet.this.callback.onPaymentMethodSelected("WALLET", PaymentDetailSheet.this.walletBankCustom);
                }
            }
        });
        visaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PaymentDetailSheet.this.callback != null) {
                    PaymentDetailSheet.this.callback.onPaymentMethodSelected("VISA", PaymentDetailSheet.this.walletBankCustom);
                }
            }
        });
        cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PaymentDetailSheet.this.callback != null) {
                    PaymentDetailSheet.this.callback.onPaymentMethodSelected("CONNECTED", PaymentDetailSheet.this.walletBankCustom);
                }
            }
        });
        atmLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PaymentDetailSheet.this.callback != null) {
                    PaymentDetailSheet.this.callback.onPaymentMethodSelected("ATM", PaymentDetailSheet.this.walletBankCustom);
                }
            }
        });
        visaTokenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PaymentDetailSheet.this.callback != null) {
                    PaymentDetailSheet.this.callback.onPaymentMethodSelected("VISATOKEN", PaymentDetailSheet.this.walletBankCustom);
                }
            }
        });
        return view;
    }

    /**
     * Fetches the wallet's linked bank accounts in the background while a loading dialog is shown,
     * then updates the linked-bank and connect-now rows on the main thread. The query string is
     * passed straight to the service.
     */
    public class BankLoadTask extends AsyncTask<String, Void, List<WalletBankCustom>> {
        public final String query;
        public final app.common.dialog.loading.LoadingDialog mLoadingDialog;
        // Outer sheet, used by BankLoadTaskClickListener
        public final PaymentDetailSheet sheet = PaymentDetailSheet.this;

        public BankLoadTask(String query) {
            this.query = query;
            // The dialog is built from getContext() when the task is constructed, so the task must
            // be created while the sheet is attached.
            mLoadingDialog = new app.common.dialog.loading.LoadingDialog(getContext());
        }

        @Override
        protected void onPreExecute() {
            mLoadingDialog.show();
        }

        @Override
        protected List<WalletBankCustom> doInBackground(String... params) {
            WalletBankCustomService service = new WalletBankCustomService();
            // Runs off the main thread and reads the wallet id from the session on each run. The
            // results reach the UI only through onPostExecute.
            long walletId = SessionManager2.getInstance(PaymentDetailSheet.this.getActivity()).getWalletId();
            return service.listBankAccounts(walletId, 0L, this.query, 3);
        }

        @Override
        protected void onCancelled() {
            // Dismissing the dialog here as well as in onPostExecute keeps it from staying on
            // screen when the task is cancelled.
            bankLoadTask = null;
            mLoadingDialog.dismiss();
        }

        @Override
        protected void onPostExecute(final List<WalletBankCustom> results) {
            bankLoadTask = null;
            mLoadingDialog.dismiss();
            // There are three outcomes. Several accounts put the first one in the bank detail row.
            // Exactly one account either hides the linked-card row for five bank codes or shows
            // that account. No accounts, or a null list, hides the detail row and shows the
            // connect prompt.
            if (results != null && results.size() > 0) {
                if (results.size() > 1) {
                    try {
                        // Reapplies the amount rule: with sumAmount 20000 the row stays hidden,
                        // and with 50000 it becomes visible.
                        cardLayout.setVisibility(sumAmount < 30000 ? View.GONE : View.VISIBLE);
                        bankDetailLayout.setVisibility(View.VISIBLE);
                        connectNowLayout.setVisibility(View.GONE);
                        bankNameText.setText(results.get(0).getCode());
                        bankAccountText.setText(WalletUtils.maskLastDigits(results.get(0).getCardNumber()));
                        // The first account becomes the selection sent with later row clicks.
                        walletBankCustom = results.get(0);
                        //icon
                        String urlImg = "https://cdn.example/img_app/thumbnail_bank/" + results.get(0).getCode() + ".png";
                        com.bumptech.glide.RequestBuilder imageRequest = com.bumptech.glide.Glide.with(getActivity()).load(urlImg);
                        imageRequest = (com.bumptech.glide.RequestBuilder) imageRequest.placeholder(AppResources.DrawableResources.icon_nobank);
                        imageRequest = (com.bumptech.glide.RequestBuilder) imageRequest.centerCrop();
                        ((com.bumptech.glide.RequestBuilder) imageRequest.dontAnimate()).into(ivBankLogo);
                    } catch (Exception e) {
                    }
                } else {
                    // The code is lower-cased and then compared against five bank codes, ignoring
                    // case. A match hides only the linked-card row and leaves the labels, logo and
                    // walletBankCustom as they were.
                    String bankCode = results.get(0).getCode().toLowerCase();
                    // The connected-card option is hidden for these banks
                    if (bankCode.equalsIgnoreCase("vietcombank") ||
                            bankCode.equalsIgnoreCase("bidv")||
                            bankCode.equalsIgnoreCase("tpbank")||
                            bankCode.equalsIgnoreCase("seabank")||
                            bankCode.equalsIgnoreCase("SCB")

                    ) {
                        cardLayout.setVisibility(View.GONE);
                    } else {
                        try {
                            // Unlike the several-account branch, this branch leaves
                            // bankDetailLayout's visibility as it was.
                            cardLayout.setVisibility(sumAmount < 30000 ? View.GONE : View.VISIBLE);
                            connectNowLayout.setVisibility(View.GONE);
                            bankNameText.setText(results.get(0).getCode());
                            bankAccountText.setText(WalletUtils.maskLastDigits(results.get(0).getCardNumber()));
                            walletBankCustom = results.get(0);
                            //icon
                            String urlImg = "https://cdn.example/img_app/thumbnail_bank/" + results.get(0).getCode() + ".png";
                            com.bumptech.glide.RequestBuilder imageRequest = com.bumptech.glide.Glide.with(getActivity()).load(urlImg);
                            imageRequest = (com.bumptech.glide.RequestBuilder) imageRequest.placeholder(AppResources.DrawableResources.icon_nobank);
                            imageRequest = (com.bumptech.glide.RequestBuilder) imageRequest.centerCrop();
                            ((com.bumptech.glide.RequestBuilder) imageRequest.dontAnimate()).into(ivBankLogo);
                        } catch (Exception e) {
                        }
                    }
                }
            } else {
                try {
                    bankDetailLayout.setVisibility(View.GONE);
                    connectNowLayout.setVisibility(View.VISIBLE);
                    // The connect prompt opens the bank list screen through
                    // BankLoadTaskClickListener, which reaches this sheet through the task's sheet
                    // field.
                    connectNowText.setOnClickListener(new BankLoadTaskClickListener(this));
                    ivBankLogo.setBackground(getResources().getDrawable(AppResources.DrawableResources.icon_nobank));
                } catch (Exception e) {
                }
            }
        }
    }
    /**
     * Receives one of the five fixed method codes used by the row listeners, together with the
     * selected account. The account is null when none was passed in and none has loaded.
     */
    public interface PaymentMethodCallback {
        void onPaymentMethodSelected(String paymentType, WalletBankCustom walletBankCustom);
    }
}
