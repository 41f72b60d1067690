/*
 * Fills the nested list inside a chat suggestion row with one text row per ChatBotModel, showing
 * its question or an empty string when the model or question is null. Tapping a row sends the pick
 * through the fragment's sendAddSearch, hides the keyboard, appends question and answer items to
 * the fragment's chat list, marks every item of type 2 or 3 invisible, and refreshes the outer
 * ChatBotAdapter before clearing the search box and scrolling to the end. The fragment is reached
 * by casting listener to ChatBotAdapter and its listener to ChatBotFragment.AdapterListener, so
 * both must hold those types.
 */
package app.chatbot.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LayoutIds;
import app.databinding.ViewIds;

import com.briveren.media.congress.model.entities.ChatBot;
import com.briveren.media.congress.model.entities.ChatBotModel;
import com.briveren.media.congress.ui.fragment_chat_bot.ChatBotFragment;

import java.util.List;


public class ChatBotSuggestAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Left null by the constructor; ChatBotAdapter sets it to itself right after creating this
     * adapter, and taps do nothing while it is null.
     */
    public SuggestClickListener listener;
    public List<ChatBotModel> items;
    public Context context;

    public ChatBotSuggestAdapter(Context context, List<ChatBotModel> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only one row layout exists, so every position shares type 0.
        return 0;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SuggestItemViewHolder viewHolder = (SuggestItemViewHolder) holder;
        String suggest = "";
        if (items.get(position) != null && items.get(position).getQuestion() != null) {
            suggest = items.get(position).getQuestion();
        }
        viewHolder.suggestText.setText(suggest);
        // The lambda captures the position from this bind, not the holder's current adapter
        // position.
        viewHolder.itemView.setOnClickListener(v -> {
            if (listener != null && items.get(position) != null) {
                ChatBotModel model = items.get(position);
                ChatBotFragment.AdapterListener chatListener =
                        (ChatBotFragment.AdapterListener) ((ChatBotAdapter) listener).listener;
                ChatBotFragment.sendAddSearch(chatListener.fragment, model);
                app.dialog.AppUtils.hideKeyboard(chatListener.fragment.binding.searchEditText, chatListener.fragment.context);
                // The picked suggestion is added as a question and its answer
                ChatBot question = new ChatBot(0, model, null, true);
                chatListener.fragment.chatItems.add(question);
                ChatBot answer = new ChatBot(1, model, null, true);
                chatListener.fragment.chatItems.add(answer);

                // Suggestion rows are hidden rather than removed, so earlier positions stay put
                // and ChatBotAdapter collapses them to zero height on the next bind.
                for (ChatBot chatBot : chatListener.fragment.chatItems) {
                    if (chatBot.getType() == 2 || chatBot.getType() == 3) {
                        chatBot.setVisible(false);
                    }
                }

                ChatBotAdapter adapter = chatListener.fragment.chatAdapter;
                // Assigning the list before notifyDataSetChanged makes the outer adapter rebind
                // every row, including the suggestion rows just hidden.
                adapter.items = chatListener.fragment.chatItems;
                adapter.notifyDataSetChanged();
                if (chatListener.fragment.binding.searchEditText.getText() != null) {
                    chatListener.fragment.binding.searchEditText.getText().clear();
                }
                // Runs last so the scroll targets the list after the new question and answer rows
                // were added.
                chatListener.fragment.scrollToBottom();
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(context)
                .inflate(LayoutIds.item_child_chat_bot_suggset, parent, false);
        return new SuggestItemViewHolder(view);
    }

    public static class SuggestItemViewHolder extends RecyclerView.ViewHolder {
        public TextView suggestText;

        public SuggestItemViewHolder(@NonNull View itemView) {
            super(itemView);
            suggestText = itemView.findViewById(ViewIds.tvSuggest);
        }
    }

    /**
     * Declares no methods; the click handler only works when the implementation is a
     * ChatBotAdapter.
     */
    public interface SuggestClickListener {
    }
}
