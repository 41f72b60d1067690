package vn.briveren.ott.view.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.core.service.EventService;
import me.dm7.barcodescanner.zxing.ZXingScannerView;
import vn.briveren.ott.operation.profile.AcceptLoginQRCodeOperation;
import vn.briveren.ott.operation.profile.CheckQRCodeOperation;
import vn.briveren.ott.pubsub.event.CheckQrCodeEvent;
import vn.briveren.ott.utils.dialog.AskConfirmDialog;
import vn.briveren.ott.utils.dialog.OnConfirmDialogAction;
import vn.briveren.ott.utils.widget.QRScannerView;

/**
 * Scans a login QR code: the token is checked with the server (CheckQRCodeOperation); the device
 * that asks is shown and, once the user accepts, the login is confirmed (AcceptLoginQRCodeOperation).
 */
public class ScanActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {
    public QRScannerView scanner;
    public String qrToken;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scanner = new QRScannerView(this);
        setContentView(scanner);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventService.getInstance().subscribe(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventService.getInstance().dispatchSticky(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        scanner.setResultHandler(this);
        scanner.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        scanner.stopCamera();
    }

    @Override
    public void handleResult(Result rawResult) {
        qrToken = rawResult.getText();
        new CheckQRCodeOperation(qrToken).fire();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckQrCode(CheckQrCodeEvent event) {
        String device = event.getDeviceName() + " (" + event.getPlatformName() + " " + event.getPlatformVersion() + ")\n" + event.getIpAddress();
        AskConfirmDialog.init(device, new OnConfirmDialogAction() {
            @Override
            public void onAccept() {
                new AcceptLoginQRCodeOperation(qrToken).fire();
                finish();
            }

            @Override
            public void onCancel() {
                scanner.resumeCameraPreview(ScanActivity.this);
            }
        }).show(getSupportFragmentManager(), "CheckQrCode");
    }
}
