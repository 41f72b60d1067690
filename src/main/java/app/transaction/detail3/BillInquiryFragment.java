/*
 * Lets the user enter a customer ID, look up its bill, and open a detail screen when there is
 * something to pay. The ID field accepts only letters and digits, up to 20 characters. When the
 * view is created, a background task fills the field's autocomplete list with IDs saved earlier
 * under provider VNEDU and code "32". Continue starts InquiryTask, which calls
 * FenbeNoApi.inquireBillByProvince off the main thread and parses the reply with Gson. A reply
 * with code "00" saves the customer through SaveInquiryTask, then either opens VneduDetailFragment
 * or shows a dialog. Each task uses the views and dialogs that onCreateView sets up, so the tasks
 * must start only after it has run.
 */
package app.transaction.detail3;


import androidx.fragment.app.FragmentTransaction;
import com.google.gson.Gson;
import android.content.Context;
import android.content.SharedPreferences;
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
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.common.log.NetworkUtils;
import app.util2.WalletUtils;
import app.common.log.LogCategory;
import app.dialog.MessageDialog.DialogButtonListener;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import app.pay.storage.Customer2;
import app.pay.storage.CustomerDao;
import app.res2.AppResources.DrawableResources;
import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.StringIds;
import app.res2.AppResources.ViewIds;
import app.ui.prudential.GuideBottomSheet;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.FenbeNoApi;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;

