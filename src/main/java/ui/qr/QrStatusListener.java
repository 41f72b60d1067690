package ui.qr;

import com.briveren.media.congress.ui.fragment_qr.QrFragment;

import java.util.List;

import o0.b.a.g_2;
import o0.b.a.h_2;

import p.o.g.t_2;

public class QrStatusListener implements g_2 {

    public final QrFragment fragment;

    public QrStatusListener(QrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(h_2 qrStatus) {
        if (qrStatus.a.a != null || fragment.scanResponse != fragment.parseScanResult(qrStatus.a.a)) {
            fragment.binding.scannerView.a();
            fragment.scanResponse = fragment.parseScanResult(qrStatus.a.a);

            // With a known position, the check-in is submitted now. Otherwise locationReady is
            // set, so QrLocationCallback submits once a location arrives.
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
    public void a(List<t_2> list) {

    }
}
