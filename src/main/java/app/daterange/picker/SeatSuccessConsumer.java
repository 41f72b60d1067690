/*
 * Casts an RxJava success value to SearchSeatWagonResponse, logs it, and passes it to the
 * seat-wagon callback. The listener must implement SeatWagonCallback for the cast to succeed.
 */
package app.daterange.picker;

import android.util.Log;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SearchSeatWagonResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.VimoChoseSeatActivity;

public final class SeatSuccessConsumer implements io.reactivex.functions.Consumer {

    public final RangeMarker listener;

    public SeatSuccessConsumer(RangeMarker listener) {
        this.listener = listener;
    }

    @Override
    public void accept(Object value) {
        SearchSeatWagonResponse data = (SearchSeatWagonResponse) value;
        Log.e("onSubscribe", "YOUR DATA IS HERE: " + data);
        ((VimoChoseSeatActivity.SeatWagonCallback) listener).onSeatWagonResult(data);
    }

}
