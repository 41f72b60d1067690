/*
 * Shows the details of a scanned QR payment and collects what is needed to check it with the
 * server before paying. onCreateView reads a serialized QrContent2 from the activity's intent and
 * lays out the supplier, store and amount rows. It then either takes a typed amount or builds one
 * AmountCounterView per entry of a price list, and counter changes flow back through
 * onAmountChanged into priceTotal. When the user is logged in, the continue button calls
 * submitQrCheck, which builds a CheckQrCodeRequest and runs CheckQrTask; the task's result opens
 * either the payment detail screen or the payment method selection screen. Without a session, a
 * dialog requests login, and onActivityResult resubmits once login succeeds.
 */
package app.payment.detail.fragments;

import com.google.gson.Gson;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.QrCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.QrItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

import app.common.log.Logger;
import app.qr.fragments.QrContent2;
import app.res2.R;
import app.session.SessionManager2;
import app.ui.dialog4.AlertTwoButtonDialog;
import app.ui.dialog4.OneButtonDialog;
import app.util.AppHelper;

public class QrDetailFragment extends Fragment implements AmountCounterView.AmountListener {
    public static final String TAG = QrDetailFragment.class.getName();

    public SessionManager2 session;

    public Button continueButton;

    public app.common.dialog.loading.LoadingDialog loadingDialog;

    /**
     * Set back to null when a task finishes or is cancelled.
     */
    public CheckQrTask checkTask = null;

    public CustomTextView supplierText;
    public CustomTextView storeNameText;
    public CustomTextView storeCodeText;
    public CustomTextView profileIdText;
    public CustomTextView amountText;
    public EditText amountEdit;
    public View amountInputView, amountOptionView;
    public View amountView;
    public EditText descriptionEdit;
    public EditText promoEdit;
    public QrContent2 qrContent;
    /**
     * True only when a store code and a Price-prefixed additionalData were found; then priceTotal,
     * not the typed amount, feeds the request and the button state.
     */
    public boolean hasPriceList;
    /**
     * Running total of the price list. It starts at the first listed price and is moved up or down
     * by onAmountChanged.
     */
    public long priceTotal;

    public LinearLayout amountContent;

    public TextView sumAmountText;

    public View rootView;

    /**
     * Text last written back by the amount watcher; comparing against it stops the watcher from
     * handling its own setText again.
     */
    public String lastAmountText = "";
    /**
     * Amount string sent to the server. For bills it is replaced by the response total, and it is
     * used to compute sumAmount.
     */
    public String totalAmount = "";

    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    public View billIdView;

    /**
     * Letters, digits and Unicode space characters pass; punctuation such as '-' or '@' does not.
     */
    public final boolean isAllowedChar(char e) {
        return Character.isLetter(e) || Character.isDigit(e) || Character.isSpaceChar(e);
    }

    /**
     * Drops disallowed characters from each insertion. For example, typing or pasting "a-b c"
     * yields "ab c".
     */
    public final InputFilter descriptionFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder filtered = new StringBuilder(end - start);
            boolean keepOriginal = true;

            for (int i = start; i < end; i++) {
                char currentChar = source.charAt(i);
                if (isAllowedChar(currentChar)) {
                    filtered.append(currentChar);
                } else {
                    keepOriginal = false;
                }
            }

            // Returning null tells the EditText to accept the input unchanged, so nothing is
            // rebuilt when no character was removed.
            if (keepOriginal) return null;

