/*
 * Lists saved customer billing entries and, when one is tapped, asks the remote bill-inquiry API
 * about it and opens a BillDetailFragment with the reply. On view creation the list comes either
 * from a serializable list in the host intent or from LoadHistoryTask reading the local customer
 * store. ProvinceLoadTask fills the static AppConstants.provinces cache when it is empty. A tap
 * resolves a province name from that cache and starts InquireBillTask or InquireVnpTask according
 * to the row's type. Both tasks parse the JSON reply and then either replace the fragment
 * container with a detail fragment carrying the response in its arguments, or show a
 * MessageDialog. The tasks share provinceName and inquireId with the fragment and null out their
 * own task field when they finish or are cancelled.
 */
package app.billpayment.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.bill.history.adapter.BillHistoryAdapter;
import app.common.log.Logger;
import p.o.c.w.JsonUtils;
import com.google.gson.Gson;
import app.pay.storage.Customer2;
import app.pay.storage.CustomerDao;
import app.res2.AppResources;
import app.session.SessionManager2;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.FenbeNoApi;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.MessageDialog.DialogButtonListener;
import app.callback.ActionCallback;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.ProvinceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential.PrudentialActivity;

import com.fasterxml.jackson.databind.ObjectMapper;
import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Thanh toan hoa don dien thoai
 */
public class BillHistoryFragment extends Fragment {
    /**
     * Log tag taken from an activity class name; LoadHistoryTask passes it to Logger when the
     * local lookup returns no usable entries.
     */
    public static final String prudentialClassName = PrudentialActivity.class.getName();
    public View rootView;
    public ListView listView;
    /**
     * Entries shown in the list. They are read from the host intent's bundle and are only replaced
     * by the task result when that bundle supplies none.
     */
    public ArrayList<Customer2> bills;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Comma-separated type codes handed to LoadHistoryTask. Its length decides which store query
     * runs: "1,2,7,8" is 7 characters, so the multi-type query is used.
     */
    public String serviceFilter = "1,2,7,8";
    public LoadHistoryTask historyTask;
    /**
     * Display name resolved at tap time and read later by InquireBillTask when it builds the
     * detail fragment's arguments. An empty value means no province matched.
     */
    public String provinceName = "";
    /**
     * Set when a tap starts a bill inquiry and reset to null by that task in onPostExecute or
     * onCancelled, so a non-null value means an inquiry is in flight.
     */
    public InquireBillTask inquireBillTask = null;
    public InquireVnpTask inquireVnpTask = null;
    /**
     * Written from two places: InquireBillTask's worker thread stores the raw reply text here, and
     * a successful inquiry replaces it with the response's inquire id. The value is then passed on
     * as "billingInquireResponse".
     */
    public String inquireId = "";

