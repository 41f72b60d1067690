/*
 * Forwards a click to the wrapped BookingHistoryItemView's listener, calling onBookingClick with
 * that view's bookingInfo as it stands at click time.
 */
package app.train.seat.wagon;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {
    public final BookingHistoryItemView listener;

    public ItemClickListener(BookingHistoryItemView listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        this.listener.listener.onBookingClick(listener.bookingInfo);
    }
}
