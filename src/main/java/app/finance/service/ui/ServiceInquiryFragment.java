/*
 * Asks for a contract number, sends an inquiry for it in the background and routes on the server's
 * answer. A letters-and-digits input filter and a text watcher shape the input and make the
 * continue button clickable from 10 characters. On click, after a network check, an InquiryTask
 * shows a loading dialog, calls inquireFinance off the main thread and parses the JSON reply.
 * Error codes, a zero bill or an unreadable reply show text in one shared message dialog. A good
 * reply opens ServiceDetailFragment with the response, service item and contract number.
 */
package app.finance.service.ui;


import androidx.fragment.app.FragmentTransaction;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.finance.FinanceServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.finance.InquirePartnerFinanceRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import app.util.AppHelper;
import app.res2.AppResources;
import app.common.log.NetworkUtils;
import app.common.log.Logger.LogCategory;
import app.util2.AppConstants;

public class ServiceInquiryFragment extends Fragment {

    public CustomTextView errorText;
    public ImageView serviceImage;
    public Button continueButton;
    public EditText serialNumberInput;

    public app.common.dialog.loading.LoadingDialog progressDialog;
    public app.ui.dialog4.MessageDialog messageDialog;
    public HomeItem serviceItem;
    public InquiryTask inquiryTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(
                AppResources.LayoutRes.finance_service_fragment,
                container,
                false
        );

        CustomTextView titleService = (CustomTextView) rootView.findViewById(AppResources.ViewIds.titleService);
        serviceImage = (ImageView) rootView.findViewById(AppResources.ViewIds.tvServiceImage);
        CustomTextView tvServiceName = (CustomTextView) rootView.findViewById(AppResources.ViewIds.tvServiceName);
        errorText = (CustomTextView) rootView.findViewById(AppResources.ViewIds.invalidSerialNumber);
        LinearLayout guideView = (LinearLayout) rootView.findViewById(AppResources.ViewIds.guide);
        serialNumberInput = (EditText) rootView.findViewById(AppResources.ViewIds.tvSerialCardNumber);

        continueButton = (Button) rootView.findViewById(AppResources.ViewIds.continue_button);
        // Built once per view. InquiryTask shows it before the request and dismisses it when the
        // result arrives.
        progressDialog = new app.common.dialog.loading.LoadingDialog(getActivity());

        Bundle args = getArguments();
        if (args != null) {
            // Without arguments serviceItem stays null. The icon and title setup below is then
            // skipped.
            serviceItem = ((HomeItem) args.getSerializable("serviceItem"));
        }

