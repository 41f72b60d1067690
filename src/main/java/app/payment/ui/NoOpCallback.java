package app.payment.ui;

import app.dialog.listener.ActionCallback;

/**
 * ActionCallback whose execute does nothing, for dialogs needing no follow-up.
 */
public class NoOpCallback implements ActionCallback {
   public NoOpCallback() {
     }

     @Override
     public void execute() {

     }
}
