/*
 * Lists suggested questions inside a chatbot suggestion row, one text row per ChatBotModel. A tap
 * is debounced and, when a listener is set, forwarded to the ChatBotListener of the ChatBotAdapter
 * held in listener, so listener must be a ChatBotAdapter or the cast throws.
 */
package app.chatbot.adapter2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.ChatBotModel;

import java.util.List;

import app.dialog.DebouncedClickListener;
import app.ui.callback.OptionalMarker;

public class SuggestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set by ChatBotAdapter to itself after construction; while null, taps do nothing.
     */
    public OptionalMarker listener;
    public List<ChatBotModel> models;
    public Context context;

    public SuggestionAdapter(Context context, List<ChatBotModel> models) {
        this.models = models;
        this.context = context;
    }

    public static class SuggestionViewHolder extends RecyclerView.ViewHolder {
        public TextView suggestText;

        public SuggestionViewHolder(@NonNull View itemView) {
            super(itemView);
            suggestText = itemView.findViewById(R.id.tvSuggest);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        if(models == null) {
            return 0;
        }

        return models.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SuggestionViewHolder myViewHolder = (SuggestionViewHolder) holder;

        // A null model or null question shows an empty string, so a recycled row never keeps its
        // previous text.
        String suggestText = "";
        if(models.get(position) != null && models.get(position).question != null) {
            suggestText = models.get(position).question;
        }

        myViewHolder.suggestText.setText(suggestText);

        // The click listener is replaced on each bind and reads models at the position passed here
        // when tapped.
        myViewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if(listener != null) {
                    if(models.get(position) != null) {
                        ((ChatBotAdapter) listener).listener.onSuggestClick(models.get(position));
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, matching the single view type 0.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_child_chat_bot_suggset, parent, false);
        return new SuggestionViewHolder(itemView);
    }
}
