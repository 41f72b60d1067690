/*
 * Lets the user choose a water company and enter a customer id, then inquires that customer's bill
 * and routes on the reply. onCreateView reads the cached WATER service config, refills the shared
 * AppConstants.waterCompanies list and preselects a company; onActivityResult and onResume may
 * replace that choice, the latter from a pending reminder or the host activity. The continue
 * button, enabled by enableOption once company name, code and id are filled, starts an
 * InquireTask, whose onPostExecute opens an auto-pay or bill-detail fragment or shows
 * messageDialog. inquireTask is the handle shared by the click handler, onResume, onPostExecute
 * and onDestroyView.
 */
package app.payment.webview;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.InquirePartnerWaterRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.water.WaterActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.water.WaterSearchCompanyActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.CustomEdittext;

import androidx.fragment.app.FragmentTransaction;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.autopay.ui.AutoPayRegisterFragment;
import app.common.log.Logger;
import app.common.log.NetworkUtils;
import app.core.notify.store.AppPreferences;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.ui.prudential.GuideBottomSheet;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.FenbeNoApi;

public class WaterFragment extends Fragment {
    public static String TAG = WaterFragment.class.getName();
    public ImageView ivLogo;
    public CustomTextView tvCompanyName;
    public CustomEdittext customerId;
    /**
     * Replaced with a new bottom sheet on each guide click, so only the latest one is kept.
     */
    public GuideBottomSheet guideFragment;
    /**
     * The selected company. As an instance field it outlives view recreation, so onCreateView
     * defaults it to the first listed company only while it is still null. InquireTask reads it
     * when the reply arrives, not when the request starts.
     */
    public WaterCompany waterCompany;
    /**
     * Set only by onActivityResult and never cleared; once true, onResume stops putting the host
     * activity's company over the user's choice.
     */
    private boolean companyChosen = false;
    /**
     * Code of the selected company, or empty when there is none; with the company name and
     * customer id it gates the continue button, both in enableOption and in the click handler.
     */
    public String companyCode = "";
    public Button butContinue;
    /**
     * Created in onCreateView; it is the source of the cached service-config JSON.
     */
    public AppPreferences configService;
    /**
     * Shown in onPreExecute and dismissed in onPostExecute or onDestroyView.
     */
    public app.common.dialog.loading.LoadingDialog loadingDialog;
    /**
     * Built once in onCreateView and reused for every inquiry outcome; each outcome sets the
     * message and rebinds the OK listener before show, so a callback from an earlier result does
     * not carry over.
     */
    public app.ui.dialog4.MessageDialog messageDialog;
    /**
     * Set when an inquiry starts and cleared in onPostExecute or onDestroyView.
     */
    public InquireTask inquireTask;
    public TextView tvTitle;
    public TextView tvNote;
    /**
     * Read from the AUTOPAY argument; when true, both success and code 08 open
     * AutoPayRegisterFragment instead of a bill detail or a message.
     */
    public boolean autoPay = false;
    /**
     * Read from the FROM_REMIND argument, default false; the two finish callbacks close the
     * activity only when it is true.
     */
    public boolean from_remind = false;
    /**
     * Runs the bill inquiry off the UI thread. As an inner class it reads autoPay, waterCompany
     * and customerId when onPostExecute runs, so those values reflect the screen at completion,
     * not at start.
     */
    public class InquireTask extends AsyncTask<String, Integer, String> {
        /**
         * Only its payment code, provider id and service id reach the API call.
         */
        public InquirePartnerWaterRequest inquireRequest;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the loading dialog is up before the
            // network call starts; loadingDialog must already exist.
            WaterFragment.this.loadingDialog.show();
        }

        public InquireTask(InquirePartnerWaterRequest partnerRequest) {
            this.inquireRequest = partnerRequest;
        }

        @Override
        public String doInBackground(String... strs) {
            // Runs on a worker thread. The execute() varargs are never read, and the last argument
            // of the call is always empty; onPostExecute handles a null or empty result as the
            // busy case.
            String jsonRes = FenbeNoApi.inquireBillByProvince(inquireRequest.getPAYMENTCODE(), inquireRequest.getSERVICEPROVIDERID(), inquireRequest.getSERVICEID(), "");
            AppHelper.sendConcatToSink("------OUT = ", jsonRes, TAG, Logger.LogCategory.UI);
            return jsonRes;

        }

