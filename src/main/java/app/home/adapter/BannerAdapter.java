/*
 * Supplies a banner slider with one image slide per BannerModel, binding each slide's image and
 * falling back to a bundled default drawable when the image is null or reading it throws.
 */
package app.home.adapter;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.BannerModel;

import java.util.List;

public class BannerAdapter extends ss.com.bannerslider.adapters.SliderAdapter {

    public final List<BannerModel> banners;

    public BannerAdapter(List<BannerModel> banners) {
        this.banners = banners;
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }

    @Override
    public void onBindImageSlide(int position, ss.com.bannerslider.viewholder.ImageSlideViewHolder img) {
        // Any exception here, such as an out-of-range position, also binds the default drawable.
        try {
            if (banners.get(position).getImage() != null) {
                img.bindImageSlide(banners.get(position).getImage());
            } else {
                img.bindImageSlide(R.drawable.ic_default_avatar_home);
            }
        } catch (Exception e) {
            img.bindImageSlide(R.drawable.ic_default_avatar_home);
        }

    }
}
