/*
 * Shows a bill inquiry result and hands it on to payment method selection. onCreateView unpacks
 * the fragment arguments and builds a list of BillDetail rows and a total. These come from the
 * partner response when serviceType is "32" and from the regular inquiry response otherwise; the
 * same call fills the labels and the list. The continue button first records the customer through
 * startInsertTask, which runs a PersistTask and blocks until its background work returns, then
 * starts ActivityPaymentMethodSelection with the same data. PersistTask looks the customer up with
 * queryBill and inserts through saveBillToCache only when none exists. startInsertTask starts no
 * new save while pendingTask is set, and the task clears that field when it finishes or is
 * cancelled.
 */
package app.billpayment.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.bill.history.adapter.BillAdapter;
import app.session.SessionManager2;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.pay.storage.Customer2;
import app.pay.storage.CustomerDao;
import app.util.AppHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.anwarshahriar.calligrapher.Calligrapher;

public class BillDetailFragment extends Fragment {

    public TextView accountIdView;
    public TextView customerNameView;
    public TextView provinceNameView;
    public ListView detailListView;
    /**
     * Groups digits in thousands with no decimals, e.g. 1234567 becomes 1,234,567 where the
     * locale's grouping separator is a comma; used for the displayed total.
     */
    public DecimalFormat format = new DecimalFormat("###,###");

    public Button btnContinue;
    public String customerId = "";

    /**
     * Regular inquiry result, read for every serviceType other than "32"; if it is null there, the
     * list stays empty and the total stays 0.
     */
    public InquireResponse inquireResponse = null;
    /**
     * Partner inquiry result, read for the amount and payment code only when serviceType is "32".
     */
    public InquirePartnerResponse partnerResponse = null;

    /**
     * Computed in onCreateView and read later by the continue handler for the sumAmount extra.
     */
    public long sumAmount = 0;
    public String provinceName = "VNPT";
    public String serviceType = "";
    public String serviceName = "";
    public String provinceId = "";
    /**
     * Raw inquiry JSON from the arguments, passed to the payment screen unchanged.
     */
    public String billInisJson = "";

