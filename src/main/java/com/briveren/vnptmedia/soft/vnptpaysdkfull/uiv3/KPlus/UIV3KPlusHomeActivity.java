/*
 * Screen where a user enters a K+ customer id, looks up the bill and moves on to a confirmation
 * screen, with a list of recent K+ entries for logged-in users. onCreate wires the views: any edit
 * enables the continue button, whose click runs an InquiryTask and, on success, starts
 * UIV3KplusPaymentConfirm with the bill data as intent extras. onResume starts RemindLoadTask once
 * per activity instance. The task fetches the recent list off the main thread, keeps only items
 * whose provider code contains KPLUS and fills the recycler. Some error codes from that list mark
 * the session logged out and show a dialog.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.KPlus;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.res2.LayoutRes;

import app.util.AppHelper;
import app.common.dialog.loading.LoadingDialog;
import app.util2.WalletUtils;
import app.session.SessionManager2;
import app.tv.task.InquiryTask;
import app.remind.adapter.RemindAdapter2;
import app.ui.dialog4.DialogButtonListener;
import app.ui.dialog4.GuideDialog;
import app.ui.dialog4.OneButtonDialog;
import app.guide.floating.FloatingGuideView;
import app.ui.kplus.listeners.KPlusHomeClickListener;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.GetRemindRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.GetRemindResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindGroupItems;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.info.UIV3EditTextBox;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.text.StringUtils;

public class UIV3KPlusHomeActivity extends BaseActivity {
    public UIV3NavigationBar navigationBar;
    public UIV3EditTextBox editTextBox;
    public UIV3Button continueButton;
    public LoadingDialog progressHelper;
    public RecyclerView remindRecycler;
    public RelativeLayout recentContainer;
    /**
     * Recent K+ items gathered by RemindLoadTask; the task only appends, so the once-per-instance
     * guard in onResume keeps it free of repeats.
     */
    public List<RemindItem> remindItems = new ArrayList<>();
    /**
     * Set before the login check in onResume, so a user who is not logged in at the first resume
     * gets no recent list for this activity instance, even after logging in.
     */
    public boolean remindLoaded = false;
    public ViewGroup rootView;
    public GuideDialog guideFragment;
    public String billMonth = "";
    /**
     * Kept in a field so the success callback can read the task's customerCode and partnerCode.
     */
    public InquiryTask inquiryTask;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(8192);
        setContentView(LayoutRes.activity_uiv3_kplus_home);

        navigationBar = findViewById(ViewIds.navigation);
        navigationBar.setTittle("Truyền Hình K+");
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        continueButton = findViewById(ViewIds.button_continue);
        // Starts with updateState(false, false); the text watcher below moves it to (true, true)
        // on the first edit.
        continueButton.updateState(false, false);

        editTextBox = findViewById(ViewIds.edit_text_box);
        editTextBox.setTextTittle("");
        // Cleared here; the hint is set again from resources further down, after the recycler
        // setup.
        editTextBox.setHint("");

        progressHelper = new LoadingDialog(this);

        remindRecycler = findViewById(ViewIds.recycle);
        recentContainer = findViewById(ViewIds.recentContainer);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        remindRecycler.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // This divider drawable replaces the default one that DividerItemDecoration draws between
        // the vertical rows.
        Drawable dividerLine = getResources().getDrawable(DrawableResources.bkg_divide, null);
        dividerItemDecoration.setDrawable(dividerLine);
        remindRecycler.addItemDecoration(dividerItemDecoration);
        remindRecycler.setItemAnimator(new DefaultItemAnimator());
        // Hidden until RemindLoadTask finds at least one K+ item to show.
        recentContainer.setVisibility(View.GONE);
        remindRecycler.setNestedScrollingEnabled(false);

        editTextBox.setHint(getString(StringIds.evn_text_hint_tv_service_detail));
        editTextBox.setTittleColor(ColorResources.neural_900);
        editTextBox.resetStyle();
        editTextBox.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        // Every keystroke or paste passes through InputCharFilter before it reaches the box.
        editTextBox.setFilter(new InputFilter[]{new InputCharFilter()});
        editTextBox.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String ms = s.toString();
                ms.length();
                continueButton.updateState(true, true);
            }
        });


        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read at click time, so it is whatever text the box holds when continue
                // is pressed; the same value is later sent as the customerId extra.
                String customerId = editTextBox.getText().toString();

                // The task reports back through this listener: on success with the partner
                // response, on failure with an error string.
                inquiryTask = new InquiryTask("32", "KPLUS", customerId, UIV3KPlusHomeActivity.this, new InquiryTask.InquiryListener() {
                    @Override
                    public void onInquirySuccess(InquirePartnerResponse inquirePartnerResponse) {

                        Intent continueIntent = new Intent(UIV3KPlusHomeActivity.this, UIV3KplusPaymentConfirm.class);

                        // A bill amount that is not a plain decimal integer string, such as
                        // "150,000" or "150000.0", makes parseInt throw here before the confirm
                        // screen starts.
                        continueIntent.putExtra("sumAmount", Integer.parseInt(inquirePartnerResponse.getBillAmount()));
                        continueIntent.putExtra("paymentType", "KPLUS");
                        continueIntent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                        continueIntent.putExtra("provinceName", "");
                        // provinceId and serviceType carry the inquiry task's customerCode and
                        // partnerCode; the confirm screen passes them on to payment.
                        continueIntent.putExtra("provinceId", inquiryTask.customerCode);
                        continueIntent.putExtra("billMonth", billMonth);
                        continueIntent.putExtra("serviceType", inquiryTask.partnerCode);
                        continueIntent.putExtra("customerId", customerId);
                        startActivity(continueIntent);

                    }

                    @Override
                    public void onInquiryFailed(String error) {
                        OneButtonDialog oneButtonDialog = new OneButtonDialog(UIV3KPlusHomeActivity.this);
                        oneButtonDialog.setTitleText("");
                        oneButtonDialog.confirmButton.setText(StringUtils.toDisplayText(""));
                        // When messageView is null the error text is not shown, and only the title
                        // and the button appear.
                        if (oneButtonDialog.messageView != null) {
                            oneButtonDialog.messageView.setText(error);
                        }
                        NoOpClickListener noOpClickListener = new NoOpClickListener();
                        // DialogButtonListener pairs the dialog with the no-op listener, so the
                        // button does nothing beyond what DialogButtonListener itself does.
                        oneButtonDialog.confirmButton.setOnClickListener(new DialogButtonListener(oneButtonDialog, noOpClickListener));
                        oneButtonDialog.showDialog();

                    }
                });

                // An AsyncTask may be executed only once, which is why each click builds a new
                // task.
                inquiryTask.execute();

            }
        });

        rootView = findViewById(ViewIds.root);
        FloatingGuideView floatingGuideView = new FloatingGuideView(this);
        // Shows a floating guide button over the root layout; tapping it first hides the soft
        // keyboard for the focused view, then opens GuideDialog with the service name as its
        // "service" argument.
        floatingGuideView.show(rootView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WalletUtils.hideKeyboard(UIV3KPlusHomeActivity.this, getCurrentFocus());
                guideFragment = new GuideDialog();
                Bundle bundle = AppHelper.createBundleWithPair("service", "Truyền hình K+");
                guideFragment.setArguments(bundle);
                guideFragment.show(getSupportFragmentManager(), "guideFragment");

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        SessionManager2 sessionManager = SessionManager2.getInstance(this);
        // The recent list is requested only once per activity instance
        if (!remindLoaded) {
            remindLoaded = true;
            if (sessionManager.isLoggedIn()) {
                String msisdn = sessionManager.getPhone();
                String eMail = sessionManager.getEmail();
                // The service key comes from AppHelper.appendServiceValue, which builds it from
                // the session into a fresh StringBuilder.
                String serviceKey = AppHelper.appendServiceValue(sessionManager, new StringBuilder(), "");
                GetRemindRequest getRemindRequest = new GetRemindRequest("", "",
                        msisdn, eMail, serviceKey, "");

                RemindLoadTask remindLoadTask = new RemindLoadTask(getRemindRequest);
                remindLoadTask.execute();
            }
        }
    }


    /**
     * Runs the recent-list request off the main thread, while onPreExecute and onPostExecute run
     * on the main thread. As an inner class, the task reads and changes the activity's views and
     * remindItems directly.
     */
    public class RemindLoadTask extends AsyncTask<String, Void, String> {

        public GetRemindRequest request;

        public RemindLoadTask(GetRemindRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            // Dismisses any loading dialog already showing before it shows its own, so only one is
            // on screen.
            if (progressHelper.isLoading()) {
                progressHelper.dismissLoading();
            }
            progressHelper.showLoading();
        }

        @Override
        public String doInBackground(String... strings) {
            // Returns the raw response text, which onPostExecute parses as JSON into
            // GetRemindResponse.
            return RemindServiceCommon.getRecentList(request);
        }

        @Override
        public void onCancelled() {
            // A cancelled task never reaches onPostExecute, so the loading dialog must be hidden
            // here too.
            progressHelper.dismissLoading();
        }

        @Override
        public void onPostExecute(String result) {
            progressHelper.dismissLoading();
            // A null or empty response (TextUtils.isEmpty covers both) shows a system-busy dialog
            // and leaves the recent container hidden.
            if (TextUtils.isEmpty(result))
            {
                OneButtonDialog oneButtonDialog = new OneButtonDialog(UIV3KPlusHomeActivity.this);
                oneButtonDialog.setTitleText("");
                if (oneButtonDialog.messageView != null)
                {
                    oneButtonDialog.messageView.setText("Hệ thống đang bận, vui lòng thử lại!");
                }
                oneButtonDialog.confirmButton.setText(StringUtils.toDisplayText(""));
                NoOpClickListener systemBusyClickListener = new NoOpClickListener();
                oneButtonDialog.confirmButton.setOnClickListener(new DialogButtonListener(oneButtonDialog, systemBusyClickListener));
                oneButtonDialog.showDialog();
            }
            else {
                try {
                    Gson gson = new Gson();
                    // Malformed JSON throws inside this try, and the outer catch swallows it,
                    // leaving the recent container as it was.
                    Object response = gson.fromJson(result, (Type) GetRemindResponse.class);
                    GetRemindResponse getRemindResponse = GetRemindResponse.class.cast(response);
                    // A null response or a missing error code falls through with no change, and so
                    // do codes other than 00, 112, 102, 111 and 900.
                    if (getRemindResponse != null && getRemindResponse.getErrorCode() != null) {
                        if (getRemindResponse.getErrorCode().equalsIgnoreCase("00")) {
                            List<RemindGroupItems> listGroup = getRemindResponse.getRemindGroupItems();
                            if (listGroup != null && listGroup.size() > 0) {
                                for (RemindGroupItems group : listGroup) {
                                    String countStr = group.getCount();
                                    // A group is skipped, even if it carries items, when its count
                                    // is empty, is not numeric (Integer.valueOf throws and the
                                    // inner catch skips the group) or is zero or less.
                                    if (!TextUtils.isEmpty(countStr)) {
                                        Integer count;
                                        try {
                                            count = Integer.valueOf(countStr);
                                            if (count > 0) {
                                                List<RemindItem> remindItemList = group.getListItems();
                                                if (remindItemList != null && remindItemList.size() > 0) {
                                                    for (RemindItem item : remindItemList) {
                                                        // Each item takes its group's service code, provider
                                                        // code and group name before filtering, so the
                                                        // filter below tests the group's provider code.
                                                        item.setServiceCode(group.getServiceCode());
                                                        item.setServiceProviderCode(group.getServiceProviderCode());
                                                        item.setGroupName(group.getGroupName());
                                                        // Only items of the K+ provider are listed
                                                        boolean isContain = item.getServiceProviderCode() != null && item.getServiceProviderCode().toUpperCase().contains("KPLUS");
                                                        // For example, a provider code "kplus_tv" becomes
                                                        // "KPLUS_TV", which contains "KPLUS", so the item is
                                                        // kept; items with a null provider code are dropped.
                                                        if (isContain) {
                                                            remindItems.add(item);
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (Exception ex) {
                                        }
                                    }
                                }

                                // The adapter is created only when at least one K+ item got
                                // through the filter; otherwise the container stays gone.
                                if (remindItems != null && remindItems.size() > 0) {
                                    recentContainer.setVisibility(View.VISIBLE);
                                    RemindAdapter2 remindAdapter = new RemindAdapter2(UIV3KPlusHomeActivity.this, remindItems);
                                    remindRecycler.setAdapter(remindAdapter);
                                } else {
                                    recentContainer.setVisibility(View.GONE);
                                }
                            } else {
                                recentContainer.setVisibility(View.GONE);
                            }
                        } else if (getRemindResponse.getErrorCode().equalsIgnoreCase("112")) {
                            // Code 112 marks the session logged out and shows the session-expired
                            // message; the confirm button runs KPlusHomeClickListener through
                            // DialogButtonListener.
                            SessionManager2.getInstance(UIV3KPlusHomeActivity.this).setLoggedIn(false);
                            OneButtonDialog oneButtonDialog = new OneButtonDialog(UIV3KPlusHomeActivity.this);
                            oneButtonDialog.setTitleText("");
                            if (oneButtonDialog.messageView != null) {
                                oneButtonDialog.messageView.setText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                            }

                            oneButtonDialog.confirmButton.setText(StringUtils.toDisplayText(""));
                            // Inside the task, this refers to the RemindLoadTask rather than the
                            // activity, so the listener is built from the task instance.
                            KPlusHomeClickListener kPlusHomeClickListener = new KPlusHomeClickListener(this);
                            oneButtonDialog.confirmButton.setOnClickListener(new DialogButtonListener(oneButtonDialog,kPlusHomeClickListener));
                            oneButtonDialog.showDialog();
                        } else if (getRemindResponse.getErrorCode().equalsIgnoreCase("102")
                                || getRemindResponse.getErrorCode().equalsIgnoreCase("111")
                                || getRemindResponse.getErrorCode().equalsIgnoreCase("900")) {
                            // Codes 102, 111 and 900 get the same handling as 112.
                            SessionManager2.getInstance(UIV3KPlusHomeActivity.this).setLoggedIn(false);
                            OneButtonDialog oneButtonDialog = new OneButtonDialog(UIV3KPlusHomeActivity.this);
                            oneButtonDialog.setTitleText("");
                            if (oneButtonDialog.messageView != null) {
                                oneButtonDialog.messageView.setText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                            }

                            oneButtonDialog.confirmButton.setText(StringUtils.toDisplayText(""));
                            KPlusHomeClickListener kPlusHomeClickListener = new KPlusHomeClickListener(this);
                            oneButtonDialog.confirmButton.setOnClickListener(new DialogButtonListener(oneButtonDialog,kPlusHomeClickListener));
                            oneButtonDialog.showDialog();
                        }
                    }
                }
                catch (Exception e)
                {

                }
            }
        }
    }
}
