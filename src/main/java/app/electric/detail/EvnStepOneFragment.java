/*
 * Runs the first screen of a bill lookup. The user types or picks a customer ID, an AsyncTask
 * sends the inquiry, and the answer leads to a next-step fragment, the auto-pay registration
 * fragment or a message dialog. onCreateView wires the widgets, reads the launch arguments and the
 * provider config to fill the alert text and supportedVersions, and starts loading saved customer
 * IDs into the dropdown. On the first resume, onResume compares the cached map version with
 * supportedVersions.get(0) to decide whether to download a new province map, and
 * fillCustomerFromActivity runs only after that map is settled. inquireBill rewrites the request
 * from provinceMap before the network call, and a successful inquiry stores the customer in the
 * CustomerDao table that feeds the dropdown.
 */
package app.electric.detail;



import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import com.google.gson.Gson;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.common.log.Logger;
import app.common.log.NetworkUtils;
import app.util2.WalletUtils;
import app.core.notify.store.AppPreferences;
import app.autopay.ui.AutoPayRegisterFragment;
import app.pay.storage.Customer2;
import app.pay.storage.CustomerDao;
import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.ui.prudential.GuideBottomSheet;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.FenbeNoApi;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.EVNMapProvince;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.EVNParentProvince;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.EVNProvince;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.ProviderItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.evn.EVNActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qrcode.MerchantListWebviewActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Step 1 of the EVN bill flow.
 * <p>
 * The user enters a customer ID, which is looked up with the partner
 * inquiry API. Depending on the result the next step, the auto-pay
 * screen or a message dialog is shown.
 */
public class EvnStepOneFragment extends Fragment implements View.OnClickListener {
    /** Log tag. */
    public static String TAG = EvnStepOneFragment.class.getName();

    // ── widgets ──────────────────────────────────────────────────────────
    public TextView             titleView;
    /**
     * Hidden at start and made visible by showSupportedProviders only when at least one provider
     * has status "1".
     */
    public TextView             alertView;
    /**
     * Limited to letters and digits by AlphanumericInputFilter. Its text controls whether
     * nextButton is enabled, and it is the customer ID sent with each manual inquiry.
     */
    public AutoCompleteTextView customerIdInput;
    /**
     * Shown only after the user empties the field, and hidden again as soon as any text is
     * present.
     */
    public TextView             idErrorView;
    public Button               nextButton;
    /**
     * A new instance is created on each guide tap; this field keeps only the latest one.
     */
    public GuideBottomSheet     guideDialog;
    /**
     * Shared by every ElectricInquiryTask: shown in its onPreExecute and dismissed in its
     * onPostExecute.
     */
    public app.common.dialog.loading.LoadingDialog            loadingDialog;
    /**
     * Reused for all inquiry results. Each result path sets the message and the OK listener again
     * before calling show, but the button text and visibility are set only on some paths and
     * persist after them.
     */
    public app.ui.dialog4.MessageDialog            messageDialog;

    // ── async tasks ──────────────────────────────────────────────────────
    public ElectricInquiryTask  inquiryTask;
    /**
     * ProvinceListLoadTask sets this to null itself when it finishes or is cancelled.
     */
    public ProvinceListLoadTask provinceTask;

    // ── state ────────────────────────────────────────────────────────────
    public AppPreferences              preferenceStore;
    /**
     * Read from the "AUTOPAY" argument. When true, the title changes, and both successful and "08"
     * inquiries go to AutoPayRegisterFragment.
     */
    public boolean                     autoPay = false;
    /**
     * Read from the "FROM_REMIND" argument and defaults to false when the argument is absent.
     */
    public boolean fromRemind = false;
    /**
     * Prefix table used by inquireBill. It stays null until onResume parses the cache or
     * MapProvinceLoadTask loads it; while it is null, requests go out unchanged.
     */
    public EVNMapProvince              provinceMap;
    /**
     * Holds one entry per configured provider, in config order, whether the provider is active or
     * not. onResume compares only index 0 with the cached version.
     */
    public List<String>                supportedVersions;
    /**
     * Makes the version check and the map loading in onResume happen once per fragment instance;
     * later resumes only call fillCustomerFromActivity.
     */
    public boolean                     initialized = false;
    /**
     * Time in milliseconds of the last accepted tap on the details link, used for the one-second
     * throttle. Its starting value of 0 lets the first tap through.
     */
    public long                        lastClickTime = 0L;

    // ── Lifecycle ────────────────────────────────────────────────────────

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container; the fragment manager
        // attaches the returned root.
        View root = inflater.inflate(LayoutRes.fragment_evn_step_one, container, false);
        // Created early because the config parsing below and onResume both read from it.
        preferenceStore = new AppPreferences(getContext());

        // back-arrow
        View backIcon = root.findViewById(ViewIds.ivBack);
        // The back arrow hands off to the host activity's own back handling.
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // title + inputs
        titleView       = root.findViewById(ViewIds.tvTitleEvn);
        customerIdInput = root.findViewById(ViewIds.edtId);
        idErrorView     = root.findViewById(ViewIds.tvIDError);
        // Starts hidden so that a field which is empty only because it was never touched shows no
        // error.
        idErrorView.setVisibility(View.GONE);

