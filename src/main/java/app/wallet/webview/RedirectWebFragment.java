/*
 * Fragment that shows a titled WebView for a URL passed in its arguments and decides what the back
 * button does. onCreateView reads the arguments, wires the back button, enables JavaScript and DOM
 * storage, installs SslWebViewClient and then loads the URL. On back, a payment in progress starts
 * WalletRefreshTask, which refreshes the session balances and finishes the activity with
 * RESULT_OK. A "CONNECTBANK" action may first show a one-time promotion dialog, built from cached
 * gift cards or from a freshly fetched list. In every other case the activity's back handling
 * runs. The fields popupCount, processingPayment and walletTask are the state these paths share.
 */
package app.wallet.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletAccount;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ListGiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.PromotionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.promotion.vietbank.PromotionServiceActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.anwarshahriar.calligrapher.Calligrapher;

import app.ui.dialog4.ImageTwoButtonDialog;
import app.ui.dialog4.DialogDismissClickListenerAlt;
import app.ui.dialog4.DialogDismissClickListener;
import app.common.dialog.loading.LoadingDialog;
import app.callback.ActionCallback;
import app.core.otp.BaseController;
import app.core.otp.WalletBankController;
import app.core.otp.api.Response2;
import app.network.request.ApiRequest;
import app.network.request.endpoint.ApiEndpoint;
import app.res2.R;
import app.session.SessionManager2;
import app.util2.AppConstants;
import app.wallet.api.WalletApiClient;

import app.util.AppHelper;

public class RedirectWebFragment extends Fragment {
    public static final String TAG = RedirectWebFragment.class.getSimpleName();
    /**
     * Groups digits in threes with no decimals, so 1234567 becomes "1,234,567" where the locale's
     * grouping separator is a comma.
     */
    DecimalFormat formatter = new DecimalFormat("###,###");
    LoadingDialog loadingDialog;
    public WebView webView;
    /**
     * redirectUrl and title are filled from the arguments in onCreateView; walletId is set in
     * onCreate and passed to both the balance refresh and the gift card query.
     */
    public String redirectUrl, walletId = "", title = "";

