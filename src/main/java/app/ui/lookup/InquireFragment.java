/*
 * Lets the user type a student code, look up the school fee bill for it, and open a detail screen
 * with the result. onCreateView builds the view once and caches it in rootView. It loads a service
 * icon from config JSON kept in shared preferences, and wires the input filter, the keyboard
 * listener and the link that opens the school list. onResume fetches the province list until one
 * load succeeds, to total the school count shown at the bottom. The next button checks network and
 * input, then InquireTask runs the lookup off the main thread and pushes VneduDetailFragment onto
 * the back stack for codes 00 and 08; every other outcome of the lookup ends in a OneButtonDialog.
 */
package app.ui.lookup;

import android.content.Context;
import app.transaction.detail3.VneduDetailFragment;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ConfigBankResponseNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.VneduProvince;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.jalrilor.GetJalriLorConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextWithTittleNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import app.common.log.Logger;
import app.common.log.NetworkUtils;
import p.o.c.w.JsonUtils;
import api.callback.ConfigBankCallback;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.text.StringUtils;
import app.ui.dialog4.OneButtonDialog;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.FenbeNoApi;
import app.common.dialog.loading.LoadingDialog;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

/** Nhập mã học sinh và tra cứu hoá đơn học phí theo trường. */
public class InquireFragment extends Fragment implements View.OnClickListener {

    /**
     * Used as the log tag when InquireTask logs the raw lookup response.
     */
    public static String TAG = InquireFragment.class.getName();

