package app.core2.section;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** One titled group of rows inside an AuthenticatorAdapter: a header row, then getItemCount() item rows. */
public abstract class BaseListSection {
    public final SectionConfig config;

    public BaseListSection(SectionConfig config) {
        this.config = config;
    }

    public abstract int getItemCount();

    public abstract RecyclerView.ViewHolder createHeaderViewHolder(View view);

    public abstract RecyclerView.ViewHolder createItemViewHolder(View view);

    public abstract void bindHeaderViewHolder(RecyclerView.ViewHolder holder);

    public abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    /** Rows this section takes: its header and its items. */
    public final int getSectionItemsTotal() {
        return getItemCount() + 1;
    }
}