    public String action = "";
    /**
     * Counts promotion dialogs shown by this fragment. The CONNECTBANK branch of the back button
     * runs only while this is 0, so after one dialog a later back press goes straight to
     * onBackPressed.
     */
    public int popupCount = 0;
    /**
     * Read from the "processingPayment" argument; when true, back refreshes the wallet instead of
     * navigating, and the value is echoed in the result intent.
     */
    public boolean processingPayment = false;
    /**
     * Holds the running refresh task; the task sets it back to null itself when it finishes or is
     * cancelled.
     */
    public RedirectWebFragment.WalletRefreshTask walletTask = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(getActivity());
        // Builds a map from the private preferences file, but the wallet id used later comes from
        // the session's phone value instead.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        Map<String, String> shareData = new HashMap<>();
        shareData.put("username", sharedPreferences.getString("username", null));
        shareData.put("userid", sharedPreferences.getString("userid", null));
        shareData.put("email", sharedPreferences.getString("email", null));
        shareData.put("password", sharedPreferences.getString("password", null));
        shareData.put("walletid", sharedPreferences.getString("walletid", null));
        shareData.put("availableBalance", sharedPreferences.getString("availableBalance", null));
        shareData.put("token", sharedPreferences.getString("token", null));
        shareData.put("phone", sharedPreferences.getString("phone", null));
        walletId = SessionManager2.getInstance(getContext()).getPhone();
        String availableBalance = shareData.get("availableBalance");
    }

    /**
     * Fetches wallet info off the main thread, stores the balances in the session, then always
     * finishes the activity, if still attached, with RESULT_OK, even when the result is null.
     */
    public class WalletRefreshTask extends AsyncTask<String, Void, WalletUserResponse> {
        /**
         * Id sent to the wallet info request; in the shown code it is the fragment's walletId,
         * which is the session phone.
         */
        public final String walletId;
        /**
         * Its own loading dialog, shown before the request and dismissed when the result arrives.
         */
        public final LoadingDialog progressHelper;

        public WalletRefreshTask(String walletId) {
            this.walletId = walletId;
            progressHelper = new LoadingDialog(getActivity());
        }

        @Override
        public void onPreExecute() {
            progressHelper.show();
        }

        /**
         * Runs on a worker thread; a null return skips all balance updates but still finishes the
         * activity.
         */
        @Override
        public WalletUserResponse doInBackground(String... strings) {
            WalletApiClient api = new WalletApiClient();
            return api.getWalletUserInfo(walletId);
        }

        @Override
        public void onCancelled() {
            walletTask = null;
        }

        @Override
        public void onPostExecute(WalletUserResponse result) {
            walletTask = null;
            progressHelper.dismiss();
            if (result != null) {
                try {
                    // First stores the first account's balance; an empty or null list throws here
                    // and is ignored, and the total written below replaces this value whenever the
                    // list is non-null.
                    SessionManager2.getInstance(getActivity()).setAvailableBalance(result.getData().getWalletAccount().get(0).getAvailableBalance() + "");
                } catch (Exception ex) {

                }

                try {

                    if (result.getData().getWalletAccount() != null) {
                        // Sums every account, e.g. accounts holding 50000 and 20000 store "70000".
                        // An account that throws is skipped, and the others still count.
                        long availableBalance = 0;
                        for (WalletAccount in : result.getData().getWalletAccount()) {
                            try {
                                availableBalance += in.getAvailableBalance();
                                // Accounts of type 1 also have their own balance saved as the
                                // prepaid balance; if several match, the last one wins.
                                if (in.getAccountType() == 1) {
                                    SessionManager2.getInstance(getActivity()).setAvailableBalancePrepaid(in.getAvailableBalance() + "");
                                }
                            } catch (Exception ex) {
                            }
                        }
                        SessionManager2.getInstance(getActivity()).setAvailableBalance(availableBalance + "");
                    } else {
                        // With no account list the stored balance is reset to "0", written
                        // straight to the preferences rather than through setAvailableBalance.
                        SessionManager2.getInstance(getActivity()).sharedPreference.putString("availableBalance", "0");
                    }
                } catch (Exception ex) {
                }

            }

            // The intent carries processingPayment back to the calling activity; on the
            // back-button path that starts this task the flag is true.
            Intent intent = new Intent();
            intent.putExtra("processingPayment", processingPayment);
            Activity activity = getActivity();
            // getActivity is null if the fragment was detached while the request ran; the result
            // is then dropped and nothing is finished.
            if (activity != null) {
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        }
    }

    /**
     * Needs webView to be set, so call it only after onCreateView has bound the view.
     */
    public final void loadRedirectUrl() {
        webView.loadUrl(redirectUrl);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater lf = LayoutInflater.from(getActivity());
        View view = lf.inflate(R.layout.topup_fragment_webview_transfer, container, false);
        new Calligrapher(getActivity()).setFont(view, "OpenSans-Regular.ttf");
        // action is read outside the try; the other three values are read inside it, and if one
        // throws, the message is logged and the fields read after the failure keep their old
        // values.
        action = getArguments().getString("action");
        try {
            processingPayment = getArguments().getBoolean("processingPayment", false);
            redirectUrl = getArguments().getString("urlRedirect");
            title = getArguments().getString("title");
        } catch (Exception ex) {
            Log.e("====ex",ex.getMessage());
        }
        ImageView ivBack = view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters: a payment in progress wins over CONNECTBANK, and CONNECTBANK only
                // applies while no promotion dialog has been shown yet.
                if (processingPayment) {
                    walletTask = new RedirectWebFragment.WalletRefreshTask(walletId);
                    walletTask.execute();
                } else if (action != null && action.equalsIgnoreCase("CONNECTBANK") && popupCount == 0) {
                    // Fast path: if the caller reports every card active and exactly two gift
                    // cards are cached, the dialog is shown without a network call; otherwise the
                    // list is fetched first.
                    boolean isActiveAll = getArguments().getBoolean("isActiveAll", false);
                    if (isActiveAll && AppConstants.giftCards != null && AppConstants.giftCards.size() == 2) {
                        // Counted before showing, so pressing back again while the dialog is up
                        // goes to onBackPressed instead of opening a second dialog.
                        popupCount++;
                        final ImageTwoButtonDialog dialog = new ImageTwoButtonDialog(getActivity());
                        dialog.image.setImageDrawable(getResources().getDrawable(R.drawable.promotion));
                        dialog.setTitle(getResources().getString(R.string.lucky_draw_title));
                        dialog.setMessage((CharSequence) getResources().getString(R.string.cash_in_success_poup_body));

                        if (dialog.negativeButton != null) {
                            dialog.negativeButton.setText("Chi tiết");
                        }

                        if (dialog.positiveButton != null) {
                            dialog.positiveButton.setText("Sử dụng");
                            dialog.positiveButton.setVisibility(View.VISIBLE);
                        }

                        ActionCallback okAction = new ActionCallback() {
                            @Override
                            public void onAction() {
                                Intent intent = new Intent(getActivity(), PromotionActivity.class);
                                startActivity(intent);
                            }
                        };

                        // The negative button gets the dialog together with a callback that opens
                        // PromotionActivity.
                        dialog.negativeButton.setOnClickListener(
                                new DialogDismissClickListener(dialog, v1 -> okAction.onAction()));

                        ActionCallback useAction = new ActionCallback() {
                            @Override
                            public void onAction() {
                                Intent intent = new Intent(getActivity(), PromotionServiceActivity.class);
                                startActivity(intent);
                            }
                        };
                        // The positive button gets the dialog together with a callback that opens
                        // PromotionServiceActivity.
                        dialog.positiveButton.setOnClickListener(
                                new DialogDismissClickListenerAlt(dialog, v1 -> useAction.onAction()));
                        dialog.show();

                        // Saves "popup_activate" as true in the session preferences once the
                        // dialog is on screen.
                        SessionManager2.getInstance(getActivity()).sharedPreference.preferences.edit().putBoolean("popup_activate", true).apply();
                    } else {
                        WalletBankController controller = new WalletBankController(getActivity());
                        // Both callbacks hide the progress dialog shown after the query; every
                        // result except a qualifying gift card list ends in onBackPressed.
                        BaseController.ResponseListener listener = new BaseController.ResponseListener() {
                            @Override
                            public void onSuccess(int requestId, ApiRequest request, Response2 data) {
                                ((BaseActivity) getActivity()).showProgressDialog(false);
                                Gson gson = new Gson();
                                if (data.data != null) {
                                    // The response payload is turned back into text and parsed
                                    // with Gson into the gift card list.
                                    ListGiftCard listGiftCard = gson.fromJson(data.data.toString(), ListGiftCard.class);
                                    if (listGiftCard != null && listGiftCard.getListGiftCard() != null && listGiftCard.getListGiftCard().size() > 0) {
                                        Log.e(TAG, "===" + listGiftCard.toString());
                                        // Replaces the shared cache, keeping only cards with
                                        // status 0 or 1. isActiveAll stays true only if every
                                        // card, kept or not, has status 1. Statuses [1,1] cache
                                        // two cards and show the dialog; [1,0] cache two but go
                                        // back; [1,1,2] cache two but the 2 clears the flag, so
                                        // they go back too.
                                        AppConstants.giftCards = new ArrayList<>();
                                        boolean isActiveAll = true;
                                        for (int i = 0; i < listGiftCard.getListGiftCard().size(); i++) {
                                            if (listGiftCard.getListGiftCard().get(i).getStatus() == 0 || listGiftCard.getListGiftCard().get(i).getStatus() == 1) {
                                                AppConstants.giftCards.add(listGiftCard.getListGiftCard().get(i));

                                            }
                                            if (listGiftCard.getListGiftCard().get(i).getStatus() != 1) {
                                                isActiveAll = false;
                                            }
                                        }
                                        if (isActiveAll && AppConstants.giftCards.size() == 2) {
                                            popupCount++;
                                            final ImageTwoButtonDialog dialog = new ImageTwoButtonDialog(getActivity());
                                            dialog.image.setImageDrawable(getResources().getDrawable(R.drawable.promotion));
                                            dialog.setTitle(getResources().getString(R.string.lucky_draw_title));
                                            dialog.setMessage((CharSequence) getResources().getString(R.string.cash_in_success_poup_body));

                                            if (dialog.negativeButton != null) {
                                                dialog.negativeButton.setText("Chi tiết");
                                            }

                                            if (dialog.positiveButton != null) {
                                                dialog.positiveButton.setText("Sử dụng");
                                                dialog.positiveButton.setVisibility(View.VISIBLE);
                                            }

                                            ActionCallback okAction = new ActionCallback() {
                                                @Override
                                                public void onAction() {
                                                    Intent intent = new Intent(getActivity(), PromotionActivity.class);
                                                    startActivity(intent);
                                                }
                                            };

                                            dialog.negativeButton.setOnClickListener(
                                                    new DialogDismissClickListener(dialog, v -> okAction.onAction()));

                                            ActionCallback useAction = new ActionCallback() {
                                                @Override
                                                public void onAction() {
                                                    Intent intent = new Intent(getActivity(), PromotionServiceActivity.class);
                                                    startActivity(intent);
                                                }
                                            };
                                            dialog.positiveButton.setOnClickListener(
                                                    new DialogDismissClickListenerAlt(dialog, v -> useAction.onAction()));
                                            dialog.show();
                                            SessionManager2.getInstance(getActivity()).sharedPreference.preferences.edit().putBoolean("popup_activate", true).apply();
                                        } else {
                                            // The fetched list does not meet the dialog rule, so
                                            // the screen closes normally.
                                            getActivity().onBackPressed();
                                        }
                                    } else {
                                        // An empty list, or one that did not parse, closes the
                                        // screen.
                                        getActivity().onBackPressed();
                                    }
                                } else {
                                    // No payload in the response closes the screen.
                                    getActivity().onBackPressed();
                                }
                            }

                            @Override
                            public void onFailure(int requestId, BaseController.ErrorCode errorCode, Response2 data) {
                                ((BaseActivity) getActivity()).showProgressDialog(false);
                                // A failed query closes the screen after hiding the progress
                                // dialog.
                                getActivity().onBackPressed();
                            }
                        };
                        // The listener is assigned before the query is issued so the response has
                        // somewhere to go.
                        controller.responseListener = listener;
                        controller.queryWallet(walletId, ApiEndpoint.GET_GIFT_CARD_LIST);
                        ((BaseActivity) getActivity()).showProgressDialog(true);
                    }
                } else {
                    // No payment and no pending CONNECTBANK popup, so back runs the activity's
                    // normal back handling.
                    getActivity().onBackPressed();
                }
            }
        });

        TextView tv =view.findViewById(R.id.tvTitle);
        tv.setText(title);
        webView = view.findViewById(R.id.webkit);
        AppHelper.setDefaultChromeClient(webView);
        // The loaded pages get DOM storage and JavaScript, which scripted payment and bank pages
        // commonly need.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // Every branch installs the same SslWebViewClient, so action does not change how the
        // WebView handles errors or links.
        if(action != null){
            if(action.equalsIgnoreCase("FEE")){
                webView.setWebViewClient(new SslWebViewClient());
            }else {
                webView.setWebViewClient(new SslWebViewClient());
            }
        }else {
            webView.setWebViewClient(new SslWebViewClient());
        }
        // Loaded only after the client is installed, so the first navigation already goes through
        // its SSL and link handling.
        loadRedirectUrl();
        return view;
    }

    /**
     * Handles certificate errors and link clicks for the fragment's WebView, keeping navigation
     * inside it.
     */
    public class SslWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            try {
                // Shows a non-cancelable dialog whose only button cancels the handler, so the user
                // has to press it to dismiss the dialog. If building or showing the dialog throws,
                // the catch cancels the request directly.
                AlertDialog.Builder dlgAlert = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.myDialog));
                dlgAlert.setMessage(R.string.notification_error_ssl_cert_invalid);

                CancelClickListener cancel = new CancelClickListener(handler);
                dlgAlert.setNegativeButton("Hủy", cancel);
                dlgAlert.setCancelable(false);

                dlgAlert.create().show();
            } catch (Exception ex) {
                handler.cancel();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The helper's result decides the link. When it is non-negative, i.e. the URL matches
            // the wallet bank list path, the click is swallowed and nothing loads; otherwise the
            // URL is loaded into this same WebView.
            int indexof = AppHelper.logIndexOfPair(url, "wallet_bank/wallet_bank_list", AppHelper.newBuilderFromThreeStrings("url: ", url, " indexof: "), "URLTRACE", "wallet_bank/wallet_bank_list");
            if (indexof >= 0) {
                return true;
            } else {
                view.loadUrl(url);
            }
            // Returning true tells the WebView the app handled the URL, so the WebView never loads
            // it on its own and the link never leaves the fragment.
            return true;
        }
    }
}
