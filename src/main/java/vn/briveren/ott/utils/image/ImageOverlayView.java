package vn.briveren.ott.utils.image;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import vn.briveren.ott.R;

/**
 * Drawn over the image viewer: a close button at the top, and the URL of the image shown.
 */
public class ImageOverlayView extends FrameLayout {

    public String url;
    public final ImageViewer.Builder<?> builder;

    public ImageOverlayView(Context context) {
        this(context, null);
    }

    public ImageOverlayView(Context context, ImageViewer.Builder<?> builder) {
        super(context);
        this.builder = builder;
        ImageView close = new ImageView(context);
        close.setImageResource(R.drawable.ic_ott_close_white);
        close.setOnClickListener(v -> hide());
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Closes the viewer, or just hides this overlay when no builder was given.
     */
    public void hide() {
        if (builder != null) {
            builder.dismiss();
        } else {
            setVisibility(GONE);
        }
    }
}
