/*
 * Grid adapter for supplier icons. The constructor resolves every icon in a typed-array resource
 * into Drawables, indexed by position. Each cell is a SupplierGridItemView whose background shows
 * two flags: selected, when the position is in selectedPositions, and disabled, when the
 * supplier's value is a key in valueMap. Disabled wins over selected.
 */
package app.bill.history.adapter;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.res2.AppResources;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Supplier.SupplierValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SupplierAdapter extends BaseAdapter {
    public List<SupplierValue> supplierValues;
    public Activity activity;
    public List selectedPositions;
    public HashMap<Integer, Integer> valueMap;
    /**
     * Indexed by adapter position, so the icon array must have at least as many entries as
     * supplierValues. Entries whose resource id is 0 stay null.
     */
    public Drawable[] iconDrawables;

    public SupplierAdapter(List<SupplierValue> supplierValues, HashMap<Integer, Integer> valueMap, Activity activity, List selectedPositions) {
        this.supplierValues = supplierValues;
        this.activity = activity;
        this.selectedPositions = new ArrayList();
        this.selectedPositions = new ArrayList();
        // The caller's list is kept as given, not copied, so later changes to it show on the next
        // getView.
        this.selectedPositions = selectedPositions;
        this.valueMap = valueMap;

        TypedArray supplierIconsTypedArray = activity.getResources().obtainTypedArray(AppResources.ArrayResources.ld_supplierIcons);

        this.iconDrawables = new Drawable[supplierIconsTypedArray.length()];
        for(int i = 0; i < supplierIconsTypedArray.length(); i++) {
            int id = supplierIconsTypedArray.getResourceId(i, 0);
            Drawable drawable = null;
            // An entry without a resource id is skipped and its slot stays null.
            if(id != 0) {
                drawable = androidx.core.content.ContextCompat.getDrawable(this.activity, id);
                this.iconDrawables[i] = drawable;
            }
        }

        // The TypedArray is recycled once the drawables are read and must not be used after this.
        supplierIconsTypedArray.recycle();
    }

    @Override
    public int getCount() {
        return supplierValues.size();
    }

    @Override
    public Object getItem(int position) {
        return supplierValues.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        SupplierGridItemView supplierGridItemView = null;
        // Reuses the cell the grid passes back; a new cell is built only when none is given.
        if (view == null) {
            supplierGridItemView = new SupplierGridItemView(this.activity);
        } else {
            supplierGridItemView = (SupplierGridItemView) view;
        }

        Drawable iconDrawable = this.iconDrawables[position];
        String iconUrl = "";

        // contains(position) boxes the index to Integer, so the list must hold Integer positions to
        // match.
        boolean highlight = this.selectedPositions.contains(position);

        // Only whether the key is present matters here; the map's values are not read.
        boolean disable = this.valueMap.containsKey(supplierValues.get(position).getValue());

        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(supplierGridItemView.getContext()).asBitmap()
                .load(iconUrl).placeholder(iconDrawable)).centerCrop()).dontAnimate()).into(supplierGridItemView.iconView);

        // Disabled shows the main background whatever the selection is; otherwise selected shows
        // blue.
        supplierGridItemView.updateBackground(highlight, disable);
        return supplierGridItemView;
    }
}
