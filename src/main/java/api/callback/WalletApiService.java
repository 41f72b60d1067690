package api.callback;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ConfigBankRequestNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ConfigBankResponseNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigMetaDataRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigMetaDataResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.inquire.InquireMnpRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetCommonRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetCommonResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.InquireCommonRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.InquireCommonResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.DeleteRemindRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.UpdateRemindRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.GetRechargeDataConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.GetHistoryPaymentRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.ListTransactionHistoryPayment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.jalrilor.GetJalriLorConfig;

import io.reactivex.Observable;
import j0.k0.a;
import j0.k0.n_2;

public interface WalletApiService {

	@n_2("config/getListMetaData")
	Observable<ConfigMetaDataResponse> getMetaData(@a ConfigMetaDataRequest request);

	@n_2("bill/inquirePartnerPrivate")
	Observable<InquireResponseV2> inquirePartner(@a InquireMnpRequest request);

	/**
	 * getCommon and inquireCommon share this path, and only their request and response types tell
	 * them apart.
	 */
	@n_2("common/common_function")
	Observable<GetCommonResponse> getCommon(@a GetCommonRequest request);

	@n_2("common/common_function")
	Observable<InquireCommonResponse> inquireCommon(@a InquireCommonRequest request);

	/**
	 * Delete and update both answer with GetCommonResponse, the same type that getCommon returns.
	 */
	@n_2("bill/deleteInquireById")
	Observable<GetCommonResponse> deleteInquire(@a DeleteRemindRequest request);

	@n_2("bill/updateInquireUser")
	Observable<GetCommonResponse> updateInquireUser(@a UpdateRemindRequest request);

	/**
	 * Four methods share config/getNewConfig and all return ConfigBankResponseNew. They differ
	 * only in request type, and getVnpConfig and getVnpConfigAlt are identical.
	 */
	@n_2("config/getNewConfig")
	Observable<ConfigBankResponseNew> getRechargeConfig(@a GetRechargeDataConfig request);

	/**
	 * ham lay lich su phat sinh
	 */
	@n_2("config/getPaymentHistory")
	Observable<ListTransactionHistoryPayment> getPaymentHistory(@a GetHistoryPaymentRequest request);

	@n_2("config/getNewConfig")
	Observable<ConfigBankResponseNew> getVnpConfig(@a GetJalriLorConfig request);

	@n_2("config/getNewConfig")
	Observable<ConfigBankResponseNew> getVnpConfigAlt(@a GetJalriLorConfig request);

	@n_2("config/getNewConfig")
	Observable<ConfigBankResponseNew> getBankConfig(@a ConfigBankRequestNew request);
}
