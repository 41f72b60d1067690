/*
 * Runs the payment-code entry step of a bill inquiry. The user types a code, and the Next button
 * is enabled only while the field has text. Next sends a province lookup whose bill details pick
 * the province, either directly or through a picker, before the INQUIRE request goes out.
 * InquireTask runs the inquiry started from a pending reminder in onResume. Depending on the
 * response code and autoPay, it opens an auto-pay confirmation, pushes a bill fragment or shows a
 * message. CheckBillTask and RegisterPackageTask chain the auto-pay registration: a "00" bill
 * check builds the request and starts the register task, which shares provinceSelected, the task
 * fields and the session with the rest of the fragment.
 */
package app.billing.inquire;


import androidx.fragment.app.FragmentTransaction;
import com.google.gson.Gson;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.CheckBillResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberPackageResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivityNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextWithTittleNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import api.callback.GenericCallback;
import app.common.log.NetworkUtils;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import p.o.c.w.JsonUtils;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.text.StringUtils;
import app.ui.common.SingleActionListener;
import app.ui.dialog4.AlertTwoButtonDialog;
import app.ui.dialog4.BaseDialog;
import app.ui.dialog4.DialogButtonListener;
import app.ui.dialog4.NegativeClickListener;
import app.ui.dialog4.OneButtonDialog;
import app.ui.dialog4.PositiveClickListener;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.FenbeNoApi;
import app.util2.WalletUtils;
import app.util2.BillDetailListType;

/**
 * Acts as the click listener for btnNext. The guide text view also has its own listener, set in
 * onCreateView.
 */
public class InquireFragment4 extends Fragment implements View.OnClickListener {

    /**
     * Root of the inflated layout. The global layout listener measures the visible window frame
     * through it to detect the soft keyboard.
     */
    public View rootLayout;
    /**
     * Province chosen for the current code, either from a single lookup result or through the
     * picker listener. The auto-pay confirmations and the registration request call its getters
     * directly, so it must be set before those paths run.
     */
    public Province provinceSelected;
    /**
     * Copied from the host activity's fromRemind flag on each resume.
     */
    public boolean fromNotification = false;
    /**
     * Inquiry id taken from a "00" response that has at least one bill, passed on under the key
     * billingInquireResponse.
     */
    public String idInquire = "";
    public ScrollView scrollView;
    public UIV3Button btNext;
    /**
     * Reference to the running registration task. CheckBillTask sets it, and the task clears it
     * again when it finishes or is cancelled.
     */
    public RegisterPackageTask mRegisterTask;
    /**
     * Reference to the running inquiry task, cleared by the task itself on completion or
     * cancellation.
     */
    public InquireTask mInquireTask;
    /**
     * Cached inflated view. onCreateView builds it once and returns the same instance on later
     * calls.
     */
    public View rootView;
    public View llContent;
    /**
     * Button height in pixels, re-measured on every keyboard state change and used in the bottom
     * padding.
     */
    public int buttonHeight = 0;
    /**
     * Refreshed on every global layout pass as the root height minus the visible frame bottom.
     */
    public int keyboardHeight = 0;
    public UIV3EditTextWithTittleNew edtId;
    /**
     * Last reported keyboard state. The layout listener compares against it so that it notifies
     * only on transitions.
     */
    public boolean keyboardOpen = false;
    /**
     * Payment code with diacritics removed. It is captured on Next and sent in both the province
     * lookup and the INQUIRE request.
     */
    public String contractId;
    public LoadingDialog loadingDialog;
    /**
     * Read from the AUTOPAY argument. When true, "00" and "08" inquiry results lead to an auto-pay
     * confirmation instead of bill display.
     */
    public boolean autoPay = false;

    /**
     * Sends the version 2.0.0 INQUIRE request for the stored contractId and the selected province
     * id. The result is handled by InquireResponseCallback, which holds this fragment.
     * provinceSelected must be non-null here.
     */
    public static void requestInquire4(InquireFragment4 fragment) {
        JsonUtils.sendRequest("INQUIRE", "2.0.0", fragment.contractId, fragment.provinceSelected.getProvinceId(), "", "1", new InquireResponseCallback(fragment));
    }

    @Override
    public void onClick(View view) {
        // The guide branch does not return, so a tvGuide click opens the guide and then exits at
        // the btnNext check below.
        int id = view.getId();
        if (id == ViewIds.tvGuide) {
            JsonUtils.openGuide(this.getContext());
        }
        if (id != ViewIds.btnNext) {
            return;
        }
        // The code is validated and sent only while online. Offline, a network message dialog is
        // shown and no request is made.
        if (NetworkUtils.isOnline(getActivity())) {
            // A null or empty code shows a prompt dialog and stops before any request.
            // updateSubmitButton normally keeps the button disabled in that state.
            if (edtId.getText() == null || "".equalsIgnoreCase(edtId.getText())) {
                BaseDialog<OneButtonDialog> baseDialog = new OneButtonDialog(getContext());
                baseDialog.setTitle("");
                OneButtonDialog dialog = (OneButtonDialog) baseDialog;
                if (dialog.messageText != null)
                    dialog.messageText.setText("Vui lòng điền mã thanh toán.");
                dialog.confirmButton.setText(StringUtils.nullToEmpty(""));
                dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new NoOpClickListener()));
                dialog.show();
                return;
            }
            // Diacritics are stripped once here, so the lookup and the later INQUIRE request both
            // send the same code.
            contractId = WalletUtils.removeDiacritics(edtId.getText());

