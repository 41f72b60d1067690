/*
 * Declares the wallet's HTTP endpoints as a Retrofit interface. Each method issues one POST to a
 * path resolved against the Retrofit base URL and returns an RxJava Observable, so no request is
 * sent until something subscribes. Every method except one sends its argument as the request body
 * through the configured converter. cashOutWithOtp instead builds a form-encoded body from named
 * fields. The observers in this package are typed to these response classes and turn each reply
 * into listener callbacks.
 */
package api.wallet;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.cashincashout.CashOutWithOtpResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.forgetpass.CheckUserToChangePasswordNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.forgetpass.CheckUserToChangePasswordResponseNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.forgetpass.GetListBankDataFrogetPass;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.forgetpass.GetListBankNoTokenResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckInforTransferIbftRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckInforTransferIbftResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.GetListBankIBFTResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.GetListBankIbftRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.TransferIbftRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.TransferIbftResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.linknapas.LinkViaNapasRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.linknapas.LinkViaNapasResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.CancelLoanRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.CashOutToLoanRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.ConfirmLoanOtpRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.ConfirmLoanOtpResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.ConfirmOtpForRepaymentRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.CreateLoanRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.CreateLoanResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetListLoanRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetListLoanResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetLoanInfoRepaymentRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetLoanRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetLoanResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.UpdateStatusAfterLoginRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.login.ValidOtpRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.login.ValidOtpResponse;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PaymentApi {
	/**
	 * Only the path and the body go over the wire; the Java method name is never sent.
	 */
	@POST("user/checkInfoToChangePassword_V301")
	Observable<CheckUserToChangePasswordResponseNew> checkUserToChangePassword(@Body CheckUserToChangePasswordNew request);

	/**
	 * Returns GetListBankNoTokenResponse, the type ForgetPasswordBankListObserver consumes.
	 */
	@POST("bank/getListBankNotToken")
	Observable<GetListBankNoTokenResponse> getListBankNoToken(@Body GetListBankDataFrogetPass request);

	/**
	 * Its response type is the one ActiveFundTransferObserver handles.
	 */
	@POST("transaction/checkActiveFundTransferIbft_V11")
	Observable<CheckActiveFundTransferIbftResponse> checkActiveFundTransferIbft(@Body CheckActiveFundTransferIbftRequestV2 request);

	/**
	 * TransferInfoObserver handles this response type.
	 */
	@POST("transaction/queryInfoFundTransferIbft")
	Observable<CheckInforTransferIbftResponse> queryInfoFundTransferIbft(@Body CheckInforTransferIbftRequestV2 request);

	/**
	 * BankListIbftObserver handles this response type and shows no loading dialog.
	 */
	@POST("bank/getListBankIbft")
	Observable<GetListBankIBFTResponse> getListBankIbft(@Body GetListBankIbftRequest request);

	/**
	 * TransferIbftObserver handles this reply, and it routes a null error code to onFailure.
	 */
	@POST("transaction/fundTransferIbftRequest_V11")
	Observable<TransferIbftResponse> fundTransferIbft(@Body TransferIbftRequestV2 request);

	/**
	 * This call, cashInViaNapas and unlinkViaNapas share one request type and one response type,
	 * so a LinkViaNapasObserver and LinkViaNapasListener pair fits all three.
	 */
	@POST("transaction/cashInAndLinkViaNapas")
	Observable<LinkViaNapasResponse> cashInAndLinkViaNapas(@Body LinkViaNapasRequest request);

	/**
	 * Six loan endpoints here return GetLoanResponse, the type the LoanResponse observers and
	 * LoanResponseListener work with.
	 */
	@POST("transaction/cancelLoan")
	Observable<GetLoanResponse> cancelLoan(@Body CancelLoanRequest request);

	@POST("transaction/cashOutToLoan")
	Observable<GetLoanResponse> cashOutToLoan(@Body CashOutToLoanRequest request);

	/**
	 * Returns ConfirmLoanOtpResponse rather than GetLoanResponse, so the loan observers above do
	 * not take this reply.
	 */
	@POST("transaction/confirmOTPForCreateLoan")
	Observable<ConfirmLoanOtpResponse> confirmLoanOtp(@Body ConfirmLoanOtpRequest request);

	@POST("transaction/confirmOtpForRepayment")
	Observable<GetLoanResponse> confirmOtpForRepayment(@Body ConfirmOtpForRepaymentRequest request);

	/**
	 * Returns CreateLoanResponse, which also falls outside the GetLoanResponse observers.
	 */
	@POST("transaction/createLoan")
	Observable<CreateLoanResponse> createLoan(@Body CreateLoanRequest request);

	@POST("transaction/getListLoanInfo")
	Observable<GetListLoanResponse> getListLoanInfo(@Body GetListLoanRequest request);

	@POST("transaction/getLoanInfoForRepayment")
	Observable<GetLoanResponse> getLoanInfoForRepayment(@Body GetLoanInfoRepaymentRequest request);

	@POST("transaction/getLoanInfo")
	Observable<GetLoanResponse> getLoanInfo(@Body GetLoanRequest request);

	@POST("transaction/updateLoanCaseStatusAfterLogin")
	Observable<GetLoanResponse> updateLoanCaseStatusAfterLogin(@Body UpdateStatusAfterLoginRequest request);

	/**
	 * ValidOtpObserver handles ValidOtpResponse, and it shows no loading dialog.
	 */
	@POST("user/validateOtpForChangeDeviceMobileMoney_V1")
	Observable<ValidOtpResponse> validateOtpForChangeDevice(@Body ValidOtpRequest request);
	
	@FormUrlEncoded
	@POST("transaction/cashOutWithOtp")
	Observable<CashOutWithOtpResponse> cashOutWithOtp(
            @Field("bankAccountId") String bankAccountId,
            @Field("bankName") String bankName,
            @Field("code") String code, @Field("accountId") String accountId,
            @Field("cusCode") String cusCode,
            @Field("cardName") String cardName,
            @Field("cardDate") String cardDate,
            @Field("pmtType") String pmtType,
            @Field("amount") String amount,
            @Field("curencyCode") String curencyCode,
            @Field("description") String description,
            @Field("merchantId") String merchantId,
            @Field("deposit") String deposit,
            @Field("activeId") String activeid,
            @Field("otpValue") String otp,
            @Field("referenceTransactionIdToPartner") String otpProcessId,
            @Field("requestDate") String requesttime,
            @Field("otpId") String otpid,
            @Field("addInfo") String addInfo,
            @Field("secureCode") String secureCode
            );
	
	@POST("transaction/cashInViaNapas")
	Observable<LinkViaNapasResponse> cashInViaNapas(@Body LinkViaNapasRequest request);

	@POST("bank/unlinkViaNapas")
	Observable<LinkViaNapasResponse> unlinkViaNapas(@Body LinkViaNapasRequest request);
}
