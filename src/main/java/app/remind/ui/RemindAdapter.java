/*
 * Shows payment reminders in a list and starts a bill inquiry when a row's pay area is tapped. The
 * constructor reads a service configuration JSON from shared preferences once and caches a logo
 * URL and a display name per service key. getView uses those caches for each row's label and icon
 * and falls back to bundled drawables without them. A tap picks an inquiry task by the reminder's
 * service code; each task shows a loading dialog, calls FenbeNoApi.inquireBillByProvince off the
 * main thread, and back on the main thread either replaces the fragment in ViewIds.fragment with a
 * payment screen or shows a one-button dialog. The billTask, waterTask and electricTask fields
 * hold the task of each kind and are set back to null when it ends, while inquireId carries the
 * last inquiry result into the next screen's arguments.
 */
package app.remind.ui;

import com.google.gson.Gson;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.util2.AppConstants;
import app.util2.FenbeNoApi;
import app.util.AppHelper;
import app.session.SessionManager2;
import app.context.WalletApplication;
import app.bill.history.adapter.BaseSearchAdapter;
import app.billpayment.fragment.BillDetailFragment;
import app.electric.payment.WaterPaymentStepTwoFragment;
import app.electric.inquire.ElectricBillFragment;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.ui.dialog4.OneButtonDialog;
import app.ui.dialog4.OneButtonDialog.DialogButtonListener;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves the reminders list to a list view through getCount, getItem, getItemId and getView. It
 * also holds the three inquiry tasks as inner classes so they can reach activity, inquireId and
 * the task fields.
 */
public class RemindAdapter extends BaseSearchAdapter {

    /**
     * Used as the context for inflating rows, loading logos, building dialogs and reading the
     * session. The tasks cast it to FragmentActivity when they swap fragments, so it must be a
     * FragmentActivity or that cast throws ClassCastException.
     */
    public Activity activity;
    /**
     * The list reference passed in is kept as is. getCount reads its size on each call, and the
     * click handler looks the reminder up again by the position stored in the pay view's tag, so
     * the list must not shrink while a row is on screen.
     */
    public List<RemindItem> reminders;
    /**
     * Filled only in the constructor, under the keys ELECTRIC, WATER and BILLPAYMENT_V2, with the
     * service name from the configuration. getView reads it only after finding a non-empty logo
     * URL under the same key.
     */
    public Map<String, String> serviceNames;
    /**
     * Uses the same keys as serviceNames and holds the logo URL built for each service. An empty
     * or missing entry makes getView use a bundled drawable instead.
     */
    public Map<String, String> logoUrls;

