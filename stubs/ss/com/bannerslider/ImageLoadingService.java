// Stand-in for BannerSlider (com.ss.bannerslider:bannerslider), not served by Maven Central.
package ss.com.bannerslider;

import android.widget.ImageView;

/** Loads slide images into image views (the app supplies one, e.g. with Glide). */
public interface ImageLoadingService {
    void loadUrl(String url, ImageView imageView);

    void loadResource(int resource, ImageView imageView);
}
