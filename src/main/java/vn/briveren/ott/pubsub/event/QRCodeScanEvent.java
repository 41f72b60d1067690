/*
 * Carries a QR code string, readable only through the public field.
 */
package vn.briveren.ott.pubsub.event;

public class QRCodeScanEvent {
    public String qrCode;

    public QRCodeScanEvent(String qr) {
        this.qrCode = qr;
    }

}
