/*
 * Action callback whose onAction returns without doing anything.
 */
package app.electric.ui;

public class NoOpActionCallback implements app.callback.ActionCallback {

    @Override
    public void onAction() {
    }
}
