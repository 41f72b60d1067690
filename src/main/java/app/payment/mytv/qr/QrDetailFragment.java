/*
 * Shows the details of a scanned QR payment and starts the payment check. onCreateView reads the
 * QrContent2 passed under the "qrContent" argument, picks which fields and labels to show from its
 * category code, QR type and bill type, and wires a keyboard listener and the continue button.
 * Pressing continue builds a CheckQrCodeRequest from the note, voucher, amount and session phone
 * and runs CheckQrTask. On error code "00" the task forwards request, response and content to a
 * billing-detail fragment, the payment-detail screen or the payment-method screen; otherwise it
 * shows a one-button dialog.
 */
package app.payment.mytv.qr;

import com.google.gson.Gson;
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
import app.res2.AppResources;
import app.qr.fragments.QrContent2;
import app.session.SessionManager2;
import app.ui.dialog4.OneButtonDialog;
import app.ui.dialog4.OneButtonDialog.DialogButtonListener;
import app.util.AppHelper;
import p.o.c.w.JsonUtils;
import com.google.gson.internal.Primitives;
import androidx.fragment.app.FragmentTransaction;

/**
 * Views are looked up once in onCreateView; the click handler, the global layout listener and
 * CheckQrTask then share fields such as qrContent, sumAmount and the keyboard measurements.
 */
public class QrDetailFragment extends Fragment {
    /**
     * Log tag that CheckQrTask passes to Logger and AppHelper.
     */
    public static final String TAG = QrDetailFragment.class.getName();
    /**
     * Read from the "qrContent" argument; it decides which views show, gets promotionValue set
     * after a successful check, and is passed on to the next screen.
     */
    public QrContent2 qrContent;
    /**
     * Set when continue is pressed and reset to null when the task finishes or is cancelled.
     */
    public CheckQrTask currentTask;

    public app.common.dialog.loading.LoadingDialog progressDialog;
    /**
     * Total sent with the check request; the click handler sets it from qrContent.amount or the
     * typed amount, and CheckQrTask may replace it with the response total before subtracting the
     * promotion.
     */
    public String sumAmount = "";
    /**
     * Groups thousands, so a parsed amount of 1500000 is shown as 1,500,000 where the default
     * locale groups with commas.
     */
    public DecimalFormat decimalFormat = new DecimalFormat("###,###");

    public ScrollView scrollView;
    public LinearLayout contentLayout;
    public LinearLayout dynamicLayout;
    public TextView billText;
    public TextView amountText;
    public TextView supplierText;
    public TextView placeText;
    public TextView placeCodeText;
    public LinearLayout amountLayout;
    public UIV3BorderEditTextNew noteInput;
    public View noteLayout;
    public UIV3BorderEditTextNew promotionInput;
    public UIV3CashInputNew amountInput;
    public UIV3Button continueButton;
    public SessionManager2 session;
    public TextView firstLabel;
    public TextView secondLabel;
    public TextView thirdLabel;
    public TextView fourthLabel;
    public View qrTypeFourLayout;
    public TextView dateText;
    public View thirdLabelLayout;

    /**
     * Last keyboard state seen by the layout listener, so adjustForKeyboard runs only when the
     * state flips rather than on every layout pass.
     */
    public boolean
            keyboardVisible = false;
    /**
     * Pixels of the window lying below the visible frame, recomputed on each layout pass and used
     * as part of the bottom padding while the keyboard is up.
     */
    public int keyboardHeight = 0;
    public int buttonHeight = 0;
    public View rootView;

