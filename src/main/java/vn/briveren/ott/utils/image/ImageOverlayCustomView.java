package vn.briveren.ott.utils.image;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import vn.briveren.ott.model.message.Message;

/**
 * The overlay of a chat photo opened from the media store: it keeps the message and the fragment
 * manager of the screen that opened it, and closes the viewer when that message is deleted.
 */
public class ImageOverlayCustomView extends ImageOverlayView {

    public final Message message;
    public final FragmentManager fragmentManager;

    public ImageOverlayCustomView(Context context, ImageViewer.Builder<?> builder, Message message, FragmentManager fragmentManager) {
        super(context, builder);
        this.message = message;
        this.fragmentManager = fragmentManager;
    }
}
