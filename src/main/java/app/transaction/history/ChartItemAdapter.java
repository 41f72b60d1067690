/*
 * Shows one row per chart entry in a RecyclerView, each with a shared icon, the entry's date and
 * its amount. The income flag fixed at construction picks both the colour and the sign for every
 * row, so income and expense lists need separate adapter instances.
 */
package app.transaction.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.res2.ColorResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.util.AppHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionChartItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.text.DecimalFormat;
import java.util.List;

public class ChartItemAdapter extends RecyclerView.Adapter {

    public LayoutInflater inflater;
    public List<TransactionChartItem> items;
    public int iconRes;
    public int textColor;
    public boolean isIncome;
    /**
     * Pattern groups digits in threes with no decimals, so 1500000 renders as 1,500,000 where the
     * default locale's grouping separator is a comma.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    public ChartItemAdapter(Context context, List<TransactionChartItem> items, boolean isIncome,
                     int iconRes) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.iconRes = iconRes;
        this.isIncome = isIncome;
        // Resolved once here rather than on each bind, since every row of this adapter shares the
        // same colour.
        this.textColor = ContextCompat.getColor(context, this.isIncome ? ColorResources.primary_500 : ColorResources.sematic_error_500);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(LayoutRes.view_chart_item, parent, false);
        return new ChartViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChartViewHolder chartViewHolder = (ChartViewHolder) holder;
        // Positions index straight into the list passed in, so that list must not change size
        // without notifying the adapter.
        TransactionChartItem item = items.get(position);
        chartViewHolder.icon.setImageResource(iconRes);
        chartViewHolder.dateView.setText(item.date);
        chartViewHolder.amountView.setTextColor(textColor);
        // Only the sign prefix differs between the branches; the amount follows it and đ comes
        // directly after with no space, unlike the spaced suffix in the group header totals.
        if (isIncome) {
            chartViewHolder.amountView.setText(
                    AppHelper.appendFormattedNumberToString(amountFormat, item.money,
                            new StringBuilder().append("+"), "đ"));
        } else {
            chartViewHolder.amountView.setText(
                    AppHelper.appendFormattedNumberToString(amountFormat, item.money,
                            new StringBuilder().append("-"), "đ"));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the three child views of a row so binding does not search the layout again.
     */
    public class ChartViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public UIV3TextView dateView;
        public UIV3TextView amountView;

        public ChartViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(ViewIds.ivType);
            dateView = itemView.findViewById(ViewIds.tvTitle);
            amountView = itemView.findViewById(ViewIds.tvMoney);
        }
    }
}
