package vn.briveren.ott.component;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the system picker for a file to attach; the result comes back to the activity under
 * requestCode.
 */
public class AttachmentManager {

    /**
     * mimeType is the main type; extraMimeTypes, when given, narrows the choice further.
     */
    public static void selectMediaType(Activity activity, String mimeType, String[] extraMimeTypes, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mimeType);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (extraMimeTypes != null) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, extraMimeTypes);
        }
        activity.startActivityForResult(Intent.createChooser(intent, null), requestCode);
    }
}
