/*
 * Hosts a barcode scanner screen. onCreate builds the scanner view, wraps it in a ZXing
 * CaptureManager and starts decoding. Each later lifecycle, permission and save-state callback is
 * forwarded to that manager. Subclasses can change the layout by overriding initializeBarcodeView,
 * which must return the scanner view used by both the manager and key handling.
 */
package vnpt.journeyapps.barcodescanner;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.google.zxing.client.android.R;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class CaptureActivity1 extends Activity {

    public DecoratedBarcodeView barcodeView;
    public CaptureManager captureManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the manager is built, because the manager is created around this view
        // and onKeyDown reads it.
        barcodeView = initializeBarcodeView();

        captureManager = new CaptureManager(this, barcodeView);
        // Applies scan options from the launching intent and any saved state before decoding
        // starts.
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        captureManager.decode();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Marks the manager destroyed, stops its idle timer and drops pending callbacks.
        captureManager.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        captureManager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        captureManager.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        captureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        captureManager.onSaveInstanceState(state);
    }

    /**
     * Override to use a different layout.
     *
     * @return the DecoratedBarcodeView
     */
    public DecoratedBarcodeView initializeBarcodeView() {
        setContentView(R.layout.zxing_capture);
        return (DecoratedBarcodeView)findViewById(R.id.zxing_barcode_scanner);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets the key first, and only keys it does not handle fall through to
        // the default activity handling.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
