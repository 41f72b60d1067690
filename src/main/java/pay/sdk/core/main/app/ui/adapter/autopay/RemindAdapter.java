package pay.sdk.core.main.app.ui.adapter.autopay;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.text.DecimalFormat;
import java.util.List;

/**
 * The user's bill reminders on the bill payment home: service icon and name, customer, amount.
 * A tap on a row goes to the action listener, a tap on its settings icon to the edit listener.
 */
public class RemindAdapter extends RecyclerView.Adapter<RemindAdapter.RemindViewHolder> {
    public final Context context;
    public final List<RemindItem> items;
    public final List<HomeItem> services;
    public final app.remind.adapter.RemindAdapter.OnRemindClickListener actionListener;
    public final app.remind.adapter.RemindAdapter.OnRemindClickListener editListener;
    public final DecimalFormat amountFormat = new DecimalFormat("###,###");

    public RemindAdapter(Context context, List<RemindItem> items, List<HomeItem> services,
                         app.remind.adapter.RemindAdapter.OnRemindClickListener actionListener,
                         app.remind.adapter.RemindAdapter.OnRemindClickListener editListener) {
        this.context = context;
        this.items = items;
        this.services = services;
        this.actionListener = actionListener;
        this.editListener = editListener;
    }

    public HomeItem findService(RemindItem item) {
        if (services != null && item.getServiceCode() != null) {
            for (HomeItem service : services) {
                if (item.getServiceCode().equalsIgnoreCase(service.getServiceCode())) {
                    return service;
                }
            }
        }
        return null;
    }

    @Override
    public RemindViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RemindViewHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(RemindViewHolder holder, int position) {
        final RemindItem item = items.get(position);
        HomeItem service = findService(item);
        holder.serviceView.setText(service != null ? service.getName() : item.getGroupName());
        if (service != null && service.getImgUrl() != null) {
            Glide.with(context).load(service.getImgUrl()).into(holder.iconView);
        } else {
            holder.iconView.setImageDrawable(null);
        }
        holder.customerView.setText((item.getCustomerName() == null ? "" : item.getCustomerName())
                + (item.getCustomerCode() == null ? "" : " - " + item.getCustomerCode()));
        String amount = "";
        try {
            if (item.getAmount() != null && !item.getAmount().isEmpty()) {
                amount = amountFormat.format(Long.parseLong(item.getAmount())) + "đ";
            }
        } catch (NumberFormatException e) {
            amount = item.getAmount();
        }
        holder.amountView.setText(amount);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onRemindClick(item);
                }
            }
        });
        holder.settingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editListener != null) {
                    editListener.onRemindClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class RemindViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final UIV3TextView serviceView;
        public final UIV3TextView customerView;
        public final UIV3TextView amountView;
        public final UIV3TextView settingView;

        public RemindViewHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            row.setPadding(padding, padding / 2, padding, padding / 2);
            iconView = new ImageView(context);
            row.addView(iconView, new LinearLayout.LayoutParams(padding * 3, padding * 3));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(padding, 0, 0, 0);
            serviceView = new UIV3TextView(context);
            customerView = new UIV3TextView(context);
            amountView = new UIV3TextView(context);
            texts.addView(serviceView);
            texts.addView(customerView);
            texts.addView(amountView);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            settingView = new UIV3TextView(context);
            settingView.setText("⋮");
            settingView.setPadding(padding, 0, 0, 0);
            row.addView(settingView);
        }
    }
}