        // The find, guide and next views all route to this fragment's onClick, which branches on
        // the view ID.
        root.findViewById(ViewIds.tvFind)
                .setOnClickListener(this);
        root.findViewById(ViewIds.tvGuide)
                .setOnClickListener(this);
        nextButton = root.findViewById(ViewIds.btnNext);
        nextButton.setOnClickListener(this);

        // setFilters replaces any filters already on the field, so the alphanumeric filter is the
        // only one applied.
        customerIdInput.setFilters(new InputFilter[] { new AlphanumericInputFilter() });
        customerIdInput.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

            // Also runs after the programmatic setText in fillCustomerFromActivity, so an ID
            // filled in from the activity enables the button too.
            @Override public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    idErrorView.setVisibility(View.GONE);
                    setNextEnabled(true);
                } else {
                    setNextEnabled(false);
                    idErrorView.setVisibility(View.VISIBLE);
                }
            }
        });

        // The button starts disabled because the watcher fires only on later edits, not for the
        // initial empty text.
        setNextEnabled(false);

        loadingDialog = new app.common.dialog.loading.LoadingDialog(getActivity());

        messageDialog = new app.ui.dialog4.MessageDialog(getActivity());
        messageDialog.setButtonText(getString(StringIds.dialog_ok_button));
        // Guarded because titleTextView can be null on this dialog.
        if (messageDialog.titleTextView != null)
            messageDialog.titleTextView.setText("Thông Báo");
        // Installs DialogButtonListener with a callback that does nothing; each inquiry result
        // path later puts its own listener in place of this one.
        messageDialog.okButton.setOnClickListener(
                new app.ui.dialog4.MessageDialog.DialogButtonListener(messageDialog, new NoOpDialogCallbackA()));

        // Must exist before the config parsing below appends to it and before onResume reads it.
        supportedVersions = new ArrayList<>();

        // The whole block is best-effort. Any exception, such as a null provider status or a null
        // parsed config, skips the rest of the block without any message.
        try {
            alertView = root.findViewById(ViewIds.tvAlert);
            alertView.setVisibility(View.GONE);

            // unpack incoming arguments
            HomeItem srcItem = null;
            if (getArguments() != null) {
                // "DATA" carries the home item the screen was opened from. Without arguments
                // srcItem stays null, and the provider list comes from the stored service config
                // instead.
                srcItem = (HomeItem) getArguments().getSerializable("DATA");
                autoPay = getArguments().getBoolean("AUTOPAY");
                fromRemind = getArguments().getBoolean("FROM_REMIND", false);
                try {
                    // The title change has its own try so that a failure here does not skip the
                    // config parsing below.
                    if (autoPay) {
                        titleView.setText("Thanh Toán Tự Động");
                    }
                } catch (Exception exTitle) { }
            }

            // The provider list comes from the home item's own config, with link-tap throttling
            // on, or else from the cached service config, with throttling off.
            if (srcItem != null) {
                String jsonStr = srcItem.getConfig();
                if (!TextUtils.isEmpty(jsonStr)) {
                    // The TypeToken subclass supplies the generic List type, so Gson builds
                    // ProviderItem elements instead of plain maps.
                    List<ProviderItem> providerItems = new Gson()
                            .fromJson(jsonStr, new ProviderItemListTokenA().getType());
                    showSupportedProviders(providerItems, true);
                }
            } else {
                // Gson returns null for a null or empty JSON string. In that case
                // getListServiceGroup below throws, and the outer catch swallows the exception.
                ConfigServiceResponse configRaw = new Gson()
                        .fromJson(preferenceStore.getConfigService(),
                                ConfigServiceResponse.class);
                for (ServiceGroup grp : configRaw.getListServiceGroup()) {
                    if (grp.getListService() != null && grp.getListService().size() > 0) {
                        for (ServiceConfig svcCfg : grp.getListService()) {
                            // A service whose code is "ELECTRIC", compared ignoring case, supplies
                            // the provider list; a null service code throws here.
                            if (svcCfg.getServiceCode().equalsIgnoreCase("ELECTRIC")) {
                                String cfgJson = svcCfg.getConfig();
                                if (!TextUtils.isEmpty(cfgJson)) {
                                    List<ProviderItem> providerItems = new Gson()
                                            .fromJson(cfgJson, new ProviderItemListTokenB().getType());
                                    showSupportedProviders(providerItems, false);
                                    // This break ends only the scan of the current group's
                                    // services. Later groups are still scanned, and another
                                    // matching entry would append more versions and rewrite the
                                    // alert.
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception parseEx) {
            // ignored
        }

        // load saved customer IDs for the dropdown
        new ProvinceListLoadTask("EVN", "32").execute(new String[0]);

        return root;
    }

    /**
     * Records each provider's version and, if any provider is active,
     * shows the active ones with a link to the full list of companies.
     */
    private void showSupportedProviders(List<ProviderItem> providerItems, boolean throttleClicks) {
        // A null or empty list does nothing: no versions are recorded and the alert stays hidden.
        if (providerItems != null && providerItems.size() > 0) {
            StringBuilder msgBuf = new StringBuilder("Hiện Example Wallet đang hỗ trợ thanh toán cho");
            boolean anyAvailable = false;
            // Example: items A (status "1"), B (status "0") and C (status "1") append " A, C," to
            // the prefix and leave supportedVersions as [vA, vB, vC].
            for (ProviderItem pi : providerItems) {
                // A null status throws here; the exception propagates to the catch in
                // onCreateView, which skips the remaining setup of the alert.
                if (pi.status.equalsIgnoreCase("1")) {
                    msgBuf.append(" ").append(pi.code).append(",");
                    anyAvailable = true;
                }
                supportedVersions.add(pi.version);
            }
            if (anyAvailable) {
                String rawMsg = msgBuf.toString();
                // Drops the trailing comma and appends ". ", so "... A, C," becomes "... A, C. ".
                // When anyAvailable is true the loop has appended at least one comma, so there is
                // always a comma to drop.
                rawMsg = rawMsg.substring(0, rawMsg.length() - 1) + ". ";
                String label = "Xem chi tiết";
                SpannableString spanned = new SpannableString(rawMsg + label);
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. The prefix is black, and the label
                // range from rawMsg.length() to the end gets the link colour, an underline, 0.8
                // relative size and style 2, which is Typeface.ITALIC.
                spanned.setSpan(new ForegroundColorSpan(
                                ContextCompat.getColor(getContext(), ColorResources.black)),
                        0, rawMsg.length(), 33);
                spanned.setSpan(new ForegroundColorSpan(
                                ContextCompat.getColor(getContext(), ColorResources.color_pvi_main)),
                        rawMsg.length(), spanned.length(), 33);
                spanned.setSpan(new UnderlineSpan(),
                        rawMsg.length(), spanned.length(), 33);
                spanned.setSpan(new RelativeSizeSpan(0.8f),
                        rawMsg.length(), spanned.length(), 33);
                spanned.setSpan(new StyleSpan(2),
                        rawMsg.length(), spanned.length(), 33);
                spanned.setSpan(new ClickableSpan() {
                    @Override public void onClick(View v) {
                        // Throttling applies only when the screen was opened with a home item
                        // config. No other path writes lastClickTime.
                        if (throttleClicks) {
                            // ignore repeated taps within one second
                            long now = System.currentTimeMillis();
                            // Example: after a tap accepted at 5000 ms, a tap at 5600 ms gives 600
                            // < 1000 and is dropped, while a tap at 6200 ms gives 1200 and opens
                            // the list again.
                            if (now - lastClickTime < 1000L)
                                return;
                            lastClickTime = System.currentTimeMillis();
                        }
                        // Opens the company list web view, passing its address and title as the
                        // "URL" and "TITLE" extras.
                        Intent wvIntent = new Intent(getContext(),
                                MerchantListWebviewActivity.class);
                        wvIntent.putExtra("URL",
                                "https://billing.example/bill/list/congtydien");
                        wvIntent.putExtra("TITLE", "Danh sách Công ty Điện");
                        startActivity(wvIntent);
                    }
                }, rawMsg.length(), spanned.length(), 33);
                alertView.setText(spanned);
                // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the
                // label would be drawn but would not respond.
                alertView.setMovementMethod(LinkMovementMethod.getInstance());
                alertView.setVisibility(View.VISIBLE);
            }
        }
    }

    // ── Click handler ───────────────────────────────────────────────────

    @Override
    public void onClick(View v) {
        // Each tap is matched by ID against the guide label and the next button; any other ID has
        // no effect here.
        int vid = v.getId();

        if (vid == ViewIds.tvGuide) {
            WalletUtils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
            guideDialog = new GuideBottomSheet();
            // The sheet's arguments come from AppHelper.createBundleWithPair with the pair
            // "service", "EVN".
            Bundle args = AppHelper.createBundleWithPair("service", "EVN");
            guideDialog.setArguments(args);
            guideDialog.show(getActivity().getSupportFragmentManager(), "guideFragment");
        }

        if (vid == ViewIds.btnNext) {
            // When offline, each tap builds a new network-error dialog rather than using the
            // shared messageDialog.
            if (NetworkUtils.isNetworkConnected(getActivity())) {
                // A second guard against an empty ID, in addition to the button being disabled
                // while the field is empty.
                if (!TextUtils.isEmpty(customerIdInput.getText().toString())) {
                    String custPhone = "";
                    String custEmail = "";
                    String svcValue = "";
                    // When the session is null or the user is logged out, the request carries
                    // empty phone, email and service value.
                    SessionManager2 sess = SessionManager2.getInstance(getContext());
                    if (sess != null && sess.isLoggedIn()) {
                        custPhone = sess.getPhone();
                        custEmail = sess.getEmail();
                        svcValue = AppHelper.appendServiceValue(sess, new StringBuilder(), "");
                    }
                    // Except for the customer ID and the session fields, every argument is a fixed
                    // literal. inquireBill may then overwrite the customer ID, service ID and
                    // provider ID from the province map.
                    InquirePartnerElectricRequest req = new InquirePartnerElectricRequest(
                            "INQUIRE", "1.0.6", "",
                            customerIdInput.getText().toString(), "",
                            "1", "32", "EVN",
                            AppHelper.appendTimestamp(new StringBuilder(), ""),
                            AppHelper.appendTimestamp(new StringBuilder(), ""),
                            custPhone, custEmail, svcValue, "");
                    inquireBill(req);
                }
            } else {
                app.ui.dialog4.MessageDialog d = new app.ui.dialog4.MessageDialog(getActivity());
                // The dialog is referenced through BaseDialog to call setTitle and setMessage on
                // it.
                app.ui.dialog4.BaseDialog<app.ui.dialog4.MessageDialog> base = d;
                base.setTitle(getString(StringIds.phone_ban_dialog_title));
                base.setMessage(getString(StringIds.str_network));
                d.okButton.setOnClickListener(
                        new app.ui.dialog4.MessageDialog.DialogButtonListener(d, new NoOpDialogCallbackB()));
                d.setButtonText(getString(StringIds.dialog_ok_button));
                d.show();
            }
        }
    }

    // ── Accessors used by the inner tasks ───────────────────────────────

    public static AppPreferences getPreferenceStore(EvnStepOneFragment fragment) {
        // These static accessors let the inner tasks reach the fragment's state; each one reads or
        // writes the named field or calls the matching instance method.
        return fragment.preferenceStore;
    }

    public static ProvinceListLoadTask setProvinceTask(EvnStepOneFragment fragment,
                                                       ProvinceListLoadTask task) {
        // Returns the task it was given. ProvinceListLoadTask passes null to mark itself finished.
        fragment.provinceTask = task;
        return task;
    }

    public static void setNextEnabled(EvnStepOneFragment fragment, boolean enabled) {
        fragment.setNextEnabled(enabled);
    }

    public static void refreshCustomerId(EvnStepOneFragment fragment) {
        // This calls fillCustomerFromActivity, which can start a new inquiry.
        fragment.fillCustomerFromActivity();
    }

    public static app.common.dialog.loading.LoadingDialog getLoadingDialog(EvnStepOneFragment fragment) {
        return fragment.loadingDialog;
    }

    public static boolean isAutoPay(EvnStepOneFragment fragment) {
        return fragment.autoPay;
    }

    // ── Lookup + inquiry ────────────────────────────────────────────────

    public final void inquireBill(InquirePartnerElectricRequest req) {
        // If the map is missing or has no entries, the request is sent exactly as it was built.
        EVNMapProvince prov = provinceMap;
        if (prov != null
                && prov.data != null
                && !prov.data.isEmpty()) {
            // Example: ID "pa123" with a mapped provinceCode "PA" and serviceProviderCode "XY"
            // becomes ID "PA123", service ID "100" and provider ID "EVN_XY". With no match, the
            // request is left unchanged.
            String cid = req.getCustomerId();
            for (EVNParentProvince parent : provinceMap.data) {
                if (parent.provinces != null && !parent.provinces.isEmpty()) {
                    for (EVNProvince mapped : parent.provinces) {
                        // Empty province codes are skipped, because every ID starts with the empty
                        // string and would match them.
                        if (!TextUtils.isEmpty(mapped.provinceCode)
                                && cid.toUpperCase().startsWith(mapped.provinceCode.toUpperCase())) {
                            req.setCustomerId(cid.toUpperCase());
                            req.setServiceId("100");
                            req.setServiceProviderId("EVN_" + mapped.serviceProviderCode);
                            // This break ends only the scan of the current parent's provinces.
                            // Later parents are still checked against the original ID, and a later
                            // match overwrites the three fields.
                            break;
                        }
                    }
                }
            }
        }
        // Each call starts a new task, which shows the shared loading dialog before the request
        // and dismisses it when the result arrives.
        new ElectricInquiryTask(req).execute(new String[0]);
    }

    public final void setNextEnabled(boolean enabled) {
        // The enabled state, text colour and background change together, so the button's look
        // matches whether it accepts taps.
        nextButton.setEnabled(enabled);
        nextButton.setTextColor(enabled
                ? Color.WHITE
                : Color.BLACK);
        nextButton.setBackgroundResource(enabled
                ? DrawableResources.button_continue_activate
                : DrawableResources.button_continue_inactive);
    }

    /**
     * Persists a new bill record to the local customer database if one
     * does not already exist for this provider + customer ID pair.
     *
     * @return -1 if a record already exists, otherwise the result of the insert.
     */
    public long saveBill(String providerCode, String customerId,
                         String serviceCode, String customerName) {
        // Called on the ElectricBillSaveTask background thread, which keeps this database work off
        // the main thread.
        CustomerDao db = new CustomerDao(getContext());
        // If a row already exists for the same provider code and customer ID, the method returns
        // -1 without writing.
        if (db.findCustomer(providerCode, customerId) != null) {
            return -1L;
        }
        // An empty string fills the argument slot between the service code and the customer name.
        return db.insertCustomerWithName(providerCode, customerId,
                serviceCode, "", customerName);
    }

    /**
     * If {@link EVNActivity} holds a customer to look up, puts its ID into
     * the input, runs the inquiry and clears it from the activity.
     */
    public final void fillCustomerFromActivity() {
        // The host must be an EVNActivity, or this cast throws ClassCastException. When the
        // fragment is detached, getActivity returns null and the method does nothing.
        EVNActivity host = (EVNActivity) getActivity();
        if (host != null && host.getRemindObject() != null) {
            String custId = host.getRemindObject().customerId;
            // The field is filled 10 ms later through the view's message queue. The request below
            // uses custId directly, so the inquiry does not depend on that update. Setting the
            // text also fires the watcher, which enables the next button.
            customerIdInput.postDelayed(new Runnable() {
                @Override public void run() {
                    customerIdInput.setText(custId);
                    customerIdInput.showDropDown();
                }
            }, 10L);

            String custPhone = "";
            String custEmail = "";
            String svcValue = "";
            SessionManager2 sess = SessionManager2.getInstance(getContext());
            if (sess != null && sess.isLoggedIn()) {
                custPhone = sess.getPhone();
                custEmail = sess.getEmail();
                svcValue = AppHelper.appendServiceValue(sess, new StringBuilder(), "");
            }
            // Built with the same fixed literals and session fields as a manual tap on the next
            // button.
            InquirePartnerElectricRequest req = new InquirePartnerElectricRequest(
                    "INQUIRE", "1.0.6", "",
                    custId, "",
                    "1", "32", "EVN",
                    AppHelper.appendTimestamp(new StringBuilder(), ""),
                    AppHelper.appendTimestamp(new StringBuilder(), ""),
                    custPhone, custEmail, svcValue, "");
            inquireBill(req);
            // Clearing the reminder after sending means each reminder object triggers one inquiry,
            // even though onResume calls this method on every resume.
            host.clearRemindObject();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!initialized) {
            initialized = true;
            // Starts true, so a missing cached map or missing cached version leads to a download.
            boolean needsRefresh = true;

            // The cached version is compared with the first provider version only when both a
            // cached map and a cached version exist.
            if (!TextUtils.isEmpty(preferenceStore.getKeyEvnMapProvince())
                    && !TextUtils.isEmpty(preferenceStore.getKeyEvnVersion())) {
                String ver = preferenceStore.getKeyEvnVersion();
                try {
                    if (!supportedVersions.isEmpty()) {
                        // Example: cached "3" against config "5" gives 3 < 5, so the map is
                        // downloaded. Cached "5" against "5" skips the download, and the cache is
                        // parsed below.
                        Integer sv = Integer.valueOf(ver);
                        Integer rv = Integer.valueOf(supportedVersions.get(0));
                        needsRefresh = sv < rv;
                    }
                } catch (Exception parseEx) {
                    // A non-numeric version on either side turns the download off and falls back
                    // to the cache.
                    needsRefresh = false;
                }
            }

            if (needsRefresh) {
                // The old cache is parsed first, so prefix lookups still work if the download
                // fails or takes a while.
                if (!TextUtils.isEmpty(preferenceStore.getKeyEvnMapProvince())) {
                    try {
                        provinceMap = new Gson().fromJson(preferenceStore.getKeyEvnMapProvince(),
                                EVNMapProvince.class);
                    } catch (Exception cacheEx) { }
                }
                // Passes "" when no provider versions were configured; MapProvinceLoadTask then
                // stores no version.
                MapProvinceLoadTask mapTask = new MapProvinceLoadTask(
                        supportedVersions.isEmpty() ? "" : supportedVersions.get(0));
                mapTask.execute(new String[0]);
                // Returning here leaves fillCustomerFromActivity to the task's onPostExecute or
                // onCancelled, so a pending reminder is looked up only after the map is ready.
                return;
            }
            try {
                // If parsing fails, provinceMap stays null and inquiries are sent without prefix
                // rewriting.
                provinceMap = new Gson().fromJson(preferenceStore.getKeyEvnMapProvince(),
                        EVNMapProvince.class);
            } catch (Exception cacheEx) { }
        }
        // Runs on every resume once the first-time setup is done, but acts only when the activity
        // holds a reminder object.
        fillCustomerFromActivity();
    }

    // ══════════════════════════════════════════════════════════════════
    //  Inner async tasks
    // ══════════════════════════════════════════════════════════════════

    /**
     * Loads the EVN province mapping for the given version and caches it.
     * Started when no cached mapping is current.
     */
    public class MapProvinceLoadTask extends AsyncTask<String, Object, String> {
        /**
         * Left null if creating it throws, which is why every use checks for null.
         */
        public app.common.dialog.loading.LoadingDialog progressDialog;
        /**
         * The version requested, which is also stored as the cached version when the download
         * succeeds.
         */
        public String     version;

        @Override public String doInBackground(String... strings) {
            // Runs off the main thread; the raw JSON it returns is parsed in onPostExecute.
            return p.o.c.w.JsonUtils.requestEvnMapProvince(version);
        }

        @Override public void onPostExecute(String raw) {
            String ans = raw;
            if (progressDialog != null)
                progressDialog.dismiss();

            // A null or empty response keeps the current provinceMap and the cache unchanged.
            if (!TextUtils.isEmpty(ans)) {
                try {
                    Object parsed = new Gson().fromJson(ans, (Type) EVNMapProvince.class);
                    // Primitives.wrap returns a non-primitive class unchanged, so this is a
                    // checked cast of the parsed object to EVNMapProvince.
                    EVNMapProvince cast = com.google.gson.internal.Primitives.wrap(EVNMapProvince.class).cast(parsed);
                    // Only error code "00", compared ignoring case, replaces provinceMap and the
                    // cache. A null errorCode throws and is logged below.
                    if (cast != null && cast.errorCode.equalsIgnoreCase("00")) {
                        provinceMap = cast;
                        AppPreferences prefs = getPreferenceStore(EvnStepOneFragment.this);
                        // Stores the raw JSON under the key "keyEvnMapProvince", using commit,
                        // which writes synchronously.
                        prefs.editor.putString("keyEvnMapProvince", ans);
                        prefs.editor.commit();
                        // With an empty version, nothing is stored and the cached version stays as
                        // it was.
                        if (!TextUtils.isEmpty(version)) {
                            getPreferenceStore(EvnStepOneFragment.this)
                                    .setKeyEvnVersion(version);
                        }
                    }
                } catch (Exception parseEx) {
                    Log.e("-----LOI: ", parseEx.getMessage());
                }
            }
            // Runs whether or not the download succeeded, so a failed map load never blocks a
            // pending reminder inquiry.
            refreshCustomerId(EvnStepOneFragment.this);
        }

        @Override public void onCancelled() {
            if (progressDialog != null)
                progressDialog.dismiss();
            refreshCustomerId(EvnStepOneFragment.this);
        }

        /**
         * Uses the activity when the fragment is attached and the context otherwise; an exception
         * leaves progressDialog null.
         */
        public MapProvinceLoadTask(String ver) {
            try {
                progressDialog = (getActivity() != null)
                        ? new app.common.dialog.loading.LoadingDialog(getActivity())
                        : new app.common.dialog.loading.LoadingDialog(getContext());
            } catch (Exception ex) { }
            this.version = ver;
        }

        @Override public void onPreExecute() {
            if (progressDialog != null)
                progressDialog.show();
        }
    }

    /**
     * Calls the partner inquiry API on a background thread, dismisses the
     * loading dialog, and routes the result to step two, the autopay flow
     * or a message dialog.
     */
    public class ElectricInquiryTask extends AsyncTask<String, Object, String> {
        public final EvnStepOneFragment owner = EvnStepOneFragment.this;
        /**
         * The request as adjusted by inquireBill; on success its customer ID is also what gets
         * saved.
         */
        public InquirePartnerElectricRequest request;

        @Override public String doInBackground(String... strings) {
            // Only the request's customer ID, provider ID and service ID are passed to this call.
            return FenbeNoApi.inquireBillByProvince(
                    request.getCustomerId(),
                    request.getServiceProviderId(),
                    request.getServiceId(),
                    "");
        }

        @Override public void onPostExecute(String raw) {
            String ans = raw;
            // Dismissed before any branch, so every outcome, including the early returns, ends
            // with the spinner closed.
            getLoadingDialog(EvnStepOneFragment.this).dismiss();
            inquiryTask = null;

            // The non-short-circuit & evaluates both sides. "".equalsIgnoreCase(null) returns
            // false, so a null response still counts as invalid.
            boolean validResponse = ans != null & !"".equalsIgnoreCase(ans);
            if (!validResponse) {
                // generic announcement fallback
                messageDialog.setMessage((CharSequence) "Hệ thống đang bận, vui lòng thử lại.");
                messageDialog.okButton.setOnClickListener(
                        new app.ui.dialog4.MessageDialog.DialogButtonListener(messageDialog, new NoOpActionH()));
                messageDialog.show();
                return;
            }

            try {
                Object result = new Gson()
                        .fromJson(ans, (Type) InquirePartnerElectricResponse.class);
                InquirePartnerElectricResponse res = p.o.c.w.JsonUtils
                        .wrap(InquirePartnerElectricResponse.class).cast(result);

                if (res != null) {
                    // A response without a code ends here with no dialog and no navigation.
                    if (res.getResponseCode() == null)
                        return;

                    if (res.getResponseCode().equalsIgnoreCase("00")) {
                        // Saves provider "EVN", the request's customer ID (uppercased if a prefix
                        // matched), service code "32" and the returned name. The result is not
                        // awaited.
                        new ElectricBillSaveTask("EVN", request.getCustomerId(),
                                "32", res.getNameCustomer()).execute(new String[0]);

                        if (isAutoPay(EvnStepOneFragment.this)) {
                            AutoPayRegisterFragment autoFrag = new AutoPayRegisterFragment();
                            Bundle ab = new Bundle();
                            ab.putSerializable("response", res);
                            // The bundle carries the field's current text, which can differ in
                            // case from the uppercased ID sent in the request.
                            if (customerIdInput != null
                                    && !TextUtils.isEmpty(customerIdInput.getText().toString())) {
                                ab.putString("customerId", customerIdInput.getText().toString());
                            }
                            autoFrag.setArguments(ab);
                            FragmentTransaction tx = getActivity()
                                    .getSupportFragmentManager().beginTransaction();
                            // The next fragment is added, not swapped in, with a back stack entry,
                            // so this fragment stays underneath and Back returns to it with its
                            // input intact.
                            tx.addToBackStack((String) null);
                            tx.add(ViewIds.fragment, autoFrag, null);
                            tx.commit();
                        } else if (res.getBillAmount() != null
                                && res.getBillAmount().equals("0")) {
                            messageDialog.setMessage((CharSequence) "Khách hàng hết nợ.");
                            if (messageDialog.okButton != null) {
                                messageDialog.okButton.setText("Đóng");
                                messageDialog.okButton.setVisibility(View.VISIBLE);
                            }
                            messageDialog.okButton.setOnClickListener(
                                    new app.ui.dialog4.MessageDialog.DialogButtonListener(
                                            messageDialog, new FinishParentAction(this)));
                            messageDialog.show();
                        } else {
                            Fragment nextFrag;
                            FragmentTransaction tx;
                            // A serviceCode or serviceId equal to "32", ignoring case, selects
                            // ElectricBillStepTwoFragment. Anything else, including both being
                            // null, selects EvnStepTwoFragment. Both receive the same "response"
                            // and "customerId" arguments.
                            if ((res.getServiceCode() != null
                                    && res.getServiceCode().equalsIgnoreCase("32"))
                                    || (res.getServiceId() != null
                                    && res.getServiceId().equalsIgnoreCase("32"))) {
                                nextFrag = new ElectricBillStepTwoFragment();
                                Bundle ib = new Bundle();
                                ib.putSerializable("response", res);
                                if (customerIdInput != null
                                        && !TextUtils.isEmpty(customerIdInput.getText().toString())) {
                                    ib.putString("customerId", customerIdInput.getText().toString());
                                }
                                nextFrag.setArguments(ib);
                                tx = getActivity().getSupportFragmentManager().beginTransaction();
                            } else {
                                nextFrag = new EvnStepTwoFragment();
                                Bundle ib = new Bundle();
                                ib.putSerializable("response", res);
                                if (customerIdInput != null
                                        && !TextUtils.isEmpty(customerIdInput.getText().toString())) {
                                    ib.putString("customerId", customerIdInput.getText().toString());
                                }
                                nextFrag.setArguments(ib);
                                tx = getActivity().getSupportFragmentManager().beginTransaction();
                            }
                            tx.addToBackStack((String) null);
                            tx.add(ViewIds.fragment, nextFrag, null);
                            tx.commit();
                        }
                    } else {
                        // In auto-pay mode, code "08" still opens registration with the response,
                        // the same way success does.
                        if (isAutoPay(EvnStepOneFragment.this)
                                && res.getResponseCode().equalsIgnoreCase("08")) {
                            AutoPayRegisterFragment autoFrag = new AutoPayRegisterFragment();
                            Bundle ab = new Bundle();
                            ab.putSerializable("response", res);
                            if (customerIdInput != null
                                    && !TextUtils.isEmpty(customerIdInput.getText().toString())) {
                                ab.putString("customerId", customerIdInput.getText().toString());
                            }
                            autoFrag.setArguments(ab);
                            FragmentTransaction tx = getActivity()
                                    .getSupportFragmentManager().beginTransaction();
                            tx.addToBackStack((String) null);
                            tx.add(ViewIds.fragment, autoFrag, null);
                            tx.commit();
                        } else {
                            String dispMsg;
                            // Code "-99" shows the server's description. Any other code is looked
                            // up in partnerResponseMessages, and a code with no entry there gets
                            // the generic retry message.
                            if (res.getResponseCode().equals("-99")) {
                                dispMsg = res.getDescription();
                            } else if (AppConstants.partnerResponseMessages
                                    .get(res.getResponseCode()) == null) {
                                dispMsg = "Có lỗi xảy ra, vui lòng thử lại.";
                            } else {
                                dispMsg = AppConstants.partnerResponseMessages.get(res.getResponseCode());
                            }

                            // For "08" outside auto-pay, the button reads close and runs
                            // FinishParentAltAction; every other code gets a callback that does
                            // nothing.
                            if (res.getResponseCode().equalsIgnoreCase("08")) {
                                messageDialog.setMessage((CharSequence) dispMsg);
                                if (messageDialog.okButton != null) {
                                    messageDialog.okButton.setText("Đóng");
                                    messageDialog.okButton.setVisibility(View.VISIBLE);
                                }
                                messageDialog.okButton.setOnClickListener(
                                        new app.ui.dialog4.MessageDialog.DialogButtonListener(
                                                messageDialog, new FinishParentAltAction(this)));
                            } else {
                                messageDialog.setMessage((CharSequence) dispMsg);
                                messageDialog.okButton.setOnClickListener(
                                        new app.ui.dialog4.MessageDialog.DialogButtonListener(
                                                messageDialog, new NoOpActionG()));
                            }
                            messageDialog.show();
                        }
                    }
                } else {
                    // When parsing yields null, the same busy message as for an empty response is
                    // shown.
                    messageDialog.setMessage((CharSequence) "Hệ thống đang bận, vui lòng thử lại.");
                    messageDialog.okButton.setOnClickListener(
                            new app.ui.dialog4.MessageDialog.DialogButtonListener(messageDialog, new NoOpActionD()));
                    messageDialog.show();
                }
            } catch (Exception parseEx) {
                // Exceptions from parsing or navigation are only logged with this class's TAG
                // under the UI category; the user sees no dialog.
                String loggedTag = EvnStepOneFragment.TAG;
                AppHelper.logExceptionMessageToSinkAlt(
                        parseEx, AppHelper.newBuilderFromString(" exception = "),
                        loggedTag, Logger.LogCategory.UI);
            }
        }

        @Override public void onPreExecute() {
            super.onPreExecute();
            // Shown on the main thread before the background request starts, and dismissed first
            // thing in onPostExecute.
            loadingDialog.show();
        }

        public ElectricInquiryTask(InquirePartnerElectricRequest req) {
            this.request = req;
        }
    }

    /**
     * Writes or no-ops a customer record to local storage. Returns
     * -1 when a record already exists or saving fails.
     */
    public class ElectricBillSaveTask extends AsyncTask<String, Object, Long> {
        public final String providerCode;
        public final String customerId;
        public final String customerName;
        public final String serviceCode;

        @Override public Long doInBackground(String... strings) {
            try {
                // Any database exception is turned into -1, the same value returned when a record
                // already exists.
                return saveBill(providerCode, customerId, serviceCode, customerName);
            } catch (Exception bgEx) {
                return -1L;
            }
        }

        @Override public void onPostExecute(Long id) {
            // The result is not used; nothing on screen depends on the save finishing.
            Long ans = id;
        }

        @Override public void onPreExecute() {}
        @Override public void onCancelled() {}

        /**
         * The parameter order (provider, customer ID, service code, name) differs from the field
         * order, but each value goes to its matching field.
         */
        public ElectricBillSaveTask(String pCode, String cid, String sCode, String cName) {
            this.providerCode = pCode;
            this.customerId = cid;
            this.customerName = cName;
            this.serviceCode = sCode;
        }
    }

    /**
     * Loads the list of known customer IDs from the local database so
     * the autocomplete dropdown can be populated.
     */
    public class ProvinceListLoadTask extends AsyncTask<String, Object, List<Customer2>> {
        /**
         * onCreateView passes "EVN" and "32", the same provider and service codes that
         * ElectricBillSaveTask stores, so saved customers show up in this list.
         */
        public String providerCode;
        public String serviceCode;

        @Override public List<Customer2> doInBackground(String... strings) {
            CustomerDao dao = new CustomerDao(getContext());
            // Runs on a background thread; the rows are turned into dropdown entries in
            // onPostExecute.
            return dao.getCustomersByServiceAndType(providerCode, serviceCode);
        }

        @Override public void onPostExecute(List<Customer2> rows) {
            List<Customer2> ans = rows;
            // Cleared first so the fragment no longer refers to this finished task.
            setProvinceTask(EvnStepOneFragment.this, null);
            // A null or empty result leaves any existing dropdown adapter in place.
            if (ans != null && ans.size() > 0) {
                List<String> idList = new ArrayList<>();
                for (Customer2 c : ans) {
                    idList.add(c.customerId);
                }
                // getContext returns null once the fragment is detached, and then no adapter is
                // set.
                if (getContext() != null) {
                    ArrayAdapter<String> ad = new ArrayAdapter<>(getContext(),
                            android.R.layout.simple_list_item_1,
                            idList.toArray(new String[0]));
                    // Each saved customer ID becomes one single-line entry of the field's
                    // dropdown.
                    customerIdInput.setAdapter(ad);
                }
            }
        }

        @Override public void onPreExecute() {}
        @Override public void onCancelled() {
            // Cancellation also clears the fragment's reference to this task.
            provinceTask = null;
        }

        public ProvinceListLoadTask(String pCode, String sCode) {
            this.providerCode = pCode;
            this.serviceCode = sCode;
        }
    }
}
