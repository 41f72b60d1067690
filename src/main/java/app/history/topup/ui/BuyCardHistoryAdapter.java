/*
 * Binds a list of card-purchase transaction records to RecyclerView rows. onCreateViewHolder
 * inflates one row layout, and BuyCardViewHolder caches its child views. onBindViewHolder splits
 * the record's '#'-separated detail into carrier code, serial and card code. It then fills the
 * icon, supplier name, time and amount, and picks which panels show from the record's use and
 * expanded flags. Each clickable view gets a tag (a string to copy or the row position) and a new
 * listener built with this adapter, so listeners read items and listener back from its public
 * fields.
 */
package app.history.topup.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.util2.WalletUtils;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Uses the raw RecyclerView.Adapter type, so bind casts each holder to BuyCardViewHolder; the cast
 * holds because onCreateViewHolder only ever creates that type.
 */
public class BuyCardHistoryAdapter extends RecyclerView.Adapter {
    public LayoutInflater inflater;
    public List<TransactionHistory> items;
    public Context context;
    public OnBuyCardItemListener listener;
    /**
     * Groups thousands with the default locale's grouping separator and shows no decimals, e.g.
     * 1500000 becomes 1,500,000 under a comma-grouping locale.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    /**
     * Looks up every child view once per inflated row, so rebinding a recycled row does no view
     * search; an id missing from the buycard row layout leaves its field null and the bind then
     * fails on it.
     */
    public class BuyCardViewHolder extends RecyclerView.ViewHolder {

        public ImageView serviceIcon;
        public UIV3TextView supplierText;
        public UIV3TextView valueText;
        public UIV3TextView timeText;
        public ImageView arrowIcon;
        public View  useLayout;
        public View  useContainer;
        public View inforLayout;
        public UIV3TextView cardNumberText;
        public View copyButton;
        public UIV3TextView serialText;
        public View copySerialButton;
        public ImageView checkIcon;
        public View sendView;
        public View useView;
        public View tickLayout;

        public BuyCardViewHolder(View itemView) {
            super(itemView);
            serviceIcon = itemView.findViewById(ViewIds.ivService);
            supplierText = itemView.findViewById(ViewIds.tvSupplier);
            valueText = itemView.findViewById(ViewIds.tvValue);
            timeText = itemView.findViewById(ViewIds.tvTime);
            arrowIcon = itemView.findViewById(ViewIds.ivArrow);
            useLayout = itemView.findViewById(ViewIds.llUse);
            inforLayout = itemView.findViewById(ViewIds.llInfor);
            cardNumberText = itemView.findViewById(ViewIds.tvcardNumber);
            copyButton = itemView.findViewById(ViewIds.ivCopy);
            serialText = itemView.findViewById(ViewIds.tvserialNumber);
            copySerialButton = itemView.findViewById(ViewIds.ivCopySeri);
            sendView = itemView.findViewById(ViewIds.tvSend);
            useView = itemView.findViewById(ViewIds.tvUse);
            tickLayout = itemView.findViewById(ViewIds.llTick);
            checkIcon = itemView.findViewById(ViewIds.ivCheck);
            useContainer = itemView.findViewById(ViewIds.rlUse);
        }
    }

    /**
     * The list is stored as passed; getItemCount and onBindViewHolder read it directly, so callers
     * that change it must tell the adapter through its notify methods.
     */
    public BuyCardHistoryAdapter(Context context, List<TransactionHistory> items, OnBuyCardItemListener listener) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself while the parent still
        // supplies its layout params.
        View view = inflater.inflate(LayoutRes.view_wallet_history_item_buycard, parent, false);
        return new BuyCardHistoryAdapter.BuyCardViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BuyCardViewHolder itemHolder = (BuyCardViewHolder) holder;
        TransactionHistory item = items.get(position);
        String serial = "";
        String code = "";
        String carrier = "";
        // detail is '#'-separated; serial and code positions depend on the payment type
        String[] arr = item.getDetail().split("#", -1);
        if (arr[1] != null) {
            carrier = arr[1];
        }
        // The carrier code used for the icon and name is the third field, so the detail must have
        // at least three fields.
        carrier = arr[2];
        // BANK_PAYMENT records carry serial and code one field earlier: 'a#b#VT#S1#C1' gives
        // serial S1 and code C1. Other types need at least six fields and read the fifth and
        // sixth, e.g. 'a#b#VT#x#S1#C1'. With too few fields both stay empty strings, so the card
        // and serial rows show blank text.
        if (item.getType().equalsIgnoreCase("BANK_PAYMENT")){
            if (arr.length >= 5){
                serial = arr[3];
                code = arr[4];
                if(arr.length > 5){
                    String extra = arr[5];
                }
            }
        }else{
            if (arr.length >= 6){
                serial = arr[4];
                code = arr[5];
                if(arr.length > 6){
                    String extra = arr[6];
                }
            }
        }
        try {
            // Only these six codes set an icon. Any other code clears the icon view.
            if (carrier.equalsIgnoreCase("VP") || carrier.equalsIgnoreCase("VNP")) {
                itemHolder.serviceIcon.setImageResource(DrawableResources.icon_buycard_vina);
            } else if (carrier.equalsIgnoreCase("MB") || carrier.equalsIgnoreCase("MBP")) {
                itemHolder.serviceIcon.setImageResource(DrawableResources.icon_mobifone);
            } else if (carrier.equalsIgnoreCase("VT") || carrier.equalsIgnoreCase("VTL")) {
                itemHolder.serviceIcon.setImageResource(DrawableResources.icon_buycard_viettel);
            } else {
                itemHolder.serviceIcon.setImageDrawable(null);
            }
            // If WalletUtils gives an empty name for the code, the code is mapped through
            // toLegacyCarrierCode and looked up again, so codes in either style can still show a
            // name.
            String carrierReal = WalletUtils.getCarrierName(carrier);
            if (!carrierReal.equalsIgnoreCase("")){
                itemHolder.supplierText.setText(WalletUtils.getCarrierName(carrier));
            }else{
                itemHolder.supplierText.setText(WalletUtils.getCarrierName(WalletUtils.toLegacyCarrierCode(carrier)));
            }
        } catch (Exception e) {
            // icon and supplier name are left as they are
        }

