/*
 * Shows a list of HomeItem entries as rows with a name and a remotely loaded icon, and reports
 * taps to an optional listener. Each bind stores the row's position as the view tag and attaches
 * an ItemClickListener, which reads that tag back and looks the item up in this adapter's items
 * list, so the tags and the list must stay in step. The list is held by reference, so changes to
 * it show only after the adapter is notified.
 */
package app.promotion.home;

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

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.HomeViewHolder> {
    public List<HomeItem> items;
    public LayoutInflater inflater;
    public Context context;
    public OnHomeItemClickListener listener;

    public HomeAdapter(Context context, List<HomeItem> items, OnHomeItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
    }

    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType)  {
        View view = inflater.inflate(LayoutRes.layout_uiv3_home_item_view, parent, false);
        return new HomeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeViewHolder holder, int position) {
        HomeItem item = items.get(position);
        holder.nameView.setText(item.getName());
        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context).load(item.getImgUrl()).placeholder(DrawableResources.fenbeno_wallet)).into(holder.iconView);
        // Recycled views come back through this method, so the tag is rewritten on each bind and
        // reflects the position last bound.
        holder.itemView.setTag(position);
        // A new listener is made on each bind; it keeps only the adapter and finds the item
        // through the tag.
        holder.itemView.setOnClickListener(new ItemClickListener(this));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnHomeItemClickListener {
        void onItemClick(HomeItem item);
    }

    public class HomeViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;

        public HomeViewHolder(View itemView) {
            super(itemView);
            this.iconView = itemView.findViewById(ViewIds.imgIcon);
            this.nameView = itemView.findViewById(ViewIds.tvName);
        }
    }
}
