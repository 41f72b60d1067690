package com.telviren.idg.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.model.EKycTokenModel;

import app.ui.SdkConfig;
import app.viewmodel.EKycViewModel;
import com.telviren.idg.sdk.utils.SDKEnum;
import ekyc.ui.QrScanFragment;

/** Chip ID card (CCCD) with QR scan: the code read on the device is shown, then returned to the caller as QR_CODE_RESULT. */
@RunWith(RobolectricTestRunner.class)
public class VnptOcrActivityTest {
    static final String QR = "001090012345|123456789|Trần Thị Bình|01021990|Nữ|Hà Nội|15082021";

    @After
    public void tearDown() {
        SdkConfig.qrCodeResult = "";
    }

    @Test
    public void scansQrAndReturnsIt() throws Exception {
        Application app = AppHarness.start();
        EKycTokenModel token = new EKycTokenModel();
        token.accessToken = "Bearer host-token";
        token.tokenId = "tid";
        token.tokenKey = "tkey";
        Intent intent = new Intent(app, VnptOcrActivity.class);
        new EKycViewModel(app).putSdkExtras(intent, SDKEnum.TypeIdCardEnum.CCCD, token);
        intent.putExtra("SHOW_DIALOG_SUPPORT", false).putExtra("DOCUMENT_TYPE", SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue())
                .putExtra("ENABLE_SCAN_QR_CCGC", SDKEnum.ActiveQRCode.YES.getValue())
                .putExtra("TYPE_IDENTITY", SDKEnum.TypeIdentity.CCGC.getValue());
        VnptOcrActivity activity = Robolectric.buildActivity(VnptOcrActivity.class, intent).setup().get();
        QrScanFragment scanner = (QrScanFragment) activity.getSupportFragmentManager().findFragmentByTag("UIFragment");
        scanner.handleResult(new Result(QR, null, null, BarcodeFormat.QR_CODE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(QR, ((TextView) scanner.resultDialog.findViewById(com.telviren.idg.sdk.R.id.tvContent)).getText().toString());
        scanner.handleResult(new Result("another", null, null, BarcodeFormat.QR_CODE));
        assertFalse(scanner.canScan);
        scanner.resultDialog.findViewById(com.telviren.idg.sdk.R.id.btnAccept).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scanner.canScan);
        activity.sendResult();
        assertEquals(QR, shadowOf(activity).getResultIntent().getStringExtra("QR_CODE_RESULT"));
    }
}
