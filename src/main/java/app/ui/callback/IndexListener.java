/*
 * Callback interface that reports a selected position as a plain int index.
 */
package app.ui.callback;

public interface IndexListener {
    void onIndexSelected(int index);
}
