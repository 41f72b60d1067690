/*
 * Click listener whose onClick does nothing, so attached views ignore taps.
 */
package app.payment.detail.fragments;

public class NoOpClickListenerA implements android.view.View.OnClickListener {
    @Override
    public void onClick(android.view.View view) {}
}
