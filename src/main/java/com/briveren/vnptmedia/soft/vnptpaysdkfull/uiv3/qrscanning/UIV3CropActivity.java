/*
 * Lets the user crop an image passed in by URI and returns the cropped image as a JPEG file path.
 * onCreate loads the source URI into a CropImageView. Either the top-right control or the continue
 * button shows the loader and asks the view to crop asynchronously. The crop-complete callback
 * hands the bitmap to SaveBitmapTask, which writes it to a temp file off the main thread. On
 * success the path goes back as the "PATH" extra with RESULT_OK; otherwise an error dialog is
 * shown, and the loader stays up until the task finishes or is cancelled.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrscanning;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import app.util2.WalletUtils;
import app.payment.mytv.qr.CropClickListener;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.ui.dialog4.OneButtonDialog;

import app.common.dialog.loading.LoadingDialog;

import app.text.StringUtils;

/**
 * Màn hình cắt ảnh
 */
public class UIV3CropActivity extends BaseActivity {

  /**
   * Assigned in onCreate after the click listeners are registered; those listeners only read it
   * when tapped, and by then it is set.
   */
  public CropImageView cropImageView;

    @Override
    public boolean shouldHideStatusBar() {
        return true;
    }

    /**
     * Shared by onCreate and SaveBitmapTask: shown when a crop starts, and dismissed in
     * onPostExecute or onCancelled.
     */
    public LoadingDialog loader;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_crop);
        loader = new LoadingDialog(this);
        // Callers must start this activity with extras containing "SOURCE_URI", since getExtras()
        // returns null when no extras were supplied.
        Bundle bundle = getIntent().getExtras();
        Uri sourceUri = bundle.getParcelable("SOURCE_URI");
        String desPath = getIntent().getExtras().getString("DESC_URI");
        View back = findViewById(ViewIds.ivBack);

        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                UIV3CropActivity.this.finish();
            }
        });

        TextView desc = findViewById(ViewIds.text_tittle);
        desc.setText("");

        findViewById(ViewIds.linear_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loader.showLoading();
                cropImageView.getCroppedImageAsync();
            }
        });

        cropImageView = (CropImageView) findViewById(ViewIds.cropImageView);
        cropImageView.setImageUriAsync(sourceUri);
        cropImageView.setAutoZoomEnabled(false);
        cropImageView.setMultiTouchEnabled(false);
        // Fires after getCroppedImageAsync completes; result.a is the Bitmap handed to
        // SaveBitmapTask, so JPEG encoding and file writing stay off the UI thread.
        cropImageView.setOnCropImageCompleteListener(new CropImageView.OnCropImageCompleteListener() {
            @Override
            public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
                new SaveBitmapTask(result.a).execute();
            }
        });

        // Second trigger for the same crop-and-save flow as the top-right control;
        // updateState(true, true) is applied before the listener is attached.
        UIV3Button btContinue = findViewById(ViewIds.btnContinue);
        btContinue.updateState(true, true);
        btContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loader.showLoading();
                cropImageView.getCroppedImageAsync();
            }
        });
    }

    /**
     * As an inner class it runs its work on an AsyncTask background thread but uses the enclosing
     * activity's loader, dialogs, setResult and finish on the UI thread.
     */
    public class SaveBitmapTask extends AsyncTask<Void, Void, String> {
        public final UIV3CropActivity activity = UIV3CropActivity.this;

        public Bitmap bitmap;
        public SaveBitmapTask(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(@SuppressWarnings("unused") Void... argOs) {
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                File saveFile = WalletUtils.createTempImageFile(UIV3CropActivity.this);

                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(saveFile);
                    fos.write(baos.toByteArray());
                    fos.close();
                } catch (Exception e) {
                    if (fos != null)
                        fos.close();
                    return null;
                }

                return saveFile.getAbsolutePath();
            } catch (Exception e) {

            }
            return null;
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            loader.dismissLoading();

            OneButtonDialog oneButton = new OneButtonDialog(UIV3CropActivity.this);
            oneButton.setTitleText("");
            TextView messageText = oneButton.messageText;
            if (messageText != null) {
                messageText.setText("");
            }

            oneButton.okButton.setText(StringUtils.toDisplayText(""));

            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resumeActivityOnCancel(UIV3CropActivity.this);
                }
            };

            final OneButtonDialog.DialogButtonListener listener = new OneButtonDialog.DialogButtonListener(oneButton, clickListener);

            oneButton.okButton.setOnClickListener(listener);

            oneButton.showDialog();
        }

        @Override
        public void onPostExecute(String path) {
            loader.dismissLoading();
            // TextUtils.isEmpty also covers the null that doInBackground returns on any save
            // failure.
            if (TextUtils.isEmpty(path)) {
                OneButtonDialog oneButton = new OneButtonDialog(UIV3CropActivity.this);
                oneButton.setTitleText("");
                TextView messageText = oneButton.messageText;
                if (messageText != null) {
                    messageText.setText("Không lấy được thông tin ảnh.");
                }

                oneButton.okButton.setText(StringUtils.toDisplayText(""));

                // The dialog's OK listener receives this task as its argument.
                CropClickListener clickListener = new CropClickListener(this);

                final OneButtonDialog.DialogButtonListener listener = new OneButtonDialog.DialogButtonListener(oneButton, clickListener);

                oneButton.okButton.setOnClickListener(listener);

                oneButton.showDialog();


            } else {
                // The caller reads the saved file location from the "PATH" extra of the RESULT_OK
                // intent, and finish then closes the crop screen.
                Intent intent = new Intent();
                intent.putExtra("PATH", path);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * Calls the activity's onResume directly, outside the normal lifecycle dispatch.
     */
    public static void resumeActivityOnCancel(UIV3CropActivity activity) {
        activity.onResume();
    }

    /**
     * Behaves the same as resumeActivityOnCancel: invokes onResume directly on the given activity.
     */
    public static void resumeActivity(UIV3CropActivity activity) {
        activity.onResume();
    }
}
