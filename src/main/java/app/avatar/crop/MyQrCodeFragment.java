/*
 * Shows the signed-in user's name, phone, avatar and a receive-money QR code, and writes that code
 * as a JPEG to external storage. When the view is created, the stored amount (or 0) and the phone
 * number are put into qrTemplate, and a QrBitmapTask encodes the text off the main thread behind a
 * loading dialog. Each successful encoding shows the bitmap, keeps it in qrBitmap and goes through
 * requestWritePermission to saveQrImage, either at once or from the permission callback. Tapping
 * save opens an amount editor for a result; the returned amount is stored in the session and a new
 * code is generated the same way. userName and phoneNumber are filled in onCreate, so onCreateView
 * relies on that having run first.
 */
package app.avatar.crop;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.res2.AppResources;
import app.session.SessionManager2;
import app.util.AppHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.profile.MyQrCodeEditAmountActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

import app.common.dialog.loading.LoadingDialog;
import com.google.zxing.WriterException;

public class MyQrCodeFragment extends Fragment {
    public Bitmap qrBitmap;
    public CircleImageView avatarView;
    public TextView nameTextView;
    public TextView amountTextView;
    public QrBitmapTask qrTask;
    public TextView phoneTextView;
    public SessionManager2 session;
    public ImageView qrImage;
    public String userName = "";
    /**
     * Groups thousands with no decimals, for example 150000 becomes 150,000 where the locale uses
     * a comma separator.
     */
    public final DecimalFormat amountFormat = new DecimalFormat("###,###");
    public String phoneNumber = "";

