/*
 * Lets a user enter an FE Credit customer code, sends a partner inquiry and routes the reply.
 * onCreate builds the navigation bar, an input box limited to 22 uppercase letters and digits, the
 * service icon from the "serviceItem" HomeItem extra, and a continue button. Pressing continue
 * checks connectivity, builds an InquirePartnerFinanceRequest from the typed code and runs
 * InquireTask. InquireTask shows the loading dialog, calls FinanceServiceCommon.inquireFinance on
 * a worker thread, then parses the JSON reply. A successful reply with a non-zero bill opens
 * FECreditTransactionDetail; parse failures and error codes show a one-button dialog.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fecreadit;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.finance.FinanceServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.finance.InquirePartnerFinanceRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.info.UIV3EditTextBox;

import com.fasterxml.jackson.databind.ObjectMapper;

import com.bumptech.glide.Glide;

import app.common.log.Logger;
import app.common.log.NetworkUtils;
import app.ui.dialog4.OneButtonDialog;
import app.ui.dialog4.OneButtonDialog.DialogButtonListener;
import app.util2.AppConstants;
import app.util.AppHelper;
import app.common.dialog.loading.LoadingDialog;

import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;

import app.text.StringUtils;

import java.io.IOException;
import java.util.ArrayList;

public class FECreaditHomeActivity extends BaseActivity {

    public static final String TAG = FECreaditHomeActivity.class.getName();
    public RelativeLayout recentContainer;
    public ImageView imageIcon;
    public UIV3EditTextBox inputBox;
    public UIV3Button continueButton;
    public HomeItem homeItem;
    public UIV3NavigationBar navigationBar;
    public LoadingDialog loadingDialog;
    public RecyclerView recyclerView;
    public FECreaditHomeActivity.InquireTask inquireTask;

    {
        new ArrayList<>();
    }

    /**
     * Under the InputFilter contract, returning null accepts the inserted text unchanged, while a
     * returned value replaces source[start, end). Anything other than a letter or digit is
     * dropped, so pasting "ab-1 2" inserts "ab12".
     */
    public final InputFilter alphanumericFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            boolean keepOriginal = true;
            // Collects only the allowed characters; keepOriginal records whether anything was
            // removed, so the usual all-valid case returns null without building a replacement.
            StringBuilder sb = new StringBuilder(end - start);
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (isAllowedChar(c))
                {
                    sb.append(c);
                } else
                    keepOriginal = false;
            }
            if (keepOriginal)
                return null;
            else {
                // When the source carries spans, the filtered text is rebuilt as a SpannableString
                // and the source spans are copied onto it.
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(sb);
                    TextUtils.copySpansFrom((Spanned) source, start, sb.length(), null, sp, 0);
                    return sp;
                } else {
                    return sb;
                }
            }
        }
    };

    /**
     * Character.isLetter and isDigit are Unicode-aware, so accented and non-Latin letters and any
     * Unicode decimal digit pass, not only A–Z and 0–9.
     */
    public final boolean isAllowedChar(char c) {
        return Character.isLetter(c) || Character.isDigit(c);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = FECreaditHomeActivity.this.getWindow();
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        setContentView(LayoutRes.activity_fecreadit_home);
        navigationBar = findViewById(ViewIds.navigation);
        navigationBar.setTittle("FE Credit");
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        continueButton = findViewById(ViewIds.button_continue);
        // The button keeps the state set by updateState(false, false) until the text watcher's
        // first edit switches it to (true, true).
        continueButton.updateState(false, false);
        inputBox = findViewById(ViewIds.edit_text_box);
        inputBox.setTextTittle("");
        inputBox.setHint("");
        loadingDialog = new LoadingDialog(this);
        recyclerView = findViewById(ViewIds.recycle);
        recentContainer = findViewById(ViewIds.recentContainer);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);

        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();

        recyclerView.setLayoutManager(layoutManager);


        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(DrawableResources.bkg_divide, null));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setItemAnimator(itemAnimator);

        recentContainer.setVisibility(View.GONE);
        // With nested scrolling off, the list scrolls together with its parent layout instead of
        // on its own.
        recyclerView.setNestedScrollingEnabled(false);

        imageIcon = findViewById(ViewIds.image_icon);
        inputBox.setHint(getString(StringIds.evn_text_hint_tv_service_detail));
        inputBox.setTittleColor(ColorResources.neural_900);
        inputBox.resetStyle();
        inputBox.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        // The filters run in array order: "fe-12x" becomes "fe12x" after alphanumericFilter, then
        // "FE12X" after AllCaps, and LengthFilter finally caps the field at 22 characters.
        inputBox.setFilter(new InputFilter[]{alphanumericFilter, new InputFilter.AllCaps(), new InputFilter.LengthFilter(22)});

        inputBox.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.toString().length();
                // Any edit switches the button on, even one that empties the box; the click
                // handler is what skips sending an empty code.
                continueButton.updateState(true, true);
            }
        });

        if (getIntent() != null) {
            // The HomeItem supplies the icon URL below and is forwarded to the detail screen after
            // a successful inquiry.
            homeItem = (HomeItem) getIntent().getSerializableExtra("serviceItem");
        }
        if (homeItem != null) {
            // Glide loads the icon asynchronously and shows the wallet placeholder until the image
            // arrives; the casts restore the RequestBuilder type between the chained calls.
            String imgUrl = homeItem.getImgUrl();
            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) Glide.with(this)
                    .load(imgUrl)
                    .placeholder(DrawableResources.fenbeno_wallet))
                    .centerCrop())
                    .dontAnimate())
                    .into(imageIcon);
        }
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When offline, the network message dialog is shown and the method returns before
                // any task starts.
                if (!NetworkUtils.isConnected(FECreaditHomeActivity.this)) {
                    final OneButtonDialog dialog = new OneButtonDialog(FECreaditHomeActivity.this);
                    dialog.setTitle("");
                    dialog.setMessage(getString(StringIds.str_network));
                    dialog.confirmButton.setText(StringUtils.nullToEmpty(""));
                    dialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                    dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new NoOpClickListener()));
                    dialog.show();
                    return;
                }
                // The text is read at click time, so the request carries what the box holds now,
                // already filtered to uppercase letters and digits.
                if (!TextUtils.isEmpty(inputBox.getText().toString())) {
                    // Only the sixth argument comes from user input; the two timestamp arguments
                    // are produced by AppHelper.appendTimestamp at the moment of the click.
                    final InquirePartnerFinanceRequest request = new InquirePartnerFinanceRequest(
                            "INQUIRE",
                            "1.0.6",
                            "2380",
                            "32",
                            "",
                            inputBox.getText().toString(),
                            "",
                            "1",
                            "",
                            AppHelper.appendTimestamp(new StringBuilder(), ""),
                            AppHelper.appendTimestamp(new StringBuilder(), ""),
                            "");

                    // Each click with a non-empty code starts a new task; the loading dialog from
                    // onPreExecute stays up until onPostExecute.
                    new FECreaditHomeActivity.InquireTask(request).execute(new String[0]);
                }

            }
        });
    }



    /**
     * In this raw AsyncTask, onPreExecute and onPostExecute run on the main thread and
     * doInBackground on a worker thread, so the network call stays off the UI thread and dialogs
     * are touched only from the main thread.
     */
    public class InquireTask extends AsyncTask {
        public InquirePartnerFinanceRequest request;

        public InquireTask(InquirePartnerFinanceRequest request) {
            super();
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            // This blocking call returns the raw reply string, which is logged and then passed
            // unchanged to onPostExecute.
            String inquire = FinanceServiceCommon.inquireFinance(request);
            AppHelper.sendConcatToSink("------OUT = ", inquire, TAG, Logger.LogCategory.UI);
            return inquire;
        }

        @Override
        public void onPostExecute(Object result) {
            String inquire = (String) result;
            loadingDialog.dismiss();
            // The loading dialog is dismissed before any branch, so it never stays up behind a
            // result dialog or the next activity.
            inquireTask = null;
            // A null or empty reply ends here silently, after only the loading dialog has been
            // dismissed.
            if (inquire != null & !"".equalsIgnoreCase(inquire)) {
                try {
                    ObjectMapper mapper = new ObjectMapper(
                            );
                    InquirePartnerResponse inquirePartnerResponse = null;
                    try {
                        // A parse failure is logged and leaves the response null, which leads to
                        // the "system busy" dialog below.
                        inquirePartnerResponse = mapper.readValue(inquire, InquirePartnerResponse.class);
                    } catch (IOException e) {
                        Log.e("", e.getMessage());
                    }

                    if (inquirePartnerResponse == null) {
                        OneButtonDialog dialog = new OneButtonDialog(FECreaditHomeActivity.this);
                        dialog.setTitle("");
                        if (dialog.messageView != null)
                            dialog.messageView.setText("Hệ thống đang bận, vui lòng thử lại");
                        dialog.confirmButton.setText(StringUtils.nullToEmpty(""));
                        dialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                        dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, v -> { }));
                        dialog.show();
                    } else {

                        // A reply without a response code ends here with no dialog.
                        if (inquirePartnerResponse.getResponseCode() == null) {
                            return;
                        }

                        if (inquirePartnerResponse.getResponseCode().equalsIgnoreCase("00")) {
                            // Code "00" with a bill amount of exactly "0" shows an information
                            // dialog instead of the payment detail; a null amount is treated as
                            // non-zero and goes on to the detail screen.
                            if (inquirePartnerResponse.getBillAmount() != null && inquirePartnerResponse.getBillAmount().equals("0")) {
                                OneButtonDialog dialog = new OneButtonDialog(FECreaditHomeActivity.this);
                                dialog.setTitle("");
                                if (dialog.messageView != null)
                                    dialog.messageView.setText("");
                                dialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_blue);
                                dialog.confirmButton.setText(StringUtils.nullToEmpty(""));
                                dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, v -> { }));
                                dialog.show();

                            } else {
                                // The detail screen receives the parsed response, the original
                                // HomeItem and the typed customer code, and the code is added only
                                // when the box is non-empty.
                                Intent intent = new Intent(FECreaditHomeActivity.this, FECreditTransactionDetail.class);
                                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);

                                intent.putExtra("serviceItem", homeItem);

                                if (inputBox != null && !TextUtils.isEmpty(inputBox.getText().toString())) {
                                    intent.putExtra("customerId", inputBox.getText().toString());
                                }
                                startActivity(intent);
                            }
                        } else {
                            String message = "";
                            // For "-99" the dialog shows the server's own description; any other
                            // code is looked up in AppConstants.partnerResponseMessages. A code
                            // missing from that map gives an empty message.
                            if (inquirePartnerResponse.getResponseCode().equals("-99")) {
                                message = inquirePartnerResponse.getDescription();
                            } else {
                                message = AppConstants.partnerResponseMessages.get(inquirePartnerResponse.getResponseCode()) == null ? "" : AppConstants.partnerResponseMessages.get(inquirePartnerResponse.getResponseCode());
                            }

                            OneButtonDialog dialog = new OneButtonDialog(FECreaditHomeActivity.this);
                            dialog.setTitle("");
                            dialog.setMessage(message);
                            dialog.confirmButton.setText(StringUtils.nullToEmpty(""));
                            dialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                            dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, v -> { }));
                            dialog.show();
                        }
                    }
                } catch (Exception e) {
                    // Any other exception while handling the reply, for example from building a
                    // dialog, is logged instead of crashing the activity.
                    AppHelper.logExceptionMessageToSink(e, AppHelper.newBuilderFromString(" exception = "), TAG, Logger.LogCategory.UI);
                }
            }
        }
    }
}
