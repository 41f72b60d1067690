package vn.briveren.ott.utils.mention;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Watches a message box for '@' followed by a query, tells the listeners, and keeps the mentions
 * that were inserted in step with later edits of the text.
 */
public class Mentions {

    public final Context context;
    public final EditText editText;
    public int highlightColor;
    public QueryListener queryListener;
    public SuggestionsListener suggestionsListener;
    public final List<Mentionable> mentions = new ArrayList<>();
    public boolean inserting;

    public Mentions(Context context, EditText editText) {
        this.context = context;
        this.editText = editText;
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!inserting) shiftMentions(start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!inserting) findQuery();
            }
        });
    }

    /**
     * Mentions after an edit move with it; a mention that the edit touches is dropped.
     */
    public void shiftMentions(int start, int count, int after) {
        Iterator<Mentionable> iterator = mentions.iterator();
        while (iterator.hasNext()) {
            Mentionable mention = iterator.next();
            int mentionStart = mention.getMentionOffset();
            int mentionEnd = mentionStart + mention.getMentionLength();
            if (start >= mentionEnd) continue;
            if (start + count <= mentionStart) {
                mention.setMentionOffset(mentionStart + after - count);
            } else {
                iterator.remove();
            }
        }
    }

    /**
     * The word before the cursor that starts with '@' is the query.
     */
    public void findQuery() {
        String query = currentQuery();
        if (query == null) {
            if (suggestionsListener != null) suggestionsListener.displaySuggestions(false);
            return;
        }
        if (suggestionsListener != null) suggestionsListener.displaySuggestions(true);
        if (queryListener != null) queryListener.onQueryReceived(query);
    }

    public int queryStart() {
        int cursor = editText.getSelectionStart();
        CharSequence text = editText.getText();
        if (cursor < 0 || cursor > text.length()) return -1;
        for (int i = cursor - 1; i >= 0; i--) {
            char c = text.charAt(i);
            if (c == '@') {
                if (isInMention(i)) return -1;
                return i;
            }
            if (Character.isWhitespace(c)) return -1;
        }
        return -1;
    }

    public String currentQuery() {
        int start = queryStart();
        if (start < 0) return null;
        return editText.getText().subSequence(start + 1, editText.getSelectionStart()).toString();
    }

    public boolean isInMention(int index) {
        for (Mentionable mention : mentions) {
            if (index >= mention.getMentionOffset() && index < mention.getMentionOffset() + mention.getMentionLength()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Puts the mention's name in place of the query being typed (or at the cursor) followed by a
     * space.
     */
    public void insertMention(Mentionable mention) {
        int cursor = Math.max(editText.getSelectionStart(), 0);
        int start = queryStart();
        if (start < 0) start = cursor;
        String name = mention.getMentionName();
        inserting = true;
        shiftMentions(start, cursor - start, name.length() + 1);
        editText.getText().replace(start, cursor, name + " ");
        inserting = false;
        mention.setMentionOffset(start);
        mention.setMentionLength(name.length());
        mentions.add(mention);
        highlight(mention);
        editText.setSelection(Math.min(start + name.length() + 1, editText.getText().length()));
        if (suggestionsListener != null) suggestionsListener.displaySuggestions(false);
    }

    /**
     * Marks a mention that already stands in the text at the offset given (an edited message).
     */
    public void insertMentionEdited(Mentionable mention, int offset) {
        String name = mention.getMentionName();
        mention.setMentionOffset(offset);
        mention.setMentionLength(name.length());
        mentions.add(mention);
        highlight(mention);
    }

    public void highlight(Mentionable mention) {
        if (highlightColor == 0) return;
        int start = mention.getMentionOffset();
        int end = start + mention.getMentionLength();
        if (start < 0 || end > editText.getText().length()) return;
        editText.getText().setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, highlightColor)),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public List<Mentionable> getInsertedMentions() {
        return new ArrayList<>(mentions);
    }

    public static class Builder {
        public final Mentions mentions;

        public Builder(Context context, EditText editText) {
            mentions = new Mentions(context, editText);
        }

        public Builder highlightColor(int colorRes) {
            mentions.highlightColor = colorRes;
            return this;
        }

        public Builder suggestionsListener(SuggestionsListener listener) {
            mentions.suggestionsListener = listener;
            return this;
        }

        public Builder queryListener(QueryListener listener) {
            mentions.queryListener = listener;
            return this;
        }

        public Mentions build() {
            return mentions;
        }
    }
}
