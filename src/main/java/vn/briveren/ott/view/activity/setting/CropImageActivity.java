/*
 * Lets the user crop, rotate and flip an image named by a file path in the Intent extras, then
 * reports a result path back to the caller. onCreate reads the path and the optional fixed-ratio
 * settings, loads a sampled, rotation-corrected bitmap into CropImageView and wires every button
 * to onClick. On done, a crop that lies inside the source bitmap is compressed to JPEG and written
 * to a new file by saveOutput; otherwise the original path is returned unchanged. Cancel and load
 * failures close the screen without a path.
 */
package vn.briveren.ott.view.activity.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import app.download.ContextHolder;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.AppResManager;
import vn.briveren.ott.utils.ImageUtils;
import vn.briveren.ott.utils.image.ImageResizer;
import vn.briveren.ott.utils.image.cropper.CropImageView;
import vn.briveren.ott.view.BaseActivity;

public class CropImageActivity extends BaseActivity implements View.OnClickListener{

    public CropImageView mCropImageView;
    public String imagePath;
    public boolean fixBound = false;
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;

    public ImageButton mCancel;
    public ImageButton mRotate;
    public ImageButton mFlipHorizontal;
    public ImageButton mFixBound;
    public ImageButton mUnFixBound;
    public ImageButton mDone;

    public static final int ROTATE_NINETY_DEGREES = 90;

    /**
     * Decodes the file scaled down toward the screen's width and height; a null path returns null
     * without decoding.
     */
    private Bitmap getBitmap(String path) {
        AppLog.tagApp().detailError("Image: " + path);
        if(path == null) {
            return null;
        }
        return ImageResizer.decodeSampleBitmapFromFileARGB(
                path,
                AppResManager.getInstance().getScreenWidth(),
                AppResManager.getInstance().getScreenHeight());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // These locals, not the same-named fields, receive the extras and drive the setup below;
        // the fields keep their initial values.
        boolean fixBound = false;
        int aspectRatioX = 1;
        int aspectRatioY = 1;
        if(bundle != null) {
            imagePath = bundle.getString("image_path");
            fixBound = bundle.getBoolean("fix_bound", false);
            aspectRatioX = bundle.getInt("aspect_ratio_x", 1);
            aspectRatioY = bundle.getInt("aspect_ratio_y", 1);
        }
        // With no image_path extra, or an empty one, the screen closes before any layout is set.
        if(TextUtils.isEmpty(imagePath)){
            finish();
            return;
        }
        setContentView(R.layout.crop_image);
        findViewById(R.id.tvSend).setVisibility(View.GONE);
        ((TextView)findViewById(R.id.tvTitle)).setText(R.string.crop_image);
        mCropImageView = (CropImageView) findViewById(R.id.crop_image_view);
        mCancel = (ImageButton) findViewById(R.id.crop_image_cancel);
        mRotate = (ImageButton) findViewById(R.id.crop_image_rotate);
        mFlipHorizontal = (ImageButton) findViewById(R.id.crop_image_flip_horizontal);
        mFixBound = (ImageButton) findViewById(R.id.crop_image_unbound);
        mUnFixBound = (ImageButton) findViewById(R.id.crop_image_bound);
        mDone = (ImageButton) findViewById(R.id.crop_image_done);

        // When the caller asks for a fixed ratio, both ratio toggle buttons are hidden so the user
        // cannot unlock it. The ratio falls back to 1:1 if the extras omit the ratio keys.
        if(fixBound) {
            mFixBound.setVisibility(View.GONE);
            mUnFixBound.setVisibility(View.GONE);

            mCropImageView.setAspectRatio(aspectRatioX, aspectRatioY);
            mCropImageView.setFixedAspectRatio(true);
        }

        mCancel.setOnClickListener(this);
        mRotate.setOnClickListener(this);
        mFlipHorizontal.setOnClickListener(this);
        mFixBound.setOnClickListener(this);
        mUnFixBound.setOnClickListener(this);
        mDone.setOnClickListener(this);

        mCropImageView.setGuidelines(1);

        Uri uri = Uri.fromFile(new File(imagePath));
        AppLog.tagApp().d("Image path: " + imagePath);
        AppLog.tagApp().d("Image uri: " + uri);

        Bitmap bitmap = null;
        try {
            // An IOException is printed and leaves bitmap null, which the check below handles.
            bitmap = ImageUtils.handleSamplingAndRotationBitmap(this, uri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(bitmap == null) {
            ContextHolder.showToast(this, R.string.error_pick_photo);
            finish();
        }
        mCropImageView.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch(id) {
            // Finishing without setResult gives the caller the default RESULT_CANCELED.
            case R.id.crop_image_cancel:
                finish();
                break;
            case R.id.crop_image_rotate:
                mCropImageView.rotateImage(ROTATE_NINETY_DEGREES);
                break;
            case R.id.crop_image_flip_horizontal:
                mCropImageView.flipImage(CropImageView.FLIP_MODE.Horizontal);
                break;
            // The view id crop_image_unbound belongs to mFixBound; it sets 16:9 and turns the
            // fixed ratio off.
            case R.id.crop_image_unbound:
                mCropImageView.setAspectRatio(16, 9);
                mCropImageView.setFixedAspectRatio(false);
                break;
            // The view id crop_image_bound belongs to mUnFixBound; it locks the crop to a square.
            case R.id.crop_image_bound:
                mCropImageView.setAspectRatio(1, 1);
                mCropImageView.setFixedAspectRatio(true);
                break;
            case R.id.crop_image_done: {

                // A crop that reaches outside the source bitmap is not cut; the original
                // image_path is returned with RESULT_OK instead.
                if(mCropImageView.isCropBitmapInsideOriginBitmap()) {
                    Bitmap cropBitmap = mCropImageView.getCroppedImage();
                    if(cropBitmap != null) {
                        // saveOutput finishes the activity itself
                        saveOutput(cropBitmap);
                        return;
                    } else {
                        // A null cropped bitmap ends the screen with RESULT_CANCELED and no path.
                        Intent intent = new Intent();
                        setResult(RESULT_CANCELED, intent);
                    }
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("image_path", imagePath);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
            }
        }
    }

    private void saveOutput(Bitmap croppedImage) {
        // The output name is the current time in milliseconds, such as 12345.jpg in the public
        // Downloads directory. Each save gets a new file unless two saves land in the same
        // millisecond.
        String filename = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                + File.separator + System.currentTimeMillis() + ".jpg";
        ByteArrayOutputStream outputBytes = new ByteArrayOutputStream();
        croppedImage.compress(Bitmap.CompressFormat.JPEG, 70, outputBytes); // 70%
        // quality
        byte[] buff = outputBytes.toByteArray();
        FileOutputStream fos = null;
        boolean saved = false;
        // Write failures are logged and end the screen with RESULT_CANCELED below.
        try {
            fos = new FileOutputStream(filename);
            fos.write(buff);
            fos.flush();
            // saved becomes true once write and flush have both returned; an exception from
            // outputBytes.flush after that point still leaves it true.
            saved = true;
            outputBytes.flush();
        } catch (FileNotFoundException e) {
            AppLog.tagApp().detailError(e.toString());
        } catch (IOException e) {
            AppLog.tagApp().detailError(e.toString());
        } finally {
            try {
                outputBytes.close();
            } catch (IOException ignored) {}
            if(fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {}
            }
        }
        Intent intent = new Intent();
        if(saved) {
            intent.putExtra("image_path", filename);
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED, intent);
        }
        // The bitmap is recycled only after its compressed bytes have been written, since buff
        // holds them separately.
        croppedImage.recycle();
        finish();
    }
}
