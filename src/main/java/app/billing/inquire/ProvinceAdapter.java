/*
 * RecyclerView adapter that lists provinces by name, one row layout per item. Each bound row
 * stores its position as the view tag and gets a ProvinceItemClickListener. That listener reads
 * the tag, reports the province to the listener, records selectedPosition and refreshes the list.
 * A row is drawn as checked when it is the selected row, or when selectionEnabled is set, which
 * marks every row.
 */
package app.billing.inquire;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.collection.Province;

import java.util.List;

public class ProvinceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Host callback; in this code only onProvinceSelected is called, from
     * ProvinceItemClickListener.
     */
    public interface OnProvinceSelectListener {
        void onProvinceSelected(Province province);

        void onDismiss();
    }


    public List<Province> provinces;
    public OnProvinceSelectListener listener;
    public LayoutInflater inflater;

    /**
     * -1 means no row is selected; ProvinceItemClickListener sets it to the clicked index.
     */
    public int selectedPosition = -1;
    /**
     * When true, every row shows the checked state regardless of selectedPosition.
     */
    public boolean selectionEnabled = false;

    public ProvinceAdapter(List<Province> provinces, Context context, OnProvinceSelectListener listener) {
        this.provinces = provinces;
        this.listener = listener;
        // Inflater is obtained once from the context and reused for every row.
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(LayoutRes.list_service_province_item_uiv3, parent, false /* attachToRoot */);
        return new ProvinceViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return provinces.size();
    }

    /**
     * Returns the position as the id, so an id names a slot, not a province.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProvinceViewHolder provinceViewHolder = (ProvinceViewHolder) holder;

        // set data
        String province = provinces.get(position).getProvinceName();
        provinceViewHolder.title.setText(province);
        // The click listener uses this position tag to find the province, so the tag must be reset
        // on each bind because holders are reused.
        provinceViewHolder.itemView.setTag(position);

        // Example: with selectedPosition 2 and selectionEnabled false, only row 2 gets the icon
        // and the focused background. Every other row is reset to the default, so recycled rows do
        // not keep an old mark.
        if(selectionEnabled || position == selectedPosition) {
            provinceViewHolder.checkedIcon.setVisibility(View.VISIBLE);
            provinceViewHolder.overlay.setBackgroundResource(DrawableResources.gradient_edt_focused);
        } else {
            provinceViewHolder.checkedIcon.setVisibility(View.GONE);
            provinceViewHolder.overlay.setBackgroundResource(DrawableResources.gradient_edt_default);
        }


        // register click handler
        provinceViewHolder.itemView.setOnClickListener(new ProvinceItemClickListener(this));
    }

    /**
     * Holds the title, background overlay and check icon views, found once per inflated row.
     */
    public class ProvinceViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public View overlay;
        public ImageView checkedIcon;

        public ProvinceViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(ViewIds.txt_title);
            overlay = view.findViewById(ViewIds.overlay_item);
            checkedIcon = view.findViewById(ViewIds.img_checked_item);
        }
    }
}
