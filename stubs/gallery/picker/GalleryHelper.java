// Stand-in for a bottom-sheet media picker library (TedBottomPicker-style) that no registry serves:
// opens the system picker for images (or videos) with multiple selection and hands back the chosen
// Uris, at most maxCount of them. Height, camera tile and button texts are kept for the callers.
package gallery.picker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class GalleryHelper {
    public static final int MEDIA_IMAGE = 1;
    public static final int MEDIA_VIDEO = 2;
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    public interface OnMultiSelectedListener {
        void onSelected(List<Uri> uris);
    }

    public static GalleryConfig with(Activity activity) {
        return new GalleryConfig(activity);
    }

    public static class GalleryConfig {
        public final Activity activity;
        public int maxHeight;
        public boolean showCamera = true;
        public boolean showVideo = true;
        public int maxCount = Integer.MAX_VALUE;
        public String doneText;
        public String noSelectText;
        public List<Uri> selectedItems;
        public int mediaType = MEDIA_IMAGE;

        GalleryConfig(Activity activity) {
            this.activity = activity;
        }

        public void show(OnMultiSelectedListener listener) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType(mediaType == MEDIA_VIDEO ? "video/*" : "image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
            final ActivityResultLauncher<Intent>[] holder = new ActivityResultLauncher[1];
            holder[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                    "gallery_picker_" + NEXT_KEY.incrementAndGet(),
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        holder[0].unregister();
                        Intent data = result.getData();
                        if (result.getResultCode() != Activity.RESULT_OK || data == null) {
                            return;
                        }
                        List<Uri> uris = new ArrayList<>();
                        if (data.getClipData() != null) {
                            for (int i = 0; i < data.getClipData().getItemCount() && uris.size() < maxCount; i++) {
                                uris.add(data.getClipData().getItemAt(i).getUri());
                            }
                        } else if (data.getData() != null) {
                            uris.add(data.getData());
                        }
                        listener.onSelected(uris);
                    });
            holder[0].launch(intent);
        }
    }
}
