/*
 * Binds autopay receivers to swipe-reveal rows in a RecyclerView. onCreateViewHolder inflates one
 * layout per row and wraps it in a ReceiverViewHolder. onBindViewHolder fills the customer line
 * from the receiver, then picks the row's name and icon from the home items by mapping the
 * receiver's service name to a home-item service code. Both lists are held by reference, so a
 * caller that changes them and then notifies the adapter changes what is drawn.
 */
package app.ui.autopay;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.ReceiverData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class AutopayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Obtained once from the context's system service in the constructor and reused for every row.
     */
    public LayoutInflater inflater;

    public List<ReceiverData> receivers;
    /**
     * Searched on every bind for the entry whose service code matches the receiver's service. The
     * first match, compared ignoring case, supplies the row's name and icon.
     */
    public List<HomeItem> homeItems;
    /**
     * Used as the Glide request context when row icons are loaded.
     */
    public Context context;

    public AutopayAdapter(Context context, List<ReceiverData> receivers, List<HomeItem> homeItems)
    {
        Collections.synchronizedMap(new HashMap<>());
        Collections.synchronizedMap(new HashMap<>());
        Collections.synchronizedSet(new HashSet<>());
        new DecimalFormat("###,###");
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.receivers = receivers;
        this.homeItems = homeItems;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is still passed so the layout's own params are resolved against it.
        View convertView = inflater.inflate(LayoutRes.item_autopay_swipereveal_layout, parent, false);

        AutopayAdapter.ReceiverViewHolder holder = new ReceiverViewHolder(convertView);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        final ReceiverViewHolder holder = (ReceiverViewHolder) viewHolder;

        final ReceiverData receiverData = receivers.get(position);

        // A null entry returns early, leaving a recycled row with whatever an earlier bind put in
        // it.
        if (receiverData == null) {
            return;
        }

        try
        {
            // The name must be non-empty after trimming, and null, empty or blank names fall back
            // to the code alone. Example: name " An " and code "123" show "An/123".
            if (!TextUtils.isEmpty(receiverData.getCustomerName()) && !TextUtils.isEmpty(receiverData.getCustomerName().trim()))
            {
                holder.customerIdView.setText(receiverData.getCustomerName().trim() + "/" + receiverData.getCustomerCode());
            }else {
                holder.customerIdView.setText(receiverData.getCustomerCode());
            }
        }catch (Exception ex)
        {
            holder.customerIdView.setText("");
        }

        // Service names "112", "102" and "220" map to the home-item codes VNTT, DONHANG and
        // VNP_DATA. Each branch returns, so the later mappings are never tried.
        if (receiverData.getServiceName().equalsIgnoreCase("112"))
        {
            for (HomeItem item : this.homeItems)
            {
                if (item.getServiceCode().equalsIgnoreCase("VNTT"))
                {
                    holder.getNameView().setText(item.getName());

                    // The wallet drawable is shown while the remote image loads.
                    Glide.with(context).load(item.getImgUrl()).placeholder(DrawableResources.fenbeno_wallet).into(holder.getIconView());

                    return;
                }
            }

            // When no home item matches, the name and icon keep their earlier contents.
            return;
        }

        if (receiverData.getServiceName().equalsIgnoreCase("102"))
        {
            for (HomeItem item : this.homeItems)
            {
                if (item.getServiceCode().equalsIgnoreCase("DONHANG"))
                {
                    holder.getNameView().setText(item.getName());

                    Glide.with(context).load(item.getImgUrl()).placeholder(DrawableResources.fenbeno_wallet).into(holder.getIconView());

                    return;
                }
            }

            return;
        }

        if (receiverData.getServiceName().equalsIgnoreCase("220"))
        {
            for (HomeItem item : this.homeItems)
            {
                if (item.getServiceCode().equalsIgnoreCase("VNP_DATA"))
                {
                    holder.getNameView().setText(item.getName());

                    Glide.with(context).load(item.getImgUrl()).placeholder(DrawableResources.fenbeno_wallet).into(holder.getIconView());

                    return;
                }
            }

            return;
        }

        // "1" maps to BILLPAYMENT_V2, and every other name, including "2", maps to POSTPAID_PHONE.
        String serviceTag = receiverData.getServiceName().equalsIgnoreCase("1") ? "BILLPAYMENT_V2" : receiverData.getServiceName().equalsIgnoreCase("2") ? "POSTPAID_PHONE" : "POSTPAID_PHONE";

        for (HomeItem item : this.homeItems)
        {
            if (item.getServiceCode().equalsIgnoreCase(serviceTag))
            {
                holder.getNameView().setText(item.getName());

                Glide.with(context).load(item.getImgUrl()).placeholder(DrawableResources.fenbeno_wallet).into(holder.getIconView());

                return;
            }
        }
    }

    @Override
    public int getItemCount()
    {
        // A null list counts as empty, so RecyclerView never calls onBindViewHolder against it.
        return receivers == null ? 0 : receivers.size();
    }

    /**
     * Holds the row's name, customer and icon views, which are looked up once when the row is
     * inflated and reused on every bind.
     */
    public class ReceiverViewHolder extends RecyclerView.ViewHolder
    {
        public UIV3TextView nameView;
        public UIV3TextView customerIdView;
        public ImageView iconView;

        public ReceiverViewHolder(View itemView)
        {
            super(itemView);

            SwipeRevealLayout swipeLayout = itemView.findViewById(ViewIds.swipeRevealLayout);
            nameView = itemView.findViewById(ViewIds.tvName);
            customerIdView = itemView.findViewById(ViewIds.tvCustomerId);
            UIV3TextView rollbackLayout = itemView.findViewById(ViewIds.tvLastPayDate);
            iconView = itemView.findViewById(ViewIds.iv_icon);
        }

        public UIV3TextView getNameView()
        {
            return nameView;
        }

        public ImageView getIconView()
        {
            return iconView;
        }
    }
}
