/*
 * Callback interface with one no-argument method, onComplete, that returns nothing.
 */
package ekyc.ui;

public interface CompletionCallback {
    void onComplete();
}
