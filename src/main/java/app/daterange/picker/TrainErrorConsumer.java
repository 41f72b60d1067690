/*
 * Handles a failed promotion request in RxJava by logging the Throwable under the onSubscribe tag.
 * It then gives the presenter an empty promotion list, the same input as a successful request that
 * found no promotions.
 */
package app.daterange.picker;

import android.util.Log;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoCalcListKhuyenMai;

import java.util.ArrayList;

public final class TrainErrorConsumer implements io.reactivex.functions.Consumer {
   public final DateRangeMarker presenter;

   @Override
   public void accept(Object error) {
      String message = "Throwable: " + (Throwable)error;
      Log.e("onSubscribe", message);
      new VimoCalcListKhuyenMai();
      DateRangeMarker target = this.presenter;
      ArrayList<VimoCalcListKhuyenMai> promotions = new ArrayList<>();
      ((PassengerAdapter)target).applyPromotions(promotions);
   }

   public TrainErrorConsumer(DateRangeMarker presenter) {
      this.presenter = presenter;
   }
}