import com.google.gson.internal.Primitives;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BillInquiryFragment extends Fragment {

    public static String TAG = BillInquiryFragment.class.getName();

    public AutoCompleteTextView customerIdInput;
    public Button continueButton;
    public LoadingDialog loadingDialog;
    public MessageDialog messageDialog;
    /**
     * Set from the parsed reply just before VneduDetailFragment opens, and passed to it under the
     * key billingInquireResponse.
     */
    public String inquireId;
    public GuideBottomSheet guideFragment;

    /**
     * Holds the inquiry started by the continue button, and is set back to null in that task's
     * onPostExecute.
     */
    public InquiryTask inquiryTask;
    /**
     * Set back to null when a LoadCustomersTask finishes or is cancelled.
     */
    public LoadCustomersTask loadTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(LayoutRes.vnedu_fragment, container, false);
        SharedPreferences preferences = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        preferences.edit();

        view.findViewById(ViewIds.ivBack).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                getActivity().onBackPressed();
            }
        });
        customerIdInput = (AutoCompleteTextView) view.findViewById(ViewIds.tvCustomerId);
        customerIdInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is clickable and uses the active background only while the field
                // holds text. Deleting the last character disables it again.
                if (!TextUtils.isEmpty(customerIdInput.getText().toString())) {
                    continueButton.setBackground(getResources().getDrawable(DrawableResources.ripple_effect_button_share));
                    continueButton.setClickable(true);
                } else {
                    continueButton.setBackground(getResources().getDrawable(DrawableResources.ripple_effect_button_disable));
                    continueButton.setClickable(false);
                }
            }
        });
        // Filters run in array order, so characters the custom filter strips never count toward
        // the 20-character limit. For example, pasting "AB-12" leaves "AB12", which is four
        // characters.
        customerIdInput.setFilters(new InputFilter[]{customerIdFilter, new InputFilter.LengthFilter(20)});
        LinearLayout layout = view.findViewById(ViewIds.guide);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WalletUtils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
                guideFragment = new GuideBottomSheet();
                Bundle bundle = AppHelper.createBundleWithPair("service", "WATER");
                guideFragment.setArguments(bundle);
                guideFragment.show(getActivity().getSupportFragmentManager(), "guideFragment");
            }
        });
        loadingDialog = new LoadingDialog(getActivity());
        messageDialog = new MessageDialog(getActivity());
        messageDialog.setButtonText(getString(StringIds.dialog_ok_button));
        // The title view may be null, so the title is set only when it exists.
        TextView titleView = messageDialog.titleView;
        if (titleView != null) {
            titleView.setText("Thông Báo");
        }
        // This shared dialog is reused by InquiryTask for failures and parse errors. Its OK button
        // is wrapped with NoticeCallback.
        messageDialog.okButton.setOnClickListener(new MessageDialog.ButtonListener(messageDialog, new NoticeCallback()));

        continueButton = view.findViewById(ViewIds.continue_button);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked first. With no network, only the network dialog appears
                // and no task starts.
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    if (!TextUtils.isEmpty(customerIdInput.getText().toString())) {
                        // Sends the typed ID with the fixed service code "32" and provider
                        // "VNEDU". The same pair is used to load the saved suggestions.
                        inquiryTask = new InquiryTask(customerIdInput.getText().toString(), "32", "VNEDU");
                        inquiryTask.execute();
                    } else {
                        // This MessageDialog comes from app.ui.dialog4, a different class from the
                        // imported one, and it has its own DialogButtonListener.
                        app.ui.dialog4.MessageDialog dialog = new app.ui.dialog4.MessageDialog(getContext());
                        dialog.setTitle(getString(StringIds.app_name));
                        dialog.setMessage("Vui lòng nhập mã học sinh.");
                        dialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(dialog, new StudentCodeMissingCallback()));
                        dialog.setButtonText(getString(StringIds.dialog_ok_button));
                        dialog.show();
                    }
                } else {
                    MessageDialog dialog = new MessageDialog(getActivity());
                    dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                    dialog.setMessage(getString(StringIds.str_network));
                    dialog.okButton.setOnClickListener(new MessageDialog.ButtonListener(dialog, new NetworkErrorCallback()));
                    dialog.setButtonText(getString(StringIds.dialog_ok_button));
                    dialog.show();
                }
            }
        });
        // The button starts disabled because the field is empty when the view is created. The
        // TextWatcher enables it once text appears.
        continueButton.setClickable(false);
        // Loads the saved IDs for VNEDU and "32" on a background thread to fill the autocomplete
        // list.
        new LoadCustomersTask("VNEDU", "32").execute();
        return view;
    }

    // Keeps only letters and digits; returns null when nothing had to be removed.
    public final InputFilter customerIdFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // Only allowed characters are copied into the builder, which is sized to the inserted
            // length. For example, inserting "a b1" gives "ab1" and sets hasInvalidChar.
            StringBuilder filtered = new StringBuilder(end - start);
            boolean hasInvalidChar = false;
            for (int i = start; i < end; i++) {
                char character = source.charAt(i);
                if (isAllowedChar(character)) {
                    filtered.append(character);
                } else {
                    hasInvalidChar = true;
                }
            }

            if (!hasInvalidChar) {
                // Returning null tells the framework to accept the inserted text unchanged.
                return null;
            } else {
                // When the source carries spans, the result is built as a SpannableString and
                // spans are copied from the source onto it.
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(filtered);
                    TextUtils.copySpansFrom((Spanned) source, start, filtered.length(), null, sp, 0);
                    return sp;
                } else {
                    return filtered;
                }
            }
        }
    };

    public final boolean isAllowedChar(char character) {

        // Character.isLetter and isDigit accept any Unicode letter or digit, not only ASCII.
        // Accented letters therefore pass the filter.
        return Character.isLetter(character) || Character.isDigit(character);
    }

    /**
     * Shows the loading dialog and then calls the API on a background thread. onPostExecute then
     * parses the reply on the UI thread and picks a dialog or the detail screen.
     */
    public class InquiryTask extends AsyncTask {

        public String customerId;
        public String serviceCode;
        public String provider;

        public InquiryTask(String customerId, String serviceCode, String provider) {

            this.customerId = customerId;
            this.serviceCode = serviceCode;
            this.provider = provider;
        }

        @Override
        public void onPreExecute() {

            super.onPreExecute();
            loadingDialog.show();
        }

        @Override
        public Object doInBackground(Object[] params) {

            // Returns the raw reply text. onPostExecute treats null or an empty string as a
            // failure.
            String out = FenbeNoApi.inquireBillByProvince(customerId, provider, serviceCode, "");
            AppHelper.sendConcatToSink("------OUT = ", out, TAG, LogCategory.UI);
            return out;
        }

        @Override
        public void onPostExecute(Object response) {

            loadingDialog.dismiss();
            inquiryTask = null;
            String responseString = (String) response;
            boolean networkError = responseString == null;
            // The non-short-circuit | evaluates both sides. "".equalsIgnoreCase(null) is false, so
            // a null reply is caught only through networkError.
            if (networkError | "".equalsIgnoreCase(responseString)) {
                messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại.");
                messageDialog.show();
            } else {
                try {
                    // Primitives.wrap returns the class unchanged for a non-primitive type, so the
                    // cast only checks the type. A malformed reply throws here and ends in the
                    // catch below.
                    Object parsed = new Gson().fromJson(responseString, (Type) InquirePartnerElectricResponse.class);
                    final InquirePartnerElectricResponse inquirePartnerResponse =
                            Primitives.wrap(InquirePartnerElectricResponse.class).cast(parsed);
                    final MessageDialog dialog;
                    // Gson returns null when the reply is, for example, the JSON literal null.
                    if (inquirePartnerResponse == null) {
                        dialog = new MessageDialog(getContext());
                        dialog.setButtonText(getContext().getString(StringIds.dialog_ok_button));
                        dialog.setTitle(getContext().getString(StringIds.app_name));
                        dialog.setMessage("Không tìm thấy dữ liệu");
                        dialog.okButton.setOnClickListener(new MessageDialog.ButtonListener(dialog, new NoDataCallback()));
                        dialog.show();
                        return;
                    }

                    String responseCode = inquirePartnerResponse.getResponseCode();
                    // Only code "00" goes on. A null response code throws here and is handled by
                    // the catch.
                    if (responseCode.equalsIgnoreCase("00")) {
                        // The customer is saved as soon as the code is "00", before the amount is
                        // checked. Zero-debt replies and replies without an amount are therefore
                        // saved as suggestions too.
                        new SaveInquiryTask(provider, customerId, serviceCode, inquirePartnerResponse.getNameCustomer()).execute();
                        if (inquirePartnerResponse.getBillAmount() != null) {
                            // The amount is compared as text, so only "0" means no debt. A value
                            // such as "0.00" goes on to the detail screen.
                            if (inquirePartnerResponse.getBillAmount().equalsIgnoreCase("0")) {
                                dialog = new MessageDialog(getContext());
                                dialog.setButtonText(getContext().getString(StringIds.dialog_ok_button));
                                dialog.setTitle(getContext().getString(StringIds.app_name));
                                dialog.setMessage("Khách hàng không còn nợ");
                                dialog.okButton.setOnClickListener(new MessageDialog.ButtonListener(dialog, new NoDebtCallback()));
                                dialog.show();
                                return;
                            }

                            loadingDialog.dismiss();
                            inquireId = inquirePartnerResponse.getInquireId();
                            Fragment fragment = new VneduDetailFragment();

                            // Copies nine fields into the InquirePartnerResponse type that is
                            // passed as a Serializable. The customer name is not among them.
                            InquirePartnerResponse inquirePartnerResponse1 = new InquirePartnerResponse(
                                    inquirePartnerResponse.getResponseCode(),
                                    inquirePartnerResponse.getDescription(),
                                    inquirePartnerResponse.getSecureCodeCode(),
                                    inquirePartnerResponse.getTransResponseId(),
                                    inquirePartnerResponse.getTransRequestId(),
                                    inquirePartnerResponse.getOptions(),
                                    inquirePartnerResponse.getServiceId(),
                                    inquirePartnerResponse.getPaymentCode(),
                                    inquirePartnerResponse.getBillAmount());

                            Bundle args = new Bundle();
                            args.putSerializable("inquirePartnerResponse", inquirePartnerResponse1);
                            args.putString("billingInquireResponse", inquireId);
                            fragment.setArguments(args);

                            // Adds the detail fragment into the fragment container and records the
                            // transaction on the back stack, so Back removes it and shows this
                            // screen again.
                            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                            transaction.addToBackStack((String) null);
                            transaction.add(ViewIds.fragment, fragment, null);
                            transaction.commit();
                        } else {
                            dialog = new MessageDialog(getContext());
                            dialog.setButtonText(getContext().getString(StringIds.dialog_ok_button));
                            dialog.setTitle(getContext().getString(StringIds.app_name));
                            dialog.setMessage("Không tìm thấy dữ liệu");
                            dialog.okButton.setOnClickListener(new MessageDialog.ButtonListener(dialog, new NoBillCallback()));
                            dialog.show();
                        }
                    } else {
                        dialog = new MessageDialog(getContext());
                        dialog.setButtonText(getContext().getString(StringIds.dialog_ok_button));
                        dialog.setTitle(getContext().getString(StringIds.app_name));
                        // Looks up the message for the response code in
                        // AppConstants.partnerResponseMessages. If the code has no entry, a fixed
                        // message is shown instead.
                        dialog.setMessage(AppConstants.partnerResponseMessages.get(inquirePartnerResponse.getResponseCode()) == null
                                ? "Không tìm thấy thông tin khách hàng"
                                : (CharSequence) AppConstants.partnerResponseMessages.get(inquirePartnerResponse.getResponseCode()));
                        dialog.okButton.setOnClickListener(new MessageDialog.ButtonListener(dialog, new ResponseErrorCallback()));
                        dialog.show();
                    }
                } catch (Exception ignored) {
                    messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại.");
                    messageDialog.show();
                }
            }
        }
    }

    /**
     * Reads the customers saved for this provider and service code from CustomerDao on a
     * background thread. It then sets their IDs as the autocomplete suggestions.
     */
    public class LoadCustomersTask extends AsyncTask {

        public String serviceCode;
        public String provider;

        public LoadCustomersTask(String provider, String serviceCode) {

            this.provider = provider;
            this.serviceCode = serviceCode;
        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public Object doInBackground(Object[] params) {

            CustomerDao dao = new CustomerDao(getContext());
            return dao.getCustomersByServiceAndType(provider, serviceCode);
        }

        @Override
        public void onPostExecute(Object response) {

            List<Customer2> customerList = (List<Customer2>) response;
            loadTask = null;
            // A null or empty result leaves the existing adapter as it is.
            if (customerList != null && customerList.size() > 0) {
                List<String> customerIdList = new ArrayList<>();
                for (Customer2 customer : customerList) {
                    customerIdList.add(customer.customerId);
                }
                // Each ID is shown as one plain text row, in the order the DAO returned them.
                ArrayAdapter<String> adapter = new ArrayAdapter(getContext(), android.R.layout.simple_list_item_1, customerIdList.toArray(new String[0]));
                customerIdInput.setAdapter(adapter);
            }
        }

        @Override
        public void onCancelled() {

            loadTask = null;
        }
    }

    /**
     * Stores the inquired customer on a background thread so later visits can suggest the ID.
     */
    public class SaveInquiryTask extends AsyncTask {

        public final String provider;
        public final String customerId;
        public final String serviceCode;
        public final String customerName;

        public SaveInquiryTask(String provider, String customerId, String serviceCode, String customerName) {

            this.provider = provider;
            this.customerId = customerId;
            this.customerName = customerName;
            this.serviceCode = serviceCode;
        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public Object doInBackground(Object[] params) {

            // The result stays -1 if saving throws or if the customer already exists.
            long customerPK = -1;
            try {
                customerPK = saveInquiry(provider, customerId, serviceCode, customerName);
            } catch (Exception ignored) {
            }
            return Long.valueOf(customerPK);
        }

        @Override
        public void onPostExecute(Object response) {

            Long customerPK = (Long) response;

        }

        @Override
        public void onCancelled() {
        }
    }

    // Stores the customer for later suggestions; returns -1 when it is already saved.
    public long saveInquiry(String provider, String customerId, String serviceCode, String customerName) {

        long customerPK;
        CustomerDao dao = new CustomerDao(getContext());
        // The lookup uses only the provider and the customer ID. Any match skips the insert.
        if (dao.findCustomer(provider, customerId) != null) {
            customerPK = -1;
        } else {
            // Passes an empty string as the fourth argument and returns whatever the DAO returns
            // for the insert.
            customerPK = dao.insertCustomerWithName(provider, customerId, serviceCode, "", customerName);
        }
        return customerPK;
    }
}
