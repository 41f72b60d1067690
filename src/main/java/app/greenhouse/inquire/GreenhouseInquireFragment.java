/*
 * Screen where a user types a customer code and queries a GREENHOUSE bill before moving on to
 * GreenHouseSelectionView. onCreateView inflates and caches the layout once and wires the guide
 * and next buttons to onClick. It limits input to 20 letters or digits, resolves the service's
 * HomeItem for its images, and pads the content when a layout listener sees the soft keyboard
 * open. onClick starts an InquireTask whose background call returns JSON, which onPostExecute
 * either forwards to the next screen or turns into a one-button dialog. inquireId and the keyboard
 * fields are written from these callbacks on the main thread.
 */
package app.greenhouse.inquire;


import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.google.gson.Gson;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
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

import androidx.fragment.app.Fragment;

import app.common.log.Logger;
import app.common.log.NetworkUtils;
import app.core.notify.store.AppPreferences;
import app.res2.AppResources.DimenResources;
import app.res2.AppResources.DrawableResources;
import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.StringIds;
import app.res2.AppResources.ViewIds;
import app.ui.dialog4.BottomSheetGuideDialog;
import app.ui.dialog4.OneButtonDialog;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.FenbeNoApi;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextWithTittleNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.lang.reflect.Type;

import app.common.dialog.loading.LoadingDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import p.o.c.w.JsonUtils;
import com.google.gson.internal.Primitives;
import app.text.StringUtils;

/**
 * Acts as the click listener for its own guide and next buttons; onClick tells them apart by view
 * id.
 */
public class GreenhouseInquireFragment extends Fragment implements View.OnClickListener {

    /**
     * Log tag used when doInBackground writes the raw inquiry reply.
     */
    public static String TAG = GreenhouseInquireFragment.class.getName();


    /**
     * Inflated once and reused on later onCreateView calls; onDestroyView detaches it from its
     * parent so it can be returned again.
     */
    public View rootView;

    public ScrollView scrollView;

    public ImageView avatarImage;
    /**
     * Created in onCreateView, shown by InquireTask.onPreExecute and dismissed in onPostExecute.
     */
    public LoadingDialog progressDialog;


    public UIV3EditTextWithTittleNew idInput;
    public UIV3Button submitButton;

    /**
     * Comes from the "DATA" argument, or is rebuilt from the cached service config when that
     * argument is absent.
     */
    public HomeItem homeItem;


    /**
     * Receives bottom padding in adjustForKeyboard so the scroll view can lift the input above the
     * keyboard.
     */
    public View contentLayout;
    /**
     * Pixel height of the next button, measured at each keyboard state change.
     */
    public int buttonHeight = 0;
    /**
     * Pixels hidden by the keyboard, recomputed on every global layout pass.
     */
    public int keyboardHeight = 0;
    public AppPreferences localCache;
    /**
     * Set from the parsed reply in onPostExecute, passed on under the key billingInquireResponse,
     * and cleared by reset.
     */
    public String inquireId;

    public View layoutRoot;
    /**
     * Last detected keyboard state, so adjustForKeyboard runs only when the state flips and not on
     * every layout pass.
     */
    public boolean keyboardVisible = false;


    public GreenhouseInquireFragment() {
    }

    /** Clears the entered student code and the last inquiry, for a fresh start. */
    public void reset() {
        if (idInput != null) {
            // Setting text fires the watcher's afterTextChanged, which puts the next button back
            // into its empty-field state.
            idInput.getEditText().setText("");
        }
        inquireId = null;
    }