            // Styled input keeps its spans, which are copied onto a SpannableString holding only
            // the kept characters.
            if (source instanceof Spanned) {
                SpannableString sp = new SpannableString(filtered);
                TextUtils.copySpansFrom((Spanned) source, start, filtered.length(), null, sp, 0);
                return sp;
            } else return filtered;
        }
    };

    /**
     * Reads the form into a CheckQrCodeRequest and starts CheckQrTask. It is called from the
     * continue button when logged in, and from onActivityResult after a login.
     */
    public final void submitQrCheck() {
        String description = "";
        String promo = "";
        if (descriptionEdit.getText().length() > 0) {
            description = descriptionEdit.getText().toString();
        }
        qrContent.description = description;
        if (promoEdit.getText().length() > 0) {
            promo = promoEdit.getText().toString();
        }
        qrContent.getClass();
        // The request carries a single item built from the QR's item id and the description.
        QrItem qrItem = new QrItem(qrContent.itemId, "1", description);
        ArrayList<QrItem> listQrItem = new ArrayList<>();
        listQrItem.add(qrItem);
        String promoCode = promoEdit.getText().toString();
        if (promoCode == null)
            promoCode = "";
        String paymentCode = "01";
        totalAmount = "";
        String currAmountString = amountEdit.getText().toString() == null ? "" : amountEdit.getText().toString();
        // With a price list, the counter total, converted through appendLongString, replaces
        // whatever was typed.
        if (hasPriceList) {
            currAmountString = AppHelper.appendLongString(new StringBuilder(), priceTotal,"");
        }
        // An amount fixed in the QR wins over both the typed amount and the price-list total.
        if (!TextUtils.isEmpty(qrContent.amount)) {
            totalAmount = qrContent.amount;
        } else {
            totalAmount = currAmountString.replaceAll("", "");
        }

        String phone = "";
        // The phone number is included only for a logged-in session; otherwise an empty string is
        // sent.
        if (session.isLoggedIn()) {
            phone = session.getPhone();
        }
        // The network call runs in CheckQrTask off the main thread, and the result is handled in
        // its onPostExecute.
        CheckQrCodeRequest request = new CheckQrCodeRequest("1", listQrItem, paymentCode, promoCode, phone, totalAmount);
        new CheckQrTask(request).execute();

    }

    /**
     * Enables the continue button when the price-list total is positive, when the service code is
     * 0012, or when the service code is 0011 and the typed amount is 4 to 13 characters long.
     * Otherwise the button is greyed out and unclickable.
     */
    public final void updateContinueButton() {
        // The length counts the grouping separators the watcher inserts, so 1,000 (5 characters)
        // passes while 999 (3) does not. Any other service code without a price list leaves the
        // button disabled.
        if (qrContent != null && (hasPriceList && priceTotal > 0 || qrContent.serviceCode.equalsIgnoreCase("0012") || (qrContent.serviceCode.equals("0011") && (!AppHelper.isEditTextEmpty(amountEdit) && amountEdit.getText().length() >= 4 && amountEdit.getText().length() <= 13)))) {
            continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
            continueButton.setClickable(true);
        } else {
            continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
            continueButton.setClickable(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in rootView, so a later onCreateView returns the same tree
        // with its typed values and counters instead of inflating a new one.
        if (rootView == null) {
            LayoutInflater lf = LayoutInflater.from(getActivity());
            View view = lf.inflate(R.layout.qr_fragment_detail_iforce, container, false);
            ImageView backButton = view.findViewById(R.id.ivBack);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            loadingDialog = new app.common.dialog.loading.LoadingDialog(getActivity());
            session = SessionManager2.getInstance(getActivity());
            billIdView = view.findViewById(R.id.llBillId);
            amountView = view.findViewById(R.id.llAmount);

            supplierText = (CustomTextView) view.findViewById(R.id.tvSupplier);
            storeNameText = (CustomTextView) view.findViewById(R.id.tvStoreName);
            storeCodeText = (CustomTextView) view.findViewById(R.id.tvStoreCode);
            profileIdText = (CustomTextView) view.findViewById(R.id.tvProfileId);
            amountText = (CustomTextView) view.findViewById(R.id.tvAmount);
            amountInputView = view.findViewById(R.id.amountInput);
            view.findViewById(R.id.llNote);

            amountEdit = (EditText) view.findViewById(R.id.tvAmountInput);
            // Each change rechecks the button first, then rewrites the text with locale grouping
            // and moves the cursor to the end.
            amountEdit.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateContinueButton();

                    String value = s.toString();
                    // setText below triggers this watcher again; that nested call sees text equal
                    // to lastAmountText and stops, which prevents endless recursion.
                    if (!value.equals("") && !value.equals(lastAmountText)) {
                        value = value.replaceAll("", "");
                        double doubleval = Double.parseDouble(value);
                        String formatVal = NumberFormat.getInstance().format(doubleval);
                        lastAmountText = formatVal;
                        amountEdit.setText(formatVal);
                        amountEdit.setSelection(formatVal.length());
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            descriptionEdit = (EditText) view.findViewById(R.id.tvDescription);
            // The description keeps only letters, digits and spaces and is capped at 100
            // characters.
            descriptionEdit.setFilters(new InputFilter[]{descriptionFilter, new InputFilter.LengthFilter(100)});
            View promotionGroup = view.findViewById(R.id.llPromotion);
            promotionGroup.setVisibility(View.GONE);
            amountOptionView = view.findViewById(R.id.llAmountInputOption);
            amountContent = view.findViewById(R.id.llAmountContent);
            sumAmountText = view.findViewById(R.id.tvSumAmount);
            promoEdit = view.findViewById(R.id.tvPromoCode);
            // Promo codes use the same character filter, are upper-cased and are capped at 20
            // characters. Their group is hidden above, but submitQrCheck still reads the field.
            promoEdit.setFilters(new InputFilter[]{descriptionFilter, new InputFilter.AllCaps(), new InputFilter.LengthFilter(20)});
            continueButton = view.findViewById(R.id.continue_button);
            View supplierGroup = view.findViewById(R.id.llSupplier);
            View nameGroup = view.findViewById(R.id.llStoreName);
            View profileGroup = view.findViewById(R.id.llStoreCode);
            if (getActivity().getIntent() != null) {
                Bundle bundle = getActivity().getIntent().getExtras();
                // qrContent is read as a Serializable extra under the key qrContent; when it is
                // null the layout keeps its defaults and only updateContinueButton sets the
                // button.
                qrContent = (QrContent2) bundle.getSerializable("qrContent");
                if (qrContent != null) {
                    // Service code 0012 hides the typed amount and shows the bill id and fixed
                    // amount rows; every other code shows the amount input instead.
                    if (qrContent.serviceCode.equalsIgnoreCase("0012")) { // co bill
                        amountInputView.setVisibility(View.GONE);
                        billIdView.setVisibility(View.VISIBLE);
                        amountView.setVisibility(View.VISIBLE);
                        amountOptionView.setVisibility(View.GONE);
                    } else {
                        amountInputView.setVisibility(View.VISIBLE);
                        billIdView.setVisibility(View.GONE);
                        amountView.setVisibility(View.GONE);
                    }
                    // Each optional row is hidden when its value is empty.
                    if (TextUtils.isEmpty(qrContent.supplierName)) {
                        supplierGroup.setVisibility(View.GONE);
                    } else {
                        supplierGroup.setVisibility(View.VISIBLE);
                    }
                    supplierText.setText(qrContent.supplierName);
                    if (TextUtils.isEmpty(qrContent.storeName)) {
                        nameGroup.setVisibility(View.GONE);
                    } else {
                        nameGroup.setVisibility(View.VISIBLE);
                    }
                    storeNameText.setText(qrContent.storeName);
                    if (TextUtils.isEmpty(qrContent.storeCode)) {
                        profileGroup.setVisibility(View.GONE);
                    } else {
                        profileGroup.setVisibility(View.VISIBLE);
                        // The price list is parsed only when a store code is present and
                        // additionalData starts with Price or price. The part after the first # is
                        // a |-separated list of prices.
                        if (!TextUtils.isEmpty(qrContent.additionalData) && (qrContent.additionalData.indexOf("Price") == 0 || qrContent.additionalData.indexOf("price") == 0)) {
                            String array = qrContent.additionalData.split("#")[1];
                            String[] stringArray = array.split("\\|");
                            hasPriceList = true;
                            // For "Price#50000|20000" the list is [50000, 20000] and the total
                            // starts at 50000, which matches the first counter starting at count
                            // 1.
                            priceTotal = Integer.valueOf(stringArray[0]);
                            sumAmountText.setText(AppHelper.appendFormattedNumberToString(amountFormat,priceTotal,new StringBuilder(),""));
                            amountInputView.setVisibility(View.GONE);
                            amountOptionView.setVisibility(View.VISIBLE);
                            int i = 0;
                            for (String s : stringArray) {
                                AmountCounterView amountCounterView = new AmountCounterView(getContext());
                                // The first counter gets initial false and keeps count 1, and
                                // every later one gets true and shows 0, so the starting total
                                // equals the first price. Each counter reports back to this
                                // fragment.
                                amountCounterView.setData(Integer.valueOf(s),this, i != 0);
                                i++;
                                amountContent.addView(amountCounterView);
                            }
                        } else {
                            amountOptionView.setVisibility(View.GONE);
                            hasPriceList = false;
                        }
                    }
                    storeCodeText.setText(qrContent.storeCode);
                    // A QR-fixed amount is shown formatted; without one the row is hidden.
                    if (!TextUtils.isEmpty(qrContent.amount)) {
                        amountText.setText(AppHelper.appendFormattedNumberToString(amountFormat, Integer.parseInt(qrContent.amount),new StringBuilder(), ""));
                    } else {
                        amountText.setVisibility(View.GONE);
                    }
                    profileIdText.setText(qrContent.profileId);
                    // The button is enabled here for any parsed QR, but updateContinueButton below
                    // re-evaluates it before the view is returned.
                    continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
                    continueButton.setClickable(true);
                }
            }
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (session.isLoggedIn()) {
                        submitQrCheck();
                    } else {
                        // A logged-out user gets a two-button login prompt instead of a submit.
                        AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(getContext());
                        dialog.setTitleText(getString(R.string.app_name));
                        TextView messageText = dialog.messageText;
                        if (messageText != null) {
                            messageText.setText("Bạn vui lòng đăng nhập để sử dụng tính năng");
                        }
                        dialog.negativeButton.setText(app.text.StringUtils.a(""));
                        dialog.applyNegativeStyle();
                        dialog.positiveButton.setText(app.text.StringUtils.a(""));
                        dialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(dialog, new NoOpClickListener()));
                        // The positive button asks the hosting BaseActivity to log in, passing 2,
                        // the value onActivityResult checks for. When the activity is null,
                        // nothing happens.
                        dialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(dialog, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        BaseActivity activity = (BaseActivity) getActivity();
                                        if (activity != null) {
                                            activity.requestLogin(2, false);
                                        }
                                    }
                                }));
                        dialog.showDialog();
                    }
                }
            });
            updateContinueButton();
            rootView = view;

        }
        return rootView;
    }

    @Override
    public void onAmountChanged(int value, boolean increase) {
        if(increase) {
            priceTotal = priceTotal + value;
        } else {
            priceTotal = priceTotal - value;
        }
        sumAmountText.setText(AppHelper.appendFormattedNumberToString(amountFormat,priceTotal,new StringBuilder(),""));
        if(priceTotal > 0) {
            continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
            continueButton.setClickable(true);
        } else {
            continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
            continueButton.setClickable(false);
        }
    }

    /**
     * Runs the QR check: the loading dialog stays up from onPreExecute to onPostExecute, the
     * request goes out on a background thread, and the result is handled on the main thread.
     */
    public class CheckQrTask extends AsyncTask<String, String, String> {
        public CheckQrCodeRequest request;

        @Override
        public void onPreExecute() {
            loadingDialog.show();
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... params) {
            // Returns the raw response string; a null or empty result is treated as a system error
            // in onPostExecute.
            String out = QrCommon.checkQrCodeHcc(request);
            AppHelper.sendConcatToSink("------OUT = ", out, TAG, Logger.LogCategory.UI);
            return out;
        }

        @Override
        public void onPostExecute(String result) {
            // Dismissed before parsing so that every outcome, including an exception, leaves no
            // spinner on screen.
            loadingDialog.dismiss();
            checkTask = null;
            try {
                if (result != null & !"".equalsIgnoreCase(result)) {
                    Logger.log(TAG, Logger.LogCategory.UI, "------OUT = " + result);
                    Gson parser = new Gson();
                    Type dataType = null;
                    Object parsed = null;
                    dataType = CheckQrCodeHccResponse.class;
                    // The response JSON is mapped onto CheckQrCodeHccResponse. Primitives.wrap
                    // returns a non-primitive class unchanged, so the cast only types the result.
                    parsed = parser.fromJson(result, dataType);

                    CheckQrCodeHccResponse resObj = com.google.gson.internal.Primitives.wrap(CheckQrCodeHccResponse.class).cast(parsed);
                    if (resObj == null)
                        return;
                    // Error code 00 is the success path; any other code shows the server's error
                    // description in a one-button dialog.
                    if (resObj.getErrorCode().equals("00")) {
                        String promotion;
                        // A missing promotion value becomes "0" so that the subtractions below can
                        // parse it.
                        if (TextUtils.isEmpty(resObj.getPromotionValue())) {
                            promotion = "0";
                        } else {
                            promotion = resObj.getPromotionValue();
                        }
                        qrContent.promotionValue = promotion;
                        // For a QR carrying bill info, a non-empty total from the server replaces
                        // the locally computed amount.
                        if (qrContent != null && qrContent.billInfo != null) {
                            if (!TextUtils.isEmpty(resObj.getTotalAmount())) {
                                totalAmount = resObj.getTotalAmount();
                            }
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("checkQrRequest", request);
                        bundle.putSerializable("checkQrCodeResponse", resObj);
                        bundle.putSerializable("qrContent", qrContent);
                        if (!TextUtils.isEmpty(totalAmount)) {
                            // sumAmount is the total minus the promotion, floored at 0: a total of
                            // 50000 with promotion 10000 gives 40000, and with promotion 60000
                            // gives 0. It is left out when totalAmount is empty.
                            bundle.putInt("sumAmount", Integer.parseInt(totalAmount) - Integer.parseInt(promotion) < 0 ? 0 : Integer.parseInt(totalAmount) - Integer.parseInt(promotion));
                        }
                        bundle.putString("paymentType", "QRCODE_TYPE1");
                        bundle.putString("voucherCode", request.getVoucherCode());
                        bundle.putString("serviceType", resObj.getCollectionServiceCode());
                        bundle.putString("provinceId", resObj.getCollectionProviderCode());
                        // The supplier-name check picks the route. A match goes straight to
                        // ActivityPaymentDetail with wallet payment preselected on channel 1;
                        // otherwise the user picks a method in ActivityPaymentMethodSelection,
                        // which gets the same request, response and amount extras.
                        if (qrContent.supplierName != null && (qrContent.supplierName.contains("") || qrContent.supplierName.contains("") || qrContent.supplierName.toUpperCase().contains(""))) {
                            bundle.putString("bankName", "");
                            bundle.putBoolean("isWallet", true);
                            bundle.putString("paymentSelected", "WALLET");
                            bundle.putInt("channelId", 1);
                            Intent intent = new Intent(getContext(), ActivityPaymentDetail.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);

                            intent.putExtra("checkQrRequest", request);
                            intent.putExtra("checkQrCodeResponse", resObj);
                            intent.putExtra("qrContent", qrContent);
                            if (!TextUtils.isEmpty(totalAmount)) {
                                intent.putExtra("sumAmount", Integer.parseInt(totalAmount) - Integer.parseInt(promotion) < 0 ? 0 : Integer.parseInt(totalAmount) - Integer.parseInt(promotion));
                            }
                            intent.putExtra("paymentType", "QRCODE_TYPE1");
                            intent.putExtra("voucherCode", request.getVoucherCode());
                            intent.putExtra("serviceType", resObj.getCollectionServiceCode());
                            intent.putExtra("provinceId", resObj.getCollectionProviderCode());
                            startActivity(intent);
                        }
                    } else {
                        // thong bao loi
                        OneButtonDialog dialog = new OneButtonDialog(getActivity());
                        dialog.setTitleText("");
                        // Shows the server's own description of why the check failed.
                        dialog.setMessageText(resObj.getErrorDescription());
                        dialog.confirmButton.setText(app.text.StringUtils.a(""));
                        dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new NoOpClickListenerA()));
                        dialog.showDialog();
                    }
                } else {
                    // thong bao loi he thong
                    OneButtonDialog dialog = new OneButtonDialog(getActivity());
                    dialog.setTitleText("");
                    // A null or empty response shows the generic system error text instead.
                    dialog.setMessageText(getString(R.string.text_alert_system_error));
                    dialog.confirmButton.setText(app.text.StringUtils.a(""));
                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new NoOpClickListenerB()));
                    dialog.showDialog();
                }
            } catch (Exception e) {
                // Any failure while parsing or navigating, such as a non-numeric totalAmount, is
                // only logged, and the user sees no dialog.
                AppHelper.logExceptionMessageToSinkAlt(e, AppHelper.newBuilderFromString("exception = "), TAG, Logger.LogCategory.UI);
            }
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            // Clears checkTask on cancel, as onPostExecute does on completion.
            checkTask = null;
        }

        public CheckQrTask(CheckQrCodeRequest request) {
            this.request = request;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2:
                    if (session.isLoggedIn()) {
                        submitQrCheck();
                    }
                    break;
            }
        }
    }
}
