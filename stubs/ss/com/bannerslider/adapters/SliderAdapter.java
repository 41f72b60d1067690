// Stand-in for BannerSlider (com.ss.bannerslider:bannerslider), not served by Maven Central.
// The slides of a Slider: their number, and showing one of them in a holder.
package ss.com.bannerslider.adapters;

import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

public abstract class SliderAdapter {
    public abstract int getItemCount();

    public abstract void onBindImageSlide(int position, ImageSlideViewHolder holder);
}
