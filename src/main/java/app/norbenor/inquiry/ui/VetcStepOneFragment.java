/*
 * Shows the first step of a VETC inquiry, where the user enters a customer ID and taps Next.
 * onCreateView inflates the layout once and initViewsNew wires the views. It also resolves
 * homeItem from the fragment arguments or from cached service config, and watches the layout to
 * pad the content while the keyboard is up. On Next, onClick checks the network, builds an
 * InquirePartnerElectricRequest from the input and the session, and runs InquireTask. The task
 * calls FenbeNoApi in the background, then either adds ElectricStepTwoFragment or shows a
 * one-button dialog. The task and the keyboard handler share loadingDialog, homeItem and the
 * keyboard fields.
 */
package app.norbenor.inquiry.ui;

import com.google.gson.Gson;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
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

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vetc.VetcOptions;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextWithTittleNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import androidx.fragment.app.FragmentTransaction;

import java.lang.reflect.Type;
import java.util.List;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.util.AppHelper;
import app.common.log.Logger;
import app.common.log.NetworkUtils;
import app.core.notify.store.AppPreferences;
import app.session.SessionManager2;
import app.ui.dialog4.BaseDialog;
import app.ui.dialog4.OneButtonDialog;
import app.ui.dialog4.BottomSheetGuideDialog;
import app.util2.FenbeNoApi;
import app.res2.DimenResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;

public class VetcStepOneFragment extends Fragment implements View.OnClickListener {
    /**
     * Used as the log tag when parsing the inquiry response fails.
     */
    public static String TAG = VetcStepOneFragment.class.getName();
    /**
     * Cached across onCreateView calls, so the layout is inflated and wired only once per fragment
     * instance.
     */
    public View rootView;
    public UIV3NavigationBar navigationBar;
    public ImageView avatarImage;
    public UIV3EditTextWithTittleNew idInput;
    public UIV3Button nextButton;
    public app.common.dialog.loading.LoadingDialog loadingDialog;
    public HomeItem homeItem;
    public View layoutRoot;
    /**
     * Recomputed from the Next button's bounds on each keyboard change and added to the bottom
     * padding.
     */
    public int buttonHeight = 0;
    /**
     * Written by the global layout listener and read by onKeyboardVisibilityChanged, so the
     * listener must set it before calling that method.
     */
    public int keyboardHeight = 0;
    /**
     * Last known keyboard state; the layout listener compares against it so the callback runs only
     * on a change.
     */
    public boolean keyboardVisible = false;
    public ScrollView scrollView;
    public View contentLayout;
    /**
     * Recreated on every onCreateView; initViewsNew reads the cached service config from it when
     * arguments give no homeItem.
     */
    public AppPreferences configStore;