        @Override
        public void onPostExecute(String result) {
            WaterFragment.this.loadingDialog.dismiss();
            // Cleared first so that onDestroyView will not cancel a finished task or dismiss the
            // dialog a second time.
            inquireTask = null;
            // Only a non-null, non-empty body is parsed. The single & evaluates both sides, but
            // equalsIgnoreCase(null) just returns false, so a null result reaches the busy branch
            // without an exception.
            boolean bNullRes = result != null;
            if (!""
                    .equalsIgnoreCase(result)
                    & bNullRes) {
                try {
                    // The result is parsed into the electric response type, and only its code,
                    // bill amount and description are read. Any parse or cast failure lands in the
                    // catch, which logs and shows the busy message.
                    InquirePartnerElectricResponse inquireWaterResponse = com.google.gson.internal.Primitives
                            .wrap(InquirePartnerElectricResponse.class).cast(
                                    new Gson().fromJson(result,
                                            (Type) InquirePartnerElectricResponse.class));
                    if (inquireWaterResponse != null) {
                        // A reply without a response code ends here, with the loading dialog
                        // already dismissed and no dialog shown.
                        if(inquireWaterResponse.getResponseCode() == null) return;
                        // Code 00 is the success branch; what follows depends on autoPay and then
                        // on the bill amount.
                        if (inquireWaterResponse.getResponseCode().equalsIgnoreCase("00")) {
                            // In autoPay mode the bill amount is not checked, so even a zero bill
                            // goes to registration.
                            if(autoPay) {
                                Fragment inquireResultFragment = new AutoPayRegisterFragment();
                                Bundle data = new Bundle();
                                data.putSerializable("response", inquireWaterResponse);
                                data.putSerializable("waterCompany", waterCompany);
                                // The customer id is attached only when non-empty; the response
                                // and the company are always attached.
                                if(customerId!=null && !TextUtils.isEmpty(customerId.getText().toString()))
                                    data.putString("customerId", customerId.getText().toString());
                                inquireResultFragment.setArguments(data);
                                FragmentTransaction fragmentTransaction = WaterFragment.this.getActivity().getSupportFragmentManager().beginTransaction();
                                // Added to the back stack so that Back returns to this fragment.
                                fragmentTransaction.addToBackStack((String) null);
                                fragmentTransaction.replace(ViewIds.fragment, inquireResultFragment, null);
                                fragmentTransaction.commit();
                            }else if (inquireWaterResponse.getBillAmount() == null || !inquireWaterResponse.getBillAmount().equals("0")) {
                                Fragment inquireResultFragment = new WaterDetailFragment();
                                Bundle data = new Bundle();
                                data.putSerializable("response", inquireWaterResponse);
                                data.putSerializable("waterCompany", waterCompany);
                                if(customerId!=null && !TextUtils.isEmpty(customerId.getText().toString()))
                                    data.putString("customerId", customerId.getText().toString());
                                inquireResultFragment.setArguments(data);
                                FragmentTransaction fragmentTransaction = WaterFragment.this.getActivity().getSupportFragmentManager().beginTransaction();
                                fragmentTransaction.addToBackStack((String) null);
                                fragmentTransaction.replace(ViewIds.fragment, inquireResultFragment, null);
                                fragmentTransaction.commit();
                            } else {
                                // A zero bill shows a notice whose button, through
                                // FinishOnOkCallback, also finishes the activity when from_remind
                                // is set.
                                messageDialog.setMessage((CharSequence) "Khách hàng hết nợ.");
                                if (messageDialog.okButton != null) {
                                    messageDialog.okButton.setText("Đóng");
                                    messageDialog.okButton.setVisibility(View.VISIBLE);
                                }
                                messageDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(messageDialog, new FinishOnOkCallback(WaterFragment.this)));
                                messageDialog.show();
                            }
                        } else if(autoPay && inquireWaterResponse.getResponseCode().equalsIgnoreCase("08")) {
                                Fragment inquireResultFragment = new AutoPayRegisterFragment();
                                Bundle data = new Bundle();
                                data.putSerializable("response", inquireWaterResponse);
                                data.putSerializable("waterCompany", waterCompany);
                                if(customerId!=null && !TextUtils.isEmpty(customerId.getText().toString()))
                                    data.putString("customerId", customerId.getText().toString());
                                inquireResultFragment.setArguments(data);
                                FragmentTransaction fragmentTransaction = WaterFragment.this.getActivity().getSupportFragmentManager().beginTransaction();
                                fragmentTransaction.addToBackStack((String) null);
                                fragmentTransaction.replace(ViewIds.fragment, inquireResultFragment, null);
                                fragmentTransaction.commit();
                        } else {
                            // Picks the message: -99 shows the server's description; any other
                            // code is looked up in partnerResponseMessages, and a code with no
                            // entry yields the company's search-query label plus a fixed suffix.
                            // Example: a code with no entry and label X gives "X không tồn tại."
                            String messageTmp = "";
                            if (inquireWaterResponse.getResponseCode().equals("-99")) {
                                messageTmp = inquireWaterResponse.getDescription();
                            } else {
                                if (AppConstants.partnerResponseMessages.get(inquireWaterResponse.getResponseCode()) == null) {
                                    messageTmp = waterCompany.getCompanySearchQuery() + " không tồn tại.";
                                } else {
                                    messageTmp = AppConstants.partnerResponseMessages.get(inquireWaterResponse.getResponseCode());
                                }
                            }
                            // For code 08 outside autoPay the button is forced visible, and
                            // pressing it can finish the activity via FinishOnCloseCallback; other
                            // codes keep the button's current text and visibility.
                            if (inquireWaterResponse.getResponseCode().equalsIgnoreCase("08")) {
                                messageDialog.setMessage((CharSequence) messageTmp);
                                if (messageDialog.okButton != null) {
                                    messageDialog.okButton.setText("Đóng");
                                    messageDialog.okButton.setVisibility(View.VISIBLE);
                                }
                                messageDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(messageDialog, new FinishOnCloseCallback(WaterFragment.this)));
                            } else {
                                messageDialog.setMessage((CharSequence) messageTmp);
                                messageDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(messageDialog, new CloseDialogCallback()));
                            }
                            messageDialog.show();
                        }
                        // Returning here leaves the busy fallback below for the case where parsing
                        // produced null.
                        return;
                    }
                    // Reached only when Gson returned null for a non-empty body.
                    messageDialog.setMessage((CharSequence) "Hệ thống đang bận, vui lòng thử lại.");
                    messageDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(messageDialog, new SystemBusyDialogCallback()));
                    messageDialog.show();
                } catch (Exception e) {
                    // Any exception while parsing or routing, such as malformed JSON, ends in the
                    // same busy message.
                    AppHelper.logExceptionMessageToSinkAlt(e, AppHelper.newBuilderFromString(" exception = "), TAG, Logger.LogCategory.UI);
                    messageDialog.setMessage((CharSequence) "Hệ thống đang bận, vui lòng thử lại.");
                    messageDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(messageDialog, new SystemBusyDialogCallback()));
                    messageDialog.show();
                }
            } else {
                // A null or empty body gets the busy message with a do-nothing callback.
                messageDialog.setMessage((CharSequence) "Hệ thống đang bận, vui lòng thử lại.");
                messageDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(messageDialog, new BusyNoticeDialogCallback()));
                messageDialog.show();
            }
        }
    }

    /**
     * Keeps only letters and digits in the customer id. Returning null accepts the input
     * unchanged; otherwise the filtered text replaces it. Example: pasting "AB-12 3" yields
     * "AB123".
     */
    public final InputFilter filter;
    {
        this.filter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start,
                                       int end, Spanned spanned, int dstart, int dend) {
                // Capacity is the inserted length, the most characters that can survive.
                StringBuilder filtered = new StringBuilder(end - start);
                boolean keepOriginal = true;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (WaterFragment.this.isLetterOrDigit(c)) {
                        filtered.append(c);
                    } else {
                        keepOriginal = false;
                    }
                }
                // Nothing was dropped, so null tells the framework to keep the source as it is.
                if (keepOriginal) {
                    return null;
                }
                // For styled input, spans are copied from the source onto the shortened text;
                // plain input returns the filtered characters.
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(filtered);
                    TextUtils.copySpansFrom(
                            (Spanned) source, start, filtered.length(),
                            null, sp, 0);
                    return sp;
                }
                return filtered;
            }
        };
    }

    /**
     * Loads the logo URL as a centre-cropped bitmap into ivLogo with no transition, showing the
     * wallet placeholder until it arrives. It uses getActivity() as the Glide context, so it runs
     * only while the fragment is attached.
     */
    public final void loadLogo(String logo) {
        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(getActivity())
                .asBitmap()
                .load(logo)
                .placeholder(DrawableResources.fenbeno_wallet))
                .centerCrop())
                .dontAnimate())
                .into(this.ivLogo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stays empty unless a WATER config entry parses, and while it is empty the shared company
        // list is left untouched.
        List<ServiceDetail> lstServiceDetail = new ArrayList<>();
        View viewFragment = inflater.inflate(LayoutRes.water_fragment, container, false);
        configService = new AppPreferences(getContext());
        tvTitle = viewFragment.findViewById(ViewIds.tvTitleWater);
        tvNote = viewFragment.findViewById(ViewIds.tvNote);
        // Both flags default to false; any failure while reading them is swallowed and the
        // defaults stay.
        if(getArguments() != null) {
            try {
                autoPay = getArguments().getBoolean("AUTOPAY");
                from_remind = getArguments().getBoolean("FROM_REMIND", false);
                if(autoPay)
                    tvTitle.setText("Thanh Toán Tự Động");
            } catch (Exception e) {}
        }

        ImageView ivBack = viewFragment.findViewById(ViewIds.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The back arrow behaves like the system Back key of the activity.
                WaterFragment.this.getActivity().onBackPressed();
            }
        });
        ivLogo = viewFragment.findViewById(ViewIds.ivLogo);

        LinearLayout llPartners = viewFragment.findViewById(ViewIds.lnProvince);
        llPartners.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent waterCompanyIntent = new Intent(WaterFragment.this.getContext(), WaterSearchCompanyActivity.class);
                // Request code 1 is the only one onActivityResult accepts.
                WaterFragment.this.startActivityForResult(waterCompanyIntent, 1);
            }
        });
        tvCompanyName = viewFragment.findViewById(ViewIds.tvCompanyName);

        this.customerId = viewFragment.findViewById(ViewIds.customerId);
        this.customerId.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {
                // Every edit re-runs enableOption, so the button state follows the id field.
                WaterFragment.this.enableOption();
            }
        });
        // The letters-and-digits filter runs first, then the 20-character cap: pasting 25 letters
        // into an empty field keeps the first 20.
        this.customerId.setFilters(new InputFilter[]{this.filter, new InputFilter.LengthFilter(20)});
        String messageConfig = configService.getConfigService();
        // Parses the cached config JSON; a null result skips the scan and leaves lstServiceDetail
        // empty.
        ConfigServiceResponse configServiceResponse = AppHelper.newConfigServiceHelper().fromJson(messageConfig, ConfigServiceResponse.class);
        if (configServiceResponse != null) {
            List<ServiceGroup> listServiceGroup = configServiceResponse.getListServiceGroup();
            if (listServiceGroup != null && listServiceGroup.size() > 0) {
                for (ServiceGroup serviceGroup : listServiceGroup) {
                    if (serviceGroup != null)
                        if (serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0)
                            for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                                // Service codes are matched case-insensitively.
                                if (serviceConfig.getServiceCode().equalsIgnoreCase("WATER")) {
                                    try {
                                        if(serviceConfig.getConfig() != null){
                                            com.google.gson.reflect.TypeToken<List<ServiceDetail>> serviceDetailListType = new ServiceDetailListType();
                                            // Gson needs the TypeToken subclass to keep the
                                            // element type. A parse failure is swallowed and keeps
                                            // the previous list, and a null result is caught by
                                            // the check below.
                                            lstServiceDetail = (List<ServiceDetail>) new Gson().fromJson(serviceConfig.getConfig(), serviceDetailListType.getType());
                                        }
                                    } catch (Exception e) {
                                    }
                                    // This break leaves only the inner loop, so a WATER entry in a
                                    // later group is also parsed and its list replaces the earlier
                                    // one.
                                    break;
                                }
                            }
                }
            }
        }
        if(lstServiceDetail != null && lstServiceDetail.size() > 0){
            // The shared list is replaced only when the config gave entries; with none, companies
            // from an earlier load remain. Only status "1" entries are added, so three entries
            // with one at status "0" yield two companies.
            AppConstants.waterCompanies.clear();
            for (ServiceDetail detail:lstServiceDetail) {
                if(detail.getStatus().equalsIgnoreCase("1")){
                    WaterCompany electricCompany = new WaterCompany(detail.getCode(), detail.getName(), detail.getIdName(), detail.getLogo(), detail.getBill(), detail.getType());
                    AppConstants.waterCompanies.add(electricCompany);
                }
            }
        }
        if(AppConstants.waterCompanies != null && AppConstants.waterCompanies.size() > 0) {
            // Falls back to the first company; a company kept from before view recreation is left
            // alone.
            if(waterCompany == null) waterCompany = AppConstants.waterCompanies.get(0);
            if(waterCompany != null) {
                // TextUtils.isEmpty also treats null as empty, so a missing name, label or code
                // becomes "", and an empty code keeps the button disabled.
                tvCompanyName.setText(TextUtils.isEmpty(waterCompany.getCompanyName()) ? "" : waterCompany.getCompanyName());
                customerId.setHint(TextUtils.isEmpty(waterCompany.getCompanySearchQuery()) ? "" : waterCompany.getCompanySearchQuery());
                companyCode = TextUtils.isEmpty(waterCompany.getCompanyCode()) ? "" : waterCompany.getCompanyCode();
                loadLogo(waterCompany.getCompanyLogo());
                // Company type "2" hides the note, and any other or missing type shows it;
                // onActivityResult and onResume repeat the same rule.
                if (waterCompany.getCompanyType() != null && waterCompany.getCompanyType().equalsIgnoreCase("2")) {
                    tvNote.setVisibility(View.GONE);
                } else {
                    tvNote.setVisibility(View.VISIBLE);
                }
            }
        }
        LinearLayout llGuide = viewFragment.findViewById(ViewIds.guide);
        llGuide.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The keyboard is hidden before the guide sheet opens; the sheet receives the
                // service name and the current company, which may be null.
                app.common.log.WalletUtils.hideKeyboard(WaterFragment.this.getActivity(), WaterFragment.this.getActivity().getCurrentFocus());
                WaterFragment.this.guideFragment = new GuideBottomSheet();
                Bundle args = AppHelper.createBundleWithPair("service", "WATER");
                args.putSerializable("waterCompany", waterCompany);
                WaterFragment.this.guideFragment.setArguments(args);
                WaterFragment.this.guideFragment.show(WaterFragment.this.getActivity().getSupportFragmentManager(), "guideFragment");
            }
        });
        // The dialogs are created here and must exist before any InquireTask runs, since its pre
        // and post steps both use them.
        this.loadingDialog = new app.common.dialog.loading.LoadingDialog(getActivity());
        this.messageDialog = new app.ui.dialog4.MessageDialog(getActivity());
        this.messageDialog.setButtonText(getString(StringIds.dialog_ok_button));
        if (this.messageDialog.titleTextView != null) {
            this.messageDialog.titleTextView.setText("Thông Báo");
        }
        // Initial OK handler; each inquiry outcome replaces it.
        this.messageDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(this.messageDialog, new GuideDialogCallback()));
        butContinue = viewFragment.findViewById(ViewIds.continue_button);
        butContinue.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                app.ui.dialog4.BaseDialog dialogContinue;
                // Without a network only the error dialog appears and no request is built.
                if (NetworkUtils.isConnected(WaterFragment.this.getActivity())) {
                    InquirePartnerWaterRequest partnerRequest;
                    // Applies the same three checks as enableOption plus a non-null company; if
                    // any fails, the empty-field dialog below is shown instead.
                    if (!TextUtils.isEmpty(tvCompanyName.getText().toString()) &&
                            !TextUtils.isEmpty(companyCode) && !TextUtils.isEmpty(customerId.getText().toString())) {
                        if (waterCompany != null) {
                            // Sends the selected company's code as the provider id along with the
                            // typed id; the task is kept in inquireTask so onDestroyView can
                            // cancel it.
                            partnerRequest = new InquirePartnerWaterRequest("INQUIRE", "1.0.6", "2380", "32", waterCompany.getCompanyCode(), customerId.getText().toString(), "1", "",
                                    AppHelper.appendToString(new StringBuilder(), ""), AppHelper.appendToString(new StringBuilder(), ""), "");
                            inquireTask = new InquireTask(partnerRequest);
                            inquireTask.execute();
                            return;
                        }
                    }
                    app.ui.dialog4.MessageDialog emptyFieldDialog = new app.ui.dialog4.MessageDialog(getContext());
                    dialogContinue = emptyFieldDialog;
                    dialogContinue.setTitle(WaterFragment.this.getString(StringIds.app_name));
                    // Names the missing field by the company's search-query label, or a generic
                    // word when no company is set.
                    dialogContinue.setMessage("Vui lòng điền " + (waterCompany == null ? "thông tin" : waterCompany.getCompanySearchQuery()) + ".");
                    emptyFieldDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(emptyFieldDialog, new EmptyFieldDialogCallback()));
                    emptyFieldDialog.setButtonText(WaterFragment.this.getString(StringIds.dialog_ok_button));
                } else {
                    app.ui.dialog4.MessageDialog networkDialog = new app.ui.dialog4.MessageDialog(WaterFragment.this.getActivity());
                    dialogContinue = networkDialog;
                    dialogContinue.setTitle(WaterFragment.this.getString(StringIds.phone_ban_dialog_title));
                    dialogContinue.setMessage(WaterFragment.this.getString(StringIds.str_network));
                    networkDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(networkDialog, new NetworkErrorDialogCallback()));
                    networkDialog.setButtonText(WaterFragment.this.getString(StringIds.dialog_ok_button));
                }
                dialogContinue.show();
            }
        });
        // Must come after setOnClickListener, which makes the view clickable again; enableOption
        // turns clicking back on once every field is filled.
        this.butContinue.setClickable(false);
        return viewFragment;
    }

    @Override
    public void onDestroyView() {
        // After cancel, AsyncTask calls onCancelled instead of onPostExecute, so the loading
        // dialog has to be dismissed here.
        if (inquireTask != null) {
            inquireTask.cancel(true);
            inquireTask = null;
            loadingDialog.dismiss();
        }
        super.onDestroyView();
    }

    public final boolean isLetterOrDigit(char chCharAt) {
        // Unicode-aware: accented and non-Latin letters pass, while punctuation and spaces do not.
        return Character.isLetter(chCharAt) || Character.isDigit(chCharAt);
    }

    public final void enableOption() {
        // The button is enabled only when name, code and id are all non-empty, and its drawable
        // changes with the state. Example: a chosen company with an empty id stays disabled.
        if (TextUtils.isEmpty(tvCompanyName.getText().toString()) ||
                TextUtils.isEmpty(companyCode) || TextUtils.isEmpty(customerId.getText().toString())) {
            this.butContinue.setBackground(getResources().getDrawable(DrawableResources.ripple_effect_button_disable));
            this.butContinue.setClickable(false);
        } else {
            this.butContinue.setBackground(getResources().getDrawable(DrawableResources.ripple_effect_button_share));
            this.butContinue.setClickable(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the company picker's request code 1 and a RESULT_OK outcome; a cancelled
        // pick changes nothing.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Expects the picker to return the company under the waterCompany extra.
            WaterCompany company = (WaterCompany) data.getExtras().getSerializable("waterCompany");
            if (company != null) {
                tvCompanyName.setText(company.getCompanyName());
                customerId.setHint(company.getCompanySearchQuery());
                companyCode = company.getCompanyCode();
                waterCompany = company;
                // Marks a user choice so that onResume no longer overwrites it with the activity's
                // company.
                companyChosen = true;
                loadLogo(company.getCompanyLogo());
                if (waterCompany.getCompanyType() != null && waterCompany.getCompanyType().equalsIgnoreCase("2")) {
                    tvNote.setVisibility(View.GONE);
                } else {
                    tvNote.setVisibility(View.VISIBLE);
                }
            } else {
                // When no company comes back, clearing the code makes enableOption disable the
                // button, while the previous name and company stay.
                companyCode = "";
            }
            enableOption();
        }
    }

    /**
     * A pending reminder wins. It fills the customer id, selects the matching company, inquires at
     * once, and is cleared so it is not replayed on the next resume. Otherwise the activity's
     * company, if any, is reapplied on every resume until the user picks a company.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The host must be a WaterActivity, or this cast throws.
        WaterActivity activity = ((WaterActivity) getActivity());
        if(activity != null && activity.getRemindObject() != null) {
            NotificationRemind notificationRemind = activity.getRemindObject();
            String id = notificationRemind.customerId;
            // Setting the text fires the TextWatcher, so enableOption runs with the company state
            // from before the match below.
            customerId.setText(id);
            String supplierCode = notificationRemind.serviceProviderId;
            boolean matched = false;
            // The provider id is compared case-insensitively with each listed company code, and
            // the first match wins. With no match the id stays filled, nothing is inquired, and
            // the reminder is still cleared.
            for(WaterCompany company : AppConstants.waterCompanies) {
                if(company.getCompanyCode().equalsIgnoreCase(supplierCode)) {
                    matched = true;
                    waterCompany = company;
                    tvCompanyName.setText(TextUtils.isEmpty(waterCompany.getCompanyName()) ? "" : waterCompany.getCompanyName());
                    customerId.setHint(TextUtils.isEmpty(waterCompany.getCompanySearchQuery()) ? "" : waterCompany.getCompanySearchQuery());
                    companyCode = TextUtils.isEmpty(waterCompany.getCompanyCode()) ? "" : waterCompany.getCompanyCode();
                    loadLogo(waterCompany.getCompanyLogo());
                    if (waterCompany.getCompanyType() != null && waterCompany.getCompanyType().equalsIgnoreCase("2")) {
                        tvNote.setVisibility(View.GONE);
                    } else {
                        tvNote.setVisibility(View.VISIBLE);
                    }
                    break;
                }
            }
            // Uses the reminder's provider id directly, and only when a listed company matched it.
            if (matched) {
                InquirePartnerWaterRequest partnerRequest = new InquirePartnerWaterRequest("INQUIRE", "1.0.6", "2380", "32", notificationRemind.serviceProviderId, id, "1", "",
                        AppHelper.appendToString(new StringBuilder(), ""), AppHelper.appendToString(new StringBuilder(), ""), "");
                inquireTask = new InquireTask(partnerRequest);
                inquireTask.execute();
            }
            activity.clearRemindObject();
        }else if(activity != null && activity.getWaterCompany() != null && !companyChosen){
            waterCompany = activity.getWaterCompany();
            tvCompanyName.setText(TextUtils.isEmpty(waterCompany.getCompanyName()) ? "" : waterCompany.getCompanyName());
            customerId.setHint(TextUtils.isEmpty(waterCompany.getCompanySearchQuery()) ? "" : waterCompany.getCompanySearchQuery());
            companyCode = TextUtils.isEmpty(waterCompany.getCompanyCode()) ? "" : waterCompany.getCompanyCode();
            loadLogo(waterCompany.getCompanyLogo());
            if (waterCompany.getCompanyType() != null && waterCompany.getCompanyType().equalsIgnoreCase("2")) {
                tvNote.setVisibility(View.GONE);
            } else {
                tvNote.setVisibility(View.VISIBLE);
            }
        }
    }
}
