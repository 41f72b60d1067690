/*
 * A PagerAdapter that builds one page per voucher. Each page shows an image loaded with Glide, the
 * title, a date-range line and a fixed scope line. Pages are plain views used as their own keys:
 * instantiateItem adds a page to the container, and destroyItem removes it. Tapping a page passes
 * the voucher at that page's position to the listener.
 */
package app.promotion.suggest;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.text.SimpleDateFormat;
import java.util.List;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.util2.WalletUtils;

import app.res2.DimenResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class PromotionPagerAdapter extends PagerAdapter {
    public Context context;
    public LayoutInflater inflater;
    public List<VoucherConfigDetail> items;
    public PromotionClickListener listener;

    public PromotionPagerAdapter(Context context, List<VoucherConfigDetail> items, PromotionClickListener promotionClickListener) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.listener = promotionClickListener;
    }

    /**
     * A null list throws inside the try, so the adapter reports 0 pages instead of failing.
     */
    public int getCount() {
        try {
            return this.items.size();
        } catch (Exception e) {
            return 0;
        }
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = this.inflater.inflate(LayoutRes.view_suggest_promotion_item, container, false);
        ImageView imageView = (ImageView) itemView.findViewById(ViewIds.itemImage);
        VoucherConfigDetail voucherConfigDetail = this.items.get(position);
        // The corner radius for the rounded-corner transform comes from a dimension resource, in
        // pixels.
        int dimensionPixelSize = this.context.getResources().getDimensionPixelSize(DimenResources.dimen_6dp);
        // An image is requested only for a non-null, non-empty URL; otherwise the layout's own
        // image stays. The default drawable serves as both placeholder and error image, and
        // DiskCacheStrategy.ALL caches the source and the transformed result.
        if (voucherConfigDetail.getImage() != null && !"".equalsIgnoreCase(voucherConfigDetail.getImage())) {
            com.bumptech.glide.Glide.with(this.context).load(voucherConfigDetail.getImage()).transform(new RoundedCorners(dimensionPixelSize)).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).error(DrawableResources.bkg_default_promotion).placeholder(DrawableResources.bkg_default_promotion).into(imageView);
        }

        ((UIV3TextView) itemView.findViewById(ViewIds.tvTitle)).setText(voucherConfigDetail.getTitle());
        StringBuilder sb = new StringBuilder();
        String expiredDate = voucherConfigDetail.getExpiredDate();
        String startDate = voucherConfigDetail.getStartDate();
        // The first attempt expects a full timestamp: year-month-day, a literal T, time with
        // milliseconds, then a numeric zone offset such as +0700.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        sb.append("1. Th\u1eddi gian tri\u1ec3n khai: ");
        // The prefix length is saved so the fallback can cut off any text the first attempt
        // appended before it failed. For example, if the start date parsed but the end date did
        // not, the start date is removed before the retry.
        int prefixLength = sb.length();
        try {
            // With both dates the text is "start - end". With one date it shows that date alone,
            // and with neither only the prefix remains.
            if (!TextUtils.isEmpty(startDate)) {
                sb.append(WalletUtils.formatDisplayDate(WalletUtils.toTimestamp(simpleDateFormat.parse(startDate))));
                if (!TextUtils.isEmpty(expiredDate)) {
                    expiredDate = WalletUtils.formatDisplayDate(WalletUtils.toTimestamp(simpleDateFormat.parse(expiredDate)));
                    sb.append(" - ");
                    sb.append(expiredDate);
                }
            } else if (!TextUtils.isEmpty(expiredDate)) {
                String formatDisplayDate = WalletUtils.formatDisplayDate(WalletUtils.toTimestamp(simpleDateFormat.parse(expiredDate)));
                sb.append(formatDisplayDate);
            }
        } catch (Exception e) {
            // fall back to a date-only format
            try {
                sb.setLength(prefixLength);
                // The retry accepts date-only strings in year-month-day form.
                simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                if (!TextUtils.isEmpty(startDate)) {
                    sb.append(WalletUtils.formatDisplayDate(WalletUtils.toTimestamp(simpleDateFormat.parse(startDate))));
                    if (!TextUtils.isEmpty(expiredDate)) {
                        expiredDate = WalletUtils.formatDisplayDate(WalletUtils.toTimestamp(simpleDateFormat.parse(expiredDate)));
                        sb.append(" - ");
                        sb.append(expiredDate);
                    }
                } else if (!TextUtils.isEmpty(expiredDate)) {
                    sb.append(WalletUtils.formatDisplayDate(WalletUtils.toTimestamp(simpleDateFormat.parse(expiredDate))));
                }
            } catch (Exception unused) {
            }
        }

        ((UIV3TextView) itemView.findViewById(ViewIds.tvTime)).setText(sb.toString());
        ((UIV3TextView) itemView.findViewById(ViewIds.tvArea)).setText("2. Ph\u1ea1m vi: To\u00e0n qu\u1ed1c");
        // The position is stored as the tag so the click handler can look up the matching voucher.
        itemView.setTag(Integer.valueOf(position));
        itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (PromotionPagerAdapter.this.listener != null) {
                    PromotionPagerAdapter.this.listener.onPromotionClick(PromotionPagerAdapter.this.items.get(((Integer) view.getTag()).intValue()));
                }
            }
        });
        // The page view is both added to the container and returned as the key, which matches the
        // identity check in isViewFromObject.
        container.addView(itemView);
        return itemView;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key object is the page view itself, so it is removed directly.
        container.removeView((View) object);
    }

    public interface PromotionClickListener {
        void onPromotionClick(VoucherConfigDetail voucherConfigDetail);
    }
}
