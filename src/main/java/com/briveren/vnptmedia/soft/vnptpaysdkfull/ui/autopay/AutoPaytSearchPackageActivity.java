/*
 * Lets the user choose an auto-pay package from a searchable list and returns it to the caller as
 * the "apPackage" result. The list comes from the static cache AppConstants.apPackages when that
 * cache holds entries. Otherwise FetchPackagesTask posts a JSON request on a background thread,
 * parses the reply with Gson, and on success fills both the cache and this screen's list.
 * packageTask is non-null only while a fetch is pending, which lets onDestroy dismiss its loading
 * dialog and cancel it. Error replies end in a message dialog whose button runs an action object
 * built from the task itself.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.autopay;

import com.google.gson.Gson;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.ApPackage;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.ListPackageResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetSearch;

import app.autopay.ui.FinishSearchActivityAction;
import app.autopay.ui.FinishSearchActivityAltAction;
import app.autopay.ui.SessionTimeoutHomeFromSearchAction;
import app.bill.history.adapter.ApPackageSearchAdapter;
import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.StringIds;
import app.res2.AppResources.ViewIds;
import app.session.SessionManager2;
import app.context.WalletApplication;
import app.util.AppHelper;
import app.util2.AppConstants;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import p.o.c.w.JsonUtils;
import org.json.JSONObject;

public class AutoPaytSearchPackageActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    public ListView listView;
    public List<ApPackage> apPackages;
    public WinsetSearch searchView;
    public ApPackageSearchAdapter adapter;
    /**
     * Set when a fetch starts and cleared in onPostExecute, onCancelled and onDestroy.
     */
    public FetchPackagesTask packageTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.bill_payment_search_province_activity);

        //Define header bar
        TextView textViewTitle = (TextView) findViewById(ViewIds.tvTitle);
        textViewTitle.setText("Chọn gói cước");

        listView = (ListView) findViewById(ViewIds.listView);

        // A null or empty cache triggers a network fetch; the adapter and click listener are then
        // attached only if that fetch succeeds with at least one package.
        if (AppConstants.apPackages == null || AppConstants.apPackages.size() <= 0) {
            packageTask = this.new FetchPackagesTask();
            packageTask.execute();
        } else {
            // The cached packages are copied into a new list, so the cache and the list shown on
            // screen are separate list objects.
            apPackages = new ArrayList<>();
            for (ApPackage province : AppConstants.apPackages) {
                apPackages.add(province);
            }

            adapter = new ApPackageSearchAdapter(apPackages, this);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
        }


        searchView = (WinsetSearch) findViewById(ViewIds.custom_search);
        searchView.setHintText("Tìm kiếm");

        searchView.getTextView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(final String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(final String newText) {
                // Until an adapter exists, for instance while the fetch is still running, typed
                // text filters nothing.
                if (adapter != null) {
                    adapter.getFilter();
                    adapter.getFilter().filter(newText);
                }
                return false;
            }
        });

        ImageView imgBack = (ImageView) findViewById(ViewIds.ivBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        // The loading dialog is dismissed before its window goes away; cancel(true) may interrupt
        // the background request, and onPostExecute is then skipped in favour of onCancelled.
        if (packageTask != null) {
            packageTask.progressDialog.dismiss();
            packageTask.cancel(true);
            packageTask = null;
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
        ApPackage apPackage = (ApPackage) listView.getItemAtPosition(position);

        Intent intent = new Intent();
        intent.putExtra("apPackage", apPackage);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * doInBackground ignores its String params and returns the parsed reply, or null when the
     * request or the parse fails.
     */
    public class FetchPackagesTask extends AsyncTask<String, Void, ListPackageResponse> {
        /**
         * Gives the action objects, which receive the task itself, a reference to the outer
         * activity.
         */
        public final AutoPaytSearchPackageActivity activity = AutoPaytSearchPackageActivity.this;

        /**
         * Each task builds its own dialog; it is shown in onPreExecute and dismissed on
         * completion, on cancellation or in onDestroy.
         */
        LoadingDialog progressDialog = new LoadingDialog(AutoPaytSearchPackageActivity.this);

        @Override
        public void onPreExecute() {
            progressDialog.show();
        }

        @Override
        public void onCancelled() {
            // Runs on the main thread instead of onPostExecute after a cancel, so the field and
            // the dialog are cleared here as well.
            packageTask = null;
            progressDialog.dismiss();
        }

        @Override
        public ListPackageResponse doInBackground(String... params) {
            String responseBody = "";
            String dateString = AppHelper.normalizeAndReplaceTwice("-", "", " ", "");
            // Colons are stripped from whatever AppHelper returned and the result is trimmed,
            // giving the requestDate field.
            dateString = dateString.replaceAll(":", "").trim();
            HttpClient httpClient = new DefaultHttpClient();
            try {
                HttpPost httpPost = new HttpPost(app.util2.WalletUtils.serverUrl("rest/appgw/v1.0.0/autopay/v_1_0_0/getListPackage"));
                Log.e("------API", "https://api.wallet.example/rest/appgw/v1.0.0/autopay/v_1_0_0/getListPackage");

                JSONObject json = new JSONObject();
                json.put("requestDate", (Object) dateString);
                // Each call draws a fresh random UUID, so repeated fetches never share a
                // requestId.
                json.put("requestId", (Object) ("" + UUID.randomUUID().toString()));

                String sJson = json.toString();
                Log.e("------JSON", sJson);

                StringEntity se = new StringEntity(sJson);

                httpPost.setEntity(se);
                // The Accept and Content-type headers declare JSON for both the request body and
                // the expected reply.
                httpPost.setHeader("Accept", "application/json");
                httpPost.setHeader("Content-type", "application/json");
                httpPost.setHeader("Authorization", "Bearer YOUR_ACCESS_TOKEN");
                httpPost.setHeader("OTP-VERSION", "v2.0.0");
                // The X-Auth-Token header is added only when the session's linked account is
                // neither null nor empty; otherwise the request goes out without it.
                if (SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount() != null
                        &&
                        !SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount().equalsIgnoreCase("")) {
                    httpPost.setHeader("X-Auth-Token", SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount());
                }


                //Handle Response
                HttpResponse httpResponse = httpClient.execute(httpPost);

                // A null stream makes the body the literal "Did not work!". If the request throws,
                // responseBody stays empty. Either value still goes to the parser below.
                InputStream inputStream = httpResponse.getEntity().getContent();
                if (inputStream != null) {
                    responseBody = JsonUtils.readStream(inputStream);
                } else responseBody = "Did not work!";
            } catch (Exception e) {
                Log.d("InputStream", String.valueOf(e.getLocalizedMessage()));
            } finally {
                // Runs after success or failure, releasing the client's connections before the
                // body is parsed.
                httpClient.getConnectionManager().shutdown();
            }

            Log.e("------Result", responseBody);
            ListPackageResponse response = null;

            // Any Gson exception is logged and swallowed, leaving response null for onPostExecute
            // to handle.
            try {
                response = new Gson().fromJson(responseBody, ListPackageResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }


            return response;
        }

        @Override
        public void onPostExecute(ListPackageResponse response) {
            // Clearing packageTask first means a later onDestroy will not cancel or dismiss a task
            // that has already finished.
            packageTask = null;
            //Reset Dialog
            progressDialog.dismiss();

            String errMsg = "Hệ thống đang bận, vui lòng thử lại!";

            // A null response or a missing error code, which covers failed requests and failed
            // parses, shows the busy message with FinishSearchActivityAltAction on its button and
            // stops here.
            if (response == null || response.getErrorCode() == null) {
                MessageDialog dialog = new MessageDialog(AutoPaytSearchPackageActivity.this);
                dialog.setButtonText(AutoPaytSearchPackageActivity.this.getString(StringIds.dialog_ok_button));
                dialog.setTitle(AutoPaytSearchPackageActivity.this.getString(StringIds.app_name));
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                dialog.actionButton.setOnClickListener(
                        new MessageDialog.DialogButtonListener(
                                dialog,
                                new FinishSearchActivityAltAction(this)
                        )
                );
                dialog.show();
                return;
            }

            // "00" is the only success code checked; a success with a null or empty package list
            // leaves the screen with no adapter and no dialog.
            if (response.getErrorCode().equalsIgnoreCase("00")) {
                if (response.getData() != null && response.getData().getListApPackage() != null && response.getData().getListApPackage().size() > 0) {
                    List<ApPackage> packages = response.getData().getListApPackage();
                    // The static cache is replaced rather than appended to, and is filled in the
                    // same order as this screen's list, so a later visit reuses these packages
                    // without a fetch.
                    AppConstants.apPackages = new ArrayList<>();
                    apPackages = new ArrayList<>();
                    for(int i =0; i < packages.size(); i++) {
                        ApPackage item = packages.get(i);
                        AppConstants.apPackages.add(item);
                        apPackages.add(item);
                    }

                    adapter = new ApPackageSearchAdapter(apPackages, AutoPaytSearchPackageActivity.this);
                    listView.setAdapter(adapter);
                    listView.setOnItemClickListener(AutoPaytSearchPackageActivity.this);

                }
            } else if (response.getErrorCode().equalsIgnoreCase("112") ||
                    response.getErrorCode().equalsIgnoreCase("111") ||
                    response.getErrorCode().equalsIgnoreCase("102") ||
                    response.getErrorCode().equalsIgnoreCase("900")) {
                // For these four codes the shared session is marked logged out before the dialog
                // appears, whatever the user then does with it.
                SessionManager2.getInstance(AutoPaytSearchPackageActivity.this).setLoggedIn(false);
                MessageDialog dialog = new MessageDialog(AutoPaytSearchPackageActivity.this);

                dialog.setButtonText(AutoPaytSearchPackageActivity.this.getString(StringIds.bus_exceed_choose_accept));
                dialog.setTitle(AutoPaytSearchPackageActivity.this.getString(StringIds.phone_ban_dialog_title));
                dialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                dialog.actionButton.setOnClickListener(
                        new MessageDialog.DialogButtonListener(
                                dialog,
                                new SessionTimeoutHomeFromSearchAction(this)
                        )
                );
                dialog.show();
            } else {
                MessageDialog dialog = new MessageDialog(AutoPaytSearchPackageActivity.this);

                if (dialog.actionButton != null) {
                    // The default button label is replaced with a fixed one and the button is made
                    // visible.
                    dialog.actionButton.setText("Bỏ qua");
                    dialog.actionButton.setVisibility(View.VISIBLE);
                }

                dialog.setTitle(AutoPaytSearchPackageActivity.this.getString(StringIds.app_name));
                // The server's errorDescription is shown when present; otherwise errMsg, the same
                // busy text used for a null response.
                dialog.setMessage((response.getErrorDescription() != null) ? response.getErrorDescription() : errMsg);
                dialog.actionButton.setOnClickListener(
                        new MessageDialog.DialogButtonListener(
                                dialog,
                                new FinishSearchActivityAction(this)
                        )
                );
                dialog.show();
            }
        }
    }
}
