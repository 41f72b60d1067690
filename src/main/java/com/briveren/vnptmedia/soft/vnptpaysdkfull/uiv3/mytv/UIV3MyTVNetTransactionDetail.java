/*
 * Shows the details of one chosen TV package and sends the user on to payment. onCreate reads the
 * product, package and ids from the Intent, turning missing strings into empty ones, and fills the
 * text views. When both product and package exist, it builds a MyTvNetIntent whose expiry is the
 * product's expiry plus the package days. The confirm button first records the partner code and
 * member id in local storage through TransactionInsertTask, which looks up with queryTransaction
 * and inserts with insertTransaction. It then starts either ActivityPaymentDetail preset for
 * wallet payment or ActivityPaymentMethodSelection, depending on isWalletChannelEnabled.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mytv;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductPackage;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton;

import java.text.DecimalFormat;

import app.pay.storage.Customer2;
import app.pay.storage.CustomerDao;
import app.util2.WalletUtils;

import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;

/**
 * Mytv Net class UIV3MyTVNetTransactionDetail
 */

public class UIV3MyTVNetTransactionDetail extends BaseActivity  {
    public String customerId, memberId, memberKey, productId;
    public UIV3NavigationBar navigationBar;
    public UIV3TextView packageText, deadlineText,cycleText;
    public  ProductPackage productPackage;
    public MyTvNetIntent myTvNetIntent;
    /**
     * productType is overwritten in onCreate. billNumber stays empty and is copied into
     * myTvNetIntent.
     */
    public String productType=null, billNumber="";
    public UIV3PaymentConfirmButton confirmButton;
    public ProductData productData;
    /**
     * Non-null only while an insert task is running. onPostExecute or onCancelled clears it, and
     * the click handler starts a new task only when it is null.
     */
    public TransactionInsertTask queryTask = null;
    /**
     * Groups thousands with commas and keeps no decimals, so 150000 formats as 150,000.
     */
    public DecimalFormat decimalFormat = new DecimalFormat("###,###");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(LayoutRes.activity_uiv3_my_tvnet_transaction_detail);
        navigationBar=(UIV3NavigationBar)findViewById(ViewIds.navigation);
        navigationBar.setTittle("Truyền Hình MyTV Net");
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        confirmButton = (UIV3PaymentConfirmButton) findViewById(ViewIds.btnNext);
        productData = (ProductData) getIntent().getSerializableExtra("packageDataItem");
        productPackage = (ProductPackage) getIntent().getSerializableExtra("productPackage");
        // A missing extra becomes an empty string, so later code can use these values without a
        // null check.
        customerId = getIntent().getStringExtra("customerId") == null ? "" : getIntent().getStringExtra("customerId");
        productId = getIntent().getStringExtra("productId") == null ? "" : getIntent().getStringExtra("productId");
        productType = getIntent().getStringExtra("productType") == null ? "" : getIntent().getStringExtra("productType");
        memberId = getIntent().getStringExtra("memberId") == null ? "" : getIntent().getStringExtra("memberId");
        memberKey = getIntent().getStringExtra("memberKey") == null ? "" : getIntent().getStringExtra("memberKey");
        String expiredDate = getIntent().getStringExtra("expiredDate") == null ? "" : getIntent().getStringExtra("expiredDate");
        UIV3TextView tvMemberID = (UIV3TextView) findViewById(ViewIds.tvID);
        tvMemberID.setText(customerId);
        UIV3TextView tvNcc = (UIV3TextView) findViewById(ViewIds.text_ncc);
        packageText = (UIV3TextView) findViewById(ViewIds.tvGoiCuoc);
        deadlineText = (UIV3TextView) findViewById(ViewIds.tvDeadline);
        cycleText = (UIV3TextView) findViewById(ViewIds.tvChuKyCuoc);
        TextView moneyText = (UIV3TextView) findViewById(ViewIds.tvMoney);
        if(productPackage!=null) {
            // Parses the package price string to long before formatting, so "150000" shows as
            // "150,000 đ". A non-numeric price throws NumberFormatException.
            moneyText.setText(decimalFormat.format(Long.parseLong(productPackage.getPackagePrice()))+ " đ");
            // Uses the mytv_package_day resource string as a format pattern, filled with the
            // package day count.
            deadlineText.setText(String.format(getResources().getString(StringIds.mytv_package_day),productPackage.getPackageDays()));
        }
        if(productData!=null) {
            packageText.setText(productData.getProduct_name());
        }
        // Shows the formatted price, or an empty amount when no package was passed.
        confirmButton.setMoneyAndButton("Xác Nhận Và Tiếp Tục", productPackage != null ? decimalFormat.format(Long.parseLong(productPackage.getPackagePrice()))+ " đ" : "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The payment code is the customer id and the bill amount is the raw package price
                // string, both read at click time. productPackage must be non-null when this runs.
                final InquirePartnerResponse inquirePartnerResponse = new InquirePartnerResponse();
                inquirePartnerResponse.setPaymentCode(customerId);
                inquirePartnerResponse.setBillAmount(productPackage.getPackagePrice());
                // Save the partner/member pair locally before leaving the screen
                if (queryTask == null) {
                    queryTask = new TransactionInsertTask("VNPT", memberId, "40");
                    try {
                        // get() waits for the background task to finish, so the insert completes
                        // before the next screen opens. Any exception is only logged, and
                        // navigation continues.
                        queryTask.execute().get();
                    } catch (Exception e) {
                        Log.e("==exception", "insertSqlLite==" + e.getMessage());
                    }
                }
                Intent intent;
                // When the wallet channel is enabled, method choice is skipped and the detail
                // screen receives wallet and channel presets. Otherwise the selection screen
                // receives only the order data.
                if (app.common.log.WalletUtils.isWalletChannelEnabled(UIV3MyTVNetTransactionDetail.this)) {
                    intent = new Intent(UIV3MyTVNetTransactionDetail.this, ActivityPaymentDetail.class);
                    // myTvNetIntent is null if the product or package was missing in onCreate. It
                    // is built after this listener is set, but before any click can occur.
                    intent.putExtra("mytvnetIntent", myTvNetIntent);
                    intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                    intent.putExtra("serviceType", "40");
                    intent.putExtra("paymentType", "MYTV");
                    // Passes sumAmount as an int parsed from the same price string as the
                    // displayed amount. A price above Integer.MAX_VALUE would throw
                    // NumberFormatException.
                    intent.putExtra("sumAmount", Integer.parseInt(productPackage.getPackagePrice()));
                    intent.putExtra("provinceId", "MYTVNET");
                    intent.putExtra("bankName", "Tài khoản ví điện tử");
                    intent.putExtra("isWallet", true);
                    intent.putExtra("channelId", 1);
                    intent.putExtra("paymentSelected", "WALLET");
                } else {
                    intent = new Intent(UIV3MyTVNetTransactionDetail.this, ActivityPaymentMethodSelection.class);
                    intent.putExtra("sumAmount", Integer.parseInt(productPackage.getPackagePrice()));
                    intent.putExtra("mytvnetIntent", myTvNetIntent);
                    intent.putExtra("paymentType", "MYTV");
                    intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                    intent.putExtra("provinceId", "MYTVNET");
                    intent.putExtra("serviceType", "40");
                }
                startActivity(intent);
            }
        });
        if (productPackage != null && productData != null) {
            myTvNetIntent = new MyTvNetIntent(productId, productType, memberId, productPackage.getPackageDays(), productPackage.getPackagePrice(), memberKey, productPackage.getPackageName(), productData.getProduct_name());
            // accountName receives memberKey, the same value already passed to the constructor.
            myTvNetIntent.setAccountName(memberKey);
            // Expiry is productData's expiry date plus the package day count, computed by
            // addDaysToDate. The result is also shown in cycleText below.
            myTvNetIntent.setExpiredDate(WalletUtils.addDaysToDate(productData.getExpiredate(),productPackage.getPackageDays()));
            myTvNetIntent.setBillNumber(billNumber);
            cycleText.setText(myTvNetIntent.getExpiredDate());
        }
    }
    /**
     * Runs the lookup-then-insert off the main thread. It calls the enclosing activity's
     * queryTransaction and insertTransaction, and clears the activity's queryTask field when it
     * finishes or is cancelled.
     */
    public class TransactionInsertTask extends AsyncTask<String, Void, Long> {
        public final String partnerCode;
        public final String memberId;
        public final String serviceType;

        public TransactionInsertTask(String partnerCode, String memberId, String serviceType) {
            this.partnerCode = partnerCode;
            this.memberId = memberId;
            this.serviceType = serviceType;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Long doInBackground(String... query) {

            // 0 when the record already exists, otherwise the inserted row id (-1 on failure)
            long insertId = -1;
            // Any exception during lookup or insert leaves insertId at -1.
            try {
                Customer2 checktrans = queryTransaction(partnerCode, memberId);
                if (checktrans != null) {
                    insertId = 0;
                } else {
                    insertId = insertTransaction(partnerCode, memberId, serviceType);
                }
            } catch (Exception e) {
            }
            Log.e("------OUTresult", "" + insertId);
            return insertId;
        }

        @Override
        public void onPostExecute(final Long integer) {
            queryTask = null;
            Log.e("------OUTresult-----", "" + integer);
            if (integer <= 0) {

            }
        }

        @Override
        public void onCancelled() {
            queryTask = null;
        }
    }

    /**
     * Creates a new CustomerDao on each call and returns the record findCustomer gives for this
     * partner code and member id. The task treats a non-null result as already stored.
     */
    public Customer2 queryTransaction(String partnerCode, String memberId) {
        final CustomerDao customerDao = new CustomerDao(this);
        Customer2 insertId = customerDao.findCustomer(partnerCode, memberId);
        Log.e("dbgtag", "===========: " + insertId);
        return insertId;
    }
    /**
     * Stores the partner code, member id and service type with an empty fourth value, and returns
     * the DAO's result, which the task reports as the insert id.
     */
    public long insertTransaction(String partnerCode, String memberId, String serviceType) {
        final CustomerDao customerDao = new CustomerDao(this);
        long insertId = customerDao.insertCustomer(partnerCode, memberId, serviceType,"");
        Log.e("dbgtag", "===========: " + insertId);
        return insertId;
    }
}
