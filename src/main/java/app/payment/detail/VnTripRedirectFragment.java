/*
 * Hosts a WebView for a booking flow opened from a redirect URL fetched from the wallet server.
 * onCreateView wires the buttons, web client and dialogs, reads the session, and starts
 * VnTripRedirectTask, which signs and posts the request off the main thread and, on a success
 * code, stores the returned URL in currentUrl and loads it. URLs the web client reports go to
 * onUrlLoaded: a payment callback URL is parsed into an order that opens the payment method
 * screen, a hotline link opens the dialer, and any other URL becomes currentUrl. currentUrl is the
 * state that loadCurrentUrl reads.
 */
package app.payment.detail;

import com.google.gson.Gson;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntrip.VnTripGetUrlRedirectRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntrip.VnTripGetUrlRedirectResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodSelectionActivity;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.URL;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

import app.common.log.Logger;
import app.common.log.Logger.LogCategory;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import com.google.gson.internal.Primitives;
import wallet.bank.web.WalletWebViewClient;

public class VnTripRedirectFragment extends Fragment implements WalletWebViewClient.UrlLoadListener {

    public static final String TAG = VnTripRedirectFragment.class.getName();

    /**
     * View
     */
    public WebView webView;
    public app.common.dialog.loading.LoadingDialog progressDialog;
    /**
     * Shared message dialog: every failure path in onPostExecute reuses it, changing only the
     * message.
     */
    public app.ui.dialog4.MessageDialog alertDialog;

    /**
     * Network
     */
    public VnTripRedirectTask redirectTask;

    /**
     * URL the WebView loads through loadCurrentUrl; set from the server response and from each
     * ordinary navigation.
     */
    public String currentUrl = "";
    /**
     * These stay empty strings when no user is logged in, and are sent as they are.
     */
    public String userId = "";
    public String phoneNumber = "";
    public String accessToken = "";

    public SessionManager2 userSession;