    /**
     * Reads the stored wallet profile.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Profile values come from a private shared preferences file, and each missing key yields
        // null.
        SharedPreferences prefs = this.getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        Map<String, String> info = new HashMap<>();
        info.put("username", prefs.getString("username", null));
        info.put("userid", prefs.getString("userid", null));
        info.put("email", prefs.getString("email", null));
        info.put("password", prefs.getString("password", null));

        info.put("walletid", prefs.getString("walletid", null));
        info.put("availableBalance", prefs.getString("availableBalance", null));
        info.put("token", prefs.getString("token", null));
        info.put("phone", prefs.getString("phone", null));

        String username = info.get("username");
        // A logged-in session's user id takes precedence over the stored username.
        if (SessionManager2.getInstance(getActivity()).isLoggedIn()) {
            username = SessionManager2.getInstance(getActivity()).getUserId();
        }

        String email = info.get("email");

        String phone = info.get("phone");

        String balance = info.get("availableBalance");
    }

    /**
     * Shows the bill details and the total amount, then forwards to payment method selection.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater lf = LayoutInflater.from(getActivity());

        View view = lf.inflate(LayoutRes.bill_payment_fragment_detail, container, false);
        new Calligrapher(getActivity()).setFont(view, "OpenSans-Regular.ttf");

        // If the arguments bundle is absent or a cast fails, the exception is logged and every
        // field not yet assigned keeps its initial value.
        try {
            this.inquireResponse = (InquireResponse) this.getArguments().getSerializable("inquireResponse");
            this.partnerResponse = (InquirePartnerResponse) this.getArguments().getSerializable("inquirePartnerResponse");
            this.billInisJson = this.getArguments().getString("billingInquireResponse");
            this.provinceName = this.getArguments().getString("provinceName");
            this.serviceType = this.getArguments().getString("serviceType");
            this.provinceId = this.getArguments().getString("provinceId");
            this.serviceName = this.getArguments().getString("serviceName");
            this.customerId = this.getArguments().getString("customerId");
        } catch (Exception ex) {
            Log.e("====ex",ex.getMessage());
        }

        long sumAmountValue = 0;
        {
            List<BillDetail> details = new ArrayList<>();

            // Service type "32" reads partnerResponse, so that object must be non-null here, and
            // its amount string must parse as an int or the parse throws; every other type reads
            // inquireResponse.
            if(this.serviceType.equalsIgnoreCase("32")){
                /*
                 * Partner bill: a single detail built from the partner response
                 */
                sumAmountValue = Integer.parseInt(this.partnerResponse.getBillAmount());
                // The single row carries the payment code as its customer id and an empty bill
                // month.
                BillDetail billDetail = new BillDetail();
                billDetail.setBillAmount(this.partnerResponse.getBillAmount());
                billDetail.setBillMonth("");
                billDetail.setServiceId(this.serviceType);
                billDetail.setCustomerId(this.partnerResponse.getPaymentCode());
                details.add(billDetail);
            }
            else{
                if (this.inquireResponse != null) {

                    // With a non-empty detail list, the total is the sum of every row's amount,
                    // e.g. rows of 100000 and 50000 give 150000, displayed as 150,000.
                    if (this.inquireResponse.getBillDetailList() != null && this.inquireResponse.getBillDetailList().size() > 0) {
                        for (int i = 0; i < this.inquireResponse.getBillDetailList().size(); i++) {
                            BillDetail info = this.inquireResponse.getBillDetailList().get(i);
                            sumAmountValue = sumAmountValue + Long.parseLong(info.getBillAmount());
                            details.add(info);
                        }
                    } else {
                        // With no detail list, the response's overall amount becomes both the
                        // total and one synthesized row.
                        sumAmountValue = Long.parseLong(this.inquireResponse.getBillAmount());
                        BillDetail billDetail = new BillDetail();
                        billDetail.setBillAmount(this.inquireResponse.getBillAmount());
                        billDetail.setBillMonth("");
                        billDetail.setServiceId(this.serviceType);
                        billDetail.setCustomerId(this.inquireResponse.getCustomerId());
                        details.add(billDetail);
                    }
                }
            }

            // Kept in the field so the click handler, which runs later, can send it.
            sumAmount = sumAmountValue;
            final Activity activity = getActivity();

            final ImageView btnBack = (ImageView) view.findViewById(ViewIds.ivBack);
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            TextView tvSumAmount = view.findViewById(ViewIds.tvSumAmount);
            StringBuilder stringBuilder = new StringBuilder();
            // The total goes through AppHelper.appendFormattedNumberToString with the thousands
            // format and a one-character currency suffix.
            tvSumAmount.setText(AppHelper.appendFormattedNumberToString(format, sumAmountValue, stringBuilder, "\u0111"));

            accountIdView = view.findViewById(ViewIds.tvAccountId);
            provinceNameView = view.findViewById(ViewIds.tvProvinceName);
            // Set here first; the partner branch below replaces it with a fixed provider label.
            provinceNameView.setText(this.provinceName);

            customerNameView = view.findViewById(ViewIds.tvCustomerName);

            // Any exception while filling these labels, such as one from a null response object,
            // is swallowed so the rest of the view is still set up.
            try {

                if(this.serviceType.equalsIgnoreCase("32")){
                    accountIdView.setText(this.partnerResponse.getPaymentCode());
                    customerNameView.setText("");
                    provinceNameView.setText("Mobifone");
                }
                else {
                    accountIdView.setText(this.inquireResponse.getCustomerId());
                    customerNameView.setText(this.inquireResponse.getCustomerName());
                }
            } catch (Exception ex) {
            }

            detailListView = view.findViewById(ViewIds.listView);
            // The rows built above back the list; for a null inquireResponse on a non-partner type
            // the list is empty.
            BillAdapter adapter = new BillAdapter(activity, details, this.serviceType);

            detailListView.setAdapter(adapter);

            btnContinue = view.findViewById(ViewIds.continue_button);
            btnContinue.setClickable(false);
            btnContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Failures while saving, such as one from a null inquireResponse, are
                    // swallowed so navigation still happens.
                    try {

                        // The customer is recorded before navigating, and only when customerId is
                        // non-empty; partner bills are saved under service code "2" with an empty
                        // name.
                        if(serviceType.equalsIgnoreCase("32")){
                            if (customerId != null && !customerId.equalsIgnoreCase("")) {
                                // Arguments bind by position: the fixed label fills
                                // startInsertTask's customerId parameter and this fragment's
                                // customerId fills its provinceId parameter, which PersistTask
                                // then stores as requestId and username.
                                startInsertTask(BillDetailFragment.this, "VNPT", customerId, "2", "");
                            }
                        }
                        else {
                            if (customerId != null && !customerId.equalsIgnoreCase("")) {
                                startInsertTask(BillDetailFragment.this, "VNPT", customerId, serviceType, inquireResponse.getCustomerName());
                            }
                        }
                    }catch (Exception ex){

                    }

                    if (inquireResponse != null) {
                        inquireResponse.setDescription(serviceType);
                    }
                    // Types 7 and 8 reach the payment screen as 1. The remap runs after the save
                    // and the description update, so on the first tap those still get the original
                    // type, e.g. 8. It overwrites the field, so later taps save under 1.
                    if ("7".equalsIgnoreCase(serviceType) || "8".equalsIgnoreCase(serviceType)) {
                        serviceType = "1";
                    }

                    // The extras reuse the argument keys read in onCreateView and add a fixed
                    // paymentType; the long total is narrowed to int for the sumAmount extra.
                    Intent intent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
                    intent.putExtra("serviceType", serviceType);
                    intent.putExtra("serviceName", serviceName);
                    intent.putExtra("provinceId", provinceId);
                    intent.putExtra("inquireResponse", inquireResponse);
                    intent.putExtra("inquirePartnerResponse", partnerResponse);
                    intent.putExtra("billingInquireResponse", billInisJson);
                    intent.putExtra("paymentType", "BILLVNPT");
                    intent.putExtra("sumAmount", (int) sumAmount);
                    startActivity(intent);
                }
            });

        }

        return view;
    }

    /**
     * Saves the customer record in the background and waits for it, unless a save is already pending.
     */
    public static void startInsertTask(BillDetailFragment fragment, String customerId, String provinceId, String serviceType, String name) {
        // A non-null pendingTask means an earlier save has not finished, so this call does
        // nothing.
        if (fragment.pendingTask == null) {
            fragment.pendingTask = fragment.new PersistTask(customerId, provinceId, serviceType, name);
            try {
                // get() blocks the calling thread until doInBackground returns, and onPostExecute
                // then clears pendingTask on the main thread; exceptions from the wait are only
                // logged.
                fragment.pendingTask.execute(new String[0]).get();
            } catch (Exception e) {
                AppHelper.logExceptionMessage(e, AppHelper.newBuilderFromString("insertSqlLite=="), "==exception");
            }
        }
    }


    /**
     * Runs one lookup-then-insert of a customer record off the main thread and resets the outer
     * fragment's pendingTask when done or cancelled.
     */
    public class PersistTask extends AsyncTask {
        final String requestId;
        final String username;
        final String extraInfo;
        final String serviceCode;

        /**
         * Parameters are stored under other names: customerId as requestId, provinceId as
         * username, serviceType as serviceCode and name as extraInfo.
         */
        public PersistTask(String customerId, String provinceId, String serviceType, String name) {
            this.requestId = customerId;
            this.username = provinceId;
            this.extraInfo = name;
            this.serviceCode = serviceType;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            // Stays -1 if the lookup or insert throws; otherwise it becomes 0, because an existing
            // record gives 0 and saveBillToCache always returns 0.
            long result = -1;
            try {
                // requestId and username together are the key for finding an existing record.
                Customer2 p = queryBill(requestId,username);
                if (p == null) {
                    // Insert only when no record exists yet
                    result = saveBillToCache(requestId,username,serviceCode,extraInfo);
                } else
                    result = 0;
            } catch (Exception ex) {
            }

            // The result passes through AppHelper.logLongSum, and onPostExecute casts whatever
            // that returns to Long.
            return AppHelper.logLongSum(result, "", "------OUTresult", result);
        }

        @Override
        public void onPostExecute(Object o) {
            Long result = (Long) o;
            // Clearing pendingTask lets the next continue tap start a new save.
            setPendingTask(BillDetailFragment.this, null);
            Log.e("------OUTresult-----", "" + result);
            if (result <= 0)
                result.longValue();

        }

        @Override
        public void onCancelled() {
            // A cancelled task also clears pendingTask, so later saves are not blocked.
            setPendingTask(BillDetailFragment.this, null);
        }
    }

    /**
     * Looks up a customer by request id and username through a new CustomerDao; null means no
     * stored record, which makes PersistTask insert one.
     */
    public Customer2 queryBill(String requestId, String username) {

        CustomerDao customerDao = new CustomerDao(getContext());
        Customer2 customer = customerDao.findCustomer(requestId, username);
        Log.e("jdoe", "===========: " + customer);
        return customer;
    }
    /**
     * Non-null only while a PersistTask has not completed; set by startInsertTask and cleared by
     * the task's onPostExecute or onCancelled.
     */
    public BillDetailFragment.PersistTask pendingTask = null;


    /**
     * Inserts only when the fragment's provinceId field is non-null, passing it with the
     * parameters; returns 0 whether or not a row was inserted.
     */
    public long saveBillToCache(String requestId, String username, String serviceCode, String extraInfo) {

        CustomerDao customerDao = new CustomerDao(getContext());
        String provinceId = this.provinceId;
        if (provinceId != null) {
            customerDao.insertCustomerWithName(requestId, username,serviceCode, provinceId, extraInfo);
        }
        AppHelper.logValue("===========: ", 0L, "jdoe");
        return 0L;
    }

    /**
     * Assigns and returns the new value; static so the inner task can reset the field on its outer
     * fragment.
     */
    public static BillDetailFragment.PersistTask setPendingTask(BillDetailFragment fragment, BillDetailFragment.PersistTask value) {
        return fragment.pendingTask = value;
    }
}
