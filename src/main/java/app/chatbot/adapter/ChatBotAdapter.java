/*
 * Renders a chat-bot conversation in a RecyclerView, choosing a row layout from each ChatBot
 * item's type: 0 question, 1 answer, 2 suggestions, 3 search suggestions, and any other value an
 * intro row. Suggestion rows get a fresh nested ChatBotSuggestAdapter on each bind, with this
 * adapter set as its listener so a tap can travel back through the ChatBotListener to the chat
 * fragment. Rows marked invisible keep their place in the list but are shrunk to zero height. When
 * a suggestion row has no data, its not-found text gets a clickable tail that asks the fragment to
 * load more.
 */
package app.chatbot.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.DrawableIds;
import app.databinding.LayoutIds;
import app.databinding.ViewIds;

import com.briveren.media.congress.model.entities.ChatBot;
import com.briveren.media.congress.ui.MainCongressActivity;
import com.briveren.media.congress.ui.fragment_chat_bot.ChatBotFragment;

import java.util.List;

public class ChatBotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ChatBotSuggestAdapter.SuggestClickListener {
    /**
     * Public and not final because ChatBotSuggestAdapter replaces it with the fragment's chat list
     * before calling notifyDataSetChanged; it may be null, which getItemCount treats as an empty
     * list.
     */
    public List<ChatBot> items;
    /**
     * Must in practice be a ChatBotFragment.AdapterListener: both the not-found link here and
     * ChatBotSuggestAdapter cast it to that type to reach the fragment.
     */
    public final ChatBotListener listener;
    public final Context context;

    public ChatBotAdapter(Context context, List<ChatBot> items, ChatBotListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The stored type goes straight to onCreateViewHolder, so both must use the same
        // numbering; RecyclerView only asks for positions below getItemCount, so items is non-null
        // here.
        return items.get(position).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        switch (viewType) {
            case 0: {
                @SuppressLint("InflateParams")
                View view = LayoutInflater.from(context)
                        .inflate(LayoutIds.item_chat_bot_question, parent, false);
                return new QuestionViewHolder(view);
            }
            case 1: {
                @SuppressLint("InflateParams")
                View view = LayoutInflater.from(context)
                        .inflate(LayoutIds.item_chat_bot_answer, parent, false);
                return new AnswerViewHolder(view);
            }
            case 2: {
                @SuppressLint("InflateParams")
                View view = LayoutInflater.from(context)
                        .inflate(LayoutIds.item_chat_bot_suggest, parent, false);
                return new SuggestViewHolder(view);
            }
            case 3: {
                @SuppressLint("InflateParams")
                View view = LayoutInflater.from(context)
                        .inflate(LayoutIds.item_chat_bot_suggest_search, parent, false);
                return new SuggestSearchViewHolder(view);
            }
            // Any type outside 0 to 3 lands here, so a new type added without its own case shows
            // the intro layout.
            default: {
                @SuppressLint("InflateParams")
                View view = LayoutInflater.from(context)
                        .inflate(LayoutIds.item_chat_bot_intro, parent, false);
                return new IntroViewHolder(view);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The instanceof checks are separate ifs, but each holder class matches at most one of
        // them; an IntroViewHolder matches none and keeps its inflated content.
        if (holder instanceof QuestionViewHolder) {
            QuestionViewHolder viewHolder = (QuestionViewHolder) holder;
            // The avatar comes from the shared app info on MainCongressActivity; if Glide fails to
            // load it, the default avatar drawable is shown instead.
            viewHolder.questionText.setText(items.get(position).getModel().question);
            ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context)
                    .load(MainCongressActivity.appInfo.getAvatarUser())
                    .error(DrawableIds.avatar_default))
                    .into(viewHolder.iconView);

        }

        if (holder instanceof AnswerViewHolder) {
            AnswerViewHolder viewHolder = (AnswerViewHolder) holder;
            viewHolder.answerText.setText(items.get(position).getModel().answer);
        }
        if (holder instanceof SuggestViewHolder) {
            SuggestViewHolder viewHolder = (SuggestViewHolder) holder;
            // Visibility is rechecked on every bind because holders are recycled: a holder
            // collapsed for a hidden row must get its height back to WRAP_CONTENT before it shows
            // a visible one.
            if (items.get(position).isVisible()) {
                ViewGroup.LayoutParams shownParams = viewHolder.parentView.getLayoutParams();
                shownParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                viewHolder.parentView.setLayoutParams(shownParams);
                if (items.get(position).getData() != null) {
                    // A new child adapter is built on every bind, so the nested list always shows
                    // the data list of the item now bound.
                    ChatBotSuggestAdapter adapter =
                            new ChatBotSuggestAdapter(context, items.get(position).getData());
                    // Setting this adapter as the listener is what lets ChatBotSuggestAdapter cast
                    // it back to ChatBotAdapter and reach the fragment through its
                    // ChatBotListener.
                    adapter.listener = this;
                    viewHolder.suggestList.setAdapter(adapter);

                    viewHolder.notFoundText.setVisibility(View.GONE);
                    viewHolder.suggestList.setVisibility(View.VISIBLE);
                    viewHolder.iconView.setVisibility(View.VISIBLE);

                } else {
                    // With no data, the list and icon are hidden and only the not-found message
                    // remains, whose last seven characters then act as a load-more link.
                    viewHolder.notFoundText.setVisibility(View.VISIBLE);
                    viewHolder.suggestList.setVisibility(View.GONE);
                    viewHolder.iconView.setVisibility(View.GONE);
                    makeLastWordClickable(viewHolder.notFoundText);
                }
            } else {
                // Hidden suggestion rows collapse to zero height
                ViewGroup.LayoutParams params = viewHolder.parentView.getLayoutParams();
                params.height = 0;
                viewHolder.parentView.setLayoutParams(params);
                viewHolder.parentView.requestLayout();
            }


        }

        if (holder instanceof SuggestSearchViewHolder) {
            SuggestSearchViewHolder viewHolder = (SuggestSearchViewHolder) holder;
            // Same flow as the suggestion row above, minus the icon, which this holder does not
            // keep.
            if (items.get(position).isVisible()) {
                ViewGroup.LayoutParams shownParams = viewHolder.parentView.getLayoutParams();
                shownParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                viewHolder.parentView.setLayoutParams(shownParams);
                if (items.get(position).getData() != null) {
                    ChatBotSuggestAdapter adapter =
                            new ChatBotSuggestAdapter(context, items.get(position).getData());
                    adapter.listener = this;
                    viewHolder.suggestList.setAdapter(adapter);
                    viewHolder.notFoundText.setVisibility(View.GONE);
                    viewHolder.suggestList.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.notFoundText.setVisibility(View.VISIBLE);
                    viewHolder.suggestList.setVisibility(View.GONE);
                    makeLastWordClickable(viewHolder.notFoundText);
                }
            } else {
                ViewGroup.LayoutParams params = viewHolder.parentView.getLayoutParams();
                params.height = 0;
                viewHolder.parentView.setLayoutParams(params);
                viewHolder.parentView.requestLayout();
            }
        }

    }


