/*
 * Collects a customer ID, sends a bill inquiry for it and routes the user by the answer. A tap on
 * Next checks connectivity and a non-empty field, builds an InquirePartnerElectricRequest from the
 * trimmed input and any logged-in session values, and hands it to InquiryTask. The task calls
 * FenbeNoApi off the main thread and parses the JSON on the UI thread. A success with an amount
 * opens BillOrderStepTwoFragment, while a zero amount, an error code or a failure each end in a
 * one-button dialog. The view is built once and cached, and a layout listener pads the content
 * while the keyboard is up.
 */
package app.electric.billorder;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.common.log.NetworkUtils;
import app.electric.ui.EvnSupportSheet;
import com.google.gson.Gson;
import p.o.c.w.JsonUtils;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.text.StringUtils;
import app.transcode.ImageLoader;
import app.transcode.ImageRequest;
import app.ui.dialog4.OneButtonDialog;
import app.ui.dialog4.OneButtonDialog.DialogButtonListener;
import app.common.dialog.loading.LoadingDialog;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.FenbeNoApi;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3ChoseServiceBox;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextWithTittleNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Handles both click targets itself. InquiryTask reads progressDialog and customerIdInput from
 * this instance, so onCreateView must set them before any inquiry runs.
 */
public class ElectricInquiryFragment extends Fragment implements View.OnClickListener {

    /**
     * Kept across view destruction: onCreateView inflates only while this is null and otherwise
     * returns the same tree, which onDestroyView first detaches from its old parent.
     */
    public View rootView;

    public UIV3Button nextButton;
    public LoadingDialog progressDialog;
    public UIV3EditTextWithTittleNew customerIdInput;



    public View rootLayout, contentView;
    public ScrollView scrollView;

    /**
     * Pixel height of nextButton, refreshed on each adjustForKeyboard call and used to size the
     * bottom padding.
     */
    public int buttonHeight = 0;
    /**
     * Height hidden below the visible window frame, rewritten on every global layout pass whether
     * or not the keyboard counts as open.
     */
    public int keyboardHeight = 0;
    /**
     * Last keyboard state seen, so adjustForKeyboard runs only when the state flips and not on
     * every layout pass.
     */
    public boolean isOpen = false;

