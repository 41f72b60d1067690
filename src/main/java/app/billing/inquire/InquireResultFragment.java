/*
 * Shows the result of a bill inquiry and lets the user go on to pay it. onCreateView reads the
 * inquiry responses and customer details from the fragment arguments, builds a list of bill
 * details, derives the amount to pay, and then shows one of two layouts: the bill layout with one
 * view per bill and a confirm button, or the no-bill layout with a settings row. The confirm
 * button opens either the payment-method screen or the wallet payment-detail screen, depending on
 * whether the wallet channel is enabled. For service type "1" the province name can be refreshed
 * from a shared static province list, which ProvinceLoadTask fetches when that list is empty. The
 * view is built once and cached in rootView, so later onCreateView calls return it unchanged.
 */
package app.billing.inquire;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.takusemba.spotlight.OnSpotlightEndedListener;
import com.takusemba.spotlight.OnSpotlightStartedListener;
import com.takusemba.spotlight.OnTargetStateChangedListener;
import com.takusemba.spotlight.SimpleTarget;
import com.takusemba.spotlight.Spotlight;
import com.takusemba.spotlight.Target;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.ProvinceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.ui.dialog4.AlertTwoButtonDialog;
import app.ui.dialog4.AlertTwoButtonDialog.NegativeClickListener;
import app.ui.dialog4.AlertTwoButtonDialog.PositiveClickListener;
import app.bill.selection.BillDetailView;
import app.session.SessionManager2;
import app.util2.WalletUtils;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.FenbeNoApi;
import app.res2.AppResources;
import app.text.StringUtils;
import app.common.dialog.loading.LoadingDialog;

public class InquireResultFragment extends Fragment {
    /**
     * Built on the first onCreateView and kept, so the fragment's screen is inflated and bound
     * only once.
     */
    public View rootView;
    public View billLayout;
    public View noBillLayout;
    /**
     * Assigned only in the positive-amount branch of onCreateView, which is the only caller of
     * addBillDetails that fills it.
     */
    public LinearLayout billDetailContainer;
    /**
     * Assigned only when a bill is shown. updateProvinceName writes to it, so province refreshes
     * must only be triggered from that branch, as onCreateView does.
     */
    public TextView provinceText;
    public SessionManager2 sessionManager;
    /**
     * When the caller passes no remind item, onCreateView builds one with both remind flags set to
     * 1, keyed by billingInquireResponse.
     */
    public RemindItem remindItem;
    /**
     * Groups digits by thousands. For example, 1234567 formats as 1,234,567 where the locale's
     * grouping separator is a comma.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    public InquireResponse inquireResponse = null;
    public InquirePartnerResponse inquirePartnerResponse = null;
    /**
     * The amount to pay, copied from billAmount in onCreateView. The confirm button sends it as
     * the int extra sumAmount, narrowed from this long.
     */
    public long amount = 0;
    public String provinceName = "";
    public String serviceType = "";
    public String serviceName = "";
    public String provinceId = "";
    public String customerId = "";
    public String billingInquireResponse = "";
    /**
     * Set in onAttach and cleared in onDetach. showTutorial falls back to getActivity() when it is
     * null.
     */
    public FragmentActivity activity = null;


    /**
     * Fetches the province list off the UI thread and stores it in the shared
     * AppConstants.provinces. It then updates provinceText for the current provinceId. The loading
     * dialog is shown in onPreExecute and hidden in onPostExecute, both of which AsyncTask runs on
     * the UI thread.
     */
    public class ProvinceLoadTask extends AsyncTask<String, Void, String> {
        /**
         * Created with the task instance, so the fragment must be attached when the task is
         * constructed. onCreateView constructs it only then.
         */
        public final LoadingDialog loadingDialog = new LoadingDialog(getContext());

        @Override
        public String doInBackground(String... params) {
            // Any exception from the request is swallowed and leaves the result empty, so
            // onPostExecute does nothing beyond hiding the dialog.
            String result = "";
            try {
                result = FenbeNoApi.inquireProvince();
            } catch (Exception ignored) {
            }
            Log.e("------OUT", result);
            return result;
        }

