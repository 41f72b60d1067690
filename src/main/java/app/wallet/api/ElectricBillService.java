/*
 * Declares Retrofit calls for electricity bill inquiry. Both methods POST a prebuilt body to the
 * same relative path with a caller-supplied Authorization header and emit the parsed inquiry
 * response as an Observable. The two methods differ only in name.
 */
package app.wallet.api;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;

import okhttp3.RequestBody;

public interface ElectricBillService {
  @retrofit2.http.Headers({"Content-Type:application/json", "Accept: application/json"})
  @retrofit2.http.POST("bill/inquireWithMnp")
  io.reactivex.Observable<InquirePartnerElectricResponse> inquireElectricBill(
      @retrofit2.http.Header("Authorization") String token, @retrofit2.http.Body RequestBody body);

  @retrofit2.http.Headers({"Content-Type:application/json", "Accept: application/json"})
  @retrofit2.http.POST("bill/inquireWithMnp")
  io.reactivex.Observable<InquirePartnerElectricResponse> inquireElectricBillV2(
      @retrofit2.http.Header("Authorization") String token, @retrofit2.http.Body RequestBody body);
}
