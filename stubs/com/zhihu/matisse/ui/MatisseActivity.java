// Stand-in for Matisse (com.zhihu.android:matisse), not served by Maven Central.
// Lets the user pick one image with the system picker, then returns (extra "extra_result_selection",
// an ArrayList<Uri>) a file copy of the image and a compressed JPEG copy of it, both file:// Uris in
// the app's cache, so callers can read them as files.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class MatisseActivity extends Activity {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    private static final int REQUEST_PICK = 1;
    private static final int MAX_SIDE = 1280;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(Intent.createChooser(pick, null), REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK || data == null || data.getData() == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        final Uri picked = data.getData();
        new Thread(() -> {
            ArrayList<Uri> uris = new ArrayList<>();
            ArrayList<String> paths = new ArrayList<>();
            try {
                File dir = new File(getCacheDir(), "matisse");
                dir.mkdirs();
                long stamp = System.currentTimeMillis();
                File original = new File(dir, "IMG_" + stamp + ".jpg");
                try (InputStream in = getContentResolver().openInputStream(picked);
                     OutputStream out = new FileOutputStream(original)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
                }
                File compressed = new File(dir, "IMG_" + stamp + "_compressed.jpg");
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(original.getPath(), bounds);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 1;
                while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
                    options.inSampleSize *= 2;
                }
                Bitmap bitmap = BitmapFactory.decodeFile(original.getPath(), options);
                if (bitmap == null) throw new IllegalStateException("not an image");
                try (OutputStream out = new FileOutputStream(compressed)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                }
                uris.add(Uri.fromFile(original));
                uris.add(Uri.fromFile(compressed));
                paths.add(original.getPath());
                paths.add(compressed.getPath());
            } catch (Exception e) {
                uris.clear();
            }
            runOnUiThread(() -> {
                if (uris.isEmpty()) {
                    setResult(RESULT_CANCELED);
                } else {
                    Intent result = new Intent();
                    result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, uris);
                    result.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths);
                    setResult(RESULT_OK, result);
                }
                finish();
            });
        }, "matisse-copy").start();
    }
}
