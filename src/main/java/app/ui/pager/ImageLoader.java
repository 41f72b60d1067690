/*
 * Supplies the banner slider with Glide-backed image loading for both bundled resources and remote
 * URLs, using the context given at construction for every request. One drawable resource serves as
 * the error image for both kinds of load, and for URLs also as the placeholder.
 */
package app.ui.pager;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import ss.com.bannerslider.ImageLoadingService;

public class ImageLoader implements ImageLoadingService {
    public Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }

    @Override
    public void loadResource(int i, ImageView imageView) {
        try {
            // The resource id i is loaded directly; if loading fails, the fallback drawable is
            // shown instead.
            RequestBuilder imageRequest = Glide.with(context).load(i).error(2131233216);
            imageRequest.into(imageView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void loadUrl(String url, ImageView imageView) {
        try {
            // asBitmap with CenterCrop scales the image to fill the view and trims the overflow.
            // Any exception while building or starting the request is printed, and the view is
            // left unchanged.
            RequestBuilder imageRequest = Glide.with(context).asBitmap()
                    .load(url)
                    .placeholder(ContextCompat.getDrawable(context, 2131233216))
                    .error(ContextCompat.getDrawable(context, 2131233216))
                    .transform(new CenterCrop());
            imageRequest.into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
