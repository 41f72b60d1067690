/*
 * ViewPager adapter for a page count set at construction. For each index, a page inflates the
 * each_page layout and shows the PageBitmapSource bitmap. The pager adds pages through
 * instantiateItem and removes them through destroyItem.
 */
package app.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.ViewIds;

public class PageAdapter extends PagerAdapter {
    public int pageCount;
    public PageBitmapSource bitmapSource;
    public Context context;

    public PageAdapter(Context context, PageBitmapSource bitmapSource, int count) {
        this.context = context;
        this.bitmapSource = bitmapSource;
        this.pageCount = count;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false, so the view joins the container only once, through the explicit
        // addView below.
        View pageView = inflater.inflate(LayoutRes.each_page, container, false);

        ImageView imageView = (ImageView) pageView.findViewById(ViewIds.image);
        TextView pageNumberText = (TextView) pageView.findViewById(ViewIds.tvPage);
        // Page numbers are one-based, so position 0 shows "1", though the label is hidden right
        // after.
        pageNumberText.setText(String.valueOf(position + 1));
        pageNumberText.setVisibility(View.GONE);

        imageView.setImageBitmap(bitmapSource.getPageBitmap(position));

        container.addView(pageView);
        return pageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison
        // matches it.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
