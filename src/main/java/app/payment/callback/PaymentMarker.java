/*
 * Declares an empty marker interface with no methods to implement.
 */
package app.payment.callback;

public interface PaymentMarker {}
