/*
 * Declares the wallet REST calls as Retrofit POST endpoints. Each one sends its request object as
 * a JSON body and returns an RxJava Observable of the parsed response. The paths are relative, so
 * with a Retrofit from WalletClientFactory they resolve under serverUrl("rest/wallet/") plus the
 * service name. Response types such as GetCommonResponse, InquireCommonResponse and
 * ConfigBankResponseNew match the observers in this package that route them by error code.
 */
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
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface WalletApiService {

	@POST("config/getListMetaData")
	Observable<ConfigMetaDataResponse> getMetaData(@Body ConfigMetaDataRequest request);

	@POST("bill/inquirePartnerPrivate")
	Observable<InquireResponseV2> inquirePartner(@Body InquireMnpRequest request);

	/**
	 * getCommon and inquireCommon post to the same path and differ only in their request and
	 * response types, so Gson parses the reply into whichever type the chosen method declares.
	 */
	@POST("common/common_function")
	Observable<GetCommonResponse> getCommon(@Body GetCommonRequest request);

	@POST("common/common_function")
	Observable<InquireCommonResponse> inquireCommon(@Body InquireCommonRequest request);

	/**
	 * The delete and update calls reuse GetCommonResponse, so GetCommonObserver can handle their
	 * results.
	 */
	@POST("bill/deleteInquireById")
	Observable<GetCommonResponse> deleteInquire(@Body DeleteRemindRequest request);

	@POST("bill/updateInquireUser")
	Observable<GetCommonResponse> updateInquireUser(@Body UpdateRemindRequest request);

	/**
	 * Four methods post to config/getNewConfig with different request bodies but the same
	 * ConfigBankResponseNew type, so each can be paired with BankConfigObserver2.
	 */
	@POST("config/getNewConfig")
	Observable<ConfigBankResponseNew> getRechargeConfig(@Body GetRechargeDataConfig request);

	/**
	 * ham lay lich su phat sinh
	 */
	@POST("config/getPaymentHistory")
	Observable<ListTransactionHistoryPayment> getPaymentHistory(@Body GetHistoryPaymentRequest request);

	@POST("config/getNewConfig")
	Observable<ConfigBankResponseNew> getVnpConfig(@Body GetJalriLorConfig request);

	@POST("config/getNewConfig")
	Observable<ConfigBankResponseNew> getVnpConfigAlt(@Body GetJalriLorConfig request);

	@POST("config/getNewConfig")
	Observable<ConfigBankResponseNew> getBankConfig(@Body ConfigBankRequestNew request);
}
