/*
 * Collects a payment code and an amount for a Shinhan Finance payment, stores the code locally,
 * and hands both to ActivityPaymentMethodSelection. The continue button is enabled only while both
 * boxes hold text. Tapping it runs InquireTask, which looks up the provider and payment code pair
 * through CustomerDao and inserts it when absent, then waits for that before building an
 * InquirePartnerResponse from the typed values and starting the next screen. On the first resume
 * of a logged-in session, GetRemindTask fetches the reminder list, keeps only items whose provider
 * code contains KPLUS in remindItems and shows them in the recent list, while session error codes
 * log the user out instead.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.shinhan;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.internal.Primitives;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.GetRemindRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.GetRemindResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindGroupItems;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.info.UIV3EditTextBox;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.common.log.Logger;
import app.pay.storage.Customer2;
import app.pay.storage.CustomerDao;
import app.session.SessionManager2;
import app.remind.adapter.RemindAdapter;
import app.ui.dialog4.GuideDialog;
import app.ui.dialog4.OneButtonDialog;
import app.ui.shinhan.NoOpClickListener;
import app.pay.sdk.core.base.ui.listener.SessionExpiredClickListener;
import app.guide.floating.FloatingGuideView;
import app.util.AppHelper;
import app.common.dialog.loading.LoadingDialog;
import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.text.StringUtils;

public class UIV3ShinhanActivity extends BaseActivity {
    /**
     * Fully qualified class name, used as the log tag here and, through getTag, from both inner
     * tasks.
     */
    public static final String TAG = UIV3ShinhanActivity.class.getName();

    public UIV3EditTextBox paymentCodeBox;
    public UIV3EditTextBox amountBox;
    public GuideDialog guideFragment;
    public UIV3Button continueButton;
    public ViewGroup rootView;
    public RecyclerView recyclerView;
    public LoadingDialog loadingDialog;
    public RelativeLayout recentContainer;
    public UIV3NavigationBar navigationBar;
    /**
     * Holds the reminders shown in the recent list; only GetRemindTask.onPostExecute fills it and
     * nothing clears it, which holds up because the fetch runs at most once per activity instance.
     */
    public List<RemindItem> remindItems = new ArrayList<>();
    /**
     * Non-null while a save is pending; the click handler creates a task only when this is null,
     * and the task's onPostExecute or onCancelled sets it back to null.
     */
    public InquireTask inquireTask = null;
    /**
     * Set on the first onResume so the reminder fetch runs at most once per activity instance,
     * whether or not the user was logged in at that moment.
     */
    public boolean remindRequested = false;

    public static String getTag() {
        return TAG;
    }

    /**
     * Looks up the stored customer for the provider and payment code; InquireTask treats a null
     * result as not yet stored and inserts a record instead.
     */
    public Customer2 checkStatus(String providerCode, String paymentCode) {
        CustomerDao customerDao = new CustomerDao(UIV3ShinhanActivity.this);
        Customer2 rs = customerDao.findCustomer(providerCode, paymentCode);
        Logger.log(TAG, Logger.LogCategory.UI, "===========: " + rs);
        return rs;
    }

    /**
     * Stores the pair with the given channel and an empty final argument, returning CustomerDao's
     * long result, which InquireTask passes on as its own result.
     */
    public long insertRecord(String providerCode, String paymentCode, String channel) {
        CustomerDao customerDao = new CustomerDao(UIV3ShinhanActivity.this);
        long rs = customerDao.insertCustomer(providerCode, paymentCode, channel, "");
        Logger.log(TAG, Logger.LogCategory.UI, "===========: " + rs);
        return rs;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(LayoutRes.activity_shinhan);

        loadingDialog = new LoadingDialog(this);
        navigationBar = findViewById(ViewIds.navigation);
        navigationBar.setTittle("Shinhan Finance");
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        paymentCodeBox = findViewById(ViewIds.edit_text_box);
        amountBox = findViewById(ViewIds.edit_text_box1);
        paymentCodeBox.setTextTittle("");
        paymentCodeBox.setHint("");
        amountBox.setTextTittle("");
        amountBox.setHint("");
        continueButton = findViewById(ViewIds.button_continue);
        recentContainer = findViewById(ViewIds.recentContainer);
        // The recent list stays hidden until GetRemindTask finds at least one KPLUS reminder, and
        // the button stays disabled until both boxes hold text.
        recentContainer.setVisibility(View.GONE);
        continueButton.updateState(false, false);
        rootView = findViewById(ViewIds.root);
        FloatingGuideView floatingGuideView = new FloatingGuideView(this);
        // The floating guide hides the keyboard before opening the guide dialog, and keeps the
        // dialog in guideFragment so a continue tap can dismiss it.
        floatingGuideView.show(rootView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                app.common.log.WalletUtils.hideKeyboard(UIV3ShinhanActivity.this, getCurrentFocus());
                guideFragment = new GuideDialog();
                Bundle value = AppHelper.createBundleWithPair("service", "Shinhan Finance");
                guideFragment.setArguments(value);

                guideFragment.show(getSupportFragmentManager(), "guideFragment");
            }
        });

        recyclerView = findViewById(ViewIds.recycle);
        RecyclerView.LayoutManager mLayout = new LinearLayoutManager(UIV3ShinhanActivity.this);
        recyclerView.setLayoutManager(mLayout);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(DrawableResources.bkg_divide, null));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);

        paymentCodeBox.setTittleColor(ColorResources.neural_900);
        paymentCodeBox.resetStyle();
        paymentCodeBox.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        paymentCodeBox.setFilter(new InputFilter[]{new CodeInputFilter()});
        paymentCodeBox.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both watchers apply the same rule from their own side: the button is enabled
                // only when this box and the other box are both non-empty, so a code "AB12" with
                // an empty amount leaves it disabled.
                if (s.toString().length() > 0 && amountBox.getText().length() > 0) {
                    continueButton.updateState(true, true);
                } else {
                    continueButton.updateState(false, false);
                }
            }
        });
        amountBox.setTittleColor(ColorResources.neural_900);
        amountBox.resetStyle();
        amountBox.setInputType(InputType.TYPE_CLASS_NUMBER);
        amountBox.addMoneyTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0 && paymentCodeBox.getText().length() > 0) {
                    continueButton.updateState(true, true);
                } else {
                    continueButton.updateState(false, false);
                }
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String paymentCode = paymentCodeBox.getText().toString();
                // Removes '.' and ',' group separators so the amount parses as a plain integer,
                // e.g. "1.500.000" becomes "1500000"; the same cleaned string feeds both the bill
                // amount and sumAmount.
                String amount = amountBox.getText().toString().replaceAll("\\.", "").replaceAll(",", "");

                // Skips the save while an earlier task is still pending. get() blocks the UI
                // thread until doInBackground finishes, so the record is written before the next
                // screen starts; onPostExecute, which clears inquireTask, runs only after this
                // handler returns.
                if (inquireTask == null) {
                    inquireTask = new InquireTask("", paymentCode, "6");
                    try {
                        inquireTask.execute().get();
                    } catch (Exception e) {
                        // An interruption or a failure inside the task is only logged, and the
                        // navigation below goes ahead regardless.
                        AppHelper.logExceptionMessageToSink(e, AppHelper.newBuilderFromString("insertSqlLite== "), TAG, Logger.LogCategory.UI);
                    }
                }
                if (guideFragment != null) {
                    guideFragment.dismiss();
                }
                // The partner response is assembled locally from the typed code and amount, with
                // every other field set to an empty string; no inquiry call is made on this path.
                InquirePartnerResponse inquirePartnerResponse = new InquirePartnerResponse();
                inquirePartnerResponse.setPaymentCode(paymentCode);
                inquirePartnerResponse.setBillAmount(amount);
                inquirePartnerResponse.setTransResponseId("");
                inquirePartnerResponse.setResponseCode("");
                inquirePartnerResponse.setOptions("");
                inquirePartnerResponse.setTransRequestId("");
                inquirePartnerResponse.setServiceId("");
                inquirePartnerResponse.setDescription("");

                Intent intent = new Intent(UIV3ShinhanActivity.this, ActivityPaymentMethodSelection.class);
                // Integer.parseInt accepts at most 2147483647, so a larger amount throws
                // NumberFormatException here and the next screen is not started.
                intent.putExtra("sumAmount", Integer.parseInt(amount));
                intent.putExtra("paymentType", "PRUDENTIAL");
                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                intent.putExtra("provinceId", "");
                intent.putExtra("serviceType", "32");
                startActivity(intent);
            }
        });
    }

    /**
     * Makes sure the payment code is stored locally, showing its own loading dialog around the
     * background work; the constructor creates that dialog on the UI thread, where the click
     * handler builds the task.
     */
    public class InquireTask extends AsyncTask<String, String, Long> {

        public LoadingDialog progressDialog;

        public final String paymentCode;
        public final String providerCode;
        public final String channel;

        public InquireTask(String providerCode, String paymentCode, String channel) {
            this.providerCode = providerCode;
            this.paymentCode = paymentCode;
            this.channel = channel;
            progressDialog = new LoadingDialog(UIV3ShinhanActivity.this);
        }

        @Override
        public Long doInBackground(String... params) {
            // Result encoding: 0 when the pair already exists, the insert result otherwise, and -1
            // when the lookup or insert throws, because the exception is swallowed.
            long result = -1;
            try {
                Customer2 rs = checkStatus(providerCode, paymentCode);
                if (rs != null) {
                    result = 0;
                } else {
                    result = insertRecord(providerCode, paymentCode, channel);
                }
            } catch (Exception e) {

            }
            Logger.log(getTag(), Logger.LogCategory.UI, "------OUTresult= " + result);
            return result;
        }

        @Override
        public void onPreExecute() {
            progressDialog.show();
        }

        @Override
        public void onCancelled() {
            // Resetting the field lets a later click start a new save.
            inquireTask = null;
            progressDialog.dismiss();
        }

        @Override
        public void onPostExecute(Long result) {
            progressDialog.dismiss();
            // Clearing the field allows the next click to save again.
            inquireTask = null;
            Logger.log(getTag(), Logger.LogCategory.UI, "------OUTresult----- " + result);
            if (result <= 0L) {
                result.longValue();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SessionManager2 sessionManager = SessionManager2.getInstance(this);
        // The flag is set before the login check, so a user who logs in later and comes back to
        // this same instance does not trigger a fetch.
        if (!this.remindRequested) {
            this.remindRequested = true;
            if (sessionManager.isLoggedIn()) {
                String userName = sessionManager.getPhone();
                String email = sessionManager.getEmail();
                String sessionId = AppHelper.appendSessionValue(sessionManager, new StringBuilder(), "");
                // Only the phone, email and session id come from the session; the other three
                // arguments are empty strings.
                GetRemindRequest getRemindRequest = new GetRemindRequest("", "", userName, email, sessionId, "");
                new GetRemindTask(getRemindRequest).execute();
            }
        }
    }

    /**
     * Fetches the recent reminder list as raw JSON in the background. Back on the UI thread it
     * shows a busy dialog, logs the user out, or fills remindItems and the recent list.
     */
    public class GetRemindTask extends AsyncTask<String, Integer, String> {

        public final UIV3ShinhanActivity activity = UIV3ShinhanActivity.this;

        public GetRemindRequest request;

        public GetRemindTask(GetRemindRequest request) {
            this.request = request;

        }

        @Override
        public String doInBackground(String... strings) {
            return RemindServiceCommon.getRecentList(request);
        }


        @Override
        public void onPreExecute() {
            // Dismissing first avoids calling show on a loading dialog that is already visible,
            // since this dialog belongs to the activity and not to the task alone.
            if (loadingDialog.isShowing()) loadingDialog.dismiss();
            loadingDialog.show();
        }


        @Override
        public void onCancelled() {
            loadingDialog.dismiss();
        }

        @Override
        public void onPostExecute(String result) {
            loadingDialog.dismiss();
            // A null or empty reply is treated as a busy system: the dialog asks the user to try
            // again, and its button is wired to a NoOpClickListener through ConfirmClickListener.
            if (TextUtils.isEmpty(result)) {
                OneButtonDialog oneButtonDialog = new OneButtonDialog(UIV3ShinhanActivity.this);
                oneButtonDialog.setTitle("");
                TextView messageView = oneButtonDialog.messageView;
                if (messageView != null) {
                    messageView.setText("Hệ thống đang bận, vui lòng thử lại!");
                }
                oneButtonDialog.confirmButton.setText(StringUtils.fromString(""));
                NoOpClickListener listener = new NoOpClickListener();
                oneButtonDialog.confirmButton.setOnClickListener(new OneButtonDialog.ConfirmClickListener(oneButtonDialog, listener));
                oneButtonDialog.show();
            } else {
                try {
                    GetRemindResponse getRemindResponse;
                    // Gson maps the JSON onto GetRemindResponse; wrap returns the same class for a
                    // non-primitive type, so the cast is only a type check. Malformed JSON throws,
                    // the outer catch swallows it, and the list stays hidden.
                    Object parsed = new Gson().fromJson(result, (Type) GetRemindResponse.class);
                    getRemindResponse = Primitives.wrap(GetRemindResponse.class).cast(parsed);
                    if (getRemindResponse != null) {
                        if (getRemindResponse.getErrorCode() != null) {
                            // Error code "00" is the success path. Any code other than "00" and
                            // the four session codes below is ignored, which leaves the list
                            // hidden.
                            if (getRemindResponse.getErrorCode().equalsIgnoreCase("00")) {
                                List<RemindGroupItems> listGroup = getRemindResponse.getRemindGroupItems();
                                if (listGroup != null && listGroup.size() > 0) {
                                    for (RemindGroupItems groupItems : listGroup) {
                                        String count = groupItems.getCount();
                                        // An empty count skips the group. A non-numeric count
                                        // throws NumberFormatException at valueOf, and the inner
                                        // catch skips only that group.
                                        if (!TextUtils.isEmpty(count)) {
                                            try {
                                                // only groups with a positive count are shown
                                                if (Integer.valueOf(count) > 0) {
                                                    List<RemindItem> items = groupItems.getListItems();
                                                    if (items != null && items.size() > 0) {
                                                        for (RemindItem item : items) {
                                                            // Each item takes its group's service code, provider
                                                            // code and group name, because the KPLUS check below
                                                            // reads the provider code from the item itself.
                                                            item.setServiceCode(groupItems.getServiceCode());
                                                            item.setServiceProviderCode(groupItems.getServiceProviderCode());
                                                            item.setGroupName(groupItems.getGroupName());

                                                            boolean canAdd = false;
                                                            // check display item content or not
                                                            if (item.getServiceProviderCode() != null) {
                                                                // Upper-casing makes the check case-insensitive: a
                                                                // provider code "kplus_tv" becomes "KPLUS_TV" and is
                                                                // kept, while "EVN" is dropped.
                                                                if (item.getServiceProviderCode().toUpperCase().contains("KPLUS")) {
                                                                    canAdd = true;
                                                                }
                                                            }
                                                            if (canAdd){
                                                                remindItems.add(item);
                                                            }
                                                        }

                                                    }
                                                }
                                            } catch (Exception ex) {

                                            }
                                        }
                                    }

                                    boolean havePay = false;
                                    // The adapter is created only when at least one reminder
                                    // survived the filters; otherwise the container stays GONE.
                                    // For example, groups with counts "3" and "0", where only the
                                    // first holds KPLUS items, show just those items.
                                    if (remindItems != null && remindItems.size() > 0) {
                                        havePay = true;
                                        recentContainer.setVisibility(View.VISIBLE);
                                        RemindAdapter adapter = new RemindAdapter(UIV3ShinhanActivity.this, remindItems);
                                        recyclerView.setAdapter(adapter);
                                    }
                                    if (!havePay) {
                                        recentContainer.setVisibility(View.GONE);
                                    }
                                } else {
                                    recentContainer.setVisibility(View.GONE);
                                }
                            } else if (getRemindResponse.getErrorCode().equalsIgnoreCase("112")
                                    || getRemindResponse.getErrorCode().equalsIgnoreCase("102")
                                    || getRemindResponse.getErrorCode().equalsIgnoreCase("111")
                                    || getRemindResponse.getErrorCode().equalsIgnoreCase("900")) {
                                // Codes 112, 102, 111 and 900 are handled as an expired session:
                                // the login flag is cleared before the dialog asks the user to
                                // sign in again, and SessionExpiredClickListener handles the
                                // button.
                                SessionManager2.getInstance(UIV3ShinhanActivity.this).setLoggedIn(false);
                                OneButtonDialog oneButtonDialog = new OneButtonDialog(UIV3ShinhanActivity.this);
                                oneButtonDialog.setTitle("");
                                TextView messageView = oneButtonDialog.messageView;
                                if (messageView != null) {
                                    messageView.setText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                                }
                                oneButtonDialog.confirmButton.setText(StringUtils.fromString(""));
                                SessionExpiredClickListener listener = new SessionExpiredClickListener(this);
                                oneButtonDialog.confirmButton.setOnClickListener(new OneButtonDialog.ConfirmClickListener(oneButtonDialog, listener));
                                oneButtonDialog.show();
                            }
                        }
                    }
                } catch (Exception ex) {
                }
            }
        }
    }
}
