// Stand-in for BannerSlider (com.ss.bannerslider:bannerslider), not served by Maven Central.
// One slide: an image view. The app calls the library's shrunk names: field a (the image view),
// a(String url) / a(int drawableRes) show an image through Slider's ImageLoadingService.
package ss.com.bannerslider.viewholder;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import ss.com.bannerslider.Slider;

public class ImageSlideViewHolder extends RecyclerView.ViewHolder {
    public final ImageView a;

    public ImageSlideViewHolder(ImageView imageView) {
        super(imageView);
        this.a = imageView;
    }

    public void a(String url) {
        if (Slider.l != null) Slider.l.loadUrl(url, a);
    }

    public void a(int drawableRes) {
        if (Slider.l != null) Slider.l.loadResource(drawableRes, a);
        else a.setImageResource(drawableRes);
    }
}
