/*
 * Stateless ActionCallback whose onAction returns immediately without doing anything.
 */
package app.buycard.fragment;

import app.callback.ActionCallback;

public class NoOpListenerN implements ActionCallback {
    @Override
    public void onAction() {
    }

}