        // Shared notice dialog, reused for validation and server messages
        app.ui.dialog4.MessageDialog noticeDialog = new app.ui.dialog4.MessageDialog(getActivity());
        noticeDialog.setButtonText(getString(AppResources.StringIds.dialog_ok_button));
        // The title is set only when the dialog exposes a title view.
        TextView noticeTitle = noticeDialog.titleTextView;
        if (noticeTitle != null) {
            noticeTitle.setText("Thông Báo");
        }
        // Closing this dialog runs a no-op callback.
        noticeDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(noticeDialog, new InquiryDismissListener()));
        messageDialog = noticeDialog;

        if (serviceItem != null) {
            String iconUrl = serviceItem.getImgUrl();
            com.bumptech.glide.Glide.with(getActivity())
                    .load(iconUrl)
                    .placeholder(AppResources.DrawableResources.fenbeno_wallet)
                    .centerCrop()
                    .dontAnimate()
                    .into(serviceImage);
            titleService.setText(serviceItem.getName());
            tvServiceName.setText(serviceItem.getName());
        }

        // Filters run in array order. Pasting "ab-12 3" first loses the dash and space, giving
        // "ab123", then becomes "AB123", and anything past 22 characters is cut.
        serialNumberInput.setFilters(new InputFilter[]{serialFilter, new InputFilter.AllCaps(),
                new InputFilter.LengthFilter(22)});

        serialNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence seq, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any typed character hides the "enter a contract number" error shown on focus
                // loss.
                if (s.length() > 0) {
                    errorText.setVisibility(View.GONE);
                }
                // Fewer than 10 characters gives the disabled look and blocks clicks. For example,
                // 9 characters stays blocked and 10 enables the button.
                if (!AppHelper.isEditTextEmpty(serialNumberInput) && serialNumberInput.getText().length() >= 10) {
                    continueButton.setBackground(getResources().getDrawable(AppResources.DrawableResources.ripple_effect_button_share));
                    continueButton.setClickable(true);
                } else {
                    continueButton.setBackground(getResources().getDrawable(AppResources.DrawableResources.ripple_effect_button_disable));
                    continueButton.setClickable(false);
                }
            }
        });

        LinearLayout customerInputLayout = (LinearLayout)rootView.findViewById(AppResources.ViewIds.customerInputLayout);
        serialNumberInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The input's frame is blue while focused and returns to the normal background
                    // when focus leaves.
                    customerInputLayout.setBackground(getResources().getDrawable(AppResources.DrawableResources.custom_bg_blue));

                } else {
                    customerInputLayout.setBackground(getResources().getDrawable(AppResources.DrawableResources.custom_bg_main));
                    if (serialNumberInput != null) {
                        String serialCard = serialNumberInput.getText().toString();

                        // The empty-field error appears only when focus leaves an empty input, not
                        // while typing.
                        if (serialCard.equals("")) {
                            errorText.setText("Vui lòng nhập số hợp đồng.");
                            errorText.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });

        ((ImageView) rootView.findViewById(AppResources.ViewIds.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without a network connection no request is built, and a separate dialog is shown
                // instead.
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    if (!AppHelper.isEditTextEmpty(serialNumberInput)) {
                        // Every field but the contract number is fixed. The number is sent as
                        // typed, which the filters have already limited to upper-case letters and
                        // digits. The two timestamp arguments are each built from a fresh builder.
                        InquirePartnerFinanceRequest inquirePayBillRequest = new InquirePartnerFinanceRequest("INQUIRE", "1.0.6", "2380",
                                "32", "FEC", serialNumberInput.getText().toString(), "FEC", "1", "",
                                AppHelper.appendTimestamp(new StringBuilder(), ""), AppHelper.appendTimestamp(new StringBuilder(), ""), "");
                        // Each click starts a new task with no guard against one already running.
                        // Each task also shows the shared progress dialog.
                        new InquiryTask(inquirePayBillRequest).execute();
                    } else {
                        // The base dialog type sets the message text
                        app.ui.dialog4.BaseDialog<app.ui.dialog4.MessageDialog> dialog = messageDialog;
                        dialog.setMessage("Vui lòng điền thông tin.");
                        dialog.show();
                    }

                } else {
                    // A new dialog is built for every offline click rather than reusing
                    // messageDialog.
                    app.ui.dialog4.MessageDialog networkDialog = new app.ui.dialog4.MessageDialog(getActivity());
                    app.ui.dialog4.BaseDialog<app.ui.dialog4.MessageDialog> networkDialogBase = networkDialog;
                    networkDialogBase.setTitle(getString(AppResources.StringIds.phone_ban_dialog_title));
                    networkDialogBase.setMessage(getString(AppResources.StringIds.str_network));
                    networkDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(networkDialog, new NetworkDismissListener()));
                    networkDialog.setButtonText(getString(AppResources.StringIds.dialog_ok_button));
                    networkDialog.show();
                }

            }
        });
        // This must follow setOnClickListener, because registering a click listener makes a view
        // clickable. Without this line the button would accept clicks before 10 characters are
        // typed.
        continueButton.setClickable(false);
        return rootView;
    }

    /**
     * Runs one inquiry request. The pre and post steps run on the main thread, and only the
     * request runs in the background.
     */
    public class InquiryTask extends AsyncTask<String, Void, String> {
        public InquirePartnerFinanceRequest request;

        public InquiryTask(InquirePartnerFinanceRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            // The varargs params are not used. The request comes from the constructor.
            String result = FinanceServiceCommon.inquireFinance(request);
            AppHelper.sendConcatToSink("------OUT = ", result, TAG, LogCategory.UI);
            return result;
        }

        @Override
        public void onPostExecute(String _result) {
            // Dismissed before any branch, so every outcome, including a null or empty reply,
            // closes the loading dialog.
            progressDialog.dismiss();
            inquiryTask = null;

            // A null or empty reply ends here with no message to the user.
            if (_result != null && !"".equalsIgnoreCase(_result)) {
                try {
                    ObjectMapper builder = new ObjectMapper(null, null, null);
                    InquirePartnerResponse response = null;
                    try {
                        // A reply that is not valid JSON for the response type leaves response
                        // null. That leads to the "system busy" message below.
                        response = builder.readValue(_result, InquirePartnerResponse.class);
                    } catch (IOException e) {
                        Log.e("-----LOI: ", e.getMessage());
                    }
                    // The base dialog type sets the message text
                    app.ui.dialog4.BaseDialog<app.ui.dialog4.MessageDialog> dialog = messageDialog;
                    if (response != null) {
                        // A reply without a response code is dropped silently.
                        if (response.getResponseCode() == null) {
                            return;
                        }

                        if (!response.getResponseCode().equalsIgnoreCase("00")) {

                            // Default text for any code other than "00". It is kept when the code
                            // is not "-99" and has no entry in the message table.
                            String responseMessage = "Số hợp đồng không hợp lệ. Vui lòng nhập lại";

                            if (response.getResponseCode().equals("-99")) {
                                // For "-99" the server's own description is shown.
                                responseMessage = response.getDescription();
                            } else {
                                if(AppConstants.partnerResponseMessages.get(response.getResponseCode()) != null) {
                                    responseMessage = AppConstants.partnerResponseMessages.get(response.getResponseCode());
                                }
                            }

                            dialog.setMessage(responseMessage);
                            dialog.show();
                        } else {
                            // A "00" reply with a bill amount of exactly "0" means nothing is
                            // owed. The user is told so and the detail screen is not opened.
                            if (response.getBillAmount() != null && response.getBillAmount().equals("0")) {
                                dialog.setMessage("Khách hàng hết nợ.");
                                dialog.show();
                                return;
                            }

                            ServiceDetailFragment detailFragment = new ServiceDetailFragment();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("inquirePartnerResponse", response);
                            bundle.putSerializable("serviceItem", serviceItem);

                            // The contract number is passed only when non-empty. The detail
                            // screen's getString would otherwise return null.
                            if (serialNumberInput != null && !TextUtils.isEmpty(serialNumberInput.getText().toString())) {
                                bundle.putString("customerId", serialNumberInput.getText().toString());
                            }

                            detailFragment.setArguments(bundle);

                            FragmentTransaction transitionValue = getActivity().getSupportFragmentManager().beginTransaction();
                            // The detail fragment is added over this one with a back stack entry,
                            // so back returns to this input screen.
                            transitionValue.addToBackStack((String) null);
                            transitionValue.add(AppResources.ViewIds.fragment, detailFragment, null);
                            transitionValue.commit();
                        }
                    } else {
                        dialog.setMessage("Hệ thống đang bận, vui lòng thử lại.");
                        dialog.show();
                    }
                } catch (Exception e) {
                    // Exceptions after parsing, such as from the fragment transaction, are only
                    // logged.
                    AppHelper.logExceptionMessageToSinkAlt(e,
                            AppHelper.newBuilderFromString(" exception = "), TAG, LogCategory.UI);
                }
            }
        }
    }

    /**
     * Removes every character that is not a letter or digit from incoming text. For example,
     * typing or pasting "A-1/B" keeps "A1B".
     */
    public final InputFilter serialFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            StringBuilder filteredStringBuilder = new StringBuilder(end - start);
            boolean noChange = true;

            for (int i = start; i < end; i++) {
                char inputCharacter = source.charAt(i);

                if (isValidSerialChar(inputCharacter)) {
                    filteredStringBuilder.append(inputCharacter);
                } else {
                    noChange = false;
                }
            }

            // By the InputFilter contract, returning null accepts the source unchanged. This
            // avoids building a new sequence when nothing was removed.
            if (noChange) {
                return null;
            }

            // When the source has spans, they are copied onto the filtered text so it is returned
            // as a Spanned as well.
            if (source instanceof Spanned) {
                SpannableString filteredSpannableString = new SpannableString(filteredStringBuilder);
                TextUtils.copySpansFrom((Spanned) source, start, filteredStringBuilder.length(), null, filteredSpannableString, 0);

                return filteredSpannableString;
            }

            return filteredStringBuilder;
        }
    };

    /**
     * Character.isLetter and isDigit are Unicode-aware, so accented letters and non-ASCII digits
     * also pass.
     */
    public final boolean isValidSerialChar(char inputCharacter) {
        return Character.isLetter(inputCharacter) || Character.isDigit(inputCharacter);
    }

    /**
     * Log tag passed with every log call in this class.
     */
    public static final String TAG = ServiceInquiryFragment.class.getName();
}
