/*
 * Opens an external file picker limited to pdf, doc and docx files from the root of external
 * storage, using a single selection. It fills the picker library's shared Config object and then
 * starts the picker for a result with request code 103, so the result arrives through the hosting
 * activity's result callback.
 */
package app.ui.listener.event;

import abhishekti7.unicorn.filepicker.ui.FilePickerActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.briveren.tnvn.R;
import com.briveren.tnvn.ui.activity.event.ProfilePaperSubmissionActivity;

import abhishekti7.unicorn.filepicker.models.Config;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import app.dialog.DebouncedClickListener;

public class FilePickClickListener extends DebouncedClickListener {
    public final ProfilePaperSubmissionActivity activity;

    public FilePickClickListener(ProfilePaperSubmissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Only the activity reference is filled; the fragment reference holds null, so the launch
        // below goes through the activity.
        WeakReference<Activity> activityReference = new WeakReference<>(activity);
        WeakReference<Fragment> fragmentRef = new WeakReference<>(null);
        // Cấu hình trình chọn tệp: chỉ cho chọn pdf, doc, docx từ bộ nhớ ngoài
        Config ext = Config.getInstance();
        ext.showOnlyDirectory = false;
        ext.rootDir = null;
        ext.showHiddenFiles = false;
        ext.extensionFilters = null;
        ext.addItemDivider = false;
        String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String[] allowedFileExtensions = new String[]{"pdf", "doc", "docx"};
        ArrayList<String> extList = new ArrayList<>(Arrays.asList(allowedFileExtensions));
        ext.rootDir = rootPath;
        ext.showOnlyDirectory = false;
        ext.showHiddenFiles = true;
        ext.extensionFilters = extList;
        ext.addItemDivider = true;
        ext.themeId = R.style.UnicornFilePicker_Dracula;
        ext.selectMultiple = false;
        // The 103 stored in the config must match the request code passed to
        // startActivityForResult so the result can be matched to this picker.
        ext.reqCode = 103;
        // The local variable shadows the field; when the reference yields null, the click does
        // nothing.
        Activity activity = activityReference.get();
        if (activity != null) {
            Intent launchIntent = new Intent(activity, FilePickerActivity.class);
            Fragment fragment = fragmentRef.get();
            if (fragment == null) {
                activity.startActivityForResult(launchIntent, 103);
            } else {
                fragment.startActivityForResult(launchIntent, 103);
            }
        }
    }
}
