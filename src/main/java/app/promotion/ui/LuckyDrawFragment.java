/*
 * Collects a name, phone number, ID number and issue date, and sends them in a signed JSON POST
 * that asks for a promotion code. onCreateView wires each input's filters, its text watcher (which
 * reruns updateAcceptButton) and its focus listener (highlight and empty-field warning). The issue
 * date comes from ChooseDateDialog through its static listener field. The accept button calls
 * requestPromotionCode, which copies the field values and runs PromotionCodeTask. That task shows
 * a loading dialog, builds the request and its SHA-256 secure code in the background, then shows
 * either the success dialog with the code or an error dialog.
 */
package app.promotion.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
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
import com.ptrstovka.calendarview2.CalendarView2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.GetPromotionCodeRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.GetPromotionCodeResponse;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

import app.R;
import com.ptrstovka.calendarview2.CalendarDay;
import com.ptrstovka.calendarview2.OnDateSelectedListener;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import app.callback.ActionCallback;
import org.json.JSONObject;
import com.fasterxml.jackson.databind.ObjectMapper;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.FenbeNoApi;
import app.util2.WalletUtils;
import vn.fenbeno.utils.HidingUtil;

public class LuckyDrawFragment extends Fragment {
    //===================  Fields  ==========================================
    public EditText nameInput, phoneInput, idInput;
    /**
     * issueDateText both shows the chosen date and is the value requestPromotionCode sends as the
     * issue date.
     */
    public TextView invalidNameText, invalidPhoneText, invalidIdText, issueDateText;
    /**
     * Holds the picker opened most recently, so dateChangedListener can dismiss it once a day is
     * chosen.
     */
    public ChooseDateDialog datePicker;
    /**
     * Copied into the static ChooseDateDialog.dateListener each time the picker is opened.
     */
    public OnDateSelectedListener dateChangedListener;
    public Button cancelButton, acceptButton;
    public PromotionCodeTask promotionTask;
    /**
     * Built once in onCreateView and reused by onPostExecute as the success dialog.
     */
    public MessageDialog resultDialog;
    /**
     * Included in both the request body and the hashed string. It stays empty if reading the
     * intent extras throws.
     */
    public String merchantOrderId = "";

