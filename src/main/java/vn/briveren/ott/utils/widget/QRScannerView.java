/*
 * Scanner view that decodes from the whole camera preview instead of a smaller framing area; it
 * only changes how the framing rectangle is computed.
 */
package vn.briveren.ott.utils.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class QRScannerView extends ZXingScannerView {

	public QRScannerView(Context context) {
		super(context);
	}

	public QRScannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public synchronized Rect getFramingRectInPreview(int previewWidth, int previewHeight) {
		try {
			// A 1280x720 preview yields Rect(0, 0, 1280, 720); if building it throws, the
			// library's default rectangle is returned.
			return new Rect(0, 0, previewWidth, previewHeight);
		} catch (Exception e) {
			return super.getFramingRectInPreview(previewWidth, previewHeight);
		}
	}
}
