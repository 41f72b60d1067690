package app.wallet.api;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;

import d0.b0_2;

public interface ElectricBillService {
  @retrofit2.http.Headers({"Content-Type:application/json", "Accept: application/json"})
  @retrofit2.http.POST("bill/inquireWithMnp")
  w.b.i_2<InquirePartnerElectricResponse> inquireElectricBill(
      @retrofit2.http.Header("Authorization") String token, @retrofit2.http.Body b0_2 body);

  /**
   * Same path and headers as inquireElectricBill, so both methods send an identical request shape.
   */
  @retrofit2.http.Headers({"Content-Type:application/json", "Accept: application/json"})
  @retrofit2.http.POST("bill/inquireWithMnp")
  w.b.i_2<InquirePartnerElectricResponse> inquireElectricBillV2(
      @retrofit2.http.Header("Authorization") String token, @retrofit2.http.Body b0_2 body);
}
