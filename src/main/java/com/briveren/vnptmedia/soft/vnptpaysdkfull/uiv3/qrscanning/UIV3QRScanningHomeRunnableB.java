/*
 * Runnable whose run method has an empty body, so running it does nothing.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrscanning;

public class UIV3QRScanningHomeRunnableB implements Runnable {
    @Override
    public void run() {

    }
}
