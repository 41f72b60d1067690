package app.gallery;

import android.app.Activity;
import android.content.Intent;

import gun0912.tedonactivityresult.listener.OnActivityResultListener;

/** Result of the system picker started from the gallery tile: the picked item is selected. */
public class PickResultListener implements OnActivityResultListener {
    public final GalleryFragment fragment;

    public PickResultListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            fragment.addSelectedUri(data.getData());
        }
    }
}
