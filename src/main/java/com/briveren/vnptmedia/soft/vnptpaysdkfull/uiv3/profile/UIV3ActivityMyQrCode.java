/*
 * Shows the user's personal payment QR code, built from a pipe-separated template with the stored
 * phone number and an amount filled in, and lets the user change the amount and share the image.
 * onCreate fills the profile views from SessionManager2, then either shows an image already saved
 * in external storage or starts QrCodeTask, which renders the content off the main thread through
 * QrcodeBitmap. Each successful render is kept in qrBitmap and written to a JPEG, which sets
 * qrFilePath for sharing. The amount editor answers through onActivityResult with request code 1,
 * which saves the amount and renders again.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;

import app.util.AppHelper;
import app.common.dialog.loading.LoadingDialog;
import app.util2.WalletUtils;
import app.session.SessionManager2;
import app.util2.AppConfig;

import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3ActivityMyQrCode
        extends BaseActivity {

    public final DecimalFormat _formatter = new DecimalFormat("###,###");
    public String _userName = "";
    public String _phoneNumber = "";
    /**
     * PHONE and PRICE are swapped in with replaceAll, e.g. phone 0900000000 and amount 50000 give
     * bank:WALLETPAY|receiver_id:0900000000|transfer_type:MYQRTRANSFER|amount:50000.
     */
    public String _contentFormat = "bank:WALLETPAY|receiver_id:PHONE|transfer_type:MYQRTRANSFER|amount:PRICE";
    public ImageView qrImageView;
    public CircleImageView avatarView;
    public TextView nameView;
    public UIV3TextView amountView;
    public TextView phoneView;
    public SessionManager2 prefManager;
    /**
     * Set only when QrCodeTask succeeds; when onCreate shows a saved image from disk this stays
     * null and sharing uses qrFilePath instead.
     */
    public Bitmap qrBitmap;
    public String qrFilePath;
    public QrCodeTask qrTask;

    /**
     * Encodes the content with ZXing into an 800 by 800 matrix, maps set modules to the black
     * colour resource and the rest to white, and copies them into an ARGB_4444 bitmap. An
     * IllegalArgumentException from the encoder yields null, while a WriterException goes to the
     * caller.
     */
    public final Bitmap QrcodeBitmap(String qrCodeContent) throws WriterException {
        BitMatrix bitMatix;
        try {
            MultiFormatWriter qrCodeWriter = new MultiFormatWriter();

            bitMatix = qrCodeWriter.encode(qrCodeContent, BarcodeFormat.QR_CODE, 800, 800, null);

        } catch (IllegalArgumentException Illegalargumentexception) {
            return null;

        }
        int bitMatrixWidth = bitMatix.getWidth();

        int bitMatrixHeight = bitMatix.getHeight();

        int[] pixels = new int[bitMatrixWidth * bitMatrixHeight];

        for (int y = 0; y < bitMatrixHeight; y++) {
            int offset = y * bitMatrixWidth;
            for (int x = 0; x < bitMatrixWidth; x++) {
                pixels[offset + x] = bitMatix.get(x, y) ? getResources().getColor(ColorResources.black) : getResources().getColor(ColorResources.white);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight, Bitmap.Config.ARGB_4444);
        bitmap.setPixels(pixels, 0, 800, 0, 0, bitMatrixWidth, bitMatrixHeight);
        return bitmap;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                if (data != null) {
                    try {
                        int amount = data.getIntExtra("amount", 0);
                        final String finalQr = _contentFormat
                                .replaceAll("PHONE", _phoneNumber).replaceAll("PRICE", amount + "");
                        amountView.setText(_formatter.format(amount) + " " + (char) 273);
                        SessionManager2.getInstance(UIV3ActivityMyQrCode.this).preferences.putInt("qrcode_amount", amount);
                        final String qr = finalQr.trim();
                        new QrCodeTask(qr).execute();
                    } catch (Exception ex) {

                    }

                }
            }
        }
    }

    /**
     * Creates an images folder under the app cache directory if needed and writes the bitmap there
     * as a JPEG named after the phone number, so each save for the same phone overwrites one file.
     * Returns the written path, or an empty string after an IOException.
     */
    public String saveQrBitmap(Bitmap qrBitmap) {
        try {

            File file = new File(this.getCacheDir(), "images");
            boolean success = true;
            if (!file.exists()) {
                success = file.mkdirs();
            }
            FileOutputStream outputStream = new FileOutputStream(file

                    + "/myqrcode_" + _phoneNumber + ".jpg");
            // Quality 100 keeps the QR edges as sharp as JPEG allows.
            qrBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.close();
            String path = file

                    + "/myqrcode_" + _phoneNumber + ".jpg";
            return path;

        } catch (IOException e) {

            e.printStackTrace();
        }
        return "";
    }

    /**
     * Builds an ACTION_SEND intent for a JPEG with a fixed message, wraps qrFilePath in a URI,
     * grants each app that can receive the chooser read and write access, and starts the chooser.
     * qrFilePath must be set first, since new File rejects a null path.
     */
    public final void shareQrCode() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        String pkg = "";
        // The authority must match a FileProvider declared in the manifest, otherwise
        // getUriForFile throws IllegalArgumentException.
        if (TextUtils.isEmpty(AppConfig.fileProviderAuthority)) {
            pkg = getPackageName() + ".file_provider";
        } else {
            pkg = AppConfig.fileProviderAuthority;
        }
        Uri photoURI = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            photoURI = FileProvider.getUriForFile(getApplicationContext(), pkg, new File(qrFilePath));
        } else {

            photoURI = Uri.fromFile(new File(qrFilePath));
        }

        shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);

        shareIntent.putExtra(Intent.EXTRA_TEXT, "Đây là mã QR cá nhân của tôi trên ví Wallet Pay. Hãy chuyển tiền cho tôi bằng việc quét mã QR này");
        String title = "Chia sẻ QR";
        // Create intent to show chooser

        Intent chooser = Intent.createChooser(shareIntent, title);

        // Grant URI access to every app that can receive the share
        try {
            List<ResolveInfo> resInfoList = getPackageManager()
                    .queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY);

            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        } catch (Exception ex) {

        }

        startActivity(chooser);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefManager = SessionManager2.getInstance(this);
        setContentView(LayoutRes.activity_my_qrcode_uiv3);
        String userId = prefManager.getUserId();
        _userName = prefManager.getUsername();
        String email = prefManager.getEmail();
        String phone = prefManager.getPhone();
        _phoneNumber = phone;
        UIV3NavigationBar nbTitle = findViewById(ViewIds.nbTitle);
        nbTitle.setTittle("QR Của Tôi");
        nbTitle.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIV3ActivityMyQrCode.this.finish();
            }
        });
        ImageView ivBack = findViewById(ViewIds.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIV3ActivityMyQrCode.this.finish();
            }
        });
        View btnMoney = findViewById(ViewIds.btnMoney);
        btnMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UIV3ActivityMyQrCode.this, UIV3MyQrCodeEditAmountActivity.class);
                startActivityForResult(intent, 1);
            }
        });
        amountView = findViewById(ViewIds.tvQrMoney);

        int qrAmount = 0;
        // A stored amount is used only when present and not "0"; for example "50000" sets qrAmount
        // to 50000 and shows it grouped, and anything else shows and renders 0.
        if (prefManager.getQrcodeAmount() != null && !"".equalsIgnoreCase(prefManager.getQrcodeAmount()) && !"0".equalsIgnoreCase(prefManager.getQrcodeAmount())) {
            qrAmount = Integer.parseInt(prefManager.getQrcodeAmount());
            amountView.setText(AppHelper.appendFormattedNumberToString(_formatter, qrAmount, new StringBuilder(), " " + (char) 273));
        } else {
            amountView.setText(AppHelper.appendFormattedNumberToString(_formatter, (long) 0, new StringBuilder(), " " + (char) 273));
        }
        nameView = findViewById(ViewIds.tvName);
        phoneView = findViewById(ViewIds.tvPhoneNumber);
        nameView.setText(_userName);
        phoneView.setText(WalletUtils.formatNumberGrouped(_phoneNumber));
        qrImageView = findViewById(ViewIds.ivQrCode);
        try {
            // A saved image found here is shown as is and its path becomes qrFilePath, so sharing
            // reuses that file; when decoding returns null the QR is rendered instead.
            Bitmap bitmapAvatar = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "//WALLETPAY/MyQrCode" + "/myqrcode_" + _phoneNumber + ".jpg");
            if (bitmapAvatar != null) {
                qrFilePath = Environment.getExternalStorageDirectory() + "//WALLETPAY/MyQrCode" + "/myqrcode_" + _phoneNumber + ".jpg";
                qrImageView.setImageBitmap(bitmapAvatar);
            } else {
                // This path encodes the saved amount.
                final String finalQr = _contentFormat
                        .replaceAll("PHONE", _phoneNumber).replaceAll("PRICE", qrAmount + "");
                final String qr = finalQr.trim();
                new QrCodeTask(qr).execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        avatarView = (CircleImageView) findViewById(ViewIds.profile_image);
        String fileName = "";

        // A non-empty avatar URL is loaded with Glide at 72 by 72 pixels, centre-cropped;
        // otherwise the avatar comes from a file named after the user id and is left unchanged if
        // that file does not decode.
        if (prefManager.getAvatarUrl() != null && !prefManager.getAvatarUrl().equals("")) {
            Glide.with(this)
                    .load(prefManager.getAvatarUrl())
                    .placeholder(DrawableResources.uiv3_avatar)
                    .override(72, 72)
                    .centerCrop()
                    .into(avatarView);
        } else {
            fileName = "WALLETPAY/Avatar";
            StringBuilder path = new StringBuilder();
            AppHelper.appendFourStrings(path, Environment.getExternalStorageDirectory() + "/", fileName, "/", userId);
            Bitmap bitmapAvatar = BitmapFactory.decodeFile(path.append(".jpg").toString());
            if (bitmapAvatar != null) {
                avatarView.setImageBitmap(bitmapAvatar);
            }
        }

        findViewById(ViewIds.btnShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a saved file the storage permission is needed: if it is missing, it is
                // requested with code 1 and this click ends without sharing, so a later click
                // shares the file saved in onRequestPermissionsResult.
                if (TextUtils.isEmpty(qrFilePath)) {

                    if (!WalletUtils.hasPermissions(UIV3ActivityMyQrCode.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
                        int PERMISSION_ALL = 1;
                        ActivityCompat.requestPermissions(UIV3ActivityMyQrCode.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, PERMISSION_ALL);
                        return;
                    } else {
                        qrFilePath = saveQrBitmap(qrBitmap);
                    }
                }
                shareQrCode();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    qrFilePath = saveQrBitmap(qrBitmap);
                }
            }
        }
    }

    /**
     * Called after each successful render. It asks for permission with code 786, which
     * onRequestPermissionsResult does not handle, and saves the bitmap without waiting for the
     * answer, so qrFilePath follows the latest render.
     */
    public final void requestPermission() {
        int PERMISSION_ALL = 786;

        requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, PERMISSION_ALL);
        qrFilePath = saveQrBitmap(qrBitmap);
    }

    public class QrCodeTask extends AsyncTask<String, Integer, Bitmap> {

        public String qrContent = "";
        public LoadingDialog loadingDialog = new LoadingDialog(UIV3ActivityMyQrCode.this);

        public QrCodeTask(String qrContent) {
            this.qrContent = qrContent;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public Bitmap doInBackground(String... strings) {
            Bitmap bitmap = null;
            try {
                // Any exception becomes a null result, so onPostExecute only dismisses the dialog
                // and the previous image stays.
                bitmap = QrcodeBitmap(qrContent);
            } catch (Exception ex) {
            }
            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap result) {
            qrTask = null;
            loadingDialog.dismiss();
            if (result != null) {
                qrImageView.setImageBitmap(result);
                // qrBitmap must be assigned before requestPermission, which saves this field to
                // disk.
                qrBitmap = result;
                requestPermission();
            }
        }

        @Override
        public void onCancelled() {
            qrTask = null;
            loadingDialog.dismiss();
        }
    }
}
