package app.flight2;

import android.os.AsyncTask;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.FlightServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.GetBookingStatusRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.GetBookingStatusResponse;
import com.google.gson.Gson;

/**
 * Asks the flight partner for the status of a held booking. The caller reads its answer with get()
 * once it has finished; a missing or unreadable reply gives null.
 */
public class BookingStatusTask extends AsyncTask<String, Void, GetBookingStatusResponse> {

    public final GetBookingStatusRequest request;

    public BookingStatusTask(GetBookingStatusRequest request) {
        this.request = request;
    }

    @Override
    protected GetBookingStatusResponse doInBackground(String... params) {
        String result = FlightServiceCommon.getBookingStatus(request);
        if (result == null || result.isEmpty()) {
            return null;
        }
        try {
            return new Gson().fromJson(result, GetBookingStatusResponse.class);
        } catch (Exception e) {
            return null;
        }
    }
}
