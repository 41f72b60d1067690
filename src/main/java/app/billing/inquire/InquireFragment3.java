/*
 * Lets the user enter a payment code or subscriber number and runs a bill inquiry for it, either
 * from the next button or, in onResume, from banner arguments. A tap first sends
 * GET_LIST_PROVINCE; one returned entry becomes the province for requestInquiry, otherwise the
 * entries go to a province picker. The shared loadingDialog is shown before requests and hidden by
 * their callbacks. CheckBillTask checks a bill and, on success, stores and runs a
 * RegisterPackageTask that registers automatic payment and clears registerTask when done. A layout
 * listener measures the soft keyboard and pads the content to keep the input visible.
 */
package app.billing.inquire;
import app.billpayment.fragment.EmptyCallbackB;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import api.callback.GenericCallback;
import p.o.c.w.JsonUtils;
import app.common.log.NetworkUtils;
import com.google.gson.Gson;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.text.StringUtils;
import app.ui.dialog4.AlertTwoButtonDialog;
import app.ui.dialog4.OneButtonDialog;
import app.util.AppHelper;
import app.util2.WalletUtils;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.CheckBillResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberPackageResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.banner.GetBannerData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextWithTittleNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import app.billpayment.fragment.EmptyCallbackD;
import app.billpayment.fragment.EmptyCallbackH;

public class InquireFragment3 extends Fragment implements View.OnClickListener {
    /**
     * Set from the AUTOPAY boolean in the fragment arguments the first time onCreateView runs; it
     * stays false if there are no arguments.
     */
    public boolean autopay = false;
    /**
     * Inflated only once. Later onCreateView calls return this same view, and onDestroyView
     * detaches it from its old parent so it can be attached again.
     */
    public View rootView;
    public UIV3EditTextWithTittleNew phoneInput;
    public UIV3Button submitButton;

    /**
     * Read from the "banner" argument. When it is non-null, onResume prefills the code and starts
     * an INQUIRE request, then sets it to null so the request is sent only once.
     */
    public GetBannerData bannerData;

    /**
     * The code sent in the province lookup and in the inquiry. It comes either from the input with
     * diacritics removed or from the banner subtitle.
     */
    public String paymentCode;
    public View contentLayout;

    /**
     * Supplies the province id for the INQUIRE request and for the register request, so it must be
     * set before requestInquiry or a successful bill check reads it. It is built from the single
     * province returned by the lookup or from the banner.
     */
    public Province province;

    /**
     * Created lazily in onResume. onClick calls showLoading on it, so it depends on onResume
     * having run before the first tap.
     */
    public LoadingDialog loadingDialog;
    public ScrollView scrollView;

    /**
     * Holds the pending registration. CheckBillTask assigns it just before executing it, and
     * RegisterPackageTask sets it back to null in onPostExecute and onCancelled.
     */
    public RegisterPackageTask registerTask;

    /**
     * Sends INQUIRE version 2.0.0 with the fragment's paymentCode and province id, and hands the
     * reply to InquiryResponseCallback. It dereferences province, so province must already be set.
     */
    public static void requestInquiry(InquireFragment3 inquireFragment) {
        JsonUtils.sendRequest(
                "INQUIRE", "2.0.0",
                inquireFragment.paymentCode, inquireFragment.province.getProvinceId(),
                "", "1",
                new InquiryResponseCallback(inquireFragment));
    }

