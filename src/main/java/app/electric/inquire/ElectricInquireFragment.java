/*
 * Screen for looking up an electricity bill by customer id. It builds the input form once, enables
 * the next button only while the id field has text, and shifts the content above the soft
 * keyboard. When online, pressing next runs InquireTask, which shows the loading dialog, calls
 * FenbeNoApi.inquireBillByProvince off the main thread and parses the JSON reply with Gson. A bill
 * with an amount opens HtvcStepTwoFragment on the back stack. Every other outcome shows a
 * one-button dialog whose confirm click is wrapped in DialogButtonListener along with an
 * outcome-specific listener.
 */
package app.electric.inquire;

import com.google.gson.Gson;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3ChoseServiceBox;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextWithTittleNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import androidx.fragment.app.FragmentTransaction;

import java.lang.reflect.Type;
import java.util.List;

import app.common.log.NetworkUtils;
import app.common.log.LogCategory;
import app.core.notify.store.AppPreferences;
import app.ui.dialog4.DialogButtonListener;
import app.ui.dialog4.OneButtonDialog;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.FenbeNoApi;
import app.res2.DimenResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;

public class ElectricInquireFragment extends Fragment implements View.OnClickListener {
    /**
     * Used as the log tag when InquireTask logs the raw inquiry response.
     */
    public static String TAG = ElectricInquireFragment.class.getName();
    public View root;
    /**
     * Created in onCreateView. InquireTask shows it before the request and dismisses it
     * afterwards, so a task must not start before the view is built.
     */
    public app.common.dialog.loading.LoadingDialog progressDialog;
    /**
     * Set from the parsed response just before navigating, then passed on to the step-two screen.
     */
    public String inquireId;
    /**
     * Service entry whose image fills the avatar and guide views. It comes from the arguments or
     * from the stored service config.
     */
    public HomeItem homeItem;
    public ImageView avatar;


    /**
     * Pixel height of the next button. It is recomputed on each keyboard transition and added to
     * the bottom padding.
     */
    public int buttonHeight = 0;
    /**
     * Pixels of the window hidden below the visible frame, updated on every layout pass. For
     * example, a screen height of 2000 minus a visible bottom of 1200 gives 800.
     */
    public int keyboardOffset = 0;
    /**
     * Last keyboard state seen, so padding changes only when the state flips.
     */
    public boolean keyboardVisible = false;
    public View contentLayout;
    public ScrollView scrollView;
    public UIV3EditTextWithTittleNew idInput;
    public UIV3Button nextButton;
    public View rootView;
    public AppPreferences localStorage;


