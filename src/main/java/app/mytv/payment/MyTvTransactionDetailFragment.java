/*
 * Shows a chosen product package before payment and hands off to the payment-method screen.
 * onCreateView reads the package, product and member strings from the arguments, shows price,
 * duration and a computed expiry date, and builds a MyTvNetIntent carrying those values plus the
 * bill number. On continue, it runs SaveTransactionTask to store the member locally through
 * CustomerDao if no record exists, and blocks until that finishes. It then adds a
 * PaymentMethodFragment on the back stack with the intent, the amount and an
 * InquirePartnerResponse whose payment code is the customer id.
 */
package app.mytv.payment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductPackage;

import app.pay.storage.Customer2;
import app.pay.storage.CustomerDao;
import app.res2.LayoutRes;
import app.res2.StringRes;
import app.res2.ViewIds;
import app.ui.sheet.PaymentMethodFragment;
import app.util.AppHelper;
import app.util2.WalletUtils;

import androidx.fragment.app.FragmentTransaction;

import java.text.DecimalFormat;

public class MyTvTransactionDetailFragment extends Fragment {

    public TextView sumAmountView, productTypeView, expireDateView, priceView, durationView;
    public TextView accountIdView;

    public ProductData productData;
    public String customerId;
    public ProductPackage productPackage;
    /**
     * Filled from the arguments in onCreateView, with each string defaulting to "" when its key is
     * absent.
     */
    public String productId, productType, memberId, memberKey, expiredDate;

    /**
     * Set while a save task is pending and cleared by onPostExecute or onCancelled. The click
     * handler starts a new task only when this is null.
     */
    public SaveTransactionTask saveTask = null;
    /**
     * Stays "" unless the arguments carry a non-null "billNumber".
     */
    public String billNumber = "";

    /**
     * Inserts through CustomerDao with an empty fourth value and returns the DAO's result
     * unchanged. doInBackground uses it as the task result.
     */
    public long insertTransactionRecord(String provider, String memberId, String servicetype) {
        CustomerDao customerDao = new CustomerDao(this.getActivity());
        long result = customerDao.insertCustomer(provider, memberId, servicetype, "");
        AppHelper.logStringLong("===========: ", result, "appdev");
        return result;
    }

    /**
     * Returns the DAO lookup for the provider and member pair. doInBackground treats null as "not
     * stored yet".
     */
    public Customer2 findTransaction(String provider, String memberId) {
        CustomerDao customerDao = new CustomerDao(this.getActivity());
        Customer2 a = customerDao.findCustomer(provider, memberId);
        Log.e("appdev", "===========: " + a);
        return a;
    }

    /**
     * Stores the customer record in the local database in the background if it is not there yet.
     */
    public class SaveTransactionTask extends AsyncTask<String, String, Long> {

        public final String provider;
        public final String memberId;
        public final String serviceType;

        public SaveTransactionTask(String provider, String memberId, String serviceType) {
            this.provider = provider;
            this.memberId = memberId;
            this.serviceType = serviceType;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Long doInBackground(String... params) {
            // -1 remains when the lookup or insert throws, since the exception is swallowed. 0
            // means the record already existed; otherwise the insert result is kept.
            long result = -1;
            try {
                Customer2 customer = findTransaction(provider, memberId);
                if (customer == null) {
                    result = insertTransactionRecord(provider, memberId, serviceType);
                } else {
                    result = 0;
                }
            } catch (Exception e) {
            }

            return AppHelper.logLongSum(result, "", "------OUTresult", result);
        }

        @Override
        public void onPostExecute(final Long result) {
            // Clearing the reference lets a later continue click start a new task.
            saveTask = null;
            Log.e("------OUTresult-----", result + "");
            if (result > 0) {

            }
        }

        @Override
        public void onCancelled() {
            saveTask = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutRes.mytv_transaction_detail_fragment, container, false);

        ImageView ivBack = (ImageView) v.findViewById(ViewIds.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });


        sumAmountView = (TextView) v.findViewById(ViewIds.tvSumAmount);
        productTypeView = (TextView) v.findViewById(ViewIds.myTvType);
        expireDateView = (TextView) v.findViewById(ViewIds.myTvExpireDate);
        priceView = (TextView) v.findViewById(ViewIds.myTvPrice);
        durationView = (TextView) v.findViewById(ViewIds.myTvDuration);
        accountIdView = (TextView) v.findViewById(ViewIds.tvAccountId);

