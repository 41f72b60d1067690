/*
 * Runs a full-screen ZXing camera scanner and returns the first decoded code to the caller as the
 * "qrCode" string extra with RESULT_OK. Leaving with back sets no result, so the caller gets the
 * default canceled result.
 */
package com.briveren.tnvn.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class QRCodeActivity extends Activity implements ZXingScannerView.ResultHandler {
    public ZXingScannerView scanner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scanner = new ZXingScannerView(this);
        setContentView(scanner);
    }

    @Override
    public void onPause() {
        super.onPause();
        scanner.stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is set before startCamera so the first decode has a receiver. onPause stops
        // the camera, so every resume starts it again.
        scanner.setResultHandler(this);
        scanner.startCamera();
    }

    @Override
    public void handleResult(Result rawResult) {
        scanner.resumeCameraPreview(this);
        Intent intent = new Intent();
        intent.putExtra("qrCode", rawResult.getText());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
