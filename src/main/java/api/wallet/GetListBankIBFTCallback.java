/*
 * Two-outcome contract for fetching the IBFT bank list, with no separate error-code path.
 */
package api.wallet;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.GetListBankIBFTResponse;

public interface GetListBankIBFTCallback {
	void onSuccess(GetListBankIBFTResponse response);

	void onFailure(GetListBankIBFTResponse response);

}
