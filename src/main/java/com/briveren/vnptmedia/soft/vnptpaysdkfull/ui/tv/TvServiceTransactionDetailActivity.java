/*
 * Shows one of two payment-detail fragments in the activity's fragment container, chosen by the
 * "fromQrCode" intent flag. When the flag is true, a MyTvTransactionDetailFragment receives the
 * intent's "BUNDLE" extra as its arguments. Otherwise a TvPaymentFragment gets a bundle rebuilt
 * from separate intent extras. A fragment is added only when the container is empty, so after
 * recreation the restored one is kept. Back presses pop the fragment back stack before the
 * activity may close, and any exception there is logged and ends the activity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.TvServiceItem;

import app.common.log.Logger;
import app.mytv.payment.MyTvTransactionDetailFragment;
import app.mytv.payment.TvPaymentFragment;
import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.ViewIds;

public class TvServiceTransactionDetailActivity extends BaseActivity {
    public static final String TAG = TvServiceTransactionDetailActivity.class.getName();
    public TvServiceItem serviceItem;
    public String customerId;
    public TvPaymentFragment detailFragment;
    public String paymentType;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.briveren.vnptmedia.soft.vnptpaysdkfull.R.layout.tv_service_transaction_detail_activity);

        // Checking the container rather than savedInstanceState means a fragment the framework
        // restored after recreation is not added a second time on top of itself.
        boolean hasFragment=(fragmentManager.findFragmentById(ViewIds.fragment)!=null);

        if(!hasFragment){
            // On this branch none of the fields below are read, so serviceItem, customerId and
            // paymentType stay null for the life of the activity.
            if (getIntent().getBooleanExtra("fromQrCode", false)) {
                MyTvTransactionDetailFragment myTvDetailFragment;
                Bundle bundle;
                myTvDetailFragment=new MyTvTransactionDetailFragment();
                bundle = getIntent().getBundleExtra("BUNDLE");
                myTvDetailFragment.setArguments(bundle);

                FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
                fragmentTransaction.add(ViewIds.fragment,myTvDetailFragment,null);
                fragmentTransaction.commit();
            } else {
                // This static is set here for a new fragment, and below when an existing
                // one is restored.
                TvPaymentFragment.sharedFragmentManager=fragmentManager;
                detailFragment=new TvPaymentFragment();
                // These empty defaults only hold when getIntent() is null; getStringExtra returns
                // null for an absent extra, so the bundle can still carry null for either key.
                String provinceId="";
                String serviceType="";
                InquirePartnerResponse inquirePartnerResponse=null;

                if(getIntent()!=null){
                    serviceItem=(TvServiceItem) getIntent().getSerializableExtra("serviceItem");
                    customerId=getIntent().getStringExtra("customerId");
                    Bundle args=getIntent().getExtras();
                    inquirePartnerResponse=(InquirePartnerResponse) args.getSerializable("inquirePartnerResponse");
                    paymentType=getIntent().getStringExtra("paymentType");
                    provinceId=getIntent().getStringExtra("provinceId");
                    serviceType=getIntent().getStringExtra("serviceType");
                }
                // Arguments are attached only when a "serviceItem" extra is present; without it
                // the fragment is added with no arguments at all, not an empty bundle.
                if(serviceItem!=null) {
                    Bundle bundle = new Bundle();

                    bundle.putSerializable("serviceItem", serviceItem);
                    bundle.putString("customerId", customerId);
                    bundle.putString("provinceId",provinceId);
                    bundle.putString("serviceType",serviceType);
                    if(inquirePartnerResponse!=null)
                        bundle.putSerializable("inquirePartnerResponse",inquirePartnerResponse);
                    // An empty paymentType is handled like a missing one, so "paymentType" is left
                    // out of the bundle instead of being stored as "".
                    if(paymentType!=null && !paymentType.equals(""))
                        bundle.putString("paymentType", paymentType);
                    detailFragment.setArguments(bundle);
                }

                FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
                fragmentTransaction.add(ViewIds.fragment,detailFragment,null);
                fragmentTransaction.commit();
            }
        } else if (!getIntent().getBooleanExtra("fromQrCode", false)) {
            TvPaymentFragment.sharedFragmentManager=fragmentManager;
        }

    }




    @Override
    public void onBackPressed() {
        try {
            // While any back-stack entry exists, the back press is spent on popping it; only at a
            // count of zero does the default behaviour close the activity.
            if(fragmentManager.getBackStackEntryCount() >0){
                if(getFragmentManager().isDestroyed()) return;
                // If this manager reports nothing popped, the support fragment manager gets a
                // second try before the press is dropped.
                if(!fragmentManager.popBackStackImmediate()){
                    getSupportFragmentManager().popBackStackImmediate();
                }
            }
            else
            {
                super.onBackPressed();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.log(TAG, Logger.LogCategory.COMMON, " " + ex.getMessage());
            finish();
        }
    }
}
