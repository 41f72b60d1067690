/*
 * Lists promotion services in a RecyclerView, one row per entry with a name and an icon, and
 * passes the chosen service's enum value to an OnPromotionSelectedListener. The list is fixed at
 * construction: the two-argument constructor always takes WalletUtils' default promotions, and the
 * three-argument one loads promotion services only when asked. Binding stores each row's position
 * as the view tag and attaches a PromotionItemClickListener that reads that tag back to find the
 * entry, so the tags and the list order must stay in step.
 */
package app.promotion.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.util2.WalletUtils;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.PromotionService;

import java.util.List;

public class PromotionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnPromotionSelectedListener {
        void onPromotionSelected(PromotionService.PROMOTION_SERVICE promotionService);
    }

   /**
    * Checked for null at click time, so it may be null, and clicks then do nothing.
    */
   public OnPromotionSelectedListener selectionListener;
   public List<PromotionService> promotions;
   public LayoutInflater inflater;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PromotionViewHolder(this.inflater.inflate(LayoutRes.view_select_service_item, parent, false));
    }

    public PromotionAdapter(Context context, OnPromotionSelectedListener selectionListener) {
        this.selectionListener = selectionListener;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.promotions = WalletUtils.getDefaultPromotions();
    }

    public PromotionAdapter(Context context, OnPromotionSelectedListener selectionListener, boolean loadPromotions) {
        this.selectionListener = selectionListener;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.promotions = loadPromotions ? WalletUtils.loadPromotionServices() : WalletUtils.getDefaultPromotions();
    }

    @Override
    public int getItemCount() {
        return this.promotions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PromotionViewHolder promotionViewHolder = (PromotionViewHolder) holder;
        PromotionService promotion = this.promotions.get(position);
        promotionViewHolder.title.setText(promotion.getName());
        promotionViewHolder.icon.setImageResource(promotion.getDrawable());
        // PromotionItemClickListener casts this Integer tag back to an index; the listener created
        // on each bind replaces the one left on a recycled view.
        promotionViewHolder.itemView.setTag(Integer.valueOf(position));
        promotionViewHolder.itemView.setOnClickListener(new PromotionItemClickListener(this));
    }

    /**
     * Caches the icon and name views found by id in the inflated item layout, so binding does no
     * lookups.
     */
    public class PromotionViewHolder extends RecyclerView.ViewHolder {
                public ImageView icon;
                            public TextView title;

        public PromotionViewHolder(View itemView) {
            super(itemView);
            this.icon = (ImageView) itemView.findViewById(ViewIds.ivAvatar);
            this.title = (TextView) itemView.findViewById(ViewIds.tvName);
        }
    }
}