        DecimalFormat amountFormat = new DecimalFormat("###,###");

        if (getArguments() != null) {
            productData = (ProductData) getArguments().getSerializable("packageDataItem");
            productPackage = (ProductPackage) getArguments().getSerializable("productPackage");
            // Missing string arguments fall back to "", so the MyTvNetIntent built below gets
            // empty strings rather than nulls.
            customerId = getArguments().getString("customerId") == null ? "" : getArguments().getString("customerId");
            accountIdView.setText(customerId);
            productId = getArguments().getString("productId") == null ? "" : getArguments().getString("productId");
            productType = getArguments().getString("productType") == null ? "" : getArguments().getString("productType");
            memberId = getArguments().getString("memberId") == null ? "" : getArguments().getString("memberId");
            memberKey = getArguments().getString("memberKey") == null ? "" : getArguments().getString("memberKey");
            expiredDate = getArguments().getString("expiredDate") == null ? "" : getArguments().getString("expiredDate");

            if (productPackage != null) {
                // The package price must parse as a long. For example, "50000" displays as
                // "50,000đ" in both the total and price views.
                sumAmountView.setText(amountFormat.format(Long.parseLong(productPackage.getPackagePrice())) + "đ");
                priceView.setText(amountFormat.format(Long.parseLong(productPackage.getPackagePrice())) + "đ");
                // The package's day count is inserted into the format string from the string
                // resource.
                durationView.setText(String.format(getResources().getString(StringRes.mytv_package_day), productPackage.getPackageDays()));
            }
            if (productData != null) {
                productTypeView.setText(productData.getProduct_name());
            }
            try {
                if (getArguments().getString("billNumber") != null) {
                    billNumber = getArguments().getString("billNumber");
                }
            } catch (Exception e) {
            }
        }
        // This runs even without arguments and dereferences productPackage and productData. Both
        // "productPackage" and "packageDataItem" must therefore be supplied, or a
        // NullPointerException is thrown here.
        MyTvNetIntent intent = new MyTvNetIntent(productId, productType, memberId,
                productPackage.getPackageDays(),
                productPackage.getPackagePrice(), memberKey,
                productPackage.getPackageName(), productData.getProduct_name());
        intent.setAccountName(memberKey);
        // The expiry shown is the value WalletUtils computes from the stored expiry and the
        // package's day count, not the raw argument.
        intent.setExpiredDate(WalletUtils.addDaysToDate(expiredDate, productPackage.getPackageDays()));
        intent.setBillNumber(billNumber);
        expireDateView.setText(intent.getExpiredDate());

        Button btnContinue = (Button) v.findViewById(ViewIds.continue_button);
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InquirePartnerResponse inquirePartnerResponse = new InquirePartnerResponse();
                inquirePartnerResponse.setPaymentCode(customerId);
                inquirePartnerResponse.setBillAmount(productPackage.getPackagePrice());

                String serviceType = "40";
                String provinceId = "MYTV";

                String strMemberId = memberId;

                // execute().get() blocks the main thread until doInBackground returns, so the save
                // completes before navigation. A failure is only logged and navigation still
                // continues. onPostExecute runs after this handler returns, so saveTask stays set
                // for the rest of this click.
                if (saveTask == null) {
                    saveTask = new SaveTransactionTask("VNPT", strMemberId, serviceType);
                    try {
                        saveTask.execute().get();
                    } catch (Exception e) {
                        AppHelper.logExceptionMessage(e, AppHelper.newBuilderFromString("insertSqlLite=="), "==exception");
                    }
                }

                Bundle bundle = new Bundle();
                Fragment paymentMethodFragment = new PaymentMethodFragment();
                // The bundle stores the amount as an int, so the price must also fit int range for
                // Integer.parseInt.
                bundle.putInt("sumAmount", Integer.parseInt(productPackage.getPackagePrice()));
                bundle.putSerializable("mytvnetIntent", intent);
                bundle.putString("paymentType", "MYTV");
                bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                bundle.putString("provinceId", provinceId);
                bundle.putString("serviceType", serviceType);
                paymentMethodFragment.setArguments(bundle);

                // add plus addToBackStack keeps this fragment underneath, so back returns to it.
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.addToBackStack((String) null);
                fragmentTransaction.add(ViewIds.fragment, paymentMethodFragment, null);
                fragmentTransaction.commit();
            }
        });
        return v;
    }
}