    //===================  Override methods  ================================
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.lucky_draw_fragment, container, false);

        //Back button -------------------------------
        ImageView ivBack = view.findViewById(R.id.ivBack);
        // The back arrow, the Cancel button and the success dialog's OK all hand off to the
        // activity's back handling.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // Loaded once from assets and applied in bold to both buttons.
        Typeface fontBold = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Bold.ttf");
        Intent intentCaller = getActivity().getIntent();
        // A null extras bundle or a non-String value throws, the exception is swallowed, and
        // merchantOrderId keeps "". A missing key instead makes getSerializable return null, which
        // is assigned.
        try {
            Bundle bundle = intentCaller.getExtras();
            merchantOrderId = (String) bundle.getSerializable("merchantOrderId");
        } catch (Exception e) {
        }
        //Result dialog -----------------------------
        resultDialog = new MessageDialog(getActivity());
        resultDialog.setTitle(getString(R.string.lucky_draw_poup_title));
        resultDialog.setMessage(getString(R.string.lucky_draw_poup_body));
        resultDialog.setButtonText(getString(R.string.dialog_ok_button));
        // After the code is shown, OK leaves the screen.
        resultDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(resultDialog, new ActionCallback() {
            @Override
            public void onAction() {
                getActivity().onBackPressed();
            }
        }));

        //Cancel button ------------------------------
        cancelButton = (Button) view.findViewById(R.id.cancel_btn);
        cancelButton.setTypeface(fontBold, Typeface.BOLD);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        //Accept button ------------------------------
        acceptButton = view.findViewById(R.id.accept_btn);
        acceptButton.setTypeface(fontBold, Typeface.BOLD);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAcceptClicked(LuckyDrawFragment.this);
            }
        });
        // Starts unclickable. Every text change in the three inputs reruns updateAcceptButton,
        // which toggles it. The issue date is not part of that check.
        acceptButton.setClickable(false);

        //Date of issue input ------------------------
        LinearLayout issueDateLayout = view.findViewById(R.id.issueDateInputLayout);
        final CustomTextView issueDateLabel = view.findViewById(R.id.invalidIssueDate);
        CustomTextView issueDateDisplay = view.findViewById(R.id.issueDateInput);
        issueDateText = issueDateDisplay;
        // Defaults to today's date in WalletUtils format, so a request can be sent without ever
        // opening the picker.
        issueDateDisplay.setText(WalletUtils.formatDate(WalletUtils.toTimestamp(Calendar.getInstance().getTime())));

        // Builds a Calendar from the chosen day while keeping the current time of day. It formats
        // the day the same way as the default, shows it and closes the picker.
        dateChangedListener = new OnDateSelectedListener() {
            @Override
            public void onDateSelected(CalendarView2 widget, CalendarDay date, boolean selected) {
                Calendar cal = Calendar.getInstance();
                cal.set(date.year, date.month, date.day);
                Date date1 = cal.getTime();
                selectedDate = WalletUtils.formatDate(WalletUtils.toTimestamp(date1));
                issueDateText.setText(selectedDate);
                if (datePicker != null) datePicker.dismiss();
            }
        };

        // The static listener must be set before show(), because ChooseDateDialog reads it in
        // onCreateView. Each tap creates a new dialog and replaces datePicker.
        issueDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseDateDialog.dateListener = dateChangedListener;
                datePicker = new ChooseDateDialog();
                datePicker.show(getActivity().getSupportFragmentManager(), "BookingFlightChooseDateFragment");
            }
        });

        //Full name input ----------------------------
        final LinearLayout nameLayout = (LinearLayout) view.findViewById(R.id.nameInputLayout);
        invalidNameText = view.findViewById(R.id.invalidFullName);
        nameInput = (EditText) view.findViewById(R.id.nameInput);
        // nameFilter is a field initializer, so it already exists here even though it is declared
        // further down. Filters run in array order: disallowed characters are dropped first, then
        // the rest is upper-cased.
        nameInput.setFilters(new InputFilter[]{nameFilter, new InputFilter.AllCaps()});
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluates the accept button after every edit to the name.
                updateAcceptButton(LuckyDrawFragment.this);
            }
        });

        // Gaining focus swaps the layout to the blue background. Losing focus restores it and
        // shows the empty-input warning if the field is blank. The warnings have no effect on the
        // accept button.
        nameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    nameLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                } else {
                    nameLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                    if (nameInput != null && nameInput.getText() != null) {
                        if (AppHelper.isEditTextEmpty(nameInput)) {
                            invalidNameText.setText(getResources().getString(R.string.warning_empty_input));
                            invalidNameText.setVisibility(View.VISIBLE);
                        } else
                            invalidNameText.setVisibility(View.GONE);
                    } else
                        invalidNameText.setVisibility(View.GONE);
                }
            }
        });

        //Phone input --------------------------------
        final LinearLayout phoneLayout = view.findViewById(R.id.phoneInputLayout);
        invalidPhoneText = view.findViewById(R.id.invalidPhone);
        phoneInput = (EditText) view.findViewById(R.id.phoneInput);
        // The phone field has no input filters, so its length and carrier checks happen only in
        // updateAcceptButton.
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateAcceptButton(LuckyDrawFragment.this);
            }
        });

        // Same focus behaviour as the name field: highlight on focus, empty warning on blur.
        phoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    phoneLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                } else {
                    phoneLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                    if (phoneInput != null && phoneInput.getText() != null) {
                        if (AppHelper.isEditTextEmpty(phoneInput)) {
                            invalidPhoneText.setText(getResources().getString(R.string.warning_empty_input));
                            invalidPhoneText.setVisibility(View.VISIBLE);
                        } else
                            invalidPhoneText.setVisibility(View.GONE);
                    } else
                        invalidPhoneText.setVisibility(View.GONE);
                }
            }
        });

        //ID number input -----------------------------
        final LinearLayout idLayout = view.findViewById(R.id.idInputLayout);
        invalidIdText = view.findViewById(R.id.invalidIdNumber);
        idInput = view.findViewById(R.id.idInput);
        // Letters and digits only, upper-cased, capped at 12 characters. The cap matches the upper
        // ID length that updateAcceptButton accepts.
        idInput.setFilters(new InputFilter[]{idFilter, new InputFilter.AllCaps(), new InputFilter.LengthFilter(12)});
        idInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateAcceptButton(LuckyDrawFragment.this);
            }
        });

        // Same focus behaviour as the other inputs, applied to the ID field.
        idInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    idLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                else {
                    idLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                    if (idInput != null && idInput.getText() != null) {
                        if (AppHelper.isEditTextEmpty(idInput)) {
                            invalidIdText.setText(getResources().getString(R.string.warning_empty_input));
                            invalidIdText.setVisibility(View.VISIBLE);
                        } else
                            invalidIdText.setVisibility(View.GONE);
                    } else
                        invalidIdText.setVisibility(View.GONE);
                }
            }
        });

        return view;
    }

    //===================  Private/helpers/etc  =============================
    public static void onAcceptClicked(LuckyDrawFragment object) {
        object.requestPromotionCode();
    }

    /**
     * Makes the button clickable only when all three inputs exist and the name is not empty.
     * WalletUtils.detectCarrier must also return a non-empty string for the phone, the phone must
     * be 10 to 11 characters and the ID 9 to 12. For example, a 10-character phone that passes
     * detectCarrier plus the ID "123456789" enables it. The ID "12345678" (8 characters) leaves it
     * disabled.
     */
    public static void updateAcceptButton(LuckyDrawFragment fragment) {
        if (fragment.acceptButton != null) {
            if (fragment.idInput != null && fragment.idInput.getText() != null && fragment.phoneInput != null && fragment.phoneInput.getText() != null && fragment.nameInput != null && fragment.nameInput.getText() != null
                    && !AppHelper.isEditTextEmpty(fragment.nameInput) && !WalletUtils.detectCarrier(fragment.phoneInput.getText().toString()).equalsIgnoreCase("")
                    && AppHelper.getTextLength(fragment.phoneInput) >= 10 && AppHelper.getTextLength(fragment.phoneInput) <= 11 && AppHelper.getTextLength(fragment.idInput) <= 12
                    && AppHelper.getTextLength(fragment.idInput) >= 9) {
                // The background swap is the only visual sign of the state; setClickable alone
                // does not change how the button looks.
                fragment.acceptButton.setBackground(fragment.getResources().getDrawable(R.drawable.ripple_effect_button_share));
                fragment.acceptButton.setClickable(true);
            } else {
                fragment.acceptButton.setBackground(fragment.getResources().getDrawable(R.drawable.ripple_effect_button_disable));
                fragment.acceptButton.setClickable(false);
            }
        }
    }

    /**
     * Field initializers run when the fragment is constructed, before onCreateView installs these
     * filters.
     */
    public final InputFilter nameFilter = new ValidCharsFilter();
    /**
     * Updated by dateChangedListener. requestPromotionCode reads the text view rather than this
     * field.
     */
    public String selectedDate = "";
    public InputFilter idFilter = new AlphanumericFilter();

    /**
     * Reads every value on the main thread before the task starts, so the background work never
     * touches views. The customer address is always sent as "". Each call starts a fresh task.
     */
    public final void requestPromotionCode() {
        String customerName = nameInput.getText().toString(), customerAddress = "", phoneNumber = phoneInput.getText().toString(), idNumber = idInput.getText().toString(), issueDate = issueDateText.getText().toString();
        new PromotionCodeTask(customerName, customerAddress, phoneNumber, idNumber, issueDate).execute();
    }

    //===================  Members  =========================================
    public class PromotionCodeTask extends AsyncTask<String, String, String> {
        /**
         * Final values captured at construction, so doInBackground only works with plain strings.
         */
        public final String customerName, customerAddress, phoneNumber, idNumber;
        public final String issueDate;
        /**
         * Created together with the task, using the fragment's current activity. It is shown in
         * onPreExecute and dismissed in onPostExecute or onCancelled.
         */
        public final LoadingDialog progressDialog = new LoadingDialog(getActivity());

        public PromotionCodeTask(String customerName,
                                 String customerAddress,
                                 String phoneNumber,
                                 String idNumber,
                                 String issueDate) {
            this.customerName = customerName;
            this.customerAddress = customerAddress;
            this.phoneNumber = phoneNumber;
            this.idNumber = idNumber;
            this.issueDate = issueDate;
        }

        @Override
        public void onPreExecute() {
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... params) {

            // Fixed values for the action name, description and client IP. They go into both the
            // JSON body and the hashed string.
            String actionRequest = "GET_PROMOTION_CODE";
            String merchantOrderId = LuckyDrawFragment.this.merchantOrderId;
            String description = "Thanh toan hoa don dich vu Acme";
            String clientIp = "127.0.0.0";
            String createDate = "", secureCode = "";

            // Create date and secure code are filled in after construction
            GetPromotionCodeRequest inquireRequest = new GetPromotionCodeRequest(
                    AppConstants.appId,
                    merchantOrderId,
                    customerName,
                    customerAddress,
                    phoneNumber,
                    idNumber,
                    issueDate,
                    description,
                    clientIp,
                    createDate,
                    secureCode,
                    actionRequest);

            // Takes the string AppHelper.normalizeAndReplaceTwice returns, removes every ':' and
            // trims it. The result becomes CREATE_DATE and part of the hash.
            createDate = AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim();

            //Build plaintext after all fields are set--
            String seriStr = inquireRequest.getAction()
                    + "|" + inquireRequest.getMerchant_service_id() + "|"
                    + inquireRequest.getMerchant_order_id() + "|"
                    + inquireRequest.getCustomer_name() + "|" + inquireRequest.getCustomer_address() + "|"
                    + inquireRequest.getPhone_number() + "|" + inquireRequest.getCustomer_id() + "|"
                    + inquireRequest.getId_issue_date() + "|"
                    + inquireRequest.getDescription() + "|" + createDate + "|" + inquireRequest.getClient_ip() + "|"

                    + (new HidingUtil()).decryptKey((new HidingUtil()).getSecretKey());
            // Both the hashed string and CREATE_DATE now use the same createDate value.
            inquireRequest.setCreate_date(createDate);

            // Only this hex digest is sent. The key appended above never appears in the JSON body.
            secureCode = WalletUtils.sha256Hex(seriStr);
            inquireRequest.setSecure_code(secureCode);

            String result = "";

            // Declared outside the try so the finally block can shut the client down.
            HttpClient httpClient = null;
            try {
                httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(WalletUtils.serverUrl("rest/payment/v1.0.6/get_promotion_code"));
                Log.e("------API", "https://api.wallet.example/rest/payment/v1.0.6/get_promotion_code");

                // Field names are upper case. The (Object) casts select JSONObject.put(String,
                // Object).
                JSONObject json = new JSONObject();
                json.put("ACTION", (Object) inquireRequest.getAction());
                json.put("MERCHANT_SERVICE_ID", inquireRequest.getMerchant_service_id());
                json.put("MERCHANT_ORDER_ID", (Object) inquireRequest.getMerchant_order_id());
                json.put("CUSTOMER_NAME", (Object) inquireRequest.getCustomer_name());
                json.put("CUSTOMER_ADDRESS", (Object) inquireRequest.getCustomer_address());
                json.put("PHONE_NUMBER", (Object) inquireRequest.getPhone_number());
                json.put("CUSTOMER_ID", (Object) inquireRequest.getCustomer_id());
                json.put("ID_ISSUE_DATE", (Object) inquireRequest.getId_issue_date());
                json.put("DESCRIPTION", (Object) inquireRequest.getDescription());
                json.put("CLIENT_IP", (Object) inquireRequest.getClient_ip());
                json.put("CREATE_DATE", (Object) inquireRequest.getCreate_date());
                json.put("SECURE_CODE", (Object) inquireRequest.getSecure_code());

                String motorolaJson = json.toString();

                StringEntity stringEntity = new StringEntity(motorolaJson);
                httpPost.setEntity(stringEntity);
                httpPost.setHeader("Accept", "application/json");
                httpPost.setHeader("Content-type" , "application/json");
                httpPost.setHeader("Authorization", "Bearer YOUR_API_TOKEN");
                // Device-Info carries the value WalletUtils.buildSignature returns.
                httpPost.addHeader("Device-Info", WalletUtils.buildSignature());

                HttpResponse response = httpClient.execute(httpPost);
                // The whole body is read into result. A null stream gives "Did not work!", which
                // is non-empty and not valid JSON, so onPostExecute takes the parse-error path.
                InputStream inputStream = response.getEntity().getContent();
                if (inputStream != null) {
                    result = FenbeNoApi.readStream(inputStream);
                } else {
                    result = "Did not work!";
                }

            } catch (Exception e) {
                // Any failure (connection, JSON, I/O) is only logged. result stays "", so
                // onPostExecute takes the no-reply path.
                Log.d("InputStream", String.valueOf(e.getLocalizedMessage()));
            } finally {
                if (httpClient != null) {
                    // Runs on success and on failure, releasing the client's connections.
                    httpClient.getConnectionManager().shutdown();
                }
            }
            return result;
        }

        @Override
        public void onCancelled() {
            promotionTask = null;
            progressDialog.dismiss();
        }

        @Override
        public void onPostExecute(String response) {
            this.progressDialog.dismiss();
            boolean hasReply = response != null && !"".equalsIgnoreCase(response);
            MessageDialog dialog = null;
            String promotionCode = "";
            // Default error text, used whenever no more specific message is found.
            String errorMessage = "Hệ thống đang bận, vui lòng thử lại!";
            if (hasReply) {
                ObjectMapper ap = new ObjectMapper();
                GetPromotionCodeResponse responseObj = null;
                try {
                    // A Jackson failure is an IOException. It is logged and responseObj stays
                    // null, which routes to the parse-error dialog.
                    responseObj = ap.readValue(response, GetPromotionCodeResponse.class);
                } catch (IOException E) {
                    Log.e("-----LOI: ", E.getMessage());
                }
                if (responseObj != null) {
                    // "00" is the only code treated as success.
                    if (responseObj.getResponseCode().equalsIgnoreCase("00")) {
                        promotionCode = responseObj.getPromotionCode();
                        // An empty code returns without showing any dialog. The loading dialog is
                        // already gone, so the user sees no result.
                        if (promotionCode.equalsIgnoreCase(""))
                            return;
                        // Reuses the dialog built in onCreateView, whose OK button leaves the
                        // screen.
                        dialog = resultDialog;
                        if (dialog.promotionCodeText != null) {
                            dialog.promotionCodeText.setText(promotionCode);
                            dialog.promotionCodeText.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Any other code gets a new dialog with a fixed OK label. The message is
                        // looked up by response code in AppConstants.bankResponseMessages. For
                        // example, a code with no entry in the map falls back to the default text.
                        dialog = new MessageDialog(getActivity());
                        if (dialog.okButton != null) {
                            dialog.okButton.setText("Bỏ qua");
                            dialog.okButton.setVisibility(View.VISIBLE);
                        }
                        dialog.setTitle(getString(R.string.app_name));
                        errorMessage = AppConstants.bankResponseMessages.get(responseObj.getResponseCode()) != null ?
                                AppConstants.bankResponseMessages.get(responseObj.getResponseCode()) : errorMessage;
                        dialog.setMessage(errorMessage);
                        dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ResponseErrorCallback()));
                    }
                    // Returns right after showing, so the shared show() call at the end is not
                    // reached a second time.
                    dialog.show();
                    return;
                } else {
                    // The reply was non-empty but could not be parsed.
                    dialog = new MessageDialog(getActivity());
                    dialog.setButtonText(getString(R.string.dialog_ok_button));
                    dialog.setTitle(getString(R.string.app_name));
                    errorMessage = "Hệ thống đang bận, vui lòng thử lại!";
                    dialog.setMessage(errorMessage);
                    dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ParseErrorCallback()));
                }
            } else {
                // No reply at all, either because the request threw or because the body was empty.
                dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getString(R.string.dialog_ok_button));
                dialog.setTitle(getString(R.string.app_name));
                errorMessage = "Hệ thống đang bận, vui lòng thử lại!";
                dialog.setMessage(errorMessage);
                dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new NetworkErrorCallback()));
            }
            // Shows whichever of the two error dialogs was built above.
            dialog.show();
        }
    }

}
