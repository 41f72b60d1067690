/*
 * Callback interface that signals a requested refresh, with no arguments.
 */
package app.ui.callback;

public interface RefreshListener {
    void onRefresh();
}
