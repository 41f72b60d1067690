/*
 * Turns an RxJava error into a failed SearchSeatWagonResponse with isSuccess false. It hands that
 * response to the same seat-wagon callback used for successes, so the callback handles both
 * outcomes.
 */
package app.daterange.picker;

import android.util.Log;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SearchSeatWagonResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.VimoChoseSeatActivity;

public final class SeatErrorConsumer implements io.reactivex.functions.Consumer {

    public final RangeMarker listener;

    public SeatErrorConsumer(RangeMarker listener) {
        this.listener = listener;
    }

    @Override
    public void accept(Object data) {
        // data must be a Throwable, and the listener must also implement SeatWagonCallback, or the
        // casts here fail.
        Log.e("onSubscribe", "Throwable: " + (Throwable) data);
        SearchSeatWagonResponse searchTripResponseRetrofit = new SearchSeatWagonResponse();
        searchTripResponseRetrofit.isSuccess = false;
        ((VimoChoseSeatActivity.SeatWagonCallback) listener).onSeatWagonResult(searchTripResponseRetrofit);
    }

}
