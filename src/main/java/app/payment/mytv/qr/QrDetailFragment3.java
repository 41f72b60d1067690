/*
 * Shows the details of a scanned QR payment and checks it with the server before handing off to a
 * payment screen. The details shown are supplier, store, and either a fixed amount, a set of
 * selectable price options or a free amount entry. onCreateView reads the "qrContent" argument and
 * sets up the layout. The amount field's text watcher and the AmountCounterView callbacks keep
 * selectedAmount and the continue button's state current. Pressing continue runs submitQrCheck,
 * which builds a CheckQrCodeRequest and starts CheckQrTask; that task's onPostExecute opens
 * ActivityPaymentMethodSelection or ActivityPaymentDetail, or shows an error dialog. A global
 * layout listener detects the soft keyboard and pads the content so the note field stays visible.
 */
package app.payment.mytv.qr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.QrCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.QrItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3BorderEditTextNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer.UIV3CashInputNew;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;

import app.common.log.Logger;
import app.util2.WalletUtils;
import p.o.c.w.JsonUtils;
import app.json.JsonParser;
import app.payment.detail.fragments.AmountCounterView;
import app.qr.fragments.QrContent2;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.ui.dialog4.OneButtonDialog;
import app.common.dialog.loading.LoadingDialog;
import app.util.AppHelper;
import app.text.StringUtils;

public class QrDetailFragment3 extends Fragment implements AmountCounterView.AmountListener {
    public static final String TAG = QrDetailFragment3.class.getName();
    /**
     * Amount sent with the check request; set in submitQrCheck and possibly replaced by the
     * server's total in onPostExecute, which then subtracts the promotion from it.
     */
    public String totalAmount = "";
    public TextView storeNameView;
    public TextView storeCodeView;
    public TextView amountView;
    public TextView sumAmountView;
    /**
     * Groups digits by thousands using the default locale's separator, e.g. 1234567 becomes
     * "1,234,567" under an English locale.
     */
    public DecimalFormat amountFormatter = new DecimalFormat("###,###");
    public LinearLayout amountOptionsContainer;
    public LinearLayout contentLayout;
    public TextView supplierView;
    public TextView profileIdView;
    public UIV3CashInputNew amountInput;
    public UIV3BorderEditTextNew noteInput;
    public UIV3BorderEditTextNew promotionInput;
    public UIV3Button continueButton;
    public QrContent2 qrContent;
    public ScrollView scrollView;
    public View rootLayout;
    public View contentView;
    public SessionManager2 session;
    public LoadingDialog loadingDialog;
    /**
     * True once the QR carried a "Price…#a|b|…" option list; it switches both the enable rule and
     * the amount source to selectedAmount.
     */
    public boolean hasAmountOptions;
    /**
     * Running sum of the ticked price options: seeded with the first option and then adjusted up
     * or down by onAmountChanged.
     */
    public long selectedAmount;
    public View amountInputLayout;
    public View billIdLayout;
    public View amountLayout;
    public View amountOptionLayout;
    /**
     * Last keyboard state seen by the layout listener, so padding is adjusted only when that state
     * flips, not on every layout pass.
     */
    public boolean keyboardVisible = false;
    /**
     * Pixels hidden below the visible window frame, recomputed on each global layout and read by
     * adjustPaddingForKeyboard.
     */
    public int keyboardHeight = 0;
    public int buttonHeight = 0;
    public QrDetailFragment3.CheckQrTask checkTask;

    /**
     * Static helper that takes the fragment explicitly. When the keyboard opens it adds room only
     * if the note field has focus. When the keyboard closes it always clears the padding.
     */
    public static void adjustPaddingForKeyboard(QrDetailFragment3 v, boolean isShow) {
        // The button's height is re-measured on every call, so the padding follows the button's
        // current layout.
        RectF bound = JsonUtils.getViewBounds(v.continueButton);
        v.buttonHeight = (int) Math.abs(bound.top - bound.bottom);

        if (isShow){
            if (v.noteInput.getUiv3EditText().isFocused()) {
                // The bottom padding is keyboard height plus button height plus 84dp, which makes
                // the scroll view long enough to lift the note field above both.
                v.contentLayout.setPadding(0, 0, 0,
                        v.keyboardHeight + v.buttonHeight +
                        JsonUtils.dpToPx(84, v.getContext()));
                v.scrollView.smoothScrollTo(0, v.noteInput.getBottom());
            }
        } else {
            // Removes all padding, including any left from an earlier keyboard session.
            v.contentLayout.setPadding(0,0,0,0);
        }
    }

