/*
 * Supplies the rows of a PowerSpinner dropdown from a list of location models and shows each
 * model's name. A tap on a row goes through SpinnerClickListener to notifyItemSelected. That
 * method records the new index, tells the spinner view which name to show, and then reports the
 * old and new selection to the optional listener. setItems replaces the list contents and resets
 * the selection to the first item.
 */
package app.spinner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.skydoves.powerspinner.PowerSpinnerView;
import com.briveren.tnvn.R;
import com.briveren.tnvn.model.LocationModel;

import java.util.ArrayList;
import java.util.List;

import com.skydoves.powerspinner.OnSpinnerItemSelectedListener;
import com.skydoves.powerspinner.PowerSpinnerInterface;
import app.util.AppHelper;

public class SpinnerAdapter extends RecyclerView.Adapter<SpinnerAdapter.ViewHolder>
        implements PowerSpinnerInterface<LocationModel> {

    public PowerSpinnerView spinner;
    public ArrayList<LocationModel> items;
    /**
     * An index into items. It starts at 0 and is reset to 0 whenever the items are replaced.
     */
    public int selectedIndex;
    @Nullable
    public OnSpinnerItemSelectedListener<LocationModel> listener;

    public SpinnerAdapter(@NonNull PowerSpinnerView spinner) {
        this.spinner = spinner;
        this.selectedIndex = 0;
        this.items = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.text.setText(this.items.get(position).getName());
        // A new click listener is made on each bind, holding that bind's position.
        holder.itemView.setOnClickListener(new SpinnerClickListener(this, position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = AppHelper.inflateView(parent, R.layout.spinner_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void setItems(@NonNull List<? extends LocationModel> list) {
        if (this.items != null) {
            this.items.clear();
        }
        this.selectedIndex = 0;
        // The list object itself is kept and only its contents are replaced, so the same ArrayList
        // stays in use.
        this.items.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public void setOnSpinnerItemSelectedListener(@Nullable OnSpinnerItemSelectedListener<LocationModel> listener) {
        this.listener = listener;
    }

    @Override
    public void notifyItemSelected(int index) {
        // Both the old and the new index are read from items, so each must be in range. For
        // example, with index 0 selected, tapping row 3 reports (0, items[0], 3, items[3]).
        int oldIndex = this.selectedIndex;
        this.selectedIndex = index;
        this.spinner.notifyItemSelected(this.selectedIndex, this.items.get(this.selectedIndex).getName());
        if (this.listener != null) {
            this.listener.onItemSelected(oldIndex, this.items.get(oldIndex), this.selectedIndex, this.items.get(this.selectedIndex));
        }
    }

    @Override
    public int getIndex() {
        return this.selectedIndex;
    }

    @Override
    public void setIndex(int index) {
        // Stores the index without telling the spinner view or the listener.
        this.selectedIndex = index;
    }

    @NonNull
    @Override
    public PowerSpinnerView getSpinnerView() {
        return this.spinner;
    }

    @Nullable
    @Override
    public OnSpinnerItemSelectedListener<LocationModel> getOnSpinnerItemSelectedListener() {
        return this.listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView text;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.text = itemView.findViewById(R.id.tv_spinner_item);
        }
    }
}
