/*
 * Displays a chatbot conversation in a RecyclerView, where each ChatBot entry's getType picks one
 * of five row kinds: user question, bot answer, suggestion list, search-suggestion list or intro.
 * Suggestion rows hold a nested SuggestionAdapter whose listener is this adapter, so a tapped
 * suggestion reaches the ChatBotListener given to the constructor. When an entry has no suggestion
 * data, the row shows a not-found text whose last seven characters call onNotFoundClick. Hidden
 * suggestion entries collapse their row to zero height, and visible ones restore the height read
 * from the layout when the holder was built.
 */
package app.chatbot.adapter2;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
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

import com.bumptech.glide.Glide;
import com.briveren.tnvn.R;
import com.briveren.tnvn.model.ChatBotModel;
import com.briveren.tnvn.model.chatbot.ChatBot;

import java.util.List;

import app.dialog.AppSession;
import app.ui.callback.OptionalMarker;

/**
 * Implements OptionalMarker so it can be stored as a nested SuggestionAdapter's listener, which
 * casts it back to this class to reach ChatBotListener.
 */
public class ChatBotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OptionalMarker {
    /**
     * Backing entries, read directly on every count, type and bind call; null is allowed and
     * yields zero rows.
     */
    public List<ChatBot> chatBots;
    public final Context context;

    /**
     * Receives suggestion taps relayed from the nested SuggestionAdapters and taps on the
     * not-found suffix.
     */
    public final ChatBotListener listener;

    public ChatBotAdapter(Context context, List<ChatBot> chatBots, ChatBotListener listener) {
        this.chatBots = chatBots;
        this.context = context;
        this.listener = listener;
    }
    public interface ChatBotListener {
        void onSuggestClick(ChatBotModel chatBotModel);
        void onNotFoundClick();
    }