    @Override
    public void onClick(View v) {
        // The guide link opens a support bottom sheet through the activity's fragment manager.
        if (v.getId() == ViewIds.tvGuide) {
            new EvnSupportSheet()
                    .show(getActivity().getSupportFragmentManager(), "");
        }
        if (v.getId() == ViewIds.btnNext) {
            // Without a connection no request is built, and a dialog shows the network string
            // instead.
            if(NetworkUtils.isNetworkAvailable(getActivity())){
                // An empty field ends the click silently, with no request and no message.
                if (!AppHelper.isTitledEditTextEmpty(customerIdInput)) {
                    SessionManager2 sessionManager2 = SessionManager2.getInstance(getContext());
                    String walletCode = "";
                    String apiUsername = "";
                    String secretKey = "";
                    // With no session, or one that is not logged in, the wallet code, API username
                    // and secret stay empty and the request is still sent.
                    if (sessionManager2 != null  && sessionManager2.isLoggedIn()){
                        walletCode = sessionManager2.getWalletCode();
                        apiUsername = sessionManager2.getApiUsername();
                        secretKey = AppHelper.appendServiceValue(sessionManager2, new StringBuilder(), "");
                    }
                    // Only the trimmed customer ID comes from the form. InquiryTask later reads
                    // back just the customer ID, service provider ID and service ID from this
                    // object.
                    InquirePartnerElectricRequest request = new InquirePartnerElectricRequest(
                            "INQUIRE",
                            "1.0.6",
                            "",
                            customerIdInput.getText().trim(),
                            "",
                            "1",
                            "102",
                            "",
                            AppHelper.appendText(new StringBuilder(), ""),
                            AppHelper.appendText(new StringBuilder(), ""),
                            walletCode,
                            apiUsername,
                            secretKey,
                            ""
                    );
                    // A fresh task is created for each tap, since an AsyncTask instance may
                    // execute only once.
                    new InquiryTask(request).execute();
                }
            }else{
                OneButtonDialog dialog = new OneButtonDialog(getActivity());
                dialog.setTitleText("");
                dialog.setMessageText(getString(StringIds.str_network));
                dialog.confirmButton.setText(StringUtils.toDisplayText(""));
                dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new NoOpClickListener()));
                dialog.showDialog();
            }
        }

    }

    /**
     * Runs one inquiry. onPreExecute shows the loading dialog on the UI thread and doInBackground
     * makes the network call off it. onPostExecute hides the dialog and picks exactly one outcome,
     * either navigation or a dialog.
     */
    public class InquiryTask extends AsyncTask<String, String, String> {

        public InquirePartnerElectricRequest request;
        /**
         * Outer fragment kept so FinishActivityListener can reach the host activity through this
         * task.
         */
        final ElectricInquiryFragment fragment;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.showLoading();
        }

        public InquiryTask(InquirePartnerElectricRequest request) {
            this.request = request;
            this.fragment = ElectricInquiryFragment.this;
        }

        @Override
        public String doInBackground(String... params) {
            // Returns the raw response body. A null or empty string is treated as a failure in
            // onPostExecute.
            return FenbeNoApi.inquireBillByProvince(request.getCustomerId(), request.getServiceProviderId(), request.getServiceId(), "");
        }

        @Override
        public void onPostExecute(final String result) {
            // Hidden before any branching, so every outcome, including the exception path, clears
            // the loading state.
            progressDialog.hideLoading();
            Object inquiryResponse;
            // Null or empty text skips parsing and shows the busy message from the final else
            // branch.
            if (result != null && !"".equalsIgnoreCase(result)) {
                try {
                    // Malformed JSON makes Gson throw, which lands in the catch below and shows
                    // the busy message.
                    inquiryResponse = new Gson().fromJson(result, (Type) InquirePartnerElectricResponse.class);
                    InquirePartnerElectricResponse response =
                            JsonUtils.wrap(InquirePartnerElectricResponse.class).cast(inquiryResponse);
                    // Gson yields null for a body such as the JSON literal null. That case shows
                    // the busy message and returns early.
                    if (response == null) {
                        final OneButtonDialog dialog = new OneButtonDialog(ElectricInquiryFragment.this.getContext());
                        dialog.setTitleText("");
                        if (dialog.messageView != null) {
                            dialog.messageView.setText("Hệ thống đang bận, vui lòng thử lại.");
                        }
                        dialog.confirmButton.setText(StringUtils.toDisplayText(""));
                        dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new BusyErrorListener()));
                        dialog.showDialog();
                        return;
                    }
                    if (response.getResponseCode() != null) {
                        // Response code 00, compared ignoring case, is the only success path.
                        if (response.getResponseCode().equalsIgnoreCase("00")) {

                            // Only the exact string 0 counts as nothing due, so 0.00 or 00 would
                            // go on to step two. This dialog's button finishes the host activity.
                            if (response.getBillAmount() != null && response.getBillAmount().equals("0")) {
                                final OneButtonDialog dialog = new OneButtonDialog(ElectricInquiryFragment.this.getContext());
                                dialog.setTitleText("");
                                if (dialog.messageView != null) {
                                    dialog.messageView.setText("");
                                }
                                dialog.confirmButton.setText(StringUtils.toDisplayText(""));
                                dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new FinishActivityListener(this)));
                                dialog.showDialog();
                            } else {
                                Bundle bundle = new Bundle();
                                // The payment code is forced to the typed ID when it is empty or
                                // differs ignoring case. For input PE01, a code of pe01 stays and
                                // a code of X becomes PE01.
                                if (TextUtils.isEmpty(response.getPaymentCode()) || !response.getPaymentCode().equalsIgnoreCase(request.getCustomerId())) {
                                    response.setPaymentCode(request.getCustomerId());
                                }
                                // putSerializable needs the response type to be Serializable. It
                                // is stored under the key response.
                                bundle.putSerializable("response", response);

                                // This passes the untrimmed field text, unlike the trimmed ID in
                                // the request, so surrounding spaces survive under customerId.
                                if(customerIdInput != null && !TextUtils.isEmpty(customerIdInput.getText())){
                                    bundle.putString("customerId", customerIdInput.getText());
                                }

                                Fragment fragment = new BillOrderStepTwoFragment();
                                fragment.setArguments(bundle);
                                // The transaction is added to the back stack so Back returns here,
                                // and the cached rootView lets onCreateView hand back the same
                                // filled-in form.
                                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                fragmentTransaction.addToBackStack((String) null);
                                fragmentTransaction.replace(ViewIds.fragment, fragment, null);
                                fragmentTransaction.commit();
                            }
                        } else {
                            // The message comes from the server description first, then the
                            // partnerResponseMessages entry for the code, and otherwise is an
                            // empty string.
                            String message = response.getDescription();
                            if (TextUtils.isEmpty(message)) {
                                if (AppConstants.partnerResponseMessages.get(response.getResponseCode()) == null) {
                                    message = "";
                                } else {
                                    message = AppConstants.partnerResponseMessages.get(response.getResponseCode());
                                }
                            }
                            final OneButtonDialog dialog = new OneButtonDialog(getContext());
                            dialog.setTitleText("");
                            dialog.setMessageText(message);
                            dialog.confirmButton.setText(StringUtils.toDisplayText(""));
                            dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new ErrorDescriptionListener()));
                            dialog.showDialog();
                        }
                    } else {

                        // A response without a code also gets the busy message.
                        final OneButtonDialog dialog = new OneButtonDialog(ElectricInquiryFragment.this.getContext());
                        dialog.setTitleText("");
                        if (dialog.messageView != null) {
                            dialog.messageView.setText("Hệ thống đang bận, vui lòng thử lại.");
                        }
                        dialog.confirmButton.setText(StringUtils.toDisplayText(""));
                        dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new NullCodeErrorListener()));
                        dialog.showDialog();
                    }
                } catch (Exception e) {
                    final OneButtonDialog dialog = new OneButtonDialog(ElectricInquiryFragment.this.getContext());
                    dialog.setTitleText("");
                    if (dialog.messageView != null) {
                        dialog.messageView.setText("Hệ thống đang bận, vui lòng thử lại.");
                    }
                    dialog.confirmButton.setText(StringUtils.toDisplayText(""));
                    dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new ParseErrorListener()));
                    dialog.showDialog();
                }
            } else {
                    final OneButtonDialog dialog = new OneButtonDialog(ElectricInquiryFragment.this.getContext());
                    dialog.setTitleText("");
                    if (dialog.messageView != null) {
                        dialog.messageView.setText("Hệ thống đang bận, vui lòng thử lại.");
                    }
                    dialog.confirmButton.setText(StringUtils.toDisplayText(""));
                    dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new EmptyResponseListener()));
                    dialog.showDialog();
            }
        }
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Everything below runs only on the first creation. Later calls return the cached tree
        // with its listeners and text intact.
        if (rootView == null) {

            rootView = inflater.inflate(LayoutRes.fragment_billorder_step_one_new_inquire_uiv3, container, false);

            contentView = rootView.findViewById(ViewIds.llContent);
            scrollView = rootView.findViewById(ViewIds.scrollView);
            UIV3TextView tvNote = rootView.findViewById(ViewIds.tvNote);
            String notice = AppHelper.concatThreeStrings("Là dịch vụ giúp khách hàng thanh toán các đơn hàng ","VinaPhone"," theo dạng trả trước 3 tháng, 6 tháng,....");
            SpannableString notice1 = new SpannableString(notice);
            // Bolds the middle part at its first occurrence in the joined text. This relies on
            // concatThreeStrings keeping that string, because indexOf returning -1 would make
            // setSpan throw.
            notice1.setSpan(new StyleSpan(Typeface.BOLD), notice.indexOf("VinaPhone"), notice.indexOf("VinaPhone") + "VinaPhone".length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvNote.setText(notice1);
            customerIdInput = rootView.findViewById(ViewIds.edtId);

            UIV3ChoseServiceBox provider_title = (UIV3ChoseServiceBox) rootView.findViewById(ViewIds.vcsBox);

            provider_title.setChosen("Vinaphone", false);

            nextButton = rootView.findViewById(ViewIds.btnNext);
            nextButton.setOnClickListener(this);

            ImageView imageView = rootView.findViewById(ViewIds.imgIcon);

            // The service configuration is read as JSON from the configService key of this private
            // preferences file.
            SharedPreferences preferences = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();


            Gson gson = AppHelper.newConfigServiceHelper();
            String json = preferences.getString("configService", null);

            ConfigServiceResponse dtoResponse = gson.fromJson(json, ConfigServiceResponse.class);
            List<ServiceGroup> listServiceGroups = dtoResponse.getListServiceGroup();

            // Looks for a service whose code is BILLING_PAYMENT to pick the header icon. The break
            // leaves only the inner loop, so a match in a later group loads again into the same
            // view.
            for (ServiceGroup itemServiceGroup: listServiceGroups) {
                if (itemServiceGroup.getListService() != null && itemServiceGroup.getListService().size() > 0) {
                    for (ServiceConfig itemService: itemServiceGroup.getListService()) {
                        if (itemService.getServiceCode().equalsIgnoreCase("BILLING_PAYMENT")) {

                            String imageUrl = itemService.getImgUrl();
                            StringBuilder nameImage = new StringBuilder();

                            // Insert the "@3" size suffix before the file extension
                            if (imageUrl.contains(".")) {
                                // Splits at the last dot, so icon.png gives icon and png. The
                                // first part goes through appendFourStrings with @ and 3, and the
                                // extension is appended after it.
                                int lastOccurrenceIndex = imageUrl.lastIndexOf(".");
                                String[] splitString = {imageUrl.substring(0, lastOccurrenceIndex), imageUrl.substring(lastOccurrenceIndex + 1)};
                                AppHelper.appendFourStrings(nameImage, splitString[0], "@", "3", "");
                                imageUrl = splitString[1];
                            }


                            // Without any dot, the whole URL is appended unchanged.
                            nameImage.append(imageUrl);

                            ImageLoader.with(getContext())
                                    .load(nameImage.toString())
                                    .placeholder(DrawableResources.ic_profile_service)
                                    .into(imageView);
                            break;
                        }
                    }
                }
            }

            View tvGuide = rootView.findViewById(ViewIds.tvGuide);
            tvGuide.setOnClickListener(this);

            customerIdInput.setBackgrounds(DrawableResources.uiv3_boder_default_width_small, DrawableResources.uiv3_boder_focus_width_small);
            customerIdInput.getEditText().setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // The AllCaps filter upper-cases both typed and pasted text before the watcher sees
            // it.
            customerIdInput.getEditText().setFilters(new InputFilter[]{new InputFilter.AllCaps()});

            customerIdInput.setTittleHintAndWatcher("", "", new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // The button state follows the field: any character passes true to both
                    // updateState arguments, and an empty field passes false.
                    if (s.toString().length() > 0) {
                        nextButton.updateState(true, true);
                    } else {
                        nextButton.updateState(false, false);
                    }
                }
            });

            // Starts in the false state before any preset value is restored below.
            nextButton.updateState(false, false);
            progressDialog = new LoadingDialog(getActivity());

            rootLayout = rootView.findViewById(ViewIds.root);

            rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {

                    Rect visibleFrame = new Rect();

                    //visibleFrame will be populated with the coordinates of your view that area still visible.

                    rootLayout.getWindowVisibleDisplayFrame(visibleFrame);



                    // Root height minus visible bottom. With a 2000 px root, a bottom of 1200
                    // gives 800, above the 300 px threshold (15%), so the keyboard counts as open;
                    // a bottom of 1950 gives 50 and counts as closed.
                    int heightDiff = rootLayout.getRootView().getHeight() - visibleFrame.bottom;

                    keyboardHeight = heightDiff;

                    if (heightDiff > rootLayout.getRootView().getHeight() * 0.15) {

                        // Only state changes call adjustForKeyboard, so repeated layout passes
                        // with the keyboard up do not re-pad or re-scroll.
                        if (isOpen == false) {
                            isOpen = true;
                            adjustForKeyboard(true);

                        }

                    } else {

                        if (isOpen == true) {
                            isOpen = false;
                            adjustForKeyboard(false);

                        }

                    }

                }

            });

            // A value left in the static AppConstants.selectedSupplier fills the field once and is
            // then cleared, so a later creation starts empty.
            if (!TextUtils.isEmpty(AppConstants.selectedSupplier)) {
                customerIdInput.setContent(AppConstants.selectedSupplier);
                AppConstants.selectedSupplier = null;
                nextButton.updateState(true, true);
            } else {
                nextButton.updateState(false, false);

            }
        }
        return rootView;
    }
    /**
     * Measures nextButton, then on show pads the content bottom by keyboard height plus button
     * height plus JsonUtils.dpToPx(84), and scrolls to the input, but only while its edit text has
     * focus. On hide the padding returns to zero. With an 800 px keyboard, a 150 px button and a
     * margin of m px, the padding is 950 + m.
     */
    public void adjustForKeyboard(boolean isShow) {


        RectF buttonRect = JsonUtils.getViewBounds(nextButton);
        // Top minus bottom is negative for a normal box, hence the Math.abs.
        float buttonHeightPx = buttonRect.top - buttonRect.bottom;
        buttonHeight = (int) Math.abs(buttonHeightPx);

        if (isShow) {
            if (customerIdInput.getEditText().isFocused()) {
                int buttonMargin = JsonUtils.dpToPx(84, getContext());
                contentView.setPadding(0, 0, 0, keyboardHeight + buttonHeight + buttonMargin);
                // Scrolls to the input's top as measured within its parent.
                scrollView.smoothScrollTo(0, customerIdInput.getTop());
            }
        } else {
            contentView.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null) {
            // removeAllViews clears every child of the old container, not just rootView. The
            // cached view must lose its parent before onCreateView returns it again, because a
            // view that has a parent cannot be added to another.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }
    }





}
