/*
 * Supplies a ViewPager with two fixed pages built from the stored context. Each view is created on
 * instantiate, added to the container, and returned as its own key, so isViewFromObject compares
 * by reference and destroyItem removes that same view.
 */
package app.wallet.history;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import app.bill.selection.WalletNotActiveActiveView;
import app.bill.selection.WalletNotActiveView;

public class IdentificationPagerAdapter extends PagerAdapter {
    public Context context;

    public IdentificationPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LinearLayout w;
        // Position 0 gives WalletNotActiveView; since getCount is 2, the else branch builds only
        // page 1, a WalletNotActiveActiveView.
        if (position == 0) {
            w = new WalletNotActiveView(this.context);
        } else {
            w = new WalletNotActiveActiveView(this.context);
        }
        container.addView(w);
        return w;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