        @Override
        public void onPostExecute(String result) {
            ProvinceResponse provinceResponse = null;
            loadingDialog.hideLoading();
            // An empty or null body skips parsing entirely. A parse failure leaves
            // provinceResponse null, which the check below also rejects.
            if (result != null && !"".equalsIgnoreCase(result)) {
                ObjectMapper objectMapper = new ObjectMapper(null, null, null);
                try {
                    provinceResponse = objectMapper.readValue(result, ProvinceResponse.class);
                } catch (IOException e) {
                    Log.e("", e.getMessage());
                }
                // The list is replaced only for response code "00" with at least one province.
                // Otherwise the shared list is left as it was, and the province text keeps the
                // name passed in the arguments.
                if (provinceResponse != null
                        && provinceResponse.getResponseCode().equalsIgnoreCase("00")
                        && provinceResponse.getProvincesList() != null
                        && provinceResponse.getProvincesList().size() > 0) {
                    List<Province> provinces;
                    provinces = provinceResponse.getProvincesList();
                    // A fresh list is assigned before copying, so provinces from an earlier load
                    // are not kept alongside the new ones.
                    AppConstants.provinces = new ArrayList<Province>();
                    for (int i = 0; i < provinces.size(); i++) {
                        Province p = provinces.get(i);
                        AppConstants.provinces.add(p);
                    }
                    refreshProvince(InquireResultFragment.this);
                }
            }
        }

        @Override
        public void onPreExecute() {
            loadingDialog.showLoading();
        }
    }

