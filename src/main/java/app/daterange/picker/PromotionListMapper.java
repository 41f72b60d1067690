/*
 * An RxJava Function that turns an Object[] of InquirePartnerElectricResponse results into one
 * ArrayList of VimoCalcListKhuyenMai. A response counts only if its response code equals "00"
 * ignoring case. Gson then parses its options as ListStations and parses that object's data string
 * as VimoCalcListKhuyenMai. Responses that fail a check are skipped, so the returned list may be
 * empty but is never null.
 */
package app.daterange.picker;


import com.google.gson.Gson;
import android.util.Log;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.ListStations;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoCalcListKhuyenMai;

import java.util.ArrayList;

public final class PromotionListMapper implements io.reactivex.functions.Function {
   @Override
   public Object apply(Object input) {
      Object[] responses = (Object[])input;
      new VimoCalcListKhuyenMai();
      ArrayList promotions = new ArrayList();
      new ArrayList();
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
                  // Malformed options JSON makes Gson throw, which ends apply with that exception
                  // instead of skipping the response.
                  stations = parser.fromJson(optionsJson, ListStations.class);
               }
            }

            String logOptions = response.getOptions();
            Log.e("data", String.valueOf(logOptions));
            if (stations != null && stations.getData() != null && !"".equalsIgnoreCase(stations.getData())) {
               Log.e("data_khuyen_mai", response.getOptions());
               Gson dataParser = new Gson();
               String dataJson = stations.getData();
               // A data string of the JSON literal null would make Gson return null, and that null
               // would be added to the list.
               VimoCalcListKhuyenMai promotion = dataParser.fromJson(dataJson, VimoCalcListKhuyenMai.class);
               promotions.add(promotion);
            }
         }
      }

      return promotions;
   }
}
