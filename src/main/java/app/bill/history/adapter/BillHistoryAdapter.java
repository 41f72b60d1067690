/*
 * Lists saved bill-payment customers as rows and, when a row's payment button is tapped, runs a
 * bill inquiry off the main thread and opens a bill detail screen with the result. getView binds
 * each Customer2 to a row, choosing a label and placeholder icon from the customer's type. It also
 * attaches a click listener that picks one of two AsyncTask inner classes by that same type. Each
 * task shows a loading dialog, calls FenbeNoApi.inquireBillByProvince in doInBackground, then
 * parses the JSON in onPostExecute on the main thread. It either shows a message dialog for the
 * failure or no-debt case it finds, or packs the parsed response into a Bundle for
 * BillDetailFragment. The tasks share the adapter's activity and inquireId field, and each clears
 * its own task reference when it ends.
 */
package app.bill.history.adapter;



import org.json.JSONObject;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import com.google.gson.Gson;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.customview.SquareRelativeLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.util.AppHelper;
import app.pay.storage.Customer2;
import app.billpayment.fragment.BillDetailFragment;
import app.util2.AppConstants;
import app.util2.FenbeNoApi;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import app.ui.dialog.common.callback.ActionCallback;
import resources.app.sdk.main.R;

/**
 * Backed directly by the list passed to the constructor, with no copy, so changes the caller makes
 * to that list appear after notifyDataSetChanged.
 */
public class BillHistoryAdapter extends BaseAdapter {
    /**
     * Created lazily on the first getView call from the activity's LAYOUT_INFLATER_SERVICE, then
     * reused for every later row.
     */
    public LayoutInflater inflater;
    /**
     * Used for inflation, Glide requests, dialogs and string lookups. A successful inquiry also
     * casts it to FragmentActivity to open the detail fragment, so that navigation needs a
     * FragmentActivity.
     */
    public Activity activity;
    public List<Customer2> items;
    /**
     * Holds the PartnerInquiryTask started by the latest tap on a type 1, 7 or 8 row; that task
     * sets this back to null in onPostExecute and onCancelled.
     */
    public PartnerInquiryTask pendingTask = null;
    /**
     * Same role as pendingTask, for the InquiryTask started by a type 2 row.
     */
    public InquiryTask inquiryTask = null;
    /**
     * Written by both tasks. doInBackground stores the raw response text here, and a successful
     * onPostExecute replaces it with the inquire id from the parsed response before passing it to
     * the fragment under "billingInquireResponse".
     */
    public String inquireId = "";