    @Override
    public void onClick(View v) {
        // Each id is tested separately, but a view has a single id, so at most one branch runs per
        // click.
        if (v.getId() == ViewIds.tvGuide) {
            new BottomSheetGuideDialog().show(getActivity().getSupportFragmentManager(), "guideFragment");
        }
        if (v.getId() == ViewIds.btnNext) {
            // The network check comes first, so with no connection the retry dialog appears even
            // when the field is empty.
            if (NetworkUtils.isNetworkConnected(getActivity())) {
                if (!AppHelper.isTitledEditTextEmpty(idInput)) {
                    // A new task is made per click because an AsyncTask instance can be executed
                    // only once; the partner and service code literals are sent as given.
                    GreenhouseInquireFragment.InquireTask task = new GreenhouseInquireFragment.InquireTask(idInput.getText().toString(), "32", "GREENHOUSE");
                    task.execute();
                }
            } else {
                OneButtonDialog dialog = new OneButtonDialog(getActivity());
                dialog.setTitle("");
                dialog.setButtonText(getString(StringIds.str_network));
                dialog.confirmButton.setText(StringUtils.a(""));
                RetryClickListener listener = new RetryClickListener();

                dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, listener));

                dialog.show();
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created on every call, even when the cached rootView is reused below.
        localCache = new AppPreferences(getContext());
        // Inflation and all wiring happen only the first time; later calls return the same view
        // with its listeners and typed text intact.
        if (rootView == null) {
            rootView = inflater.inflate(LayoutRes.fragment_greenhouse_step_one_new_inquire_uiv3, container, false);

            contentLayout = rootView.findViewById(ViewIds.llContent);
            scrollView = rootView.findViewById(ViewIds.scrollView);
            avatarImage = rootView.findViewById(ViewIds.ivAvatar);

            idInput = rootView.findViewById(ViewIds.edtId);
            submitButton = rootView.findViewById(ViewIds.btnNext);
            View guideButton = rootView.findViewById(ViewIds.tvGuide);


            submitButton.setOnClickListener(this);
            guideButton.setOnClickListener(this);


            idInput.setBackgrounds(DrawableResources.uiv3_boder_default_width_small, DrawableResources.uiv3_boder_focus_width_small);
            idInput.getEditText().setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // Filters run in order: alphanumericFilter strips other characters, then the length
            // filter caps the result, so pasting "AB-12" leaves "AB12".
            idInput.getEditText().setFilters(new InputFilter[]{alphanumericFilter, new InputFilter.LengthFilter(20)});
            idInput.setTittleHintAndWatcher("", "", new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {

                    // Recomputed after every edit, so typing the first character enables the
                    // button and deleting the last one disables it.
                    boolean hasText = !AppHelper.isTitledEditTextEmpty(idInput);
                    submitButton.updateState(hasText, hasText);

                }
            });

            UIV3TextView tvNote = rootView.findViewById(ViewIds.tvNote);
            String noteText = AppHelper.concatThreeStrings("Là dịch vụ giúp khách hàng thanh toán học phí tại các trường học thuộc hệ thống quản lý giáo dục ", "", ".");
            SpannableString spannableString = new SpannableString(noteText);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), noteText.indexOf(""), noteText.indexOf("") + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvNote.setText(spannableString);

            progressDialog = new LoadingDialog(getActivity());
            try {
                if (getArguments() != null)
                    homeItem = (HomeItem) getArguments().getSerializable("DATA");
                if (homeItem == null) {
                    ConfigServiceResponse response = new ConfigServiceResponse();
                    Gson gson = new Gson();
                    // Gson returns null for a null JSON string; the loop below would then throw
                    // into the empty catch, leaving homeItem null and no images loaded.
                    response = gson.fromJson(localCache.getConfigService(), ConfigServiceResponse.class);
                    for (ServiceGroup serviceGroup : response.getListServiceGroup()) {
                        if (serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                            // The loop does not stop at a match, so if several services carry the
                            // code, ignoring case, the last one wins.
                            for (ServiceConfig config : serviceGroup.getListService()) {
                                if (config.getServiceCode().equalsIgnoreCase("GREENHOUSE")) {
                                    homeItem = new HomeItem(config.getImgUrl(), config.getServiceName(), config.getServiceCode());
                                    homeItem.setConfig(config.getConfig());
                                    homeItem.setSubGroupId(config.getSubGroupId());
                                    homeItem.setSubGroupName(config.getSubGroupName());
                                    homeItem.setSubGroupPriority(config.getSubGroupPriority());
                                }
                            }
                        }
                    }
                }

                // One URL feeds both the avatar, decoded as a bitmap, and the guide image, each
                // rounded by the 8dp dimension converted to pixels.
                String imageUrl = homeItem.getImgUrl();
                int radius = getResources().getDimensionPixelSize(DimenResources.dimen_8dp);
                Glide.with(getContext())
                        .asBitmap()
                        .load(imageUrl)
                        .transform(new RoundedCorners(radius))
                        .into(avatarImage);

                Glide.with(getContext())
                        .load(homeItem.getImgUrl())
                        .transform(new RoundedCorners(getResources().getDimensionPixelSize(DimenResources.dimen_8dp)))

                        .into((ImageView) rootView.findViewById(ViewIds.image_guide));
            } catch (Exception e) {

            }
            // The field starts empty, so the button starts in the same state afterTextChanged
            // gives for no text.
            submitButton.updateState(false, false);

            layoutRoot = rootView.findViewById(ViewIds.root);