    /**
     * Builds and sends the QR check. The note becomes both qrContent.note and the single QrItem's
     * third field. The amount comes from the fixed QR amount first, then from the option sum, then
     * from the typed value. The phone is included only for a logged-in session.
     */
    public final void submitQrCheck() {
        QrItem qrItem;
        String supplierCode = "01";
        String supplierName;
        if (noteInput.getText().length() > 0) {
            supplierName = noteInput.getText().toString();
        } else {
            supplierName = "";
        }
        qrContent.note = supplierName;

        if (promotionInput.getText().length() > 0){
            promotionInput.getText().toString();
            java.util.Objects.requireNonNull(qrContent);
        } else {
            java.util.Objects.requireNonNull(qrContent);
        }

        ArrayList<QrItem> qrItemArrayList = new ArrayList<QrItem>();

        // Only one item is ever sent, built from the QR's itemCode with the literal "1".
        qrItem = new QrItem(qrContent.itemCode, "1", supplierName);
        qrItemArrayList.add(qrItem);

        String promotionCode = promotionInput.getText().toString() == null ? "" : promotionInput.getText().toString();
        totalAmount = "";
        String inputPaymentType = amountInput.getText().toString() == null ? "" : amountInput.getText().toString();

        // With price options the typed field is hidden, so the option sum replaces it, e.g.
        // options 10000 and 20000 both ticked give "30000".
        if (hasAmountOptions) {
            inputPaymentType = AppHelper.appendLongString(new StringBuilder(), selectedAmount, "");
        }
        // A non-empty fixed amount from the QR always wins over whatever the user entered or
        // selected.
        totalAmount = !TextUtils.isEmpty(qrContent.amount) ? qrContent.amount : inputPaymentType.replaceAll("", "");
        String money = "";

        // Left empty when no session is logged in; onActivityResult resubmits after a successful
        // return with request code 2 if the user is logged in by then.
        if (session.isLoggedIn()) {
            money = session.getPhone();
        }

        CheckQrCodeRequest request = new CheckQrCodeRequest("1", qrItemArrayList, supplierCode,
                promotionCode, money, totalAmount);
        // Runs asynchronously; the result is handled on the UI thread in
        // CheckQrTask.onPostExecute.
        new CheckQrTask(request).execute(new String[0]);
    }

    /**
     * Recomputes whether continue is allowed and applies the same flag to both arguments of
     * updateState.
     */
    public final void updateContinueButton() {
        boolean canContinue = false;
        // Because && binds tighter than ||, a "12" type or "0012" provider enables the button with
        // no amount check. An "11" type or "0011" provider also needs a typed amount of 4 to 13
        // characters. Ticked options enable it whenever their sum is above 0. Which field pair,
        // type or providerCode, is compared depends on the code check.
        if (qrContent != null
                && (hasAmountOptions
                    && selectedAmount > 0
                || ((qrContent.code.contains("")
                        && ( qrContent.type.equalsIgnoreCase("12")
                            || qrContent.type.equalsIgnoreCase("11")
                                && !TextUtils.isEmpty(amountInput.getText().toString())
                                && amountInput.getText().length()>=4
                                && amountInput.getText().length()<=13))
                            || !qrContent.code.contains("")
                            && (qrContent.providerCode.equalsIgnoreCase("0012")
                            || qrContent.providerCode.equals("0011")
                                && !TextUtils.isEmpty(amountInput.getText().toString())
                                && amountInput.getText().length()>=4
                                && amountInput.getText().length()<=13)
                    )
            )
            ) {
            canContinue = true;
        }
        continueButton.updateState(canContinue, canContinue);
    }

