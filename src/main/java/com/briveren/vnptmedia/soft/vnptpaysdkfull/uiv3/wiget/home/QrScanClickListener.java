/*
 * Click handler for the QR scan tab: it logs the click, then either requests the camera permission
 * or, when it is already granted, starts the QR scanning activity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.home;

import androidx.core.content.ContextCompat;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrscanning.UIV3QRScanningHome;


public class QrScanClickListener implements View.OnClickListener {
    public final UIV3HomeBottomBar.TabCallbacks callbacks;
    public QrScanClickListener(UIV3HomeBottomBar.TabCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onClick(View view) {
        // Only a HomeTabController works here; the cast throws for any other TabCallbacks
        // implementation.
        ActivityHome.HomeTabController controller = (ActivityHome.HomeTabController) callbacks;
        controller.activity.logServiceClick("QRCode", "Quét mã QRCode");
        // Ask for the camera permission first; the scanner opens only once it is granted
        if (ContextCompat.checkSelfPermission(controller.activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 comes back with the permission result; this branch itself does not
            // open the scanner.
            androidx.core.app.ActivityCompat.requestPermissions(controller.activity, new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            Intent intent = new Intent(controller.activity, UIV3QRScanningHome.class);
            controller.activity.startActivity(intent);
        }
    }
}
