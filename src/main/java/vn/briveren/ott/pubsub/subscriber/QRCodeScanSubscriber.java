/*
 * Callback onResultScanQRCode takes a QRCodeScanEvent and does nothing unless overridden.
 */
package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.QRCodeScanEvent;

public class QRCodeScanSubscriber {
    public void onResultScanQRCode(QRCodeScanEvent event) {

    }
}
