package wallet.core.sdk.full.app.ui.home.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.BannerDetail;

import java.util.List;

/**
 * One page per banner: its image, and a tap hands the banner to the listener.
 */
public class BannerAdapter extends PagerAdapter {

    public interface BannerClickListener {
        void onBannerClick(BannerDetail detail);
    }

    public final Context context;
    public final List<BannerDetail> banners;
    public final BannerClickListener listener;

    public BannerAdapter(Context context, List<BannerDetail> banners, BannerClickListener listener) {
        this.context = context;
        this.banners = banners;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return banners == null ? 0 : banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final BannerDetail banner = banners.get(position);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(context).load(banner.getImgUrl()).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBannerClick(banner);
                }
            }
        });
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