    /**
     * Dispatches by view id for the guide text and the Next button, the two views this fragment
     * registers itself on; the two checks are independent.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == ViewIds.tvGuide) {
            BottomSheetGuideDialog vetcGuideDialog = new BottomSheetGuideDialog();
            vetcGuideDialog.show(getActivity().getSupportFragmentManager(), "guideFragment");
        }
        if (viewId == ViewIds.btnNext) {
            // The network check comes first, so no request is built or sent while offline.
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                BaseDialog<OneButtonDialog> baseDialog = new OneButtonDialog(getActivity());
                baseDialog.setMessage("");
                baseDialog.setMessage(getString(StringIds.str_network));
                OneButtonDialog dialog = (OneButtonDialog) baseDialog;
                dialog.actionButton.setText(app.text.StringUtils.a(""));
                dialog.actionButton.setOnClickListener(new OneButtonDialog.ButtonClickListener(dialog, new NetworkErrorClickListener()));
                dialog.showDialog();
            } else if (!AppHelper.isTitledEditTextEmpty(idInput)) {
                String cifId = "";
                String email = "";
                String phoneNumber = "";
                SessionManager2 sessionManager2 = SessionManager2.getInstance(
                        getContext());
                // When there is no session instance or the user is logged out, phone, email and
                // cifId stay empty strings in the request.
                if (sessionManager2 != null && sessionManager2.isLoggedIn()) {
                    phoneNumber = sessionManager2.getPhoneNumber();
                    email = sessionManager2.getEmail();
                    cifId = AppHelper.appendSessionValue(sessionManager2, new StringBuilder(), "");
                }

                // The ID is upper-cased before sending, matching the caps input type set on the
                // field.
                String customerId = idInput.getText().toString();
                // Positional arguments; InquireTask reads only the customer ID, service provider
                // ID and service ID back out of this object.
                InquirePartnerElectricRequest inquireData = new InquirePartnerElectricRequest(
                        "INQUIRE",
                        "1.0.6",
                    "",
                        customerId.toUpperCase(),
                    "",
                        "1",
                        "118",
                        "VETC",
                    AppHelper.appendText(new StringBuilder(), ""),
                    AppHelper.appendText(new StringBuilder(), ""),
                        phoneNumber,
                        email,
                        cifId,
                    ""
                );

                // Runs the inquiry off the UI thread; the result is handled in onPostExecute on
                // the UI thread.
                new InquireTask(inquireData).execute();
            }
        }
    }

    /**
     * Returning the cached rootView means a re-created view keeps the typed ID and listeners,
     * while configStore is rebuilt each time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        configStore = new AppPreferences(
                getContext());
        if (rootView == null) {
            rootView = inflater.inflate(LayoutRes.fragment_vetc_step_one_new_uiv3, container, false);
            initViewsNew(rootView);
        }
        return rootView;
    }

    /**
     * homeItem is resolved first because the navigation bar title depends on it.
     */
    private void initViewsNew(View view) {
        try {
            // Missing arguments throw here and are swallowed, leaving homeItem null for the
            // fallback below.
            homeItem = (HomeItem) getArguments().getSerializable("DATA");
        } catch (Exception e) {

        }
        if (homeItem == null) {
            try {
                // Fallback one reads the "configService" JSON from this preferences file; if the
                // key is absent, Gson returns null for a null string and the next line throws,
                // which ends the search silently.
                SharedPreferences prefs = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
                prefs.edit();
                Gson jsonParser = new Gson();
                ConfigServiceResponse configServiceResponse = jsonParser.fromJson(prefs.getString("configService", null), ConfigServiceResponse.class);
                List<ServiceGroup> listServiceGroup = configServiceResponse.getListServiceGroup();

                // The loops do not stop on a match, so if several groups list VETC, the last
                // matching entry wins.
                for (ServiceGroup serviceGroup : listServiceGroup) {
                    if (serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                        for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                            // A null service code throws and aborts the whole search through the
                            // surrounding catch.
                            if (serviceConfig.getServiceCode().equalsIgnoreCase("VETC")) {
                                homeItem = new HomeItem(serviceConfig.getImgUrl(), serviceConfig.getServiceName(), serviceConfig.getServiceCode());
                                homeItem.setConfig(serviceConfig.getConfig());
                                homeItem.setSubGroupId(serviceConfig.getSubGroupId());
                                homeItem.setSubGroupName(serviceConfig.getSubGroupName());
                                homeItem.setSubGroupPriority(serviceConfig.getSubGroupPriority());
                            }
                        }
                    }
                }
            } catch (Exception e) {

            }
        }

        // This instance is replaced further down by one built on the activity; that later one is
        // what InquireTask shows and dismisses.
        loadingDialog = new app.common.dialog.loading.LoadingDialog(getContext());
        navigationBar = (UIV3NavigationBar) view.findViewById(ViewIds.nbTitle);
        // If no homeItem could be resolved, the bar keeps its layout-defined title.
        if (homeItem != null) {
            navigationBar.setTittle(homeItem.getName());
        }
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        contentLayout = view.findViewById(ViewIds.llContent);
        scrollView = (ScrollView) view.findViewById(ViewIds.scrollView);

        avatarImage = (ImageView) rootView.findViewById(ViewIds.ivAvatar);
        idInput = (UIV3EditTextWithTittleNew) view.findViewById(ViewIds.edtId);
        nextButton = (UIV3Button) view.findViewById(ViewIds.btnNext);
        // The fragment's own onClick handles both Next and the guide text, telling them apart by
        // id.
        nextButton.setOnClickListener(this);

