package vnpt.journeyapps.barcodescanner;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import scanner.capture.control.CaptureController;
import scanner.res.client.android.values.Layouts;
import scanner.res.client.android.values.ViewIds;

public class CaptureActivity1 extends Activity {

    public DecoratedBarcodeView1 barcodeView;
    public CaptureController captureManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        barcodeView = initializeBarcodeView();

        captureManager = new CaptureController(this, barcodeView);
        // Must run before startDecode, since it reads the intent and any saved state.
        captureManager.initFromIntent(getIntent(), savedInstanceState);
        captureManager.scanView.startDecode(captureManager.resultCallback);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CaptureController cm = captureManager;
        // Marked destroyed first, so callbacks that still run see the controller is gone.
        cm.destroyed = true;
        cm.idleTimer.cancel();
        // A null token removes every pending callback and message.
        cm.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();

        captureManager.resume();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The idle timer is stopped while paused, so it cannot fire while the scanner is paused.
        captureManager. idleTimer.cancel();
        captureManager.scanView.pause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        captureManager.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        // Kept in the state bundle, which a recreated activity receives in onCreate.
        state.putInt("SAVED_ORIENTATION_LOCK", captureManager.orientationLock);
    }

    /**
     * Override to use a different layout.
     *
     * @return the DecoratedBarcodeView
     */
    public DecoratedBarcodeView1 initializeBarcodeView() {
        // The layout must be set first, or findViewById returns null.
        setContentView(Layouts.zxing_capture);
        return (DecoratedBarcodeView1)findViewById(ViewIds.zxing_barcode_scanner);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view handles keys first; default handling runs only if it returns false.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