    /**
     * Inflated once and reused when the view is recreated: onCreateView builds it only when null,
     * and onDestroyView detaches it from its parent so it can be returned again.
     */
    public View rootView;
    public View rootLayout;
    /**
     * Gets extra bottom padding while the keyboard is up, so the input can be scrolled above it.
     */
    public View contentLayout;
    public UIV3Button nextButton;
    public UIV3EditTextWithTittleNew studentIdInput;
    /**
     * Holds the inquire id from the last lookup that returned code 00 or 08, and is passed to the
     * detail screen under billingInquireResponse.
     */
    public String studentId;
    public LoadingDialog loadingDialog;
    public ScrollView scrollView;
    public UIV3TextView noteEndText;
    /**
     * Height of the next button in pixels, measured each time adjustForKeyboard runs and added to
     * the padding.
     */
    public int bottomOffset = 0;
    /**
     * Pixels of the root view below the visible window frame, recomputed on every layout pass and
     * treated as the keyboard height.
     */
    public int keyboardHeight = 0;
    /**
     * Last known keyboard state, so adjustForKeyboard runs only when the state flips and not on
     * every layout pass.
     */
    public boolean keyboardVisible = false;
    /**
     * Set once province data arrives in onResume, so later resumes don't fetch the school count
     * again.
     */
    public boolean provincesLoaded = false;
    public ImageView avatarImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Skips all setup when the view already exists, so listeners, spans and image loads happen
        // only on the first call.
        if (rootView == null) {
            rootView = inflater.inflate(LayoutRes.fragment_vnedu_step_one_new_inquire_uiv3, container, false);
            contentLayout = rootView.findViewById(ViewIds.llContent);
            scrollView = rootView.findViewById(ViewIds.scrollView);
            studentIdInput = (UIV3EditTextWithTittleNew) rootView.findViewById(ViewIds.edtId);
            avatarImage = (ImageView) rootView.findViewById(ViewIds.imgAvatar);
            UIV3TextView noteText = (UIV3TextView) rootView.findViewById(ViewIds.tvNote);
            String noteDescription = "Là dịch vụ giúp khách hàng thanh toán học phí tại hàng nghìn trường học thuộc hệ thống ";
            String noteBrand = "";
            String noteSuffix = "";
            String noteMessage = AppHelper.concatThreeStrings(noteDescription, noteBrand, noteSuffix);
            SpannableString boldedNote = new SpannableString(noteMessage);
            boldedNote.setSpan(new StyleSpan(Typeface.BOLD), noteMessage.indexOf(""), noteMessage.indexOf("") + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            noteText.setText(boldedNote);
            ImageView serviceIcon = (ImageView) rootView.findViewById(ViewIds.imgIcon);
            SharedPreferences preferences = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            // Service config is read as JSON stored under configService in the SDK preferences
            // file and converted into ConfigServiceResponse.
            String rawConfig = preferences.getString("configService", null);
            ConfigServiceResponse configResponse = AppHelper.newConfigServiceHelper().fromJson(rawConfig, ConfigServiceResponse.class);
            // Walks every group and every service in it. The inner break only ends the current
            // group's scan, so a match in a later group loads the icons again.
            Iterator<ServiceGroup> groupIterator = configResponse.getListServiceGroup().iterator();
            while (true) {
                if (!groupIterator.hasNext()) {
                    break;
                }
                ServiceGroup group = groupIterator.next();
                // Groups with a null or empty service list are skipped.
                if (group.getListService() != null && group.getListService().size() > 0) {
                    Iterator<ServiceConfig> serviceIterator = group.getListService().iterator();
                    while (true) {
                        if (!serviceIterator.hasNext()) {
                            break;
                        }
                        ServiceConfig serviceConfig = serviceIterator.next();
                        if (serviceConfig.getServiceCode().equalsIgnoreCase("")) {
                            String imageUrl = serviceConfig.getImgUrl();
                            StringBuilder imageBuilder = new StringBuilder();
                            // When the URL has a dot, the text before the last dot goes into the
                            // builder with the suffix pieces joined by AppHelper, and only the
                            // extension is appended afterwards. A URL without a dot is appended
                            // unchanged. For example, a path ending in icon.png splits into icon
                            // and png.
                            if (imageUrl.contains(".")) {
                                int dotIndex = imageUrl.lastIndexOf(".");
                                String baseUrl = imageUrl.substring(0, dotIndex);
                                String extension = imageUrl.substring(dotIndex + 1);
                                String[] imageParts = {baseUrl, extension};
                                AppHelper.appendFourStrings(imageBuilder, imageParts[0], "@", "3", "");
                                imageUrl = imageParts[1];
                            }
                            imageBuilder.append(imageUrl);
                            ((RequestBuilder) Glide.with(getContext()).load(imageBuilder.toString()).placeholder(DrawableResources.ic_profile_service)).into(serviceIcon);
                            ((RequestBuilder) Glide.with(getContext()).load(imageBuilder.toString()).placeholder(DrawableResources.ic_profile_service)).into(avatarImage);
                            break;
                        }
                    }
                }
            }
            nextButton = (UIV3Button) rootView.findViewById(ViewIds.btnNext);
            nextButton.setOnClickListener(this);
            studentIdInput.getEditText().setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // Filters run in array order, so disallowed characters are stripped first and the
            // 20-character cap applies to what remains.
            studentIdInput.getEditText().setFilters(new InputFilter[]{letterDigitFilter, new InputFilter.LengthFilter(20)});
            studentIdInput.setBackgrounds(DrawableResources.uiv3_boder_default_width_small, DrawableResources.uiv3_boder_focus_width_small);
            studentIdInput.setTittleHintAndWatcher("Mã học sinh/Sinh viên", "Nhập mã học sinh/sinh viên", new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The next button is enabled only while the field holds at least one
                    // character; clearing the field disables it again.
                    if (s.toString().length() > 0) {
                        setNextEnabled(true);
                    } else {
                        setNextEnabled(false);
                    }
                }
            });

