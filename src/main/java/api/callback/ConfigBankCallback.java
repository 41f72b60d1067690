/*
 * Receives the three outcomes of a bank configuration request as BankConfigObserver2 routes them.
 */
package api.callback;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ConfigBankResponseNew;

public interface ConfigBankCallback {
	void onSuccess(ConfigBankResponseNew response);

	void onErrorCode(String errorCode);

	void onFailure(ConfigBankResponseNew response);
}
