// Stand-in for UnicornFilePicker (com.github.abhishekti7:UnicornFilePicker), not served by Maven Central.
// Lets the user pick a document with the system picker, copies it into the app's cache under its
// own name and returns the copy's path in the "filePaths" string list.
package abhishekti7.unicorn.filepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class FilePickerActivity extends Activity {
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.setType("*/*");
            // Only the extensions set in Config (e.g. "pdf") are offered, when it names some.
            java.util.ArrayList<String> exts = abhishekti7.unicorn.filepicker.models.Config.getInstance().extensionFilters;
            if (exts != null && !exts.isEmpty()) {
                ArrayList<String> types = new ArrayList<>();
                for (String ext : exts) {
                    String type = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                    if (type != null) types.add(type);
                }
                pick.putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]));
            }
            startActivityForResult(pick, REQUEST_PICK);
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
            ArrayList<String> paths = new ArrayList<>();
            try {
                File dir = new File(getCacheDir(), "picked_files");
                dir.mkdirs();
                File copy = new File(dir, displayName(picked));
                try (InputStream in = getContentResolver().openInputStream(picked);
                     OutputStream out = new FileOutputStream(copy)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
                }
                paths.add(copy.getAbsolutePath());
            } catch (Exception e) {
                paths.clear();
            }
            runOnUiThread(() -> {
                if (paths.isEmpty()) {
                    setResult(RESULT_CANCELED);
                } else {
                    setResult(RESULT_OK, new Intent().putStringArrayListExtra("filePaths", paths));
                }
                finish();
            });
        }, "filepicker-copy").start();
    }

    private String displayName(Uri uri) {
        String name = null;
        try (Cursor c = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (c != null && c.moveToFirst()) name = c.getString(0);
        } catch (Exception ignored) {
            // no name: use a generated one
        }
        if (name == null || name.isEmpty()) name = "file_" + System.currentTimeMillis();
        return name.replace('/', '_');
    }
}