    /**
     * Turns the last seven characters of the view's current text into a tappable span that calls
     * onNotFoundClick. The text must be at least seven characters long or setSpan throws; for a
     * 20-character text the span covers indices 13 to 20. The link lasts only until the view's
     * text is set again.
     */
    public final void makeSuffixClickable(TextView textView) {
        String fullText = textView.getText().toString();
        SpannableString spannableString = new SpannableString(fullText);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Handle click here
                listener.onNotFoundClick();
            }
        };

        // Set the span on the suffix substring
        spannableString.setSpan(clickableSpan, fullText.length() - 7, fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Make the TextView clickable and set the text
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // The ClickableSpan receives touches only because a LinkMovementMethod is set on the view
        // just before this.
        textView.setText(spannableString);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows nothing instead of failing.
        if (chatBots == null) {
            return 0;
        } else {
            return chatBots.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The entry's type is used unchanged as the view type and must match the cases in
        // onCreateViewHolder: 0 question, 1 answer, 2 suggest, 3 search suggest, anything else
        // intro.
        return chatBots.get(position).getType();
    }

    /**
     * Row for a suggestion list with an icon; the nested list is vertical with nested scrolling
     * off, so scrolling is left to the outer chat list.
     */
    public static class SuggestViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerView suggestList;
        public AppCompatImageView icon;
        public final AppCompatTextView notFoundText;
        public final ConstraintLayout parentView;
        private final int defaultHeight;

        public SuggestViewHolder(@NonNull View itemView) {
            super(itemView);
            suggestList = itemView.findViewById(R.id.rvSuggest);
            suggestList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            suggestList.setNestedScrollingEnabled(false);
            notFoundText = itemView.findViewById(R.id.tvNotFound);
            icon = itemView.findViewById(R.id.icon);
            parentView = itemView.findViewById(R.id.parentView);
            // Height from the inflated layout params, kept so onBindViewHolder can restore a row
            // that an earlier bind collapsed to 0.
            defaultHeight = parentView.getLayoutParams().height;

        }
    }

    /**
     * Same as SuggestViewHolder but without an icon to toggle.
     */
    public static class SuggestSearchViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerView suggestList;

        public final AppCompatTextView notFoundText;
        public final ConstraintLayout parentView;
        private final int defaultHeight;

        public SuggestSearchViewHolder(@NonNull View itemView) {
            super(itemView);
            suggestList = itemView.findViewById(R.id.rvSuggest);
            suggestList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            suggestList.setNestedScrollingEnabled(false);
            notFoundText = itemView.findViewById(R.id.tvNotFound);
            parentView = itemView.findViewById(R.id.parentView);
            defaultHeight = parentView.getLayoutParams().height;

        }
    }

    public static class QuestionViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView icon;
        public AppCompatTextView contentText;

        public QuestionViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            contentText = itemView.findViewById(R.id.content);
        }
    }

    public static class AnswerViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView contentText;

        public AnswerViewHolder(@NonNull View itemView) {
            super(itemView);
            AppCompatImageView icon = itemView.findViewById(R.id.icon);
            contentText = itemView.findViewById(R.id.content);
        }
    }

    /**
     * The intro row binds no data; its layout is shown as inflated.
     */
    public static class IntroViewHolder extends RecyclerView.ViewHolder {
        public IntroViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any viewType other than 0 to 3 falls to the intro layout, so unknown entry types still
        // render.
        switch (viewType) {
            case 0:
                // attachToRoot is false because RecyclerView adds the view itself; passing parent
                // still lets the layout's params resolve.
                View questionView = LayoutInflater.from(context).inflate(R.layout.item_chat_bot_question, parent, false);
                holder = new QuestionViewHolder(questionView);
                break;
            case 1:
                View answerView = LayoutInflater.from(context).inflate(R.layout.item_chat_bot_answer, parent, false);
                holder = new AnswerViewHolder(answerView);
                break;
            case 2:
                View suggestView = LayoutInflater.from(context).inflate(R.layout.item_chat_bot_suggest, parent, false);
                holder = new SuggestViewHolder(suggestView);
                break;
            case 3:
                View suggestSearchView = LayoutInflater.from(context).inflate(R.layout.item_chat_bot_suggest_search, parent, false);
                holder = new SuggestSearchViewHolder(suggestSearchView);
                break;
            default:
                View introView = LayoutInflater.from(context).inflate(R.layout.item_chat_bot_intro, parent, false);
                holder = new IntroViewHolder(introView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // These checks are separate ifs rather than else-ifs; only one can match because each
        // holder is a distinct class.
        if (holder instanceof QuestionViewHolder) {
            QuestionViewHolder questionHolder = (QuestionViewHolder) holder;
            questionHolder.contentText.setText(chatBots.get(position).getModel().question);
            // The question row's icon shows the current session user's avatar, with the default
            // drawable shown while it loads.
            Glide.with(context).load(AppSession.currentUser.getAvartarUrl()).placeholder(R.drawable.avatar_default).into(questionHolder.icon);
        }

        if (holder instanceof AnswerViewHolder) {
            AnswerViewHolder answerHolder = (AnswerViewHolder) holder;
            answerHolder.contentText.setText(chatBots.get(position).getModel().answer);
        }

        if (holder instanceof SuggestViewHolder) {
            SuggestViewHolder suggestHolder = (SuggestViewHolder) holder;

            // Visible entry: restore the original height first, since a recycled holder may have
            // been collapsed by an earlier hidden entry.
            if(chatBots.get(position).isVisible()) {
                ViewGroup.LayoutParams visibleParams = suggestHolder.parentView.getLayoutParams();
                visibleParams.height = suggestHolder.defaultHeight;
                suggestHolder.parentView.setLayoutParams(visibleParams);
                List<ChatBotModel> models = chatBots.get(position).getData();
                if(models != null) {
                    // A new SuggestionAdapter is built on each bind; setting this as its listener
                    // lets its taps reach ChatBotListener.onSuggestClick.
                    SuggestionAdapter suggestionAdapter = new SuggestionAdapter(context, models);
                    suggestionAdapter.listener = this;
                    suggestHolder.suggestList.setAdapter(suggestionAdapter);

                    suggestHolder.notFoundText.setVisibility(View.GONE);
                    suggestHolder.suggestList.setVisibility(View.VISIBLE);
                    suggestHolder.icon.setVisibility(View.VISIBLE);
                } else {
                    //show not found text
                    suggestHolder.notFoundText.setVisibility(View.VISIBLE);
                    suggestHolder.suggestList.setVisibility(View.GONE);
                    suggestHolder.icon.setVisibility(View.GONE);

                    // Re-applies the span on each bind, so the not-found text must be seven or
                    // more characters.
                    makeSuffixClickable(suggestHolder.notFoundText);

                }
            } else {
                // Hidden entry: the row is collapsed to zero height rather than removed, so
                // adapter positions still match indices in chatBots.
                ViewGroup.LayoutParams layoutParams = suggestHolder.parentView.getLayoutParams();
                layoutParams.height = 0;
                suggestHolder.parentView.setLayoutParams(layoutParams);
                suggestHolder.parentView.requestLayout();
            }

        }

        if (holder instanceof SuggestSearchViewHolder) {
            SuggestSearchViewHolder suggestHolder = (SuggestSearchViewHolder) holder;

            // Same logic as the SuggestViewHolder branch, without an icon.
            if(chatBots.get(position).isVisible()) {
                ViewGroup.LayoutParams visibleParams = suggestHolder.parentView.getLayoutParams();
                visibleParams.height = suggestHolder.defaultHeight;
                suggestHolder.parentView.setLayoutParams(visibleParams);
                List<ChatBotModel> models = chatBots.get(position).getData();
                if(models != null) {
                    SuggestionAdapter suggestionAdapter = new SuggestionAdapter(context, models);
                    suggestionAdapter.listener = this;
                    suggestHolder.suggestList.setAdapter(suggestionAdapter);

                    suggestHolder.notFoundText.setVisibility(View.GONE);
                    suggestHolder.suggestList.setVisibility(View.VISIBLE);
                } else {
                    //show not found text
                    suggestHolder.notFoundText.setVisibility(View.VISIBLE);
                    suggestHolder.suggestList.setVisibility(View.GONE);

                    makeSuffixClickable(suggestHolder.notFoundText);
                }
            } else {
                ViewGroup.LayoutParams layoutParams = suggestHolder.parentView.getLayoutParams();
                layoutParams.height = 0;
                suggestHolder.parentView.setLayoutParams(layoutParams);
                suggestHolder.parentView.requestLayout();
            }

        }
    }
}
