/*
 * Screen where the user enters a payment code or subscriber number, then looks up the customer's
 * bill. Pressing Next checks the network, sends a province-list request with the normalized code,
 * and turns the returned bill details into provinces. With exactly one province it sets
 * selectedProvince and calls sendInquire straight away; otherwise it shows a province picker. A
 * global layout listener watches for the soft keyboard and pads the content so the field and
 * button can be scrolled above it. Two inner AsyncTasks chain a bill check into an auto-pay
 * registration, and static accessors give the package's callbacks access to this fragment's state.
 */
package app.billing.inquire;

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
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.CheckBillResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberPackageResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextWithTittleNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.util.AppHelper;
import app.res2.R;
import app.util2.WalletUtils;
import app.common.log.NetworkUtils;
import app.session.SessionManager2;
import api.callback.GenericCallback;
import app.ui.dialog4.AlertTwoButtonDialog;
import app.ui.dialog4.BaseDialog;
import app.ui.dialog4.OneButtonDialog;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import p.o.c.w.JsonUtils;
import com.google.gson.Gson;
import app.text.StringUtils;
import app.util2.BillDetailListType;
import app.ui.click.EmptyClickListenerA;

public class InquireFragment extends Fragment  implements View.OnClickListener {
    /**
     * Set in onClick from the input with diacritics removed, and read later by sendInquire, so the
     * inquiry uses the normalized value rather than the raw text.
     */
    public String paymentCode;
    /**
     * Read from the "AUTOPAY" argument only on the first onCreateView, because the view is built
     * once and cached; defaults to false when there are no arguments.
     */
    public boolean autoPay = false;
    /**
     * Assigned here when the province list has exactly one entry. sendInquire and CheckBillTask's
     * "00" branch both dereference it, so it must be non-null before either runs.
     */
    public Province selectedProvince;
    /**
     * Assigned just before the registration task is executed and set back to null in that task's
     * onPostExecute and onCancelled, so it is non-null only while a registration is running.
     */
    public RegisterPackageTask registerTask;

    public View contentLayout;
    public ScrollView scrollView;
    public UIV3EditTextWithTittleNew inputField;
    public UIV3Button submitButton;

    /**
     * Cached across view re-creation, so onCreateView inflates and wires listeners only once.
     */
    public View rootView;
    public LoadingDialog loadingDialog;
    public View rootLayout;
    /**
     * Filled in by onKeyboardVisibilityChanged from the button's measured bounds and used only in
     * the padding sum.
     */
    public int buttonHeight = 0;
    /**
     * Recomputed on every global layout pass as the root view height minus the bottom of the
     * visible window frame.
     */
    public int keyboardHeight = 0;
    /**
     * Last reported keyboard state; the layout listener compares against it so the handler fires
     * only on transitions.
     */
    public boolean keyboardVisible = false;

    /**
     * Written and read only through the static setPendingInput and getPendingInput accessors.
     */
    public String pendingInput = "";

    public InquireFragment() {
    }

