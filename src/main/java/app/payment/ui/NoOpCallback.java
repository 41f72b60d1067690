/*
 * An ActionCallback whose onAction does nothing, for callers needing a callback.
 */
package app.payment.ui;

import app.callback.ActionCallback;
public class NoOpCallback implements ActionCallback {
   public NoOpCallback() {
     }

     @Override
     public void onAction() {

     }
}
