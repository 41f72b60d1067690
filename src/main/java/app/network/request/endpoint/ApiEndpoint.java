/*
 * Holds shared ApiEndpoint constants, each an ApiRequest fixed to one gateway path. Calling
 * toString on one yields its full URL, because ApiRequest.toString prepends the PRD base URL and
 * appends any non-empty params as a query string. For example, GET_BANK_MAPPING with params
 * {bankId=7} becomes the base URL followed by /wallet/v3.0.0/bank/getListBankMapping?bankId=7. The
 * constants are static singletons, so each one's params map is shared by every caller.
 */
package app.network.request.endpoint;

import app.network.request.ApiRequest;

/**
 * ApiEndpoint represents some of the api endpoints you may want to access.
 */
public class ApiEndpoint extends ApiRequest {
    /**
     * WALLET_LOGIN is assigned this same instance rather than a copy, so params set through either
     * name appear under both.
     */
    public static final ApiEndpoint LOGIN_AND_CHECK_MOBILE_MONEY =
            new ApiEndpoint("/wallet/v3.0.0/user/loginAndCheckMobileMoney_V4");
    public static final ApiEndpoint REGISTER =
            new ApiEndpoint("/wallet/v3.0.0/user/register_V3");
    public static final ApiEndpoint VALIDATE_OTP_CHANGE_DEVICE =
            new ApiEndpoint("/wallet/v3.0.0/user/validateOtpForChangeDevice_01");
    public static final ApiEndpoint UPDATE_USER_INFO =
            new ApiEndpoint("/wallet/v3.0.0/user/updateUserInfo");
    public static final ApiEndpoint CHECK_PHONE_NUMBER_REGISTER =
            new ApiEndpoint("/wallet/v3.0.0/user/checkPhoneNumberForRegister");
    public static final ApiEndpoint CHECK_PHONE_NUMBER_LOGIN =
            new ApiEndpoint("/wallet/v3.0.0/user/checkPhoneNumberForLogin");
    public static final ApiEndpoint CHECK_PHONE_NUMBER_RESET_PASSWORD =
            new ApiEndpoint("/wallet/v3.0.0/user/checkPhoneNumberForResetPassword");
    public static final ApiEndpoint VALIDATE_OTP_REGISTER =
            new ApiEndpoint("/wallet/v2.0.0/user/validateOtpForRegister");
    public static final ApiEndpoint CREATE_OTP_RESET_PASSWORD =
            new ApiEndpoint("/wallet/v2.0.0/user/createOtpForResetPassword");
    public static final ApiEndpoint VALIDATE_OTP_RESET_PASSWORD =
            new ApiEndpoint("/wallet/v2.0.0/user/validateOtpForResetPassword");
    public static final ApiEndpoint RESET_PASSWORD =
            new ApiEndpoint("/wallet/v2.0.0/user/resetPassword");
    public static final ApiEndpoint UPLOAD_FILE =
            new ApiEndpoint("/wallet/v2.0.0/file/uploadFile");
    public static final ApiEndpoint UPDATE_PERSONAL_ID_NUMBER =
            new ApiEndpoint("/wallet/v2.0.0/user/updatePersonalIdNumber");
    /**
     * Paths mix v2.0.0 and v3.0.0; the version is part of the literal path, and nothing else in
     * the built URL changes between them.
     */
    public static final ApiEndpoint GET_BANK_MAPPING =
            new ApiEndpoint("/wallet/v3.0.0/bank/getListBankMapping");
    public static final ApiEndpoint CHANGE_PASSWORD =
            new ApiEndpoint("/wallet/v2.0.0/user/changePassword");
    public static final ApiEndpoint UPDATE_PERSONAL_ID_NUMBER_WITH_NAME =
            new ApiEndpoint("/wallet/v2.0.0/user/updatePersonalIdNumberWithName");
    public static final ApiEndpoint VERIFY_EMAIL =
            new ApiEndpoint("/wallet/v2.0.0/user/verifyEmail");
    public static final ApiEndpoint REFRESH_TOKEN =
            new ApiEndpoint("/wallet/v2.0.0/transaction/refreshToken_V1");
    //promotion
    public static final ApiEndpoint GET_GIFT_CARD_LIST =
            new ApiEndpoint("/wallet/v2.0.0/promotion/getListGiftCard");
    public static final ApiEndpoint DEBIT_ACCOUNT_USING_GIFT_CARD =
            new ApiEndpoint("/wallet/v2.0.0/promotion/debitAccountUsingGiftCard");
    public static final ApiEndpoint CONFIRM_DEBIT_USING_GIFT_CARD =
            new ApiEndpoint("/wallet/v2.0.0/promotion/confirmDebitUsingGiftCard");
    public static final ApiEndpoint GET_LUCKY_DRAW_LIST =
            new ApiEndpoint("/wallet/v2.0.0/promotion/getListLuckyDraw");

    /** The wallet sign-in (WalletUserController.login) is this login-and-check-Mobile-Money route. */
    public static final ApiEndpoint WALLET_LOGIN = LOGIN_AND_CHECK_MOBILE_MONEY;

    /**
     * toString joins the base URL and path without adding a separator, so a path needs its own
     * leading slash, as every one here has.
     */
    public ApiEndpoint(String path) {
        super(path);
    }
}