    @Override
    public void onClick(View view) {
        // One handler serves both the guide link and the next button, which are told apart by view
        // id.
        int elementId = view.getId();
        if (elementId == ViewIds.tvGuide) {
            // Shows the help bottom sheet with an empty argument bundle.
            HtvcSupportSheet _bottomFragment = new HtvcSupportSheet();
            Bundle args = new Bundle();
            _bottomFragment.setArguments(args);
            _bottomFragment.show(getActivity().getSupportFragmentManager(), "");
        }

        if (elementId == ViewIds.btnNext) {
            // An offline press gets a dialog instead of a request. An empty id field starts
            // nothing, which matches the disabled button state.
            if (NetworkUtils.isOnline(getActivity())) {
                if (!AppHelper.isTitledEditTextEmpty(idInput)) {
                    // Only the customer id comes from the user; the period and service codes are
                    // fixed literals. The values travel through the constructor rather than as
                    // execute() arguments.
                    InquireTask inquireTask = new InquireTask(idInput.getText().toString(), "", "");
                    inquireTask.execute();
                }
            } else {
                OneButtonDialog dialog = new OneButtonDialog(getActivity());
                dialog.setTitle("");
                dialog.setMessage(getString(StringIds.str_network));
                dialog.confirmButton.setText(app.text.StringUtils.a(""));
                // The confirm click goes through DialogButtonListener together with
                // RetryClickListener.
                dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new RetryClickListener()));
                dialog.show();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Preferences are reopened on every call, even when the cached view is returned.
        localStorage = new AppPreferences(getContext());
        // The inflated view is kept in rootView. A repeated onCreateView, such as one after
        // returning from the back stack, reuses it and skips all listener and image setup.
        if (rootView == null) {
            rootView = inflater.inflate(LayoutRes.fragment_hvtc_step_one_new_inquire_uiv3, container, false);
            contentLayout = rootView.findViewById(ViewIds.llContent);
            scrollView = rootView.findViewById(ViewIds.scrollView);
            avatar = rootView.findViewById(ViewIds.ivAvatar);
            idInput = rootView.findViewById(ViewIds.edtId);
            UIV3ChoseServiceBox groupServicesView = rootView.findViewById(ViewIds.vcsBox);
            nextButton = rootView.findViewById(ViewIds.btnNext);
            nextButton.setOnClickListener(this);
            UIV3TextViewCheckPassWord textViewCheckPassWord = rootView.findViewById(ViewIds.tvAlert);
            rootView.findViewById(ViewIds.tvGuide).setOnClickListener(this);

            idInput.setBackgrounds(DrawableResources.uiv3_boder_default_width_small, DrawableResources.uiv3_boder_focus_width_small);
            // Requests capital letters and the visible-password variation, which keyboards
            // commonly treat as a request for no suggestions.
            idInput.getEditText().setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
                    | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);


            idInput.setTittleHintAndWatcher("", "", new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Recomputed after every edit: any text enables the next button, and clearing
                    // the field disables it again.
                    boolean isDisabled = AppHelper.isTitledEditTextEmpty(idInput);
                    nextButton.updateState(!isDisabled, !isDisabled);
                }
            });

            progressDialog = new app.common.dialog.loading.LoadingDialog(getActivity());
            // Any failure while resolving the service item or loading images is caught and
            // ignored. The header images then stay unset while the rest of the screen still works.
            try {
                if (getArguments() != null) {
                    // The key is a fixed literal. An absent entry leaves homeItem null, so the
                    // config lookup below runs.
                    homeItem = (HomeItem) getArguments().getSerializable("");
                }
                if (homeItem == null) {
                    ConfigServiceResponse configServiceResponse = new ConfigServiceResponse();
                    String configServiceString = localStorage.getConfigService();
                    // Parses the service config saved in preferences. If parsing yields null, the
                    // next line throws and the catch skips the image loading.
                    configServiceResponse = new Gson().fromJson(configServiceString, ConfigServiceResponse.class);
                    List<ServiceGroup> listGroupService = configServiceResponse.getListServiceGroup();
                    // Scans every service of every group without breaking, so when several
                    // services match the code, the last one wins.
                    for (ServiceGroup serviceGroup : listGroupService) {
                        if (serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                            for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                                if (serviceConfig.getServiceCode().equalsIgnoreCase("")) {
                                    // Builds the header item from the matching service config,
                                    // copying its config and sub-group fields.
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

                // Throws if no item was found, which skips both image loads through the catch.
                String imageUrl = homeItem.getImgUrl();
                int strokeSize = getResources().getDimensionPixelSize(DimenResources.dimen_8dp);
                // Loads the service image into the avatar with its corners rounded by 8dp
                // converted to pixels.
                com.bumptech.glide.Glide.with(getContext()).asBitmap()
                        .load(imageUrl)
                        .transform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(strokeSize))
                        .into(avatar);

                final ImageView guide = rootView.findViewById(ViewIds.image_guide);
                // The same image goes into the guide view with the same corner radius.
                com.bumptech.glide.Glide.with(getContext())
                        .load(homeItem.getImgUrl())
                        .transform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(getResources().getDimensionPixelSize(DimenResources.dimen_8dp)))
                        .into(guide);
            } catch (Exception ex) {
            }

            // Starts disabled because the field is empty at creation; the watcher enables the
            // button later.
            nextButton.updateState(false, false);
            root = rootView.findViewById(ViewIds.root);
            // Watches every layout pass of the root and detects the soft keyboard from the visible
            // window frame.
            root.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            Rect r = new Rect();
                            root.getWindowVisibleDisplayFrame(r);
                            int screenHeight = root.getRootView().getHeight();

                            // r.bottom is the position above soft keypad or device button.
                            // if keypad is shown, the r.bottom is smaller than that before.
                            keyboardOffset = screenHeight - r.bottom;

                            // An offset of more than 15% of the screen counts as the keyboard
                            // being shown. On a 2000 px screen the cut-off is 300 px, so an 800 px
                            // offset means shown while a 100 px navigation bar does not.
                            if (keyboardOffset > screenHeight * 0.15) {
                                // Repeated passes in the same state return early, so padding is
                                // adjusted only on show and hide transitions.
                                if (keyboardVisible) {
                                    return;
                                } else {
                                    keyboardVisible = true;
                                }
                            } else {
                                if (!keyboardVisible) {
                                    return;
                                } else {
                                    keyboardVisible = false;
                                }
                            }

                            adjustPaddingForKeyboard(keyboardVisible);
                        }
                    });
        }
        return rootView;
    }

    public void adjustPaddingForKeyboard(boolean shouldShow) {
        RectF rectF = p.o.c.w.JsonUtils.getViewBounds(nextButton);
        // Height is the absolute difference between the top and bottom of the button's bounds from
        // getViewBounds.
        buttonHeight = (int) Math.abs(rectF.top - rectF.bottom);
        // When the keyboard is shown, padding is added only if the id field has focus; otherwise
        // the layout is left unchanged.
        if (shouldShow) {
            if (idInput.getEditText().isFocused()) {
                // Bottom padding is button height plus keyboard offset plus dpToPx(84). For
                // example, 150 + 800 + 231 = 1181 px, which gives the scroll view room to bring
                // the field up.
                contentLayout.setPadding(0,
                        0,
                        0,
                        buttonHeight
                                + keyboardOffset
                                + p.o.c.w.JsonUtils.dpToPx(84.0F, getContext()));
                // Scrolls so the top of the id field is at the top of the visible area.
                scrollView.smoothScrollTo(0, idInput.getTop());
            }

        } else {
            // Hiding the keyboard removes the extra padding entirely.
            contentLayout.setPadding(0,
                    0,
                    0,
                    0);
        }

    }

    /**
     * Runs one bill inquiry: onPreExecute and onPostExecute run on the main thread and
     * doInBackground on a worker thread. An AsyncTask executes only once, so each press creates a
     * new task.
     */
    public class InquireTask extends AsyncTask<String, String, String> {
        public String customerId;
        public String periodCode;
        public String serviceCode;

        public InquireTask(String customerId, String periodCode, String serviceCode) {
            this.customerId = customerId;
            this.periodCode = periodCode;
            this.serviceCode = serviceCode;
        }

        @Override
        public String doInBackground(String... strings) {
            // Blocking network call. Its raw string is logged and returned unchanged to
            // onPostExecute.
            String response = FenbeNoApi.inquireBillByProvince(customerId, serviceCode, periodCode, "");
            AppHelper.logConcatStrings("", response, ElectricInquireFragment.TAG, LogCategory.UI);
            return response;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();

        }

        @Override
        public void onPostExecute(String inquireResponse) {
            progressDialog.dismiss();
            // A null or empty reply skips parsing and shows the system-error message.
            if (inquireResponse != null & !"".equalsIgnoreCase(inquireResponse)) {
                try {
                    Gson jsonParser = new Gson();
                    // Gson maps the JSON onto InquirePartnerElectricResponse; malformed JSON
                    // throws and reaches the catch below.
                    InquirePartnerElectricResponse billResponse = InquirePartnerElectricResponse.class.cast(jsonParser.fromJson(inquireResponse, (Type) InquirePartnerElectricResponse.class));
                    // A null parse result shows a dialog whose confirm click goes to
                    // BillNotFoundListener.
                    if (billResponse == null) {
                        OneButtonDialog oneButtonDialog = new OneButtonDialog(getActivity());
                        oneButtonDialog.setTitle("");

                        if (oneButtonDialog.messageView != null) {
                            oneButtonDialog.messageView.setText("");
                        }
                        oneButtonDialog.confirmButton.setText(app.text.StringUtils.a(""));
                        oneButtonDialog.confirmButton.setOnClickListener(new DialogButtonListener(oneButtonDialog, new BillNotFoundListener()));
                        oneButtonDialog.show();
                    } else {
                        // In the first response-code check, the bill amount decides between
                        // navigating, one dialog and another. A null response code throws here and
                        // ends in the system-error dialog.
                        if (billResponse.getResponseCode().equalsIgnoreCase("")) {
                            if (billResponse.getBillAmount() != null) {
                                // A non-null amount that fails the literal comparison means there
                                // is a bill to show, so the flow moves to step two.
                                if (!billResponse.getBillAmount().equalsIgnoreCase("")) {
                                    progressDialog.dismiss();
                                    // Stores the inquiry id in the fragment field before passing
                                    // it on.
                                    inquireId = billResponse.getInquireId();
                                    Fragment newFragment = new HtvcStepTwoFragment();
                                    Bundle args = new Bundle();
                                    // Bundles the parsed response, the service item, the inquiry
                                    // id and the customer id for the next screen.
                                    args.putSerializable("", billResponse);
                                    args.putSerializable("", homeItem);
                                    args.putString("", inquireId);
                                    args.putString("", customerId);
                                    newFragment.setArguments(args);
                                    // Adds rather than replaces, so this screen stays beneath step
                                    // two and pressing back returns to it through the back stack.
                                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                                    transaction.addToBackStack((String) null);
                                    transaction.add(ViewIds.fragment, newFragment, null);
                                    transaction.commit();
                                } else {
                                    // When the amount matches the literal, shows a dialog with the
                                    // green button and BillPaidListener.
                                    OneButtonDialog oneButtonDialog = new OneButtonDialog(getActivity());
                                    oneButtonDialog.setTitle("");
                                    if (oneButtonDialog.messageView != null) {
                                        oneButtonDialog.messageView.setText("");
                                    }
                                    oneButtonDialog.confirmButton.setText(app.text.StringUtils.a(""));
                                    oneButtonDialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
                                    oneButtonDialog.confirmButton.setOnClickListener(new DialogButtonListener(oneButtonDialog, new BillPaidListener()));
                                    oneButtonDialog.show();
                                }

                            } else {
                                // When there is no amount at all, shows a dialog with
                                // BillEmptyListener.
                                OneButtonDialog oneButtonDialog = new OneButtonDialog(getActivity());
                                oneButtonDialog.setTitle("");
                                if (oneButtonDialog.messageView != null) {
                                    oneButtonDialog.messageView.setText("");
                                }
                                oneButtonDialog.confirmButton.setText(app.text.StringUtils.a(""));
                                oneButtonDialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
                                oneButtonDialog.confirmButton.setOnClickListener(new DialogButtonListener(oneButtonDialog, new BillEmptyListener()));
                                oneButtonDialog.show();
                            }
                        } else if (billResponse.getResponseCode().equalsIgnoreCase("")) {
                            OneButtonDialog oneButtonDialog = new OneButtonDialog(getActivity());
                            oneButtonDialog.setTitle("");
                            if (oneButtonDialog.messageView != null) {
                                oneButtonDialog.messageView.setText("");
                            }
                            oneButtonDialog.confirmButton.setText(app.text.StringUtils.a(""));
                            oneButtonDialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
                            oneButtonDialog.confirmButton.setOnClickListener(new DialogButtonListener(oneButtonDialog, new BillPendingListener()));
                            oneButtonDialog.show();
                        } else {
                            OneButtonDialog oneButtonDialog = new OneButtonDialog(getActivity());
                            oneButtonDialog.setTitle("");
                            // Any other code looks up its message in partnerResponseMessages and
                            // shows a fixed literal when the code has no entry.
                            oneButtonDialog.setMessage(AppConstants.partnerResponseMessages.get(billResponse.getResponseCode()) != null ? AppConstants.partnerResponseMessages.get(billResponse.getResponseCode()) : "");
                            oneButtonDialog.confirmButton.setText(app.text.StringUtils.a(""));
                            oneButtonDialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
                            oneButtonDialog.confirmButton.setOnClickListener(new DialogButtonListener(oneButtonDialog, new BillErrorCodeListener()));
                            oneButtonDialog.show();
                        }
                    }
                } catch (Exception ex) {
                    // Any exception during parsing or branching, including one from a null
                    // response code, ends here with the system-error dialog.
                    OneButtonDialog oneButtonDialog = new OneButtonDialog(getActivity());
                    oneButtonDialog.setTitle("");
                    oneButtonDialog.setMessage(getString(StringIds.text_alert_system_error));
                    oneButtonDialog.confirmButton.setText(app.text.StringUtils.a(""));
                    oneButtonDialog.confirmButton.setOnClickListener(new DialogButtonListener(oneButtonDialog, new SystemErrorListener()));
                    oneButtonDialog.show();
                }
            } else {
                // For an empty reply, shows the same system-error text, but the confirm click goes
                // to NetworkErrorListener.
                OneButtonDialog oneButtonDialog = new OneButtonDialog(getActivity());
                oneButtonDialog.setTitle("");
                oneButtonDialog.setMessage(getString(StringIds.text_alert_system_error));
                oneButtonDialog.confirmButton.setText(app.text.StringUtils.a(""));
                oneButtonDialog.confirmButton.setOnClickListener(new DialogButtonListener(oneButtonDialog, new NetworkErrorListener()));
                oneButtonDialog.show();
            }
        }
    }


    @Override
    public void onResume() {
        // Adds nothing beyond the superclass; the view and state built in onCreateView carry over
        // across resumes.
        super.onResume();
    }
}
