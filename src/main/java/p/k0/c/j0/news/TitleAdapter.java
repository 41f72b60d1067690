/*
 * Shows a row of news title tabs in which each entry's selected flag picks one of two layouts.
 * getItemViewType returns 1 for a selected entry and 0 otherwise, onCreateViewHolder inflates the
 * matching holder, and onBindViewHolder sets its title or "No Title". Only unselected rows get a
 * click handler, which passes the entry and its position to the optional TitleItemListener.
 * Changing which entry is selected and refreshing the rows are left to the caller.
 */
package p.k0.c.j0.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.TitleItemNews;

import java.util.List;

import app.ui.callback.TitleItemListener;
import app.dialog.DebouncedClickListener;

public class TitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<TitleItemNews> items;
    public Context context;
    public TitleItemListener listener;

    /**
     * The listener starts null and is set only through its public field. Until then, taps on
     * unselected rows do nothing.
     */
    public TitleAdapter(Context context, List<TitleItemNews> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any view type other than 1 inflates the unselected layout, matching the default of 0
        // from getItemViewType.
        switch (viewType) {
            case 0:
                View itemUnSelectTitleNews = LayoutInflater.from(context).inflate(R.layout.item_child_unselect_title_news, parent, false);
                return new TitleAdapter.UnselectHolder(itemUnSelectTitleNews);

            case 1:
                View itemSelectTitleNews = LayoutInflater.from(context).inflate(R.layout.item_child_select_title_news, parent, false);
                return new TitleAdapter.SelectHolder(itemSelectTitleNews);

            default:
                View itemUnSelectTitleNewsDefault = LayoutInflater.from(context).inflate(R.layout.item_child_unselect_title_news, parent, false);
                return new TitleAdapter.UnselectHolder(itemUnSelectTitleNewsDefault);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        // The selected row gets a title but no click listener, so tapping the current tab does
        // nothing. Because SelectHolder instances are only ever created for view type 1, they
        // never carry a listener left over from an unselected row.
        if (holder instanceof TitleAdapter.SelectHolder) {
            TitleAdapter.SelectHolder selectHolder = (TitleAdapter.SelectHolder) holder;

            final TitleItemNews news = items.get(position);

            if (news.getTitle() != null) {
                selectHolder.title.setText(news.getTitle());
            } else {
                selectHolder.title.setText("No Title");
            }

        } else if (holder instanceof TitleAdapter.UnselectHolder) {
            TitleAdapter.UnselectHolder unselectHolder = (TitleAdapter.UnselectHolder) holder;

            final TitleItemNews news = items.get(position);
            if (news.getTitle() != null) {
                unselectHolder.title.setText(news.getTitle());
            } else {
                unselectHolder.title.setText("No Title");
            }

            // The listener receives both the entry and the position it was bound at.
            unselectHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (listener != null)
                        listener.onTitleItemClick(news, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only a selected flag equal to 1 gives type 1. Any other flag value, for example 0 or 2,
        // and a null entry all give type 0.
        if (items.get(position) != null) {
            if (items.get(position).getSelected() == 1) {
                return 1;
            } else {
                return 0;
            }
        }

        return 0;
    }

    /**
     * Both holders look up the same tvTitle id and differ only in the layout they were inflated
     * from.
     */
    public static class UnselectHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public UnselectHolder(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.tvTitle);

        }
    }

    public static class SelectHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public SelectHolder(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.tvTitle);

        }
    }
}
