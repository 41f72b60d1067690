/*
 * Click listener that, on any click, calls UIV3CropActivity.resumeActivity with the activity held
 * by the SaveBitmapTask passed to its constructor.
 */
package app.payment.mytv.qr;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrscanning.UIV3CropActivity;

public class CropClickListener implements View.OnClickListener {

    public final UIV3CropActivity.SaveBitmapTask cropListener;

    public CropClickListener(UIV3CropActivity.SaveBitmapTask listener) {
        this.cropListener = listener;
    }

    @Override
    public void onClick(View view) {
        UIV3CropActivity.resumeActivity(cropListener.activity);
    }
}
