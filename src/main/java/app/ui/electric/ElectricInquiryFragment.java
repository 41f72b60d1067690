/*
 * Builds a screen where the user types a customer ID to run a bill inquiry, and shows matching
 * recent reminder items beneath it. onCreateView inflates the layout once, resolves the HomeItem
 * from the arguments or from the "configService" JSON in shared preferences, and wires the input,
 * button and list; for a logged-in session it starts RecentRemindTask. Tapping next checks the
 * network, builds an InquirePartnerElectricRequest and runs InquiryTask, whose result either opens
 * a dialog or pushes FinanceStepTwoFragment. Both tasks share loadingDialog, and dialog listeners
 * reach this fragment through each task's fragment field.
 */
package app.ui.electric;

import com.google.gson.Gson;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.GetRemindRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.GetRemindResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindGroupItems;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextWithTittleNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.common.log.Logger;
import app.common.log.NetworkUtils;
import app.session.SessionManager2;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.FenbeNoApi;
import app.remind.adapter.RemindAdapter2;
import app.ui.dialog4.OneButtonDialog;
import app.ui.dialog4.OneButtonDialog.DialogButtonListener;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;

public class ElectricInquiryFragment extends Fragment implements View.OnClickListener {
    public HomeItem homeItem;
    public UIV3EditTextWithTittleNew idInput;
    public TextView idErrorText;
    public UIV3Button nextButton;

    /**
     * Sent as the provider id of each inquiry and used by RecentRemindTask to filter reminders. It
     * is set in onCreateView before RecentRemindTask starts, so the filter always sees its final
     * value.
     */
    public String providerCode;
    public app.common.dialog.loading.LoadingDialog loadingDialog;
    public InquiryTask inquiryTask;

    public View rootView;
    public UIV3NavigationBar navigationBar;
    public String serviceCode;

    public RecyclerView recentList;
    /**
     * RecentRemindTask appends matching items here, and the same list object is handed to the
     * adapter.
     */
    public List<RemindItem> recentItems = new ArrayList<>();
    public View recentLayout;

    /**
     * Read by FinishClickListener: the no-debt dialog finishes the activity only when this is
     * true. It starts false.
     */
    public boolean finishAllowed = false;

    /**
     * Passes the same flag for both arguments of updateState, so both states move together; the
     * text watcher calls it to enable or disable the next button.
     */
    public static void setNextButtonEnabled(ElectricInquiryFragment fragment, boolean value) {
        fragment.nextButton.updateState(value, value);
    }

    /**
     * Log tag used when InquiryTask logs a parse or handling exception.
     */
    public static String TAG = ElectricInquiryFragment.class.getName();

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        SharedPreferences sf = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        sf.edit();

