/*
 * Writes the QR match string in green or the not-match string in red on qrIdText of a
 * ResultFragment.
 */
package ekyc.ui;

import com.telviren.idg.sdk.R;

public class QrMatchRunnable implements Runnable {
    public final ResultFragment fragment;
    public final boolean match;

    public QrMatchRunnable(ResultFragment fragment, boolean match) {
        this.fragment = fragment;
        this.match = match;
    }

    @Override
    public void run() {
        // The flag is fixed at construction, so each runnable shows one outcome.
        if (match) {
            fragment.qrIdText.setTextColor(fragment.getResources().getColor(R.color.md_green_600));
            fragment.qrIdText.setText(R.string.ekyc_result_ocr_match_qrcode);
        } else {
            fragment.qrIdText.setTextColor(fragment.getResources().getColor(R.color.md_red_600));
            fragment.qrIdText.setText(R.string.ekyc_result_ocr_not_match_qr_code);
        }
    }
}