    @Override
    public View onCreateView(
            LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(LayoutRes.vn_trip_fragment_main, container, false);

        // The close icon finishes the whole activity regardless of web history, unlike the back
        // arrow.
        ImageView exit = view.findViewById(ViewIds.exit);
        exit.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        ImageView ivBack = view.findViewById(ViewIds.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Return RESULT_CANCELED to the caller when the navigation (<-) button is tapped
                getActivity().setResult(Activity.RESULT_CANCELED);
                navigateBack();
            }
        });
        /**
         * Web view elements
         */
        this.webView = view.findViewById(ViewIds.webkit);
        AppHelper.setDefaultChromeClient(this.webView);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        this.webView.getSettings().setJavaScriptEnabled(true);
        // Passing this fragment as the listener routes URLs reported by the client to onUrlLoaded.
        this.webView.setWebViewClient(new WalletWebViewClient(getActivity(), this));
        /**
         * Dialogs
         */
        this.progressDialog = new app.common.dialog.loading.LoadingDialog(getActivity());
        app.ui.dialog4.BaseDialog<app.ui.dialog4.MessageDialog> dialogBuilder = new app.ui.dialog4.MessageDialog(getActivity());
        dialogBuilder.setTitle(this.getResources().getString(StringIds.phone_ban_dialog_title));
        this.alertDialog = (app.ui.dialog4.MessageDialog) dialogBuilder;
        this.alertDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(this.alertDialog, new DialogNoOpCallback()));
        this.alertDialog.setButtonText(this.getResources().getString(StringIds.dialog_ok_button));


        userSession = SessionManager2.getInstance(getActivity());
        if (userSession.isLoggedIn()) {
            userId = userSession.getUserId();
            phoneNumber = userSession.getPhoneNumber();
            accessToken = userSession.getAccessToken();
        }
        // Built from fixed constants plus the session values; the secure code is set later in
        // doInBackground.
        VnTripGetUrlRedirectRequest vnTripReqUrlRedirectReq = new VnTripGetUrlRedirectRequest("vntrip_get_redirect_url", "1.0.6", "2380",
                "45", userId, phoneNumber, accessToken, "");

        // Runs the request off the main thread; results arrive in onPostExecute on the main
        // thread.
        new VnTripRedirectTask(vnTripReqUrlRedirectReq).execute();

        return view;
    }

    /**
     * Fetches the redirect URL: onPreExecute shows the progress dialog, doInBackground returns the
     * raw response body or an empty string, and onPostExecute or onCancelled dismisses the dialog
     * and clears redirectTask.
     */
    public class VnTripRedirectTask extends AsyncTask<String, Integer, String> {
        public VnTripGetUrlRedirectRequest vnTripGetUrlRedirectRequest;

        public VnTripRedirectTask(VnTripGetUrlRedirectRequest vnTripGetUrlRedirectRequest) {
            this.vnTripGetUrlRedirectRequest = vnTripGetUrlRedirectRequest;
        }

        @Override
        protected void onPreExecute() {
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            InputStream inputStream = null;
            String result = "";

            // Pipe-joined request fields, hashed into the secure code
            final String data = vnTripGetUrlRedirectRequest.getAction() + "|"
                    + vnTripGetUrlRedirectRequest.getVersion() + "|"
                    + vnTripGetUrlRedirectRequest.getPartnerId() + "|"
                    + vnTripGetUrlRedirectRequest.getServiceCode() + "|";
            // Set before serialization so the hash goes into the JSON body; the joined string ends
            // with a pipe after the fourth field.
            vnTripGetUrlRedirectRequest
                    .setSecureCode(WalletUtils.sha256Hex(data));
            Logger.log("com.briveren.vnptmedia.soft.vnptpaysdkfull.services.VnTripServices", LogCategory.UI,
                    "----vnTripGetUrlRedirectRequest: " + data);
            Logger.log("com.briveren.vnptmedia.soft.vnptpaysdkfull.services.VnTripServices", LogCategory.UI,
                    "----Sercure code: " + data);

            // Declared outside the try so finally can shut down its connection manager even when
            // the request fails.
            HttpClient client = null;
            try {
                client = new DefaultHttpClient();
                HttpPost post = new HttpPost(WalletUtils.serverUrl("rest/appgw/v1.0.0/vntrip/getUrlRedirect"));

                Logger.log("com.briveren.vnptmedia.soft.vnptpaysdkfull.services.VnTripServices", LogCategory.UI,
                        "------API---- https://api.wallet.example/rest/appgw/v1.0.0/vntrip/getUrlRedirect");

                ObjectWriter myService = new ObjectMapper().writer().withDefaultPrettyPrinter();
                String json = null;
                try {
                    json = myService.writeValueAsString(vnTripGetUrlRedirectRequest);
                } catch (IOException e) {
                    Logger.log("com.briveren.vnptmedia.soft.vnptpaysdkfull.services.VnTripServices", LogCategory.UI,
                            "------EX: " + e.getMessage());
                }

                // length() fails when serialization produced no body; the outer catch handles it
                Logger.log("com.briveren.vnptmedia.soft.vnptpaysdkfull.services.VnTripServices", LogCategory.UI,
                        "====JSON length: " + json.length());
                // The body is sent as UTF-8 JSON, matching the charset named in the Content-type
                // header.
                StringEntity se = new StringEntity(json, "UTF-8");
                post.setEntity(se);
                post.setHeader("Accept", "application/json");
                post.setHeader("Content-type", "application/json; charset=utf-8");
                post.setHeader("Authorization", "Bearer YOUR_API_TOKEN");
                // Blocking call; allowed here because doInBackground runs on a worker thread.
                HttpResponse httpResponse = client.execute(post);
                HttpEntity httpEntity = httpResponse.getEntity();

                // receive response as inputStream
                inputStream = httpEntity.getContent();

                // convert inputstream to string
                if (inputStream != null) {
                    result = WalletUtils.readStreamToString(inputStream);
                } else {
                    // A non-empty placeholder, so onPostExecute passes its empty check and goes on
                    // to parsing.
                    result = "Did not work!";
                }
            } catch (Exception e) {
                // Any failure, including network errors, leaves result empty, which onPostExecute
                // reports with its fallback message.
                Logger.log("com.briveren.vnptmedia.soft.vnptpaysdkfull.services.VnTripServices", LogCategory.UI,
                        "InputStream = " + e.getMessage());
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
                if (client != null) {
                    client.getConnectionManager().shutdown();
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // Dismissed first so that no exit path below leaves the spinner showing.
            progressDialog.dismiss();
            redirectTask = null;
            app.ui.dialog4.BaseDialog<app.ui.dialog4.MessageDialog> messageDialog = alertDialog;
            // Checks run in order: empty body, missing error code, non-success code, empty URL;
            // each shows the dialog and stops.
            if(TextUtils.isEmpty(result)) {
                messageDialog.setMessage("Không tìm thấy dữ liệu!");
                messageDialog.show();
                return;
            }
            try {
                Gson gson = new Gson();

                // Primitives.wrap returns a non-primitive class unchanged, so this is a plain cast
                // of the parsed object.
                VnTripGetUrlRedirectResponse vnTripGetUrlRedirectResponse = Primitives.wrap(VnTripGetUrlRedirectResponse.class).cast(gson.fromJson(result, (Type) VnTripGetUrlRedirectResponse.class));
                if (vnTripGetUrlRedirectResponse == null || vnTripGetUrlRedirectResponse.getErrorCode() == null) {
                    messageDialog.setMessage("Không tìm thấy dữ liệu!");
                    messageDialog.show();
                    return;
                }
                // Only error code 101, compared ignoring case, counts as success; other codes are
                // looked up in partnerResponseMessages, falling back to the fixed message when
                // unmapped.
                if (!vnTripGetUrlRedirectResponse.getErrorCode().equalsIgnoreCase("101")) {
                    String err = AppConstants.partnerResponseMessages.get(vnTripGetUrlRedirectResponse.getErrorCode());
                    if(err==null){
                        messageDialog.setMessage("Không tìm thấy dữ liệu!");
                    }
                    else{
                        messageDialog.setMessage(err);
                    }
                    messageDialog.show();
                    return;
                }
                // Stored before the check so loadCurrentUrl, which reads currentUrl, loads this
                // value.
                currentUrl = vnTripGetUrlRedirectResponse.getDirectUrl();
                if (TextUtils.isEmpty(getCurrentUrl())) {
                    messageDialog.setMessage("Không tìm thấy dữ liệu!");
                    messageDialog.show();
                    return;
                }
                loadCurrentUrl();


            } catch (Exception e) {
                // Parse failures, such as a non-JSON body, end here with the fallback message.
                messageDialog.setMessage("Không tìm thấy dữ liệu!");
                messageDialog.show();
                Logger.log(TAG, LogCategory.UI,
                        "exception = " + e.getMessage());
            }
        }

        @Override
        protected void onCancelled() {
            // Repeats onPostExecute's cleanup when the task is cancelled instead of finishing.
            progressDialog.dismiss();
            redirectTask = null;
        }

    }

    /**
     * Private getter, read only by the empty-URL check in onPostExecute.
     */
    private String getCurrentUrl() {
        return currentUrl;
    }

    @Override
    public void onUrlLoaded(final WebView view, final String mUrl) {
        // Every reported URL is logged before branching.
        Logger.log(TAG, LogCategory.UI, "mUrl = " + mUrl);
        // The marker must appear past position 0; e.g. a URL containing
        // fenbeno?order_token=A1&trans_amount=50000 matches, giving orderNumber A1 and transAmount
        // 50000.
        if (mUrl.indexOf("fenbeno?order_token") > 0) {
            try {
                // LinkedHashMap keeps query order; a repeated key keeps its first position but
                // takes the last value.
                final Map<String, String> query_pairs = new LinkedHashMap<>();
                URL yURL = new URL(mUrl);
                String query = yURL.getQuery();
                String[] pairs = query.split("&");
                for (String pair : pairs) {
                    // A pair without '=' gives idx -1, so substring throws and the catch logs it
                    // without navigating.
                    int idx = pair.indexOf("=");
                    query_pairs.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"), URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
                }
                VnTripGetUrlRedirectResponse vnTripGetUrlRedirectResponse = new VnTripGetUrlRedirectResponse();
                for (final Map.Entry<String, String> entry : query_pairs.entrySet()) {
                    // order_token and order_number both fill orderNumber, so whichever comes later
                    // in the query wins; unknown keys are ignored.
                    switch (entry.getKey()) {
                        case "order_token":
                        case "order_number":
                            vnTripGetUrlRedirectResponse.setOrderNumber(entry.getValue());
                            break;
                        case "trans_id":
                            vnTripGetUrlRedirectResponse.setTransId(entry.getValue());
                            break;
                        case "trans_amount":
                            vnTripGetUrlRedirectResponse.setTransAmount(entry.getValue());
                            break;
                        case "merchant_code":
                            vnTripGetUrlRedirectResponse.setMerchantCode(entry.getValue());
                            break;
                        case "charge_customer":
                            vnTripGetUrlRedirectResponse.setChargeCustomer(entry.getValue());
                            break;
                        case "description":
                            vnTripGetUrlRedirectResponse.setDescription(entry.getValue());
                            break;
                    }
                }
                    // Hands the parsed order to the payment method screen; the WebView itself is
                    // not reloaded on this path.
                    Intent confirmPin = new Intent(getActivity(),
                            PaymentMethodSelectionActivity.class);
                    confirmPin.putExtra("urlRedirectResponse", vnTripGetUrlRedirectResponse);
                    confirmPin.putExtra("paymentType", "VNTRIP");
                    confirmPin.putExtra("serviceType", "45");
                    confirmPin.putExtra("provinceId", "VNTRIP");
                    startActivity(confirmPin);
            } catch (final Exception e) {
                Logger.log(TAG, LogCategory.UI,
                        "exception = " + e.getMessage());
            }
        } else if (mUrl.contains("tel:18000000")) {
            // Reloads currentUrl so the WebView stays on the last page, then opens the dialer with
            // the hotline number.
            loadCurrentUrl();
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:18000000"));
            startActivity(intent);
        } else {
            // Any other URL becomes the page to load, so currentUrl tracks the latest navigation.
            currentUrl = mUrl;
            loadCurrentUrl();
        }
    }

    /**
     * Go back to previous web page <br>
     * If there is no previous web page, the activity handles the back press
     */
    public void navigateBack() {
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            getActivity().onBackPressed();
        }
    }

    public final void loadCurrentUrl() {
        // Posted to the WebView's message queue so loading runs on its thread; currentUrl is read
        // when the runnable runs, not when it is posted.
        this.webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(currentUrl);
            }
        });
    }

}