            // Runs on every layout pass of the window, including those caused by the keyboard
            // opening or closing.
            layoutRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect visibleFrame = new Rect();

                    layoutRoot.getWindowVisibleDisplayFrame(visibleFrame);

                    int screenHeight = layoutRoot.getRootView().getHeight();

                    // The root view spans the window, so the gap below the visible frame is what
                    // the keyboard covers: for a 2000 px screen with the visible bottom at 1200,
                    // keyboardHeight is 800.
                    keyboardHeight = screenHeight - visibleFrame.bottom;

                    // The 15% threshold separates small gaps from a keyboard: on a 2000 px screen,
                    // 800 counts as open while 50 does not.
                    if (keyboardHeight > screenHeight * 0.15) {  // keyboard đang mở
                        if (!keyboardVisible) {
                            keyboardVisible = true;
                            adjustForKeyboard(true);
                        }
                    } else {
                        if (keyboardVisible) {
                            keyboardVisible = false;
                            adjustForKeyboard(false);
                        }
                    }
                }
            });
        }
        return rootView;
    }

    /**
     * Called only on a keyboard state change. When the keyboard is shown and the input has focus,
     * the content bottom is padded by keyboard height plus button height plus 84dp, and the view
     * scrolls to the input. For a keyboard of 800 px and a button of 144 px, that padding is 944
     * px plus the 84dp value. If another view has focus, nothing changes; when the keyboard hides,
     * the padding returns to zero.
     */
    public void adjustForKeyboard(boolean isVisible) {
        RectF rectF = JsonUtils.getViewBounds(submitButton);
        // abs keeps the height positive whatever order the bounds come back in.
        buttonHeight = (int) Math.abs(rectF.top - rectF.bottom);

        if (isVisible) {
            if (idInput.getEditText().isFocused()) {
                contentLayout.setPadding(0, 0, 0, keyboardHeight + buttonHeight + JsonUtils.dpToPx(84, getContext()));
                // The scroll target is the input's top offset within its parent.
                scrollView.smoothScrollTo(0, idInput.getTop());
            }

        } else {
            contentLayout.setPadding(0, 0, 0, 0);
        }
    }


    /**
     * Runs one inquiry: doInBackground makes the blocking request off the main thread, while
     * onPreExecute and onPostExecute run on the main thread around it. As an inner class it uses
     * the fragment's progressDialog and writes its inquireId.
     */
    public class InquireTask extends AsyncTask<String, String, String> {
        public String customerCode;
        public String partnerCode;
        public String serviceCode;

        public InquireTask(String customerCode, String partnerCode, String serviceCode) {
            this.customerCode = customerCode;
            this.partnerCode = partnerCode;
            this.serviceCode = serviceCode;
        }


        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... voids) {
            // The argument order differs from the constructor's: customer code, then service code,
            // then partner code.
            String response = FenbeNoApi.findEduBill(customerCode, serviceCode, partnerCode);
            // The raw reply, which may be null, is logged under TAG in the UI category before it
            // is returned.
            AppHelper.sendConcatToSink("------OUT = ", response, TAG, Logger.LogCategory.UI);

            return response;
        }

        @Override
        public void onPostExecute(String response) {
            Fragment fragment = null;
            // Dismissed before any branch, so every outcome, including an exception, ends with the
            // loader gone.
            progressDialog.dismiss();
            // Null and empty replies both skip parsing and go to the system-error dialog at the
            // end.
            if (response != null & !"".equalsIgnoreCase(response)) {
                try {
                    Gson gson = new Gson();
                    // Primitives.wrap leaves a non-primitive class unchanged, so this is a checked
                    // cast of the parsed object.
                    InquirePartnerElectricResponse inquirePartnerResponse = Primitives.wrap(InquirePartnerElectricResponse.class).cast(gson.fromJson(response, (Type) InquirePartnerElectricResponse.class));
                    // Gson yields null for input such as a JSON null literal; that case takes the
                    // else branch with the student-not-found text.
                    if (inquirePartnerResponse != null) {
                        // A null response code throws on this call and lands in the catch below as
                        // a system error.
                        if (inquirePartnerResponse.getResponseCode().equalsIgnoreCase("00")) {
                            // A non-null amount other than "0" takes this route. A null or "0"
                            // amount takes the next one, which also fills an empty payment code
                            // with the typed customer code.
                            if (inquirePartnerResponse.getBillAmount() != null && !inquirePartnerResponse.getBillAmount().equalsIgnoreCase("0")) {
                                progressDialog.dismiss();
                                inquireId = inquirePartnerResponse.getInquireId();
                                // Copies the fields of the electric model into the
                                // InquirePartnerResponse type that the next screen receives.
                                InquirePartnerResponse inquirePartnerResponseNew = new InquirePartnerResponse(inquirePartnerResponse.getResponseCode(), inquirePartnerResponse.getDescription(), inquirePartnerResponse.getSecureCodeCode(), inquirePartnerResponse.getTransResponseId(), inquirePartnerResponse.getTransRequestId(), inquirePartnerResponse.getOptions(), inquirePartnerResponse.getServiceId(), inquirePartnerResponse.getPaymentCode(), inquirePartnerResponse.getBillAmount());
                                fragment = new GreenHouseSelectionView();
                                Bundle bundle = new Bundle();
                                bundle.putString("customerId", customerCode);
                                bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponseNew);
                                // The entry under this key carries the inquireId string.
                                bundle.putString("billingInquireResponse", inquireId);
                                fragment.setArguments(bundle);
                                FragmentManager fragmentManager = (getActivity()).getSupportFragmentManager();
                                FragmentTransaction transaction = fragmentManager
                                        .beginTransaction();
                                transaction.addToBackStack((String) null);
                                // add rather than replace keeps this fragment in the container
                                // beneath the new screen, and the back-stack entry lets Back
                                // remove GreenHouseSelectionView.
                                transaction.add(ViewIds.fragment, fragment, null);
                                transaction.commit();
                            } else {
                                inquireId = inquirePartnerResponse.getInquireId();
                                InquirePartnerResponse inquirePartnerResponseNew = new InquirePartnerResponse(inquirePartnerResponse.getResponseCode(), inquirePartnerResponse.getDescription(), inquirePartnerResponse.getSecureCodeCode(), inquirePartnerResponse.getTransResponseId(), inquirePartnerResponse.getTransRequestId(), inquirePartnerResponse.getOptions(), inquirePartnerResponse.getServiceId(), inquirePartnerResponse.getPaymentCode(), inquirePartnerResponse.getBillAmount());
                                // When the reply has no payment code, the typed customer code is
                                // used instead.
                                if (TextUtils.isEmpty(inquirePartnerResponseNew.getPaymentCode())) {
                                    inquirePartnerResponseNew.setPaymentCode(customerCode);
                                }
                                fragment = new GreenHouseSelectionView();
                                Bundle bundle = new Bundle();
                                bundle.putString("customerId", customerCode);
                                bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponseNew);
                                bundle.putString("billingInquireResponse", inquireId);
                                fragment.setArguments(bundle);
                                FragmentManager fragmentManager = (getActivity()).getSupportFragmentManager();
                                FragmentTransaction transaction = fragmentManager
                                        .beginTransaction();
                                transaction.addToBackStack((String) null);
                                transaction.add(ViewIds.fragment, fragment, null);
                                transaction.commit();

                            }

                        } else if (inquirePartnerResponse.getResponseCode().equalsIgnoreCase("08")) {
                            // This response code navigates exactly like the zero-amount route
                            // above, with the same payment-code default.
                            inquireId = inquirePartnerResponse.getInquireId();
                            InquirePartnerResponse inquirePartnerResponseNew = new InquirePartnerResponse(inquirePartnerResponse.getResponseCode(), inquirePartnerResponse.getDescription(), inquirePartnerResponse.getSecureCodeCode(), inquirePartnerResponse.getTransResponseId(), inquirePartnerResponse.getTransRequestId(), inquirePartnerResponse.getOptions(), inquirePartnerResponse.getServiceId(), inquirePartnerResponse.getPaymentCode(), inquirePartnerResponse.getBillAmount());
                            if (TextUtils.isEmpty(inquirePartnerResponseNew.getPaymentCode())) {
                                inquirePartnerResponseNew.setPaymentCode(customerCode);
                            }
                            fragment = new GreenHouseSelectionView();
                            Bundle bundle = new Bundle();
                            bundle.putString("customerId", customerCode);
                            bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponseNew);
                            bundle.putString("billingInquireResponse", inquireId);
                            fragment.setArguments(bundle);
                            FragmentManager fragmentManager = (getActivity()).getSupportFragmentManager();
                            FragmentTransaction transaction = fragmentManager
                                    .beginTransaction();
                            transaction.addToBackStack((String) null);
                            transaction.add(ViewIds.fragment, fragment, null);
                            transaction.commit();

                        } else if (inquirePartnerResponse.getResponseCode().equalsIgnoreCase("23")) {
                            // Only this code gets the fixed not-allowed text; the null check skips
                            // the message when messageText is absent.
                            OneButtonDialog dialog = new OneButtonDialog(getActivity());
                            dialog.setTitle("");
                            if (dialog.messageText != null) {
                                dialog.messageText.setText("Trường học chưa được phép thu.");
                            }
                            dialog.confirmButton.setText(StringUtils.a(""));
                            DismissNotAllowedListener changePinClickListener = new DismissNotAllowedListener();

                            dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, changePinClickListener));

                            dialog.show();
                        } else {
                            OneButtonDialog dialog = new OneButtonDialog(getActivity());
                            dialog.setTitle("");
                            // Any other code is looked up in AppConstants.partnerResponseMessages,
                            // and codes without an entry fall back to the fixed customer-not-found
                            // text.
                            CharSequence messageGateway = AppConstants.partnerResponseMessages.get(inquirePartnerResponse.getResponseCode()) == null ? "Mã khách hàng không tồn tại." : (CharSequence) AppConstants.partnerResponseMessages.get(inquirePartnerResponse.getResponseCode());
                            dialog.setMessage(messageGateway);
                            dialog.confirmButton.setText(StringUtils.a(""));
                            DismissCustomerNotFoundListener changePinClickListener = new DismissCustomerNotFoundListener();

                            dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, changePinClickListener));

                            dialog.show();
                        }


                    } else {
                        OneButtonDialog dialog = new OneButtonDialog(getActivity());
                        dialog.setTitle("");
                        if (dialog.messageText != null) {
                            dialog.messageText.setText("Không tìm thấy mã học sinh trên hệ thống. Vui lòng nhập mã khác hoặc xem lại danh mục các trường hỗ trợ thanh toán.");
                        }
                        dialog.confirmButton.setText(StringUtils.a(""));
                        DismissStudentNotFoundListener changePinClickListener = new DismissStudentNotFoundListener();

                        dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, changePinClickListener));

                        dialog.show();
                    }
                } catch (Exception e) {
                    // Any exception from parsing, a missing response code or the fragment
                    // transaction ends here with the generic system-error text.
                    OneButtonDialog dialog = new OneButtonDialog(getActivity());
                    dialog.setTitle("");
                    dialog.setMessage((CharSequence) getString(StringIds.text_alert_system_error));
                    dialog.confirmButton.setText(StringUtils.a(""));
                    DismissSystemErrorListener changePinClickListener = new DismissSystemErrorListener();

                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, changePinClickListener));

                    dialog.show();
                }

            } else {
                // Shows the same text as the catch branch, but with its own listener type for the
                // empty-reply case.
                OneButtonDialog dialog = new OneButtonDialog(getActivity());
                dialog.setTitle("");
                dialog.setMessage((CharSequence) getString(StringIds.text_alert_system_error));
                dialog.confirmButton.setText(StringUtils.a(""));
                DismissEmptyResponseListener changePinClickListener = new DismissEmptyResponseListener();

                dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, changePinClickListener));

                dialog.show();
            }
        }

    }


    /**
     * Under the InputFilter contract, returning null accepts the inserted range unchanged and
     * returning a sequence replaces it. Only source from start to end is examined, so text already
     * in the field is not checked again.
     */
    public final InputFilter alphanumericFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder filteredBuilder = new StringBuilder(end - start);
            boolean allValid = true;

            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (isLetterOrDigit(c)) {
                    filteredBuilder.append(c);
                } else {
                    allValid = false;
                }
            }

            // Returning null when every character passed avoids rebuilding the text and leaves the
            // source's spans as they are.
            if (allValid) {
                return null;
            } else {
                // Spanned input, such as pasted styled text, gets a SpannableString so that spans
                // can be copied onto the filtered result.
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(filteredBuilder);
                    TextUtils.copySpansFrom((Spanned) source, start, filteredBuilder.length(), null, sp, 0);
                    return sp;
                } else {
                    return filteredBuilder;
                }
            }
        }
    };


    /**
     * Character.isLetter and isDigit are Unicode-aware, so accented letters and non-ASCII digits
     * pass as well as A-Z and 0-9.
     */
    public final boolean isLetterOrDigit(char c) {
        return Character.isLetter(c) || Character.isDigit(c);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // rootView is kept for the next onCreateView, and Android rejects adding a view that still
        // has a parent, so it is detached here. removeAllViews clears every child of that parent,
        // not only rootView.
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
    }
}
