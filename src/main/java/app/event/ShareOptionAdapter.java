/*
 * Lists share options as tappable rows, and each row reports its position to an IndexListener.
 * Item ids are parsed into view types: id 0 gets an in-app layout with an optional points badge,
 * and any other id gets the plain option layout. Each item's image path is read as a drawable
 * resource number rather than as a file path.
 */
package app.event;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.ShareContestItem;

import java.util.ArrayList;

import app.ui.callback.IndexListener;
import app.util.AppHelper;

public class ShareOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<ShareContestItem> items = new ArrayList<>();

    /**
     * Must be set before any row is tapped, because the click handlers call it without a null
     * check.
     */
    public IndexListener listener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    // The item id doubles as the view type
    @Override
    public int getItemViewType(int position) {
        // getId must be a decimal integer string, or this throws NumberFormatException; for
        // example, id "0" selects the in-app row.
        return Integer.parseInt(items.get(position).getId());
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 final int position) {
        final ShareContestItem item = items.get(position);
        // onCreateViewHolder returns an OptionViewHolder for every non-zero type, so the other
        // branch handles the in-app holder.
        if (holder instanceof OptionViewHolder) {
            ((OptionViewHolder) holder).icon.setImageResource(
                    Integer.parseInt(item.getImagePath()));
            ((OptionViewHolder) holder).titleView.setText(item.getTitle());
            ((OptionViewHolder) holder).itemView.setOnClickListener(
                    v -> listener.onIndexSelected(position));
        }
        else {
            ((InAppViewHolder) holder).icon.setImageResource(
                    Integer.parseInt(item.getImagePath()));
            ((InAppViewHolder) holder).titleView.setText(item.getTitle());
            ((InAppViewHolder) holder).itemView.setOnClickListener(
                    v -> listener.onIndexSelected(position));
            // A non-zero point value shows as a badge, so 5 becomes "+5". Zero hides the badge
            // entirely, so a recycled row does not show an old value.
            if (item.getPoint() != 0) {
                ((InAppViewHolder) holder).pointView.setVisibility(View.VISIBLE);
                ((InAppViewHolder) holder).pointView.setText(
                        String.format("+%d", item.getPoint()));
            }
            else {
                ((InAppViewHolder) holder).pointView.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        // Type 0, that is id "0", is the in-app share row; every other id shares one generic
        // layout.
        if (viewType == 0) {
            View view =
                    AppHelper.inflateView(parent, R.layout.recyclerview_share_inapp_item, parent,
                            false);
            return new InAppViewHolder(view);
        }
        View view = AppHelper.inflateView(parent, R.layout.recyclerview_share_options_item, parent,
                false);
        return new OptionViewHolder(view);
    }

    /**
     * Declared as an inner class, so each instance holds a reference to the adapter.
     */
    public class InAppViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView titleView, pointView;

        public InAppViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imgShareInApp);
            titleView = itemView.findViewById(R.id.tvShareInApp);
            pointView = itemView.findViewById(R.id.txtPoint);
        }
    }

    public class OptionViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView titleView;

        public OptionViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imgItem);
            titleView = itemView.findViewById(R.id.txtTitle);
        }
    }
}