    /**
     * Gives the content enough bottom padding for the focused field to scroll above both the
     * keyboard and the continue button, then scrolls to it; hiding the keyboard resets the padding
     * to zero. Padding is keyboardHeight + buttonHeight + 84 dp converted by JsonUtils.dpToPx,
     * e.g. 800 + 150 + that converted value. Only the first matching branch, in the order amount,
     * note, promotion, is applied.
     */
    private void adjustForKeyboard(boolean show) {
        RectF containerRect = JsonUtils.getViewBounds(continueButton);
        // Button height is taken from its on-screen bounds on every call, so a resized button is
        // measured afresh.
        buttonHeight = (int) Math.abs(containerRect.top - containerRect.bottom);

        if (show) {
            if (amountInput.getUiv3EditText().isFocused()) {
                contentLayout.setPadding(0, 0, 0, keyboardHeight + buttonHeight + JsonUtils.dpToPx(84.0F, getContext()));
                // The amount field scrolls to its top edge, whereas the note and promotion fields
                // scroll to their bottom edge.
                scrollView.smoothScrollTo(0, amountLayout.getTop());
            } else if (noteInput.getUiv3EditText().isFocused()) {
                contentLayout.setPadding(0, 0, 0, keyboardHeight + buttonHeight + JsonUtils.dpToPx(84.0F, getContext()));
                scrollView.smoothScrollTo(0, noteInput.getBottom());

            } else if (promotionInput.getUiv3EditText().isFocusable()) {
                contentLayout.setPadding(0, 0, 0, keyboardHeight + buttonHeight + JsonUtils.dpToPx(84.0F, getContext()));
                scrollView.smoothScrollTo(0, promotionInput.getBottom());
            }
        } else {
            contentLayout.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Inflates the layout without attaching it, binds the views, applies the QR content from the
     * arguments, then registers the keyboard listener and the continue handler before returning
     * the view.
     */
    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater,
                             ViewGroup paramViewGroup, Bundle paramBundle) {

        View layout = LayoutInflater.from(getActivity()).inflate(
                AppResources.LayoutRes.fragment_qr_detail_uiv3,
                paramViewGroup, false);

        // Created here so CheckQrTask can show and dismiss it; the session is read later, when
        // continue is pressed.
        progressDialog = new app.common.dialog.loading.LoadingDialog(getActivity());
        session = SessionManager2.getInstance(getActivity());

        UIV3NavigationBar nbTitle =  layout.findViewById(
                AppResources.ViewIds.nbTitle);
        nbTitle.setTittle("Thanh Toán QR");

        nbTitle.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The navigation bar's back button behaves like the system back press.
                getActivity().onBackPressed();
            }
        });
        rootView = layout.findViewById(AppResources.ViewIds.root);
        scrollView = layout.findViewById(AppResources.ViewIds.scrollView1);
        contentLayout = layout.findViewById(AppResources.ViewIds.llContent);
        dynamicLayout = layout.findViewById(AppResources.ViewIds.qrDynamicLayout);
        billText = layout.findViewById(AppResources.ViewIds.tvQrBill);
        amountText = layout.findViewById(AppResources.ViewIds.tvAmount);
        firstLabel = layout.findViewById(AppResources.ViewIds.firstLabel);
        secondLabel = layout.findViewById(
                AppResources.ViewIds.secondLabel);
        thirdLabel = layout.findViewById(AppResources.ViewIds.thirdLabel);
        fourthLabel = layout.findViewById(AppResources.ViewIds.fourLabel);
        amountLayout = layout.findViewById(AppResources.ViewIds.amountInput);
        amountInput = layout.findViewById(AppResources.ViewIds.cash_input);
        amountInput.initView();
        noteLayout = layout.findViewById(AppResources.ViewIds.llNote);
        noteInput = layout.findViewById(AppResources.ViewIds.edtNote);
        noteInput.setHint("");
        noteInput.getUiv3EditText().setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        // Note text keeps only letters, digits and space characters through letterDigitFilter and
        // is capped at 100 characters.
        noteInput.getUiv3EditText().setFilters(new InputFilter[]{
                letterDigitFilter,
                new InputFilter.LengthFilter(100)
        });
        noteInput.getUiv3EditText().applyFontStyle(26);
        layout.findViewById(AppResources.ViewIds.llPromotion);
        promotionInput = layout.findViewById(AppResources.ViewIds.edtPromotion);
        promotionInput.setHint("");
        promotionInput.getUiv3EditText().setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        // The voucher code uses the same character filter but is capped at 20 characters.
        promotionInput.getUiv3EditText().setFilters(new InputFilter[]{
                letterDigitFilter,
                new InputFilter.LengthFilter(20)
        });
        promotionInput.getUiv3EditText().applyFontStyle(26);
        supplierText = layout.findViewById(AppResources.ViewIds.tvSupplier);
        placeText = layout.findViewById(AppResources.ViewIds.tvQrPlace);
        placeCodeText = layout.findViewById(AppResources.ViewIds.tvQrPlaceCode);
        continueButton = layout.findViewById(
                AppResources.ViewIds.continue_button);
        qrTypeFourLayout = layout.findViewById(AppResources.ViewIds.qrTypeFourLayout);
        dateText = layout.findViewById(AppResources.ViewIds.tvQrDateBill);
        layout.findViewById(AppResources.ViewIds.tvQrDesc);
        thirdLabelLayout = layout.findViewById(AppResources.ViewIds.llthirdLabel);
        // Hidden by default; only the branch for category "6205" with bill type "01" makes it
        // visible.
        qrTypeFourLayout.setVisibility(View.GONE);
        // Without arguments or a qrContent nothing is filled in and the inflated layout stays as
        // is; the continue handler then stops at requireNonNull with a NullPointerException.
        if (getArguments() != null) {
            qrContent = (QrContent2) getArguments().getSerializable("qrContent");
            if (qrContent != null) {
                supplierText.setText(qrContent.supplierName);
                placeText.setText(qrContent.placeName);
                placeCodeText.setText(qrContent.placeCode);
                // Categories "6205" and "6206" are checked first, whatever the QR type; otherwise
                // QR type "11" asks for an amount and "12" uses a fixed one. A "6205" code with a
                // bill type other than "01", or any other QR type, leaves the inflated layout
                // unchanged.
                if (qrContent.qrType != null) {
                    if (qrContent.categoryCode != null
                            && (qrContent.categoryCode.equalsIgnoreCase("6205")
                            || qrContent.categoryCode.equalsIgnoreCase("6206"))) {
                        // For "6206" the amount entry is hidden, the labels are replaced, the
                        // place-code field shows customerId instead of placeCode, and the button
                        // is enabled at once. QR type "12" also changes the fourth label, while
                        // type "11" hides the dynamic block.
                        if (qrContent.categoryCode.equals("6206")) {
                            amountLayout.setVisibility(View.GONE);
                            firstLabel.setText(getResources().getString(AppResources.StringIds.text_supplier1));
                            secondLabel.setText(getResources().getString(AppResources.StringIds.text_service));
                            thirdLabel.setText(getResources().getString(AppResources.StringIds.text_customer_id));
                            if (qrContent.qrType.equals("12")) {
                                fourthLabel.setText(getResources().getString(AppResources.StringIds.text_water_date));
                            } else if (qrContent.qrType.equals("11")) {
                                dynamicLayout.setVisibility(View.GONE);
                            }
                            placeCodeText.setText(qrContent.customerId);
                            continueButton.updateState(true, true);
                        } else if (qrContent.categoryCode.equals("6205") && qrContent.billTypeCode.equals("01")) {
                            amountLayout.setVisibility(View.GONE);
                            thirdLabelLayout.setVisibility(View.GONE);
                            noteLayout.setVisibility(View.GONE);
                            qrTypeFourLayout.setVisibility(View.VISIBLE);
                            dateText = layout.findViewById(AppResources.ViewIds.tvQrDateBill);
                            TextView titleDesc = layout.findViewById(AppResources.ViewIds.tvQrDesc);
                            titleDesc.setText(qrContent.description);
                            String trueAmount = qrContent.billDate;
                            try {
                                // billDate is parsed through WalletUtils with an empty pattern,
                                // turned into a day of the week and then a title; any exception in
                                // these steps leaves dateText with its inflated text.
                                String dateString = WalletUtils.getDayNameTitle(WalletUtils.getDayOfWeek(WalletUtils.parseDateWithPattern(trueAmount,"")));
                                dateText.setText(dateString);
                            } catch (Exception e) {
                            }
                            continueButton.updateState(true, true);
                        }
                    } else if (qrContent.qrType.equals("11")) {
                        dynamicLayout.setVisibility(View.GONE);
                        continueButton.updateState(false, false);
                        amountInput.setTextChangeListenner(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Enables the button when the amount, with commas removed, has 4
                                // to 13 characters: "1,000" becomes "1000" (4 characters) and
                                // enables it, while "999" keeps it disabled. The test is on
                                // length, not numeric value, and the trailing qrType "12" check
                                // enables it whatever the text.
                                if ((qrContent != null && (qrContent.qrType.equals("11")) && !TextUtils.isEmpty(amountInput.getText().replace(",", "").toString()) && amountInput.getText().replace(",", "").length() >= 4 && (amountInput.getText().replace(",", "").length() <= 13)) || qrContent.qrType.equals("12")) {
                                    continueButton.updateState(true, true);
                                } else {
                                    continueButton.updateState(false, false);
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                    } else if (qrContent.qrType.equals("12")) {
                        amountLayout.setVisibility(View.GONE);
                        continueButton.updateState(true, true);
                    }
                }

                // Bill info and the fixed amount are shown only when present; otherwise their rows
                // are hidden.
                if (!TextUtils.isEmpty(qrContent.billInfo)) {
                    billText.setText(qrContent.billInfo);
                } else {
                    billText.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(qrContent.amount)) {
                    // qrContent.amount must be a decimal integer within int range, e.g. "250000"
                    // shows as 250,000; anything else makes Integer.parseInt throw
                    // NumberFormatException out of onCreateView.
                    amountText.setText(AppHelper.appendFormattedNumberToString(decimalFormat, Integer.parseInt(qrContent.amount), new StringBuilder(), ""));
                } else {
                    amountText.setVisibility(View.GONE);
                }
            }
        }
        // Detects the soft keyboard on every layout pass by comparing the window's visible frame
        // with the root view's height.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootView.getRootView().getHeight();
                // E.g. a root height of 2000 and a visible bottom of 1200 give 800, which exceeds
                // 2000 × 0.15 = 300, so the keyboard counts as shown.
                keyboardHeight = screenHeight - r.bottom;

                // The keyboard counts as shown once it covers more than 15% of the screen
                if (keyboardHeight > screenHeight * 0.15) {
                    // The early returns make a repeated state a no-op, so padding and scrolling
                    // change only on a transition.
                    if (keyboardVisible) return;
                    keyboardVisible = true;
                } else {
                    if (!keyboardVisible) return;
                    keyboardVisible = false;
                }

                adjustForKeyboard(keyboardVisible);
            }
        });

        // Builds the check request from the current inputs; each press creates and executes a new
        // CheckQrTask and replaces the reference in currentTask.
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String description = "";
                // The note becomes the item description; an empty note leaves it "".
                if (noteInput.getText().length() > 0) {
                    description = noteInput.getText().toString();
                }
                if (promotionInput.getText().length() > 0) {
                    promotionInput.getText().toString();
                    // Both branches stop with a NullPointerException when qrContent is null,
                    // before any request is built.
                    java.util.Objects.requireNonNull(qrContent);
                }else{
                    java.util.Objects.requireNonNull(qrContent);
                }
                // The request carries a single item made from itemCode, "1" and the note.
                QrItem qrItem = new QrItem(qrContent.itemCode, "1",
                        description);
                ArrayList<QrItem> lists = new ArrayList<QrItem>();
                lists.add(qrItem);
                String voucherType = "";
                if (promotionInput.getText().toString() != null) {
                    voucherType = promotionInput.getText().toString();
                } else {
                    voucherType = "";
                }

                String value = "";
                if (amountInput.getText().toString() != null) {
                    // Commas are stripped, so "12,500" is sent as "12500".
                    value = amountInput.getText().replace(",", "").toString();
                }

                sumAmount = "";
                // A fixed amount from the QR takes precedence over whatever was typed.
                if (!TextUtils.isEmpty(qrContent.amount)) {
                    sumAmount = qrContent.amount;
                } else {
                    sumAmount = value.replaceAll("","");
                }

                String phone = "";
                // The phone number is sent only for a logged-in session; otherwise it stays "".
                if (session.isLoggedIn()) {
                    phone = session.getPhoneNumber();
                }
                CheckQrCodeRequest request = new CheckQrCodeRequest("1",
                        lists, "01", voucherType, phone, sumAmount);
                // The "6205" with bill type "01" case, the same one that showed the type-four
                // block, also sets pay type "01" on the request.
                if (qrContent.categoryCode != null && qrContent.categoryCode.equals("6205") && qrContent.billTypeCode.equals("01")) {
                    request.setPayType("01");
                }
                currentTask = new CheckQrTask(request);
                currentTask.execute();
            }
        });
        return layout;
    }

    /**
     * AsyncTask running the check: onPreExecute shows the loading dialog, doInBackground calls
     * QrCommon.checkQrCodeHcc on the worker thread and logs the raw reply, and onPostExecute on
     * the main thread dismisses the dialog and routes by the response. As an inner class it reads
     * the fragment's sumAmount and qrContent as they stand when the reply arrives.
     */
    public class CheckQrTask extends AsyncTask<String, Void, String> {
        /**
         * Kept so onPostExecute can forward the same request, and its voucher code, to the next
         * screen.
         */
        public CheckQrCodeRequest request;

        public CheckQrTask(CheckQrCodeRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... params) {
            // The String params given to execute are ignored; everything comes from the stored
            // request.
            String result = QrCommon.checkQrCodeHcc(request);
            AppHelper.sendConcatToSink("------OUT = ",result, TAG, Logger.LogCategory.UI);
            return result;
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            // Clears the reference to a cancelled task; AsyncTask does not call onPostExecute
            // after cancellation, so this is the only cleanup in that case.
            currentTask = null;
        }

        @Override
        public void onPostExecute(String json) {
            progressDialog.dismiss();
            currentTask = null;
            Boolean isResponseOk = false;
            try {
                isResponseOk = json != null;
                // Only a non-null, non-empty body is parsed; null or "" goes to the generic dialog
                // in the final else branch.
                if (!"".equalsIgnoreCase(json) & isResponseOk) {
                    Logger.log(TAG, Logger.LogCategory.UI,
                            "------OUT = " + json);
                    // Gson maps the JSON onto CheckQrCodeHccResponse; Primitives.wrap returns a
                    // non-primitive class unchanged, so this is a plain checked cast. A null
                    // result, such as from the JSON literal null, ends the method with no dialog.
                    CheckQrCodeHccResponse response = Primitives.wrap(
                            CheckQrCodeHccResponse.class).cast(
                            new Gson().fromJson(json,
                                    (Type) CheckQrCodeHccResponse.class));
                    if (response == null) {
                        return;
                    }
                    // "00" is the only code treated as success; any other code shows the server's
                    // error description.
                    if (response.getErrorCode().equals("00")) {
                        // An empty promotion counts as "0" and is stored on qrContent so the later
                        // screens receive it.
                        String billPromotionValue = TextUtils.isEmpty(response.getPromotionValue()) ? "0" : response.getPromotionValue();
                        qrContent
                                .promotionValue = billPromotionValue; // set khuyen mai
                        // For category "6206" the server's total replaces the amount that was
                        // sent, when the response carries one.
                        if (qrContent != null && qrContent.categoryCode != null && qrContent.categoryCode.equals("6206")  && !TextUtils.isEmpty(response.getTotalAmount())) {
                            sumAmount = response.getTotalAmount();
                        }

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("checkQrRequest", request);
                        bundle.putSerializable("checkQrCodeResponse", response);
                        bundle.putSerializable("qrContent", qrContent);
                        if (!TextUtils.isEmpty(sumAmount)) {
                            // Passes the total less the promotion, floored at zero: 50000 − 10000
                            // gives 40000, while 5000 − 10000 gives 0. Both strings must parse as
                            // int, otherwise the exception is caught and logged below.
                            bundle.putInt("sumAmount", (Integer.parseInt(sumAmount) - Integer.parseInt(billPromotionValue) < 0) ? 0 : (Integer.parseInt(sumAmount) - Integer.parseInt(billPromotionValue)));
                        }
                        bundle.putString("paymentType", "QRCODE");
                        bundle.putString("voucherCode", request.getVoucherCode());
                        bundle.putString("serviceType", "43");
                        bundle.putString("provinceId", "");

                        // Category "6206" continues within this activity: the billing-detail
                        // fragment is added over the fragment container and put on the back stack,
                        // so back returns here.
                        if (qrContent != null && qrContent.categoryCode != null && qrContent.categoryCode.equalsIgnoreCase("6206")) {
                            Fragment fragmentPaymentDetail = new QrBillingDetailFragment();
                            fragmentPaymentDetail.setArguments(bundle);
                            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.addToBackStack((String) null);
                            fragmentTransaction.add(
                                    AppResources.ViewIds.fragment,
                                    fragmentPaymentDetail, null);
                            fragmentTransaction.commit();
                            return;
                        }

                        // When the wallet channel is enabled, payment-method selection is skipped
                        // and the payment-detail screen opens with the wallet preselected.
                        if (WalletUtils.isWalletChannelEnabled(getContext())) {
                            bundle.putString("bankName", "");
                            bundle.putBoolean("isWallet", true);
                            bundle.putString("paymentSelected", "WALLET");
                            bundle.putInt("channelId", 1);
                            Intent in = new Intent(getContext(), ActivityPaymentDetail.class);
                            in.putExtras(bundle);
                            startActivity(in);
                            return;
                        }

                        // Otherwise the payment-method screen receives the same values as separate
                        // extras, without the wallet-only keys.
                        Intent intent = new Intent(getActivity(),
                                ActivityPaymentMethodSelection.class);
                        intent.putExtra("checkQrRequest", request);
                        intent.putExtra("checkQrCodeResponse", response);
                        intent.putExtra("qrContent", qrContent);
                        if (!TextUtils.isEmpty(sumAmount)) {
                            intent.putExtra("sumAmount", (Integer.parseInt(sumAmount) - Integer.parseInt(billPromotionValue) < 0) ? 0 : (Integer.parseInt(sumAmount) - Integer.parseInt(billPromotionValue)));
                        }
                        intent.putExtra("paymentType", "QRCODE");
                        intent.putExtra("voucherCode", request.getVoucherCode());
                        intent.putExtra("serviceType", "43");
                        intent.putExtra("provinceId", "");
                        startActivity(intent);
                    } else {
                        // Shows the server's errorDescription in a one-button dialog and leaves
                        // the user on this screen.
                        final OneButtonDialog dialogMessage = new OneButtonDialog(
                                getActivity());
                        dialogMessage.setTitleText("");
                        dialogMessage.setMessageText(response.getErrorDescription());
                        dialogMessage.confirmButton.setText(
                                app.text.StringUtils.a(""));
                        dialogMessage.confirmButton.setOnClickListener(
                                new DialogButtonListener(dialogMessage,
                                        new NoOpClickListener()));
                        dialogMessage.showDialog();
                    }
                } else {
                    // Null or empty reply: a one-button dialog built the same way, but with no
                    // server message.
                    final OneButtonDialog dialogMessage = new OneButtonDialog(getActivity());
                    dialogMessage.setTitleText("");
                    TextView textView = dialogMessage.messageView;
                    if (textView != null) {
                        textView.setText(
                                "");
                    }
                    dialogMessage.confirmButton.setText(
                            app.text.StringUtils.a(""));
                    dialogMessage.confirmButton.setOnClickListener(
                            new DialogButtonListener(dialogMessage,
                                    new NoOpClickListener2()));
                    dialogMessage.showDialog();
                }
            } catch (Exception e) {
                // Any exception here, such as a parse error or a non-numeric amount, is only
                // logged; the loading dialog was already dismissed and the user stays on this
                // screen without a message.
                AppHelper.logExceptionMessageToSink(e, AppHelper.newBuilderFromString("exception = "), TAG, Logger.LogCategory.UI);
            }
        }
    }

    /**
     * Returns null to accept the input unchanged, as InputFilter requires; otherwise it returns
     * the inserted text with disallowed characters dropped, so typing "a@b#1" inserts "ab1". When
     * the source is Spanned, its spans are copied onto the filtered copy.
     */
    public final InputFilter letterDigitFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder filteredStringBuilder = new StringBuilder(end - start);
            boolean isOriginal = true;

            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (isAllowedChar(c)) {
                    filteredStringBuilder.append(c);
                } else {
                    isOriginal = false;
                }
            }

            if (isOriginal) {
                return null;
            } else {
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(filteredStringBuilder);
                    TextUtils.copySpansFrom((Spanned) source, start, filteredStringBuilder.length(), null, sp, 0);
                    return sp;
                } else {
                    return filteredStringBuilder;
                }
            }
        }
    };

    /**
     * Uses Unicode classification, so accented letters, non-Latin digits and space separators
     * pass, while punctuation, tabs and line breaks are rejected.
     */
    public final boolean isAllowedChar(char c) {
        return Character.isLetter(c) || Character.isDigit(c) || Character.isSpaceChar(c);
    }
}