    /**
     * Encodes content as an 800x800 QR matrix and paints it into a pixel array, black for set
     * modules and white for the rest. Returns null when the writer rejects the arguments with
     * IllegalArgumentException; a WriterException is left to the caller, and QrBitmapTask catches
     * it.
     */
    public final Bitmap encodeQr(String content) throws WriterException {
        com.google.zxing.common.BitMatrix matrix;
        try {
            com.google.zxing.MultiFormatWriter writer = new com.google.zxing.MultiFormatWriter();
            matrix = writer.encode(content, com.google.zxing.BarcodeFormat.QR_CODE, 800, 800, null);
        } catch (IllegalArgumentException e) {
            return null;
        }

        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Pixels are stored row by row, so pixel (x, y) sits at index y * width + x.
            int base = y * width;
            for (int x = 0; x < width; x++) {
                int idx = base + x;
                pixels[idx] = matrix.get(x, y)
                    ? this.getResources().getColor(AppResources.ColorResources.black)
                    : this.getResources().getColor(AppResources.ColorResources.white);
            }
        }
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        bmp.setPixels(pixels, 0, 800, 0, 0, width, height);
        return bmp;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the startActivityForResult call in the save button listener.
        if (resultCode != Activity.RESULT_OK || requestCode != 1 || data == null) return;
        try {
            // A missing extra gives 0, which is then written into the code as amount 0.
            int amount = data.getIntExtra("amount", 0);
            // Example: for amount 50000, PRICE becomes 50000 and PHONE becomes the session phone;
            // replaceAll reads the placeholders as regular expressions, and here they are plain
            // words.
            String qrContent = qrTemplate.replaceAll("PHONE", phoneNumber).replaceAll("PRICE", "" + amount);
            amountTextView.setText(amountFormat.format(amount) + " VNĐ");
            // Saved in the session under qrcode_amount so the amount outlives this screen.
            SessionManager2.getInstance(this.getContext()).storage.put("qrcode_amount", amount);
            // Any exception in this block is swallowed, and the QR code already on screen stays in
            // place.
            new QrBitmapTask(qrContent.trim()).execute();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Phone and username are read here because onCreateView and the QR template use these
        // fields.
        this.session = SessionManager2.getInstance(this.getActivity());
        session.getUserId();
        this.userName = session.getUsername();
        session.getEmail();
        this.phoneNumber = session.getPhone();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = LayoutInflater.from(getActivity()).inflate(AppResources.LayoutRes.my_qrcode_fragment, container, false);
        ImageView backBtn = root.findViewById(AppResources.ViewIds.ivBack);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        LinearLayout saveBtn = root.findViewById(AppResources.ViewIds.lnSave);
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyQrCodeEditAmountActivity.class);
                startActivityForResult(intent, 1);
            }
        });
        amountTextView = root.findViewById(AppResources.ViewIds.tvAmount);
        // Null, empty and "0" all count as no amount, so the entry prompt is shown instead of a
        // figure.
        if (SessionManager2.getInstance(getContext()).getQrcodeAmount() != null && !"".equalsIgnoreCase(SessionManager2.getInstance(getContext()).getQrcodeAmount()) && !"0".equalsIgnoreCase(SessionManager2.getInstance(getContext()).getQrcodeAmount())) {
            int amount = Integer.parseInt(SessionManager2.getInstance(getContext()).getQrcodeAmount());
            amountTextView.setText(AppHelper.appendFormattedNumberToString(amountFormat, amount, new StringBuilder(), " VNĐ"));
        } else {
            amountTextView.setText("Nhập số tiền muốn nhận");
        }
        nameTextView = root.findViewById(AppResources.ViewIds.tvName);
        phoneTextView = root.findViewById(AppResources.ViewIds.tvPhoneNumber);
        nameTextView.setText(userName);
        phoneTextView.setText(phoneNumber);
        qrImage = root.findViewById(AppResources.ViewIds.ivQrCode);
        // Builds the first code from the stored amount, falling back to 0; if parsing fails the
        // error is only logged and no code is generated.
        try {
            String storedAmount = SessionManager2.getInstance(getContext()).getQrcodeAmount();
            int price = 0;
            if (storedAmount != null && !"".equalsIgnoreCase(storedAmount) && !"0".equalsIgnoreCase(storedAmount)) {
                price = Integer.parseInt(storedAmount);
            }
            String qrContent = qrTemplate.replaceAll("PHONE", phoneNumber).replaceAll("PRICE", "" + price);
            new QrBitmapTask(qrContent.trim()).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        avatarView = root.findViewById(AppResources.ViewIds.profile_image);
        // A non-empty avatar URL is loaded remotely at 72x72 with a placeholder; otherwise a local
        // JPEG named after the user id is tried.
        if (SessionManager2.getInstance(getActivity()).getAvatarUrl() != null && !SessionManager2.getInstance(getActivity()).getAvatarUrl().equals("")) {
            com.bumptech.glide.Glide.with(getActivity()).load(SessionManager2.getInstance(getActivity()).getAvatarUrl())
                    .placeholder(AppResources.DrawableResources.uiv3_avatar)
                    .override(72, 72)
                    .centerInside()
                    .into(avatarView);
        } else {
            String userId = SessionManager2.getInstance(getActivity()).getUserId();
            StringBuilder sb = new StringBuilder();
            AppHelper.appendStorageAndFourStrings(sb, "/", "FENBENO/Avatar", "/", userId);
            String path = sb.append(".jpg").toString();
            // decodeFile returns null for a missing or unreadable file, and then the view keeps
            // the image from its layout.
            Bitmap avatarBitmap = BitmapFactory.decodeFile(path);
            if (avatarBitmap != null) {
                avatarView.setImageBitmap(avatarBitmap);
            }
        }
        return root;
    }

    /**
     * Encodes the QR text in the background while a loading dialog covers the screen. The text
     * comes from the constructor, so execute is called with no arguments.
     */
    public class QrBitmapTask extends AsyncTask<String, Void, Bitmap> {
        /**
         * Built with the fragment's activity when the task is constructed, so the fragment must be
         * attached at that point.
         */
        public LoadingDialog dialog = new LoadingDialog(MyQrCodeFragment.this.getActivity());
        public String content = "";

        public QrBitmapTask(String content) {
            this.content = content;
        }

        @Override
        public void onPreExecute() {
            dialog.show();
        }

        @Override
        public Bitmap doInBackground(String... args) {
            Bitmap result = null;
            try {
                // Any exception, WriterException included, becomes a null result, so onPostExecute
                // only hides the dialog.
                result = MyQrCodeFragment.this.encodeQr(content);
            } catch (Exception ignored) {
            }
            return result;
        }

        @Override
        public void onCancelled() {
            // Cancellation clears the task reference and hides the dialog, just as completion
            // does.
            MyQrCodeFragment.this.qrTask = null;
            dialog.dismiss();
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            MyQrCodeFragment.this.qrTask = null;
            dialog.dismiss();
            if (bitmap != null) {
                MyQrCodeFragment.this.qrImage.setImageBitmap(bitmap);
                MyQrCodeFragment.this.qrBitmap = bitmap;
                // Every successful encoding also saves the image, asking for storage permission
                // first when it is not yet held.
                MyQrCodeFragment.this.requestWritePermission();
            }
        }
    }
    /**
     * PHONE and PRICE are placeholders that are replaced before encoding.
     */
    public String qrTemplate = "bank:FENBENO|receiver_id:PHONE|transfer_type:MYQRTRANSFER|amount:PRICE";


    /**
     * Compresses the bitmap to JPEG at quality 90 in memory, then writes it into a MyQrCode folder
     * on external storage. Returns the absolute path, or an empty string on IOException.
     */
    public String saveQrImage(Bitmap qrBitmap) {
        File myDir;

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        qrBitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);

        myDir = new File(Environment.getExternalStorageDirectory() + "/FENBENO/MyQrCode");
        boolean existsDir = myDir.exists();
        if (!existsDir) {
            Log.d("dirrrrrr", AppHelper.newBuilderFromString("").append(myDir.mkdirs()).toString());
            myDir.mkdirs();
        }
        try {
            // The file name depends only on the phone number, so each new code overwrites the last
            // file; FileOutputStream truncates an existing one.
            File file = new File(myDir, "myqrcode_" + phoneNumber + ".jpg");
            file.createNewFile();
            FileOutputStream output = new FileOutputStream(file);
            output.write(stream.toByteArray());
            // Registering the file with the media scanner makes the image visible to gallery apps.
            MediaScannerConnection.scanFile(this.getContext(), new String[]{file.getPath()}, new String[]{"image/jpeg"}, null);
            output.close();
            Log.d("TAG", "File Saved::--->" + file.getAbsolutePath());
            return file.getAbsolutePath();

        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Uses request code 786. saveQrImage runs at once when the permission is already held,
     * otherwise after the user grants it.
     */
    public final void requestWritePermission() {

        int currentVersion = Build.VERSION.SDK_INT;
        if (getContext() != null && getContext().checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            MyQrCodeFragment.this.saveQrImage(qrBitmap);
        } else {
            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 786);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Saves only for this request code when the first result is a grant; an empty result array
        // means the request was interrupted, and qrBitmap must already hold a code.
        if (requestCode == 786 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && qrBitmap != null) {
            MyQrCodeFragment.this.saveQrImage(qrBitmap);
        }
    }
}