        String createDate = item.getCreateDate();
        try {
            // Keeps the first five characters of each of the first two space-separated tokens,
            // joined by ' ngày ', e.g. 'abcdefg hijklmn' shows 'abcde ngày hijkl'. A token shorter
            // than five characters throws, and the catch falls back to the raw string.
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
        // finalAmount must be a plain integer string; Long.parseLong is not caught here, so a
        // non-numeric amount fails the whole bind.
        itemHolder.valueText.setText(amountFormat.format(Long.parseLong(item.getFinalAmount())) + " đ");
        itemHolder.cardNumberText.setText(code);
        itemHolder.serialText.setText(serial);

        // Every branch sets the checkbox, the arrow and all three panels, so a recycled row never
        // keeps the previous record's state. A used card shows the use row when collapsed, or the
        // info panel and use container when expanded. An unused card never shows either use view
        // and only toggles the info panel.
        if (item.isUse()) {
            itemHolder.checkIcon.setImageResource(DrawableResources.ic_checkbox_buycard_checked);
            if (item.isExpanded()){
                itemHolder.useContainer.setVisibility(View.VISIBLE);
                itemHolder.inforLayout.setVisibility(View.VISIBLE);
                itemHolder.useLayout.setVisibility(View.GONE);
                itemHolder.arrowIcon.setImageResource(DrawableResources.ic_arrow_up);
            }else{
                itemHolder.useContainer.setVisibility(View.GONE);
                itemHolder.inforLayout.setVisibility(View.GONE);
                itemHolder.useLayout.setVisibility(View.VISIBLE);
                itemHolder.arrowIcon.setImageResource(DrawableResources.ic_arrow_down);
            }
        }else{
            itemHolder.checkIcon.setImageResource(DrawableResources.ic_checkbox_buycard);
            itemHolder.useContainer.setVisibility(View.GONE);
            itemHolder.useLayout.setVisibility(View.GONE);
            if(!item.isExpanded()){
                itemHolder.inforLayout.setVisibility(View.GONE);
                itemHolder.arrowIcon.setImageResource(DrawableResources.ic_arrow_down);
            }else{
                itemHolder.inforLayout.setVisibility(View.VISIBLE);
                itemHolder.arrowIcon.setImageResource(DrawableResources.ic_arrow_up);
            }
        }

        // Copy buttons carry the text to copy in their tags; the other views carry the bind-time
        // position, which stays correct only while the list is unchanged or the row is rebound. A
        // new listener object is created on every bind.
        itemHolder.copyButton.setTag(code);
        itemHolder.copyButton.setOnClickListener(new CopyTextClickListener(this));
        itemHolder.copySerialButton.setTag(serial);
        itemHolder.copySerialButton.setOnClickListener(new CopyTextClickListenerSecond(this));
        itemHolder.arrowIcon.setTag(position);
        itemHolder.arrowIcon.setOnClickListener(new ExpandToggleClickListener(this));
        itemHolder.tickLayout.setTag(position);
        itemHolder.tickLayout.setOnClickListener(new UseCardToggleClickListener(this));
        itemHolder.sendView.setTag(position);
        itemHolder.sendView.setOnClickListener(new SendInfoClickListener(this));
        itemHolder.useView.setTag(position);
        itemHolder.useView.setOnClickListener(new CashNowClickListener(this));
        itemHolder.itemView.setTag(position);
        itemHolder.itemView.setOnClickListener(new PlaceholderClickListener(this));
    }

    /**
     * Declares no methods, so holding one gives the adapter no callbacks by itself.
     */
    public interface OnBuyCardItemListener {
    }
}
