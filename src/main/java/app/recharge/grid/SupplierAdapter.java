/*
 * Shows supplier logos in a RecyclerView grid. The logo drawables are loaded once in the
 * constructor from an array resource and paired with suppliers by list position. The supplier
 * whose getValue() equals that of selectedSupplier gets the blue background, and the rest get the
 * main background. Each bind attaches a SupplierClickListener that reports the supplier at that
 * position to listener.
 */
package app.recharge.grid;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Supplier.SupplierValue;

import java.util.List;

import app.recharge.buycard.SupplierSelectListener;
import app.res2.AppResources;

public class SupplierAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<SupplierValue> suppliers;
    /**
     * Indexed by item position, so the array resource must list at least as many entries as there
     * are suppliers, in the same order; an entry that is not a resource reference leaves a null
     * slot.
     */
    public Drawable[] icons;
    /**
     * Read on each bind, so a new selection shows only on items that are bound again.
     */
    public SupplierValue selectedSupplier;

    public interface SupplierListener extends SupplierSelectListener {
    }

    public SupplierListener listener;

    public class SupplierViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView iconView;
        public SupplierValue supplier;
        public LinearLayout container;

        public SupplierViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(AppResources.ViewIds.ivSupplier);
            container = itemView.findViewById(AppResources.ViewIds.lnGridItem);
        }

        /**
         * Takes the position as well as the supplier because the logo comes from icons[position],
         * which is handed to Glide as the placeholder with centre crop and animation off.
         */
        public final void bind(SupplierValue supplier, int position) {
            if (supplier != null) {
                // Matched by value, not identity; both branches set the background so a recycled
                // holder loses an earlier highlight.
                if (selectedSupplier != null && selectedSupplier.getValue() == supplier.getValue()) {
                    container.setBackgroundResource(AppResources.DrawableResources.custom_bg_blue);
                } else {
                    container.setBackgroundResource(AppResources.DrawableResources.custom_bg_main);
                }

                ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context).asBitmap().load("")
                        .placeholder(icons[position]))
                        .centerCrop())
                        .dontAnimate())
                        .into(iconView);
            }
        }

        @Override
        public void onClick(View view) {
            if (listener != null)
                ((SupplierSelectListener) listener).onSupplierSelected(this.supplier);
        }
    }

    public SupplierAdapter(Context ctx, List<SupplierValue> supplierValueList, SupplierListener listener, SupplierValue selectedSupplier) {
        this.context = ctx;
        this.suppliers = supplierValueList;
        this.listener = listener;
        this.selectedSupplier = selectedSupplier;

        // getResourceId returns the fallback 0 for entries that are not resources, and the check
        // below skips those.
        TypedArray ta = context.getResources().obtainTypedArray(AppResources.ArrayResources.ld_supplierIcons);
        Drawable[] drawables = new Drawable[ta.length()];
        for (int i = 0; i < ta.length(); i++) {
            int id = ta.getResourceId(i, 0);
            if (id != 0) {
                drawables[i] = ContextCompat.getDrawable(context, id);
            }
        }
        // Recycled once all ids are read; the TypedArray must not be touched afterwards.
        ta.recycle();

        this.icons = drawables;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SupplierViewHolder supplierViewHolder = (SupplierViewHolder) holder;

        SupplierValue supplierValue = suppliers.get(position);
        // A fresh listener on each bind captures the supplier now at this position.
        supplierViewHolder.container.setOnClickListener(new SupplierClickListener(this, supplierValue));

        ((SupplierViewHolder) holder).bind(suppliers.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(AppResources.LayoutRes.item_supplier_grid, parent, false);

        return new SupplierViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return this.suppliers == null ? 0 : this.suppliers.size();
    }
}
