/*
 * Feeds a RecyclerView with one row per chapter, showing its 1-based number, title and length, and
 * marks at most one selected row. The caller supplies the chapter list and a click listener. Row
 * clicks are resolved to the current adapter position and reported with the chapter at that index.
 * setSelected moves the mark and redraws only the old and new rows. The constructor keeps the list
 * it is given, and setChapters changes that list in place rather than replacing it.
 */
package app.ebook.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.EBookChapterModel;

import java.util.ArrayList;
import java.util.List;

import app.dialog.DeviceHelper;
import app.util.AppHelper;

public class ChapterAdapter extends RecyclerView.Adapter {
    public final List<EBookChapterModel> chapters;
    public ChapterClickListener listener;

    /**
     * Index of the marked row, or -1 while none is marked; only setSelected changes it.
     */
    public int selectedPosition = -1;

    public ChapterAdapter(List<EBookChapterModel> chapters, ChapterClickListener listener) {
        this.chapters = chapters != null ? chapters : new ArrayList<>();
        this.listener = listener;
    }

    public void setChapters(List<EBookChapterModel> chapters) {
        if (chapters == null) return;
        // Passing the adapter's own list skips the copy, since clearing it first would also empty
        // the source; the view is refreshed either way.
        if (chapters != this.chapters) {
            this.chapters.clear();
            this.chapters.addAll(chapters);
        }
        this.notifyDataSetChanged();
    }

    public void setSelected(int position) {
        // Out-of-range positions are ignored and leave the current mark unchanged.
        if (position < 0 || position >= chapters.size())
            return;
        int oldSelectedPosition = this.selectedPosition;
        this.selectedPosition = position;
        // Redrawing the old row clears its mark; -1 means no row was marked before.
        if (oldSelectedPosition != -1)
            notifyItemChanged(oldSelectedPosition);
        notifyItemChanged(this.selectedPosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AppHelper.inflateView(parent, R.layout.item_ebook_chapter, parent, false);
        ChapterViewHolder holder = new ChapterViewHolder(view);

        DeviceHelper.debounceClicks(holder.itemView, v -> {
            int position = holder.getAdapterPosition();
            // NO_POSITION is returned while the row is being removed or the data is mid-update, so
            // the click is dropped instead of indexing the list.
            if (position == RecyclerView.NO_POSITION) return;
            if (this.listener != null)
                this.listener.onChapterClick(position, chapters.get(position));
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChapterViewHolder h = (ChapterViewHolder) holder;
        EBookChapterModel item = chapters.get(position);
        boolean selected = position == selectedPosition;

        // INVISIBLE keeps the first row's divider space; both branches are set because holders are
        // reused.
        if (position == 0) h.divider.setVisibility(View.INVISIBLE);
        else h.divider.setVisibility(View.VISIBLE);

        h.numText.setText(String.valueOf(position + 1));
        h.nameText.setText(item.getTitle());
        CharSequence lengthText = "";
        // Scaling to milliseconds turns "90" into 90000 before formatting; a null time makes
        // parseLong throw, which lands in the same catch.
        try {
            // chapter time is given in seconds
            lengthText = app.dialog.AppUtils.formatDuration(Long.parseLong(item.getTime()) * 1000L);
        } catch (Exception e) {
            // an unreadable time leaves the length empty
        }
        h.lengthText.setText(lengthText);

        // The marked row swaps its length label for the mark icon; each branch sets both views so
        // a recycled holder never keeps the other row's state.
        if (selected) {
            h.markIcon.setVisibility(View.VISIBLE);
            h.lengthText.setVisibility(View.GONE);
        } else {
            h.markIcon.setVisibility(View.GONE);
            h.lengthText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return this.chapters.size();
    }

    public interface ChapterClickListener {
        void onChapterClick(int position, EBookChapterModel item);
    }

    public static class ChapterViewHolder extends RecyclerView.ViewHolder {
        public final TextView numText;
        public final TextView nameText;
        public final TextView lengthText;
        public final ImageView markIcon;
        public final View divider;

        public ChapterViewHolder(View itemView) {
            super(itemView);
            numText = itemView.findViewById(R.id.itemEBookChapterNum);
            nameText = itemView.findViewById(R.id.itemEBookChapterName);
            lengthText = itemView.findViewById(R.id.itemEBookChapterLength);
            markIcon = itemView.findViewById(R.id.itemEBookChapterMarkIcon);
            divider = itemView.findViewById(R.id.itemEBookChapterDivider);
        }
    }
}