    public BillHistoryFragment() {
        new DecimalFormat("###,###");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LoadingDialog(getActivity());
        SessionManager2.getInstance(getActivity()).getUserId();
        SessionManager2.getInstance(getActivity()).getPhone();
        SessionManager2.getInstance(getActivity()).getAvailableBalance2();
        getActivity().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE).edit();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView == null) {
            // The inflated view is cached, so later onCreateView calls (for example after Back
            // pops a detail fragment pushed by an inquiry task) return the same view and skip list
            // loading and province loading.
            rootView = inflater.inflate(AppResources.LayoutRes.bill_payment_history_fragment_list, container, false);

            // Requires the host activity's intent to carry a bundle under "BUNDLE". A "listBill"
            // entry in it, when present and non-empty, takes the place of the local store query.
            Bundle bundle = getActivity().getIntent().getBundleExtra("BUNDLE");
            bills = (ArrayList<Customer2>) bundle.getSerializable("listBill");

            ImageView ivBack = (ImageView) rootView.findViewById(AppResources.ViewIds.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            Button continueButton = (Button) rootView.findViewById(AppResources.ViewIds.continue_button);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the bill payment screen with request code 6 so the result is routed
                    // back to this fragment.
                    Intent intent = new Intent(getActivity(), BillPaymentActivity.class);
                    startActivityForResult(intent, 6);
                }
            });

            listView = (ListView) rootView.findViewById(AppResources.ViewIds.listView);
            refreshLayout = (SwipeRefreshLayout) rootView.findViewById(AppResources.ViewIds.swipe_refresh_layout);
            // Swipe-to-refresh is turned off. The spinner is only driven from code:
            // LoadHistoryTask turns it on in onPreExecute and off when it ends.
            refreshLayout.setRefreshing(false);
            refreshLayout.setEnabled(false);

            // Provinces are fetched only when the shared static cache is null or empty. A tap made
            // before the fetch ends finds no match and leaves provinceName empty.
            if (AppConstants.provinces == null || AppConstants.provinces.size() <= 0) {
                new ProvinceLoadTask().execute();
            }

            // Intent-supplied entries are shown directly without the type-2 id check that
            // LoadHistoryTask applies to store entries.
            if (this.bills != null && this.bills.size() > 0) {
                showBills(this.bills);
            } else {
                new LoadHistoryTask(this.serviceFilter).execute();
            }
        }

        return rootView;
    }

    /**
     * Binds the entries to a BillHistoryAdapter and installs the tap handler that turns a row into
     * a remote inquiry. It is called from onCreateView and from LoadHistoryTask.onPostExecute.
     */
    public void showBills(final ArrayList<Customer2> result) {
        BillHistoryAdapter adapter = new BillHistoryAdapter(getActivity(), result);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Customer2 bill = (Customer2) listView.getItemAtPosition(position);
                String provinceId = bill.provinceId;
                String customerId = bill.customerId;
                String serviceType = bill.type;

                // Looks up the display name for the tapped entry's province, comparing ids
                // case-insensitively and stopping at the first match. If the list is not loaded
                // yet or no id matches, provinceName is left empty.
                provinceName = "";
                if (AppConstants.provinces != null && AppConstants.provinces.size() > 0) {
                    for (int k = 0; k < AppConstants.provinces.size(); k++) {
                        if (AppConstants.provinces.get(k).getProvinceId().equalsIgnoreCase(provinceId)) {
                            provinceName = AppConstants.provinces.get(k).getProvinceName();
                            break;
                        }
                    }
                }

                // Rows with a null or blank customer id do nothing on tap.
                if (customerId != null && (!customerId.trim().equalsIgnoreCase(""))) {
                    // Types "1", "7" and "8" all query with the row's province id as provider and
                    // service type "1". Type "2" queries under provider "VNP" with service type
                    // "3". Any other type is ignored.
                    if ("1".equalsIgnoreCase(serviceType)
                            || "7".equalsIgnoreCase(serviceType)
                            || "8".equalsIgnoreCase(serviceType)) {
                        inquireBillTask = new InquireBillTask(provinceId, customerId, "1", "");
                        inquireBillTask.execute();
                    } else if ("2".equalsIgnoreCase(bill.type) && customerId.length() == 10 && TextUtils.isDigitsOnly(customerId)) {
                        inquireVnpTask = new InquireVnpTask("VNP", customerId, "3");
                        inquireVnpTask.execute();
                    }
                }
            }
        });
        // Stops a spinner left running by LoadHistoryTask once the adapter is in place.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Reads the locally stored entries for the current filter on a worker thread, drops type-2
     * entries whose id is not exactly 10 digits, and shows the rest.
     */
    public class LoadHistoryTask extends AsyncTask<String, String, Object> {
        public String searchTerm;

        public LoadHistoryTask(String searchTerm) {
            this.searchTerm = searchTerm;
        }

        @Override
        public void onPreExecute() {
            refreshLayout.setRefreshing(true);
        }

        @Override
        public Object doInBackground(String... params) {
            CustomerDao customerDb = new CustomerDao(getActivity());
            List<Customer2> data = new ArrayList<>();
            // A filter longer than one character is treated as a list of types, so "1,2,7,8" uses
            // getCustomersByServiceAndTypes. A single code such as "1" uses
            // getCustomersByServiceAndType.
            if (this.searchTerm.length() > 1) {
                data = customerDb.getCustomersByServiceAndTypes("VNPT", this.searchTerm);
            } else {
                data = customerDb.getCustomersByServiceAndType("VNPT", this.searchTerm);
            }
            // Non-type-2 entries are copied unchanged. A null or empty query result yields an
            // empty list, never null.
            List<Customer2> validData = new ArrayList<>();

            if (data != null && data.size() > 0) {
                for (Customer2 customer2 : data) {
                    // type 2 entries need a 10-digit customer id
                    boolean type2Valid = true;
                    if (customer2.type.equalsIgnoreCase("2")) {
                        type2Valid = false;
                        // For example "1234567890" is kept, while "123456789" or "12345678AB"
                        // drops the entry, as does a null id.
                        if (customer2.customerId != null && customer2.customerId.length() == 10
                                && TextUtils.isDigitsOnly(customer2.customerId)) {
                            type2Valid = true;
                        }
                    }

                    if (type2Valid) validData.add(customer2);
                }
            }

            // The result is an ArrayList, which is what makes the ArrayList cast in onPostExecute
            // hold.
            return validData;
        }

        @Override
        public void onPostExecute(Object result) {
            // Runs on the UI thread; it clears the task field and the spinner before deciding what
            // to show.
            historyTask = null;
            refreshLayout.setRefreshing(false);
            List<Customer2> data = (List<Customer2>) result;

            // With no valid entries the list stays unbound and only a log line is written; the
            // user sees no message.
            if (data != null && data.size() > 0) {
                showBills((ArrayList<Customer2>) data);
            } else {
                Logger.log(prudentialClassName, Logger.LogCategory.UI, "Không tìm thấy dữ liệu!");
            }
        }

        /**
         * On cancellation only the state is reset; no entries are shown.
         */
        @Override
        public void onCancelled() {
            historyTask = null;
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Fetches the province list once behind a loading dialog and stores it in the static
     * AppConstants.provinces, which the row tap handler searches by id.
     */
    public class ProvinceLoadTask extends AsyncTask<String, String, Object> {
        public final LoadingDialog progressDialog;

        public ProvinceLoadTask() {
            this.progressDialog = new LoadingDialog(getContext());
        }

        @Override
        public void onPreExecute() {
            this.progressDialog.show();
        }

        /**
         * Runs on the UI thread after the fetch. The dialog is dismissed before any parsing so it
         * closes even when the reply cannot be read.
         */
        @Override
        public void onPostExecute(Object result) {
            String output = (String) result;
            this.progressDialog.dismiss();
            // Both sides of the non-short-circuit & are evaluated. A null output still yields
            // false, because equalsIgnoreCase(null) returns false, so readValue never sees null.
            if ((output != null) & !"".equalsIgnoreCase(output)) {
                ObjectMapper gson = new ObjectMapper(null, null, null);
                ProvinceResponse rs = null;
                try {
                    rs = gson.readValue(output, ProvinceResponse.class);
                } catch (IOException ex) {
                    Log.e("-----LOI: ", ex.getMessage());
                }
                // Only response code "00" updates the cache; a parse failure leaves rs null and
                // the cache untouched.
                if (rs != null && rs.getResponseCode().equalsIgnoreCase("00")) {
                    if (rs.getProvincesList() != null && rs.getProvincesList().size() > 0) {
                        List<Province> provincesList = rs.getProvincesList();
                        // A fresh list replaces the static cache and the entries are copied in
                        // reply order. An empty provinces list in the reply leaves the old cache
                        // as it was.
                        AppConstants.provinces = new ArrayList<Province>();

                        for (int k = 0; k < provincesList.size(); k++) {
                            Province provinceTemp = provincesList.get(k);
                            AppConstants.provinces.add(provinceTemp);
                        }
                    }
                }
            }
        }

        /**
         * Any exception from the API call is swallowed, leaving output as "", which onPostExecute
         * treats as nothing to parse.
         */
        @Override
        public Object doInBackground(String... params) {
            String output = "";
            try {
                output = FenbeNoApi.inquireProvince();
            } catch (Exception ex) {

            }
            Log.e("------OUT", output);
            return output;
        }
    }

    /**
     * Queries the bill API for a customer of service types 1, 7 or 8. On a "00" reply with bill
     * lines it converts the V2 response into an InquireResponse and pushes BillDetailFragment;
     * otherwise it explains the outcome in a dialog.
     */
    public class InquireBillTask extends AsyncTask<String, String, Object> {
        public final LoadingDialog progressDialog;
        public final String providerCode;
        public final String serviceType;
        public final String customerCode;

        /**
         * Codes are trimmed before use, so " 123 " is sent as "123". A null argument would fail
         * here before the task starts.
         */
        public InquireBillTask(final String providerCode, final String customerCode,
                               final String serviceType, final String customerName) {
            this.progressDialog = new LoadingDialog(getActivity());
            this.providerCode = providerCode.trim();
            this.serviceType = serviceType.trim();
            this.customerCode = customerCode.trim();
            customerName.trim();
        }

        @Override
        public void onPreExecute() {
            this.progressDialog.show();
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(String... params) {
            // The last argument is always "" here. The call runs on the worker thread, so the UI
            // is not blocked while the reply is awaited.
            String output = FenbeNoApi.inquireBillByProvince(this.customerCode, this.providerCode, this.serviceType, "");
            // The raw reply is stored in the shared field immediately. It is only replaced by the
            // real inquire id on the success path, so on failure inquireId keeps the reply text.
            inquireId = output;
            Log.e("------OUT", output);
            return output;
        }

        /**
         * Clears the task field and closes the loading dialog so a cancelled inquiry leaves no
         * dialog open.
         */
        @Override
        public void onCancelled() {
            inquireBillTask = null;
            progressDialog.dismiss();
        }

        @Override
        public void onPostExecute(Object result) {
            String output = (String) result;
            inquireBillTask = null;
            progressDialog.dismiss();
            // A fragment detached while the request ran has no activity to build dialogs or
            // transactions from, so the result is dropped.
            if (getActivity() == null) {
                return;
            }

            boolean valid = (output != null);

            MessageDialog dialog;
            final ActionCallback cb2;

            // A null or empty reply skips parsing and goes straight to the no-data dialog at the
            // end.
            if ((valid & !"".equalsIgnoreCase(output))) {
                InquireResponseV2 inquireResponse = null;
                try {
                    // Gson parses the reply and JsonUtils.wrap(...).cast(...) types the result.
                    // Any exception is only logged, leaving inquireResponse null, which selects
                    // the no-data dialog.
                    Object parsedResult = new Gson().fromJson(output, (Type) InquireResponseV2.class);
                    inquireResponse = JsonUtils.wrap(
                            InquireResponseV2.class
                    ).cast(parsedResult);
                } catch (Exception ex) {
                    Log.e("-----LOI: ", ex.getMessage());
                }

                if (inquireResponse == null) {
                    dialog = new MessageDialog(getActivity());
                    dialog.setOkText(getString(AppResources.StringIds.dialog_ok_button));
                    dialog.setTitle(getString(AppResources.StringIds.error_dialog_title));
                    dialog.setMessage("Không tìm thấy dữ liệu");
                    cb2 = new app.billing.inquire.EmptyActionCallback();
                } else if (inquireResponse.getResponseCode() != null && inquireResponse.getResponseCode().equalsIgnoreCase("00")) {
                    Gson jsonParser = new Gson();
                    // The raw billDetails field is parsed again with Gson into a list of
                    // BillDetailV2 using the type from BillDetailListType.
                    Type listType = new app.remind.adapter.BillDetailListType().getType();
                    List<BillDetailV2> billDetailsTemp = (List<BillDetailV2>) jsonParser.fromJson(inquireResponse.billDetails, listType);
                    ArrayList<BillDetail> billDetails = new ArrayList<>();

                    if (billDetailsTemp != null) {
                        for (BillDetailV2 billDetailV2 : billDetailsTemp) {
                            BillDetail billDetail = new BillDetail();
                            AppHelper.fillBillDetailAndAdd(billDetailV2, billDetail, billDetails, billDetail);
                        }
                    }

                    // The billDetails list filled through AppHelper.fillBillDetailAndAdd replaces
                    // the response's details. An empty list leads to the no-debt message below
                    // instead of the detail screen.
                    inquireResponse.setBillDetails(billDetails);

                    if (inquireResponse.getBillDetails() != null) {
                        if (inquireResponse.getBillDetails().size() > 0) {
                            progressDialog.dismiss();
                            // The real inquire id replaces the raw reply text written from
                            // doInBackground; this is the value later stored under
                            // "billingInquireResponse".
                            inquireId = inquireResponse.getInquireId();

                            // Copies the V2 fields the detail screen needs into the older
                            // InquireResponse shape. The payment code becomes the customer id, and
                            // the full V2 object is kept inside it.
                            InquireResponse inquireResponseOut = new InquireResponse();
                            inquireResponseOut.setBillAmount(inquireResponse.getBillAmount());
                            inquireResponseOut.setCustomerId(inquireResponse.getPaymentCode());
                            inquireResponseOut.setCustomerName(inquireResponse.getNameCustomer());
                            inquireResponseOut.setCustomerAddress(inquireResponse.getAddressCustomer());
                            inquireResponseOut.setBillDetailList(inquireResponse.getBillDetails());
                            inquireResponseOut.setInquireResponseV2(inquireResponse);
                            inquireResponseOut.setRegionId(inquireResponse.getRegionId());

                            BillDetailFragment nextFragment = new BillDetailFragment();
                            Bundle bundle = new Bundle();
                            String responseKey;

                            // The only caller shown passes service type "1", so a list tap takes
                            // the else branch. A "32" type gets a fixed provider id and name, and
                            // the response is stored under "inquirePartnerResponse" instead of
                            // "inquireResponse".
                            if (serviceType.equalsIgnoreCase("32")) {
                                bundle.putString("provinceId", "MBP");
                                bundle.putString("provinceName", "Mobifone");
                                bundle.putString("serviceType", serviceType);
                                bundle.putString("serviceName", "Thanh toán cước viễn thông");
                                responseKey = "inquirePartnerResponse";
                            } else {
                                bundle.putString("provinceId", providerCode);
                                // Service type "2" or provider "VNP" gets a fixed carrier name.
                                // Otherwise the name is a fixed prefix plus the provinceName
                                // resolved at tap time; if that name was empty, only the prefix
                                // with its trailing space remains.
                                bundle.putString("provinceName", (
                                        serviceType.equalsIgnoreCase("2") || providerCode.equalsIgnoreCase("VNP")
                                )
                                        ? "Vinaphone" :
                                        AppHelper.newBuilderFromString("VNPT ").append(provinceName).toString()
                                );
                                bundle.putString("serviceType", serviceType);
                                bundle.putString("serviceName", "Thanh toán cước viễn thông");
                                responseKey = "inquireResponse";
                            }

                            bundle.putSerializable(responseKey, inquireResponseOut);
                            // The detail fragment receives inquireId alongside the serialized
                            // response.
                            bundle.putString("billingInquireResponse", inquireId);


                            nextFragment.setArguments(bundle);

                            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                            // Adding to the back stack lets Back return to this list, and the
                            // cached rootView keeps it from reloading.
                            transaction.addToBackStack(null);
                            transaction.replace(AppResources.ViewIds.fragment, nextFragment, null);
                            transaction.commit();
                            return;
                        } else {
                            // A "00" reply whose converted detail list is empty is treated as
                            // nothing owed.
                            dialog = new MessageDialog(getActivity());
                            dialog.setOkText(getString(AppResources.StringIds.dialog_ok_button));
                            dialog.setTitle(getString(AppResources.StringIds.error_dialog_title));
                            dialog.setMessage("Khách hàng không còn nợ");
                            cb2 = new app.billing.inquire.EmptyActionCallback();
                        }
                    } else {
                        dialog = new MessageDialog(getActivity());
                        dialog.setOkText(getString(AppResources.StringIds.dialog_ok_button));
                        dialog.setTitle(getString(AppResources.StringIds.error_dialog_title));
                        dialog.setMessage("Không tìm thấy dữ liệu");
                        cb2 = new app.billing.inquire.EmptyActionCallback();
                    }
                } else {
                    // Only code "08" joins the no-debt dialog below. A null code or any other code
                    // shows the mapped partner message or a generic customer-not-found text. For
                    // example, code "05" with no map entry gets the generic text. This branch
                    // returns after showing its dialog.
                    if (inquireResponse.getResponseCode() == null || !inquireResponse.getResponseCode().equalsIgnoreCase("08")) {
                        MessageDialog errorDialog = new MessageDialog(getActivity());
                        errorDialog.setOkText(getString(AppResources.StringIds.dialog_ok_button));
                        errorDialog.setTitle(getString(AppResources.StringIds.error_dialog_title));
                        errorDialog.setMessage(AppConstants.partnerResponseMessages.get(inquireResponse.getResponseCode()) == null
                                ? "Không tìm thấy thông tin khách hàng"
                                : (CharSequence) AppConstants.partnerResponseMessages.get(inquireResponse.getResponseCode()));
                        ActionCallback errorAction = new app.billing.inquire.EmptyActionCallback();
                        errorDialog.okButton.setOnClickListener(new DialogButtonListener(errorDialog, errorAction));
                        errorDialog.show();
                        return;
                    }
                    dialog = new MessageDialog(getActivity());
                    dialog.setOkText(getString(AppResources.StringIds.dialog_ok_button));
                    dialog.setTitle(getString(AppResources.StringIds.error_dialog_title));
                    dialog.setMessage("Khách hàng không còn nợ");
                    cb2 = new app.billing.inquire.EmptyActionCallback();
                }
            } else {
                // Reached when the reply is null or empty.
                dialog = new MessageDialog(getActivity());
                dialog.setOkText(getString(AppResources.StringIds.dialog_ok_button));
                dialog.setTitle(getString(AppResources.StringIds.error_dialog_title));
                dialog.setMessage("Không tìm thấy dữ liệu");
                cb2 = new app.billing.inquire.EmptyActionCallback();
            }

            // Each non-navigating path ends here: the chosen dialog's OK button is wired to
            // DialogButtonListener with the callback picked above, then shown.
            Button okbtn = dialog.okButton;
            okbtn.setOnClickListener(new DialogButtonListener(dialog, cb2));
            dialog.show();
        }
    }

    /**
     * Queries the bill API for a type-2 customer. The reply's own "serviceCode" decides whether it
     * is read as a partner electric response ("32") or as an InquireResponseV2, and either path
     * ends in BillDetailFragment or a dialog.
     */
    public class InquireVnpTask extends AsyncTask<String, String, Object> {
        public final LoadingDialog progressDialog;
        public final String providerCode;
        public final String serviceType;
        public final String customerCode;

        public InquireVnpTask(final String providerCode, final String customerCode,
                              final String serviceType) {
            this.progressDialog = new LoadingDialog(getActivity());
            this.providerCode = providerCode.trim();
            this.serviceType = serviceType.trim();
            this.customerCode = customerCode.trim();
        }

        @Override
        public void onPreExecute() {
            this.progressDialog.show();
            super.onPreExecute();
        }

        /**
         * Unlike InquireBillTask, this does not touch inquireId in the background; the field
         * changes only on a successful result.
         */
        @Override
        public Object doInBackground(String... params) {
            String output = FenbeNoApi.inquireBillByProvince(this.customerCode, this.providerCode, this.serviceType, "");
            Log.e("------OUT", output);
            return output;
        }

        @Override
        public void onCancelled() {
            inquireVnpTask = null;
            progressDialog.dismiss();
        }

        /**
         * Runs on the UI thread. The task field and loading dialog are cleared before the
         * detached-fragment check, so a late result still leaves no dialog open.
         */
        @Override
        public void onPostExecute(Object result) {
            String output = (String) result;
            inquireVnpTask = null;
            progressDialog.dismiss();
            if (getActivity() == null) {
                return;
            }

            boolean valid = (output != null);

            MessageDialog dialog;
            final ActionCallback cb2;

            if ((valid & !"".equalsIgnoreCase(output))) {
                // "1" is the default code used when the reply lacks a usable serviceCode.
                String serviceTypeE = "1";

                // getString throws JSONException when the key is missing, and the JSONObject
                // constructor throws on invalid JSON. Both fall to the catch, as does any other
                // exception, and give "1".
                try {
                    JSONObject elem = new JSONObject(output);
                    serviceTypeE = elem.getString("serviceCode");

                    if (TextUtils.isEmpty(serviceTypeE)) {
                        serviceTypeE = "1";
                    }
                } catch (Exception ex) {
                    // falls back to the default service code
                    serviceTypeE = "1";
                }


                // Code "32" selects the partner electric format parsed through
                // AppHelper.fromJsonUntyped. Every other code, including the default "1", uses the
                // InquireResponseV2 path.
                if (serviceTypeE.equalsIgnoreCase("32")) {
                    Object parsedResult = AppHelper.fromJsonUntyped(output, InquirePartnerElectricResponse.class);
                    InquirePartnerElectricResponse inquireResponse = JsonUtils.wrap(
                            InquirePartnerElectricResponse.class
                    ).cast(parsedResult);

                    // A reply that could not be typed as InquirePartnerElectricResponse gets the
                    // no-data dialog, titled with the app name rather than the error title.
                    if (inquireResponse == null) {
                        dialog = new MessageDialog(getActivity());
                        dialog.setOkText(getActivity().getString(AppResources.StringIds.dialog_ok_button));
                        dialog.setTitle(getActivity().getString(AppResources.StringIds.app_name));
                        dialog.setMessage("Không tìm thấy dữ liệu");
                        cb2 = new NoOpActionFour();
                    } else {
                        // Any code other than "00", including null, shows the mapped partner
                        // message, falling back to the generic customer-not-found text.
                        if (!"00".equalsIgnoreCase(inquireResponse.getResponseCode())) {
                            dialog = new MessageDialog(getActivity());
                            dialog.setOkText(getActivity().getString(AppResources.StringIds.dialog_ok_button));
                            dialog.setTitle(getActivity().getString(AppResources.StringIds.app_name));
                            dialog.setMessage(AppConstants.partnerResponseMessages.get(inquireResponse.getResponseCode()) != null ? (CharSequence) AppConstants.partnerResponseMessages.get(inquireResponse.getResponseCode()) : "Không tìm thấy thông tin khách hàng");
                            cb2 = new EmptyCallbackD();
                        } else {
                            // A successful reply without a bill amount is treated as no data.
                            if (inquireResponse.getBillAmount() == null) {
                                dialog = new MessageDialog(getActivity());
                                dialog.setOkText(getActivity().getString(AppResources.StringIds.dialog_ok_button));
                                dialog.setTitle(getActivity().getString(AppResources.StringIds.app_name));
                                dialog.setMessage("Không tìm thấy dữ liệu");
                                cb2 = new EmptyCallbackB();
                            } else {
                                // The amount is compared as text. "0" means nothing is owed, while
                                // any other value, such as "150000", opens the detail screen.
                                if (!inquireResponse.getBillAmount().equalsIgnoreCase("0")) {
                                    progressDialog.dismiss();
                                    inquireId = inquireResponse.getInquireId();

                                    // Repackages the electric response's fields into an
                                    // InquirePartnerResponse, which is what the detail screen
                                    // receives under "inquirePartnerResponse".
                                    InquirePartnerResponse inquirePartnerResponse = new InquirePartnerResponse(
                                            inquireResponse.getResponseCode(),
                                            inquireResponse.getDescription(),
                                            inquireResponse.getSecureCodeCode(),
                                            inquireResponse.getTransResponseId(),
                                            inquireResponse.getTransRequestId(),
                                            inquireResponse.getOptions(),
                                            inquireResponse.getServiceId(),
                                            inquireResponse.getPaymentCode(),
                                            inquireResponse.getBillAmount()
                                    );

                                    BillDetailFragment nextFragment = new BillDetailFragment();
                                    Bundle bundle = AppHelper.createStringBundle(
                                            "provinceName",
                                            "Mobifone",
                                            "paymentType",
                                            "BILLVNPT"
                                    );

                                    // The provider id and service type keys used by the other
                                    // paths are passed by name to
                                    // AppHelper.putElectricServiceBundle along with the response,
                                    // instead of being put here directly.
                                    AppHelper.putElectricServiceBundle(
                                            inquireResponse,
                                            bundle,
                                            "provinceId",
                                            "serviceType"
                                    );

                                    bundle.putString("serviceName",
                                            "Thanh toán cước di động Mobifone");

                                    bundle.putSerializable("inquirePartnerResponse",
                                            inquirePartnerResponse);
                                    bundle.putString("billingInquireResponse", inquireId);
                                    nextFragment.setArguments(bundle);

                                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                                    transaction.addToBackStack(null);
                                    transaction.replace(AppResources.ViewIds.fragment, nextFragment, null);
                                    transaction.commit();
                                    return;
                                } else {
                                    dialog = new MessageDialog(getActivity());
                                    dialog.setOkText(getActivity().getString(AppResources.StringIds.dialog_ok_button));
                                    dialog.setTitle(getActivity().getString(AppResources.StringIds.app_name));
                                    dialog.setMessage("Khách hàng không còn nợ");
                                    cb2 = new EmptyCallbackA();
                                }
                            }
                        }
                    }
                } else {


                    // Same parse as in InquireBillTask: a failure is only logged and leaves
                    // inquireResponse null, which selects the no-data dialog.
                    InquireResponseV2 inquireResponse = null;
                    try {
                        Gson jsonParser = new Gson();
                        Object parsedResult = jsonParser.fromJson(output, (Type) InquireResponseV2.class);
                        inquireResponse = JsonUtils.wrap(
                                InquireResponseV2.class
                        ).cast(parsedResult);
                    } catch (Exception ex) {
                        Log.e("-----LOI: ", ex.getMessage());
                    }

                    if (inquireResponse == null) {
                        dialog = new MessageDialog(getActivity());
                        dialog.setOkText(getActivity().getString(AppResources.StringIds.dialog_ok_button));
                        dialog.setTitle(getActivity().getString(AppResources.StringIds.error_dialog_title));
                        dialog.setMessage("Không tìm thấy dữ liệu");
                        cb2 = new EmptyCallbackE();
                    } else {
                        // Code "00" rebuilds the bill lines from the raw billDetails field with
                        // the type from BillDetailListToken, then uses the same conversion as
                        // InquireBillTask.
                        if (inquireResponse.getResponseCode() != null && inquireResponse.getResponseCode().equalsIgnoreCase("00")) {
                            Gson jsonParser = new Gson();
                            Type listType = new BillDetailListToken().getType();
                            List<BillDetailV2> billDetailsTemp = (List<BillDetailV2>) jsonParser.fromJson(inquireResponse.billDetails, listType);
                            ArrayList<BillDetail> billDetails = new ArrayList<BillDetail>();

                            if (billDetailsTemp != null) {
                                for (BillDetailV2 billDetailV2 : billDetailsTemp) {
                                    BillDetail billDetail = new BillDetail();
                                    AppHelper.fillBillDetailAndAdd(billDetailV2, billDetail, billDetails, billDetail);
                                }
                            }

                            inquireResponse.setBillDetails(billDetails);

                            // A null detail list after conversion gives the no-data dialog, and an
                            // empty one gives the no-debt dialog.
                            if (inquireResponse.getBillDetails() == null) {
                                dialog = new MessageDialog(getActivity());
                                dialog.setOkText(getActivity().getString(AppResources.StringIds.dialog_ok_button));
                                dialog.setTitle(getActivity().getString(AppResources.StringIds.error_dialog_title));
                                dialog.setMessage("Không tìm thấy dữ liệu");
                                cb2 = new EmptyCallbackI();
                            } else {
                                if (inquireResponse.getBillDetails().size() > 0) {
                                    progressDialog.dismiss();
                                    // The response's inquire id is stored in the shared field and
                                    // passed to the detail fragment as "billingInquireResponse".
                                    inquireId = inquireResponse.getInquireId();

                                    InquireResponse inquireResponseOut = new InquireResponse();
                                    inquireResponseOut.setBillAmount(inquireResponse.getBillAmount());
                                    inquireResponseOut.setCustomerId(inquireResponse.getPaymentCode());
                                    inquireResponseOut.setCustomerName(inquireResponse.getNameCustomer());
                                    inquireResponseOut.setCustomerAddress(inquireResponse.getAddressCustomer());
                                    inquireResponseOut.setBillDetailList(inquireResponse.getBillDetails());
                                    inquireResponseOut.setInquireResponseV2(inquireResponse);
                                    inquireResponseOut.setRegionId(inquireResponse.getRegionId());

                                    BillDetailFragment nextFragment = new BillDetailFragment();
                                    Bundle bundle = new Bundle();

                                    // Default code "1" keeps the task's own values, "VNP" and "3".
                                    // Any other code, such as "5", takes the provider code and
                                    // service code from the response instead.
                                    if (!serviceTypeE.equalsIgnoreCase("1")) {
                                        bundle.putString("provinceId", inquireResponse.getServiceProviderCode());
                                        bundle.putString("serviceType", inquireResponse.getServiceCode());
                                    } else {
                                        bundle.putString("provinceId", providerCode);
                                        bundle.putString("serviceType", serviceType);
                                    }

                                    // The display name is fixed on this path, whatever
                                    // provinceName holds.
                                    bundle.putString("provinceName",
                                            "Vinaphone"
                                    );
                                    bundle.putString("serviceName", "Thanh toán cước viễn thông");

                                    bundle.putSerializable("inquireResponse",
                                            inquireResponseOut);
                                    bundle.putString("billingInquireResponse", inquireId);


                                    nextFragment.setArguments(bundle);

                                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                                    transaction.addToBackStack(null);
                                    transaction.replace(AppResources.ViewIds.fragment, nextFragment, null);
                                    transaction.commit();
                                    return;
                                } else {
                                    dialog = new MessageDialog(getActivity());
                                    dialog.setOkText(getActivity().getString(AppResources.StringIds.dialog_ok_button));
                                    dialog.setTitle(getActivity().getString(AppResources.StringIds.error_dialog_title));
                                    dialog.setMessage("Khách hàng không còn nợ");
                                    cb2 = new EmptyCallbackH();
                                }
                            }
                        } else if (inquireResponse.getResponseCode() != null && inquireResponse.getResponseCode().equalsIgnoreCase("08")) {
                            // Code "08" is shown as nothing owed, matching InquireBillTask.
                            dialog = new MessageDialog(getActivity());
                            dialog.setOkText(getActivity().getString(AppResources.StringIds.dialog_ok_button));
                            dialog.setTitle(getActivity().getString(AppResources.StringIds.error_dialog_title));
                            dialog.setMessage("Khách hàng không còn nợ");
                            cb2 = new EmptyDialogActionR();
                        } else {
                            // A null code or any code other than "00" and "08" shows the mapped
                            // partner message or the generic customer-not-found text.
                            dialog = new MessageDialog(getActivity());
                            dialog.setOkText(getActivity().getString(AppResources.StringIds.dialog_ok_button));
                            dialog.setTitle(getActivity().getString(AppResources.StringIds.error_dialog_title));
                            dialog.setMessage(AppConstants.partnerResponseMessages.get(inquireResponse.getResponseCode()) != null ? (CharSequence) AppConstants.partnerResponseMessages.get(inquireResponse.getResponseCode()) : "Không tìm thấy thông tin khách hàng");
                            cb2 = new NoOpActionOne();
                        }
                    }
                    //end of non-electric
                }
            } else {
                // A null or empty reply skips both parsing paths.
                dialog = new MessageDialog(getActivity());
                dialog.setOkText(getActivity().getString(AppResources.StringIds.dialog_ok_button));
                dialog.setTitle(getActivity().getString(AppResources.StringIds.error_dialog_title));
                dialog.setMessage("Không tìm thấy dữ liệu");
                cb2 = new NoOpActionThree();
            }

            // Shared ending for every dialog path in this task: OK is bound to the chosen callback
            // through DialogButtonListener, then the dialog is shown.
            Button okbtn = dialog.okButton;
            okbtn.setOnClickListener(new DialogButtonListener(dialog, cb2));
            dialog.show();
        }
    }
}