            // The loading dialog stays up until a callback dismisses it. In the single-province
            // branch it is left showing while requestInquire4 continues the flow.
            loadingDialog.show();

            // Province lookup for the entered code. Each bill detail it returns is mapped to a
            // Province in onSuccess.
            JsonUtils.sendRequest("GET_LIST_PROVINCE", "1.0.6", contractId, "", "", "1", new GenericCallback() {

                @Override
                public void onFailure(Object result) {

                    // The failure payload is cast to InquireResponseV2. A null payload shows the
                    // system error text; any other payload is reported as an unknown customer.
                    InquireResponseV2 inquireResponse = (InquireResponseV2) result;
                    loadingDialog.dismiss();

                    OneButtonDialog dialog;
                    if (inquireResponse == null) {

                        dialog = new OneButtonDialog(getContext());
                        dialog.setTitle("");
                        dialog.setMessage((CharSequence) getString(StringIds.text_alert_system_error));
                        dialog.confirmButton.setText(StringUtils.nullToEmpty(""));
                        dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new app.remind.adapter.EmptyClickListener()));
                        dialog.show();

                    } else {
                        dialog = new OneButtonDialog(getContext());
                        dialog.setTitle("");
                        if (dialog.messageText != null)
                            dialog.messageText.setText("Thông tin khách hàng không tồn tại");
                        dialog.confirmButton.setText(StringUtils.nullToEmpty(""));
                        dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new NoOpClickListenerB2()));
                        dialog.show();
                    }
                }

                @Override
                public void onSuccess(Object result) {
                    InquireResponseV2 response = (InquireResponseV2) result;

                    // An empty bill detail field is treated as no matching customer, before any
                    // JSON parsing is attempted.
                    if (TextUtils.isEmpty(response.getBillDetail())) {
                        loadingDialog.dismiss();

                        OneButtonDialog dialog;
                        dialog = new OneButtonDialog(getContext());
                        dialog.setTitle("");
                        if (dialog.messageText != null)
                            dialog.messageText.setText("Thông tin khách hàng không tồn tại");
                        dialog.confirmButton.setText(StringUtils.nullToEmpty(""));
                        dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new app.billing.inquire.EmptyActionCallback()));
                        dialog.show();
                        return;
                    }


                    // billDetails holds a JSON string, parsed here into a list of BillDetail with
                    // the type token from BillDetailListType.
                    Type type = new BillDetailListType().getType();
                    List<BillDetail> billDetails = (List<BillDetail>) new Gson().fromJson(response.billDetails, type);
                    // Exactly one match skips the picker: periodId becomes the province id,
                    // additionInfo becomes the name, and the inquiry is sent at once. Any other
                    // count, zero included, dismisses loading and shows a picker built from the
                    // list.
                    if (billDetails.size() == 1) {
                        provinceSelected = new Province();
                        provinceSelected.setProvinceId(billDetails.get(0).getPeriodId());
                        provinceSelected.setProvinceName(billDetails.get(0).getAdditionInfo());
                        requestInquire4(InquireFragment4.this);
                    } else {
                        loadingDialog.dismiss();
                        final List<Province> provinces = new ArrayList<>();
                        for (BillDetail billDetail : billDetails) {
                            Province province = new Province();
                            province.setProvinceId(billDetail.getPeriodId());
                            province.setProvinceName(billDetail.getAdditionInfo());
                            provinces.add(province);
                        }

                        // ProvinceSelectListener holds this fragment, so the picked province
                        // continues the flow from there.
                        JsonUtils.showProvinceDialog(getContext(), provinces, new ProvinceSelectListener(InquireFragment4.this));

                    }
                }

                @Override
                public void onErrorCode(String result) {
                    // Error codes only dismiss the loading dialog; no message is shown.
                    loadingDialog.dismiss();
                }
            });
        } else {
            // Offline branch: shows the str_network message with a no-op button.
            BaseDialog<OneButtonDialog> baseDialog = new OneButtonDialog(getActivity());
            baseDialog.setTitle("");
            BaseDialog messageDialog = (OneButtonDialog) baseDialog;
            messageDialog.setMessageText(getString(StringIds.str_network));
            OneButtonDialog dialog = (OneButtonDialog) messageDialog;
            dialog.confirmButton.setText(StringUtils.nullToEmpty(""));
            dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new NoOpClickListener2()));
            dialog.show();
        }
    }

    /**
     * Stores the task on the fragment and returns it, so a caller can assign and use it in one
     * expression.
     */
    public static InquireTask setInquireTask(InquireFragment4 fragment, InquireTask task) {
        fragment.mInquireTask = task;
        return task;
    }

    /**
     * Static form of updateSubmitButton, taking the fragment as argument.
     */
    public static void refreshSubmitButton(InquireFragment4 fragment) {
        fragment.updateSubmitButton();
    }

    /**
     * Static getter for the fragment's current registration task, which is null when none is
     * running.
     */
    public static RegisterPackageTask getRegisterTask(InquireFragment4 fragment) {
        return fragment.mRegisterTask;
    }

    /**
     * The button height is taken from its on-screen bounds. When the keyboard opens with the code
     * field focused, the content gets bottom padding of keyboardHeight + buttonHeight + dpToPx(84)
     * and scrolls to the field. For example, an 800px keyboard and a 150px button give 950px plus
     * the converted 84dp. When it opens with another view focused, nothing changes; closing clears
     * the padding.
     */
    public void onKeyboardVisibilityChanged(boolean open) {
        RectF rectf = JsonUtils.getViewBounds(btNext);
        buttonHeight = (int) Math.abs(rectf.top - rectf.bottom);
        if (open) {
            if (edtId.getEditText().isFocused()) {

                llContent.setPadding(0, 0, 0, keyboardHeight + buttonHeight + JsonUtils.dpToPx(84, getContext()));
                scrollView.smoothScrollTo(0, edtId.getTop());
            }
        } else {
            llContent.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Enables the button only for non-empty text and passes the same flag for both states. It runs
     * on every text change and once when the view is built.
     */
    public final void updateSubmitButton() {
        boolean enable = !TextUtils.isEmpty(edtId.getText());
        btNext.updateState(enable, enable);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view is built once per fragment instance. The listeners, note text and loading
        // dialog below are therefore set up only a single time, even across view recreation.
        if (rootView == null) {
            rootView = inflater.inflate(LayoutRes.fragment_static_step_one_new_inquire_uiv3, container, false);
            try {
                // autoPay stays false when there are no arguments. Any exception while reading the
                // argument is swallowed and leaves autoPay unchanged.
                if (getArguments() != null) {
                    autoPay = getArguments().getBoolean("AUTOPAY");
                }
            } catch (Exception ex) {

            }


            // The 84dp in onKeyboardVisibilityChanged's padding is added to this container.
            llContent = rootView.findViewById(ViewIds.llContent); // - 84dp
            scrollView = rootView.findViewById(ViewIds.scrollView);

            edtId = rootView.findViewById(ViewIds.edtId);
            TextView tvNote = rootView.findViewById(ViewIds.tvNote);

            // The note text is assembled from five parts: the intro, an empty string, the
            // nationwide clause and the two service rows.
            String inquireNoteRow3 = "- Internet";
            String inquireNoteRow4 = "- Điện thoại cố định";
            String inquireNoteRow5 = "";
            String inquireNoteRow6 = AppHelper.newBuilderFromFiveStrings("Là dịch vụ giúp khách hàng thanh toán các loại hóa đơn ",
                    "", " trên toàn quốc, bao gồm:", inquireNoteRow3, inquireNoteRow4).append("").toString();
            SpannableString spannableString = new SpannableString(inquireNoteRow6);
            // indexOf of an empty string returns 0, so the first span bolds characters 0–3 and the
            // last span characters 0–5 of the note. The two middle spans find each service row in
            // the text and bold its full length.
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), inquireNoteRow6.indexOf(inquireNoteRow5), inquireNoteRow6.indexOf(inquireNoteRow5) + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), inquireNoteRow6.indexOf(inquireNoteRow3), inquireNoteRow6.indexOf(inquireNoteRow3) + inquireNoteRow3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), inquireNoteRow6.indexOf(inquireNoteRow4), inquireNoteRow6.indexOf(inquireNoteRow4) + inquireNoteRow4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), inquireNoteRow6.indexOf(inquireNoteRow5), inquireNoteRow6.indexOf(inquireNoteRow5) + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvNote.setText(spannableString);

            btNext = rootView.findViewById(ViewIds.btnNext);
            btNext.setOnClickListener(this);

            // Opens the guide directly, without going through onClick.
            rootView.findViewById(ViewIds.tvGuide).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JsonUtils.openGuide(getContext());
                }
            });


            edtId.setBackgrounds(DrawableResources.uiv3_boder_default_width_small, DrawableResources.uiv3_boder_focus_width_small);
            // Sets the visible-password variation as the input type, which keeps the typed code
            // readable.
            edtId.getEditText().setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // Sets the title and hint and attaches a watcher. Each text change re-evaluates the
            // Next button state.
            edtId.setTittleHintAndWatcher("Mã thanh toán/số thuê bao", "Nhập mã thanh toán/số thuê bao", new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateSubmitButton();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            // Loading dialog shared by the Next flow. Each task creates its own separate dialog.
            loadingDialog = new LoadingDialog(getActivity());

            rootLayout = rootView.findViewById(ViewIds.root);

            //On Keyboard Shown/hide
            rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    // Runs on every layout pass. A keyboard height above 15% of the root height
                    // counts as open. For example, a 2000px root with a frame bottom of 1200px
                    // gives 800px, which is above 300px, so the keyboard is open. A frame bottom
                    // of 1950px gives 50px, which counts as closed.
                    Rect visibleFrame = new Rect();
                    rootLayout.getWindowVisibleDisplayFrame(visibleFrame);
                    int screenHeight = rootLayout.getRootView().getHeight();

                    // visibleFrame.bottom is the position above soft keypad or device button.
                    // if keypad is shown, the visibleFrame.bottom is smaller than that before.
                    keyboardHeight = screenHeight - visibleFrame.bottom;
                    boolean isShown = false;
                    // 0.15 ratio is perhaps enough to determine keypad height.
                    if (keyboardHeight > screenHeight * 0.15) {

                        // Returns early when the state is unchanged, so
                        // onKeyboardVisibilityChanged runs only on open/closed transitions.
                        if (keyboardOpen) {
                            return;
                        }
                        isShown = true;
                    } else {
                        if (!keyboardOpen) {
                            return;
                        }
                        isShown = false;
                    }
                    keyboardOpen = isShown;
                    onKeyboardVisibilityChanged(keyboardOpen);
                }
            });


            //Init view
            updateSubmitButton();

        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes every child of the old container, including the cached root. The same rootView
        // can then be attached again when onCreateView returns it.
        if (rootView != null) {

            ViewGroup parentViewGroup = (ViewGroup) rootView.getParent();
            if (parentViewGroup != null) {
                parentViewGroup.removeAllViews();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {

            // If the host is not UIV3BillPaymentActivityNew, the cast throws and the catch below
            // swallows it, so no reminder inquiry runs.
            UIV3BillPaymentActivityNew parentActivity = (UIV3BillPaymentActivityNew) getActivity();
            fromNotification = parentActivity.fromRemind;
            // A pending reminder fills the field with its customer id and starts an inquiry for
            // its province with service type "1". It is then cleared on the activity, so the next
            // resume does not repeat it.
            if (parentActivity.getRemindObject() != null) {
                NotificationRemind remindObj = parentActivity.getRemindObject();
                edtId.setContent(remindObj.customerId);
                new InquireTask(remindObj.provinceId, remindObj.customerId, "1", "").execute();
                parentActivity.clearRemindObject();
            }

        } catch (Exception ex) {

        }
    }

    /**
     * Class inquire, kiểm tra thông tin khách hàng
     */
    public class InquireTask extends AsyncTask<String, String, String> {
        public final InquireFragment4 fragment = InquireFragment4.this;
        public String provinceId;


        public final String serviceType;
        public final String customerId;
        public final LoadingDialog loadingDialog;

        /**
         * provinceId, serviceType, customerId and partnerCode are all trimmed, so none of them may
         * be null.
         */
        public InquireTask(String provinceId, String customerId, String serviceType, String partnerCode) {
            this.loadingDialog = new LoadingDialog(InquireFragment4.this.getContext());
            this.provinceId = provinceId.trim();
            this.serviceType = serviceType.trim();
            this.customerId = customerId.trim();
            partnerCode.trim();
        }

        @Override
        public void onPreExecute() {
            // Shows this task's own loading dialog, separate from the fragment's dialog.
            loadingDialog.show();
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... params) {

            // Blocking inquiry call on the background thread. The raw JSON string is returned and
            // parsed on the UI thread.
            String jsonOutput = FenbeNoApi.inquireBillByProvince(customerId, provinceId, serviceType, "");
            Log.e("------OUT", jsonOutput);
            return jsonOutput;
        }

        @Override
        public void onPostExecute(String response) {
            // Clears the fragment's task reference first, whatever the outcome, then dismisses
            // loading.
            mInquireTask = null;
            loadingDialog.dismiss();
            boolean isInquireLoaded = (response != null);
            OneButtonDialog dialog;

            // A response is parsed only when it is non-null and non-empty; otherwise a dialog with
            // empty text is shown. A parse exception is logged and leaves inquireResponse null,
            // which leads to a similar dialog.
            if (!"".equalsIgnoreCase(response) & isInquireLoaded) {
                InquireResponseV2 inquireResponse;
                try {
                    Object parsed = new Gson().fromJson(response, (Type) InquireResponseV2.class);
                    inquireResponse = JsonUtils.wrap(InquireResponseV2.class).cast(parsed);
                } catch (Exception e) {
                    Log.e("", e.getMessage());
                    inquireResponse = null;
                }
                if (inquireResponse != null) {
                    // "00" is handled in this branch, "08" in the else branch, and any other code
                    // is mapped to a message.
                    if (inquireResponse.getResponseCode() != null && inquireResponse.getResponseCode().equalsIgnoreCase("00")) {
                        loadingDialog.dismiss();
                        // In auto-pay mode, a non-empty payment code from the response replaces
                        // the typed customer id. The confirmation dialog hands that value and the
                        // response to InquiryConfirmD.
                        if (autoPay) {
                            String ma_kh = this.customerId;
                            try {
                                if (inquireResponse.getPaymentCode() != null && !TextUtils.isEmpty(inquireResponse.getPaymentCode())) {
                                    ma_kh = inquireResponse.getPaymentCode();
                                }
                            } catch (Exception ex) {

                            }
                            SingleActionListener callback = new InquiryConfirmD(this, ma_kh, inquireResponse);
                            JsonUtils.showConfirmDialog(getContext(), "Đăng Ký Thanh Toán Tự Động ", inquireResponse.getServiceCode(), provinceSelected.getProvinceId(), ma_kh, inquireResponse.getNameCustomer(), callback);

                        } else {
                            // A null bill amount skips bill display and shows a dialog. Otherwise
                            // the billDetails JSON is parsed as BillDetailV2, and each entry is
                            // converted by AppHelper into the billpayment BillDetail list that
                            // replaces the response's details.
                            if (inquireResponse.getBillAmount() != null) {
                                Type type = new BillDetailListTypeToken4().getType();
                                List<BillDetailV2> _billDetails = (List<BillDetailV2>) new Gson().fromJson(inquireResponse.billDetails, type);

                                final ArrayList<com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetail> _detailArrayList = new ArrayList<>();
                                // A null parse result leaves the list empty, which leads to the
                                // already-paid dialog.
                                if (_billDetails != null) {
                                    for (final BillDetailV2 _billDetailV2 : _billDetails) {
                                        final com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetail _billDetail = new com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetail();
                                        AppHelper.fillBillDetailAndAdd(_billDetailV2, _billDetail, _detailArrayList, _billDetail);
                                    }
                                }

                                inquireResponse.setBillDetails(_detailArrayList);

                                if (inquireResponse.getBillDetails() != null) {
                                    // With at least one bill, AppHelper.fillInquireResponse
                                    // supplies the next fragment. Its arguments carry the
                                    // province, service, customer, an InquireResponse holding the
                                    // bill amount, and the inquiry id.
                                    if (inquireResponse.getBillDetails().size() > 0) {
                                        idInquire = inquireResponse.getInquireId();
                                        InquireResponse inquireResponse2 = new InquireResponse();
                                        inquireResponse2.setBillAmount(inquireResponse.getBillAmount());
                                        final Fragment fragment = AppHelper.fillInquireResponse(inquireResponse2, this.customerId, inquireResponse, inquireResponse);
                                        Bundle args = new Bundle();

                                        AppHelper.putProvinceName(provinceSelected, AppHelper.newBuilderFromString(""), args, "provinceName");

                                        args.putString("provinceId", provinceId);
                                        args.putString("serviceType", serviceType);
                                        args.putString("serviceName", "Thanh toán cước viễn thông");
                                        args.putString("customerId", customerId);
                                        args.putSerializable("inquireResponse", inquireResponse2);
                                        args.putString("billingInquireResponse", idInquire);

                                        fragment.setArguments(args);

                                        // Start transaction
                                        FragmentTransaction fr = getActivity().getSupportFragmentManager().beginTransaction();
                                        // The fragment is added on top with a back stack entry, so
                                        // back returns here. The method then returns, so no dialog
                                        // follows.
                                        fr.addToBackStack((String) null);
                                        // Set new fragment
                                        fr.add(ViewIds.fragment, fragment, null);
                                        // Apply changes
                                        fr.commit();
                                        return;
                                    } else {

                                        // An empty list, like a null list below, is reported as
                                        // already paid. The dialog button runs
                                        // CloseFragmentListener with this task.
                                        dialog = new OneButtonDialog(getContext());
                                        dialog.setTitle("");
                                        if (dialog.messageText != null)
                                            dialog.messageText.setText("Hóa đơn đã được thanh toán!");
                                        dialog.confirmButton.setText(StringUtils.nullToEmpty(""));
                                        dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new CloseFragmentListener(this)));
                                        dialog.show();
                                    }
                                } else {

                                    dialog = new OneButtonDialog(getContext());
                                    dialog.setTitle("");
                                    if (dialog.messageText != null)
                                        dialog.messageText.setText("Hóa đơn đã được thanh toán!");
                                    dialog.confirmButton.setText(StringUtils.nullToEmpty(""));
                                    dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new CloseFragmentListener(this)));
                                    dialog.show();
                                }
                            } else {

                                dialog = new OneButtonDialog(getContext());
                                dialog.setTitle("");
                                if (dialog.messageText != null)
                                    dialog.messageText.setText("");
                                dialog.confirmButton.setText(StringUtils.nullToEmpty(""));
                                dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new app.billing.inquire.EmptyActionCallback()));
                                dialog.show();
                            }
                        }
                    } else {
                        // With auto-pay, "08" still offers registration, using BillInquireAction
                        // as the callback. Without auto-pay it is shown as already paid.
                        if (inquireResponse.getResponseCode() != null && inquireResponse.getResponseCode().equalsIgnoreCase("08")) {
                            if (autoPay) {
                                String ma_ks = this.customerId;
                                try {
                                    if (inquireResponse.getPaymentCode() != null && !TextUtils.isEmpty(inquireResponse.getPaymentCode())) {
                                        ma_ks = inquireResponse.getPaymentCode();
                                    }
                                } catch (Exception ex) {

                                }
                                SingleActionListener callback = new BillInquireAction(this, ma_ks, inquireResponse);
                                JsonUtils.showConfirmDialog(getContext(), "Đăng Ký Thanh Toán Tự Động ", inquireResponse.getServiceCode(), provinceSelected.getProvinceId(), ma_ks, inquireResponse.getNameCustomer(), callback);

                            } else {

                                dialog = new OneButtonDialog(getContext());
                                dialog.setTitle("");
                                if (dialog.messageText != null)
                                    dialog.messageText.setText("Hóa đơn đã được thanh toán!");
                                dialog.confirmButton.setText(StringUtils.nullToEmpty(""));
                                dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new CloseFragmentListener(this)));
                                dialog.show();
                            }
                        } else {

                            dialog = new OneButtonDialog(getContext());
                            dialog.setTitle("");
                            // Other codes look up their text in AppConstants.bankResponseMessages.
                            // A code with no entry falls back to a customer-not-found message.
                            dialog.setMessage(AppConstants.bankResponseMessages.get(inquireResponse.getResponseCode()) == null ? "Không tìm thấy thông tin khách hàng" : (CharSequence) AppConstants.bankResponseMessages.get(inquireResponse.getResponseCode()));
                            dialog.confirmButton.setText(StringUtils.nullToEmpty(""));
                            dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new app.billing.inquire.EmptyActionCallback()));
                            dialog.show();
                        }
                    }
                } else {
                    dialog = new OneButtonDialog(getContext());
                    dialog.setTitle("");
                    if (dialog.messageText != null)
                        dialog.messageText.setText("");
                    dialog.confirmButton.setText(StringUtils.nullToEmpty(""));
                    dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new EmptyClickListener4()));
                    dialog.show();
                }
            } else {
                dialog = new OneButtonDialog(getContext());
                dialog.setTitle("");
                if (dialog.messageText != null)
                    dialog.messageText.setText("");
                dialog.confirmButton.setText(StringUtils.nullToEmpty(""));
                dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new app.billing.inquire.EmptyActionCallback()));
                dialog.show();
            }
        }

        @Override
        public void onCancelled() {
            // Cancellation releases the task reference and the loading dialog, as completion does.
            mInquireTask = null;
            loadingDialog.dismiss();
        }
    }

    /**
     * Checks a bill for the session wallet before auto-pay registration, then routes the error
     * code to registration, a confirmation, a logout or a message.
     */
    public class CheckBillTask extends AsyncTask<String, String, CheckBillResponse> {
        public final InquireFragment4 outer = InquireFragment4.this;
        public LoadingDialog loadingDialog;
        public String serviceCode;
        public String customerCode;
        public String extraInfo;
        public long requestTime;


        public CheckBillTask(long requestTime, String serviceCode, String customerCode, String extraInfo) {

            loadingDialog = new LoadingDialog(getActivity());
            this.serviceCode = serviceCode;
            this.customerCode = customerCode;
            this.extraInfo = extraInfo;
            this.requestTime = requestTime;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }


        @Override
        public CheckBillResponse doInBackground(String... params) {
            SessionManager2 session = SessionManager2.getInstance(getActivity());
            // Only requestTime, serviceCode and the session wallet id are sent here. customerCode
            // is used later, in the registration request.
            String jsonData = JsonUtils.checkBill(requestTime, serviceCode, session.getWalletId());

            CheckBillResponse response;
            try {
                // Malformed JSON gives null, which onPostExecute reports as the busy message.
                response = new Gson().fromJson(jsonData, CheckBillResponse.class);
            } catch (Exception e) {
                Log.e("", e.getMessage());
                response = null;
            }
            return response;

        }

        @Override
        public void onPostExecute(CheckBillResponse response) {
            loadingDialog.dismiss();

            // A missing response or missing error code shows the busy message with an OK button.
            if (response == null || response.getErrorCode() == null) {
                MessageDialog messageDialog = new MessageDialog(getActivity());
                messageDialog.setPositiveText(InquireFragment4.this.getString(StringIds.dialog_ok_button));
                messageDialog.setTitle(InquireFragment4.this.getString(StringIds.app_name));
                messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new app.billing.inquire.EmptyActionCallback()));
                messageDialog.show();
            } else if (response.getErrorCode().equalsIgnoreCase("00")) {
                // On success, the registration request is built from the session phone and wallet
                // id, the service and customer codes and the selected province. AppHelper supplies
                // the request id and a timestamp with its colons stripped. RegisterPackageTask is
                // then started and kept in mRegisterTask.
                RegisterMemberListPackageRequest packageRequest = new RegisterMemberListPackageRequest(AppHelper.buildRequestId(new StringBuilder(), ""), AppHelper.buildTimestamp("-", "", " ", "").replaceAll(":", "").trim(), SessionManager2.getInstance(getActivity()).getPhone(), "6", SessionManager2.getInstance(getActivity()).getWalletId() + "", 1, serviceCode, "APP", 0L, 0L, customerCode, provinceSelected.getProvinceId(), provinceSelected.getProvinceName());
                mRegisterTask = new RegisterPackageTask(packageRequest);
                mRegisterTask.execute();

            } else if (response.getErrorCode().equalsIgnoreCase("35")) {

                // Code "35" asks for confirmation. Accepting runs
                // RegisterMemberPackageClickListener with this task; declining goes to an
                // EmptyClickListener.
                AlertTwoButtonDialog twoButtonDialog = new AlertTwoButtonDialog(getContext());
                twoButtonDialog.setTitle(InquireFragment4.this.getString(StringIds.phone_ban_dialog_title));
                if (twoButtonDialog.messageText != null)
                    twoButtonDialog.messageText.setText("");
                AppHelper.setButtonDecodedText("", twoButtonDialog.negativeButton, twoButtonDialog);
                twoButtonDialog.setPositiveText(InquireFragment4.this.getString(StringIds.bus_exceed_choose_accept));

                twoButtonDialog.negativeButton.setOnClickListener(new NegativeClickListener(twoButtonDialog, new app.remind.adapter.EmptyClickListener()));
                twoButtonDialog.positiveButton.setOnClickListener(new PositiveClickListener(twoButtonDialog, new RegisterMemberPackageClickListener(this)));

                twoButtonDialog.show();
            } else if (response.getErrorCode().equalsIgnoreCase("112") ||
                    response.getErrorCode().equalsIgnoreCase("111") ||
                    response.getErrorCode().equalsIgnoreCase("102") ||
                    response.getErrorCode().equalsIgnoreCase("900")) {
                // Codes 112, 111, 102 and 900 mark the session logged out before the dialog opens.
                // Its button runs CheckBillSessionExpiredClickListener.
                SessionManager2.getInstance(InquireFragment4.this.getActivity()).setLoggedIn(false);
                final MessageDialog dialog = new MessageDialog(InquireFragment4.this.getActivity());
                dialog.setPositiveText(InquireFragment4.this.getActivity().getString(StringIds.bus_exceed_choose_accept));
                dialog.setTitle(InquireFragment4.this.getActivity().getString(StringIds.phone_ban_dialog_title));
                dialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new CheckBillSessionExpiredClickListener(this)));
                dialog.show();

            } else if (response.getErrorCode().equalsIgnoreCase("34")) {

                // Code "34" shows the server's error description, or the busy message when the
                // description is null.
                MessageDialog messageDialog = new MessageDialog(InquireFragment4.this.getActivity());
                if (messageDialog.positiveButton != null) {
                    messageDialog.positiveButton.setText("");
                    messageDialog.positiveButton.setVisibility(View.VISIBLE);
                }
                messageDialog.setTitle(InquireFragment4.this.getString(StringIds.app_name));

                String errorMessage = "Hệ thống đang bận, vui lòng thử lại!";
                if (response.getErrorDescription() != null) {
                    errorMessage = response.getErrorDescription();
                }
                messageDialog.setMessage(errorMessage);
                messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new app.billing.inquire.EmptyActionCallback()));
                messageDialog.show();
            } else {

                // Any other code is handled the same way as "34".
                MessageDialog messageDialog = new MessageDialog(InquireFragment4.this.getActivity());
                if (messageDialog.positiveButton != null) {
                    messageDialog.positiveButton.setText("");
                    messageDialog.positiveButton.setVisibility(View.VISIBLE);
                }
                messageDialog.setTitle(InquireFragment4.this.getString(StringIds.app_name));

                String errorMessage = "Hệ thống đang bận, vui lòng thử lại!";
                if (response.getErrorDescription() != null) {
                    errorMessage = response.getErrorDescription();
                }
                messageDialog.setMessage(errorMessage);
                messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new app.billing.inquire.EmptyActionCallback()));
                messageDialog.show();
            }

        }

        @Override
        public void onCancelled() {
            loadingDialog.dismiss();
        }
    }

    /**
     * Sends the registration request built by CheckBillTask, then reports success, session expiry
     * or the server's message.
     */
    public class RegisterPackageTask extends AsyncTask<String, String, RegisterMemberPackageResponse> {
        public final InquireFragment4 fragment = InquireFragment4.this;
        public LoadingDialog loadingDialog;

        public RegisterMemberListPackageRequest request;

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        /**
         * The loading dialog is created here, before onPreExecute shows it.
         */
        public RegisterPackageTask(RegisterMemberListPackageRequest request) {

            loadingDialog = new LoadingDialog(getActivity());
            this.request = request;

        }

        @Override
        public RegisterMemberPackageResponse doInBackground(String... strings) {
            // The network call and JSON parsing both run off the UI thread. A parse exception is
            // logged and yields null.
            String jsonData = JsonUtils.registerMemberPackage(request);
            RegisterMemberPackageResponse registerResponse;
            try {
                registerResponse = new Gson().fromJson(jsonData, RegisterMemberPackageResponse.class);
            } catch (Exception e) {
                Log.e("", e.getMessage());
                registerResponse = null;
            }
            return registerResponse;
        }

        @Override
        public void onPostExecute(RegisterMemberPackageResponse registerResponse) {
            // Releases the registration task reference before any dialog is shown.
            mRegisterTask = null;
            loadingDialog.dismiss();

            if (registerResponse != null && registerResponse.getErrorCode() != null) {
                // "00" means registered: the dialog gets a green button whose action is
                // AutoPayDialogListener with this task.
                if (registerResponse.getErrorCode().equalsIgnoreCase("00")) {
                    //Registered successfully
                    OneButtonDialog dialog;

                    dialog = new OneButtonDialog(getContext());
                    dialog.setTitle("");
                    if (dialog.messageText != null)
                        dialog.messageText.setText("Bạn đã đăng ký thanh toán tự động thành công.");
                    dialog.confirmButton.setText(StringUtils.nullToEmpty(""));
                    dialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
                    dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new AutoPayDialogListener(this)));
                    dialog.show();
                } else if (registerResponse.getErrorCode().equalsIgnoreCase("112") ||
                        registerResponse.getErrorCode().equalsIgnoreCase("111") ||
                        registerResponse.getErrorCode().equalsIgnoreCase("102") ||
                        registerResponse.getErrorCode().equalsIgnoreCase("900")) {
                    // Session-expiry codes log the user out, as in CheckBillTask. The dialog's
                    // button runs RegisterSessionExpiredClickListener.
                    SessionManager2.getInstance(InquireFragment4.this.getActivity()).setLoggedIn(false);
                    final MessageDialog dialog = new MessageDialog(InquireFragment4.this.getActivity());
                    dialog.setPositiveText(InquireFragment4.this.getActivity().getString(StringIds.bus_exceed_choose_accept));
                    dialog.setTitle(InquireFragment4.this.getActivity().getString(StringIds.phone_ban_dialog_title));
                    dialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new RegisterSessionExpiredClickListener(this)));
                    dialog.show();
                } else {
                    // Any other code shows the server description, or the busy message when the
                    // description is null.
                    MessageDialog messageDialog = new MessageDialog(InquireFragment4.this.getActivity());
                    if (messageDialog.positiveButton != null) {
                        messageDialog.positiveButton.setText("");
                        messageDialog.positiveButton.setVisibility(View.VISIBLE);
                    }
                    messageDialog.setTitle(InquireFragment4.this.getString(StringIds.app_name));

                    String errorMessage = "Hệ thống đang bận, vui lòng thử lại!";
                    if (registerResponse.getErrorDescription() != null) {
                        errorMessage = registerResponse.getErrorDescription();
                    }
                    messageDialog.setMessage(errorMessage);
                    messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new app.billing.inquire.EmptyActionCallback()));
                    messageDialog.show();
                }
            } else {
                // A null response or missing error code shows the busy message with an OK button.
                MessageDialog messageDialog = new MessageDialog(InquireFragment4.this.getActivity());
                messageDialog.setPositiveText(InquireFragment4.this.getString(StringIds.dialog_ok_button));
                messageDialog.setTitle(InquireFragment4.this.getString(StringIds.app_name));
                messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new app.billing.inquire.EmptyActionCallback()));
                messageDialog.show();
            }

        }

        @Override
        public void onCancelled() {
            // Cancellation clears the task reference and hides its loading dialog.
            mRegisterTask = null;
            loadingDialog.dismiss();
        }
    }
}
