/*
 * Empty implementation of PaymentMarker that adds no fields or methods of its own.
 */
package app.payment.result2;

import app.payment.callback.PaymentMarker;

public class SimpleClickListener implements PaymentMarker {

}