    public boolean shouldLoadProvinces = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.activity = (FragmentActivity) context;
        }
    }

    /**
     * A static entry point that the inner task uses to reach the instance method on the enclosing
     * fragment.
     */
    public static void refreshProvince(InquireResultFragment inquireResultFragment) {
        inquireResultFragment.updateProvinceName();
    }

    /**
     * Compares provinceId with each shared province ID, ignoring case, and shows the first match's
     * name. An empty provinceId, or one with no match, leaves provinceText unchanged. The caller
     * must make sure AppConstants.provinces is not null, which both call sites check or guarantee.
     */
    public final void updateProvinceName() {
        if (!TextUtils.isEmpty(provinceId)) {
            for (int i = 0; i < AppConstants.provinces.size(); i++) {
                Province province = AppConstants.provinces.get(i);
                if (province.getProvinceId().equalsIgnoreCase(provinceId)) {
                    provinceText.setText(AppHelper.newBuilderFromString("")
                            .append(province.getProvinceName())
                            .toString());
                    break;
                }
            }
        }
    }


    /**
     * Spotlights the bill-settings icon once per install, using the stored flag as the guard. The
     * flag is written before the spotlight is built, so a failure while showing it does not cause
     * a retry later.
     */
    public void showTutorial() {
        // The settings spotlight is shown only once
        if (!SessionManager2.getInstance(getActivity()).preferences.getBoolean("open_guild_1")) {
            AppHelper.putBoolean(SessionManager2.getInstance(getActivity()).preferences.editor, "open_guild_1", true);

            if (this.activity == null) {
                this.activity = getActivity();
            }
            // A single target centred on the settings icon with a 240-pixel radius. Its state
            // listeners do nothing.
            SimpleTarget first = new SimpleTarget
                            .Builder(this.activity).setPoint(rootView.findViewById(AppResources.ViewIds.ivSettingBill)).setRadius(240f).setTitle("")
                            .setDescription("")
                            .setOnSpotlightStartedListener(new OnTargetStateChangedListener<SimpleTarget>() {
                    @Override
                    public void onStarted(SimpleTarget target) {

                    }

                    @Override
                    public void onEnded(SimpleTarget target) {

                    }
                })
                            .build();

            // The overlay fades in over one second with a decelerating curve, and a touch outside
            // the target closes it.
            Spotlight spotlight = Spotlight.with(this.activity)
                    .setOverlayColor(ContextCompat.getColor(getActivity(), AppResources.ColorResources.bg_splotlight))
                    .setDuration(1000L)
                    .setAnimation(new DecelerateInterpolator(2f))
                    .setClosedOnTouchedOutside(true)
                    .setOnSpotlightStartedListener(new OnSpotlightStartedListener() {
                        @Override
                        public void onStarted() {
                        }
                    })
                    .setOnSpotlightEndedListener(new OnSpotlightEndedListener() {
                        @Override
                        public void onEnded() {
                        }
                    });
            Target[] targetList =  new SimpleTarget[]{first};
            spotlight.setTargets(targetList);
            spotlight.start();
        }
    }

    /**
     * Appends one BillDetailView per bill to billDetailContainer, each followed by a transparent
     * spacer whose height is the 12 dp dimension. A bill is skipped when its amount is empty, or
     * when anything between the number check and the addView calls throws. In that case nothing is
     * added for that bill, so the view and spacer always arrive as a pair.
     */
    public void addBillDetails(List<BillDetail> inquiries) {
        BillDetailView view = null;
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
        for (BillDetail q : inquiries) {
                if (!TextUtils.isEmpty(q.getBillAmount())) {
                    // Bills whose amount is not a number are skipped
                    try {
                        // The parsed value is discarded. This call only checks that the amount is
                        // numeric, so "12a" throws and is skipped.
                        Long.valueOf(q.getBillAmount());

                        view = new BillDetailView(getContext());
                        view.bindBill(serviceType, q, null, false, false, true);

                        View divider = new View(getContext());
                        int margin = getResources().getDimensionPixelOffset(AppResources.DimenResources.dimen_12_dp);
                        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                margin
                        );
                        divider.setLayoutParams(p);

                        divider.setBackgroundColor(getResources().getColor(AppResources.ColorResources.transparent));

                        billDetailContainer.addView(view);
                        billDetailContainer.addView(divider);
                    } catch (Exception ignored) {
                    }
                }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On later calls, such as returning from the back stack, the cached view is returned
        // without re-reading arguments or rebinding.
        if (rootView == null) {
            LayoutInflater lf = LayoutInflater.from(getActivity());
            rootView = lf.inflate(AppResources.LayoutRes.fragment_bill_payment_detail_uiv3, container, false);

            // A missing arguments bundle or a wrong type is caught and logged. Fields not yet read
            // then keep their initial values.
            try {
                inquireResponse = (InquireResponse) getArguments().getSerializable("inquireResponse");
                inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
                billingInquireResponse = getArguments().getString("billingInquireResponse");
                remindItem = (RemindItem) getArguments().getSerializable("remindItem");
                if (remindItem == null) {
                    remindItem = new RemindItem();
                    remindItem.setIsRemindApp(1);
                    remindItem.setIsRemindEmail(1);
                    remindItem.setInquireId(billingInquireResponse);
                }
                provinceName = getArguments().getString("provinceName");
                serviceType = getArguments().getString("serviceType");
                provinceId = getArguments().getString("provinceId");
                serviceName = getArguments().getString("serviceName");
                customerId = getArguments().getString("customerId");
                // Bundle.getBoolean returns false when the key is absent, so provinces are loaded
                // only when the caller sets this explicitly.
                shouldLoadProvinces = getArguments().getBoolean("");
            } catch (Exception ex) {
                Log.e("", ex.getMessage());
            }


            billLayout = rootView.findViewById(AppResources.ViewIds.llBill);
            noBillLayout = rootView.findViewById(AppResources.ViewIds.llNoBill);
            List<BillDetail> inquiries = new ArrayList<>();

            long billAmount = 0;
            // Service type "32" takes its amount and payment code from the partner response and
            // builds a single synthetic bill from them. Integer.parseInt limits that amount to the
            // int range.
            if (serviceType.equalsIgnoreCase("32")) { //mobifone
                billAmount = Integer.parseInt(inquirePartnerResponse.getBillAmount());

                BillDetail bd = new BillDetail();
                bd.setBillAmount(inquirePartnerResponse.getBillAmount());
                bd.setBillMonth("");
                bd.setServiceId(serviceType);
                bd.setCustomerId(inquirePartnerResponse.getPaymentCode());
                inquiries.add(bd);
            } else {
                if(inquireResponse != null) {
                    // With no detail list, a single bill is synthesised from the response totals.
                    // Otherwise the response's own detail entries are used as they are.
                    if (inquireResponse.getBillDetailList() == null || inquireResponse.getBillDetailList().size() <= 0) {
                        billAmount = Long.parseLong(inquireResponse.getBillAmount());

                        BillDetail bd = new BillDetail();
                        bd.setBillAmount(inquireResponse.getBillAmount());
                        bd.setBillMonth("");
                        bd.setServiceId(serviceType);
                        bd.setCustomerId(inquireResponse.getCustomerId());
                        inquiries.add(bd);
                    } else {
                        for (int i = 0; i < inquireResponse.getBillDetailList().size(); i++) {
                            BillDetail bd = inquireResponse.getBillDetailList().get(i);
                            Long billAmnt;
                            // Each detail amount is parsed only as a check. A non-numeric one
                            // throws NumberFormatException, which is not caught in this method.
                            billAmnt = Long.parseLong(bd.getBillAmount());
                            inquiries.add(bd);
                        }
                    }
                    // In both branches the total shown is the response's overall amount, not a sum
                    // of the detail amounts. When inquireResponse is null and the type is not
                    // "32", billAmount stays 0 and the no-bill layout is chosen.
                    billAmount = Long.parseLong(inquireResponse.getBillAmount());
                }
            }
            amount = billAmount;
            UIV3TextView tvIDText = rootView.findViewById(AppResources.ViewIds.tvIDTitle);
            UIV3NavigationBar navigationBar = rootView.findViewById(AppResources.ViewIds.nbTitle);
            if (serviceType.equalsIgnoreCase("1")) {
                navigationBar.setTittle("");
                tvIDText.setText("");
            } else {
                navigationBar.setTittle("");
                tvIDText.setText("");
            }
            navigationBar.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            sessionManager = SessionManager2.getInstance(getContext());

            UIV3PaymentConfirmButton totalView = rootView.findViewById(AppResources.ViewIds.btnNext);
            final View dividerNew = rootView.findViewById(AppResources.ViewIds.vDivideNew);
            final View settingLayout =  rootView.findViewById(AppResources.ViewIds.rlSetting);
            StringBuilder a = new StringBuilder();
            // The button label is the amount formatted with amountFormat, for example 250000 shown
            // as 250,000.
            totalView.setMoneyAndButton("", AppHelper.appendFormattedNumberToString(amountFormat, billAmount, a, ""),new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The service type is stored as the response description before the response
                    // is sent on to the next screen.
                    if (inquireResponse != null) {
                        inquireResponse.setDescription(serviceType);
                    }
                    // Types "7" and "8" are rewritten to "1" on the field itself. Later clicks,
                    // and both payment screens, therefore see "1".
                    if ("7".equalsIgnoreCase(serviceType) || "8".equalsIgnoreCase(serviceType)) {
                        serviceType = "1";
                    }
                    // With the wallet channel disabled, the user picks a payment method first.
                    // Otherwise the payment-detail screen opens with the wallet already selected,
                    // using channel 1. Both paths send the same inquiry extras, with customerId
                    // passed as receivePhone.
                    if (!WalletUtils.isWalletChannelEnabled(getContext())) {
                        Intent detailIntent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
                        detailIntent.putExtra("serviceType", serviceType);
                        detailIntent.putExtra("serviceName", serviceName);
                        detailIntent.putExtra("provinceId", provinceId);
                        detailIntent.putExtra("receivePhone", customerId);
                        detailIntent.putExtra("inquireResponse", inquireResponse);
                        detailIntent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                        detailIntent.putExtra("billingInquireResponse", billingInquireResponse);
                        detailIntent.putExtra("paymentType", "");
                        detailIntent.putExtra("sumAmount", (int) amount);
                        startActivity(detailIntent);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("serviceType", serviceType);
                        bundle.putString("serviceName", serviceName);
                        bundle.putString("provinceId", provinceId);
                        bundle.putString("receivePhone", customerId);
                        bundle.putSerializable("inquireResponse", inquireResponse);
                        bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                        bundle.putString("billingInquireResponse", billingInquireResponse);
                        bundle.putString("paymentType", "");
                        bundle.putInt("sumAmount", (int) amount);
                        bundle.putString("bankName", "");
                        bundle.putBoolean("isWallet", true);
                        bundle.putString("paymentSelected", "WALLET");
                        bundle.putInt("channelId", 1);
                        Intent detailIntent = new Intent(getContext(), ActivityPaymentDetail.class);
                        detailIntent.putExtras(bundle);
                        startActivity(detailIntent);
                    }
                }
            });

            final ImageView billImage = rootView.findViewById(AppResources.ViewIds.ivBill);
            // Maps the amount to its sign: -500 gives -1, 0 gives 0 and 250000 gives 1. Only a
            // positive amount shows the bill layout.
            int status = billAmount < 0 ? -1 : billAmount == 0 ? 0 : 1;
            if (status > 0) {
                dividerNew.setVisibility(View.GONE);
                settingLayout.setVisibility(View.GONE);
                billLayout.setVisibility(View.VISIBLE);
                noBillLayout.setVisibility(View.GONE);
                totalView.setVisibility(View.VISIBLE);
                View provinceLayout = rootView.findViewById(AppResources.ViewIds.llProvince);

                UIV3TextView tvService = rootView.findViewById(AppResources.ViewIds.tvService);
                billDetailContainer = rootView.findViewById(AppResources.ViewIds.llDetail);

                TextView tvID = rootView.findViewById(AppResources.ViewIds.tvID);
                provinceText = rootView.findViewById(AppResources.ViewIds.tvProvide);
                provinceText.setText(provinceName);
                TextView tvName = rootView.findViewById(AppResources.ViewIds.tvName);
                View llName = rootView.findViewById(AppResources.ViewIds.llName);

                // Fills a missing customerId: from the inquiry response for service type "2",
                // otherwise from the partner payment code. For type "3" with no partner response
                // it stays empty.
                if (TextUtils.isEmpty(customerId)) {
                    if (inquireResponse != null && serviceType.equalsIgnoreCase("2")) {
                        customerId = inquireResponse.getCustomerId();
                    } else if (inquirePartnerResponse != null) {
                        customerId = inquirePartnerResponse.getPaymentCode();
                    }
                }
                // Any exception while filling these fields is swallowed, for example a null
                // inquireResponse on the non-"32" path. The views set before the failure keep
                // their values, and the bill list is still added below.
                try {
                    if (serviceType.equalsIgnoreCase("32")) {
                        tvService.setText("");
                        tvID.setText(customerId);
                        tvName.setText("");
                        provinceText.setText("Mobifone");
                        billImage.setImageResource(AppResources.DrawableResources.img_mobi_postpaid);
                        llName.setVisibility(View.GONE);
                        provinceLayout.setVisibility(View.GONE);
                    } else {
                        // Types "2" and "3" show the resolved customerId and hide the province
                        // row. Other types show the inquiry response's own customer ID and keep
                        // the province row.
                        if (serviceType.equalsIgnoreCase("2") || serviceType.equalsIgnoreCase("3")) {
                            tvService.setText("Vinaphone trả sau");
                            tvID.setText(customerId);
                            provinceLayout.setVisibility(View.GONE);
                        } else {
                            tvService.setText("Viễn thông Northwind");
                            tvID.setText(inquireResponse.getCustomerId());
                        }

                        tvName.setText(inquireResponse.getCustomerName());
                        // The name row is hidden when the name is null or only whitespace.
                        llName.setVisibility(
                                (inquireResponse.getCustomerName() == null ||
                                 TextUtils.isEmpty(inquireResponse.getCustomerName().trim()))
                                        ? View.GONE
                                        : View.VISIBLE
                        );
                    }
                } catch (Exception ignored) {
                }
                addBillDetails(inquiries);

                // The cached shared list is used when it has entries. Otherwise the task fetches
                // it, which also shows a loading dialog over this screen.
                if (shouldLoadProvinces && serviceType != null && serviceType.equalsIgnoreCase("1")) {
                    if(AppConstants.provinces != null && AppConstants.provinces.size() > 0)
                        updateProvinceName();
                    else {
                        InquireResultFragment.ProvinceLoadTask provinceLoadingTask = new InquireResultFragment.ProvinceLoadTask();
                        provinceLoadingTask.execute();
                    }
                }
            } else {
                // The settings row appears only on the no-bill screen, and only when the session
                // allows it. The tutorial below depends on the same condition.
                if (!sessionManager.isSettingVisible()) {
                    dividerNew.setVisibility(View.GONE);
                    settingLayout.setVisibility(View.GONE);
                }else{
                    totalView.hideDivider();
                    dividerNew.setVisibility(View.VISIBLE);
                    settingLayout.setVisibility(View.VISIBLE);
                }
                final View backButtonOne = rootView.findViewById(AppResources.ViewIds.btnBack);
                backButtonOne.setVisibility(View.VISIBLE);
                backButtonOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().onBackPressed();
                    }
                });

                billLayout.setVisibility(View.GONE);
                noBillLayout.setVisibility(View.VISIBLE);

                totalView.setVisibility(View.GONE);

                UIV3TextView tvServiceNo = rootView.findViewById(AppResources.ViewIds.tvServiceNo);
                UIV3TextView tvIDTextNo = rootView.findViewById(AppResources.ViewIds.tvIDTitleNo);
                tvIDTextNo.setText(serviceType.equalsIgnoreCase("1") ? "" : "");

                UIV3TextView tvIDNo = rootView.findViewById(AppResources.ViewIds.tvIDNo);
                View provinceLayoutNo = rootView.findViewById(AppResources.ViewIds.llProvinceNo);
                View llNameNo = rootView.findViewById(AppResources.ViewIds.llNameNo);
                UIV3TextView provinceTextNo = rootView.findViewById(AppResources.ViewIds.tvProvideNo);
                provinceTextNo.setText(provinceName);
                UIV3TextView tvNameNo = rootView.findViewById(AppResources.ViewIds.tvNameNo);

                // Uses the same customerId fallback and per-type field rules as the bill branch,
                // applied to the no-bill views.
                if (TextUtils.isEmpty(customerId)) {
                    if (inquireResponse != null && serviceType.equalsIgnoreCase("2")) {
                        customerId = inquireResponse.getCustomerId();
                    } else if (inquirePartnerResponse != null) {
                        customerId = inquirePartnerResponse.getPaymentCode();
                    }
                }

                try {
                    if (serviceType.equalsIgnoreCase("32")) {
                        tvServiceNo.setText("");
                        tvIDNo.setText(customerId);
                        tvNameNo.setText("");
                        provinceTextNo.setText("Mobifone");
                        billImage.setImageResource(AppResources.DrawableResources.img_mobi_postpaid);
                        llNameNo.setVisibility(View.GONE);
                        provinceLayoutNo.setVisibility(View.GONE);
                    } else {
                        if (serviceType.equalsIgnoreCase("2") || serviceType.equalsIgnoreCase("3")) {
                            tvServiceNo.setText("Vinaphone trả sau");
                            tvIDNo.setText(customerId);
                            provinceLayoutNo.setVisibility(View.GONE);
                        } else {
                            tvServiceNo.setText("Viễn thông Northwind");
                            tvIDNo.setText(inquireResponse.getCustomerId());
                        }

                        tvNameNo.setText(inquireResponse.getCustomerName());
                        llNameNo.setVisibility(
                                (inquireResponse.getCustomerName() == null ||
                                 TextUtils.isEmpty(inquireResponse.getCustomerName().trim()))
                                        ? View.GONE
                                        : View.VISIBLE
                        );
                    }
                } catch (Exception ignored) {
                }

            }

            // The settings row opens a two-button dialog. Its positive action launches another
            // installed app through the package manager's launch intent. When no launch intent
            // exists, it falls back to opening a URL with ACTION_VIEW, and then to a second
            // ACTION_VIEW if no activity handles the first.
            rootView.findViewById(AppResources.ViewIds.rlSetting).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(getContext());
                    dialog.setDialogTitle("");
                    TextView tvTitleDialog = dialog.messageView;
                    if (tvTitleDialog != null) {
                        tvTitleDialog.setText("Vui lòng truy cập ứng dụng Northwind Pay để thực hiện tính năng này!");
                    }
                    dialog.negativeButton.setText(StringUtils.resolve(""));
                    dialog.applyNegativeStyle();
                    dialog.positiveButton.setText(StringUtils.resolve(""));
                    dialog.negativeButton.setOnClickListener(new NegativeClickListener(dialog, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    }));
                    dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent launchIntent;
                            launchIntent = getContext().getPackageManager().getLaunchIntentForPackage("");
                            if (launchIntent != null) {
                                // A new-task flag is added because the app is started as a
                                // separate task.
                                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(launchIntent);
                            } else {
                                try {
                                    String url = "";
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setData(Uri.parse(url));
                                    startActivity(intent);
                                } catch (ActivityNotFoundException anfe) {
                                    launchIntent = new Intent(Intent.ACTION_VIEW);
                                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    launchIntent.setData(Uri.parse(""));
                                    startActivity(launchIntent);
                                }
                            }
                        }
                    }));
                    dialog.showDialog();
                }
            });

            // The tutorial is scheduled only when the settings row is visible, since its target is
            // the settings icon. The 500 ms delay on the main-thread handler lets the layout
            // settle before the spotlight reads the target's position.
            if(status <= 0 && sessionManager.isSettingVisible()) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showTutorial();
                    }
                }, 500);
            }
        }

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference means the fragment does not hold the activity after detaching. A
        // later showTutorial call then falls back to getActivity().
        this.activity = null;
    }


    /**
     * No work is needed on resume, because all screen state is built once in onCreateView.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