            loadingDialog = new LoadingDialog(getActivity());
            rootLayout = rootView.findViewById(ViewIds.root);
            // Detects the soft keyboard on every global layout by comparing the window's visible
            // frame with the full root view height.
            rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect visibleFrame = new Rect();
                    rootLayout.getWindowVisibleDisplayFrame(visibleFrame);
                    int rootViewHeight = rootLayout.getRootView().getHeight();
                    keyboardHeight = rootViewHeight - visibleFrame.bottom;
                    // If 15% of the height or less is hidden, there is no keyboard. For example,
                    // root height 2000 and visible bottom 1200 give 800, which is over the 300
                    // threshold, so the keyboard counts as shown.
                    if (keyboardHeight <= rootViewHeight * 0.15) {
                        if (!keyboardVisible) {
                            return;
                        }
                        keyboardVisible = false;
                        adjustForKeyboard(keyboardVisible);
                        return;
                    }
                    if (keyboardVisible) {
                        return;
                    }
                    keyboardVisible = true;
                    adjustForKeyboard(keyboardVisible);
                }
            });
            // This static count is shown until onResume replaces the text with a total computed
            // from the province list.
            noteEndText = (UIV3TextView) rootView.findViewById(ViewIds.tvNoteEnd);
            String moreSchoolsPrefix = "Từ nay, dễ dàng theo dõi danh sách hơn ";
            String moreSchoolsCount = "2300";
            String moreSchoolsSuffix = " trường học chấp nhận thanh toán học phí qua Acme Pay.";
            String moreSchoolsMessage = AppHelper.concatThreeStrings(moreSchoolsPrefix, moreSchoolsCount, moreSchoolsSuffix);
            SpannableString boldedMoreSchools = new SpannableString(moreSchoolsMessage);
            // The bold span covers exactly the count digits, found by indexOf in the joined
            // message.
            boldedMoreSchools.setSpan(new StyleSpan(Typeface.BOLD), moreSchoolsMessage.indexOf(moreSchoolsCount), moreSchoolsMessage.indexOf(moreSchoolsCount) + moreSchoolsCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            noteEndText.setText(boldedMoreSchools);
            // Each tap fetches the province list again. On non-empty data it hands the raw JSON
            // string to SchoolListSheet under the DATA key.
            rootView.findViewById(ViewIds.llMore).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GetJalriLorConfig request = new GetJalriLorConfig("LIST_PROVINCE", "", "");
                    JsonUtils.sendRequest(request, getContext(), new ConfigBankCallback() {
                        @Override
                        public void onSuccess(ConfigBankResponseNew configBankResponseNew) {
                            // A null response falls through with neither a dialog nor the sheet.
                            if (configBankResponseNew != null) {
                                try {
                                    if (!TextUtils.isEmpty(configBankResponseNew.getData())) {
                                        String provinceData = configBankResponseNew.getData();
                                        SchoolListSheet schoolListSheet = new SchoolListSheet();
                                        Bundle args = new Bundle();
                                        args.putString("DATA", provinceData);
                                        schoolListSheet.setArguments(args);
                                        schoolListSheet.show(getActivity().getSupportFragmentManager(), "");
                                        return;
                                    }
                                    // Empty data shows a one-button message dialog instead of the
                                    // sheet.
                                    OneButtonDialog missingDataDialog = new OneButtonDialog(getContext());
                                    missingDataDialog.setTitle("");
                                    TextView missingDataMessage = missingDataDialog.messageView;
                                    if (missingDataMessage != null) {
                                        missingDataMessage.setText("Hiện tại chưa lấy được thông tin các trường!");
                                    }
                                    missingDataDialog.confirmButton.setText(StringUtils.normalize(""));
                                    missingDataDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(missingDataDialog, new ProvinceExceptionRetryListener()));
                                    missingDataDialog.show();
                                    return;
                                } catch (Exception e) {
                                    OneButtonDialog failureDialog = new OneButtonDialog(getContext());
                                    failureDialog.setTitle("");
                                    TextView failureMessage = failureDialog.messageView;
                                    if (failureMessage != null) {
                                        failureMessage.setText("Hiện tại chưa lấy được thông tin các trường!");
                                    }
                                    failureDialog.confirmButton.setText(StringUtils.normalize(""));
                                    failureDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(failureDialog, new ProvinceErrorRetryListener()));
                                    failureDialog.show();
                                    return;
                                }
                            }
                        }

                        @Override
                        public void onFailure(ConfigBankResponseNew configBankResponseNew) {
                            OneButtonDialog failureDialog = new OneButtonDialog(getContext());
                            failureDialog.setTitle("");
                            TextView failureMessage = failureDialog.messageView;
                            if (failureMessage != null) {
                                failureMessage.setText("Hiện tại chưa lấy được thông tin các trường!");
                            }
                            failureDialog.confirmButton.setText(StringUtils.normalize(""));
                            failureDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(failureDialog, new ProvinceFailRetryListener()));
                            failureDialog.show();
                        }

                        // Error codes are ignored here, so no dialog appears for them.
                        @Override
                        public void onErrorCode(String string) {
                        }
                    });
                }
            });
            // The button starts disabled because the field starts empty; the text watcher enables
            // it on input.
            setNextEnabled(false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view can have only one parent. The cached rootView is removed from its container so
        // that returning it from the next onCreateView can attach it again.
        if (rootView != null) {
            ViewGroup parentGroup = (ViewGroup) rootView.getParent();
            if (parentGroup != null) {
                parentGroup.removeAllViews();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume until one load succeeds.
        if (!provincesLoaded) {
            GetJalriLorConfig request = new GetJalriLorConfig("LIST_PROVINCE", "", "");
            JsonUtils.sendRequest(request, getContext(), new ConfigBankCallback() {
                @Override
                public void onSuccess(ConfigBankResponseNew configBankResponseNew) {
                    try {
                        if (configBankResponseNew != null && !TextUtils.isEmpty(configBankResponseNew.getData())) {
                            // The flag is set before parsing, so a later parse error still stops
                            // future fetches.
                            provincesLoaded = true;
                            Type provinceListType = new ProvinceListType().getType();
                            List<VneduProvince> provinces = new Gson().fromJson(configBankResponseNew.getData(), provinceListType);
                            int schoolCount = 0;
                            // Each description containing a dash adds the integer before its first
                            // dash; for example, 120-x and 35-y total 155. Descriptions without a
                            // dash add nothing. A non-numeric prefix throws, and the empty catch
                            // leaves the earlier text in place.
                            for (VneduProvince province : provinces) {
                                String description = province.description;
                                if (description.contains("-")) {
                                    int count = Integer.valueOf(description.split("-")[0]).intValue();
                                    schoolCount += count;
                                }
                            }
                            String totalSchools = schoolCount + "";
                            String message = "Từ nay, dễ dàng theo dõi danh sách hơn " + totalSchools + " trường học chấp nhận thanh toán học phí qua Acme Pay.";
                            SpannableString boldedMessage = new SpannableString(message);
                            boldedMessage.setSpan(new StyleSpan(Typeface.BOLD), message.indexOf(totalSchools), message.indexOf(totalSchools) + totalSchools.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // Replaces the static count set in onCreateView with the computed
                            // total, bolded the same way.
                            noteEndText.setText(boldedMessage);
                        }
                    } catch (Exception ignored) {
                    }
                }

                @Override
                public void onFailure(ConfigBankResponseNew configBankResponseNew) {
                    // On failure a message dialog is shown and provincesLoaded stays false, so the
                    // next resume tries again.
                    OneButtonDialog failureDialog = new OneButtonDialog(getContext());
                    failureDialog.setTitle("");
                    TextView failureMessage = failureDialog.messageView;
                    if (failureMessage != null) {
                        failureMessage.setText("Hiện tại chưa lấy được thông tin các trường!");
                    }
                    failureDialog.confirmButton.setText(StringUtils.normalize(""));
                    failureDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(failureDialog, new ProvinceLoadRetryListener()));
                    failureDialog.show();
                }

                // Error codes are ignored, and provincesLoaded stays false.
                @Override
                public void onErrorCode(String string) {
                }
            });
        }
    }

    /**
     * Sets bottom padding and scroll for the keyboard; the layout listener calls it only when the
     * visible state changes.
     */
    public void adjustForKeyboard(boolean keyboardVisible) {
        RectF buttonBounds = JsonUtils.getViewBounds(nextButton);
        // Button height taken from its on-screen bounds, as the absolute difference of top and
        // bottom.
        bottomOffset = (int) Math.abs(buttonBounds.top - buttonBounds.bottom);
        if (keyboardVisible) {
            // If the input isn't focused when the keyboard appears, nothing changes.
            if (studentIdInput.getEditText().isFocused()) {
                int keyboardPadding = keyboardHeight + bottomOffset;
                // Padding is 84dp plus keyboard height plus button height, which gives the scroll
                // view room to bring the input above the keyboard. For example, with 84dp as
                // 252px, a keyboard of 800px and a button of 150px give 1202px.
                contentLayout.setPadding(0, 0, 0, JsonUtils.dpToPx(84.0f, getContext()) + keyboardPadding);
                scrollView.smoothScrollTo(0, studentIdInput.getTop());
                return;
            }
            return;
        }
        // Hiding the keyboard drops all padding, whether or not the input was focused.
        contentLayout.setPadding(0, 0, 0, 0);
    }

    /** Cho phép ký tự chữ/số khi nhập mã học sinh. */
    public final InputFilter letterDigitFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Returns null to keep the input unchanged when every character passes, and otherwise
            // returns only the letters and digits; for example, pasting AB-12 inserts AB12.
            boolean allValid = true;
            StringBuilder builder = new StringBuilder(end - start);
            for (int i = start; i < end; i++) {
                char value = source.charAt(i);
                if (isLetterOrDigit(value)) {
                    builder.append(value);
                } else {
                    allValid = false;
                }
            }
            if (allValid) {
                return null;
            }
            // Spanned input gets a SpannableString copy, so spans from the source carry over to
            // the filtered text.
            if (source instanceof Spanned) {
                SpannableString filtered = new SpannableString(builder);
                TextUtils.copySpansFrom((Spanned) source, start, builder.length(), null, filtered, 0);
                return filtered;
            } else {
                return builder;
            }
        }
    };

    /**
     * Uses Character's Unicode rules, so accented and non-Latin letters and non-ASCII digits pass
     * too.
     */
    public final boolean isLetterOrDigit(char value) {
        if (Character.isLetter(value)) {
            return true;
        } else {
            return Character.isDigit(value);
        }
    }

    /**
     * Only the next button is handled. Network is checked first, then empty input, and only then
     * does the lookup start.
     */
    @Override
    public void onClick(View v) {
        String errorMessage;
        if (v.getId() == ViewIds.btnNext) {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                if (!AppHelper.isTitledEditTextEmpty(studentIdInput)) {
                    // The entered text becomes the student code, with service code 32 and an empty
                    // bill code; execute starts the task on AsyncTask's default executor.
                    new InquireTask(studentIdInput.getText().toString(), "32", "").execute(new String[0]);
                } else {
                    OneButtonDialog alertDialog = new OneButtonDialog(getActivity());
                    errorMessage = "Vui lòng nhập mã học sinh.";
                    alertDialog.setTitle("");
                    TextView alertMessage = alertDialog.messageView;
                    if (alertMessage != null) {
                        alertMessage.setText(errorMessage);
                    }
                    alertDialog.confirmButton.setText(StringUtils.normalize(""));
                    alertDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(alertDialog, new StudentIdRetryListener()));
                    alertDialog.show();
                }
            } else {
                // Without network, a dialog shows the str_network string and no request is sent.
                OneButtonDialog networkDialog = new OneButtonDialog(getActivity());
                networkDialog.setTitle("");
                networkDialog.setMessage((CharSequence) getString(StringIds.str_network));
                networkDialog.confirmButton.setText(StringUtils.normalize(""));
                networkDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(networkDialog, new NetworkRetryListener()));
                networkDialog.show();
            }
        }
    }

    /**
     * Both arguments of updateState receive the same flag.
     */
    private void setNextEnabled(boolean value) {
        nextButton.updateState(value, value);
    }

    /**
     * onPreExecute shows the loading dialog on the main thread, doInBackground calls the API off
     * it, and onPostExecute hides the loading dialog and routes the result to a screen or a
     * dialog.
     */
    public class InquireTask extends AsyncTask<String, Integer, String> {

        public String billCode;
        public String serviceCode;
        public String studentCode;

        public InquireTask(String studentCode, String serviceCode, String billCode) {
            this.studentCode = studentCode;
            this.serviceCode = serviceCode;
            this.billCode = billCode;
        }

        @Override
        public String doInBackground(String... strings) {
            // Blocking network call; the raw response string is logged under TAG before it is
            // returned.
            String response = FenbeNoApi.inquireBillByProvince(studentCode, billCode, serviceCode, "");
            AppHelper.sendConcatToSink("------OUT = ", response, InquireFragment.TAG, Logger.LogCategory.UI);
            return response;
        }

        public void onPostExecute(String result) {
            loadingDialog.hide();
            boolean isSuccess = result != null;
            // equalsIgnoreCase returns false for null, so evaluating both sides with a
            // non-short-circuit & doesn't throw. Null and empty results both reach the
            // system-error dialog at the end.
            if (!"".equalsIgnoreCase(result) & isSuccess) {
                try {
                    // Malformed JSON throws into the catch and shows the system error.
                    InquirePartnerElectricResponse electricResponse = JsonUtils.wrap(InquirePartnerElectricResponse.class).cast(new Gson().fromJson(result, (Type) InquirePartnerElectricResponse.class));
                    String warningMessage = "Không tìm thấy mã học sinh trên hệ thống. Vui lòng nhập mã khác hoặc xem lại danh mục các trường hỗ trợ thanh toán.";
                    if (electricResponse != null) {
                        // Codes 00 and 08 take identical paths into the detail screen; other codes
                        // show a message.
                        if (electricResponse.getResponseCode().equalsIgnoreCase("00")) {
                            studentId = electricResponse.getInquireId();
                            // Fields from the parsed response are copied into an
                            // InquirePartnerResponse, which goes to the detail screen as a
                            // Serializable.
                            InquirePartnerResponse inquirePartnerResponse = new InquirePartnerResponse(electricResponse.getResponseCode(), electricResponse.getDescription(), electricResponse.getSecureCodeCode(), electricResponse.getTransResponseId(), electricResponse.getTransRequestId(), electricResponse.getOptions(), electricResponse.getServiceId(), electricResponse.getPaymentCode(), electricResponse.getBillAmount());
                            // When the server returns no payment code, the entered student code is
                            // used in its place.
                            if (TextUtils.isEmpty(inquirePartnerResponse.getPaymentCode())) {
                                inquirePartnerResponse.setPaymentCode(studentCode);
                            }
                            VneduDetailFragment billingInquireFragment = new VneduDetailFragment();
                            Bundle arguments = new Bundle();
                            arguments.putString("customerId", studentCode);
                            arguments.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            arguments.putString("billingInquireResponse", studentId);
                            billingInquireFragment.setArguments(arguments);
                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            // add with a back stack entry keeps this fragment underneath, so going
                            // back returns to the input with its text intact.
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.add(ViewIds.fragment, (Fragment) billingInquireFragment, (String) null);
                            fragmentTransaction.commit();
                            return;
                        }
                        // Same path as code 00.
                        if (electricResponse.getResponseCode().equalsIgnoreCase("08")) {
                            studentId = electricResponse.getInquireId();
                            InquirePartnerResponse inquirePartnerResponse = new InquirePartnerResponse(electricResponse.getResponseCode(), electricResponse.getDescription(), electricResponse.getSecureCodeCode(), electricResponse.getTransResponseId(), electricResponse.getTransRequestId(), electricResponse.getOptions(), electricResponse.getServiceId(), electricResponse.getPaymentCode(), electricResponse.getBillAmount());
                            if (TextUtils.isEmpty(inquirePartnerResponse.getPaymentCode())) {
                                inquirePartnerResponse.setPaymentCode(studentCode);
                            }
                            VneduDetailFragment billingInquireFragment = new VneduDetailFragment();
                            Bundle arguments = new Bundle();
                            arguments.putString("customerId", studentCode);
                            arguments.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            arguments.putString("billingInquireResponse", studentId);
                            billingInquireFragment.setArguments(arguments);
                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.add(ViewIds.fragment, (Fragment) billingInquireFragment, (String) null);
                            fragmentTransaction.commit();
                            return;
                        }
                        OneButtonDialog partnerMessageDialog = new OneButtonDialog(getActivity());
                        partnerMessageDialog.setTitle("");
                        // The message comes from partnerResponseMessages for this code; codes
                        // without an entry keep the not-found text.
                        if (AppConstants.partnerResponseMessages.get(electricResponse.getResponseCode()) != null) {
                            warningMessage = AppConstants.partnerResponseMessages.get(electricResponse.getResponseCode());
                        }
                        partnerMessageDialog.setMessage((CharSequence) warningMessage);
                        partnerMessageDialog.confirmButton.setText(StringUtils.normalize(""));
                        partnerMessageDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(partnerMessageDialog, new PlaceholderClickListener()));
                        partnerMessageDialog.show();
                        return;
                    }
                    // A null parse result shows the not-found message.
                    OneButtonDialog warningDialog = new OneButtonDialog(getActivity());
                    warningDialog.setTitle("");
                    TextView warningView = warningDialog.messageView;
                    if (warningView != null) {
                        warningView.setText("Không tìm thấy mã học sinh trên hệ thống. Vui lòng nhập mã khác hoặc xem lại danh mục các trường hỗ trợ thanh toán.");
                    }
                    warningDialog.confirmButton.setText(StringUtils.normalize(""));
                    warningDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(warningDialog, new IgnoreClickListener()));
                    warningDialog.show();
                    return;
                } catch (Exception e) {
                    // Any exception in parsing or navigation shows the generic system-error
                    // string.
                    OneButtonDialog errorDialog = new OneButtonDialog(getActivity());
                    errorDialog.setTitle("");
                    errorDialog.setMessage((CharSequence) getString(StringIds.text_alert_system_error));
                    errorDialog.confirmButton.setText(StringUtils.normalize(""));
                    errorDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(errorDialog, new EmptyClickListener()));
                    errorDialog.show();
                    return;
                }
            }
            // Reached only when the result is null or empty.
            OneButtonDialog fallbackDialog = new OneButtonDialog(getActivity());
            fallbackDialog.setTitle("");
            fallbackDialog.setMessage((CharSequence) getString(StringIds.text_alert_system_error));
            fallbackDialog.confirmButton.setText(StringUtils.normalize(""));
            fallbackDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(fallbackDialog, new SkipClickListener()));
            fallbackDialog.show();
        }

        /**
         * Runs on the main thread before doInBackground, so the loading dialog covers the whole
         * request.
         */
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }
    }
}
