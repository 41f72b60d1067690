package app.wallet.api;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;

import d0.b0_2;

public interface ElectricBillService {
  @j0.k0.k_2({"Content-Type:application/json", "Accept: application/json"})
  @j0.k0.n_2("bill/inquireWithMnp")
  w.b.i_2<InquirePartnerElectricResponse> inquireElectricBill(
      @j0.k0.i_2("Authorization") String token, @j0.k0.a b0_2 body);

  /**
   * Same path and headers as inquireElectricBill, so both methods send an identical request shape.
   */
  @j0.k0.k_2({"Content-Type:application/json", "Accept: application/json"})
  @j0.k0.n_2("bill/inquireWithMnp")
  w.b.i_2<InquirePartnerElectricResponse> inquireElectricBillV2(
      @j0.k0.i_2("Authorization") String token, @j0.k0.a b0_2 body);
}
