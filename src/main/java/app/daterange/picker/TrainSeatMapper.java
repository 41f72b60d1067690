/*
 * An RxJava Function that picks which ToaXe entries of a VimoTrain to offer, from an Object[] of
 * seat-search responses. For each response with code "00", Gson parses options as ListStations and
 * then its data as VimoSearchSeatByWagonResult. A map records, under the first seat's
 * DMToaXeVatLyId, whether any seat in that result is priced and has status 3. Then each ToaXe of
 * the train with toaXeStatus 1 and a true entry for its id goes into the returned
 * SearchSeatWagonResponse, whose isSuccess is always true.
 */
package app.daterange.picker;


import com.google.gson.Gson;
import android.util.Log;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.ListStations;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SearchSeatWagonResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.Seat;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.ToaXe;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoSearchSeatByWagonResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoTrain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class TrainSeatMapper implements io.reactivex.functions.Function {
   /**
    * Set once in the constructor; its getToaXes() list is the one filtered at the end.
    */
   public final VimoTrain train;

   @Override
   public Object apply(Object input) {
      Object[] responses = (Object[])input;
      new ArrayList();
      SearchSeatWagonResponse seatResponse = new SearchSeatWagonResponse();
      seatResponse.isSuccess = true;
      // Keyed by wagon id; a later response with the same id replaces the earlier value.
      Map availableWagons = new HashMap();
      List wagonsWithSeats = new ArrayList();
      int count = responses.length;

      for(int index = 0; index < count; ++index) {
         Object item = responses[index];
         InquirePartnerElectricResponse response = (InquirePartnerElectricResponse)item;
         if (response.getResponseCode() != null && response.getResponseCode().equalsIgnoreCase("00")) {
            String options = response.getOptions();
            ListStations stations = null;
            if (options != null) {
               boolean emptyOptions = "".equalsIgnoreCase(response.getOptions());
               stations = null;
               if (!emptyOptions) {
                  Gson parser = new Gson();
                  String optionsJson = response.getOptions();
                  stations = parser.fromJson(optionsJson, ListStations.class);
               }
            }

            String logOptions = response.getOptions();
            Log.e("data", String.valueOf(logOptions));
            if (stations != null && stations.getData() != null && !"".equalsIgnoreCase(stations.getData())) {
               Gson dataParser = new Gson();
               String dataJson = stations.getData();
               VimoSearchSeatByWagonResult result = dataParser.fromJson(dataJson, VimoSearchSeatByWagonResult.class);
               if (result != null && result.getChoChinhs() != null && result.getChoChinhs().size() > 0) {
                  // Every seat in this result is judged under the id of its first seat.
                  int wagonId = result.getChoChinhs().get(0).DMToaXeVatLyId;
                  Iterator seats = result.getChoChinhs().iterator();

                  // 1 when the wagon has at least one priced seat with status 3
                  int hasAvailableSeat;
                  while(true) {
                     if (seats.hasNext()) {
                        Seat seat = (Seat)seats.next();
                        // A seat counts only with a price of zero or more and a status whose
                        // Status is 3. Example: a seat priced 0 with status 2 is skipped, and the
                        // next, priced 150 with status 3, sets 1.
                        if (seat.getGiaVe() < 0 || seat.getStatus() == null || seat.getStatus().Status != 3) {
                           continue;
                        }

                        hasAvailableSeat = 1;
                        break;
                     }

                     // Reached when the iterator runs out, so a result with no matching seat
                     // records false for its id.
                     hasAvailableSeat = 0;
                     break;
                  }

                  Map wagonMap = availableWagons;
                  Integer wagonKey = wagonId;
                  Boolean available;
                  if (hasAvailableSeat != 0) {
                     available = Boolean.TRUE;
                  } else {
                     available = Boolean.FALSE;
                  }

                  wagonMap.put(wagonKey, available);
               }
            }
         }
      }

      Iterator wagons = this.train.getToaXes().iterator();

      while(wagons.hasNext()) {
         ToaXe toaXe = (ToaXe)wagons.next();
         // Example: the map holds 7 as true and 9 as false. ToaXe 7 with status 1 is kept. 9 is
         // dropped, 12 with no entry is dropped, and so is 7 if its status is not 1.
         if (toaXe.getToaXeStatus() == 1 && availableWagons.get(toaXe.getId()) != null && (Boolean)availableWagons.get(toaXe.getId())) {
            wagonsWithSeats.add(toaXe);
         }
      }

      // An empty list here means no ToaXe qualified, even though isSuccess stays true.
      seatResponse.toaXes = wagonsWithSeats;
      return seatResponse;
   }

   public TrainSeatMapper(VimoTrain train) {
      this.train = train;
   }
}