    /**
     * Intro rows show only their inflated layout, so the holder looks up no views.
     */
    public static class IntroViewHolder extends RecyclerView.ViewHolder {

        public IntroViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class QuestionViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView iconView;
        public AppCompatTextView questionText;

        public QuestionViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(ViewIds.icon);
            questionText = itemView.findViewById(ViewIds.content);
        }
    }

    public static class AnswerViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView answerText;

        public AnswerViewHolder(@NonNull View itemView) {
            super(itemView);
            AppCompatImageView iconView = itemView.findViewById(ViewIds.icon);
            answerText = itemView.findViewById(ViewIds.content);
        }
    }

    public static class SuggestViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView suggestList;
        public AppCompatTextView notFoundText;
        public AppCompatImageView iconView;
        public ConstraintLayout parentView;

        /**
         * Each holder gets its own vertical LinearLayoutManager once, since a layout manager can
         * serve only one RecyclerView; nested scrolling is turned off so scroll gestures are
         * handled by the outer chat list.
         */
        public SuggestViewHolder(@NonNull View itemView) {
            super(itemView);
            suggestList = itemView.findViewById(ViewIds.rvSuggest);
            suggestList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            suggestList.setNestedScrollingEnabled(false);
            notFoundText = itemView.findViewById(ViewIds.tvNotFound);
            iconView = itemView.findViewById(ViewIds.icon);
            parentView = itemView.findViewById(ViewIds.parentView);


        }
    }

    /**
     * Mirrors SuggestViewHolder but without an icon view.
     */
    public static class SuggestSearchViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView suggestList;
        public AppCompatTextView notFoundText;
        public ConstraintLayout parentView;

        public SuggestSearchViewHolder(@NonNull View itemView) {
            super(itemView);
            suggestList = itemView.findViewById(ViewIds.rvSuggest);
            suggestList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            suggestList.setNestedScrollingEnabled(false);
            notFoundText = itemView.findViewById(ViewIds.tvNotFound);
            parentView = itemView.findViewById(ViewIds.parentView);

        }
    }

    // The last seven characters of the text become a link
    public final void makeLastWordClickable(TextView textView) {
        // Reads the plain text, so any spans already on the view are dropped and built again on
        // each call.
        String text = textView.getText().toString();
        SpannableString spannableString = new SpannableString(text);

        int incrementValue = text.length();
        // The span covers length minus seven up to length; for a 20-character message that is
        // indexes 13 to 20. The text needs at least seven characters for this start to be valid.
        int decrementValue = text.length() - 7;
        ClickableSpan clickableSpan = new ClickableSpan() {
            // A tap goes from the adapter's listener to its fragment and then to that fragment's
            // listener's onLoadMore, so listener must be a ChatBotFragment.AdapterListener.
            @Override
            public void onClick(@NonNull View view) {
                ((ChatBotFragment.AdapterListener) listener).fragment.listener.onLoadMore();
            }

        };
        spannableString
                .setSpan(clickableSpan, decrementValue, incrementValue, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableString);
    }

    /**
     * Declares no methods; implementations are reached by casting them to
     * ChatBotFragment.AdapterListener.
     */
    public interface ChatBotListener {
    }
}
