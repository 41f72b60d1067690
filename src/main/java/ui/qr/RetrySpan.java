/*
 * Clickable, underlined text in the retry color that resumes the QR scanner and hides the alert
 * message when tapped.
 */
package ui.qr;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.briveren.media.congress.ui.fragment_qr.QrFragment;

import androidx.core.content.ContextCompat;

import app.databinding.ColorRes;

public class RetrySpan extends ClickableSpan {

    public final QrFragment fragment;

    public RetrySpan(QrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Restarts the scanner that QrStatusListener paused after a scan.
        fragment.binding.scannerView.resume();
        fragment.alertText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(true);
        // The color is read from the fragment's context on each draw-state update.
        ds.setColor(androidx.core.content.ContextCompat.getColor(fragment.context, ColorRes.color_qr_retry));
    }
}
