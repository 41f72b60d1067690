/*
 * Shows the user's own QR code and lets them share it as an image. onCreate asks OttApi for the
 * code and keeps the resulting bitmap in qrBitmap, the only state shared with the share handler.
 * Tapping share first checks both storage permissions and only requests them when either is
 * missing. When both are granted, it saves the bitmap to the media store and opens a share chooser
 * for the returned URI.
 */
package com.briveren.tnvn.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.util.Log;

import com.briveren.tnvn.R;

import app.ui.base.CoreActivity;
import app.dialog.DebouncedClickListener;

import vn.briveren.ott.OttApi;

public class MyQRCodeActivity extends CoreActivity {

    public RelativeLayout rlBack;
    /**
     * Result of OttApi.myQRCode; stays null when that call throws, and the share handler checks
     * for that.
     */
    public Bitmap qrBitmap;
    public ImageView imgQr;
    public Button btnChiaSe;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_qrcode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any failure is logged, shown as a short message and leaves qrBitmap null. In that case
        // the share button does nothing.
        try {
            // The image view is passed in and the returned bitmap is kept for later sharing.
            this.qrBitmap = OttApi.myQRCode(imgQr);
        } catch (Exception exception) {
            Log.e("MyQRCodeActivity", "Could not create QR code", exception);
            showToast("Không tạo được mã QR. Vui lòng thử lại.");
        }

        rlBack.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                finish();
            }
        });
        btnChiaSe.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // This tap only asks for the permissions (request code 1); the share path below
                // runs on a tap made while both are already granted.
                if (!hasStoragePermission(MyQRCodeActivity.this)) {
                    String[] permissions = {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                    };
                    requestPermissions(permissions, 1);
                } else {
                    if (qrBitmap != null) {
                        // Saves the bitmap to the device's media store with the title "title" and
                        // no description; the call returns the new item's content URI as a string,
                        // or null if the insert fails.
                        String pathofBmp = MediaStore.Images.Media.insertImage(getApplicationContext().getContentResolver(),
                                qrBitmap, "title", null);
                        // A null or empty result means nothing was saved, so no chooser is shown.
                        if (pathofBmp != null && pathofBmp.length() > 0) {
                            Uri bmpUri = Uri.parse(pathofBmp);
                            final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                            shareIntent.setType("image/png");
                            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                            startActivity(Intent.createChooser(shareIntent, "Share"));
                        }
                    }
                }
            }
        });
    }

    /**
     * Static entry point so the anonymous listener can run the permission check through an
     * explicit activity reference.
     */
    public static boolean hasStoragePermission(MyQRCodeActivity myQRCodeActivity) {
        return myQRCodeActivity.checkIfAlreadyhavePermission();
    }

    /**
     * Returns true only when both permissions are granted; for example, read granted but write
     * denied gives false.
     */
    public final boolean checkIfAlreadyhavePermission() {
        int resultExternal = androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int resultInternal = androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (resultExternal == PackageManager.PERMISSION_GRANTED && resultInternal == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

}
