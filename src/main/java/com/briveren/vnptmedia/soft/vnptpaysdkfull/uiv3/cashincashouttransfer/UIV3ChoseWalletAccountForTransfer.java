/*
 * Hosts ChooseWalletFragment in the frame container and forwards two launch extras to it: the
 * account type and whether the screen was opened from the transfer flow. The navigation bar's back
 * button simply finishes the activity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import androidx.fragment.app.FragmentTransaction;

import app.api.listener.ChooseWalletFragment;

public class UIV3ChoseWalletAccountForTransfer extends BaseActivity {
    /**
     * Reference to the hosted fragment, assigned in onCreate before the transaction is committed.
     */
    public ChooseWalletFragment fragment;
    public UIV3NavigationBar navigationBar;
    /**
     * Starts at 1 and is replaced in onCreate by the sendWalletAccountType extra, which itself
     * falls back to 1.
     */
    public int accountType = 1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(app.res2.LayoutRes.activity_uiv3_chose_wallet_account_for_transfer);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        RelativeLayout tab1Layout = findViewById(app.res2.ViewIds.tab1_container);
        ImageView tab1Image = findViewById(app.res2.ViewIds.tab1_image);
        UIV3TextView tab1Text = findViewById(app.res2.ViewIds.tab1_text);
        View tab1View = findViewById(app.res2.ViewIds.tab1_view);
        accountType = getIntent().getIntExtra("sendWalletAccountType", 1);

        RelativeLayout tab2Layout = findViewById(app.res2.ViewIds.tab2_container);
        ImageView tab2Image = findViewById(app.res2.ViewIds.tab2_image);
        UIV3TextView tab2Text = findViewById(app.res2.ViewIds.tab2_text);
        View tab2View = findViewById(app.res2.ViewIds.tab2_view);

        Intent intent = getIntent();
        // Stays false when there is no intent or when the intent lacks the CALL_FROM_TRANSFER
        // extra.
        boolean callFromTransfer = false;
        if (intent != null) {
            callFromTransfer = getIntent().getBooleanExtra("CALL_FROM_TRANSFER", false);
        }
        navigationBar = findViewById(app.res2.ViewIds.navigation);
        navigationBar.setTittle("");
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        int idType = accountType;
        ChooseWalletFragment chooseAccountFragment = new ChooseWalletFragment();
        Bundle bundle = new Bundle();
        // Both values reach the fragment only through this arguments bundle, under the same keys
        // as the launch extras.
        bundle.putBoolean("CALL_FROM_TRANSFER", callFromTransfer);
        bundle.putInt("sendWalletAccountType", idType);
        chooseAccountFragment.setArguments(bundle);

        fragment = chooseAccountFragment;
        // The fragment is not added to the back stack, so a back press pops no fragment
        // transaction.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(app.res2.ViewIds.frame, fragment, null);
        // A plain commit is used; during onCreate the state has not yet been saved, so it does not
        // throw.
        fragmentTransaction.commit();
    }
}