    /**
     * The parameter shadows the field of the same name. When the keyboard appears while the text
     * field has focus, the bottom padding becomes keyboard height plus button height plus 84dp,
     * which gives the scroll view room to bring the field above both. For example, an 800px
     * keyboard, a 144px button and 84dp at density 3 (252px) give 1196px of padding. If the
     * keyboard opens while another view has focus, the padding is left unchanged. Hiding the
     * keyboard always resets the padding to zero.
     */
    public void onKeyboardVisibilityChanged(boolean keyboardVisible) {
        RectF button = JsonUtils.getViewBounds(submitButton);
        // Math.abs makes the height positive whichever of top and bottom is larger.
        buttonHeight = (int) Math.abs(button.top - button.bottom);

        if (keyboardVisible) {
            if (inputField.getEditText().isFocused()) {
                contentLayout.setPadding(0, 0, 0, keyboardHeight + buttonHeight + JsonUtils.dpToPx(84.0F, getContext()));
                scrollView.smoothScrollTo(0, inputField.getTop());
            }
        } else {
            contentLayout.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Runs on every text change and once at the end of view creation, so the button state also
     * matches text that is already in the field.
     */
    public final void updateNextButton() {
        if (!TextUtils.isEmpty(inputField.getText())) {
            submitButton.updateState(true, true);
        } else {
            submitButton.updateState(false, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a later call the same view is returned without inflating again or adding more
        // listeners. This depends on onDestroyView detaching it from its old parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_static_step_one_new_inquire_uiv3, container, false);
            // If the arguments are missing or reading them throws, the exception is swallowed and
            // autoPay keeps its current value.
            try {
                if (getArguments() != null) {
                    autoPay = getArguments().getBoolean("AUTOPAY");
                }
            } catch (Exception e){}
            contentLayout = rootView.findViewById(R.id.llContent);
            scrollView = rootView.findViewById(R.id.scrollView);
            inputField = rootView.findViewById(R.id.edtId);
            ImageView imgAvatar = rootView.findViewById(R.id.imgAvatar);
            UIV3TextView tvNote = rootView.findViewById(R.id.tvNote);
            String content = AppHelper.newBuilderFromFiveStrings("",
                    "", " trên toàn quốc, bao gồm:", "\n- Internet",
                    "").append("").toString();
            SpannableString noteText = new SpannableString(content);
            noteText.setSpan(new StyleSpan(Typeface.BOLD), content.indexOf(""), content.indexOf("") + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The span length of 11 is exactly the length of "\n- Internet" (newline, dash, space
            // and eight letters), so only that line is bolded.
            noteText.setSpan(new StyleSpan(Typeface.BOLD), content.indexOf("\n- Internet"), content.indexOf("\n- Internet") + 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            noteText.setSpan(new StyleSpan(Typeface.BOLD), content.indexOf(""), content.indexOf("") + 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            noteText.setSpan(new StyleSpan(Typeface.BOLD), content.indexOf(""), content.indexOf("") + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvNote.setText(noteText);
            submitButton = rootView.findViewById(R.id.btnNext);
            submitButton.setOnClickListener(this);
            rootView.findViewById(R.id.tvGuide).setOnClickListener(this);
            inputField.setBackgrounds(R.drawable.uiv3_boder_default_width_small, R.drawable.uiv3_boder_focus_width_small);
            inputField.getEditText().setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // Only onTextChanged does any work: it re-evaluates the Next button after each edit.
            inputField.setTittleHintAndWatcher("Mã thanh toán/số thuê bao", "Nhập mã thanh toán/số thuê bao", new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateNextButton();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // Created with the activity here; onResume builds a new one only if this field is
            // null.
            loadingDialog = new LoadingDialog(getActivity());
            rootLayout = rootView.findViewById(R.id.root);
            rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // A keyboard shrinks the visible window frame while the root view keeps its
                    // full height, so the difference between the two measures the keyboard.
                    Rect visibleFrame = new Rect();
                    rootLayout.getWindowVisibleDisplayFrame(visibleFrame);
                    int screenHeight = rootLayout.getRootView().getHeight();
                    keyboardHeight = screenHeight - visibleFrame.bottom;

                    // the keyboard counts as shown once it covers more than 15% of the screen
                    if (keyboardHeight > screenHeight * 0.15) {
                        // Acting only on a state change stops every layout pass from re-padding
                        // and re-scrolling.
                        if (!keyboardVisible) {
                            keyboardVisible = true;
                            onKeyboardVisibilityChanged(keyboardVisible);
                        }
                    } else {
                        if (keyboardVisible) {
                            keyboardVisible = false;
                            onKeyboardVisibilityChanged(keyboardVisible);
                        }
                    }
                }
            });

            // Sets the initial button state from whatever text the field holds.
            updateNextButton();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recreates the loading dialog with getContext if the field is null when the fragment
        // resumes.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
    }

    @Override
    public void onClick(View v) {
        // The two id checks are independent ifs rather than else-if; a view can only match one of
        // them.
        if (v.getId() == R.id.tvGuide) {
            JsonUtils.openGuide(getContext());
        }
        if (v.getId() == R.id.btnNext) { // Find the customer info
            // Offline, the request is never sent and a one-button dialog shows the str_network
            // message instead.
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                // A null or empty field shows a one-button prompt instead of sending a request.
                if (inputField.getText() == null || "".equalsIgnoreCase(inputField.getText())) {
                    BaseDialog<OneButtonDialog> baseDialog = new OneButtonDialog(getContext());
                    baseDialog.setTitle("");
                    OneButtonDialog oneButtonDialog = (OneButtonDialog) baseDialog;
                    if (oneButtonDialog.messageView != null)
                        oneButtonDialog.messageView.setText("Vui lòng điền mã thanh toán.");
                    oneButtonDialog.button.setText(StringUtils.format(""));
                    oneButtonDialog.button.setOnClickListener(new OneButtonDialog.ButtonClickListener(oneButtonDialog, new EmptyInputClickListener()));
                    oneButtonDialog.show();
                } else {
                    // The normalized code is stored in the field because sendInquire reads it
                    // later instead of reading the field again.
                    paymentCode = WalletUtils.removeDiacritics(inputField.getText());
                    // Every branch below dismisses this dialog except the single-province path,
                    // which leaves it showing and goes straight on to sendInquire.
                    loadingDialog.show();
                    JsonUtils.sendRequest("GET_LIST_PROVINCE", "1.0.6", paymentCode, "", "", "1", new GenericCallback() {
                        @Override
                        public void onSuccess(Object object) {
                            InquireResponseV2 inquireResponse = (InquireResponseV2) object;
                            // An empty bill-detail string is reported as customer not found, and
                            // nothing is parsed.
                            if (TextUtils.isEmpty(inquireResponse.getBillDetail())) {
                                loadingDialog.dismiss();
                                OneButtonDialog oneButtonDialog = new OneButtonDialog(getContext());
                                oneButtonDialog.setTitle("");
                                if (oneButtonDialog.messageView != null)
                                    oneButtonDialog.messageView.setText("Thông tin khách hàng không tồn tại");
                                oneButtonDialog.button.setText(StringUtils.format(""));
                                oneButtonDialog.button.setOnClickListener(new OneButtonDialog.ButtonClickListener(oneButtonDialog, new EmptyClickListenerA()));
                                oneButtonDialog.show();
                            } else {
                                // The bill-detail JSON is parsed as a list of BillDetail. Each
                                // entry's period id and addition info become a Province's id and
                                // name.
                                Type listType = new BillDetailListType().getType();
                                List<BillDetail> listDetail = (List<BillDetail>) new Gson().fromJson(inquireResponse.billDetails, listType);

                                // With exactly one entry the picker is skipped. An empty list goes
                                // to the else branch and opens the picker with no provinces.
                                if (listDetail.size() == 1) {
                                    selectedProvince = new Province();
                                    selectedProvince.setProvinceId(listDetail.get(0).getPeriodId());
                                    selectedProvince.setProvinceName(listDetail.get(0).getAdditionInfo());
                                    sendInquire(InquireFragment.this);
                                } else {
                                    loadingDialog.dismiss();
                                    List<Province> listProvince = new ArrayList<>();
                                    for (BillDetail billDetail : listDetail) {
                                        Province province = new Province();
                                        province.setProvinceId(billDetail.getPeriodId());
                                        province.setProvinceName(billDetail.getAdditionInfo());
                                        listProvince.add(province);
                                    }

                                    // The picker gets this fragment through
                                    // ProvinceSelectCallbackA, which is how a choice made there
                                    // can reach the fragment's state.
                                    JsonUtils.showProvinceDialog(getContext(), listProvince, new ProvinceSelectCallbackA(InquireFragment.this));
                                }
                            }
                        }

                        @Override
                        public void onFailure(Object object) {
                            // A null response shows the system-error string resource; a non-null
                            // one shows the same customer-not-found message used for an empty bill
                            // detail.
                            InquireResponseV2 inquireResponse = (InquireResponseV2) object;
                            loadingDialog.dismiss();
                            if (inquireResponse == null) {
                                OneButtonDialog oneButtonDialog = new OneButtonDialog(getContext());
                                oneButtonDialog.setTitle("");
                                oneButtonDialog.setMessage((CharSequence) getString(R.string.text_alert_system_error));
                                oneButtonDialog.button.setText(StringUtils.format(""));
                                oneButtonDialog.button.setOnClickListener(new OneButtonDialog.ButtonClickListener(oneButtonDialog, new EmptyClickListener()));
                                oneButtonDialog.show();
                            } else {
                                OneButtonDialog oneButtonDialog = new OneButtonDialog(getContext());
                                oneButtonDialog.setTitle("");
                                if (oneButtonDialog.messageView != null)
                                    oneButtonDialog.messageView.setText("Thông tin khách hàng không tồn tại");
                                oneButtonDialog.button.setText(StringUtils.format(""));
                                oneButtonDialog.button.setOnClickListener(new OneButtonDialog.ButtonClickListener(oneButtonDialog, new SilentClickListener()));
                                oneButtonDialog.show();
                            }
                        }

                        @Override
                        public void onErrorCode(String code) {
                            loadingDialog.dismiss();
                        }
                    });
                }
            } else {
                BaseDialog<OneButtonDialog> baseDialog = new OneButtonDialog(getActivity());
                baseDialog.setTitle("");
                baseDialog.setMessage(getString(R.string.str_network));
                OneButtonDialog oneButtonDialog = (OneButtonDialog) baseDialog;
                oneButtonDialog.button.setText(StringUtils.format(""));
                oneButtonDialog.button.setOnClickListener(new OneButtonDialog.ButtonClickListener(oneButtonDialog, new NoNetworkClickListener()));
                oneButtonDialog.show();
            }
        }
    }

    /**
     * Get the infomation of payment to server
     */
    public static void sendInquire(InquireFragment fragment) {
        JsonUtils.sendRequest("INQUIRE", "2.0.0", fragment.paymentCode, fragment.selectedProvince.getProvinceId(), "", "1", new BillInquireCallback2(fragment));
    }

    // accessors used by the callbacks of this package
    public static String setPendingInput(InquireFragment fragment, String input) {
        fragment.pendingInput = input;
        return input;
    }

    public static void refreshNextButton(InquireFragment fragment) {
        fragment.updateNextButton();
    }

    public static boolean isAutoPay(InquireFragment fragment) {
        return fragment.autoPay;
    }

    public static String getPendingInput(InquireFragment fragment) {
        return fragment.pendingInput;
    }

    public static RegisterPackageTask getRegisterTask(InquireFragment fragment) {
        return fragment.registerTask;
    }

    /**
     * Checks one bill and, when the check passes, starts registration. The progress dialog is
     * built when the task is constructed, from the fragment's activity at that moment.
     */
    public class CheckBillTask extends AsyncTask<String, Void, CheckBillResponse> {
        /**
         * Both fields refer to the same outer fragment instance.
         */
        public final InquireFragment fragment = InquireFragment.this;
        public final InquireFragment owner = InquireFragment.this;

        public LoadingDialog progress = new LoadingDialog(InquireFragment.this.getActivity());
        public long billSequence;
        public String customerRef, periodCode, channelCode;

        public CheckBillTask(long billSequence, String customerRef, String periodCode, String channelCode) {
            this.billSequence = billSequence;
            this.customerRef = customerRef;
            this.periodCode = periodCode;
            this.channelCode = channelCode;
        }

        @Override
        public void onPreExecute() {
            progress.show();
        }

        @Override
        public CheckBillResponse doInBackground(String... urls) {
            String content = JsonUtils.checkBill(billSequence, customerRef, SessionManager2.getInstance(InquireFragment.this.getActivity()).getWalletId());
            CheckBillResponse response = null;
            try {
                response = new Gson().fromJson(content, CheckBillResponse.class);
            } catch (Exception ex){
                Log.e("", ex.getMessage());
            }

            return response;
        }

        @Override
        public void onPostExecute(CheckBillResponse response) {
            progress.dismiss();
            if (response != null && response.getErrorCode() != null) {
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    // The request uses a generated id, a string with colons removed and trimmed,
                    // the session's phone and wallet id, customerRef, periodCode, and the selected
                    // province's id and name. This is where selectedProvince must already be set.
                    RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(
                            AppHelper.appendRandomUuid(new StringBuilder(), ""),
                            AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim(),
                            SessionManager2.getInstance(InquireFragment.this.getActivity()).getPhone(),
                            "6",
                            "" + SessionManager2.getInstance(InquireFragment.this.getActivity()).getWalletId(), 1, customerRef, "APP", 0L, 0L,
                            periodCode, selectedProvince.getProvinceId(), selectedProvince.getProvinceName());
                    // Stored before execute so getRegisterTask can see the running task.
                    registerTask = new RegisterPackageTask(request);
                    registerTask.execute();
                } else if (response.getErrorCode().equalsIgnoreCase("35")) {
                    AlertTwoButtonDialog alertTwoButtonDialog = new AlertTwoButtonDialog(getContext());
                    alertTwoButtonDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                    if(alertTwoButtonDialog.messageView != null)
                        alertTwoButtonDialog.messageView.setText("");
                    AppHelper.setButtonDecodedText("", alertTwoButtonDialog.negativeButton, alertTwoButtonDialog);
                    alertTwoButtonDialog.setPositiveText(getString(R.string.bus_exceed_choose_accept));
                    alertTwoButtonDialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(alertTwoButtonDialog, new app.remind.adapter.EmptyClickListener()));
                    // The positive button's listener gets this task, so it can reach the task's
                    // data and its fragment.
                    alertTwoButtonDialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(alertTwoButtonDialog, new OpenAutoPayClickListener4(this)));
                    alertTwoButtonDialog.show();

                } else if (response.getErrorCode().equalsIgnoreCase("112")
                        || response.getErrorCode().equalsIgnoreCase("111")
                        || response.getErrorCode().equalsIgnoreCase("102")
                        || response.getErrorCode().equalsIgnoreCase("900")) {
                    // The session is marked logged out before the dialog appears, so the flag is
                    // cleared whether or not the user taps the button.
                    SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                    MessageDialog messageDialog = new MessageDialog(getActivity());
                    messageDialog.setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept));
                    messageDialog.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));
                    messageDialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    messageDialog.confirmButton.setOnClickListener(new MessageDialog.ButtonClickListener(messageDialog, new ActivityResultCallback(this)));
                    messageDialog.show();
                } else if (response.getErrorCode().equalsIgnoreCase("34")) {
                    MessageDialog messageDialog = new MessageDialog(getActivity());
                    if (messageDialog.confirmButton != null) {
                        messageDialog.confirmButton.setText("");
                        messageDialog.confirmButton.setVisibility(View.VISIBLE);
                    }
                    messageDialog.setTitle(getString(R.string.app_name));
                    messageDialog.setMessage(response.getErrorDescription() != null ? response.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                    messageDialog.confirmButton.setOnClickListener(new MessageDialog.ButtonClickListener(messageDialog, new OpenAutoPayCallback2(this)));
                    messageDialog.show();
                } else {
                    MessageDialog messageDialog = new MessageDialog(getActivity());
                    if (messageDialog.confirmButton != null) {
                        messageDialog.confirmButton.setText("");
                        messageDialog.confirmButton.setVisibility(View.VISIBLE);
                    }
                    messageDialog.setTitle(getString(R.string.app_name));
                    messageDialog.setMessage(response.getErrorDescription() != null ? response.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                    messageDialog.confirmButton.setOnClickListener(new MessageDialog.ButtonClickListener(messageDialog, new EmptyActionCallbackH()));
                    messageDialog.show();
                }
            } else {
                MessageDialog messageDialog = new MessageDialog(getActivity());
                messageDialog.setButtonText(getString(R.string.dialog_ok_button));
                messageDialog.setTitle(getString(R.string.app_name));
                messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                messageDialog.confirmButton.setOnClickListener(new MessageDialog.ButtonClickListener(messageDialog, new EmptyCallback22()));
                messageDialog.show();
            }
        }

        @Override
        public void onCancelled () {
            progress.dismiss();
        }
    }

    /**
     * Sends one auto-pay registration request off the main thread and reports the result in a
     * dialog. It clears the fragment's registerTask when it ends.
     */
    public class RegisterPackageTask extends AsyncTask<String, Void, RegisterMemberPackageResponse> {
        public final InquireFragment owner = InquireFragment.this;

        public LoadingDialog progress = new LoadingDialog(InquireFragment.this.getActivity());
        public RegisterMemberListPackageRequest request;

        public RegisterPackageTask(RegisterMemberListPackageRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            progress.show();
        }

        @Override
        public RegisterMemberPackageResponse doInBackground(String... urls) {
            // Runs on a worker thread. As in CheckBillTask, unparseable content becomes a null
            // response.
            String content = JsonUtils.registerMemberPackage(request);
            RegisterMemberPackageResponse response = null;
            try {
                response = new Gson().fromJson(content, RegisterMemberPackageResponse.class);
            } catch (Exception ex){
                Log.e("", ex.getMessage());
            }

            return response;
        }

        @Override
        public void onPostExecute(RegisterMemberPackageResponse response) {
            // Cleared first so registerTask is null on every outcome path, success or error;
            // onCancelled does the same.
            registerTask = null;
            progress.dismiss();
            if (response != null && response.getErrorCode() != null) {
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    OneButtonDialog oneButtonDialog = new OneButtonDialog(getContext());
                    oneButtonDialog.setTitle("");
                    if(oneButtonDialog.messageView!=null)
                        oneButtonDialog.messageView.setText("Bạn đã đăng ký thanh toán tự động thành công.");
                    oneButtonDialog.button.setText(StringUtils.format(""));
                    // Only the success dialog gets the green button background.
                    oneButtonDialog.button.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                    oneButtonDialog.button.setOnClickListener(new OneButtonDialog.ButtonClickListener(oneButtonDialog, new OpenAutoPayClickListener5(this)));
                    oneButtonDialog.show();
                } else if (response.getErrorCode().equalsIgnoreCase("112")
                        || response.getErrorCode().equalsIgnoreCase("111")
                        || response.getErrorCode().equalsIgnoreCase("102")
                        || response.getErrorCode().equalsIgnoreCase("900")) {
                    // The same session-expiry codes as CheckBillTask lead to the same logout and
                    // re-login dialog, with a listener built from this task.
                    SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                    MessageDialog messageDialog = new MessageDialog(getActivity());
                    messageDialog.setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept));
                    messageDialog.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));
                    messageDialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    messageDialog.confirmButton.setOnClickListener(new MessageDialog.ButtonClickListener(messageDialog, new RegisterSessionExpiredListener(this)));
                    messageDialog.show();
                } else {
                    MessageDialog messageDialog = new MessageDialog(getActivity());
                    if (messageDialog.confirmButton != null) {
                        messageDialog.confirmButton.setText("");
                        messageDialog.confirmButton.setVisibility(View.VISIBLE);
                    }
                    messageDialog.setTitle(getString(R.string.app_name));
                    messageDialog.setMessage(response.getErrorDescription() != null ? response.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                    messageDialog.confirmButton.setOnClickListener(new MessageDialog.ButtonClickListener(messageDialog, new app.billing.inquire.EmptyActionCallback()));
                    messageDialog.show();
                }
            } else {
                MessageDialog messageDialog = new MessageDialog(getActivity());
                messageDialog.setButtonText(getString(R.string.dialog_ok_button));
                messageDialog.setTitle(getString(R.string.app_name));
                messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                messageDialog.confirmButton.setOnClickListener(new MessageDialog.ButtonClickListener(messageDialog, new app.billing.inquire.EmptyActionCallback()));
                messageDialog.show();
            }
        }

        @Override
        public void onCancelled() {
            registerTask = null;
            progress.dismiss();
        }
    }


}
