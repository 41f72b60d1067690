package com.briveren.tnvn.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.briveren.tnvn.R;

import app.ui.base.CoreActivity;
import com.google.zxing.WriterException;

import vn.briveren.ott.OttApi;

/**
 * view QR code
 */
public class ViewQRCodeActivity extends CoreActivity implements View.OnClickListener{
    public ImageView ic_back;
    public ImageView img_qrcode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_view_qrcode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ic_back.setOnClickListener(this);
        // The QR image is drawn into img_qrcode 1500 ms after creation. A w_2 thrown by myQRCode
        // is printed and shown as a short message, and the image view stays as it was.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    OttApi.myQRCode(img_qrcode);
                } catch (WriterException e) {
                    e.printStackTrace();
                    showToast("Không tạo được mã QR. Vui lòng thử lại.");
                }
            }
        }, 1500);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                this.finish();
                break;
        }
    }

}