    public BillHistoryAdapter(Activity activity, List<Customer2> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        // Row count follows the backing list, so positions map one to one onto items.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Looked up once and cached in the field, so later rows skip the system service call.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Recycled rows are reused as they are; every child view below is looked up and rebound on
        // each call, so no text, visibility or image from the previous customer is kept.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_bill_history_row, null);

        TextView tvProvince = (TextView) convertView.findViewById(R.id.tvServiceName);
        TextView tvCustomerId = (TextView) convertView.findViewById(R.id.tvCustomerId);
        TextView tvName = (TextView) convertView.findViewById(R.id.tvName);
        ImageView ivLogoBank = (ImageView) convertView.findViewById(R.id.ivLogoBank);
        // Only the payment button receives the click, not the whole row.
        SquareRelativeLayout lnBankAccount = (SquareRelativeLayout) convertView.findViewById(R.id.lnBtPayment);
        // A fresh listener is set on every bind so that the captured position matches the customer
        // now shown in a recycled row.
        lnBankAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The customer is read from items at click time, so it reflects the list as it is
                // then rather than at bind time.
                Customer2 customer = items.get(position);
                String provinceId = customer.provinceId;
                String customerId = customer.customerId;

                // Resolve the province name shown for the selected customer
                String namePartner = "";
                String tmpProCode = customer.provinceId;
                // With no loaded provinces, or no case-insensitive match on provinceId,
                // namePartner stays empty; otherwise the first match wins. Example: provinceId
                // "abc" matches a province whose id is "ABC".
                if (AppConstants.provinces != null && AppConstants.provinces.size() > 0) {
                    for (int k = 0; k < AppConstants.provinces.size(); k++) {
                        if (AppConstants.provinces.get(k).getProvinceId().equalsIgnoreCase(tmpProCode)) {
                            namePartner = AppConstants.provinces.get(k).getProvinceName();

                            break;
                        }
                    }
                }

                // A null or blank customer id starts no inquiry, so the tap does nothing.
                if (customerId == null || customerId.trim().equals(""))
                    return;
                // Types 1, 7 and 8 all go to the partner task with service type "1" and the
                // looked-up province name. Type 2 goes to InquiryTask with a fixed provider code
                // and service type "3". Any other type does nothing on tap.
                if ("1".equalsIgnoreCase(customer.type) || "7".equalsIgnoreCase(customer.type) || "8".equalsIgnoreCase(customer.type)) {
                    pendingTask = new BillHistoryAdapter.PartnerInquiryTask(provinceId, customerId, "1", "", namePartner);
                    // execute runs onPreExecute on the calling main thread, then doInBackground
                    // with an empty params array, which neither task reads.
                    pendingTask.execute(new String[0]);

                } else if ("2".equalsIgnoreCase(customer.type)) {
                    // The province name found above is not passed on this path.
                    inquiryTask = new BillHistoryAdapter.InquiryTask("VNP", customerId, "3");
                    inquiryTask.execute(new String[0]);
                }
            }
        });
        // Binding below runs for every row, including rows whose tap does nothing.
        tvCustomerId.setText(items.get(position).customerId);
        // A null or empty name hides the name view with GONE, so the row takes no space for it
        // instead of showing a blank line.
        if (items.get(position).customerName != null && !"".equalsIgnoreCase(items.get(position).customerName)) {
            tvName.setText(items.get(position).customerName);
            tvName.setVisibility(View.VISIBLE);
        } else
            tvName.setVisibility(View.GONE);

        // Types compare case-insensitively. Anything other than 1, 2, 7 or 8 gets the generic
        // label and icon in the last branch.
        if (items.get(position).type.equalsIgnoreCase("1")) {
            tvProvince.setText("Thanh toán cước viễn thông");
            // Glide loads the image as a bitmap into the logo view and shows the type's
            // placeholder until it arrives; centerCrop fills the view and dontAnimate skips the
            // fade. The casts only restore the RequestBuilder type that the BaseRequestOptions
            // variable hides. Every branch loads the same URL and differs only in its placeholder
            // drawable.
            com.bumptech.glide.request.BaseRequestOptions builder = com.bumptech.glide.Glide.with(activity).asBitmap().load("https://images.example/img_app/bank/");
            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) builder.placeholder(R.drawable.vnpt1)).centerCrop()).dontAnimate()).into(ivLogoBank);
        } else if (items.get(position).type.equalsIgnoreCase("2")) {
            tvProvince.setText("Di động trả sau");
            com.bumptech.glide.request.BaseRequestOptions builder = com.bumptech.glide.Glide.with(activity).asBitmap().load("https://images.example/img_app/bank/");
            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) builder.placeholder(R.drawable.mobile)).centerCrop()).dontAnimate()).into(ivLogoBank);
        } else if (items.get(position).type.equalsIgnoreCase("7")) {
            tvProvince.setText("Điện thoại cố định");
            com.bumptech.glide.request.BaseRequestOptions builder = com.bumptech.glide.Glide.with(activity).asBitmap().load("https://images.example/img_app/bank/");
            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) builder.placeholder(R.drawable.telecom)).centerCrop()).dontAnimate()).into(ivLogoBank);
        } else if (items.get(position).type.equalsIgnoreCase("8")) {
            tvProvince.setText("Internet");
            com.bumptech.glide.request.BaseRequestOptions builder = com.bumptech.glide.Glide.with(activity).asBitmap().load("https://images.example/img_app/bank/");
            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) builder.placeholder(R.drawable.internet)).centerCrop()).dontAnimate()).into(ivLogoBank);
        } else {
            tvProvince.setText("Dịch vụ khác");
            com.bumptech.glide.request.BaseRequestOptions builder = com.bumptech.glide.Glide.with(activity).asBitmap().load("https://images.example/img_app/bank/");
            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) builder.placeholder(R.drawable.vnpt)).centerCrop()).dontAnimate()).into(ivLogoBank);
        }


        return convertView;
    }

    /**
     * Inquiry used for type 2 rows. The serviceCode in the response picks between two formats:
     * "32" is read as a partner electric-style response, and any other value as a telecom bill
     * with nested bill details.
     */
    public class InquiryTask extends AsyncTask {
        public final String providerCode;
        public final String customerId;
        public final String serviceType;
        /**
         * Built together with the task, on the thread that constructs it (the click handler here),
         * so it exists before onPreExecute shows it.
         */
        public final LoadingDialog loadingDialog = new LoadingDialog(
                activity);

        /**
         * All three arguments are trimmed, so none of them may be null.
         */
        public InquiryTask(String providerCode, String customerId, String serviceType) {
            this.providerCode = providerCode.trim();
            this.serviceType = serviceType.trim();
            this.customerId = customerId.trim();
        }

        @Override
        public Object doInBackground(Object[] params) {
            String ret;
            // Only serviceType "1" is sent as given; every other value, including "2" and "32", is
            // sent as "3". From the click handler, "3" takes the final branch and calls
            // inquireBillByProvince(customerId, providerCode, "3", "").
            if ("1".equalsIgnoreCase(serviceType)) {
                ret = FenbeNoApi.inquireBillByProvince(customerId, providerCode, serviceType, "");
            } else if (serviceType.equalsIgnoreCase("32") || serviceType.equalsIgnoreCase("2")) {
                ret = FenbeNoApi.inquireBillByProvince(customerId, providerCode, "3", "");
            } else
                ret = FenbeNoApi.inquireBillByProvince(customerId, providerCode, "3", "");

            // Runs on the background thread; a successful onPostExecute later replaces this raw
            // text with the parsed inquire id.
            inquireId = ret;
            // Logs the full raw response at error level under a fixed tag.
            Log.e("------OUT", ret);
            return ret;
        }

        @Override
        public void onCancelled() {
            // AsyncTask calls onCancelled instead of onPostExecute after cancellation, so the
            // reference and loading dialog must be released here as well.
            inquiryTask = null;
            loadingDialog.dismiss();
        }

        @Override
        public void onPostExecute(Object result) {
            String json = (String) result;
            // The reference and loading dialog are released first, so every outcome below,
            // including early returns, leaves them cleared.
            inquiryTask = null;
            loadingDialog.dismiss();
            MessageDialog dialog;
            // A null response yields false without an exception, because equalsIgnoreCase(null)
            // returns false. A null or empty response skips straight to the no-data dialog at the
            // end.
            boolean reval = (json != null) & !"".equalsIgnoreCase(json);

            if (reval) {

                String serviceId = "";
                // A missing, empty or unparsable serviceCode defaults to "1". That selects the
                // telecom branch and, later, the task's own provider code and service type for the
                // bundle. Example: {"responseCode":"00"} makes getString throw, so serviceId
                // becomes "1".
                try {
                    serviceId = new JSONObject(json).getString("serviceCode");
                    if (TextUtils.isEmpty(serviceId))
                        serviceId = "1";
                } catch (Exception e) {
                    serviceId = "1";
                }

                if (serviceId.equalsIgnoreCase("32"))// partner mobile postpaid bill
                {
                    // Primitives.wrap returns a non-primitive class unchanged, so this is a plain
                    // cast that keeps a null result as null.
                    Object parsed = AppHelper.fromJsonUntyped(json, InquirePartnerElectricResponse.class);
                    InquirePartnerElectricResponse paymentResponse = com.google.gson.internal.Primitives.wrap(InquirePartnerElectricResponse.class).cast(parsed);
                    // Checks run in order, and each shows one dialog and returns: no parsed
                    // response, a response code other than "00", a missing bill amount, then a
                    // zero amount. These dialogs use the app name as their title, unlike the
                    // telecom branch.
                    if (paymentResponse == null) {
                        dialog = new MessageDialog(activity);
                        dialog.setButtonText(activity.getString(R.string.dialog_ok_button));
                        dialog.setTitle(activity.getString(R.string.app_name));
                        dialog.setMessage("Không tìm thấy dữ liệu");
                        // The OK callback is empty, so pressing OK does only what
                        // DialogButtonListener itself does with the dialog it is given.
                        dialog.okButton
                                .setOnClickListener(new MessageDialog.DialogButtonListener(
                                        dialog, new ActionCallback() {
                                    @Override
                                    public void doAction() {
                                    }
                                }));
                        dialog.show();
                        return;
                    }

                    // The message comes from partnerResponseMessages keyed by the response code.
                    // It falls back to the customer-not-found text when that code has no entry.
                    if (paymentResponse.getResponseCode() == null || !paymentResponse.getResponseCode().equalsIgnoreCase("00")) {
                        dialog = new MessageDialog(activity);
                        dialog.setButtonText(activity.getString(R.string.dialog_ok_button));
                        dialog.setTitle(activity.getString(R.string.app_name));
                        String error_message = "Không tìm thấy thông tin khách hàng";
                        if (AppConstants.partnerResponseMessages.get(paymentResponse.getResponseCode()) != null)
                            error_message = AppConstants.partnerResponseMessages.get(paymentResponse.getResponseCode());
                        dialog.setMessage(error_message);
                        dialog.okButton
                                .setOnClickListener(new MessageDialog.DialogButtonListener(
                                        dialog, new ActionCallback() {
                                    @Override
                                    public void doAction() {
                                    }
                                }));
                        dialog.show();
                        return;
                    }

                    if (paymentResponse.getBillAmount() == null) {
                        dialog = new MessageDialog(activity);
                        dialog.setButtonText(activity.getString(R.string.dialog_ok_button));
                        dialog.setTitle(activity.getString(R.string.app_name));
                        String error_message = "Không tìm thấy dữ liệu";
                        dialog.setMessage(error_message);
                        dialog.okButton
                                .setOnClickListener(new MessageDialog.DialogButtonListener(
                                        dialog, new ActionCallback() {
                                    @Override
                                    public void doAction() {
                                    }
                                }));
                        dialog.show();
                        return;
                    }

                    // Only the exact text "0", ignoring case, counts as nothing owed here.
                    if (paymentResponse.getBillAmount().equalsIgnoreCase("0")) {
                        dialog = new MessageDialog(activity);
                        dialog.setButtonText(activity.getString(R.string.dialog_ok_button));
                        dialog.setTitle(activity.getString(R.string.app_name));
                        String error_message = "Khách hàng không còn nợ";
                        dialog.setMessage(error_message);
                        dialog.okButton
                                .setOnClickListener(new MessageDialog.DialogButtonListener(
                                        dialog, new ActionCallback() {
                                    @Override
                                    public void doAction() {
                                    }
                                }));
                        dialog.show();
                        return;
                    }

                    loadingDialog.dismiss();
                    // From here on, inquireId holds the id from the parsed response rather than
                    // the raw text stored by doInBackground.
                    inquireId = paymentResponse.getInquireId();

                    // Copies the fields the detail screen reads into an InquirePartnerResponse,
                    // which goes into the bundle as a Serializable under "inquirePartnerResponse".
                    InquirePartnerResponse inquirePartnerResponse = new InquirePartnerResponse(paymentResponse.getResponseCode(),
                            paymentResponse.getDescription(),
                            paymentResponse.getSecureCodeCode(),
                            paymentResponse.getTransResponseId(),
                            paymentResponse.getTransRequestId(),
                            paymentResponse.getOptions(),
                            paymentResponse.getServiceId(),
                            paymentResponse.getPaymentCode(),
                            paymentResponse.getBillAmount());
                    Fragment fragment = new BillDetailFragment();
                    // The bundle starts from fixed province-name and payment-type pairs.
                    // putElectricServiceBundle then receives the parsed response together with the
                    // provinceId and serviceType key names.
                    Bundle bundle = AppHelper.createStringBundle("provinceName", "Starmobile",
                            "paymentType", "BILLVNPT");
                    AppHelper.putElectricServiceBundle(paymentResponse, bundle, "provinceId", "serviceType");
                    bundle.putString("serviceName", "Thanh toán cước di động Starmobile");
                    bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                    bundle.putString("billingInquireResponse", inquireId);
                    fragment.setArguments(bundle);
                    // add, not replace, places the detail fragment over whatever the R.id.fragment
                    // container already holds; the commit is carried out later on the main thread.
                    FragmentTransaction ft = AppHelper.beginFragmentTransaction((FragmentActivity) activity, null);
                    ft.add(R.id.fragment, fragment, null);
                    ft.commit();
                } else {
                    // telecom bill
                    InquireResponseV2 inquireResponse = null;
                    // Gson failures are logged and turned into null, so a malformed body reaches
                    // the no-data dialog instead of crashing the callback.
                    try {
                        Object parsed = new Gson().fromJson(json, (Type) InquireResponseV2.class);
                        inquireResponse = com.google.gson.internal.Primitives.wrap(InquireResponseV2.class).cast(parsed);
                    } catch (Exception ex) {
                        Log.e("-----LOI: ", ex.getMessage());
                        inquireResponse = null;
                    }
                    if (inquireResponse == null) {
                        dialog = new MessageDialog(activity);
                        dialog.setButtonText(activity.getString(R.string.dialog_ok_button));
                        dialog.setTitle(activity.getString(R.string.error_dialog_title));
                        String error_message = "Không tìm thấy dữ liệu";
                        dialog.setMessage(error_message);
                        dialog.okButton
                                .setOnClickListener(new MessageDialog.DialogButtonListener(
                                        dialog, new ActionCallback() {
                                    @Override
                                    public void doAction() {

                                    }
                                }));
                        dialog.show();
                        return;
                    }
                    // Code "08" is treated as nothing owed and gets the no-debt message. Any other
                    // code that is not "00", or a missing code, gets its mapped message or the
                    // customer-not-found default.
                    if (inquireResponse.getResponseCode() == null || !inquireResponse.getResponseCode().equalsIgnoreCase("00")) {
                        if (inquireResponse.getResponseCode() != null && inquireResponse.getResponseCode().equalsIgnoreCase("08")) {
                            dialog = new MessageDialog(activity);
                            dialog.setButtonText(activity.getString(R.string.dialog_ok_button));
                            dialog.setTitle(activity.getString(R.string.error_dialog_title));
                            String error_message = "Khách hàng không còn nợ";
                            dialog.setMessage(error_message);
                            dialog.okButton
                                    .setOnClickListener(new MessageDialog.DialogButtonListener(
                                            dialog, new ActionCallback() {
                                        @Override
                                        public void doAction() {

                                        }
                                    }));
                            dialog.show();
                            return;
                        } else {
                            dialog = new MessageDialog(activity);
                            dialog.setButtonText(activity.getString(R.string.dialog_ok_button));
                            dialog.setTitle(activity.getString(R.string.error_dialog_title));
                            String error_message = "Không tìm thấy thông tin khách hàng";
                            if (AppConstants.partnerResponseMessages.get(inquireResponse.getResponseCode()) != null)
                                error_message = AppConstants.partnerResponseMessages.get(inquireResponse.getResponseCode());
                            dialog.setMessage(error_message);
                            dialog.okButton
                                    .setOnClickListener(new MessageDialog.DialogButtonListener(
                                            dialog, new ActionCallback() {
                                        @Override
                                        public void doAction() {
                                        }
                                    }));
                            dialog.show();
                            return;
                        }
                    }

                    // billDetails is nested JSON inside the response, so it is parsed a second
                    // time into BillDetailV2 items. The generic list type from BillDetailListType
                    // gives Gson the element type that a raw List class would lose.
                    Type billType = new BillDetailListType().getType();

                    Object parsedDetails = new Gson().fromJson(inquireResponse.billDetails, billType);
                    List<BillDetailV2> billDetailsList = (List<BillDetailV2>) parsedDetails;

                    // Each BillDetailV2 is passed to AppHelper.fillBillDetailAndAdd together with
                    // a new BillDetail and the target list. A null list from Gson, as for absent
                    // details, leaves billDetails empty.
                    ArrayList<BillDetail> billDetails = new ArrayList<>();
                    BillDetail tmp;

                    if (billDetailsList != null)
                        for (BillDetailV2 detail2 : billDetailsList) {
                            tmp = new BillDetail();
                            AppHelper.fillBillDetailAndAdd(detail2, tmp, billDetails, tmp);
                        }

                    // The converted list replaces the parsed field, so the checks below and the
                    // detail screen see BillDetail items.
                    inquireResponse.setBillDetails(billDetails);

                    if (inquireResponse.getBillDetails() == null) {
                        dialog = new MessageDialog(activity);
                        dialog.setButtonText(activity.getString(R.string.dialog_ok_button));
                        dialog.setTitle(activity.getString(R.string.error_dialog_title));
                        String error_message = "Không tìm thấy dữ liệu";
                        dialog.setMessage(error_message);
                        dialog.okButton
                                .setOnClickListener(new MessageDialog.DialogButtonListener(
                                        dialog, new ActionCallback() {
                                    @Override
                                    public void doAction() {

                                    }
                                }));
                        dialog.show();
                        return;
                    }

                    // An empty converted list is reported as nothing owed, even when the response
                    // code was "00".
                    if (!(inquireResponse.getBillDetails().size() > 0)) {
                        dialog = new MessageDialog(activity);
                        dialog.setButtonText(activity.getString(R.string.dialog_ok_button));
                        dialog.setTitle(activity.getString(R.string.error_dialog_title));
                        String error_message = "Khách hàng không còn nợ";
                        dialog.setMessage(error_message);
                        dialog.okButton
                                .setOnClickListener(new MessageDialog.DialogButtonListener(
                                        dialog, new ActionCallback() {
                                    @Override
                                    public void doAction() {

                                    }
                                }));
                        dialog.show();
                        return;
                    }

                    loadingDialog.dismiss();
                    // Same replacement of inquireId as in the partner branch: the parsed id is
                    // used from here on.
                    inquireId = inquireResponse.getInquireId();

                    // The detail screen receives the older InquireResponse shape. The payment code
                    // becomes the customer id, and the full V2 response is attached alongside.
                    InquireResponse inquireResponse2 = new InquireResponse();
                    inquireResponse2.setBillAmount(inquireResponse.getBillAmount());
                    inquireResponse2.setCustomerId(inquireResponse.getPaymentCode());
                    inquireResponse2.setCustomerName(inquireResponse.getNameCustomer());
                    inquireResponse2.setCustomerAddress(inquireResponse.getAddressCustomer());
                    inquireResponse2.setBillDetailList(inquireResponse.getBillDetails());
                    inquireResponse2.setInquireResponseV2(inquireResponse);
                    inquireResponse2.setRegionId(inquireResponse.getRegionId());

                    Fragment fragment = new BillDetailFragment();
                    Bundle bundle = new Bundle();
                    // Example: a response without serviceCode gives serviceId "1", so the bundle
                    // gets this task's provider code and service type "3". Any other serviceId
                    // takes getServiceProviderCode and getServiceCode from the parsed response
                    // instead.
                    if (serviceId.equalsIgnoreCase("1")) {
                        bundle.putString("provinceId", providerCode);
                        bundle.putString("serviceType", serviceType);
                    } else {
                        bundle.putString("provinceId", inquireResponse.getServiceProviderCode());
                        bundle.putString("serviceType", inquireResponse.getServiceCode());
                    }

                    bundle.putString("provinceName", "Brightline");
                    bundle.putString("serviceName", "Thanh toán cước viễn thông");
                    bundle.putSerializable("inquireResponse", inquireResponse2);
                    // The detail screen receives the parsed inquire id under this key, not the raw
                    // response.
                    bundle.putString("billingInquireResponse", inquireId);
                    fragment.setArguments(bundle);
                    FragmentTransaction ft = AppHelper.beginFragmentTransaction((FragmentActivity) activity, null);
                    ft.add(R.id.fragment, fragment, null);
                    ft.commit();

                }
                // Every path inside the successful-response block returns, so the dialog below
                // appears only for a null or empty response.
                return;

            }

            dialog = new MessageDialog(activity);
            dialog.setButtonText(activity.getString(R.string.dialog_ok_button));
            dialog.setTitle(activity.getString(R.string.error_dialog_title));
            String error_message = "Không tìm thấy dữ liệu";
            dialog.setMessage(error_message);
            dialog.okButton
                    .setOnClickListener(new MessageDialog.DialogButtonListener(
                            dialog, new ActionCallback() {
                        @Override
                        public void doAction() {
                        }
                    }));
            dialog.show();
        }

        @Override
        public void onPreExecute() {
            // Shown on the main thread before doInBackground starts; onPostExecute or onCancelled
            // dismisses it.
            loadingDialog.show();

            super.onPreExecute();
        }

    }

    /**
     * Inquiry used for type 1, 7 and 8 rows. Unlike InquiryTask, it sends serviceType to the API
     * unchanged and reads every response as a telecom bill with nested bill details.
     */
    public class PartnerInquiryTask extends AsyncTask {
        public final String providerCode;
        public final String customerId;
        public final String serviceType;
        public final LoadingDialog loadingDialog = new LoadingDialog(
                activity);
        /**
         * Province name resolved in the click handler; it is empty when no province matched.
         */
        public String providerName;

        /**
         * providerCode, customerId, serviceType and otherParam must all be non-null because each
         * is trimmed; providerName is stored as given.
         */
        public PartnerInquiryTask(String providerCode, String customerId,
                                  String serviceType, String otherParam, String providerName) {
            this.providerCode = providerCode.trim();
            this.serviceType = serviceType.trim();
            this.customerId = customerId.trim();
            otherParam.trim();
            this.providerName = providerName;
        }

        @Override
        public Object doInBackground(Object[] params) {
            // From the click handler this is always service type "1", with the row's provinceId as
            // provider code.
            String ret = FenbeNoApi.inquireBillByProvince(customerId, providerCode, serviceType, "");
            // Holds the raw response until a successful onPostExecute replaces it with the parsed
            // inquire id.
            inquireId = ret;
            Log.e("------OUT", ret);
            return ret;
        }

        @Override
        public void onCancelled() {
            // Needed because onPostExecute does not run after cancellation; without it the loading
            // dialog would stay up.
            pendingTask = null;
            loadingDialog.dismiss();
        }

        @Override
        public void onPostExecute(Object result) {
            String json = (String) result;
            // Released before any parsing, so every return below leaves the task reference and
            // loading dialog cleared.
            pendingTask = null;
            loadingDialog.dismiss();
            MessageDialog dialog;
            // Same null-safe test as InquiryTask: a null or empty response goes to the no-data
            // dialog at the end.
            boolean reval = (json != null) & !"".equalsIgnoreCase(json);

            if (reval) {

                InquireResponseV2 inquireResponse = null;
                // Parse errors are logged and mapped to null, which shows the no-data dialog.
                try {
                    Object parsed = new Gson().fromJson(json, (Type) InquireResponseV2.class);
                    inquireResponse = com.google.gson.internal.Primitives.wrap(InquireResponseV2.class).cast(parsed);
                } catch (Exception ex) {
                    Log.e("-----LOI: ", ex.getMessage());
                    inquireResponse = null;
                }
                if (inquireResponse == null) {
                    dialog = new MessageDialog(activity);
                    dialog.setButtonText(activity.getString(R.string.dialog_ok_button));
                    dialog.setTitle(activity.getString(R.string.error_dialog_title));
                    String error_message = "Không tìm thấy dữ liệu";
                    dialog.setMessage(error_message);
                    dialog.okButton
                            .setOnClickListener(new MessageDialog.DialogButtonListener(
                                    dialog, new ActionCallback() {
                                @Override
                                public void doAction() {

                                }
                            }));
                    dialog.show();
                    return;
                }
                // Same code rules as InquiryTask: "00" continues, "08" means nothing owed, and any
                // other code uses its mapped message or the customer-not-found default.
                if (inquireResponse.getResponseCode() == null || !inquireResponse.getResponseCode().equalsIgnoreCase("00")) {
                    if (inquireResponse.getResponseCode() != null && inquireResponse.getResponseCode().equalsIgnoreCase("08")) {
                        dialog = new MessageDialog(activity);
                        dialog.setButtonText(activity.getString(R.string.dialog_ok_button));
                        dialog.setTitle(activity.getString(R.string.error_dialog_title));
                        String error_message = "Khách hàng không còn nợ";
                        dialog.setMessage(error_message);
                        dialog.okButton
                                .setOnClickListener(new MessageDialog.DialogButtonListener(
                                        dialog, new ActionCallback() {
                                    @Override
                                    public void doAction() {

                                    }
                                }));
                        dialog.show();
                        return;
                    } else {
                        dialog = new MessageDialog(activity);
                        dialog.setButtonText(activity.getString(R.string.dialog_ok_button));
                        dialog.setTitle(activity.getString(R.string.error_dialog_title));
                        String error_message = "Không tìm thấy thông tin khách hàng";
                        if (AppConstants.partnerResponseMessages.get(inquireResponse.getResponseCode()) != null)
                            error_message = AppConstants.partnerResponseMessages.get(inquireResponse.getResponseCode());
                        dialog.setMessage(error_message);
                        dialog.okButton
                                .setOnClickListener(new MessageDialog.DialogButtonListener(
                                        dialog, new ActionCallback() {
                                    @Override
                                    public void doAction() {
                                    }
                                }));
                        dialog.show();
                        return;
                    }
                }

                // Uses BillDetailListTypeAlt for the nested details. The conversion and the
                // empty-list no-debt rule below match InquiryTask.
                Type billType = new BillDetailListTypeAlt().getType();

                Object parsedDetails = new Gson().fromJson(inquireResponse.billDetails, billType);
                List<BillDetailV2> billDetailsList = (List<BillDetailV2>) parsedDetails;

                ArrayList<BillDetail> billDetails = new ArrayList<>();
                BillDetail tmp;

                if (billDetailsList != null)
                    for (BillDetailV2 detail2 : billDetailsList) {
                        tmp = new BillDetail();
                        AppHelper.fillBillDetailAndAdd(detail2, tmp, billDetails, tmp);
                    }

                inquireResponse.setBillDetails(billDetails);

                if (inquireResponse.getBillDetails() == null) {
                    dialog = new MessageDialog(activity);
                    dialog.setButtonText(activity.getString(R.string.dialog_ok_button));
                    dialog.setTitle(activity.getString(R.string.error_dialog_title));
                    String error_message = "Không tìm thấy dữ liệu";
                    dialog.setMessage(error_message);
                    dialog.okButton
                            .setOnClickListener(new MessageDialog.DialogButtonListener(
                                    dialog, new ActionCallback() {
                                @Override
                                public void doAction() {

                                }
                            }));
                    dialog.show();
                    return;
                }

                if (!(inquireResponse.getBillDetails().size() > 0)) {
                    dialog = new MessageDialog(activity);
                    dialog.setButtonText(activity.getString(R.string.dialog_ok_button));
                    dialog.setTitle(activity.getString(R.string.error_dialog_title));
                    String error_message = "Khách hàng không còn nợ";
                    dialog.setMessage(error_message);
                    dialog.okButton
                            .setOnClickListener(new MessageDialog.DialogButtonListener(
                                    dialog, new ActionCallback() {
                                @Override
                                public void doAction() {

                                }
                            }));
                    dialog.show();
                    return;
                }

                loadingDialog.dismiss();
                // Replaces the raw text stored by doInBackground with the parsed inquire id.
                inquireId = inquireResponse.getInquireId();

                // Builds the same InquireResponse shape as InquiryTask, with the V2 response
                // attached.
                InquireResponse inquireResponse2 = new InquireResponse();
                inquireResponse2.setBillAmount(inquireResponse.getBillAmount());
                inquireResponse2.setCustomerId(inquireResponse.getPaymentCode());
                inquireResponse2.setCustomerName(inquireResponse.getNameCustomer());
                inquireResponse2.setCustomerAddress(inquireResponse.getAddressCustomer());
                inquireResponse2.setBillDetailList(inquireResponse.getBillDetails());
                inquireResponse2.setInquireResponseV2(inquireResponse);
                inquireResponse2.setRegionId(inquireResponse.getRegionId());

                Fragment fragment = new BillDetailFragment();
                Bundle bundle = new Bundle();

                // Service type "32" stores the result under "inquirePartnerResponse" with fixed
                // provider values; any other type stores it under "inquireResponse". The click
                // handler here always passes "1", so its tasks take the else branch.
                if (serviceType.equalsIgnoreCase("32")) {
                    bundle.putString("provinceId", "MBP");
                    bundle.putString("provinceName", "Starmobile");
                    bundle.putString("serviceType", serviceType);
                    bundle.putString("serviceName", "Thanh toán cước viễn thông");
                    bundle.putSerializable("inquirePartnerResponse", inquireResponse2);
                } else {
                    bundle.putString("provinceId", providerCode);
                    // Example: a providerCode equal to the fixed code checked here, in any case,
                    // gets a fixed province name. Code "abc" with providerName "X" gets "Telco X",
                    // or "Telco " when the name lookup found nothing.
                    if (providerCode.equalsIgnoreCase("VNP") == true)
                    {
                        bundle.putString("provinceName", "Brightline");
                    } else {
                        bundle.putString("provinceName", "Telco " + providerName);
                    }
                    bundle.putString("serviceType", serviceType);
                    bundle.putString("serviceName", "Thanh toán cước viễn thông");
                    bundle.putSerializable("inquireResponse", inquireResponse2);
                }
                // The detail screen receives the parsed inquire id under this key in both
                // branches.
                bundle.putString("billingInquireResponse", inquireId);
                fragment.setArguments(bundle);
                FragmentTransaction ft = AppHelper.beginFragmentTransaction((FragmentActivity) activity, null);
                // As in InquiryTask, add places the detail fragment over the current content of
                // R.id.fragment.
                ft.add(R.id.fragment, fragment, null);
                ft.commit();

                return;

            }

            // Reached only for a null or empty response, since every path in the block above
            // returns.
            dialog = new MessageDialog(activity);
            dialog.setButtonText(activity.getString(R.string.dialog_ok_button));
            dialog.setTitle(activity.getString(R.string.error_dialog_title));
            String error_message = "Không tìm thấy dữ liệu";
            dialog.setMessage(error_message);
            dialog.okButton
                    .setOnClickListener(new MessageDialog.DialogButtonListener(
                            dialog, new ActionCallback() {
                        @Override
                        public void doAction() {
                        }
                    }));
            dialog.show();
        }

        @Override
        public void onPreExecute() {
            // Shown on the main thread before the background call; onPostExecute or onCancelled
            // dismisses it.
            loadingDialog.show();
            super.onPreExecute();
        }

    }
}
