/*
 * Reads the bank-add launch data from the intent and builds a swipeable tab pager with one
 * BankAddFragment page per entry of the "tabs" extra. Each page gets that entry's input list under
 * "listInput" and its payment type under "cardType". The tabs field is shared between onCreate,
 * which fills it, and the page-change listener, which indexes it by page position to set the
 * title. The other intent extras and the stored user fields are read into locals inside try
 * blocks, so a missing or mistyped extra is logged or ignored rather than stopping the screen.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.Tabs;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.Student;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.anwarshahriar.calligrapher.Calligrapher;

import app.payment.form.BankAddFragment;

import app.res2.ViewIds;
import app.res2.LayoutRes;

@SuppressWarnings("ALL")
public class BankConnectedActivityAdd extends BaseActivity {
    /**
     * Set from the "tabs" extra in onCreate; null or empty leaves the pager with no pages, and
     * page positions map one-to-one to list indexes because pages are added in list order.
     */
    public List<Tabs> tabs = null;
    /**
     * If the "paymentType" extra is absent the field becomes null, and the VNEDU check below then
     * throws inside its own try block, which is caught.
     */
    public String paymentType = "";

    public BankConnectedActivityAdd() {
        new ArrayList<>();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.bank_connected_activity_add);

        // Runs after setContentView so the inflated views exist to receive the OpenSans-Regular
        // asset font.
        new Calligrapher(this).setFont(this, "OpenSans-Regular.ttf", true);

        Intent intent = getIntent();
        boolean isMobileService = true;
        try {
            // A missing extra makes the unboxing cast throw, as does a null extras bundle; the
            // catch keeps the default of true.
            isMobileService = (boolean) intent.getExtras().getSerializable("isMobileService");
        } catch (Exception ignored) {

        }
        ImageView ivBack = findViewById(ViewIds.ivBack);
        // The header back arrow behaves the same as the system back key.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Missing keys in the "SDK_VnptWallet" private preferences come back as null, so the
        // values copied below may be null rather than "".
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        Map<String, String> mapUserData = new HashMap<>();
        String username = "";
        String userid = "";
        String email = "";
        String password = "";
        String walletid = "";
        String availableBalance = "";
        String token = "";
        String phone = "";
        mapUserData.put("username", preferences.getString("username", null));
        mapUserData.put("userid", preferences.getString("userid", null));
        mapUserData.put("email", preferences.getString("email", null));
        mapUserData.put("password", preferences.getString("password", null));
        mapUserData.put("walletid", preferences.getString("walletid", null));
        mapUserData.put("availableBalance", preferences.getString("availableBalance", null));
        mapUserData.put("token", preferences.getString("token", null));
        mapUserData.put("phone", preferences.getString("phone", null));

        if (mapUserData != null && mapUserData.size() > 0) {
            username = mapUserData.get("username");
            userid = mapUserData.get("userid");
            email = mapUserData.get("email");
            phone = mapUserData.get("phone");
        }

        Fragment fragment;

        fragment = fragmentManager.findFragmentById(ViewIds.fragment);

        Bundle bundle = getIntent().getExtras();

        // All reads share one try block, so the first extra that is absent from a null bundle or
        // has the wrong type skips every later read. For example, a non-String "bank" extra throws
        // ClassCastException and leaves tabs null, giving an empty pager.
        try {
            String type = (String) intent.getExtras().getSerializable("type");
            paymentType = (String) intent.getExtras().getSerializable("paymentType");
            long sumAmount = intent.getLongExtra("sumAmount", 0);
            String phoneNumb = intent.getStringExtra("receivePhone");
            String merchantOrderId = (String) intent.getExtras().getSerializable("merchantOrderId");
            String transactionId = (String) intent.getExtras().getSerializable("transactionId");
            String bank = (String) intent.getExtras().getSerializable("bank");
            String serviceType = (String) intent.getExtras().getSerializable("serviceType");
            InquireResponse inquireResponse = (InquireResponse) getIntent().getExtras().getSerializable("inquireResponse");
            InquirePartnerResponse inquirePartnerResponse;
            // The nested try lets a mistyped "inquirePartnerResponse" fail alone without aborting
            // the reads after it.
            try {
                inquirePartnerResponse = (InquirePartnerResponse) getIntent().getExtras().getSerializable("inquirePartnerResponse");
            } catch (Exception ignored) {


            }

            CreateOrderRequest createOrderRequest = (CreateOrderRequest) getIntent().getExtras().getSerializable("createOrderRequest");
            MyTvNetIntent mytvnetIntent = (MyTvNetIntent) getIntent().getExtras().getSerializable("mytvnetIntent");
            CreateOrderFilmRequest createOrderFilmRequest = (CreateOrderFilmRequest) getIntent().getExtras().getSerializable("createOrderFilmRequest");

            // The cast is unchecked, so a list holding other element types only fails later, when
            // the loop below reads an element as Tabs.
            tabs = (List<Tabs>) getIntent().getExtras().getSerializable("tabs");
            int count = intent.getIntExtra("count", 0);
            int price = intent.getIntExtra("price", 0);
            String supplierName = (String) intent.getExtras().getSerializable("supplierName");
            String supplierValue = (String) intent.getExtras().getSerializable("supplierValue");
            String provinceId = (String) intent.getExtras().getSerializable("provinceId");
            String serviceTypeVemaybay = (String) intent.getExtras().getSerializable("serviceType");
            OutboundObject outboundObject = (OutboundObject) intent.getExtras().getSerializable("outboundObject");
            InboundObject inboundObject = (InboundObject) intent.getExtras().getSerializable("inboundObject");
            SearchFlyRequest searchFlyRequest = (SearchFlyRequest) intent.getExtras().getSerializable("searchFlyRequest");
            String departTime = (String) intent.getExtras().getSerializable("departTime");
            String returnTime = (String) intent.getExtras().getSerializable("returnTime");
        } catch (Exception e) {
            Log.e("====ex", e.getMessage());
        }
        try {
            // Kept in a separate try so that a failure here cannot prevent the pager from being
            // built.
            if (paymentType.equalsIgnoreCase("VNEDU")) {
                InquirePartnerResponse inquirePartnerResponse = (InquirePartnerResponse) intent.getExtras().getSerializable("inquirePartnerResponse");
                Student student = (Student) intent.getExtras().getSerializable("student");
                String historyDetail = (String) intent.getExtras().getSerializable("historyDetail");

                String billingInquireResponse = (String) intent.getExtras().getSerializable("billingInquireResponse");

            }
        } catch (Exception ignored) {

        }


        final ViewPager viewPager = (ViewPager) findViewById(ViewIds.tag_top_viewpager);
        final SmartTabLayout viewPagerTabTop = (SmartTabLayout) findViewById(ViewIds.tag_top_viewpagertab);

        final FragmentPagerItems pageritems = new FragmentPagerItems(this);

        // With no tabs the adapter below is still set, just with zero pages.
        if (tabs != null && tabs.size() > 0) {

            // A single tab keeps its natural width; two or more are stretched to share the strip
            // evenly.
            if (tabs.size() == 1) {

                viewPagerTabTop.setDistributeEvenly(false);
            } else {

                viewPagerTabTop.setDistributeEvenly(true);
            }

            for (Tabs t : tabs) {

                // Each page gets its own Bundle so the arguments of different tabs do not
                // overwrite each other.
                Bundle args = new Bundle();

                // getInput() must return a Serializable object, because this cast is outside any
                // try and a failure would abort onCreate.
                args.putSerializable("listInput", (Serializable) t.getInput());
                args.putSerializable("cardType", t.getPaymentType());

                // A null label becomes "" because it is used as the tab title.
                pageritems.add(FragmentPagerItem.of(t.getLabel() == null ? "" : t.getLabel(), BankAddFragment.class, args));
            }
        }

        final FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pageritems);

        viewPager.setAdapter(adapter);

        // Must follow setAdapter, since the tab strip builds its tabs from the adapter's pages.
        viewPagerTabTop.setViewPager(viewPager);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {

                // Every page is a BankAddFragment, so each selection sets the title to
                // tabs.get(position)'s payment type. The initially shown page 0 does not trigger
                // onPageSelected, so the title changes only after the user switches tabs.
                Fragment fragment = adapter.getItem(position);
                if (fragment instanceof BankAddFragment) {

                    BankConnectedActivityAdd.this.setTitle(tabs.get(position).getPaymentType());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }
        });
    }
}
