package app.transcode;

import android.content.Context;

/**
 * Entry of the image-loading calls: ImageLoader.with(context).load(url) gives an ImageRequest whose
 * options are set in a chain and which Glide runs on into(view).
 */
public final class ImageLoader {
    private final Context context;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    /** The model is what Glide loads: a URL string, a Uri, a file or a resource id. */
    public ImageRequest load(Object model) {
        return new ImageRequest(context, model);
    }
}
