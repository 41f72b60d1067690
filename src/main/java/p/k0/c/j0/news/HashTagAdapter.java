/*
 * Shows a list of hashtag models in a RecyclerView, one inflated row per entry holding only a
 * title, and reports a tapped row to an optional HashTagListener. The adapter keeps the caller's
 * list by reference. setItems only swaps that reference and calls no notify method, so the caller
 * must notify the adapter before rows redraw.
 */
package p.k0.c.j0.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.HashTagModel;

import java.util.List;

import app.ui.callback.HashTagListener;
import app.dialog.DebouncedClickListener;

public class HashTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<HashTagModel> items;
    public Context context;
    public HashTagListener listener;

    public HashTagAdapter(Context context, List<HashTagModel> items) {
        this.items = items;
        this.context = context;
    }

    public void setListener(HashTagListener listener) {
        this.listener = listener;
    }

    public void setItems(List<HashTagModel> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_child_hash_tag, parent, false);
        return new HashTagHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HashTagHolder hashTagHolder = (HashTagHolder) holder;

        final HashTagModel hashTag = items.get(position);

        // A null title shows the fixed text "No Title", so a recycled row never keeps the previous
        // item's title.
        if (hashTag.getTitle() != null) {
            hashTagHolder.title.setText(hashTag.getTitle());
        } else {
            hashTagHolder.title.setText("No Title");
        }

        // The listener field is read at click time, not bind time, so a listener set after rows
        // are bound still gets clicks. The captured hashTag is the item bound at this position.
        hashTagHolder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) {
                    listener.onHashTagSelected(hashTag);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class HashTagHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public HashTagHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.tvTitle);
        }
    }
}
