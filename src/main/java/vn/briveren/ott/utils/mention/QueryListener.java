package vn.briveren.ott.utils.mention;

/**
 * Told the text typed after '@' each time it changes.
 */
public interface QueryListener {

    void onQueryReceived(String query);
}
