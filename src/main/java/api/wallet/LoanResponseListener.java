/*
 * Receives GetLoanResponse results from LoanResponseObserver and its sibling observers, split on
 * the error code.
 */
package api.wallet;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetLoanResponse;

public interface LoanResponseListener {
    void onSuccess(GetLoanResponse model);

    void onFailure(GetLoanResponse model);
}
