package com.briveren.tnvn.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.karumi.dexter.Dexter;

import java.io.File;

import app.ui.listener.ImagePickerPhotoListener;
import app.ui.listener.ImagePickerVideoListener;

/**
 * Picks one picture or video and returns its Uri under "path". "image_picker_option" chooses the
 * source: 0 takes a photo with the camera, 4 records a video, 1 picks an image from the gallery and
 * any other value picks a video. Camera files are written to cache/camera through the app's
 * FileProvider.
 */
public class ImagePickerActivity extends AppCompatActivity {

    public static final int REQUEST_CAMERA_PHOTO = 0;
    public static final int REQUEST_GALLERY = 2;
    public static final int REQUEST_CAMERA_VIDEO = 4;

    /** Name of the file the camera writes; set by the permission listeners before capture. */
    public static String cameraFileName;

    public interface ImageListener {
        void onCameraSelected();

        void onGallerySelected();
    }

    public interface ImageSourceListener extends ImageListener {
    }

    /** Asks whether the picture comes from the camera or the gallery. */
    public static void showSourceDialog(Context context, ImageListener listener) {
        new AlertDialog.Builder(context)
                .setItems(new String[]{"Chụp ảnh", "Chọn từ thư viện"}, (dialog, which) -> {
                    if (which == 0) {
                        listener.onCameraSelected();
                    } else {
                        listener.onGallerySelected();
                    }
                })
                .show();
    }

    /** Deletes the files left in cache/camera by earlier captures. */
    public static void clearCameraCache(Context context) {
        File[] files = new File(context.getCacheDir(), "camera").listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    public Uri createCameraUri(String fileName) {
        File dir = new File(getCacheDir(), "camera");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(dir, fileName));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        int option = getIntent().getIntExtra("image_picker_option", 0);
        if (option == 0 || option == 4) {
            Dexter.withContext(this)
                    .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(option == 0 ? new ImagePickerPhotoListener(this) : new ImagePickerVideoListener(this))
                    .check();
        } else {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType(option == 1 ? "image/*" : "video/*");
            startActivityForResult(pick, REQUEST_GALLERY);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri result = null;
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAMERA_PHOTO || requestCode == REQUEST_CAMERA_VIDEO) {
                result = createCameraUri(cameraFileName);
            } else if (requestCode == REQUEST_GALLERY && data != null) {
                result = data.getData();
            }
        }
        if (result != null) {
            Intent out = new Intent();
            out.putExtra("path", result);
            setResult(Activity.RESULT_OK, out);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        finish();
    }
}
