/*
 * Shows a four-stage promotion progress screen and fills it from a server lookup. onCreate binds
 * the views, reads a starting status from the launching intent, takes a bank code from the cached
 * service config in shared preferences, and starts PromotionInfoTask. The task shows a loading
 * dialog and posts a signed JSON request on a background thread. In onPostExecute it may replace
 * the activity's status with the server's value, then a switch on that status sets texts, check
 * icons, stage images and label colours. The close button writes the current status to
 * SessionManager2 before finishing.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GetPromotionInforResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.io.InputStream;
import java.lang.reflect.Type;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;


import app.res2.ColorResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

import p.o.c.w.JsonUtils;
import app.context.WalletApplication;
import app.session.SessionManager2;
import app.util2.WalletUtils;
import app.common.dialog.loading.LoadingDialog;

import vn.fenbeno.utils.HidingUtil;

/**
 * onCreate and the inner task share the status and view fields, so rendering must happen after
 * every view is bound; starting the task as the last step of onCreate meets that.
 */
public class UIV3ComboMobileActivity extends BaseActivity {
    /**
     * Progress step: it starts from the MI_STEP intent extra, may be overwritten by the server
     * response, and is saved on close. Values 0 to 8 each map to a layout; any other value matches
     * no switch case and leaves the views as inflated.
     */
    public int status = 0;

    /**
     * Each stage has an A and a B image. For statuses 0 to 8 the switch shows A for stages not yet
     * reached and B for reached ones, so one image of each pair is visible.
     */
    public View ivStage1A, ivStage1B,
            ivStage2A, ivStage2B,
            ivStage3A, ivStage3B,
            ivStage4A, ivStage4B;

    /**
     * One is made visible per completed stage after the first: status 4–5 shows one, 6 shows two
     * and 7–8 shows three. No path hides them again.
     */
    public View checkIcon1, checkIcon2, checkIcon3;

    public UIV3TextView noteTitle, noteContent, textOne, textTwo, textThree, textFour;

