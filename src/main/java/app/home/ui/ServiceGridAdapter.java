package app.home.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;

import java.util.List;

import app.res2.AppResources;

/**
 * Service grid of the legacy home (HomeFragment2): one cell per HomeItem with its icon and name.
 * A tap hands the item to the listener.
 */
public class ServiceGridAdapter extends BaseAdapter {

    public interface ServiceSelectListener {
        void onServiceSelected(HomeItem selectedItem);
    }

    public final Context context;
    public final List<HomeItem> items;
    public final ServiceSelectListener listener;

    public ServiceGridAdapter(Context context, List<HomeItem> items, ServiceSelectListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public HomeItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(AppResources.LayoutRes.layout_service_grid, parent, false);
        }
        final HomeItem item = items.get(position);
        TextView nameView = view.findViewById(AppResources.ViewIds.text_service_name_grid);
        ImageView iconView = view.findViewById(AppResources.ViewIds.image_icon_grid);
        nameView.setText(item.getName());
        com.bumptech.glide.Glide.with(context).load(item.getImgUrl())
                .placeholder(AppResources.DrawableResources.fenbeno_wallet)
                .into(iconView);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onServiceSelected(item);
            }
        });
        return view;
    }
}
