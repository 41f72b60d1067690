package vn.briveren.ott.utils.mention;

/**
 * Told when the member suggestions should be shown or hidden.
 */
public interface SuggestionsListener {

    void displaySuggestions(boolean display);
}