    /**
     * Inflates and wires the view only on the first call; later calls return the cached
     * contentView, so listeners and option views are not added twice.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null) {
            LayoutInflater mInflater = LayoutInflater.from(getActivity());
            View view = mInflater.inflate(LayoutRes.fragment_qr_detail_iforce_uiv3, container, false);
            loadingDialog = new LoadingDialog(getActivity());
            session = SessionManager2.getInstance(getActivity());

            UIV3NavigationBar navigationBar = (UIV3NavigationBar) view.findViewById(ViewIds.nbTitle);
            navigationBar.setTittle("Thanh Toán QR");
            navigationBar.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });

            rootLayout = view.findViewById(ViewIds.root);
            scrollView = (ScrollView) view.findViewById(ViewIds.scrollView1);
            contentLayout = (LinearLayout) view.findViewById(ViewIds.llContent);
            billIdLayout = view.findViewById(ViewIds.llBillId);
            amountLayout = view.findViewById(ViewIds.llAmount);
            supplierView = (TextView) view.findViewById(ViewIds.tvSupplier);
            storeNameView = (TextView) view.findViewById(ViewIds.tvStoreName);
            storeCodeView = (TextView) view.findViewById(ViewIds.tvStoreCode);
            profileIdView = (TextView) view.findViewById(ViewIds.tvProfileId);
            amountView = (TextView) view.findViewById(ViewIds.tvAmount);
            amountInputLayout = view.findViewById(ViewIds.amountInput);
            amountInput = view.findViewById(ViewIds.cash_input);
            noteInput = view.findViewById(ViewIds.edtNote);
            noteInput.getUiv3EditText().setHint("");
            noteInput.getUiv3EditText().setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // The note accepts only letters, digits and space characters, up to 100 characters;
            // the character filter runs before the length cap.
            noteInput.getUiv3EditText().setFilters(new InputFilter[]{ amountInputFilter, new InputFilter.LengthFilter(100) });
            noteInput.getUiv3EditText().applyFontStyle(26);
            amountOptionLayout = view.findViewById(ViewIds.llAmountInputOption);
            amountOptionsContainer = view.findViewById(ViewIds.llAmountContent);
            sumAmountView = view.findViewById(ViewIds.tvSumAmount);
            View promotionLayout = view.findViewById(ViewIds.llPromotion);
            // The promotion row and field are hidden, but promotionInput is still read in
            // submitQrCheck, so it stays wired with a 20-character cap.
            promotionLayout.setVisibility(View.GONE);
            promotionInput = view.findViewById(ViewIds.edtPromotion);
            promotionInput.setVisibility(View.GONE);
            promotionInput.getUiv3EditText().setHint("");
            promotionInput.getUiv3EditText().setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            promotionInput.getUiv3EditText().setFilters(new InputFilter[]{ amountInputFilter, new InputFilter.LengthFilter(20) });

            View supplierLayout = view.findViewById(ViewIds.llSupplier);
            View storeNameLayout = view.findViewById(ViewIds.llStoreName);
            View storeCodeLayout = view.findViewById(ViewIds.llStoreCode);

            continueButton = view.findViewById(ViewIds.continue_button);
            amountInput.bindContainerClick();

            // Every keystroke in the amount field re-runs the enable rule.
            amountInput.setTextChangeListenner(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateContinueButton();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            if (getArguments() != null) {
                qrContent = (QrContent2) getArguments().getSerializable("qrContent");
                if (qrContent != null) {

                    // This is the same fixed-amount test used in updateContinueButton. For a fixed
                    // amount, the bill and amount rows are shown and both entry modes are hidden.
                    // Otherwise the typed entry is shown.
                    if (qrContent.code.contains("")? qrContent.type.equalsIgnoreCase("12") : qrContent.providerCode.equalsIgnoreCase("0012")) {
                        amountInputLayout.setVisibility(View.GONE);
                        billIdLayout.setVisibility(View.VISIBLE);
                        amountLayout.setVisibility(View.VISIBLE);
                        amountOptionLayout.setVisibility(View.GONE);
                    } else {
                        amountInputLayout.setVisibility(View.VISIBLE);
                        billIdLayout.setVisibility(View.GONE);
                        amountLayout.setVisibility(View.GONE);
                    }

                    if (TextUtils.isEmpty(qrContent.supplierName)) {
                        supplierLayout.setVisibility(View.GONE);
                    } else {
                        supplierLayout.setVisibility(View.VISIBLE);
                    }
                    supplierView.setText(qrContent.supplierName);

                    if (TextUtils.isEmpty(qrContent.storeName)) {
                        storeNameLayout.setVisibility(View.GONE);
                    } else {
                        storeNameLayout.setVisibility(View.VISIBLE);
                    }
                    storeNameView.setText(qrContent.storeName);

                    if (TextUtils.isEmpty(qrContent.storeCode)) {
                        storeCodeLayout.setVisibility(View.GONE);
                    } else {
                        storeCodeLayout.setVisibility(View.VISIBLE);

                        // Price options are parsed only when a store code exists and priceOptions
                        // starts with "Price" or "price". Otherwise the option layout is hidden.
                        if (!TextUtils.isEmpty(qrContent.priceOptions) &&
                                (qrContent.priceOptions.indexOf("Price") == 0 ||
                                        qrContent.priceOptions.indexOf("price") == 0)) {
                            // Takes the text after the first "#" and splits it on "|", e.g.
                            // "Price#10000|20000" gives ["10000", "20000"]. A non-numeric entry
                            // makes Integer.valueOf throw.
                            String[] options = qrContent.priceOptions.split("#")[1].split("\\|");

                            hasAmountOptions = true;
                            // The first option is counted as already selected, so the sum starts
                            // at its value, e.g. 10000.
                            selectedAmount = Integer.valueOf(options[0]);
                            sumAmountView.setText(AppHelper.appendFormattedNumberToString(amountFormatter, selectedAmount, new StringBuilder(), ""));
                            amountInputLayout.setVisibility(View.GONE);
                            amountOptionLayout.setVisibility(View.VISIBLE);

                            // The first AmountCounterView receives false and every later one
                            // receives true as the third argument. The fragment is passed as the
                            // listener.
                            boolean checked = false;
                            for (String option : options) {
                                AmountCounterView amountCounterView = new AmountCounterView(getContext());
                                amountCounterView.setData(Integer.valueOf(option), this, checked);
                                if (!checked) {
                                    checked = true;
                                }
                                amountOptionsContainer.addView(amountCounterView);
                            }
                        } else {
                            amountOptionLayout.setVisibility(View.GONE);
                            hasAmountOptions = false;
                        }
                    }
                    storeCodeView.setText(qrContent.storeCode);

                    if (!TextUtils.isEmpty(qrContent.amount)) {
                        // Parses the fixed amount as an int, so it must be a plain decimal string
                        // within int range.
                        amountView.setText(AppHelper.appendFormattedNumberToString(amountFormatter, Integer.parseInt(qrContent.amount), new StringBuilder(), ""));
                    } else {
                        amountView.setVisibility(View.GONE);
                    }
                    profileIdView.setText(qrContent.profileId);

                    // This enable is provisional: updateContinueButton at the end of setup
                    // recomputes the state from the rules.
                    continueButton.updateState(true, true);
                }

            }

            // Compares the visible window frame to the root view height on every layout pass to
            // infer whether the soft keyboard is open.
            rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect r = new Rect();
                    rootLayout.getWindowVisibleDisplayFrame(r);
                    int screenHeight = rootLayout.getRootView().getHeight();

                    // r.bottom là vị trí hiển thị cuối cùng của màn hình
                    keyboardHeight = screenHeight - r.bottom;

                    // Treats a gap over 15% of the screen as a keyboard, e.g. screen 2000 px with
                    // r.bottom 1200 gives 800 > 300, so it is visible. A small gap such as a
                    // navigation bar stays below the threshold.
                    if (keyboardHeight > screenHeight * 0.15) {
                        // Bàn phím đang hiển thị
                        if (!keyboardVisible) {
                            keyboardVisible = true;
                            adjustPaddingForKeyboard(QrDetailFragment3.this, keyboardVisible);
                        }
                    } else {
                        if (keyboardVisible){
                            keyboardVisible = false;
                            adjustPaddingForKeyboard(QrDetailFragment3.this, keyboardVisible);
                        }
                    }
                }
            });

            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    submitQrCheck();
                }
            });

            // Must run after the argument handling above so the final button state reflects the
            // configured mode.
            updateContinueButton();

            contentView = view;
        }

        return contentView;
    }

    /**
     * Callback from each AmountCounterView: a tick adds its value and an untick subtracts it. The
     * button is enabled only while the sum stays above 0, e.g. 10000 + 20000 − 10000 = 20000 keeps
     * it enabled.
     */
    @Override
    public void onAmountChanged(int money, boolean isChecked) {
        if (isChecked) {
            selectedAmount = selectedAmount + money;
        } else {
            selectedAmount = selectedAmount - money;
        }
        sumAmountView.setText(AppHelper.appendFormattedNumberToString(amountFormatter, selectedAmount, new StringBuilder(), ""));
        if (selectedAmount > 0) {
            continueButton.updateState(true, true);
        } else {
            continueButton.updateState(false, false);
        }
    }

