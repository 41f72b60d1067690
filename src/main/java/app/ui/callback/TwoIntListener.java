/*
 * Callback interface that delivers a pair of changed int values in one call.
 */
package app.ui.callback;

public interface TwoIntListener {
    void onValuesChanged(int v1, int v2);
}
