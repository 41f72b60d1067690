/*
 * Receives the list emitted on success, logs it under the onSubscribe tag, and passes that same
 * list to the presenter's applyPromotions.
 */
package app.daterange.picker;

import android.util.Log;

import java.util.ArrayList;

public final class TrainListConsumer implements io.reactivex.functions.Consumer {
   public final DateRangeMarker presenter;

   @Override
   public void accept(Object value) {
      ArrayList promotions = (ArrayList)value;
      String message = "YOUR DATA IS HERE: " + promotions;
      Log.e("onSubscribe", message);
      ((PassengerAdapter)this.presenter).applyPromotions(promotions);
   }

   public TrainListConsumer(DateRangeMarker presenter) {
      this.presenter = presenter;
   }
}
