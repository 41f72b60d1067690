/*
 * Ignores long clicks on adapter items and returns false, so the press is not consumed.
 */
package app.autopay.register;

public class NoOpItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {
    @Override
    public boolean onItemLongClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
        // Empty
        return false;
    }
}
