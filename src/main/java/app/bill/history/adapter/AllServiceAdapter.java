/*
 * Renders a vertical list of service sections, each a header title over a nested four-column grid
 * of service tiles. Each bind of a section builds a new ServiceGridAdapter from that section's
 * item list and attaches it to the holder's inner RecyclerView. Grid layout and spacing are set up
 * only when that inner list has no decoration yet. Every tile click passes through
 * ServiceClickListener to the one OnServiceClickListener given at construction, which all sections
 * share. A tile can show a badge whose colour, text and visibility come from a JSON string in the
 * item's additional info.
 */
package app.bill.history.adapter;


import androidx.core.content.ContextCompat;
import com.google.gson.Gson;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.context.WalletApplication;
import app.promotion.home.FourColumnSpacingDecoration;
import app.res2.AppResources;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.AllServiceItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceAdditionInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AllServiceAdapter extends RecyclerView.Adapter<AllServiceAdapter.HeaderViewHolder> {

    public ArrayList<AllServiceItem> allServiceItems;
    public OnServiceClickListener serviceListener;
    /**
     * Records, by section position, that grid setup ran for the holder bound there. This adapter
     * only ever stores true.
     */
    public Map<Integer, Boolean> serviceGridAdapterMeasuredMap;
    public Context context;

    public AllServiceAdapter(ArrayList<AllServiceItem> allServiceItems, Context context, OnServiceClickListener serviceListener) {
        this.allServiceItems = allServiceItems;
        this.context = context;
        this.serviceListener = serviceListener;
        this.serviceGridAdapterMeasuredMap = new HashMap<>();
    }

    @Override
    public HeaderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(AppResources.LayoutRes.layout_all_service_recycle_item, parent, false));
    }

    @Override
    public void onBindViewHolder(HeaderViewHolder headerHolder, int position) {

        AllServiceItem item = allServiceItems.get(position);
        String title = app.text.StringUtils.a(item.getServiceName());
        headerHolder.headerView.setText(title);

        // A fresh grid adapter on every bind means a recycled holder never keeps the previous
        // section's tiles. Its constructor reads three colours through context, so context must be
        // non-null by this point.
        ServiceGridAdapter serviceGridAdapter = new ServiceGridAdapter(item.getServiceItemArrayList(), context, serviceListener);

        // the grid is configured only once per holder
        if (headerHolder.recyclerView.getItemDecorationCount() == 0) {
            // The check depends on the holder, not the position. A recycled holder bound to a new
            // position skips this block, so the map gets no entry for that position.
            serviceGridAdapterMeasuredMap.put(position, true);
            // With four columns, a section of 10 items lays out as rows of 4, 4 and 2.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
            gridLayoutManager.setAutoMeasureEnabled(true);
            headerHolder.recyclerView.setLayoutManager(gridLayoutManager);
            // Nested scrolling is off, so the inner grid does not dispatch nested scroll events to
            // the outer list.
            headerHolder.recyclerView.setNestedScrollingEnabled(false);

            // Falls back to the application context when the adapter's context is null. The gap
            // comes from the 5dp dimension resource.
            FourColumnSpacingDecoration decoration = new FourColumnSpacingDecoration(context != null ? context : WalletApplication.getAppContext(), AppResources.DimenResources.dimen_5dp);
            headerHolder.recyclerView.addItemDecoration(decoration);
        }

        // This replaces any grid adapter left from the holder's earlier bind, and it lays out with
        // the grid manager set when the holder was first bound.
        headerHolder.recyclerView.setAdapter(serviceGridAdapter);
    }

    @Override
    public int getItemCount() {
        return  allServiceItems.size();
    }

    /**
     * Holds a section's title view and its inner grid; the grid's layout manager and decoration
     * stay with the holder across rebinds.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder  {


        public UIV3TextView headerView;
        public RecyclerView recyclerView;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            headerView = itemView.findViewById(AppResources.ViewIds.text_all_service_header);
            recyclerView = itemView.findViewById(AppResources.ViewIds.recycler_all_service);

        }
    }

    /**
     * Adapter for one section's tiles; as a non-static inner class, each instance is tied to the
     * outer adapter instance that created it.
     */
    public class ServiceGridAdapter extends RecyclerView.Adapter<ServiceGridAdapter.GridViewHolder> {

        public ArrayList<HomeItem> items;
        public Context context;
        public OnServiceClickListener listener;
        /**
         * Badge background colours, resolved once per grid adapter and chosen by badge type in
         * onBindViewHolder.
         */
        public int color1;
        public int color2;
        public int color3;
        public ServiceGridAdapter(ArrayList<HomeItem> items, Context context, OnServiceClickListener listener) {
            this.items = items;
            this.context = context;
            this.listener = listener;

            this.color1 = ContextCompat.getColor(context, AppResources.ColorResources.home_color_1);
            this.color2 = ContextCompat.getColor(context,AppResources.ColorResources.home_color_2);
            this.color3 = ContextCompat.getColor(context, AppResources.ColorResources.home_color_3);;
        }

        @Override
        public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(AppResources.LayoutRes.layout_service_grid, parent, false);
            return new GridViewHolder(view);
        }

        @Override
        public void onBindViewHolder(GridViewHolder holder, int position) {
            HomeItem item = items.get(position);
            // The badge is hidden at the start of every bind so a recycled holder never keeps an
            // earlier item's badge. Only a parsed info with status "1" shows it again.
            holder.noteView.setVisibility(View.GONE);


            try {
                // Items with null or empty additional info skip the badge entirely and keep it
                // hidden.
                if(!TextUtils.isEmpty(item.getAdditionalInfo())) {
                    // The string is parsed by Gson into ServiceAdditionInfo. Any exception in this
                    // block, such as malformed JSON or a null type or status, leaves the badge
                    // hidden, and binding of icon and name still goes on.
                    ServiceAdditionInfo additionalInfoObj = new Gson().fromJson(item.getAdditionalInfo(), ServiceAdditionInfo.class);

                    GradientDrawable myBorder = new GradientDrawable();

                    // Types "1", "2" and "3" (case-insensitive) pick colours 1, 2 and 3, and any
                    // other type falls back to colour 2. For example, type "7" gives color2.
                    int color = color2;
                    if (additionalInfoObj.getType().equalsIgnoreCase("1")) {
                        color = color1;
                    } else if (additionalInfoObj.getType().equalsIgnoreCase("2")) {
                        color = color2;
                    } else if (additionalInfoObj.getType().equalsIgnoreCase("3")) {
                        color = color3;
                    }
                    myBorder.setColor(color);
                    // Corner radius and stroke width are the results of dpToPx for 6 and 1 with
                    // this context; the stroke is white.
                    myBorder.setCornerRadius(p.o.c.w.JsonUtils.dpToPx(6.0F,context));

                    myBorder.setStroke(p.o.c.w.JsonUtils.dpToPx(1.0F,context), Color.WHITE);
                    holder.noteView.setBackground(myBorder);

                    // Only status "1" makes the badge visible. Every other status leaves it hidden
                    // from the reset at the top of this method.
                    if (additionalInfoObj.getStatus().equalsIgnoreCase("1")) {
                        holder.noteView.setVisibility(View.VISIBLE);
                    } else if (additionalInfoObj.getStatus().equalsIgnoreCase("0")) {

                    } else if (additionalInfoObj.getStatus().equalsIgnoreCase("3")) {

                    }
                    // The text is set even when the badge stays hidden.
                    holder.noteView.setText(additionalInfoObj.getText());

                }
            }catch (Exception e){}


            ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context).load(items.get(position).getImgUrl())
                    .placeholder(AppResources.DrawableResources.fenbeno_wallet))
                    .into(holder.iconView);
            // The icon set just before this is loaded by Glide from the item's image URL, with a
            // placeholder drawable until it arrives.
            holder.nameView.setText(item.getName());
            // A new listener per bind captures this item, so a tap reports the tile shown now and
            // not one from the holder's earlier position.
            holder.itemLayout.setOnClickListener(new ServiceClickListener(this, item));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class GridViewHolder extends RecyclerView.ViewHolder {

            public UIV3TextView nameView;
            public UIV3TextView noteView;
            public ImageView iconView;

            public RelativeLayout itemLayout;

            public GridViewHolder(View itemView) {
                super(itemView);

                nameView = itemView.findViewById(AppResources.ViewIds.text_service_name_grid);
                iconView = itemView.findViewById(AppResources.ViewIds.image_icon_grid);
                itemLayout = itemView.findViewById(AppResources.ViewIds.all_service_grid_item_layout);
                noteView = itemView.findViewById(AppResources.ViewIds.tvNote);
            }
        }
    }

    /**
     * Receives the HomeItem of a tapped tile. One instance is shared by the outer adapter and
     * every grid adapter it creates.
     */
    public interface OnServiceClickListener {
        void onServiceSelected(HomeItem item);
    }
}