    /**
     * Keeps only characters allowed by isAllowedChar from each inserted chunk, e.g. typing "ab!c"
     * inserts "abc".
     */
    public final InputFilter amountInputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
            boolean keepOriginal = true;
            StringBuilder sb = new StringBuilder(end - start);
            for (int i = start; i < end; i++) {
                char c = src.charAt(i);
                if (isAllowedChar(c))
                {
                    sb.append(c);
                } else {
                    keepOriginal = false;
                }
            }
            // Returning null tells the EditText to accept the inserted text unchanged, which
            // avoids rebuilding it when nothing was removed.
            if (keepOriginal) {
                return null;
            } else {
                // For styled input, spans from the source are copied onto the filtered text so
                // formatting survives removal of characters.
                if (src instanceof Spanned) {
                    SpannableString sp = new SpannableString(sb);
                    TextUtils.copySpansFrom((Spanned) src, start, sb.length(), null, sp, 0);
                    return sp;
                } else {
                    return sb;
                }
            }
        }

    };

    /**
     * isSpaceChar accepts Unicode space separators, so a normal space passes while tab and newline
     * are rejected.
     */
    public final boolean isAllowedChar(char c) {
        return Character.isLetter(c) || Character.isDigit(c) || Character.isSpaceChar(c);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Resubmits only on RESULT_OK with request code 2 and a logged-in session; any other
        // result is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            if (session.isLoggedIn()) {
                submitQrCheck();
            }
        }
    }

    /**
     * Runs the QR check off the UI thread. It shows the loading dialog before starting and
     * dismisses it when done. It clears the outer checkTask reference on completion or cancel.
     */
    public class CheckQrTask extends AsyncTask {
        public CheckQrCodeRequest request;

        public CheckQrTask(CheckQrCodeRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
            super.onPreExecute();
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            checkTask = null;
        }


        @Override
        public Object doInBackground(Object[] objects) {
            // Network call whose raw string result is logged and passed unchanged to
            // onPostExecute.
            String result = QrCommon.checkQrCodeHcc(request);

            AppHelper.sendConcatToSink("------OUT = ", result, TAG, Logger.LogCategory.UI);

            return result;
        }

        @Override
        public void onPostExecute(Object object) {
            loadingDialog.dismiss();
            checkTask = null;
            try {
                String result = (String) object;
                // A null or empty result skips parsing and shows the system error dialog.
                if (result != null & !"".equalsIgnoreCase(result)) {
                    Logger.logMessage(TAG, Logger.LogCategory.UI, "------OUT = " + result);
                    JsonParser mParser = new JsonParser();
                    Object parsed = mParser.fromJson(result, (Type) CheckQrCodeHccResponse.class);
                    CheckQrCodeHccResponse response = JsonUtils.wrap(CheckQrCodeHccResponse.class).cast(parsed);
                    // A response that parses to null ends silently, after the loading dialog has
                    // already been dismissed.
                    if (response == null) {
                        return;
                    }

                    // Error code "00" is the success path; any other code shows the server's error
                    // description in a dialog.
                    if (response.getErrorCode().equals("00")) {
                        String promotionValue = "0";

                        // A missing promotion value defaults to "0" so the subtraction below
                        // always has a number.
                        if (TextUtils.isEmpty(response.getPromotionValue())) {
                            promotionValue = "0";
                        } else {
                            promotionValue = response.getPromotionValue();
                        }
                        qrContent.promotionValue = promotionValue;


                        // The server's total replaces the locally computed one only when the QR
                        // has voucher info and the response total is non-empty.
                        if (!(qrContent == null || qrContent.voucherInfo == null)) {
                            if (!TextUtils.isEmpty(response.getTotalAmount())) {
                                totalAmount = response.getTotalAmount();
                            }
                        }

                        // With the wallet channel off, the user picks a payment method next.
                        // Otherwise ActivityPaymentDetail opens directly with the wallet
                        // preselected.
                        if (!WalletUtils.isWalletChannelEnabled(getContext())) {
                            Intent intent = new Intent(getContext(), ActivityPaymentMethodSelection.class);
                            intent.putExtra("checkQrRequest", request);//qr
                            intent.putExtra("checkQrCodeResponse", response);
                            intent.putExtra("qrContent", qrContent);

                            if (!TextUtils.isEmpty(totalAmount)) {
                                // The payable amount is the total minus the promotion, floored at
                                // 0, e.g. 50000 − 60000 gives 0. Non-numeric amounts throw, which
                                // the catch below logs.
                                intent.putExtra("sumAmount", Integer.parseInt(totalAmount) - Integer.parseInt(promotionValue) >= 0 ? Integer.parseInt(totalAmount) - Integer.parseInt(promotionValue) : 0);
                            }
                            intent.putExtra("paymentType", "QRCODE_TYPE1");//qr
                            intent.putExtra("voucherCode", request.getVoucherCode());//qr

                            intent.putExtra("serviceType", response.getCollectionServiceCode());
                            intent.putExtra("provinceId", response.getCollectionProviderCode());
                            startActivity(intent);
                        } else {
                            // Carries the same data as the method-selection intent plus fixed
                            // wallet fields: isWallet true, paymentSelected "WALLET", channelId 1
                            // and an empty bankName.
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("checkQrRequest", request);//qr
                            bundle.putSerializable("checkQrCodeResponse", response);
                            bundle.putSerializable("qrContent", qrContent);
                            if (!TextUtils.isEmpty(totalAmount)) {
                                bundle.putInt("sumAmount", Integer.parseInt(totalAmount) - Integer.parseInt(promotionValue) >= 0 ? Integer.parseInt(totalAmount) - Integer.parseInt(promotionValue) : 0);
                            }
                            bundle.putString("paymentType", "QRCODE_TYPE1");//qr
                            bundle.putString("voucherCode", request.getVoucherCode());//qr

                            bundle.putString("serviceType", response.getCollectionServiceCode());
                            bundle.putString("provinceId", response.getCollectionProviderCode());
                            bundle.putString("bankName", "");

                            bundle.putBoolean("isWallet", true);
                            bundle.putString("paymentSelected", "WALLET");
                            bundle.putInt("channelId", 1);

                            Intent intent = new Intent(getContext(), ActivityPaymentDetail.class);
                            intent.putExtras(bundle);
                            startActivity(intent);

                        }

                    } else {
                        // The dialog's button is wrapped with ErrorDismissListener, whose onClick
                        // has an empty body.
                        final OneButtonDialog dialog = new OneButtonDialog(getActivity());
                        dialog.setTitle("");
                        dialog.setMessage(response.getErrorDescription());
                        dialog.confirmButton.setText(StringUtils.normalize(""));
                        dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new ErrorDismissListener()));
                        dialog.show();
                    }
                } else {
                    // Used when the server returns nothing; the message comes from the
                    // text_alert_system_error string resource.
                    final OneButtonDialog dialog = new OneButtonDialog(getActivity());
                    dialog.setTitle("");
                    dialog.setMessage(getString(StringIds.text_alert_system_error));
                    dialog.confirmButton.setText(StringUtils.normalize(""));
                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new SystemErrorDismissListener()));
                    dialog.show();
                }
            } catch (Exception e) {
                // Any exception during parsing or navigation is only logged, so the user stays on
                // this screen with no dialog.
                AppHelper.logExceptionMessageToSinkAlt(e, AppHelper.newBuilderFromString("exception = "), TAG, Logger.LogCategory.UI);
            }
        }
    }

}
