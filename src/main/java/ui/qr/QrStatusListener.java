/*
 * Handles a decoded QR code by pausing the scanner, storing the parsed result, and then either
 * submitting the check-in right away or waiting for a location fix.
 */
package ui.qr;

import com.briveren.media.congress.ui.fragment_qr.QrFragment;

import java.util.List;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import com.google.zxing.ResultPoint;

public class QrStatusListener implements BarcodeCallback {

    public final QrFragment fragment;

    public QrStatusListener(QrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void barcodeResult(BarcodeResult qrStatus) {
        if (qrStatus.getText() != null || fragment.scanResponse != fragment.parseScanResult(qrStatus.getText())) {
            // Pausing stops further scans while this one is processed; RetrySpan resumes the
            // scanner.
            fragment.binding.scannerView.pause();
            fragment.scanResponse = fragment.parseScanResult(qrStatus.getText());

            // If coordinates are known, the check-in is submitted now; otherwise the flag makes
            // QrLocationCallback submit it once a fix arrives.
            if (fragment.latitude != null && fragment.longitude != null) {
                fragment.locationReady = false;
                QrFragment.submitCheckIn(fragment);
            } else {
                fragment.locationReady = true;
                fragment.startLocationCheck();
            }
        }
    }

    @Override
    public void possibleResultPoints(List<ResultPoint> list) {

    }
}
