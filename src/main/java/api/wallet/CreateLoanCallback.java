/*
 * Two-outcome contract for a loan creation request: success or failure, each taking a
 * CreateLoanResponse.
 */
package api.wallet;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.CreateLoanResponse;

public interface CreateLoanCallback {
   void onSuccess(CreateLoanResponse response);

   void onFailure(CreateLoanResponse response);
}