    /**
     * Groups thousands and shows no decimals. An amount of 1500000 formats as "1,500,000" where
     * the default locale uses a comma as grouping separator, and 950 stays "950".
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    /**
     * Builds both lookup maps before any row is shown. If the stored configuration is missing,
     * empty or fails to parse, the maps stay empty and rows keep their fixed labels and bundled
     * icons.
     */
    public RemindAdapter(List<RemindItem> list, Activity ac) {
        this.reminders = list;
        this.activity = ac;
        // The preferences are opened from the application context, not from activity, so the same
        // stored JSON is seen whichever screen creates the adapter.
        SharedPreferences prefs = WalletApplication.getAppContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        prefs.edit();
        this.logoUrls = new HashMap();
        this.serviceNames = new HashMap();
        // Parsing is skipped for both a null value and an empty string.
        if (prefs.getString("configService", null) != null && !prefs.getString("configService", null).equalsIgnoreCase("")) {
            try {
                new ConfigServiceResponse();
                // Gson maps the whole stored string onto ConfigServiceResponse, and only its
                // service group list is kept. Malformed JSON, a group with no service list, or a
                // service with a null code or image URL throws inside the try. Any entries put
                // before that point stay in the maps.
                List<ServiceGroup> listServiceGroup = new Gson().fromJson(prefs.getString("configService", null), ConfigServiceResponse.class).getListServiceGroup();
                if (listServiceGroup != null && !listServiceGroup.isEmpty()) {
                    // Walks every service of every group. When a code appears more than once, the
                    // last one met wins, because HashMap.put replaces the earlier value.
                    for (ServiceGroup serviceGroups : listServiceGroup) {
                        for (ServiceConfig serviceConfig : serviceGroups.getListService()) {
                            StringBuilder stringBuilder;
                            // Matching ignores case, but the keys are always written in upper
                            // case, so getView can look them up with fixed literals.
                            if (serviceConfig.getServiceCode().equalsIgnoreCase("ELECTRIC")) {
                                stringBuilder = new StringBuilder();
                                // An image URL with no dot is stored unchanged.
                                if (serviceConfig.getImgUrl().contains(".")) {
                                    // Splits at the last dot only. For "a/b.c/logo.png" the pieces
                                    // are "a/b.c/logo" and "png", so earlier dots stay in the
                                    // first piece.
                                    String[] pieces = new String[]{serviceConfig.getImgUrl().substring(0, serviceConfig.getImgUrl().lastIndexOf(".")), serviceConfig.getImgUrl().substring(serviceConfig.getImgUrl().lastIndexOf(".") + 1)};
                                    // logo variant: "@3" is inserted before the file extension
                                    stringBuilder.append(pieces[0]);
                                    stringBuilder.append("@");
                                    stringBuilder.append("3");
                                    stringBuilder.append("");
                                    stringBuilder.append(pieces[1]);
                                } else {
                                    stringBuilder.append(serviceConfig.getImgUrl());
                                }
                                // Written even when the URL is empty, because getView checks
                                // TextUtils.isEmpty before loading it.
                                this.logoUrls.put("ELECTRIC", stringBuilder.toString());
                                this.serviceNames.put("ELECTRIC", serviceConfig.getServiceName());
                            } else if (serviceConfig.getServiceCode().equalsIgnoreCase("WATER")) {
                                stringBuilder = new StringBuilder();
                                if (serviceConfig.getImgUrl().contains(".")) {
                                    String[] pieces = new String[]{serviceConfig.getImgUrl().substring(0, serviceConfig.getImgUrl().lastIndexOf(".")), serviceConfig.getImgUrl().substring(serviceConfig.getImgUrl().lastIndexOf(".") + 1)};
                                    stringBuilder.append(pieces[0]);
                                    stringBuilder.append("@");
                                    stringBuilder.append("3");
                                    stringBuilder.append("");
                                    stringBuilder.append(pieces[1]);
                                } else {
                                    stringBuilder.append(serviceConfig.getImgUrl());
                                }
                                this.logoUrls.put("WATER", stringBuilder.toString());
                                this.serviceNames.put("WATER", serviceConfig.getServiceName());
                            } else if (serviceConfig.getServiceCode().equalsIgnoreCase("BILLPAYMENT_V2")) {
                                stringBuilder = new StringBuilder();
                                if (serviceConfig.getImgUrl().contains(".")) {
                                    String[] pieces = new String[]{serviceConfig.getImgUrl().substring(0, serviceConfig.getImgUrl().lastIndexOf(".")), serviceConfig.getImgUrl().substring(serviceConfig.getImgUrl().lastIndexOf(".") + 1)};
                                    stringBuilder.append(pieces[0]);
                                    stringBuilder.append("@");
                                    stringBuilder.append("3");
                                    stringBuilder.append("");
                                    stringBuilder.append(pieces[1]);
                                } else {
                                    stringBuilder.append(serviceConfig.getImgUrl());
                                }
                                this.logoUrls.put("BILLPAYMENT_V2", stringBuilder.toString());
                                this.serviceNames.put("BILLPAYMENT_V2", serviceConfig.getServiceName());
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Reads the live list each time, so changes to reminders appear the next time the list view
     * asks for the count.
     */
    public int getCount() {
        return this.reminders.size();
    }

    /**
     * Returns the reminder itself. An out-of-range position throws IndexOutOfBoundsException from
     * the list.
     */
    public Object getItem(int position) {
        return this.reminders.get(position);
    }

    /**
     * The position doubles as the id, so ids are not stable across changes to the list.
     */
    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * Binds one reminder to a row in four steps. It resets the amount views and stores the
     * position, chooses a label and icon from the service code, builds the customer line, then
     * shows either the amount with the pay area or the no-amount text. A click listener is
     * attached on every call, replacing the one from the row's previous binding.
     */
    public View getView(int pos, View view, ViewGroup parent) {
        if (view == null) {
            // Only a fresh view is inflated; a recycled view already carries its holder from an
            // earlier call.
            view = View.inflate(this.activity, LayoutRes.item_list_remind_uiv3, null);
            // The holder stores itself as the view's tag in its constructor. That is why the
            // instance is not kept here and getTag below still finds it.
            new ItemViewHolder(view);
        }

        ItemViewHolder holder = (ItemViewHolder) view.getTag();
        RemindItem remindItem = this.reminders.get(pos);
        // Recycled rows keep the visibility of their previous reminder, so both views are hidden
        // first and only the amount branch below shows one of them.
        holder.noAmountView.setVisibility(View.GONE);
        holder.paymentView.setVisibility(View.GONE);
        // The listener reads this tag at click time instead of capturing pos, so the lookup
        // follows whatever position the row was last bound to.
        holder.paymentView.setTag(Integer.valueOf(pos));
        // A null entry keeps the reset state with both amount views hidden, so its row has no pay
        // area to tap.
        if (remindItem != null) {
            // Codes "1" and "2" share the same label and icon. They differ only in the service
            // code the click handler passes to BillInquireTask.
            if (remindItem.getServiceCode().equalsIgnoreCase("1")) {
                holder.supplierView.setText("Thanh to\u00e1n ti\u1ec1n vi\u1ec5n th\u00f4ng");
                // The fixed label set just above is replaced by the configured name only when a
                // non-empty logo URL exists. With no URL the fixed label stays and the bundled
                // bill icon is used. For example, a configured BILLPAYMENT_V2 entry with an image
                // URL makes the row show the configured service name and the loaded logo.
                if (this.logoUrls.containsKey("BILLPAYMENT_V2") && !TextUtils.isEmpty((CharSequence) this.logoUrls.get("BILLPAYMENT_V2"))) {
                    // Glide loads into iconView asynchronously, with the request tied to the
                    // activity's lifecycle.
                    com.bumptech.glide.Glide.with(this.activity).load(this.logoUrls.get("BILLPAYMENT_V2")).into(holder.iconView);
                    holder.supplierView.setText((CharSequence) this.serviceNames.get("BILLPAYMENT_V2"));
                } else {
                    holder.iconView.setImageDrawable(this.activity.getResources().getDrawable(DrawableResources.icon_payment_bill));
                }
            } else if (remindItem.getServiceCode().equalsIgnoreCase("2")) {
                holder.supplierView.setText("Thanh to\u00e1n ti\u1ec1n vi\u1ec5n th\u00f4ng");
                if (this.logoUrls.containsKey("BILLPAYMENT_V2") && !TextUtils.isEmpty((CharSequence) this.logoUrls.get("BILLPAYMENT_V2"))) {
                    com.bumptech.glide.Glide.with(this.activity).load(this.logoUrls.get("BILLPAYMENT_V2")).into(holder.iconView);
                    holder.supplierView.setText((CharSequence) this.serviceNames.get("BILLPAYMENT_V2"));
                } else {
                    holder.iconView.setImageDrawable(this.activity.getResources().getDrawable(DrawableResources.icon_payment_bill));
                }
            } else if (remindItem.getServiceCode().equalsIgnoreCase("32")) {
                if (remindItem.getServiceProviderCode().equalsIgnoreCase("")) {
                    holder.supplierView.setText("Thanh to\u00e1n ti\u1ec1n \u0111i\u1ec7n");
                    if (this.logoUrls.containsKey("ELECTRIC") && !TextUtils.isEmpty((CharSequence) this.logoUrls.get("ELECTRIC"))) {
                        com.bumptech.glide.Glide.with(this.activity).load(this.logoUrls.get("ELECTRIC")).into(holder.iconView);
                        holder.supplierView.setText((CharSequence) this.serviceNames.get("ELECTRIC"));
                    } else {
                        holder.iconView.setImageDrawable(this.activity.getResources().getDrawable(DrawableResources.ic_electric));
                    }
                } else if (remindItem.getServiceProviderCode().equalsIgnoreCase("")) {
                    holder.supplierView.setText("Thanh to\u00e1n ti\u1ec1n vi\u1ec5n th\u00f4ng");
                    if (this.logoUrls.containsKey("BILLPAYMENT_V2") && !TextUtils.isEmpty((CharSequence) this.logoUrls.get("BILLPAYMENT_V2"))) {
                        com.bumptech.glide.Glide.with(this.activity).load(this.logoUrls.get("BILLPAYMENT_V2")).into(holder.iconView);
                        holder.supplierView.setText((CharSequence) this.serviceNames.get("BILLPAYMENT_V2"));
                    } else {
                        holder.iconView.setImageDrawable(this.activity.getResources().getDrawable(DrawableResources.icon_payment_bill));
                    }
                } else if (remindItem.getProvinceId() != null && remindItem.getProvinceId().equalsIgnoreCase("WATER")) {
                    holder.supplierView.setText("Thanh to\u00e1n ti\u1ec1n n\u01b0\u1edbc");
                    if (this.logoUrls.containsKey("WATER") && !TextUtils.isEmpty((CharSequence) this.logoUrls.get("WATER"))) {
                        com.bumptech.glide.Glide.with(this.activity).load(this.logoUrls.get("WATER")).into(holder.iconView);
                        holder.supplierView.setText((CharSequence) this.serviceNames.get("WATER"));
                    } else {
                        // The water case falls back to the generic bill icon, not the electric
                        // one.
                        holder.iconView.setImageDrawable(this.activity.getResources().getDrawable(DrawableResources.icon_payment_bill));
                    }
                }
            } else if (remindItem.getServiceCode().equalsIgnoreCase("100")) {
                holder.supplierView.setText("Thanh to\u00e1n ti\u1ec1n \u0111i\u1ec7n");
                if (this.logoUrls.containsKey("ELECTRIC") && !TextUtils.isEmpty((CharSequence) this.logoUrls.get("ELECTRIC"))) {
                    com.bumptech.glide.Glide.with(this.activity).load(this.logoUrls.get("ELECTRIC")).into(holder.iconView);
                    holder.supplierView.setText((CharSequence) this.serviceNames.get("ELECTRIC"));
                } else {
                    holder.iconView.setImageDrawable(this.activity.getResources().getDrawable(DrawableResources.ic_electric));
                }
            }

            // The second line reads "name / code" when the reminder has a customer name, for
            // example "A / 123". It is just "123" when the name is null, empty or only spaces.
            StringBuilder billId = new StringBuilder();
            // TextUtils.isEmpty is checked first so trim is never called on a null name.
            if (!(TextUtils.isEmpty(remindItem.getCustomerName()) || TextUtils.isEmpty(remindItem.getCustomerName().trim()))) {
                billId.append(remindItem.getCustomerName());
                billId.append(" / ");
            }
            // A null customer code is appended as the text "null" by StringBuilder.
            billId.append(remindItem.getCustomerCode());

            holder.billIdView.setText(billId.toString());


            // An empty, null or "0" amount shows the no-amount text and keeps the pay area hidden,
            // so such reminders cannot start an inquiry from the list.
            if (TextUtils.isEmpty(remindItem.getAmount()) || remindItem.getAmount().equalsIgnoreCase("0")) {
                holder.noAmountView.setVisibility(View.VISIBLE);
                holder.paymentView.setVisibility(View.GONE);
            } else {
                try {
                    // The amount must be a whole number within int range; "12000" formats as
                    // "12,000". A value such as "12000.5", or one above 2147483647, throws
                    // NumberFormatException, which is caught, so both amount views stay hidden as
                    // reset above.
                    int amount = Integer.valueOf(remindItem.getAmount()).intValue();
                    holder.moneyView.setText(this.amountFormat.format((long) amount) + "");
                    holder.paymentView.setVisibility(View.VISIBLE);
                    holder.noAmountView.setVisibility(View.GONE);
                } catch (Exception e) {
                }
            }

            // The handler reads the reminder again from the list, then builds and starts an
            // inquiry task whose result decides the next screen. The new task is also stored in
            // the matching field of the adapter.
            holder.paymentView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Recovers the row's position from the Integer tag set during binding.
                    int position = ((Integer) v.getTag()).intValue();
                    RemindItem remindItem = RemindAdapter.this.reminders.get(position);
                    String provinceValue;
                    // For codes "1" and "2" the province id is passed as the provider code of the
                    // bill inquiry. A null or empty province id becomes an empty string, because
                    // BillInquireTask trims its arguments and would fail on null.
                    if (remindItem.getServiceCode().equalsIgnoreCase("1")) {
                        provinceValue = remindItem.getProvinceId();
                        if (TextUtils.isEmpty(provinceValue)) {
                            provinceValue = "";
                        }
                        // The group name passed last later decides the provider name shown on the
                        // bill screen.
                        RemindAdapter.this.billTask = new BillInquireTask(provinceValue, remindItem.getCustomerCode(), "1", "", remindItem.getGroupName());
                        RemindAdapter.this.billTask.execute(new String[0]);
                    } else if (remindItem.getServiceCode().equalsIgnoreCase("2")) {
                        provinceValue = remindItem.getProvinceId();
                        if (TextUtils.isEmpty(provinceValue)) {
                            provinceValue = "";
                        }
                        RemindAdapter.this.billTask = new BillInquireTask(provinceValue, remindItem.getCustomerCode(), "2", "", remindItem.getGroupName());
                        RemindAdapter.this.billTask.execute(new String[0]);
                    } else if (remindItem.getServiceCode().equalsIgnoreCase("32")) {
                        String customerId;
                        String serviceType;
                        String serviceId;
                        String serviceProviderId;
                        String requestId;
                        InquirePartnerElectricRequest ivData;
                        if (remindItem.getServiceProviderCode().toUpperCase().startsWith("")) {
                            customerId = "";
                            serviceType = "";
                            serviceId = "";
                            serviceProviderId = "";
                            // When a user is logged in, customerId takes the session phone,
                            // serviceType the session email, and serviceId the value from
                            // AppHelper.appendServiceValue. Otherwise all three stay empty strings
                            // in the request.
                            SessionManager2 sessionManager = SessionManager2.getInstance(RemindAdapter.this.activity);
                            if (sessionManager != null && sessionManager.isLoggedIn()) {
                                customerId = sessionManager.getPhone();
                                serviceType = sessionManager.getEmail();
                                StringBuilder tokenString = new StringBuilder();
                                serviceId = AppHelper.appendServiceValue(sessionManager, tokenString, "");
                            }
                            requestId = "";
                            // If either the service code or the provider code is empty, the
                            // request falls back to service code "32" with an empty provider.
                            // Otherwise both are copied from the reminder.
                            if (TextUtils.isEmpty(remindItem.getServiceCode()) || TextUtils.isEmpty(remindItem.getServiceProviderCode())) {
                                requestId = "32";
                                serviceProviderId = "";
                            } else {
                                requestId = remindItem.getServiceCode();
                                serviceProviderId = remindItem.getServiceProviderCode();
                            }

                            // ElectricInquireTask later reads the customer id, service provider id
                            // and service id back from this request object to make its inquiry
                            // call.
                            ivData = new InquirePartnerElectricRequest("INQUIRE", "1.0.6", "", remindItem.getCustomerCode(), "", "1", requestId, serviceProviderId, AppHelper.appendTimestamp(new StringBuilder(), ""), AppHelper.appendTimestamp(new StringBuilder(), ""), customerId, serviceType, serviceId, "");
                            // The row position is handed to the task along with the request.
                            RemindAdapter.this.electricTask = new ElectricInquireTask(ivData, position);
                            RemindAdapter.this.electricTask.execute(new String[0]);
                        } else if (remindItem.getServiceProviderCode().equalsIgnoreCase("")) {
                            RemindAdapter.this.billTask = new BillInquireTask("", remindItem.getCustomerCode(), "32", "", remindItem.getGroupName());
                            RemindAdapter.this.billTask.execute(new String[0]);
                        } else if (!remindItem.getServiceProviderCode().equalsIgnoreCase("") && remindItem.getProvinceId() != null && remindItem.getProvinceId().equalsIgnoreCase("WATER")) {
                            customerId = "";
                            serviceType = "";
                            serviceId = "";
                            serviceProviderId = "";
                            SessionManager2 sessionManager = SessionManager2.getInstance(RemindAdapter.this.activity);
                            if (sessionManager != null && sessionManager.isLoggedIn()) {
                                customerId = sessionManager.getPhone();
                                serviceType = sessionManager.getEmail();
                                StringBuilder tokenString = new StringBuilder();
                                serviceId = AppHelper.appendServiceValue(sessionManager, tokenString, "");
                            }
                            WaterCompany waterCompany = new WaterCompany();
                            for (WaterCompany company : AppConstants.waterCompanies) {
                                if (company.getCompanyCode().equalsIgnoreCase(remindItem.getServiceProviderCode())) {
                                    waterCompany = company;
                                    break;
                                }
                            }
                            ivData = new InquirePartnerElectricRequest("INQUIRE", "1.0.6", "", remindItem.getCustomerCode(), "", "1", "32", remindItem.getServiceProviderCode(), AppHelper.appendTimestamp(new StringBuilder(), ""), AppHelper.appendTimestamp(new StringBuilder(), ""), customerId, serviceType, serviceId, "");
                            RemindAdapter.this.waterTask = new WaterInquireTask(ivData, position, waterCompany);
                            RemindAdapter.this.waterTask.execute(new String[0]);
                        }
                    } else if (remindItem.getServiceCode().equalsIgnoreCase("100") && remindItem.getServiceProviderCode().toUpperCase().startsWith("")) {
                        String phone = "";
                        String email = "";
                        String token = "";
                        String serviceCode = "";
                        String providerCode = "";
                        SessionManager2 sessionManager = SessionManager2.getInstance(RemindAdapter.this.activity);
                        if (sessionManager != null && sessionManager.isLoggedIn()) {
                            phone = sessionManager.getPhone();
                            email = sessionManager.getEmail();
                            StringBuilder tokenString = new StringBuilder();
                            token = AppHelper.appendServiceValue(sessionManager, tokenString, "");
                        }

                        // The fallback applies when either code is empty. A "100" reminder without
                        // a provider code is therefore inquired as service "32" with an empty
                        // provider.
                        if (TextUtils.isEmpty(remindItem.getServiceCode()) || TextUtils.isEmpty(remindItem.getServiceProviderCode())) {
                            serviceCode = "32";
                            providerCode = "";
                        } else {
                            serviceCode = remindItem.getServiceCode();
                            providerCode = remindItem.getServiceProviderCode();
                        }

                        // Has the same request shape as the "32" case and differs only in which
                        // service and provider codes are copied in.
                        InquirePartnerElectricRequest ivData = new InquirePartnerElectricRequest("INQUIRE", "1.0.6", "", remindItem.getCustomerCode(), "", "1", serviceCode, providerCode, AppHelper.appendTimestamp(new StringBuilder(), ""), AppHelper.appendTimestamp(new StringBuilder(), ""), phone, email, token, "");
                        RemindAdapter.this.electricTask = new ElectricInquireTask(ivData, position);
                        RemindAdapter.this.electricTask.execute(new String[0]);
                    }
                }
            });
        }
        // The same view is returned whether inflated or recycled, now bound to the reminder at
        // pos.
        return view;
    }

    /**
     * Shared by every BillInquireTask. It is set in doInBackground on the worker thread to the raw
     * inquiry result. onPostExecute then replaces it with the response's inquire id before it goes
     * into the bill screen's arguments.
     */
    public String inquireId = "";
    /**
     * Holds the most recently started bill inquiry. The click handler sets it, and onPostExecute
     * or onCancelled sets it back to null.
     */
    public BillInquireTask billTask = null;
    /**
     * Holds the most recently started water inquiry and is set back to null when its result
     * arrives.
     */
    public WaterInquireTask waterTask = null;
    /**
     * Holds the most recently started electric inquiry and is set back to null when its result
     * arrives.
     */
    public ElectricInquireTask electricTask = null;

    /**
     * Looks up a bill by customer and provider code. The loader is shown before the call and
     * dismissed when it ends. The JSON result is routed by its own serviceCode field to one of two
     * response models. A usable bill opens BillDetailFragment, and any other outcome ends in a
     * single one-button dialog.
     */
    public class BillInquireTask extends AsyncTask<String, Void, String> {

        public final RemindAdapter adapter = RemindAdapter.this;
        public final String customerCode;
        public final app.common.dialog.loading.LoadingDialog loader = new app.common.dialog.loading.LoadingDialog(RemindAdapter.this.activity);
        public final String providerCode;
        public final String serviceCode;
        /**
         * Used only to fill provinceName on the bill screen, when the service is not "2" and the
         * provider code is not empty.
         */
        public String groupName;

        /**
         * Trims the three codes it keeps, so each argument must be non-null or the constructor
         * throws NullPointerException. For that reason the click handler replaces a null province
         * id with an empty string.
         */
        public BillInquireTask(String providerCode, String customerCode, String serviceCode, String registerName, String groupName) {
            this.providerCode = providerCode.trim();
            this.serviceCode = serviceCode.trim();
            this.customerCode = customerCode.trim();
            registerName.trim();
            this.groupName = groupName;
        }

        /**
         * Runs on the worker thread. The params passed to execute are ignored, and the inquiry
         * uses only the fields set in the constructor.
         */
        public String doInBackground(String... params) {
            String serviceId;
            if ("1".equalsIgnoreCase(this.serviceCode)) {
                serviceId = this.serviceCode;
            } else {
                // every other service code ("2", "32", ...) is inquired as service "3"
                serviceId = "3";
            }
            // The raw response string is both stored in the shared inquireId and passed to
            // onPostExecute as result.
            RemindAdapter.this.inquireId = FenbeNoApi.inquireBillByProvince(customerCode, providerCode, serviceId, "");
            return RemindAdapter.this.inquireId;
        }

        /**
         * Runs on the main thread with the raw response. Every failure branch below assigns a
         * dialog and falls through to a single show call. The two success branches commit a
         * fragment transaction and return before reaching it.
         */
        public void onPostExecute(String result) {
            boolean checkNull;
            // Cleared first, so the field no longer points at a finished task whatever branch
            // follows.
            RemindAdapter.this.billTask = null;
            loader.dismiss();
            // A null result must be rejected through this flag, because "".equalsIgnoreCase(null)
            // is false and the negated test alone would let null through. The non-short-circuit &
            // evaluates both sides, which does nothing extra here since neither side has side
            // effects.
            if (result != null) {
                checkNull = true;
            } else {
                checkNull = false;
            }
            if (!"".equalsIgnoreCase(result) & checkNull) {
                String serviceCode;
                try {
                    // Reads the serviceCode field only to pick the response model. A missing
                    // field, an empty value, or text that is not a JSON object all default to "1".
                    serviceCode = new org.json.JSONObject(result).optString("serviceCode");
                    if (TextUtils.isEmpty(serviceCode)) {
                        serviceCode = "1";
                    }
                } catch (Exception ex) {
                    serviceCode = "1";
                }
                OneButtonDialog dialog;
                Fragment fragment;
                // Only a result whose serviceCode is "32" takes the partner response model. Any
                // other value, including the default "1", uses InquireResponseV2 below.
                if (serviceCode.equalsIgnoreCase("32")) {
                    // The parsed object is cast to InquirePartnerElectricResponse. A null parse
                    // result passes through Class.cast as null and is handled by the next check.
                    InquirePartnerElectricResponse response = com.google.gson.internal.Primitives.wrap(InquirePartnerElectricResponse.class).cast(AppHelper.fromJsonUntyped(result, InquirePartnerElectricResponse.class));
                    // No parsed response, or one without a response code, ends in the generic
                    // dialog with an empty message.
                    if (response == null || response.getResponseCode() == null) {
                        // cuoi cung that bai thi hien thi dialog loi
                        dialog = new OneButtonDialog(activity);
                        dialog.setTitle("");
                        if (dialog.messageText != null) {
                            dialog.messageText.setText("");
                        }
                        dialog.confirmButton.setText(app.text.StringUtils.a(""));
                        dialog.confirmButton
                                .setOnClickListener(new DialogButtonListener(dialog,
                                        new NoOpClickListener()));
                    } else if (!response.getResponseCode().equalsIgnoreCase("00")) {
                        dialog = new OneButtonDialog(activity);
                        dialog.setTitle("");
                        if (AppConstants.partnerResponseMessages.get(response.getResponseCode()) != null) {
                            dialog.setMessage(AppConstants.partnerResponseMessages.get(response.getResponseCode()));
                        } else {
                            dialog.setMessage("Kh\u00f4ng t\u00ecm th\u1ea5y th\u00f4ng tin kh\u00e1ch h\u00e0ng");
                        }
                        dialog.confirmButton.setText(app.text.StringUtils.a(""));
                        dialog.confirmButton
                                .setOnClickListener(new DialogButtonListener(dialog,
                                        new NoOpClickListener()));
                    } else if (response.getBillAmount() == null) {
                        dialog = new OneButtonDialog(activity);
                        dialog.setTitle("");
                        if (dialog.messageText != null) {
                            dialog.messageText.setText("");
                        }
                        dialog.confirmButton.setText(app.text.StringUtils.a(""));
                        dialog.confirmButton
                                .setOnClickListener(new DialogButtonListener(dialog,
                                        new NoOpClickListener()));
                    } else if (!response.getBillAmount().equalsIgnoreCase("0")) {
                        loader.dismiss();
                        // From here inquireId holds the response's inquire id rather than the raw
                        // JSON stored by doInBackground.
                        RemindAdapter.this.inquireId = response.getInquireId();
                        // Copies the partner fields into the InquirePartnerResponse that
                        // BillDetailFragment receives under "inquirePartnerResponse".
                        InquirePartnerResponse partnerResponse = new InquirePartnerResponse(response.getResponseCode(),
                                response.getDescription(), response.getSecureCodeCode(),
                                response.getTransResponseId(), response.getTransRequestId(), response.getOptions(),
                                response.getServiceId(), response.getPaymentCode(), response.getBillAmount());
                        fragment = new BillDetailFragment();
                        // The bundle starts from AppHelper.createStringBundle.
                        // AppHelper.putElectricServiceBundle then receives the response, the
                        // bundle and the two key names. After that the fixed service name, the
                        // response, the inquire id and the customer code are added.
                        Bundle args = AppHelper.createStringBundle("provinceName", "Mobifone", "paymentType", "");
                        AppHelper.putElectricServiceBundle(response, args, "provinceId", "serviceType");
                        args.putString("serviceName", "Thanh to\u00e1n c\u01b0\u1edbc di \u0111\u1ed9ng Mobifone");
                        args.putSerializable("inquirePartnerResponse", partnerResponse);
                        args.putString("billingInquireResponse", RemindAdapter.this.inquireId);
                        args.putString("customerId", this.customerCode);
                        fragment.setArguments(args);
                        // The cast requires activity to be a FragmentActivity. The new fragment
                        // replaces whatever sits in ViewIds.fragment.
                        androidx.fragment.app.FragmentTransaction transaction = AppHelper.beginFragmentTransaction((androidx.fragment.app.FragmentActivity) activity, null);
                        transaction.replace(ViewIds.fragment, fragment, null);
                        transaction.commit();
                        // Returning here skips the dialog.show call shared by the failure
                        // branches.
                        return;
                    } else {
                        dialog = new OneButtonDialog(activity);
                        dialog.setTitle("");
                        if (dialog.messageText != null) {
                            dialog.messageText.setText("");
                        }
                        dialog.confirmButton.setText(app.text.StringUtils.a(""));
                        dialog.confirmButton
                                .setOnClickListener(new DialogButtonListener(dialog,
                                        new NoOpClickListener()));
                    }
                } else {
                    // Any serviceCode other than "32" is parsed with Gson as InquireResponseV2. A
                    // parse exception is logged and leaves the response null, which leads to the
                    // generic dialog.
                    InquireResponseV2 inquireResponseV2 = null;
                    try {
                        Object responseV2 = new Gson().fromJson(result, (Type) InquireResponseV2.class);
                        inquireResponseV2 = com.google.gson.internal.Primitives.wrap(InquireResponseV2.class).cast(responseV2);
                    } catch (Exception ex) {
                        Log.e("", ex.getMessage());
                    }
                    if (inquireResponseV2 == null) {
                        dialog = new OneButtonDialog(activity);
                        dialog.setTitle("");
                        if (dialog.messageText != null) {
                            dialog.messageText.setText("");
                        }
                        dialog.confirmButton.setText(app.text.StringUtils.a(""));
                        dialog.confirmButton
                                .setOnClickListener(new DialogButtonListener(dialog,
                                        new NoOpClickListener()));
                    } else if (inquireResponseV2.getResponseCode() == null || !inquireResponseV2.getResponseCode().equalsIgnoreCase("00")) {
                        if (inquireResponseV2.getResponseCode() != null && inquireResponseV2.getResponseCode().equalsIgnoreCase("08")) {
                            dialog = new OneButtonDialog(activity);
                            dialog.setTitle("");
                            if (dialog.messageText != null) {
                                dialog.messageText.setText("");
                            }
                            dialog.confirmButton.setText(app.text.StringUtils.a(""));
                            dialog.confirmButton
                                    .setOnClickListener(new DialogButtonListener(dialog,
                                            new NoOpClickListener()));
                        } else {
                            dialog = new OneButtonDialog(activity);
                            dialog.setTitle("");
                            if (AppConstants.partnerResponseMessages.get(inquireResponseV2.getResponseCode()) == null) {
                                dialog.setMessage("Kh\u00f4ng t\u00ecm th\u1ea5y th\u00f4ng tin kh\u00e1ch h\u00e0ng");
                            } else {
                                dialog.setMessage(AppConstants.partnerResponseMessages.get(inquireResponseV2.getResponseCode()));
                            }

                            dialog.confirmButton.setText(app.text.StringUtils.a(""));
                            dialog.confirmButton
                                    .setOnClickListener(new DialogButtonListener(dialog,
                                            new NoOpClickListener()));
                        }
                    } else {
                        // On "00" the raw billDetails value is parsed as a list of BillDetailV2.
                        // Each entry is passed, together with a new BillDetail and the collecting
                        // list, to AppHelper.fillBillDetailAndAdd. A null list leaves the
                        // collecting list empty.
                        List<BillDetailV2> billDetailV2List = null;
                        ArrayList<BillDetail> billDetails = new ArrayList();
                        // Gson needs a full Type here, because List<BillDetailV2>.class cannot be
                        // written; the token's getType supplies it.
                        Type listType = new BillDetailListToken().getType();
                        billDetailV2List = (List<BillDetailV2>) new Gson().fromJson(inquireResponseV2.billDetails, listType);
                        if (billDetailV2List != null) {
                            for (BillDetailV2 billDetailV2 : billDetailV2List) {
                                BillDetail billDetail = new BillDetail();
                                AppHelper.fillBillDetailAndAdd(billDetailV2, billDetail, billDetails, billDetail);
                            }
                        }
                        // The converted list replaces the response's details before the size
                        // check.
                        inquireResponseV2.setBillDetails(billDetails);
                        if (inquireResponseV2.getBillDetails() == null) {
                            dialog = new OneButtonDialog(activity);
                            dialog.setTitle("");
                            if (dialog.messageText != null) {
                                dialog.messageText.setText("");
                            }
                            dialog.confirmButton.setText(app.text.StringUtils.a(""));
                            dialog.confirmButton
                                    .setOnClickListener(new DialogButtonListener(dialog,
                                            new NoOpClickListener()));
                        } else if (inquireResponseV2.getBillDetails().size() > 0) {
                            loader.dismiss();
                            // As in the "32" branch, inquireId is switched to the response's
                            // inquire id before it is put in the arguments.
                            RemindAdapter.this.inquireId = inquireResponseV2.getInquireId();
                            // Repackages the V2 response for BillDetailFragment. The payment code
                            // becomes the customer id, name and address come from the customer
                            // fields, and the full V2 response travels along inside it.
                            InquireResponse inquireResponse = new InquireResponse();
                            inquireResponse.setBillAmount(inquireResponseV2.getBillAmount());
                            inquireResponse.setCustomerId(inquireResponseV2.getPaymentCode());
                            inquireResponse.setCustomerName(inquireResponseV2.getNameCustomer());
                            inquireResponse.setCustomerAddress(inquireResponseV2.getAddressCustomer());
                            inquireResponse.setBillDetailList(inquireResponseV2.getBillDetails());
                            inquireResponse.setInquireResponseV2(inquireResponseV2);
                            inquireResponse.setRegionId(inquireResponseV2.getRegionId());
                            fragment = new BillDetailFragment();
                            Bundle args = new Bundle();
                            // For service "1" the task's own provider and service codes are sent;
                            // for other services the codes come from the response.
                            if (this.serviceCode.equalsIgnoreCase("1")) {
                                args.putString("provinceId", this.providerCode);
                                args.putString("serviceType", this.serviceCode);
                            } else {
                                args.putString("provinceId", inquireResponseV2.getServiceProviderCode());
                                args.putString("serviceType", inquireResponseV2.getServiceCode());
                            }
                            // Service "2" or an empty provider code gets a fixed provider name.
                            // Otherwise a non-null group name is used, and with neither the name
                            // stays empty.
                            String es = "";
                            if (this.serviceCode.equalsIgnoreCase("2") || this.providerCode.equalsIgnoreCase("")) {
                                es = "Vinaphone";
                            } else if (groupName != null && groupName.contains("")) {
                                es = groupName;
                            }
                            args.putString("provinceName", es);
                            args.putString("customerId", this.customerCode);
                            args.putString("serviceName", "Thanh to\u00e1n c\u01b0\u1edbc vi\u1ec5n th\u00f4ng");
                            args.putSerializable("inquireResponse", inquireResponse);
                            args.putString("billingInquireResponse", RemindAdapter.this.inquireId);
                            fragment.setArguments(args);
                            androidx.fragment.app.FragmentTransaction transaction = AppHelper.beginFragmentTransaction((androidx.fragment.app.FragmentActivity) activity, null);
                            transaction.replace(ViewIds.fragment, fragment, null);
                            transaction.commit();
                            return;
                        } else {
                            dialog = new OneButtonDialog(activity);
                            dialog.setTitle("");
                            if (dialog.messageText != null) {
                                dialog.messageText.setText("");
                            }
                            dialog.confirmButton.setText(app.text.StringUtils.a(""));
                            dialog.confirmButton
                                    .setOnClickListener(new DialogButtonListener(dialog,
                                            new NoOpClickListener()));
                        }
                    }
                }
                // Shows whichever failure dialog the branches above assigned. Each of them assigns
                // one, so dialog is always set when this line runs.
                dialog.show();
            } else {
                OneButtonDialog d = new OneButtonDialog(activity);
                d.setTitle("");
                if (d.messageText != null) {
                    d.messageText.setText("");
                }
                d.confirmButton.setText(app.text.StringUtils.a(""));
                d.confirmButton
                        .setOnClickListener(new DialogButtonListener(d,
                                new NoOpClickListener()));
                d.show();
            }
        }

        /**
         * Shows the loader on the main thread before doInBackground starts.
         */
        public void onPreExecute() {
            this.loader.show();
            super.onPreExecute();
        }

        /**
         * AsyncTask calls this instead of onPostExecute after the task is cancelled, so the field
         * and the loader are cleared here too.
         */
        public void onCancelled() {
            RemindAdapter.this.billTask = null;
            this.loader.dismiss();
        }
    }

    /**
     * Inquires a water bill for the company handed in. A "00" response with a non-zero or missing
     * amount opens WaterPaymentStepTwoFragment on the back stack. Other outcomes show a one-button
     * dialog, except a response with no code, which shows nothing.
     */
    public class WaterInquireTask extends AsyncTask<String, Void, String> {

        public final RemindAdapter adapter = RemindAdapter.this;

        public final app.common.dialog.loading.LoadingDialog loader = new app.common.dialog.loading.LoadingDialog(RemindAdapter.this.activity);
        public InquirePartnerElectricRequest request;
        public int position;
        /**
         * Passed on unchanged to the payment screen under "waterCompany".
         */
        public WaterCompany company;

        public WaterInquireTask(InquirePartnerElectricRequest request, int pos, WaterCompany waterCompany) {
            this.request = request;
            this.position = pos;
            this.company = waterCompany;
        }

        /**
         * The result is only returned and not stored in inquireId. The three ids come from the
         * request built by the click handler.
         */
        public String doInBackground(String... params) {
            return FenbeNoApi.inquireBillByProvince(this.request.getCustomerId(),
                    this.request.getServiceProviderId(),
                    this.request.getServiceId(),
                    "");
        }

        /**
         * Runs on the main thread. The loader is dismissed and the field cleared before any
         * branch, so both happen even when no dialog follows.
         */
        public void onPostExecute(String result) {
            boolean checkNull;
            this.loader.dismiss();
            RemindAdapter.this.waterTask = null;
            if (result != null) {
                checkNull = true;
            } else {
                checkNull = false;
            }
            OneButtonDialog dialog;
            // Same null and empty check as in BillInquireTask: the flag rejects null and the
            // equality test rejects "".
            if (!"".equalsIgnoreCase(result) & checkNull) {
                InquirePartnerElectricResponse inquirePartnerElectricResponse;
                try {
                    // Gson parses straight into InquirePartnerElectricResponse. A JSON null
                    // literal yields null, which the next check turns into the busy dialog.
                    inquirePartnerElectricResponse = com.google.gson.internal.Primitives.wrap(InquirePartnerElectricResponse.class)
                            .cast(new Gson().fromJson(result, (Type) InquirePartnerElectricResponse.class));
                    if (inquirePartnerElectricResponse == null) {
                        // cuoi cung that bai thi hien thi dialog loi
                        dialog = new OneButtonDialog(activity);
                        dialog.setTitle("");
                        if (dialog.messageText != null) {
                            dialog.messageText.setText("H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i.");
                        }
                        dialog.confirmButton.setText(app.text.StringUtils.a(""));
                        dialog.confirmButton
                                .setOnClickListener(new DialogButtonListener(dialog,
                                        new NoOpClickListener()));
                    } else if (inquirePartnerElectricResponse.getResponseCode() != null) {
                        if (inquirePartnerElectricResponse.getResponseCode().equalsIgnoreCase("00")) {
                            // A "00" response whose amount is exactly "0" is not payable and gets
                            // a dialog whose button listener receives this task. A null amount
                            // counts as payable and opens the payment screen.
                            if (inquirePartnerElectricResponse.getBillAmount() != null && inquirePartnerElectricResponse.getBillAmount().equals("0")) {
                                dialog = new OneButtonDialog(activity);
                                dialog.setTitle("");
                                if (dialog.messageText != null) {
                                    dialog.messageText.setText("H\u00f3a \u0111\u01a1n ch\u01b0a ph\u00e1t sinh c\u01b0\u1edbc ho\u1eb7c \u0111\u00e3 \u0111\u01b0\u1ee3c thanh to\u00e1n. B\u1ea1n vui l\u00f2ng ch\u1ecdn H\u00f3a \u0111\u01a1n kh\u00e1c");
                                }
                                dialog.confirmButton.setText(app.text.StringUtils.a(""));
                                dialog.confirmButton
                                        .setOnClickListener(new DialogButtonListener(dialog,
                                                new ClearAmountClickListener(this)));
                            } else {
                                // The response, the company and the customer id travel to the
                                // payment screen in its arguments.
                                Fragment paymentStepFragment = new WaterPaymentStepTwoFragment();
                                Bundle args = new Bundle();
                                args.putSerializable("response", inquirePartnerElectricResponse);
                                args.putSerializable("waterCompany", company);
                                args.putString("customerId", this.request.getCustomerId());
                                paymentStepFragment.setArguments(args);
                                androidx.fragment.app.FragmentTransaction transaction = ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
                                // Added to the back stack so Back returns to the reminder list.
                                transaction.addToBackStack((String) null);
                                transaction.replace(ViewIds.fragment, paymentStepFragment, null);
                                transaction.commit();
                                return;
                            }
                        } else {
                            // The message depends on the code. "23" gets an empty message, "-99"
                            // shows the response's own description, and other codes use the
                            // message table or an empty string. "08" is then overridden with a
                            // fixed message, so code "08" shows the fixed text even when the table
                            // has an entry.
                            String message = "";
                            if (inquirePartnerElectricResponse.getResponseCode().equals("23")) {
                                message = "";
                            } else {
                                if (inquirePartnerElectricResponse.getResponseCode().equals("-99"))
                                    message = inquirePartnerElectricResponse.getDescription();
                                else if (AppConstants.partnerResponseMessages.get(inquirePartnerElectricResponse.getResponseCode()) == null)
                                    message = "";
                                else
                                    message = AppConstants.partnerResponseMessages.get(inquirePartnerElectricResponse.getResponseCode());

                                if (inquirePartnerElectricResponse.getResponseCode() != null && inquirePartnerElectricResponse.getResponseCode().equalsIgnoreCase("08"))
                                    message = "H\u00f3a \u0111\u01a1n ch\u01b0a ph\u00e1t sinh c\u01b0\u1edbc ho\u1eb7c \u0111\u00e3 \u0111\u01b0\u1ee3c thanh to\u00e1n. B\u1ea1n vui l\u00f2ng ch\u1ecdn H\u00f3a \u0111\u01a1n kh\u00e1c";
                            }

                            dialog = new OneButtonDialog(activity);
                            dialog.setTitle("");
                            dialog.setMessage(message);
                            dialog.confirmButton.setText(app.text.StringUtils.a(""));
                            dialog.confirmButton
                                    .setOnClickListener(new DialogButtonListener(dialog,
                                            new NoOpClickListener()));
                        }
                    } else {
                        return;
                    }

                    // Shows the dialog assigned by whichever branch above ran; the payment branch
                    // returned before this point.
                    dialog.show();
                } catch (Exception ex) {
                }
            } else {
                dialog = new OneButtonDialog(RemindAdapter.this.activity);
                dialog.setTitle("");
                if (dialog.messageText != null) {
                    dialog.messageText.setText("H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i.");
                }
                dialog.confirmButton.setText(app.text.StringUtils.a(""));
                dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new NoOpClickListener()));
                dialog.show();
            }
        }

        /**
         * The loader appears before the inquiry starts and is dismissed first thing in
         * onPostExecute.
         */
        public void onPreExecute() {
            super.onPreExecute();
            loader.show();
        }
    }

    /**
     * Inquires an electric bill with the request built by the click handler. It runs the same
     * null, busy and zero-amount checks as WaterInquireTask, but opens ElectricBillFragment for a
     * payable "00" response and uses a simpler error-message rule.
     */
    public class ElectricInquireTask extends AsyncTask<String, Void, String> {

        public final RemindAdapter adapter = RemindAdapter.this;

        public final app.common.dialog.loading.LoadingDialog loader = new app.common.dialog.loading.LoadingDialog(RemindAdapter.this.activity);
        public InquirePartnerElectricRequest request;
        public int position;

        public ElectricInquireTask(InquirePartnerElectricRequest request, int pos) {
            this.request = request;
            this.position = pos;
        }

        /**
         * The three ids are read from the request, and the result is returned without touching
         * inquireId.
         */
        public String doInBackground(String... params) {
            return FenbeNoApi.inquireBillByProvince(this.request.getCustomerId(),
                    this.request.getServiceProviderId(),
                    this.request.getServiceId(),
                    "");
        }

        /**
         * The loader is dismissed and electricTask cleared before any branch runs.
         */
        public void onPostExecute(String result) {
            boolean checkNull;
            this.loader.dismiss();
            RemindAdapter.this.electricTask = null;
            if (result != null) {
                checkNull = true;
            } else {
                checkNull = false;
            }
            OneButtonDialog dialog;
            if (!"".equalsIgnoreCase(result) & checkNull) {
                InquirePartnerElectricResponse inquirePartnerElectricResponse;
                try {
                    inquirePartnerElectricResponse = com.google.gson.internal.Primitives.wrap(InquirePartnerElectricResponse.class)
                            .cast(new Gson().fromJson(result, (Type) InquirePartnerElectricResponse.class));
                    if (inquirePartnerElectricResponse == null) {
                        // cuoi cung that bai thi hien thi dialog loi
                        dialog = new OneButtonDialog(activity);
                        dialog.setTitle("");
                        if (dialog.messageText != null) {
                            dialog.messageText.setText("H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i.");
                        }
                        dialog.confirmButton.setText(app.text.StringUtils.a(""));
                        dialog.confirmButton
                                .setOnClickListener(new DialogButtonListener(dialog,
                                        new NoOpClickListener()));
                    } else if (inquirePartnerElectricResponse.getResponseCode() != null) {
                        if (inquirePartnerElectricResponse.getResponseCode().equalsIgnoreCase("00")) {
                            // An amount of exactly "0" gets a dialog whose button listener
                            // receives this task. A null amount opens the bill screen.
                            if (inquirePartnerElectricResponse.getBillAmount() != null && inquirePartnerElectricResponse.getBillAmount().equals("0")) {
                                dialog = new OneButtonDialog(activity);
                                dialog.setTitle("");
                                if (dialog.messageText != null) {
                                    dialog.messageText.setText("");
                                }
                                dialog.confirmButton.setText(app.text.StringUtils.a(""));
                                dialog.confirmButton
                                        .setOnClickListener(new DialogButtonListener(dialog,
                                                new ClearAmountClickListener2(this)));
                            } else {
                                // ElectricBillFragment receives the response and the customer id
                                // and is added to the back stack.
                                Fragment paymentStepFragment = new ElectricBillFragment();
                                Bundle args = new Bundle();
                                args.putSerializable("response", inquirePartnerElectricResponse);
                                args.putString("customerId", this.request.getCustomerId());
                                paymentStepFragment.setArguments(args);
                                androidx.fragment.app.FragmentTransaction transaction = ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
                                transaction.addToBackStack((String) null);
                                transaction.replace(ViewIds.fragment, paymentStepFragment, null);
                                transaction.commit();
                                return;
                            }
                        } else {
                            // Code "-99" shows the response's own description, and other codes use
                            // AppConstants.partnerResponseMessages or an empty message. Unlike the
                            // water task, "08" and "23" have no case of their own.
                            String mess = "";
                            if (inquirePartnerElectricResponse.getResponseCode().equals("-99"))
                                mess = inquirePartnerElectricResponse.getDescription();
                            else if (AppConstants.partnerResponseMessages.get(inquirePartnerElectricResponse.getResponseCode()) == null)
                                mess = "";
                            else
                                mess = AppConstants.partnerResponseMessages.get(inquirePartnerElectricResponse.getResponseCode());
                            dialog = new OneButtonDialog(activity);
                            dialog.setTitle("");
                            dialog.setMessage(mess);
                            dialog.confirmButton.setText(app.text.StringUtils.a(""));
                            dialog.confirmButton
                                    .setOnClickListener(new DialogButtonListener(dialog,
                                            new NoOpClickListener()));
                        }
                    } else {
                        return;
                    }

                    dialog.show();
                } catch (Exception ex) {
                }
            } else {
                dialog = new OneButtonDialog(RemindAdapter.this.activity);
                dialog.setTitle("");
                if (dialog.messageText != null) {
                    dialog.messageText.setText("H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i.");
                }
                dialog.confirmButton.setText(app.text.StringUtils.a(""));
                dialog.confirmButton
                        .setOnClickListener(new DialogButtonListener(dialog,
                                new NoOpClickListener()));
                dialog.show();
            }
        }

        /**
         * Shows the loader before the background call.
         */
        public void onPreExecute() {
            super.onPreExecute();
            loader.show();
        }
    }

    /**
     * Caches the six child views of a reminder row, so getView does not search the layout on each
     * bind.
     */
    public class ItemViewHolder {
        public UIV3TextView supplierView;
        public UIV3TextView billIdView;
        public UIV3TextView noAmountView;
        public UIV3TextView moneyView;
        public View paymentView;
        public ImageView iconView;

        /**
         * Looks the views up once by id. The casts assume the layout uses UIV3TextView and
         * ImageView for those ids; otherwise a ClassCastException is thrown when the row is first
         * inflated.
         */
        public ItemViewHolder(View v) {
            this.supplierView = (UIV3TextView) v.findViewById(ViewIds.tvSupplier);
            this.billIdView = (UIV3TextView) v.findViewById(ViewIds.billId);
            this.noAmountView = (UIV3TextView) v.findViewById(ViewIds.tvNoAmount);
            this.moneyView = (UIV3TextView) v.findViewById(ViewIds.tvMoney);
            this.paymentView = v.findViewById(ViewIds.rlPayment);
            this.iconView = (ImageView) v.findViewById(ViewIds.iv_icon);
            // Storing the holder as the tag is what lets getView recover it from a recycled view
            // with getTag.
            v.setTag(this);
        }
    }
}
