/*
 * Shows topic categories in two row styles, chosen by each model's selected flag. getItemViewType
 * maps selected topics to 1 and all others, including null entries, to 0. onCreateViewHolder then
 * inflates the matching layout for each type. Only unselected rows get a click handler, which
 * passes the topic and its bound position to the listener field set by the caller. Selected rows
 * do not react to clicks.
 */
package app.list2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.TopicItemModel;

import java.util.List;

import app.dialog.DebouncedClickListener;
import app.ui.callback.TopicItemListener;

public class TopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<TopicItemModel> topics;
    public Context context;
    /**
     * Public and not set by the constructor. While it is null, clicks on unselected rows do
     * nothing.
     */
    public TopicItemListener listener;


    public TopicAdapter(Context context, List<TopicItemModel> topics) {
        this.topics = topics;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry counts as unselected, so it goes to the unselected holder, whose bind
        // handles null.
        if(topics.get(position) != null){
            if (topics.get(position).isSelected()) {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // A SelectedViewHolder is only created for type 1, which requires a non-null topic, so
        // this branch reads the topic without a null check.
        if (viewHolder instanceof SelectedViewHolder) {

            SelectedViewHolder selectedViewHolder = (SelectedViewHolder) viewHolder;
            TopicItemModel topic = topics.get(position);
            if(topic.getCategoryName() != null){
                selectedViewHolder.title.setText(topic.getCategoryName());
            }else {
                selectedViewHolder.title.setText("No Title");
            }
        } else if (viewHolder instanceof UnselectedViewHolder) {
            UnselectedViewHolder unselectedViewHolder = (UnselectedViewHolder) viewHolder;
            TopicItemModel topic = topics.get(position);
            if(topic != null && topic.getCategoryName() != null){
                unselectedViewHolder.title.setText(topic.getCategoryName());
            }else {
                unselectedViewHolder.title.setText("No Title");
            }
            // A new debounced listener is set on each bind and replaces the one from the row's
            // previous use. It captures the topic and the position as they were at bind time.
            unselectedViewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (listener != null && topic != null) {
                        listener.onTopicItemClick(topic, position);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case 1:
                View viewSelected = LayoutInflater.from(context).inflate(R.layout.item_child_select_topic, viewGroup, false);
                return new SelectedViewHolder(viewSelected);
            // Type 0 and any unknown type both fall through to the unselected layout.
            case 0:
            default:
                View viewUnselected = LayoutInflater.from(context).inflate(R.layout.item_child_unselect_topic, viewGroup, false);
                return new UnselectedViewHolder(viewUnselected);
        }
    }

    public static class UnselectedViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public UnselectedViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tvTitle);
        }
    }

    public static class SelectedViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public SelectedViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tvTitle);
        }
    }
}
