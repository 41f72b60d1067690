// Stand-in for BannerSlider (com.ss.bannerslider:bannerslider), not served by Maven Central.
// The slides of a Slider. The app implements the library's shrunk names:
// a() = number of slides, a(position, holder) = show slide position in holder.
package ss.com.bannerslider.adapters;

import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

public abstract class SliderAdapter {
    public abstract int a();

    public abstract void a(int position, ImageSlideViewHolder holder);
}
