/*
 * Holds a list of e-book entries for a RecyclerView and draws each one in one of two row layouts,
 * chosen once per adapter. One layout is a compact horizontal card; the other is a vertical card
 * with publisher, date and listen count. Callers fill and change the list through the add, update,
 * remove and set methods, each followed by the matching RecyclerView notification. Update and
 * remove match entries by id and act only on the first match. Taps on a row and on its heart icon
 * are resolved to the current position and passed to the one EBookClickListener, and getItemCount
 * can cap how many entries are shown.
 */
package app.ebook.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.briveren.tnvn.R;
import com.briveren.tnvn.model.EBookModel;

import java.util.ArrayList;
import java.util.List;

import app.dialog.DeviceHelper;
import app.util.AppHelper;

public class EBookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<EBookModel> items = new ArrayList<>();
    /**
     * A value of 1 selects the horizontal layout; any other value selects the vertical one.
     */
    public final int layoutType;
    // Upper bound on the number of items shown.
    public int maxCount = Integer.MAX_VALUE;
    public EBookClickListener listener;

    public EBookAdapter(int layoutType) {
        this.layoutType = layoutType;
    }

    /**
     * Stores the like flag as "1" or "0", the same values onBindViewHolder reads to pick the heart
     * icon, then redraws only that row; bad positions are ignored.
     */
    public void setLiked(int position, boolean isLike) {
        if (position < 0 || position >= items.size()) return;
        EBookModel item = items.get(position);
        if (item != null) item.setIsLiked(isLike ? "1" : "0");
        notifyItemChanged(position);
    }

    public void addItem(EBookModel item) {
        if (item == null) return;
        this.items.add(item);
        // The new entry sits at the last index, so only that slot is announced.
        this.notifyItemInserted(this.items.size() - 1);
    }

    public void updateItem(EBookModel item) {
        if (item == null || items.size() == 0) return;
        String id = item.getId();
        for (int i = 0; i < items.size(); i++) {
            // StringUtils.equals accepts nulls, so an entry without an id matches an incoming item
            // whose id is also null; null entries are skipped.
            if (items.get(i) != null && org.apache.commons.lang3.StringUtils.equals(items.get(i).getId(), id)) {
                // The stored object is replaced, not merged, and the scan stops at the first
                // match; with no match nothing changes.
                items.set(i, item);
                notifyItemChanged(i);
                return;
            }
        }
    }

    public void addItems(List<EBookModel> items) {
        if (items == null) return;
        int oldSize = this.items.size();
        this.items.addAll(items);
        // The inserted range starts at the previous size, e.g. 10 existing entries plus 5 new ones
        // announces positions 10 to 14.
        this.notifyItemRangeInserted(oldSize, items.size());
    }

    public EBookModel getItem(int index) {
        if (index < 0 || index >= this.items.size())
            return null;
        return this.items.get(index);
    }

    public void removeItem(EBookModel item) {
        if (item == null || items.size() == 0) return;
        String id = item.getId();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) != null && org.apache.commons.lang3.StringUtils.equals(items.get(i).getId(), id)) {
                // Removing and notifying the same index keeps the list and RecyclerView in step;
                // returning at once avoids the index shift a continued loop would hit.
                items.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    public void setItems(List<EBookModel> items) {
        if (items == null) return;
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;

        if (this.layoutType == 1) {
            View itemView = inflater.inflate(R.layout.item_ebook_horizontal, parent, false);
            holder = new HorizontalViewHolder(itemView);
        } else {
            View itemView = inflater.inflate(R.layout.item_ebook_vertical, parent, false);
            holder = new VerticalViewHolder(itemView);
        }

        // Both holder types expose a favoriteIcon, so one click hookup serves either layout.
        ImageView iconFavorite = holder instanceof HorizontalViewHolder ? ((HorizontalViewHolder) holder).favoriteIcon : ((VerticalViewHolder) holder).favoriteIcon;
        DeviceHelper.debounceClicks(iconFavorite, v -> {
            // Position is read at tap time, not captured at creation, because the holder is reused
            // for other rows; NO_POSITION during removal drops the tap.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            // Taps on the heart icon go to onItemLongClick, while taps elsewhere on the row go to
            // onItemClick below.
            if (listener != null)
                listener.onItemLongClick(items.get(pos), pos);
        });

        DeviceHelper.debounceClicks(holder.itemView, v -> {
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            if (listener != null)
                listener.onItemClick(items.get(pos), pos);
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppHelper.logStringInt("ebook adapter bind ", position, "EBook");
        if (holder instanceof HorizontalViewHolder) {
            HorizontalViewHolder h = (HorizontalViewHolder) holder;
            EBookModel item = items.get(position);
            // The same placeholder image is shown while the cover loads and when loading fails.
            Glide.with(h.coverImage).load(item.getCoverImage())
                    .placeholder(R.mipmap.img_hinh_muc_lucgioithieu).error(R.mipmap.img_hinh_muc_lucgioithieu)
                    .into(h.coverImage);
            // Only the exact string "1" shows the liked heart; null or any other value shows the
            // unliked one.
            h.favoriteIcon.setImageResource("1".equals(item.getIsLiked())
                    ? R.drawable.ic_white_heart_blue_circle_bg
                    : R.drawable.ic_white_heart_black_circle_bg);
            h.nameText.setText(org.apache.commons.lang3.StringUtils.defaultString(item.getTitle()));
            // isEmpty treats both null and "" as missing, falling back to the no-author string
            // resource.
            if (org.apache.commons.lang3.StringUtils.isEmpty(item.getAuthor())) {
                h.authorText.setText(R.string.no_author_yet);
            } else h.authorText.setText(item.getAuthor());
        } else if (holder instanceof VerticalViewHolder) {
            VerticalViewHolder h = (VerticalViewHolder) holder;
            EBookModel item = items.get(position);
            Glide.with(h.coverImage).load(item.getCoverImage())
                    .placeholder(R.mipmap.img_hinh_muc_lucgioithieu).error(R.mipmap.img_hinh_muc_lucgioithieu)
                    .into(h.coverImage);
            h.favoriteIcon.setImageResource("1".equals(item.getIsLiked())
                    ? R.drawable.ic_white_heart_blue_circle_bg
                    : R.drawable.ic_white_heart_black_circle_bg);
            h.nameText.setText(org.apache.commons.lang3.StringUtils.defaultString(item.getTitle()));
            if (org.apache.commons.lang3.StringUtils.isEmpty(item.getAuthor())) {
                h.authorText.setText(R.string.no_author_yet);
            } else h.authorText.setText(item.getAuthor());
            h.publisherText.setText(item.getProvider());
            h.timeText.setText(item.getFormattedPublishDate());
            h.viewCountText.setText(item.getFormattedListenCount());
        }
    }

    @Override
    public int getItemCount() {
        // Shows the smaller of the list size and maxCount, e.g. 12 entries with maxCount 5 shows
        // 5; the default Integer.MAX_VALUE shows every entry.
        return this.items.size() < this.maxCount ? this.items.size() : this.maxCount;
    }

    public interface EBookClickListener {
        void onItemClick(EBookModel item, int position);
        void onItemLongClick(EBookModel item, int position);
    }

    public static class HorizontalViewHolder extends RecyclerView.ViewHolder {
        public final ImageView coverImage;
        public final ImageView favoriteIcon;
        public final TextView nameText;
        public final TextView authorText;

        public HorizontalViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.itemEBookHorizontalImage);
            favoriteIcon = itemView.findViewById(R.id.itemEBookHorizontalFavorite);
            nameText = itemView.findViewById(R.id.itemEBookHorizontalName);
            authorText = itemView.findViewById(R.id.itemEBookHorizontalAuthor);
        }
    }

    public static class VerticalViewHolder extends RecyclerView.ViewHolder {
        public final ImageView coverImage;
        public final ImageView favoriteIcon;
        public final TextView nameText;
        public final TextView authorText;
        public final TextView publisherText;
        public final TextView timeText;
        public final TextView viewCountText;

        public VerticalViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.itemEBookVerticalImage);
            favoriteIcon = itemView.findViewById(R.id.itemEBookVerticalFavorite);
            nameText = itemView.findViewById(R.id.itemEBookVerticalName);
            authorText = itemView.findViewById(R.id.itemEBookVerticalAuthor);
            publisherText = itemView.findViewById(R.id.itemEBookVerticalPublisher);
            timeText = itemView.findViewById(R.id.itemEBookVerticalTime);
            viewCountText = itemView.findViewById(R.id.itemEBookVerticalViewCount);
        }
    }
}