        // Setup runs only while rootView is null; later calls on the same instance return the
        // cached view with its state, so the recent task is not restarted.
        if (rootView == null) {
            rootView = inflater.inflate(LayoutRes.fragment_finace_step_one_uiv3, container, false);

            ViewGroup fragmentView = rootView.findViewById(ViewIds.root);

            // The arguments must be present: "DATA" may carry a serialized HomeItem, and
            // "serviceCode" is the key for the fallback lookup below.
            Bundle bundle = getArguments();

            homeItem = (HomeItem) bundle.getSerializable("DATA");
            serviceCode = bundle.getString("serviceCode");

            // Fallback when no HomeItem was passed: parse the stored config JSON and scan every
            // service of every group for a code equal to serviceCode, ignoring case. If several
            // services match, the last one scanned wins. Any failure, such as missing JSON, a null
            // group list or a null code, is swallowed and homeItem stays null. Everything after
            // this block reads homeItem, so it needs one of the two paths to succeed.
            if (homeItem == null) {
                try {
                    SharedPreferences sh = getContext().getSharedPreferences("SDK_VnptWallet",
                            Context.MODE_PRIVATE);
                    sh.edit();
                    String json = sh.getString("configService", null);
                    Gson gson = new Gson();
                    ConfigServiceResponse res = gson.fromJson(json, ConfigServiceResponse.class);
                    //group service
                    for (ServiceGroup i : res.getListServiceGroup()
                    ) {
                        if (i.getListService() != null && i.getListService().size() > 0) {
                            for (ServiceConfig e : i.getListService()
                            ) {
                                if ((e.getServiceCode()).equalsIgnoreCase(serviceCode)) {
                                    // Copies the matched service's image, name, code, config and
                                    // subgroup fields into the new HomeItem.
                                    homeItem = new HomeItem(e.getImgUrl(), e.getServiceName(), e.getServiceCode());
                                    homeItem.setConfig(e.getConfig());
                                    homeItem.setSubGroupId(e.getSubGroupId());
                                    homeItem.setSubGroupName(e.getSubGroupName());
                                    homeItem.setSubGroupPriority(e.getSubGroupPriority());
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }


            navigationBar = rootView.findViewById(ViewIds.nbTitle);
            navigationBar.setTittle(homeItem.getName());

            // The back arrow delegates to the activity's back handling, which pops this fragment
            // when it sits on the back stack.
            navigationBar.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });


            ImageView ivAvatar = rootView.findViewById(ViewIds.ivAvatar);

            // Glide loads the service image into the avatar view asynchronously, tied to this
            // context.
            com.bumptech.glide.Glide.with(getContext())
                    .load(homeItem.getImgUrl())
                    .into(ivAvatar);

            // By default the provider code is the service code. Each of the six listed codes,
            // matched ignoring case, clears it to an empty string; for example "MCREDIT" matches
            // "Mcredit" and yields "". An empty provider code also makes the contains filter in
            // RecentRemindTask match every provider string.
            providerCode = homeItem.getServiceCode();
            if (homeItem.getServiceCode().equalsIgnoreCase("FECREDIT")) {
                providerCode = "";
            }
            if (homeItem.getServiceCode().equalsIgnoreCase("HomeCredit")) {
                providerCode = "";
            }
            if (homeItem.getServiceCode().equalsIgnoreCase("Mcredit")) {
                providerCode = "";
            }
            if (homeItem.getServiceCode().equalsIgnoreCase("OCBCredit")) {
                providerCode = "";
            }
            if (homeItem.getServiceCode().equalsIgnoreCase("MSBCredit")) {
                providerCode = "";
            }
            if (homeItem.getServiceCode().equalsIgnoreCase("MiraeAsset")) {
                providerCode = "";
            }
            UIV3TextView tvName = rootView.findViewById(ViewIds.tvName);
            tvName.setText(homeItem.getName());


            // The error text starts hidden, and the click handler is this fragment's onClick.
            idInput = rootView.findViewById(ViewIds.edtId);
            idErrorText = rootView.findViewById(ViewIds.tvIDError);
            idErrorText.setVisibility(View.GONE);
            nextButton = rootView.findViewById(ViewIds.btnNext);
            nextButton.setOnClickListener(this);

            // Combines the cap-characters flag with the visible-password variation, so the
            // keyboard capitalizes letters and the typed text stays readable.
            idInput.getEditText().setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // Every edit passes through IdInputFilter before it reaches the field.
            idInput.getEditText().setFilters(new InputFilter[]{new IdInputFilter()});

            // Empty title, hint from resources, and a watcher that enables the next button only
            // while the text is non-empty; the error text is hidden in both branches.
            idInput.setTittleHintAndWatcher(
                    "",
                    getString(StringIds.evn_text_hint_tv_service_detail),
                    new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (s.toString().length() > 0) {
                                idErrorText.setVisibility(View.GONE);
                                setNextButtonEnabled(ElectricInquiryFragment.this, true);
                            } else {
                                setNextButtonEnabled(ElectricInquiryFragment.this, false);
                                idErrorText.setVisibility(View.GONE);
                            }
                        }
                    }
            );
            // The button stays disabled until the watcher first sees text.
            nextButton.updateState(false, false);
            // One loading dialog bound to the activity, shown and dismissed by both tasks.
            loadingDialog = new app.common.dialog.loading.LoadingDialog(getActivity());

            recentList = rootView.findViewById(ViewIds.rvRecent);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
            recentList.setLayoutManager(mLayoutManager);
            // A vertical divider drawn with the bkg_divide drawable separates the rows.
            DividerItemDecoration divider = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);

            Drawable drawable = getResources().getDrawable(DrawableResources.bkg_divide, null);
            divider.setDrawable(drawable);
            recentList.addItemDecoration(divider);
            recentList.setItemAnimator(new DefaultItemAnimator());

            recentLayout = rootView.findViewById(ViewIds.llRecent);
            // The recent section stays hidden until RecentRemindTask finds at least one match.
            recentLayout.setVisibility(View.GONE);
            // With nested scrolling off, the list does not pass nested scroll events to a
            // scrolling parent.
            recentList.setNestedScrollingEnabled(false);

            //recentTask
            SessionManager2 sessionManager = SessionManager2.getInstance(getActivity());
            // Reminders are fetched only for a logged-in session. The phone becomes the ISDN, the
            // email becomes the merchant user id, and the partner ids come from
            // AppHelper.appendServiceValue starting from an empty string. The service id is left
            // empty.
            if (sessionManager.isLoggedIn()) {
                String getRemindIsdn = sessionManager.getPhone();
                String getRemindMerchantUserId = sessionManager.getEmail();

                String getRemindPartnerIds = "";

                getRemindPartnerIds = AppHelper.appendServiceValue(sessionManager,new StringBuilder(),getRemindPartnerIds);

                String getRemindServiceId ="";

                GetRemindRequest getRemindRequest = new GetRemindRequest("", "",
                        getRemindIsdn,getRemindMerchantUserId,getRemindPartnerIds,getRemindServiceId);

                RecentRemindTask recentRemindTask = new RecentRemindTask(getRemindRequest);
                recentRemindTask.execute();
            }
        }
        return rootView;
    }

    @Override
      public void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View view) {

        // Only the next button is handled here; other views routed to this listener are ignored.
        if (view.getId() == ViewIds.btnNext) {


                // When offline, a dialog shows the network string. Its inner listener is empty, so
                // the confirm press does only what DialogButtonListener itself does with the
                // dialog.
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    final OneButtonDialog dialog = new OneButtonDialog(getActivity());
                    dialog.setTitle("");
                    dialog.setMessage(getString(StringIds.str_network));
                    dialog.confirmButton.setText(app.text.StringUtils.a(""));
                    dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new View.OnClickListener() {


                        @Override
                        public void onClick(View view) {

                        }


                    }));
                    dialog.show();
                } else {
                    // A second guard besides the disabled button: with an empty ID field nothing
                    // is sent.
                    if (!AppHelper.isTitledEditTextEmpty(idInput)) {
                        String loginPhone = "";
                        String getCustomerIsdn = "";
                        String getCustomerMerchantUserId = "";
                        String getCustomerPartnerIds = "";
                        // Without a logged-in session, the ISDN, merchant user id and partner ids
                        // stay as empty strings in the request.
                        SessionManager2 sessionManager = SessionManager2.getInstance(getContext());
                        if (sessionManager != null && sessionManager.isLoggedIn()) {
                            loginPhone = sessionManager.getPhone();
                            getCustomerIsdn = loginPhone;
                            getCustomerMerchantUserId = sessionManager.getEmail();
                            getCustomerPartnerIds = AppHelper.appendServiceValue(sessionManager,new StringBuilder(),"");
                        }
                        // The ID is sent upper-cased. The service code and service id are fixed
                        // literals, and the date and time both come from the same appendTimestamp
                        // call.
                        String getCustomerId = idInput.getText().toString();
                        String getCustomerServiceCode = "1";
                        String getCustomerServiceId = "110";
                        String getCustomerServiceProviderId = providerCode;
                        String getCustomerRequestDate = AppHelper
                                .appendTimestamp(new StringBuilder(),"");
                        String getCustomerRequestTime = AppHelper
                                .appendTimestamp(new StringBuilder(),"");

                        // The constructor is positional. Of these fields, doInBackground reads
                        // only the customer id, service provider id and service id.
                        InquirePartnerElectricRequest inquirePartnerElectricRequest = new InquirePartnerElectricRequest("INQUIRE", "1.0.6",
                                "", getCustomerId.toUpperCase(), "", getCustomerServiceCode,
                                getCustomerServiceId, getCustomerServiceProviderId, getCustomerRequestDate, getCustomerRequestTime,
                                getCustomerIsdn, getCustomerMerchantUserId, getCustomerPartnerIds, "");

                        // Each valid tap starts a fresh task; the inquiryTask field is not
                        // assigned here.
                        new InquiryTask(inquirePartnerElectricRequest).execute();

                    }
                }
        }
    }


    /**
     * Under the InputFilter contract, returning null keeps the typed text, and any other return
     * value replaces it. An empty source, as produced by a deletion, or a source that
     * AppHelper.containsNormalized accepts, is kept. Anything else is replaced by
     * AppHelper.subSequenceTrimmed(source, end, 0).
     */
    public static class IdInputFilter implements InputFilter {
         public IdInputFilter() {
        }

        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (!("".equals(source.toString()) ||
                    AppHelper.containsNormalized("", source.toString()))) {
                return AppHelper.subSequenceTrimmed(source, end, 0);
            }
            return null;
        }
    }


    /**
     * Shows the loading dialog, calls FenbeNoApi.inquireBillByProvince off the main thread, then
     * parses and routes the JSON result on the main thread.
     */
    public class InquiryTask extends AsyncTask<String, String, String> {

        public InquirePartnerElectricRequest request;
        // enclosing fragment, read by the dialog button listeners
        public final ElectricInquiryFragment fragment = ElectricInquiryFragment.this;


        public InquiryTask(InquirePartnerElectricRequest inquirePartnerElectricRequest) {
            this.request = inquirePartnerElectricRequest;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        @Override
        protected String doInBackground(String... voids) {
            // Only three request fields are forwarded; the fourth argument is an empty string.
            return FenbeNoApi.inquireBillByProvince(request.getCustomerId(), request.getServiceProviderId(), request.getServiceId(), "");

        }

        @Override
        protected void onPostExecute(String result) {
            loadingDialog.dismiss();
            // Clears the field so it no longer points at a finished task.
            inquiryTask = null;
            // Non-short-circuit | evaluates both sides, and equalsIgnoreCase on the literal
            // returns false for null, so a null result reaches the second test without throwing.
            // Empty or null shows a fixed Vietnamese message.
            if ("".equalsIgnoreCase(result) | result == null)

            {

                // messageText may be null, so the text is set only when it exists.
                OneButtonDialog dialog = new OneButtonDialog(getContext());
                dialog.setTitle("");
                if (dialog.messageText != null) {
                    dialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại.");
                }
                dialog.confirmButton.setText(app.text.StringUtils.a(""));
                dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                    }
                }));
                dialog.show();
            } else {
                try {
                    Gson gson = new Gson();
                    // Malformed JSON throws and is logged by the catch below. A JSON null literal
                    // parses to null, which the next branch handles.
                    InquirePartnerElectricResponse inputResponse = InquirePartnerElectricResponse.class.cast(gson.fromJson(result, (Type) InquirePartnerElectricResponse.class));

                    if (inputResponse == null) {
                        //error
                        OneButtonDialog dialog = new OneButtonDialog(getContext());
                        dialog.setTitle("");
                        if (dialog.messageText != null) {
                            dialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại.");
                        }
                        dialog.confirmButton.setText(app.text.StringUtils.a(""));
                        dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new EmptyClickListenerF()));
                        dialog.show();
                    } else {

                        // Without a response code the method returns with no dialog; the loading
                        // dialog is already dismissed.
                        if (inputResponse.getResponseCode() == null) {
                            return;
                        }
                        // Only when the bill amount is exactly the string "0" is the no-debt
                        // dialog with FinishClickListener shown. "0.00" or a null amount goes on
                        // to step two.
                        if (inputResponse.getResponseCode().equalsIgnoreCase("00")) {
                            //success
                            if (inputResponse.getBillAmount() != null && inputResponse.getBillAmount().equals("0")) {
                                // no debt
                                OneButtonDialog dialog = new OneButtonDialog(getContext());
                                dialog.setTitle("");
                                if (dialog.messageText != null) {
                                    dialog.messageText.setText("");
                                }
                                dialog.confirmButton.setText(app.text.StringUtils.a(""));
                                dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new FinishClickListener(this)));
                                dialog.show();

                            } else {
                                // Passes the parsed response, the HomeItem and the typed ID, when
                                // non-empty, to FinanceStepTwoFragment.
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("response", inputResponse);
                                bundle.putSerializable("homeItem", homeItem);
                                if(idInput!=null && !TextUtils.isEmpty(idInput.getText().toString())){
                                    bundle.putString("customerId", idInput.getText().toString());
                                }

                                FinanceStepTwoFragment nextFrag = new FinanceStepTwoFragment();
                                nextFrag.setArguments(bundle);

                                // The transaction adds rather than replaces and is put on the back
                                // stack, so this fragment stays underneath and back returns to it.
                                androidx.fragment.app.FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                                transaction.addToBackStack((String) null);
                                transaction.add(ViewIds.fragment, nextFrag, null);
                                transaction.commit();
                            }
                        } else {
                            // Picks the message: "-99" shows the server description; any other
                            // code is looked up in partnerResponseMessages, and the system-error
                            // string is used when there is no entry. For example, code "08" with
                            // no entry shows the system-error text in the dialog that uses
                            // FinishClickListener2.
                            final String message;
                            if (inputResponse.getResponseCode().equals("-99")) {
                                message = inputResponse.getDescription();
                            } else {
                                if (AppConstants.partnerResponseMessages.get(inputResponse.getResponseCode()) == null) {
                                    message = getString(StringIds.text_alert_system_error);
                                } else {
                                    message = AppConstants.partnerResponseMessages.get(inputResponse.getResponseCode());
                                }
                            }

                            // Code "08" gets FinishClickListener2 as the inner listener; every
                            // other code gets an empty one.
                            if (inputResponse.getResponseCode().equalsIgnoreCase("08")) {
                                OneButtonDialog dialog = new OneButtonDialog(getContext());
                                dialog.setTitle("");
                                dialog.setMessageText(message);
                                dialog.confirmButton.setText(app.text.StringUtils.a(""));
                                dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new FinishClickListener2(this)));
                                dialog.show();
                            } else {
                                OneButtonDialog dialog = new OneButtonDialog(getContext());
                                dialog.setTitle("");
                                dialog.setMessageText(message);
                                dialog.confirmButton.setText(app.text.StringUtils.a(""));
                                dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new View.OnClickListener() {

                                    @Override
                                    public void onClick(View view) {
                                    }
                                }));
                                dialog.show();
                            }

                        }
                    }
                } catch (Exception e) {
                    // Failures while parsing or routing are logged with a " exception = " prefix
                    // under the UI category, and no dialog is shown.
                    AppHelper.logExceptionMessageToSinkAlt(e,
                            AppHelper.newBuilderFromString(" exception = "),
                            TAG,
                            Logger.LogCategory.UI);
                }


            }
        }
    }

    /**
     * Fetches reminders through RemindServiceCommon.getRecentList, keeps those matching this
     * service and providerCode, and shows them in the recent list.
     */
    public class RecentRemindTask extends AsyncTask<String, String, String> {
        public GetRemindRequest request;
        // enclosing fragment, read by the dialog button listeners
        public final ElectricInquiryFragment fragment = ElectricInquiryFragment.this;

        public RecentRemindTask(GetRemindRequest getRemindRequest) {
            this.request = getRemindRequest;

        }

        @Override
        protected void onPreExecute() {
            // Dismissing before showing leaves a single visible loading dialog even if one was
            // already up.
            if(loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
            loadingDialog.show();
        }

        @Override
        protected String doInBackground(String... voids) {
            return RemindServiceCommon.getRecentList(request);

        }

        /**
         * After cancellation AsyncTask skips onPostExecute, so the dialog must be dismissed here.
         */
        @Override
        protected void onCancelled() {
            loadingDialog.dismiss();
        }

        @Override
        protected void onPostExecute(String result) {
            loadingDialog.dismiss();
            // A null or empty result shows a fixed Vietnamese message with an empty inner
            // listener.
            if (TextUtils.isEmpty(result)) {
                OneButtonDialog dialog = new OneButtonDialog(getActivity());
                dialog.setTitle("");
                if (dialog.messageText != null) {
                    dialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại!");
                }
                dialog.confirmButton.setText(app.text.StringUtils.a(""));
                dialog.confirmButton.setOnClickListener(
                        new DialogButtonListener(dialog, new EmptyClickListenerE()));
                dialog.show();

            } else {
                try {
                    Gson gson = new Gson();
                    GetRemindResponse getRemindResponse = GetRemindResponse.class.cast(
                            gson.fromJson(result, (Type) GetRemindResponse.class));
                    // A response without an error code falls through, and nothing is shown.
                    if (getRemindResponse != null && getRemindResponse.getErrorCode() != null) {
                        if (getRemindResponse.getErrorCode().equalsIgnoreCase("00")) {

                            List<RemindGroupItems> remindListAll = getRemindResponse.getRemindGroupItems();
                            // Only groups whose count parses to a positive int are read. Each item
                            // first receives its group's service code, provider code and group
                            // name. It is kept if the service code equals "110", ignoring case,
                            // and the provider code contains providerCode. For example, with
                            // providerCode "" every such item is kept. A non-numeric count throws,
                            // is caught by the inner catch, and that group is skipped.
                            if(remindListAll!=null && remindListAll.size() >0){
                                for (RemindGroupItems item : remindListAll) {
                                    String count = item.getCount();
                                    if (!TextUtils.isEmpty(count)) {
                                        try {
                                            int number = Integer.valueOf(count);
                                            if (number > 0) {
                                               List<RemindItem> remindItems = item.getListItems();
                                               if (remindItems != null && remindItems.size() > 0){
                                                    for (RemindItem i : remindItems
                                                    ) {
                                                        i.setServiceCode(item.getServiceCode());
                                                        i.setServiceProviderCode(item.getServiceProviderCode());
                                                        i.setGroupName((item.getGroupName()));
                                                        boolean bool = i.getServiceCode().equalsIgnoreCase("110") && i.getServiceProviderCode().contains(providerCode);//electric
                                                        if (bool) {
                                                            recentItems.add(i);
                                                        }
                                                    }
                                                }


                                            }
                                        } catch (Exception e) {

                                        }
                                    }

                                }

                                // The section is shown only when something matched, and the
                                // adapter wraps the shared recentItems list.
                                if (recentItems != null && recentItems.size() > 0) {
                                    recentLayout.setVisibility(View.VISIBLE);
                                    RemindAdapter2 remindAdapter = new RemindAdapter2(getContext(), recentItems);
                                    recentList.setAdapter(remindAdapter);
                                } else {
                                    recentLayout.setVisibility(View.GONE);
                                }
                            }else {
                                recentLayout.setVisibility(View.GONE);
                            }
                        } else if (getRemindResponse.getErrorCode().equalsIgnoreCase("112")
                                || getRemindResponse.getErrorCode().equalsIgnoreCase("102")
                                || getRemindResponse.getErrorCode().equalsIgnoreCase("111")
                                || getRemindResponse.getErrorCode().equalsIgnoreCase("900")
                        ) {
                            // For these four error codes the session is marked logged out, and the
                            // dialog's button runs RecentRetryClickListener to request a login.
                            // Any other error code shows nothing, and parse errors in the outer
                            // catch leave the section hidden.
                            SessionManager2 sessionManager2 = SessionManager2.getInstance(getActivity());
                            sessionManager2.setLoggedIn(false);
                            OneButtonDialog dialog = new OneButtonDialog(getContext());
                            dialog.setTitle("");
                            if (dialog.messageText != null) {
                                dialog.messageText.setText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                            }
                            dialog.confirmButton.setText(app.text.StringUtils.a(""));
                            dialog.confirmButton.setOnClickListener(
                                    new DialogButtonListener(dialog, new RecentRetryClickListener(this)));
                            dialog.show();
                        }
                    }

                } catch (Exception exc) {

                }

            }


        }
    }

}
