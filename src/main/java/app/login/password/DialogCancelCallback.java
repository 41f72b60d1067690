/*
 * Holds no behavior; passed as the marker argument to ErrorDialog.newInstance.
 */
package app.login.password;

import app.payment.callback.PaymentMarker;

public class DialogCancelCallback implements PaymentMarker{


}
