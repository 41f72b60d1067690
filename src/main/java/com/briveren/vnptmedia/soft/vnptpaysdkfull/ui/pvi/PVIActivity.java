/*
 * Shows the entry menu for the insurance screens and, depending on how it was launched, at most
 * one notice dialog. When started with the CALL_FROM_PAYMENT extra it records fromPayment and,
 * unless CALL_FROM_SUCCESS is also set, picks a success or pending message from IS_SUCCESS, each
 * offering to open the dialer. Otherwise it shows a notice until the user accepts it, remembered
 * in the key_show_pvi_dialog preference. fromPayment then changes onBackPressed so leaving goes to
 * the home screen instead of the previous screen.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.hospital.PVIHospitalActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.person.PVIPersonalActivity;

import app.dialog.ConfirmDialog2.ActionClickListener;
import app.dialog.ConfirmDialog2.ConfirmCancelListener;
import app.dialog.ConfirmDialog2;
import app.callback.ActionCallback;
import app.util.AppHelper;
import app.session.SessionManager2;
import app.util2.WalletUtils;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;

public class PVIActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Session wrapper whose storage holds the flag that suppresses the notice once it has been
     * accepted.
     */
    public SessionManager2 preferences;
    /**
     * True only when launched with CALL_FROM_PAYMENT set; read by onBackPressed.
     */
    public boolean fromPayment;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(LayoutRes.activity_pvi);
        preferences = SessionManager2.getInstance(this);
        findViewById(ViewIds.ivBack).setOnClickListener(this);

        final Intent callData = getIntent();
        // A missing intent or a false or absent CALL_FROM_PAYMENT falls to the else branch, so
        // fromPayment keeps its default false.
        if (callData != null && callData.getBooleanExtra("CALL_FROM_PAYMENT", false)) {
            fromPayment = callData.getBooleanExtra("CALL_FROM_PAYMENT", false);
            // With CALL_FROM_SUCCESS set no dialog appears at all; only fromPayment takes effect.
            if (fromPayment && !callData.getBooleanExtra("CALL_FROM_SUCCESS", false)) {
                boolean isSuccess = callData.getBooleanExtra("IS_SUCCESS", false);
                if (isSuccess) {
                    String content = getString(StringIds.pvi_text_success);

                    ConfirmDialog2 showRequestDialog = new ConfirmDialog2(this);
                    if (showRequestDialog.titleView != null) {
                        showRequestDialog.titleView.setText("Th\u00f4ng B\u00e1o");
                    }
                    showRequestDialog.setMessage(content);
                    if (showRequestDialog.positiveButton != null) {
                        showRequestDialog.positiveButton.setText("G\u1ecdi ngay");
                        showRequestDialog.positiveButton.setVisibility(View.VISIBLE);
                    }
                    ActionCallback callback = new ActionCallback() {
                        @Override
                        public void onAction() {
                            String dial = "tel:02400000000";
                            // ACTION_DIAL only opens the dialer with the number filled in; the
                            // user still places the call, so no call permission is needed.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(dial));
                            startActivity(intent);
                        }
                    };
                    showRequestDialog.positiveButton.setOnClickListener(new ActionClickListener(showRequestDialog, callback));
                    if (showRequestDialog.cancelButton != null) {
                        showRequestDialog.cancelButton.setText("B\u1ecf qua");
                    }
                    // The callback passed here has an empty onAction, so skipping triggers no
                    // extra work beyond what ConfirmCancelListener itself does.
                    showRequestDialog.cancelButton.setOnClickListener(new ConfirmCancelListener(showRequestDialog, new PviDismissCallback()));
                    showRequestDialog.show();
                } else {
                    // The pending message is inline text rather than a string resource; apart from
                    // that and the PviSkipCallback below, this branch builds the same dialog as
                    // the success one.
                    String content = "D\u1ecbch v\u1ee5 \u0111ang \u0111\u01b0\u1ee3c x\u1eed l\u00fd. Khi \u0111\u01a1n h\u00e0ng \u0111\u01b0\u1ee3c ho\u00e0n t\u1ea5t, k\u1ebft qu\u1ea3 s\u1ebd \u0111\u01b0\u1ee3c c\u1eadp nh\u1eadt trong ph\u1ea7n L\u1ecbch s\u1eed giao d\u1ecbch. B\u1ea1n c\u00f3 th\u1ec3 g\u1ecdi ngay cho Hotline: 024 00000000 \u0111\u1ec3 \u0111\u01b0\u1ee3c h\u1ed7 tr\u1ee3.";
                    ConfirmDialog2 showRequestDialog = new ConfirmDialog2(this);
                    if (showRequestDialog.titleView != null) {
                        showRequestDialog.titleView.setText("Th\u00f4ng B\u00e1o");
                    }
                    showRequestDialog.setMessage(content);
                    if (showRequestDialog.positiveButton != null) {
                        showRequestDialog.positiveButton.setText("G\u1ecdi ngay");
                        showRequestDialog.positiveButton.setVisibility(View.VISIBLE);
                    }
                    ActionCallback callback = new ActionCallback() {
                        @Override
                        public void onAction() {
                            String dial = "tel:02400000000";
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(dial));
                            startActivity(intent);
                        }
                    };
                    showRequestDialog.positiveButton.setOnClickListener(new ActionClickListener(showRequestDialog, callback));
                    if (showRequestDialog.cancelButton != null) {
                        showRequestDialog.cancelButton.setText("B\u1ecf qua");
                    }
                    showRequestDialog.cancelButton.setOnClickListener(new ConfirmCancelListener(showRequestDialog, new PviSkipCallback()));
                    showRequestDialog.show();
                }
            }
        } else {
            // Until the flag is stored as true, the notice is shown on every launch that is not
            // from payment.
            boolean showPviDialog = preferences.storage.getBoolean("key_show_pvi_dialog");
            if (!showPviDialog) {
                final ConfirmDialog2 notify = new ConfirmDialog2(this);
                notify.setTitle(getString(StringIds.phone_ban_dialog_title));
                notify.setMessage("B\u1ea3o hi\u1ec3m XYZ l\u00e0 d\u1ecbch v\u1ee5 h\u1ee3p t\u00e1c gi\u1eefa T\u1eadp \u0111o\u00e0n ABC v\u00e0 T\u1ed5ng C\u00f4ng ty B\u1ea3o hi\u1ec3m XYZ. ABC ch\u1ec9 cung c\u1ea5p v\u00e0 ch\u1ecbu tr\u00e1ch nhi\u1ec7m v\u1ec1 nhi\u1ec7m v\u1ee5 thanh to\u00e1n. M\u1ecdi h\u1ed7 tr\u1ee3 cho d\u1ecbch v\u1ee5 n\u00e0y vui l\u00f2ng li\u00ean h\u1ec7 T\u1ed5ng C\u00f4ng ty B\u1ea3o hi\u1ec3m XYZ qua Hotline: 024 00000000 ho\u1eb7c g\u1eedi v\u00e0o h\u00f2m th\u01b0: support@insurer.example");
                notify.setPositiveButtonText(getString(StringIds.got_it));
                notify.positiveButton.setOnClickListener(new ActionClickListener(notify, new ActionCallback() {
                    @Override
                    public void onAction() {
                        // The flag is written only here, so the notice keeps reappearing until
                        // this button is pressed.
                        AppHelper.saveBooleanPreference(preferences.storage.sharedPreferences, "key_show_pvi_dialog", true);
                    }
                }));
                // The notice only needs acknowledging, so the cancel and neutral buttons are
                // hidden when present.
                if (notify.cancelButton != null) notify.cancelButton.setVisibility(View.GONE);
                if (notify.neutralButton != null) notify.neutralButton.setVisibility(View.GONE);
                notify.show();
            }
        }

        findViewById(ViewIds.lnTNCN).setOnClickListener(this);
        findViewById(ViewIds.lnTCVP).setOnClickListener(this);

        // The lnTCVP row is hidden right after getting its listener, so PVIHospitalActivity cannot
        // be reached from this screen while it stays GONE.
        findViewById(ViewIds.lnTCVP).setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // When launched from payment, back goes to the home activity through WalletUtils and
        // finishes this one rather than returning to whatever started it.
        if (!fromPayment) {
            super.onBackPressed();
        } else {
            WalletUtils.startHomeActivity(PVIActivity.this);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // The switch has only a default branch, so the ids are compared with an if chain; clicks
        // from any other view are ignored.
        switch (view.getId()) {
            default:
                if (view.getId() == ViewIds.ivBack) {
                    onBackPressed();
                } else if (view.getId() == ViewIds.lnTNCN) {
                    startActivity(new Intent(this, PVIPersonalActivity.class));
                } else if (view.getId() == ViewIds.lnTCVP) {
                    startActivity(new Intent(this, PVIHospitalActivity.class));
                }
        }
    }

}
