package com.telviren.idg.sdk.view;

import android.content.Context;
import android.util.AttributeSet;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * The QR scanner of the eKYC QR step (fragment_ekyc_qr_code). It decodes over the whole preview,
 * as the chat's QR scanner does, so a code anywhere on screen is read.
 */
public class MyZXingScannerView extends ZXingScannerView {

    public MyZXingScannerView(Context context) {
        super(context);
    }

    public MyZXingScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public synchronized android.graphics.Rect getFramingRectInPreview(int previewWidth, int previewHeight) {
        return new android.graphics.Rect(0, 0, previewWidth, previewHeight);
    }
}
