// Stand-in for BannerSlider (com.ss.bannerslider:bannerslider), not served by Maven Central.
// One slide: an image view; bindImageSlide(url / drawable) shows an image through Slider's ImageLoadingService.
package ss.com.bannerslider.viewholder;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import ss.com.bannerslider.Slider;

public class ImageSlideViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;

    public ImageSlideViewHolder(ImageView imageView) {
        super(imageView);
        this.imageView = imageView;
    }

    public void bindImageSlide(String url) {
        if (Slider.imageLoadingService != null) Slider.imageLoadingService.loadUrl(url, imageView);
    }

    public void bindImageSlide(int drawableRes) {
        if (Slider.imageLoadingService != null) Slider.imageLoadingService.loadResource(drawableRes, imageView);
        else imageView.setImageResource(drawableRes);
    }
}