    /**
     * Resolved once in onCreate: divideColor marks the labels of reached stages and
     * progressTextColor those still pending.
     */
    public int divideColor, progressTextColor;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_combo_mobile_internet_promotion);

        divideColor = ContextCompat.getColor(this, ColorResources.color_combo_divide);
        progressTextColor = ContextCompat.getColor(this, ColorResources.color_combo_text_progress);

        // Defaults to 0 when the extra is absent, which gives the first-stage layout if the server
        // does not supply a status.
        status = getIntent().getIntExtra("MI_STEP", 0);

        // load ui
        ivStage1A = findViewById(ViewIds.iv11);
        ivStage1B = findViewById(ViewIds.iv12);

        ivStage2A = findViewById(ViewIds.iv21);
        ivStage2B = findViewById(ViewIds.iv22);

        ivStage3A = findViewById(ViewIds.iv31);
        ivStage3B = findViewById(ViewIds.iv32);

        ivStage4A = findViewById(ViewIds.iv41);
        ivStage4B = findViewById(ViewIds.iv42);

        checkIcon1 = findViewById(ViewIds.ivCheck1);
        checkIcon2 = findViewById(ViewIds.ivCheck2);
        checkIcon3 = findViewById(ViewIds.ivCheck3);

        noteTitle = findViewById(ViewIds.tvNoteTitle);
        noteContent = findViewById(ViewIds.tvNoteContent);

        textOne = findViewById(ViewIds.tvOne);
        textTwo = findViewById(ViewIds.tvTwo);
        textThree = findViewById(ViewIds.tvThree);
        textFour = findViewById(ViewIds.tvFour);

        findViewById(ViewIds.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves whatever status is current, so a value received from the server is kept
                // even if it differs from the intent extra.
                SessionManager2.getInstance(UIV3ComboMobileActivity.this).setPromotionStatusMi(status);
                finish();
            }
        });
        // Opens the rules page in the promotion web view, passing its address under the "URL" key.
        findViewById(ViewIds.imgRule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //link to rule activity
                Intent i = new Intent(UIV3ComboMobileActivity.this, UIV3ActivityPromotionWebview.class);
                Bundle bundle = new Bundle();
                bundle.putString("URL", "https://promo.example/web/khuyenmai/mi_09102020");
                i.putExtras(bundle);
                startActivity(i);
            }
        });

        // call api
        SessionManager2 session = SessionManager2.getInstance(this);
        // The service configuration is stored as a JSON string under configService. A missing or
        // empty value skips parsing and leaves bankCode empty.
        SharedPreferences sharedPref = getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        sharedPref.edit();
        String itemJson = sharedPref.getString("configService", null);
        String bankCode = "";
        if (itemJson != null && !sharedPref.getString("configService", null).equalsIgnoreCase("")) {
            try {
                Gson gson = new Gson();
                // A parse error, a null voucher list or a null element throws into the empty
                // catch, so any failure falls back to the empty bank code instead of stopping the
                // screen.
                ConfigServiceResponse conService = gson.fromJson(sharedPref.getString("configService", null), ConfigServiceResponse.class);
                // the first voucher config of this promotion gives the bank code
                for (VoucherConfigDetail detail : conService.getListVoucherConfigDetail()) {
                    // Matching is a substring test on "CTKM_MI". Details with null or empty codes
                    // are skipped, and break keeps the first match when several qualify.
                    if (!TextUtils.isEmpty(detail.getBankCode()) && detail.getBankCode().contains("CTKM_MI")) {
                        bankCode = detail.getBankCode();
                        break;
                    }
                }
            } catch (Exception e) {

            }
        }
        // The request type is fixed at "1". The task runs once per onCreate, so a recreated
        // activity fetches again.
        new PromotionInfoTask(session.getUserId(), bankCode, "1").execute();

    }

    @Override
    public boolean shouldHideStatusBar() {
        return true;
    }

    /**
     * With no super call the system back action does nothing here, which leaves the close button,
     * the one that saves status, as the way out of the screen.
     */
    @Override
    public void onBackPressed() {
        // back navigation is disabled on this screen
    }

    /**
     * Runs the promotion lookup. The dialog opens on the UI thread in onPreExecute, the HTTP
     * exchange runs in doInBackground, and rendering happens in onPostExecute. Because this is an
     * inner class, it writes straight into the activity's fields.
     */
    public class PromotionInfoTask extends AsyncTask<Void, Void, Object> {
        public LoadingDialog progressDialog;
        public String walletUserId;
        public String bankCode;
        public String promotionType;

        public PromotionInfoTask(String walletUserId, String bankCode, String promotionType) {
            this.walletUserId = walletUserId;
            this.bankCode = bankCode;
            this.promotionType = promotionType;
        }

        /**
         * Hides the dialog created in onPreExecute so a cancelled lookup does not leave it on
         * screen.
         */
        @Override
        public void onCancelled() {
            progressDialog.hideLoading();
        }

        /**
         * Runs on the UI thread before doInBackground. The dialog it creates is the one closed in
         * onCancelled and onPostExecute.
         */
        @Override
        public void onPreExecute() {
            progressDialog = new LoadingDialog(UIV3ComboMobileActivity.this);
            progressDialog.showLoading();
        }

        /**
         * Returns the raw response body as a String. It returns the text "Did not work!" when the
         * entity has no content, and an empty string when any step throws.
         */
        @Override
        public Object doInBackground(Void... params) {
            String walletUserIdMD5 = walletUserId;
            String bankCodeMD5 = bankCode;
            String promotionTypeMD5 = promotionType;
            String resultToDisplay = "";
            app.util.AppHelper.concat("-", "", " ", "").replaceAll(":", "").trim();
            String bearer = "YOUR_API_TOKEN";
            InputStream in = null;
            HttpClient httpclient = null;

            // Create Stream to connect to web
            try {
                HidingUtil hiding = new HidingUtil();
                StringBuilder ouput = new StringBuilder();
                // The string to sign joins the user id, bank code, an empty field, the type and
                // the value obtained from HidingUtil, separated by pipes. For user "u1", bank code
                // "B" and type "1" it begins "u1|B||1|".
                ouput.append(walletUserIdMD5).append("|").append(bankCodeMD5).append("||").append(promotionTypeMD5).append("|").append(hiding.decryptKey(hiding.getSecretKey()));
                // Its SHA-256 hex digest is sent as secureCode, so reordering the fields or
                // changing a separator above changes the value sent.
                String secureCode = WalletUtils.sha256Hex(ouput.toString());

                httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost(WalletUtils.serverUrl("rest/appgw/v1.0.0/voucher/getPromotionInfo"));
                Log.e("------API", "https://api.wallet.example/rest/appgw/v1.0.0/voucher/getPromotionInfo");

                // additionInfo is always sent empty, and type carries the promotion type given to
                // the constructor.
                org.json.JSONObject json = new org.json.JSONObject();
                json.put("walletUserId", walletUserIdMD5);
                json.put("bankCode", bankCodeMD5);
                json.put("additionInfo", "");
                json.put("type", promotionTypeMD5);
                json.put("secureCode", secureCode);

                String jsonObject = json.toString();
                Log.e("------JSON", jsonObject);

                // Set some headers to inform the WS that we are sending and
                // receiving JSON encoded information.
                StringEntity se = new StringEntity(jsonObject);

                httppost.setEntity(se);
                httppost.setHeader("Accept", "application/json");
                httppost.setHeader("Content-type", "application/json");
                httppost.setHeader("Authorization", "Bearer " + bearer);
                httppost.setHeader("OTP-VERSION", "v2.0.0");
                // X-Auth-Token is added only when the session holds a non-null, non-empty linked
                // account; otherwise the request is sent without it.
                if (SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount() != null
                        && !SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount().equalsIgnoreCase("")) {
                    httppost.setHeader("X-Auth-Token", SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount());
                }
                // execute blocks the worker thread until the response arrives, so it has to stay
                // in doInBackground and off the UI thread.
                HttpResponse httpResponse = httpclient.execute(httppost);
                HttpEntity httpEntity = httpResponse.getEntity();
                in = httpEntity.getContent();

                if (in != null) {
                    resultToDisplay = JsonUtils.readStream(in);
                } else {
                    resultToDisplay = "Did not work!";
                }

            } catch (Exception e) {

                // Network, JSON or encoding failures land here, and resultToDisplay keeps its
                // empty starting value.
                Log.d("InputStream", String.valueOf(e.getLocalizedMessage()));
            } finally {
                // Shutting down the connection manager in finally releases the client's
                // connections on both success and failure. Each task builds its own client.
                if (httpclient != null) {
                    httpclient.getConnectionManager().shutdown();
                }
            }
            Log.e("------Result", resultToDisplay);
            return resultToDisplay;
        }

        @Override
        public void onPostExecute(Object result) {
            // doInBackground only ever returns a String, so this cast holds.
            String json = (String) result;
            // The dialog is hidden before any parsing, so it closes whether or not the response is
            // usable.
            progressDialog.hideLoading();
            // An empty result means the request threw. Parsing is skipped and the switch renders
            // with the status already held.
            if (!TextUtils.isEmpty(json)) {
                try {
                    Gson parser = new Gson();
                    // Non-JSON text such as "Did not work!" makes Gson throw into the catch below,
                    // which again leaves status unchanged.
                    Object resultObject = parser.fromJson(json, (Type) GetPromotionInforResponse.class);
                    GetPromotionInforResponse info = JsonUtils.wrap(GetPromotionInforResponse.class).cast(resultObject);
                    // Status changes only when the error code equals "00", ignoring case, and data
                    // is non-null. Any other outcome keeps the intent value.
                    if (info != null && !TextUtils.isEmpty(info.getErrorCode()) && info.getErrorCode().equalsIgnoreCase("00")) {
                        if (info.getData() != null) {
                            status = info.getData().getStatus();
                        }
                    }
                } catch (Exception e) {
                    // validate fail
                }
            }

            // the status decides which stage of the promotion is shown
            switch (status) {
                // Statuses 0 to 3 share the first layout: only stage one is reached and no check
                // icon is shown.
                case 0:
                case 1:
                case 2:
                case 3:
                    noteTitle.setText("Bạn ơi!");
                    StringBuilder noteContentBuilder = new StringBuilder();
                    noteContentBuilder.append("Cùng Lumo App thực hiện ");
                    String phay = "Định danh thông tin";
                    noteContentBuilder.append(phay).append(" nhé!");
                    String paragraph = noteContentBuilder.toString();
                    SpannableString styledParagraph = new SpannableString(paragraph);
                    // The bold span covers just the phrase. indexOf finds where phay starts and
                    // adding its length gives the end, so a 24-character prefix and a 19-character
                    // phrase give a span from 24 to 43. SPAN_EXCLUSIVE_EXCLUSIVE keeps the bold
                    // from spreading to text inserted at either edge.
                    int vs = paragraph.indexOf(phay);
                    int ve = vs + phay.length();
                    styledParagraph.setSpan(new StyleSpan(Typeface.BOLD), vs, ve, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    noteContent.setText(styledParagraph);


                    // Stage one shows its B image and stages two to four show their A images.
                    ivStage1A.setVisibility(View.GONE);
                    ivStage2A.setVisibility(View.VISIBLE);
                    ivStage3A.setVisibility(View.VISIBLE);
                    ivStage4A.setVisibility(View.VISIBLE);

                    ivStage1B.setVisibility(View.VISIBLE);
                    ivStage2B.setVisibility(View.GONE);
                    ivStage3B.setVisibility(View.GONE);
                    ivStage4B.setVisibility(View.GONE);


                    // Only the first label takes divideColor; the rest stay in progressTextColor.
                    textOne.setTextColor(divideColor);
                    textTwo.setTextColor(progressTextColor);
                    textThree.setTextColor(progressTextColor);
                    textFour.setTextColor(progressTextColor);
                    break;
                // Statuses 4 and 5 mark stages one and two as reached and show the first check
                // icon.
                case 4:
                case 5:
                    noteTitle.setText("Tiếp tục nhé!");
                    noteContentBuilder = new StringBuilder();
                    noteContentBuilder.append("Bạn đã hoàn thành nhiệm vụ đầu tiên, giờ thì ");
                    phay = "Liên kết ngân hàng";
                    noteContentBuilder.append(phay).append(" nào");
                    paragraph = noteContentBuilder.toString();
                    styledParagraph = new SpannableString(paragraph);
                    vs = paragraph.indexOf(phay);
                    ve = vs + phay.length();
                    styledParagraph.setSpan(new StyleSpan(Typeface.BOLD), vs, ve, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    noteContent.setText(styledParagraph);

                    // The span above is built the same way as in the first case, from indexOf of
                    // phay and its length.
                    checkIcon1.setVisibility(View.VISIBLE);


                    ivStage1A.setVisibility(View.GONE);
                    ivStage2A.setVisibility(View.GONE);
                    ivStage3A.setVisibility(View.VISIBLE);
                    ivStage4A.setVisibility(View.VISIBLE);

                    ivStage1B.setVisibility(View.VISIBLE);
                    ivStage2B.setVisibility(View.VISIBLE);
                    ivStage3B.setVisibility(View.GONE);
                    ivStage4B.setVisibility(View.GONE);


                    textOne.setTextColor(divideColor);
                    textTwo.setTextColor(divideColor);
                    textThree.setTextColor(progressTextColor);
                    textFour.setTextColor(progressTextColor);
                    break;
                // Status 6 marks three stages as reached and shows two check icons. Only stage
                // four keeps its A image.
                case 6:
                    noteTitle.setText("Sắp hoàn thành rồi!");
                    noteContentBuilder = new StringBuilder();
                    noteContentBuilder.append("Chỉ còn nhiệm vụ cuối cùng, thực hiện ");
                    phay = "Thanh toán dịch vụ bất kỳ từ 100.000đ bằng ví Lumo Wallet";
                    noteContentBuilder.append(phay).append(" để hoàn thành và nhận 50.000đ vào ví nhé");
                    paragraph = noteContentBuilder.toString();
                    styledParagraph = new SpannableString(paragraph);
                    vs = paragraph.indexOf(phay);
                    ve = vs + phay.length();
                    styledParagraph.setSpan(new StyleSpan(Typeface.BOLD), vs, ve, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    noteContent.setText(styledParagraph);
                    checkIcon1.setVisibility(View.VISIBLE);
                    checkIcon2.setVisibility(View.VISIBLE);


                    ivStage1A.setVisibility(View.GONE);
                    ivStage2A.setVisibility(View.GONE);
                    ivStage3A.setVisibility(View.GONE);
                    ivStage4A.setVisibility(View.VISIBLE);

                    ivStage1B.setVisibility(View.VISIBLE);
                    ivStage2B.setVisibility(View.VISIBLE);
                    ivStage3B.setVisibility(View.VISIBLE);
                    ivStage4B.setVisibility(View.GONE);


                    textOne.setTextColor(divideColor);
                    textTwo.setTextColor(divideColor);
                    textThree.setTextColor(divideColor);
                    textFour.setTextColor(progressTextColor);
                    break;
                // Statuses 7 and 8 mark all four stages as reached, show all three check icons and
                // colour every label with divideColor.
                case 7:
                case 8:
                    // Chúc mừng
                    noteTitle.setText("Chúc mừng!");
                    noteContentBuilder = new StringBuilder();
                    noteContentBuilder.append("Bạn đã hoàn thành các nhiệm vụ và nhận được ");
                    phay = "50.000đ vào ví Lumo Wallet";
                    noteContentBuilder.append(phay).append("! Ghé Lumo App thường xuyên để cập nhật những ưu đãi hấp dẫn khác nhé!");
                    paragraph = noteContentBuilder.toString();
                    styledParagraph = new SpannableString(paragraph);
                    vs = paragraph.indexOf(phay);
                    ve = vs + phay.length();
                    styledParagraph.setSpan(new StyleSpan(Typeface.BOLD), vs, ve, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    noteContent.setText(styledParagraph);
                    checkIcon1.setVisibility(View.VISIBLE);
                    checkIcon2.setVisibility(View.VISIBLE);
                    checkIcon3.setVisibility(View.VISIBLE);


                    // Every A image is hidden and every B image shown, the only layout in which no
                    // stage is still pending.
                    ivStage1A.setVisibility(View.GONE);
                    ivStage2A.setVisibility(View.GONE);
                    ivStage3A.setVisibility(View.GONE);
                    ivStage4A.setVisibility(View.GONE);

                    ivStage1B.setVisibility(View.VISIBLE);
                    ivStage2B.setVisibility(View.VISIBLE);
                    ivStage3B.setVisibility(View.VISIBLE);
                    ivStage4B.setVisibility(View.VISIBLE);


                    textOne.setTextColor(divideColor);
                    textTwo.setTextColor(divideColor);
                    textThree.setTextColor(divideColor);
                    textFour.setTextColor(divideColor);
                    break;
            }

        }
    }
}