    /**
     * The guide and next-button ids are checked in two separate ifs, so each tap reaches at most
     * the one branch matching its id.
     */
    @Override
    public void onClick(View view) {

        int viewId = view.getId();
        if (viewId == ViewIds.tvGuide) {
            JsonUtils.openGuide(getContext());
        }
        if (viewId == ViewIds.btnNext) {
            // Connectivity is checked first. When offline, no request is made and the network
            // message dialog in the else branch is shown instead.
            if (NetworkUtils.isConnected(getActivity())) {

                // A null or empty input stops the flow here with a dialog asking for a payment
                // code, and no request is sent. equalsIgnoreCase against "" is just an emptiness
                // test.
                if (phoneInput.getText() == null || "".equalsIgnoreCase(phoneInput.getText())) {
                    OneButtonDialog dialog = new OneButtonDialog(getContext());
                    dialog.setTitleText("");
                    TextView m = dialog.messageView;
                    if (m != null) m.setText("Vui lòng điền mã thanh toán.");
                    dialog.confirmButton.setText(StringUtils.safeString(""));
                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new DismissClickListener()));
                    dialog.showDialog();
                    return;
                }
                // Diacritics are stripped before the code is stored, so the province lookup and
                // the later INQUIRE request use the same normalized code.
                this.paymentCode = WalletUtils.removeDiacritics(phoneInput.getText());
                // The loading dialog is hidden in onFailure, onErrorCode, the empty-detail branch
                // and the multi-province branch. The single-province branch leaves it showing
                // while the INQUIRE request runs.
                this.loadingDialog.showLoading();

                // Looks up provinces by payment code. The reply's billDetails hold one BillDetail
                // per province, with the province id in periodId and the name in additionInfo.
                JsonUtils.sendRequest("GET_LIST_PROVINCE", "1.0.6", this.paymentCode, "", "", "1", new GenericCallback() {

                    @Override
                    public void onFailure(Object response) {
                        // The response is cast before the null check. A null response gets the
                        // generic system-error text; a non-null one gets the customer-not-found
                        // message.
                        InquireResponseV2 inquireResponseV2 = (InquireResponseV2) response;
                        InquireFragment3.this.loadingDialog.hideLoading();
                        if (inquireResponseV2 == null) {
                            OneButtonDialog dialog = new OneButtonDialog(InquireFragment3.this.getContext());
                            dialog.setTitleText("");
                            dialog.setMessage(InquireFragment3.this.getString(StringIds.text_alert_system_error));
                            dialog.confirmButton.setText(StringUtils.safeString(""));
                            dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new NoOpClickListenerE()));
                            dialog.showDialog();
                            return;
                        }

                        OneButtonDialog dialog = new OneButtonDialog(InquireFragment3.this.getContext());
                        dialog.setTitleText("");
                        TextView m = dialog.messageView;
                        if (m != null) m.setText("Thông tin khách hàng không tồn tại");
                        dialog.confirmButton.setText(StringUtils.safeString(""));
                        dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new NoOpClickListener4()));
                        dialog.showDialog();
                    }

                    @Override
                    public void onSuccess(Object response) {
                        InquireResponseV2 inquireResponseV2 = (InquireResponseV2) response;

                        // An empty bill detail means no customer matches the code, so the user
                        // sees a dialog and nothing is parsed.
                        if (TextUtils.isEmpty(inquireResponseV2.getBillDetail())) {
                            InquireFragment3.this.loadingDialog.hideLoading();

                            OneButtonDialog dialog = new OneButtonDialog(InquireFragment3.this.getContext());
                            dialog.setTitleText("");
                            TextView m = dialog.messageView;
                            if (m != null) m.setText("Thông tin khách hàng không tồn tại");
                            dialog.confirmButton.setText(StringUtils.safeString(""));
                            dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new NoopClickListener2()));
                            dialog.showDialog();
                            return;
                        }

                        // The BillDetailListToken3 subclass passes the generic List<BillDetail>
                        // type to Gson, which erasure would otherwise lose.
                        Type type = new BillDetailListToken3().getType();
                        List<BillDetail> list = (List) new Gson().fromJson(inquireResponseV2.billDetails, type);

                        // A single province needs no selection: inquire right away
                        if (list.size() == 1) {
                            // Exactly one entry maps straight to a Province (periodId to id,
                            // additionInfo to name) and calls requestInquiry, so the user is not
                            // asked to choose.
                            InquireFragment3.this.province = new Province();
                            InquireFragment3.this.province.setProvinceId(list.get(0).getPeriodId());
                            InquireFragment3.this.province.setProvinceName(list.get(0).getAdditionInfo());
                            InquireFragment3.requestInquiry(InquireFragment3.this);
                            return;
                        }

                        // The loading dialog is hidden here only because the user must now pick a
                        // province before any further request.
                        InquireFragment3.this.loadingDialog.hideLoading();

                        // Reached with zero or several entries. Each BillDetail becomes a Province
                        // in the same order, so three entries give a three-item picker and zero
                        // entries give an empty one.
                        List<Province> provinces = new ArrayList<>();
                        for (BillDetail b : list) {
                            Province p = new Province();
                            p.setProvinceId(b.getPeriodId());
                            p.setProvinceName(b.getAdditionInfo());
                            provinces.add(p);
                        }
                        // The picked province is handled by ProvinceSelectCallback, which receives
                        // this fragment.
                        JsonUtils.showProvinceDialog(InquireFragment3.this.getContext(), provinces, new ProvinceSelectCallback(InquireFragment3.this));
                    }

                    @Override
                    public void onErrorCode(String errorCode) {
                        InquireFragment3.this.loadingDialog.hideLoading();
                    }
                });
                return;
            } else {
                // Offline path: a one-button dialog shows the network string resource, and
                // CloseClickListener runs when its button is pressed.
                OneButtonDialog dialog = new OneButtonDialog(getActivity());
                dialog.setTitleText("");
                dialog.setMessageText(getString(StringIds.str_network));
                dialog.confirmButton.setText(StringUtils.safeString(""));
                dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new CloseClickListener()));
                dialog.showDialog();
            }
        }
    }

    /**
     * Runs on every resume. The loading dialog is created only once, and the banner-driven inquiry
     * fires only while bannerData is non-null.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog(getContext());
        }
        if (bannerData != null) {

            // The input is filled first and the button state refreshed, so the next button is
            // enabled to match the prefilled banner code.
            phoneInput.setContent(bannerData.getSubTitle());
            updateNextButton();
            // The province is built from the banner's id alone; no name is set on this path.
            this.province = new Province();
            this.province.setProvinceId(bannerData.getProvinceId());
            this.paymentCode = bannerData.getSubTitle();
            this.loadingDialog.showLoading();
            // The banner code and province id go straight into INQUIRE without the province
            // lookup. The reply goes to InquireResultHandler, not to the InquiryResponseCallback
            // used by requestInquiry.
            JsonUtils.sendRequest("INQUIRE", "2.0.0", bannerData.getSubTitle(), bannerData.getProvinceId(), "", "1", new InquireResultHandler(this));
            // Cleared after sending, so a later resume does not repeat the inquiry.
            bannerData = null;
        }
    }

    /**
     * Static bridge used by the input's TextWatcher to refresh the button.
     */
    public static void refreshNextButton(InquireFragment3 inquireFragment3) {
        inquireFragment3.updateNextButton();
    }

    /**
     * Used by CheckBillTask to fetch and execute the task it has just stored in the field.
     */
    public static InquireFragment3.RegisterPackageTask getRegisterTask(InquireFragment3 instance) {
        return instance.registerTask;
    }

    /**
     * Root view watched by the global layout listener to measure the visible window.
     */
    public View rootLayout;
    /**
     * Height of the submit button in pixels, re-measured on each keyboard transition.
     */
    public int buttonHeight = 0;
    /**
     * Pixels hidden below the visible frame, updated on every layout pass.
     */
    public int keyboardHeight = 0;
    /**
     * Last known keyboard state, so adjustForKeyboard runs only when the state flips, not on every
     * layout pass.
     */
    public boolean keyboardShown = false;
    public String pendingText = "";

    /**
     * Adds bottom padding equal to the keyboard height plus the button height plus 84dp, then
     * scrolls to the input. For example, a keyboard of 900 px, a 150 px button and a dpToPx result
     * of 252 give 1302 px of padding.
     */
    public void adjustForKeyboard(final boolean isKeyboardVisible) {
        RectF buttonBounds = JsonUtils.getViewBounds(submitButton);
        // Math.abs gives a positive height whatever the order of top and bottom in the returned
        // bounds.
        buttonHeight = (int) Math.abs(buttonBounds.top - buttonBounds.bottom);

        if (isKeyboardVisible) {
            // If the keyboard opens while another view has focus, the padding and scroll position
            // are left unchanged.
            if (phoneInput.getEditText().isFocused()) {
                contentLayout.setPadding(0, 0, 0, keyboardHeight + buttonHeight +
                        JsonUtils.dpToPx(84f, getContext()));
                scrollView.smoothScrollTo(0, phoneInput.getTop());
            }
        } else {
            // When the keyboard hides, the padding is always removed, whether or not it had been
            // added.
            contentLayout.setPadding(0, 0, 0, 0);
        }
    }

    // The next button is active only while a payment code is entered
    public final void updateNextButton() {
        // TextUtils.isEmpty treats null and "" alike, and the same flag is passed for both button
        // states, so the button is active only while text is present.
        boolean hasText = !TextUtils.isEmpty(phoneInput.getText());
        submitButton.updateState(hasText, hasText);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        if (rootView == null) {
            this.rootView = inflater.inflate(LayoutRes.fragment_static_step_one_new_inquire_uiv3, container, false);
            // An exception while reading the arguments is swallowed. Any field not yet assigned
            // keeps its current value, for example autopay false and bannerData null.
            try {
                if (getArguments() != null) {
                    autopay = getArguments().getBoolean("AUTOPAY");
                    bannerData = (GetBannerData) getArguments().getSerializable("banner");
                }
            } catch (Exception ignore) {
            }
            contentLayout = rootView.findViewById(ViewIds.llContent);
            scrollView = rootView.findViewById(ViewIds.scrollView);
            phoneInput = rootView.findViewById(ViewIds.edtId);
            ImageView imgAvatar = rootView.findViewById(ViewIds.imgAvatar);
            TextView tvNote = (UIV3TextView) rootView.findViewById(ViewIds.tvNote);
            // Builds the note text from five fragments; the spans below then bold parts of it.
            String note = AppHelper.newBuilderFromFiveStrings("", "", " trên toàn quốc, bao gồm:", "\n- Internet", "")
                    .append("").toString();
            // StyleSpan(1) is Typeface.BOLD, and the flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
            SpannableString spannableString = new SpannableString(note);
            spannableString.setSpan(new StyleSpan(1), note.indexOf(""), note.indexOf("") + 4, 33);
            // Bolds the "\n- Internet" segment: 11 characters, which is the newline plus the ten
            // characters of "- Internet".
            spannableString.setSpan(new StyleSpan(1), note.indexOf("\n- Internet"), note.indexOf("\n- Internet") + 11, 33);
            spannableString.setSpan(new StyleSpan(1), note.indexOf(""), note.indexOf("") + 21, 33);
            spannableString.setSpan(new StyleSpan(1), note.indexOf(""), note.indexOf("") + 7, 33);
            tvNote.setText(spannableString);

            submitButton = rootView.findViewById(ViewIds.btnNext);
            // The fragment itself handles clicks for both the next button and the guide link, so
            // onClick branches on the view id.
            submitButton.setOnClickListener(this);
            rootView.findViewById(ViewIds.tvGuide).setOnClickListener(this);

            phoneInput.setBackgrounds(DrawableResources.uiv3_boder_default_width_small, DrawableResources.uiv3_boder_focus_width_small);
            phoneInput.getEditText().setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            phoneInput.setTittleHintAndWatcher("Mã thanh toán/số thuê bao", "Nhập mã thanh toán/số thuê bao", new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each edit re-evaluates the next button, so clearing the field disables it at
                    // once.
                    InquireFragment3.refreshNextButton(InquireFragment3.this);
                }
            });

            rootLayout = rootView.findViewById(ViewIds.root);

            // Add listener to detect keyboard visibility
            rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect visibleFrame = new Rect();
                    rootLayout.getWindowVisibleDisplayFrame(visibleFrame);

                    int screenHeight = rootLayout.getRootView().getHeight();

                    // Whatever lies below the visible frame's bottom is taken as keyboard. For
                    // example, a 2400 px root with a visible bottom of 1500 gives 900.
                    keyboardHeight = screenHeight - visibleFrame.bottom;

                    // The 15% threshold separates a keyboard from smaller insets. With 2400 px the
                    // limit is 360, so 900 counts as shown, while a 120 px bar below the frame
                    // does not.
                    if (keyboardHeight > screenHeight * 0.15) {
                        // Keyboard is shown
                        if (!keyboardShown) {
                            keyboardShown = true;
                            adjustForKeyboard(keyboardShown);
                        }
                    } else {
                        // Keyboard is hidden
                        if (keyboardShown) {
                            keyboardShown = false;
                            adjustForKeyboard(keyboardShown);
                        }
                    }
                }
            });

            // Sets the initial button state, which is disabled while the input is empty.
            updateNextButton();
            return this.rootView;
        }

        // Returned as is on later calls, without re-inflating the layout.
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A cached view that still has a parent cannot be added to a new container, so its old
        // parent is emptied when the view is destroyed.
        if (this.rootView != null &&
                this.rootView.getParent() != null) {
            ((ViewGroup) this.rootView.getParent()).removeAllViews();
        }
    }

    /**
     * Checks a bill in the background using the period, bill code and wallet id, then picks a
     * dialog or the registration step from the error code. Its progress dialog is created with the
     * activity at construction time.
     */
    public class CheckBillTask extends AsyncTask<String, Long, Object> {
        public final InquireFragment3 fragment = InquireFragment3.this;
        public LoadingDialog progressDialog = new LoadingDialog(getActivity());
        public long billPeriod;
        public String billCode;
        public String extraInfo;
        public String phoneNumber;

        public CheckBillTask(long billPeriod, String billCode, String extra, String phone) {
            this.billPeriod = billPeriod;
            this.billCode = billCode;
            this.extraInfo = extra;
            this.phoneNumber = phone;
        }

        @Override
        public Object doInBackground(String... params) {
            // Runs off the main thread. The raw JSON string is parsed below, and any failure
            // leaves the result null.
            String temp = JsonUtils.checkBill(this.billPeriod, this.billCode, SessionManager2.getInstance(getActivity()).getWalletId());

            CheckBillResponse checkBillResponse = null;
            try {
                // A parse exception is logged and null is returned, which onPostExecute treats as
                // the busy case.
                checkBillResponse = new Gson().fromJson(temp, CheckBillResponse.class);
            } catch (Exception e) {
                Log.e("", e.getMessage());
            }
            return checkBillResponse;
        }

        @Override
        public void onPostExecute(Object pendingBill) {
            CheckBillResponse checkBillResponse = (CheckBillResponse) pendingBill;
            this.progressDialog.hideLoading();
            String errorMessage = "Hệ thống đang bận, vui lòng thử lại!";
            MessageDialog dialog;
            // A null response or a missing error code skips every branch below and shows the busy
            // dialog in the final else.
            if (checkBillResponse != null && checkBillResponse.getErrorCode() != null) {

                // "00" means the bill check passed. A registration request is built and sent
                // through RegisterPackageTask.
                if (checkBillResponse.getErrorCode().equalsIgnoreCase("00")) {
                    // The request carries a generated request id, a timestamp with its colons
                    // removed, the session phone and wallet id, this task's bill code and extra
                    // info, and the fragment's province id and name, so province must be set.
                    RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(
                            AppHelper.buildRequestId(new StringBuilder(), ""),
                            AppHelper.buildTimestamp("-", "", " ", "").replaceAll(":", "").trim(),
                            SessionManager2.getInstance(getActivity()).getPhone(), "6",
                            "" + SessionManager2.getInstance(getActivity()).getWalletId(), 1, this.billCode, "APP", 0L, 0L,
                            this.extraInfo, province.getProvinceId(), province.getProvinceName());
                    // Stored in the fragment field first, because the next line reads it back
                    // through getRegisterTask before executing it.
                    registerTask = new RegisterPackageTask(request);
                    InquireFragment3.getRegisterTask(InquireFragment3.this).execute(new String[0]);

                } else if (checkBillResponse.getErrorCode().equalsIgnoreCase("35")) {
                    // Code "35" opens a two-button confirmation. The negative button runs an empty
                    // listener; the positive one runs BanPositiveCallback with this task.
                    AlertTwoButtonDialog confirmDialog = new AlertTwoButtonDialog(getContext());
                    confirmDialog.setDialogTitle(getString(StringIds.phone_ban_dialog_title));
                    TextView m = confirmDialog.messageView;
                    if (m != null) m.setText("");
                    AppHelper.setButtonDecodedText("", confirmDialog.negativeButton, confirmDialog);
                    confirmDialog.setPositiveText(getString(StringIds.bus_exceed_choose_accept));
                    confirmDialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(confirmDialog, new app.remind.adapter.EmptyClickListener()));
                    confirmDialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(confirmDialog, new BanPositiveCallback(this)));
                    confirmDialog.showDialog();

                } else if (checkBillResponse.getErrorCode().equalsIgnoreCase("112") || checkBillResponse.getErrorCode().equalsIgnoreCase("111") || checkBillResponse.getErrorCode().equalsIgnoreCase("102") || checkBillResponse.getErrorCode().equalsIgnoreCase("900")) {
                    // Session expired: log out and ask the user to sign in again
                    SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                    dialog = new MessageDialog(getActivity());
                    dialog.setButtonText(getActivity().getString(StringIds.bus_exceed_choose_accept));
                    dialog.setTitleText(getActivity().getString(StringIds.phone_ban_dialog_title));
                    dialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new SessionEndCallback(this)));
                    dialog.showDialog();

                } else if (checkBillResponse.getErrorCode().equalsIgnoreCase("34")) {
                    MessageDialog errorDialog = new MessageDialog(getActivity());
                    if (errorDialog.okButton != null) {
                        errorDialog.okButton.setText("");
                        errorDialog.okButton.setVisibility(View.VISIBLE);
                    }
                    errorDialog.setTitleText(getString(StringIds.app_name));
                    if (checkBillResponse.getErrorDescription() != null) {
                        errorMessage = checkBillResponse.getErrorDescription();
                    }
                    errorDialog.setMessage(errorMessage);
                    errorDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(errorDialog, new AutoPayCallback(this)));
                    errorDialog.showDialog();

                } else {
                    // Any other code shows the server's description or the busy text, and OK runs
                    // EmptyCallbackA2.
                    MessageDialog errorDialog = new MessageDialog(getActivity());
                    if (errorDialog.okButton != null) {
                        errorDialog.okButton.setText("");
                        errorDialog.okButton.setVisibility(View.VISIBLE);
                    }
                    errorDialog.setTitleText(getString(StringIds.app_name));
                    if (checkBillResponse.getErrorDescription() != null) {
                        errorMessage = checkBillResponse.getErrorDescription();
                    }
                    errorDialog.setMessage(errorMessage);
                    errorDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(errorDialog, new EmptyCallbackA2()));
                    errorDialog.showDialog();
                }
            } else {
                // Shown when there is no parsable response or no error code.
                dialog = new MessageDialog(InquireFragment3.this.getActivity());
                dialog.setButtonText(getString(StringIds.dialog_ok_button));
                dialog.setTitleText(getString(StringIds.app_name));
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new EmptyCallbackB()));
                dialog.showDialog();
            }
        }

        @Override
        public void onCancelled() {
            // Hides the progress dialog so a cancelled check does not leave it showing.
            this.progressDialog.hideLoading();
        }

        @Override
        public void onPreExecute() {
            // Shown on the main thread before doInBackground starts; it is hidden in onPostExecute
            // or onCancelled.
            this.progressDialog.showLoading();
        }
    }

    /**
     * Sends the registration request in the background and shows success, session-expiry or error
     * dialogs. The fragment's registerTask reference is cleared whichever way it ends.
     */
    public class RegisterPackageTask extends AsyncTask<String, Long, Object> {
        public final InquireFragment3 fragment = InquireFragment3.this;
        public LoadingDialog progressDialog = new LoadingDialog(getActivity());

        public RegisterMemberListPackageRequest request;

        public RegisterPackageTask(RegisterMemberListPackageRequest registerMemberPackageRequest) {
            this.request = registerMemberPackageRequest;
        }

        @Override
        public Object doInBackground(String... params) {
            // Network call off the main thread. A response that cannot be parsed becomes null.
            String jsonString = JsonUtils.registerMemberPackage(this.request);
            RegisterMemberPackageResponse registerMemberPackageResponse = null;
            try {
                registerMemberPackageResponse = new Gson().fromJson(jsonString, RegisterMemberPackageResponse.class);
            } catch (Exception e) {
                Log.e("", e.getMessage());
            }
            return registerMemberPackageResponse;
        }

        @Override
        public void onCancelled() {
            // Cleared on cancel so the fragment stops holding a task that will not finish.
            InquireFragment3.this.registerTask = null;
            this.progressDialog.hideLoading();
        }

        @Override
        public void onPostExecute(Object result) {
            String errorMessage = "Hệ thống đang bận, vui lòng thử lại!";
            RegisterMemberPackageResponse registerMemberPackageResponse = (RegisterMemberPackageResponse) result;
            // Cleared before any dialog is shown, so a later bill check can store a new task.
            InquireFragment3.this.registerTask = null;
            this.progressDialog.hideLoading();

            // Checked before any errorCode access, so a missing response or code falls back to the
            // busy dialog.
            if (registerMemberPackageResponse == null || registerMemberPackageResponse.getErrorCode() == null) {
                MessageDialog dialog = new MessageDialog(InquireFragment3.this.getActivity());
                dialog.setButtonText(getString(StringIds.dialog_ok_button));
                dialog.setTitleText(getString(StringIds.app_name));
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new EmptyCallbackH()));
                dialog.showDialog();
            } else if (registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("00")) {
                OneButtonDialog dialog = new OneButtonDialog(InquireFragment3.this.getContext());
                dialog.setTitleText("");
                TextView m = dialog.messageView;
                if (m != null) m.setText("Bạn đã đăng ký thanh toán tự động thành công.");
                dialog.confirmButton.setText(StringUtils.safeString(""));
                dialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
                dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new AutoPayButtonListener(this)));
                dialog.showDialog();

            } else if (registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("112") || registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("111") || registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("102") || registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("900")) {
                // Session expired: log out and ask the user to sign in again
                SessionManager2.getInstance(InquireFragment3.this.getActivity()).setLoggedIn(false);
                // Same session-expiry dialog as in CheckBillTask, but OK runs
                // ShowProgressCallbackC.
                MessageDialog dialog = new MessageDialog(InquireFragment3.this.getActivity());
                dialog.setButtonText(InquireFragment3.this.getActivity().getString(StringIds.bus_exceed_choose_accept));
                dialog.setTitleText(InquireFragment3.this.getActivity().getString(StringIds.phone_ban_dialog_title));
                dialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ShowProgressCallbackC(this)));
                dialog.showDialog();

            } else {
                // Other codes show the server's description, or the busy text when it is null.
                MessageDialog dialog = new MessageDialog(InquireFragment3.this.getActivity());
                if (dialog.okButton != null) {
                    dialog.okButton.setText("");
                    dialog.okButton.setVisibility(View.VISIBLE);
                }
                dialog.setTitleText(getString(StringIds.app_name));
                if (registerMemberPackageResponse.getErrorDescription() != null) {
                    errorMessage = registerMemberPackageResponse.getErrorDescription();
                }
                dialog.setMessage(errorMessage);
                dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new EmptyCallbackD()));
                dialog.showDialog();
            }
        }

        @Override
        public void onPreExecute() {
            this.progressDialog.showLoading();
        }
    }
}
