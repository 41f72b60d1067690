/*
 * Provides an ActionCallback whose onAction has no effect, for dialog buttons that need no
 * follow-up action.
 */
package app.forgetpassword;

public class ContactSupportAction implements app.callback.ActionCallback {
    @Override
    public void onAction() {
        // Intentionally does nothing
    }
}
