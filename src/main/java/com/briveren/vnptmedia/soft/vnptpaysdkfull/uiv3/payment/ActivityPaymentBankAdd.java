/*
 * Builds a card entry screen from the launch extras: a navigation bar whose back arrow runs the
 * normal back action, and a swipeable pager with one BankAddFragment per entry in the serialized
 * tabs list, each given that entry's input list and payment type as arguments. Most other extras
 * are read into locals with defaults, inside try blocks, so an absent or mistyped extra does not
 * stop the screen from opening. When a screen started from here returns with processingPayment
 * set, this activity passes its own result to its caller and closes.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.CreateOrderFilmRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CreateOrderRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.InboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.OutboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.SearchFlyRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.greenhouse.GreenHouseStudent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.Tabs;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.Student;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import java.io.Serializable;
import java.util.List;

import app.payment.form.BankAddFragment;

import app.res2.ViewIds;
import app.res2.LayoutRes;

/**
 * Card entry screen with one BankAddFragment page for each entry in the "tabs" extra.
 */
public class ActivityPaymentBankAdd  extends BaseActivity {

    public UIV3NavigationBar navigationBar;
    /**
     * Copied into the result by onActivityResult; it starts false and nothing in this class
     * changes it, so the result reports false unless other code sets this public field.
     */
    public boolean processingPayment = false;
    /**
     * Filled from the tabs extra in onCreate; null or empty leaves the pager without pages.
     */
    public List<Tabs> tabs = null;
    /**
     * Becomes null if the extras hold no paymentType key, since getSerializable then returns null.
     */
    public String paymentType = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.uiv3_bank_account_add_activity);
        navigationBar = (UIV3NavigationBar) findViewById(ViewIds.navigation);
        navigationBar.setTittle("Nhập Thông Tin Thẻ");
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the bar's back arrow through onBackPressed, the same path as the system
                // back key.
                ActivityPaymentBankAdd.this.onBackPressed();
            }
        });
        Intent intent = getIntent();
        boolean isMobileService = false;
        try {
            // Unboxing throws when the extras are null or the key is absent, and the empty catch
            // keeps the false default.
            isMobileService = (boolean) intent.getExtras().getSerializable("isMobileService");
        } catch (Exception e) {

        }

        //default object
        String intentType = "default";
        // These defaults stay for every value whose read below is never reached because an earlier
        // read threw.
        long sumAmount = 0;
        String receivePhone = "";
        String merchantOrderId = "";
        String transactionId = "";
        String bank = "";
        String serviceType = "";
        String supplierName = "";
        InquireResponse inquireResponse = null;
        InquirePartnerResponse inquirePartnerResponse = null;
        CreateOrderRequest createOrderRequest = null;
        MyTvNetIntent mytvnetIntent = null;
        CreateOrderFilmRequest createOrderFilmRequest = null;
        int count = 0;
        int price = 0;
        String supplierValue = "";
        String provinceId = "";
        OutboundObject outboundObject = null;
        InboundObject inboundObject = null;
        SearchFlyRequest searchFlyRequest = null;
        String departTime = "";
        String returnTime = "";

        // All reads share one try, so the first that throws skips every read after it. For
        // example, a ClassCastException on a value of another type, or a NullPointerException when
        // the intent has no extras, leaves tabs null and the pager with no pages.
        try {
            intentType = (String) intent.getExtras().getSerializable("type");
            paymentType = (String) intent.getExtras().getSerializable("paymentType");
            // getLongExtra and getIntExtra return 0 for a missing key instead of throwing.
            sumAmount = intent.getLongExtra("sumAmount", 0);
            receivePhone = intent.getStringExtra("receivePhone");
            merchantOrderId = (String) intent.getExtras().getSerializable("merchantOrderId");
            transactionId = (String) intent.getExtras().getSerializable("transactionId");
            bank = (String) intent.getExtras().getSerializable("bank");
            serviceType = (String) intent.getExtras().getSerializable("serviceType");
            inquireResponse = (InquireResponse) this.getIntent().getExtras().getSerializable("inquireResponse");

            try {
                // Has its own try, so a mismatched value here does not skip createOrderRequest,
                // tabs and the reads after them.
                inquirePartnerResponse = (InquirePartnerResponse) this.getIntent().getExtras().getSerializable("inquirePartnerResponse");

            } catch (Exception e) {

            }

            createOrderRequest = (CreateOrderRequest) this.getIntent().getExtras().getSerializable("createOrderRequest");
            mytvnetIntent = (MyTvNetIntent) this.getIntent().getExtras().getSerializable("mytvnetIntent");
            createOrderFilmRequest = (CreateOrderFilmRequest) this.getIntent().getExtras().getSerializable("createOrderFilmRequest");
            // The pages built below come from this list alone.
            tabs = (List<Tabs>) this.getIntent().getExtras().getSerializable("tabs");
            count = intent.getIntExtra("count", 0);
            price = intent.getIntExtra("price", 0);
            supplierName = (String) intent.getExtras().getSerializable("supplierName");
            supplierValue = (String) intent.getExtras().getSerializable("supplierValue");
            provinceId = (String) intent.getExtras().getSerializable("provinceId");
            serviceType = (String) intent.getExtras().getSerializable("serviceType");
            outboundObject = (OutboundObject) intent.getExtras().getSerializable("outboundObject");
            inboundObject = (InboundObject) intent.getExtras().getSerializable("inboundObject");
            searchFlyRequest = (SearchFlyRequest) intent.getExtras().getSerializable("searchFlyRequest");
            departTime = (String) intent.getExtras().getSerializable("departTime");
            returnTime = (String) intent.getExtras().getSerializable("returnTime");

        } catch (Exception e) {
            // Logs the message and carries on with whatever values were read before the failure.
            Log.e("====ex", e.getMessage());
        }
        try {

            //vnedu
            InquirePartnerResponse schoolRes = null;
            Student student = null;
            String historyDetail = "";
            String billingInquireResponse = "";
            // Matched ignoring case; a null paymentType throws here and the outer catch skips this
            // block.
            if(paymentType.equalsIgnoreCase("VNEDU") || paymentType.equalsIgnoreCase("GREENHOUSE"))
            {
                schoolRes = (InquirePartnerResponse) intent.getExtras().getSerializable("inquirePartnerResponse");
                student = (Student) intent.getExtras().getSerializable("student");
                historyDetail = (String) intent.getExtras().getSerializable("historyDetail");
                billingInquireResponse = (String) intent.getExtras().getSerializable("billingInquireResponse");
                GreenHouseStudent greenHouseStudent = (GreenHouseStudent) intent.getExtras().getSerializable("greenHouseStudent");
            }
        }
        catch(Exception e)
        {

        }

        ViewPager tabPager = findViewById(ViewIds.tag_top_viewpager);
        SmartTabLayout smartTagLayout = findViewById(ViewIds.tag_top_viewpagertab);

        FragmentPagerItems tab = new FragmentPagerItems(this);
        // With null or empty tabs nothing is added, the adapter stays empty and the tab strip
        // keeps its layout visibility.
        if(tabs !=null && tabs.size()>0) {
            // One tab hides the strip because there is nothing to switch between. Two or more show
            // it with tabs sharing the width equally, so three tabs each take a third.
            if (tabs.size() == 1) {
                smartTagLayout.setDistributeEvenly(false);
                smartTagLayout.setVisibility(View.GONE);
            } else {
                smartTagLayout.setDistributeEvenly(true);
                smartTagLayout.setVisibility(View.VISIBLE);
            }

            for (Tabs item : tabs) {
                Bundle bundle = new Bundle();
                // The cast lets the bundle carry the input list; a value that is not Serializable
                // throws here.
                bundle.putSerializable("listInput", (Serializable) item.getInput());
                bundle.putSerializable("cardType", item.getPaymentType());
                // A null label becomes an empty title; the adapter creates a BankAddFragment with
                // this bundle as its arguments.
                tab.add(FragmentPagerItem.of(item.getLabel() == null ? "" : item.getLabel(), BankAddFragment.class, bundle));
            }
        }
        FragmentPagerItemAdapter adapterTagTop = new FragmentPagerItemAdapter(getSupportFragmentManager(), tab);
        tabPager.setAdapter(adapterTagTop);
        // setViewPager builds the tab titles from the pager's adapter, so it must follow
        // setAdapter.
        smartTagLayout.setViewPager(tabPager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Null data, or data without processingPayment true, leaves this screen open; requestCode
        // and resultCode are not checked.
        if (data != null)
        {// ket qua giao dich
            boolean isProcessingPayment = data.getBooleanExtra("processingPayment", false);
            if (isProcessingPayment)
            {
                Intent i = new Intent();
                // Sends this activity's field, not the child's flag, and isOnActivityResult is
                // always true here.
                i.putExtra("processingPayment", processingPayment);
                i.putExtra("isOnActivityResult", true);
                this.setResult(Activity.RESULT_OK, i);
                // Finishing after setResult delivers RESULT_OK and these extras to the activity
                // that started this one for a result.
                this.finish();
            }
        }
    }

}
