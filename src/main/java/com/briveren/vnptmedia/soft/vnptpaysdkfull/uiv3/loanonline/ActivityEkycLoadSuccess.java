/*
 * Shows the eKYC result screen of the loan flow with the status bar hidden and a titled navigation
 * bar. The back arrow is hidden and system back is ignored, so the only exit is btnIden, which
 * sets RESULT_OK and finishes. A loading dialog is shown while the wallet user is fetched by the
 * session phone number. Each callback dismisses the dialog, and onError also shows a login dialog.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline;

import android.os.Bundle;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import app.common.dialog.loading.LoadingDialog;
import p.o.c.w.JsonUtils;

import app.session.SessionManager2;
import app.core.otp.api.WalletUserCallback;
import app.util2.WalletUtils;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class ActivityEkycLoadSuccess extends BaseActivity {
    public LoadingDialog loadingDialog;

    @Override
    public boolean shouldHideStatusBar() {
        return true;
    }
    /**
     * Empty on purpose to block system back; the result can only be reported through btnIden.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_ekyc_loan_success);

        UIV3NavigationBar navigationBar = findViewById(ViewIds.navigation);
        // The listener is attached even though setBackInvisible below hides the arrow that would
        // trigger it.
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        navigationBar.setBackInvisible();
        navigationBar.setTittle("Kết Quả Định Danh");

        UIV3Button btnIden = findViewById(ViewIds.btnIden);
        btnIden.updateState(true, true);
        btnIden.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // RESULT_OK reaches the caller only if this activity was started for a result.
                setResult(RESULT_OK);
                finish();
            }
        });

        // Initialize and display loading dialog
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show(); // Show the dialog when the activity starts

        // Fetch wallet user information
        loadWalletInfo();

    }

    /**
     * Relies on loadingDialog having been created and shown in onCreate before the request starts.
     */
    public void loadWalletInfo() {
        String phone = SessionManager2.getInstance(this).getPhone();
        // The request is keyed by the phone number stored in SessionManager2. Each callback closes
        // the loading dialog, and errors also open a login dialog.
        JsonUtils.sendRequest(phone, this, new WalletUserCallback() {
            @Override
            public void onSuccess(WalletUserResponse walletUserResponse) {
                loadingDialog.dismiss();
            }

            @Override
            public void onError(String errorMessage) {
                loadingDialog.dismiss(); // Dismiss the loading dialog
                WalletUtils.showLoginDialog(ActivityEkycLoadSuccess.this, errorMessage);
            }

            @Override
            public void onDone() {
                loadingDialog.dismiss(); // Dismiss the loading dialog
            }
        });
    }
}