        rootView.findViewById(ViewIds.tvGuide).setOnClickListener(this);

        idInput.setBackgrounds(DrawableResources.uiv3_boder_default_width_small, DrawableResources.uiv3_boder_focus_width_small);
        // The caps-characters flag makes the keyboard start in uppercase, and the visible-password
        // variation keeps the text plain.
        idInput.getEditText().setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        idInput.setTittleHintAndWatcher("", "", new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both update flags follow whether the field has text, so Next becomes usable as
                // soon as one character is typed.
                boolean isCanNext = !AppHelper.isTitledEditTextEmpty(idInput);
                nextButton.updateState(isCanNext, isCanNext);
            }
        });

        UIV3TextView txtNote = (UIV3TextView) view.findViewById(ViewIds.tvNote);
        // The span bounds come from the first "VETC" in the text: if it starts at index i,
        // characters i through i+3 are bolded, since 4 is the length of "VETC".
        String textNote = AppHelper.concat("Là dịch vụ giúp khách hàng nạp tiền vào tài khoản Thu phí đường bộ không dừng - ", "VETC", ".");
        SpannableString spannableString = new SpannableString(textNote);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                textNote.indexOf("VETC"),
                textNote.indexOf("VETC") + 4,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtNote.setText(spannableString);

        loadingDialog = new app.common.dialog.loading.LoadingDialog(getActivity());

        // Fallback two re-reads the arguments and, if still empty, parses configStore's service
        // config with the same last-match search.
        try {
            if (getArguments() != null) {
                homeItem = (HomeItem) getArguments().getSerializable("DATA");
            }

            if (homeItem == null) {

                ConfigServiceResponse configServiceResponse = new ConfigServiceResponse();
                Gson jsonParser = new Gson();
                configServiceResponse = jsonParser.fromJson(configStore.getConfigService(), ConfigServiceResponse.class);

                List<ServiceGroup> listServiceGroup = configServiceResponse.getListServiceGroup();
                for (ServiceGroup serviceGroup : listServiceGroup) {
                    if (serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                        for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                            if (serviceConfig.getServiceCode().equalsIgnoreCase("VETC")) {
                                homeItem = new HomeItem(serviceConfig.getImgUrl(), serviceConfig.getServiceName(), serviceConfig.getServiceCode());
                                homeItem.setConfig(serviceConfig.getConfig());
                                homeItem.setSubGroupId(serviceConfig.getSubGroupId());
                                homeItem.setSubGroupName(serviceConfig.getSubGroupName());
                                homeItem.setSubGroupPriority(serviceConfig.getSubGroupPriority());
                            }
                        }
                    }
                }
            }

            // If homeItem is still null, this throws and both image loads are skipped; a failure
            // in the first load also skips the second.
            String imgUrl = homeItem.getImgUrl();
            // Loads the service image as a bitmap into the avatar, with corners rounded by the
            // dimen_8dp pixel size.
            com.bumptech.glide.RequestBuilder request = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(getContext()).asBitmap().load(imgUrl).transform(new RoundedCorners(getResources().getDimensionPixelSize(DimenResources.dimen_8dp)));
            request.into(avatarImage);

            com.bumptech.glide.RequestBuilder request2 = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(getContext()).load(homeItem.getImgUrl()).transform(new RoundedCorners(getResources().getDimensionPixelSize(DimenResources.dimen_8dp)));
            request2.into((ImageView) view.findViewById(ViewIds.image_guide));

        } catch (Exception ex) {

        }
        // Next starts disabled whether or not the block above succeeded; only the text watcher
        // enables it.
        nextButton.updateState(false, false);


        layoutRoot = view.findViewById(ViewIds.root);
        // Runs on every layout pass and compares the root view's height with the bottom of the
        // visible window frame. Example: with a 2000 px root and a frame bottom of 1200, the
        // difference is 800, which exceeds 300, so the keyboard counts as shown. A bottom of 1950
        // gives 50, so it counts as hidden.
        layoutRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect bounds = new Rect();
                layoutRoot.getWindowVisibleDisplayFrame(bounds);
                int screenHeight = layoutRoot.getRootView().getHeight();

                // The keyboard counts as shown once it covers more than 15% of the screen.
                keyboardHeight = screenHeight - bounds.bottom;
                if (keyboardHeight > screenHeight * 0.15) {
                    // Only a change of state reaches onKeyboardVisibilityChanged, so repeated
                    // layout passes do not re-pad or re-scroll.
                    if (!keyboardVisible) {
                        keyboardVisible = true;
                        onKeyboardVisibilityChanged(keyboardVisible);
                    }
                } else {
                    if (keyboardVisible) {
                        keyboardVisible = false;
                        onKeyboardVisibilityChanged(keyboardVisible);
                    }
                }
            }
        });
    }

    /**
     * Pads the content above the keyboard and scrolls to the input while the keyboard is shown.
     */
    public void onKeyboardVisibilityChanged(boolean visible) {
        // The button's height is measured on each call, so it tracks layout changes.
        RectF rectF = p.o.c.w.JsonUtils.getViewBounds(nextButton);
        buttonHeight = (int) Math.abs(rectF.top - rectF.bottom);
        if (visible) {
            // Padding and scroll apply only when the ID field has focus; a keyboard opened by
            // another view leaves the layout unchanged.
            if (idInput.getEditText().isFocused()) {
                // Bottom padding is 84 dp converted to pixels, plus keyboard height, plus button
                // height. For example, with an 800 px keyboard and a 120 px button, it is 920 px
                // plus the converted 84 dp, which leaves room to scroll the field above both.
                contentLayout.setPadding(0, 0, 0, p.o.c.w.JsonUtils.dpToPx(84f, getContext()) + keyboardHeight + buttonHeight);
                // Scrolls to the field's top offset inside its parent so the input sits at the top
                // of the visible area.
                scrollView.smoothScrollTo(0, idInput.getTop());
            }
        } else {
            // Padding is cleared when the keyboard hides, undoing the extra scroll space.
            contentLayout.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Inner class tied to this fragment. It shows the loading dialog, fetches the raw inquiry
     * response in the background, then turns it into navigation or an error dialog.
     */
    public class InquireTask extends AsyncTask<String, Void, String> {
        public InquirePartnerElectricRequest request;

        public InquireTask(InquirePartnerElectricRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();

        }

        @Override
        public String doInBackground(String... strings) {
            // Returns the raw response string; null or empty is handled as a busy error in
            // onPostExecute.
            return FenbeNoApi.inquireBillByProvince(request.getCustomerId(),
                    request.getServiceProviderId(),
                    request.getServiceId(),
                    "");
        }

        @Override
        public void onPostExecute(String result) {
            // The spinner is dismissed first, so it is cleared on every outcome, including the
            // silent returns.
            loadingDialog.dismiss();
            OneButtonDialog dialog;
            // Both operands of & are evaluated; "".equalsIgnoreCase(null) returns false, so a null
            // result causes no exception and goes to the else branch.
            if (result != null & !"".equalsIgnoreCase(result)) {
                try {
                    Gson jsonParser = new Gson();
                    // Malformed JSON throws here and lands in the catch, which only logs and shows
                    // no dialog.
                    InquirePartnerElectricResponse inquireData = InquirePartnerElectricResponse.class.cast(jsonParser.fromJson(result, (Type) InquirePartnerElectricResponse.class));

                    // A body Gson parses to null, such as the JSON literal null, shows the busy
                    // message.
                    if (inquireData == null) {
                        dialog = new OneButtonDialog(getContext());
                        dialog.setMessage("");
                        if (dialog.messageText != null) {
                            dialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại.");
                        }
                        dialog.actionButton.setText(app.text.StringUtils.a(""));
                        dialog.actionButton.setOnClickListener(new OneButtonDialog.ButtonClickListener(dialog, new SystemBusyClickListener()));
                    } else if (inquireData.getResponseCode() == null) {
                        return;
                    } else if (inquireData.getResponseCode().equalsIgnoreCase("00")) {
                        if (!TextUtils.isEmpty(inquireData.getOptions())) {
                            VetcOptions inquireOption = jsonParser.fromJson(inquireData.getOptions(), VetcOptions.class);
                            if (inquireOption == null) {
                                dialog = new OneButtonDialog(getContext());
                                dialog.setMessage("");
                                if (dialog.messageText != null) {
                                    dialog.messageText.setText("");
                                }
                                dialog.actionButton.setText(app.text.StringUtils.a(""));
                                dialog.actionButton.setOnClickListener(new OneButtonDialog.ButtonClickListener(dialog, new OptionsMissingClickListener()));
                            } else if (inquireOption.getStatus().equalsIgnoreCase("0")) {
                                dialog = new OneButtonDialog(getContext());
                                dialog.setMessage("");
                                if (dialog.messageText != null) {
                                    dialog.messageText.setText("Tài khoản đang ở trạng thái không hoạt động");
                                }
                                dialog.actionButton.setText(app.text.StringUtils.a(""));
                                dialog.actionButton.setOnClickListener(new OneButtonDialog.ButtonClickListener(dialog, new InactiveAccountClickListener()));
                            } else if (inquireOption.getStatus().equalsIgnoreCase("1")) {
                                // The next step gets the whole response, the resolved homeItem and
                                // the payment code from the response rather than the typed ID.
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("response", inquireData);
                                bundle.putSerializable("homeItem", homeItem);
                                bundle.putString("customerId", inquireData.getPaymentCode());
                                Fragment fragment = new ElectricStepTwoFragment();
                                fragment.setArguments(bundle);
                                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                                // add rather than replace keeps this fragment underneath; with the
                                // back stack entry and the cached rootView, Back returns to the
                                // filled form.
                                transaction.addToBackStack((String) null);
                                transaction.add(ViewIds.fragment, fragment, null);
                                transaction.commit();
                                // Returning here skips the shared showDialog call below.
                                return;
                            } else {
                                dialog = new OneButtonDialog(getContext());
                                dialog.setMessage("");
                                if (dialog.messageText != null) {
                                    dialog.messageText.setText("");
                                }
                                dialog.actionButton.setText(app.text.StringUtils.a(""));
                                dialog.actionButton.setOnClickListener(new OneButtonDialog.ButtonClickListener(dialog, new UnknownStatusClickListener()));
                            }
                        } else {
                            // A success code with empty options gets its own dialog.
                            dialog = new OneButtonDialog(getContext());
                            dialog.setMessage("");
                            if (dialog.messageText != null) {
                                dialog.messageText.setText("");
                            }
                            dialog.actionButton.setText(app.text.StringUtils.a(""));
                            dialog.actionButton.setOnClickListener(new OneButtonDialog.ButtonClickListener(dialog, new EmptyOptionsClickListener()));
                        }
                    } else {
                        // Any response code other than "00" shows the error-code dialog.
                        dialog = new OneButtonDialog(getContext());
                        dialog.setMessage("");
                        if (dialog.messageText != null) {
                            dialog.messageText.setText("");
                        }
                        dialog.actionButton.setText(app.text.StringUtils.a(""));
                        dialog.actionButton.setOnClickListener(new OneButtonDialog.ButtonClickListener(dialog, new ResponseErrorClickListener()));
                    }
                    // Every branch that reaches this line has assigned dialog; the branches that
                    // return early skip it.
                    dialog.showDialog();

                } catch (Exception ex) {
                    // Parse or null-field failures anywhere above are only logged under TAG with
                    // the UI category.
                    AppHelper.logExceptionMessageToSinkAlt(ex, AppHelper.newBuilderFromString(" exception = "), TAG, Logger.LogCategory.UI);
                }
            } else {
                // A null or empty result shows the busy message with its own listener.
                dialog = new OneButtonDialog(getContext());
                dialog.setMessage("");
                if (dialog.messageText != null) {
                    dialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại.");
                }
                dialog.actionButton.setText(app.text.StringUtils.a(""));
                dialog.actionButton.setOnClickListener(new OneButtonDialog.ButtonClickListener(dialog, new ExceptionClickListener()));
                dialog.showDialog();
            }
        }
    }
}
