/*
 * Shows transaction records as RecyclerView rows. onCreateViewHolder inflates the top-up row
 * layout, and TopUpViewHolder caches its five views. onBindViewHolder formats the creation time,
 * takes a number from the '#'-separated detail, formats the amount and maps the status code to a
 * label and color. The whole row gets its position as tag and a TopUpItemClickListener, which
 * reads items and listener back from this adapter to open the record's detail.
 */
package app.history.topup.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.log.WalletUtils;
import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.util.AppHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.text.DecimalFormat;
import java.util.List;

public class TopUpHistoryAdapter extends RecyclerView.Adapter {
    public LayoutInflater inflater;
    public List<TransactionHistory> items;
    public Context context;
    public OnTopUpItemListener listener;
    /**
     * No decimals and locale-dependent thousands grouping, e.g. 50000 becomes 50,000 under a
     * comma-grouping locale.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    public class TopUpViewHolder extends RecyclerView.ViewHolder {

        public ImageView serviceIcon;
        public UIV3TextView serviceText;
        public UIV3TextView amountText;
        public UIV3TextView timeText;
        public UIV3TextView statusText;

        /**
         * Child views are looked up once per inflated row, not on every bind.
         */
        public TopUpViewHolder(View itemView) {
            super(itemView);
            serviceIcon = (ImageView) itemView.findViewById(ViewIds.ivService);
            serviceText = (UIV3TextView) itemView.findViewById(ViewIds.tvService);
            statusText = (UIV3TextView) itemView.findViewById(ViewIds.tvState);
            amountText = (UIV3TextView) itemView.findViewById(ViewIds.tvMoney);
            timeText = (UIV3TextView) itemView.findViewById(ViewIds.tvTime);
        }
    }

    /**
     * The list is stored as passed, so later changes to it need the adapter's notify calls.
     */
    public TopUpHistoryAdapter(Context context, List<TransactionHistory> items, OnTopUpItemListener listener) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(LayoutRes.view_wallet_history_item_topup, parent, false);
        return new TopUpHistoryAdapter.TopUpViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TopUpHistoryAdapter.TopUpViewHolder itemHolder = (TopUpHistoryAdapter.TopUpViewHolder) holder;
        TransactionHistory item = items.get(position);
        String createDate = item.getCreateDate();
        try {
            // Same shortening as the card adapter: 'abcdefg hijklmn' shows 'abcde ngày hijkl'; a
            // token under five characters falls back to the raw string.
            if (createDate.contains(" ")){
                String temp[] = createDate.split(" ");
                temp[0] = temp[0].substring(0, 5);
                temp[1] = temp[1].substring(0, 5);
                itemHolder.timeText.setText(temp[0] + " ngày " + temp[1]);
            }else{
                itemHolder.timeText.setText(createDate);
            }
        }catch (Exception e){
            itemHolder.timeText.setText(createDate);
        }

        // Only a detail with at least three fields supplies the number, from its second field;
        // otherwise it stays empty and the row shows the prefix alone.
        String arr[] = item.getDetail().split("#", -1);
        String number = "";
        if (arr != null && arr.length >= 3){
            if (arr[1] != null){
                number = arr[1];
            }
        }
        // The icon is the same for every row but is set on each bind.
        itemHolder.serviceIcon.setImageResource(DrawableResources.mobile);
        // Numbers of exactly ten characters go through WalletUtils.formatNumberGrouped; any other
        // length is shown as stored.
        if (number.length() == 10)
            itemHolder.serviceText.setText(AppHelper.newBuilderFromString("SĐT: ").append(WalletUtils.formatNumberGrouped(number)).toString());
        else
            itemHolder.serviceText.setText(AppHelper.newBuilderFromString("SĐT: ").append(number).toString());

        // finalAmount must parse as a long; a failure here is not caught and stops the bind.
        itemHolder.amountText.setText(amountFormat.format(Long.parseLong(item.getFinalAmount())) + " đ");

        // '1' and '0' show success labels in green, and '2' shows a failure label in the error
        // color. '-2', '-45' and '-85' show the pending string in the warning color, and any other
        // value shows a failure label in the error color. Each branch sets both text and color, so
        // a recycled row keeps neither.
        if (item.getTransactionStatus().equalsIgnoreCase("1")){
            itemHolder.statusText.setText("Xử lý thành công");
            itemHolder.statusText.setTextColor(context.getResources().getColor(ColorResources.green));
        }else if(item.getTransactionStatus().equalsIgnoreCase("2")){
            itemHolder.statusText.setText("Xử lý thất bại");
            itemHolder.statusText.setTextColor(context.getResources().getColor(ColorResources.sematic_error_600));
        }else if(item.getTransactionStatus().equalsIgnoreCase("0")){
            itemHolder.statusText.setText("Thành công");
            itemHolder.statusText.setTextColor(context.getResources().getColor(ColorResources.green));
        }else if(item.getTransactionStatus().equalsIgnoreCase("-2") || item.getTransactionStatus().equalsIgnoreCase("-45") || item.getTransactionStatus().equalsIgnoreCase("-85")){
            itemHolder.statusText.setText(StringIds.history_pending);
            itemHolder.statusText.setTextColor(context.getResources().getColor(ColorResources.sematic_warning_600));
        }else{
            itemHolder.statusText.setText("Thất bại");
            itemHolder.statusText.setTextColor(context.getResources().getColor(ColorResources.sematic_error_600));
        }

        // The tag is the bind-time position; the listener reads the item at that index when the
        // row is clicked.
        itemHolder.itemView.setTag(position);
        itemHolder.itemView.setOnClickListener(new TopUpItemClickListener(this));
    }

    /**
     * Declares no methods; TopUpItemClickListener casts the held instance to NestedListenerHolder
     * and calls its parent's callback, so any other implementation throws on click.
     */
    public interface OnTopUpItemListener {
    }
}
