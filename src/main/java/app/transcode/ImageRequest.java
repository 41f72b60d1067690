package app.transcode;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

/**
 * One image load built by ImageLoader: the chained calls only record options; into(view) starts
 * the load with Glide. Options not set keep Glide's defaults (the transformation then follows the
 * view's scale type).
 */
public class ImageRequest {
    private final Context context;
    private final Object model;
    private RequestOptions options = new RequestOptions();
    private boolean asBitmap;

    ImageRequest(Context context, Object model) {
        this.context = context;
        this.model = model;
    }

    public ImageRequest placeholder(int drawableRes) {
        options = options.placeholder(drawableRes);
        return this;
    }

    public ImageRequest error(int drawableRes) {
        options = options.error(drawableRes);
        return this;
    }

    public ImageRequest centerCrop() {
        options = options.centerCrop();
        return this;
    }

    public ImageRequest dontAnimate() {
        options = options.dontAnimate();
        return this;
    }

    public ImageRequest override(int width, int height) {
        options = options.override(width, height);
        return this;
    }

    /** Decodes to a Bitmap instead of a Drawable (no GIF animation). */
    public ImageRequest asBitmap() {
        asBitmap = true;
        return this;
    }

    /** Keeps Glide's default transformation, chosen from the target view's scale type. */
    public ImageRequest defaultTransform() {
        return this;
    }

    /** Keeps Glide's default request options for everything not set in the chain. */
    public ImageRequest defaultOptions() {
        return this;
    }

    public ImageRequest build() {
        return this;
    }

    public void into(ImageView view) {
        RequestManager manager = Glide.with(context);
        RequestBuilder<?> builder = asBitmap ? manager.asBitmap().load(model) : manager.load(model);
        builder.apply(options).into(view);
    }
}
