/*
 * Shows a list of any item type as rows with a checkbox, each labelled with the item's
 * String.valueOf text, and keeps at most one row checked. Checking a row, directly or by tapping
 * its wrapper, records its index and reports the item to the listener. It then redraws the old and
 * new rows, and that rebinding unchecks the previous row. The binding flag, shared by
 * onBindViewHolder and the checkbox listener, stops checks set in code from counting as user
 * choices.
 */
package app.ebook.list;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;

import java.util.ArrayList;
import java.util.List;

import app.util.AppHelper;

public class SingleCheckAdapter<T> extends RecyclerView.Adapter {
    public final List<T> items;
    public SingleCheckListener<T> listener;
    public int selectedIndex = -1;
    /**
     * True only while onBindViewHolder sets the checkbox, so the change listener ignores that
     * call.
     */
    private boolean binding;

    public SingleCheckAdapter(List<T> items, SingleCheckListener<T> listener) {
        this.items = items != null ? items : new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View ew = AppHelper.inflateView(parent, R.layout.item_single_check, parent, false);
        SingleCheckViewHolder holder = new SingleCheckViewHolder(ew);
        holder.checkBox.setOnCheckedChangeListener((btn, isChecked) -> {
            int position = holder.getAdapterPosition();
            if (binding || position == RecyclerView.NO_POSITION)
                return;
            int oldSelected = this.selectedIndex;
            // Unchecking does not clear the selection; the posted refresh rebinds that row as
            // checked again.
            if (isChecked) {
                this.selectedIndex = position;
                if (this.listener != null)
                    this.listener.onItemSelected(items.get(position), position);
            }

            // refresh after the current layout pass
            new Handler().post(() -> {
                // The -1 and size guards skip a missing previous selection and an index the list
                // no longer holds when the posted task runs.
                if (oldSelected > -1 && oldSelected < this.items.size())
                    notifyItemChanged(oldSelected);
                notifyItemChanged(this.selectedIndex);
            });
        });
        holder.wrapper.setOnClickListener(v -> {
            // A tap on a row that is already checked does nothing, so it causes no second listener
            // call or refresh.
            if (holder.checkBox.isChecked()) return;
            holder.checkBox.setChecked(true);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SingleCheckViewHolder h = (SingleCheckViewHolder) holder;
        T item = this.items.get(position);
        boolean selected = position == this.selectedIndex;
        h.divider.setVisibility(h.getAdapterPosition() == 0 ? View.GONE : View.VISIBLE);
        h.textView.setText(String.valueOf(item));
        binding = true;
        h.checkBox.setChecked(selected);
        binding = false;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public interface SingleCheckListener<T> {
        void onItemSelected(T item, int position);
    }

    public static class SingleCheckViewHolder<T> extends RecyclerView.ViewHolder {
        public final TextView textView;
        public final CheckBox checkBox;
        public final View divider;
        public final View wrapper;

        public SingleCheckViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.itemSingleCheckText);
            checkBox = itemView.findViewById(R.id.itemSingleCheckBtn);
            wrapper = itemView.findViewById(R.id.itemSingleCheckBtnWrapper);
            divider = itemView.findViewById(R.id.itemSingleCheckDiv);
        }
    }
}
