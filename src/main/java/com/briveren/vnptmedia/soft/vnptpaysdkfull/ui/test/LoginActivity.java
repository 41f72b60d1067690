/*
 * Logs a wallet account in when the screen is created, using one background task that posts the
 * credentials to the wallet server and parses the JSON reply. onCreate builds the task with a
 * fixed phone number and a password passed through WalletUtils.sha256Hex. The task shows a
 * progress dialog and sends a form request with a request time and a secure code. On a "00" reply
 * it stores the token and hands the result to a WalletLoginTimer.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.test;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import app.core.notify.store.AppPreferences;
import app.res2.LayoutRes;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import app.wallet.login.WalletLoginTimer;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.login.ListWalletUser;

import java.text.SimpleDateFormat;

import com.google.gson.Gson;

public class LoginActivity extends BaseActivity {

    /**
     * Holds the pending task and is non-null only while one is outstanding; onCreate starts a task
     * only when this is null, and onPostExecute and onCancelled reset it to null.
     */
    public LoginTask loginTask = null;
    public AppPreferences sdkClient;
    public Boolean loginFlag = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_main);
        sdkClient = new AppPreferences(getApplicationContext());

        if (loginTask == null) {
            loginTask = new LoginTask("0900000000", WalletUtils.sha256Hex("YOUR_PASSWORD"));
            loginTask.execute();
        }
    }

    public class LoginTask extends AsyncTask<String, Void, ListWalletUser> {

        public final String phone;
        public final String password;
        /**
         * Created together with the task, so it is bound to this activity; it is dismissed on
         * every exit path except the "00" reply.
         */
        public ProgressDialog progressDialog = new ProgressDialog(LoginActivity.this);

        // Normalizes the phone number to the local "0..." form.
        public LoginTask(String phone, String password) {
            // Worked cases: "84912345678" and "+84912345678" both become "0912345678",
            // "0912345678" is kept, and "912345678" gains a leading "0".
            if (phone.startsWith("84")) {
                phone = "0" + phone.substring(2);
                this.phone = phone;
            } else if (phone.startsWith("+84")) {
                phone = "0" + phone.substring(3);
                this.phone = phone;
            } else if (phone.startsWith("0")) {
                this.phone = phone;
            } else {
                this.phone = "0" + phone;
            }
            this.password = password;
        }

        @Override
        public void onPreExecute() {
            progressDialog.show();
        }

        @Override
        public ListWalletUser doInBackground(String... strings) {
            String phone = this.phone;
            String password = this.password;
            String response = "";
            ListWalletUser listWalletUser = new ListWalletUser();

            // A 14-digit time, from year down to second, that is sent in the form and is also
            // joined into the phone|password|time string the secure code is built from.
            String requestDate = AppHelper.formatNow(new SimpleDateFormat("yyyyMMddHHmmss"));
            StringBuilder builder = AppHelper.newBuilderFromFiveStrings(phone, "|", password, "|", requestDate);
            String secureCode = AppHelper.appendSecretWalletKey(AppHelper.appendAndCreateHidingUtil(builder, "|"), builder);

            try {
                // The service name mapped to loginPath becomes an extra path segment with a
                // trailing slash; with no map entry, loginPath follows the wallet base path
                // directly.
                String url = WalletUtils.serverUrl("rest/wallet/") + (AppConstants.serviceNameMap.get(AppConstants.loginPath) == null ? "" : AppConstants.serviceNameMap.get(AppConstants.loginPath) + "/") + AppConstants.loginPath;
                Log.e("------OUT PATH", AppConstants.loginPath + "==" + AppConstants.serviceNameMap.get(AppConstants.loginPath));
                StringBuffer param = new StringBuffer();
                param.append("account=" + WalletUtils.urlEncode(phone + "", "UTF-8"));
                param.append("&password=" + WalletUtils.urlEncode(password + "", "UTF-8"));
                param.append("&requestDate=" + WalletUtils.urlEncode(requestDate + "", "UTF-8"));
                param.append("&secureCode=" + WalletUtils.urlEncode(secureCode + "", "UTF-8"));

                Log.e("------OUT URLLogin", url);
                // A failed post is only logged, so response stays the empty string.
                try {
                    response = WalletUtils.postRequest(url, param.toString());
                } catch (Exception e) {
                    Log.e("===EXXX", e.getMessage() + "");
                }
            } catch (Exception e) {
                Log.e("===JSON", e.getMessage() + "");
            }

            Gson parser = new Gson();

            try{
                // Gson yields null for an empty string, so a failed request reaches onPostExecute
                // as a null result; if parsing throws, the empty ListWalletUser created above is
                // returned instead.
                listWalletUser = parser.fromJson(response,ListWalletUser.class);
            }catch (Exception e){
                Log.e("===EXXX2", e.getMessage() + "");
            }

            Log.e("------OUT LOGIN", "".toLowerCase());
            return listWalletUser;
        }

        @Override
        public void onPostExecute(final ListWalletUser result) {
            loginTask = null;

            if (result != null) {
                Log.e("===DEVLOG", result.getErrorCode());
                // Only "00" continues the login. Every other code, and a null result, just dismisses
                // the dialog.
                if (result.getErrorCode().equalsIgnoreCase("13")) {
                    progressDialog.dismiss();
                } else if (result.getErrorCode().equalsIgnoreCase("00")) {

                    // A missing token leaves any earlier personalId unchanged.
                    if (result.getToken() != null) {
                        AppConstants.personalId = result.getToken();
                    }

                    // The timer gets this task together with the parsed result, and the dialog
                    // stays open on this path.
                    WalletLoginTimer timer = new WalletLoginTimer(this, 1000, 500, result);
                    timer.start();
                } else {
                    progressDialog.dismiss();
                    return;
                }
            } else {
                progressDialog.dismiss();
            }
        }

        @Override
        public void onCancelled() {
            loginTask = null;
            progressDialog.dismiss();

        }
    }
}
