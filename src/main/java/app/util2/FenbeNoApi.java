package app.util2;

import android.util.Log;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.PricePolicy.PricePolicyRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.TopUpRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.BankRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.ProvinceRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.InitLocalWithCardRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietNamAirlineDoiTuongKhachHang;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;

import app.util.AppHelper;
import app.session.SessionManager2;
import app.context.WalletApplication;
import vn.fenbeno.utils.HidingUtil;

public class FenbeNoApi {

    public static String findEduBill(String invoiceID, String serviceName, String serviceID) {
        InquireRequest inquireRequest;
        String invoiceNumber = "";
        String stringResult = "";

        invoiceNumber = AppHelper.appendTimestamp(new StringBuilder(), invoiceNumber);
        inquireRequest = new InquireRequest("EDU_GREENHOUSE_FINDBILL", "1.0.6", "2380", serviceName, invoiceID, serviceID, "", "1", invoiceNumber, "", "");
        String currentTime = "";
        currentTime = AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim();


        if (serviceID != null) {
            if (!serviceID.equalsIgnoreCase("1") && !serviceID.equalsIgnoreCase("2")) {
                if (serviceID.equalsIgnoreCase("32") && serviceName != null && serviceName.equalsIgnoreCase("MBP")) {
                    serviceName = "MBP";
                }
            } else {
                serviceName = "VNP";
            }


        }

        StringBuilder builder = new StringBuilder().append(inquireRequest.getAction()).append("|").append(inquireRequest.getVersion()).append("|").append(inquireRequest.getCustomer_id()).append("|").append(inquireRequest.getService_id());
        String convertedString = builder.append(AppHelper.appendAndCreateHidingUtil(builder, "|").decryptKey(new HidingUtil().a())).toString();

        inquireRequest.setTrans_date_time(currentTime);
        inquireRequest.setSecure_code(AppUtils.sha256Hex(convertedString));
        Log.e("----inquireRequest: ", AppUtils.sha256Hex(convertedString));

        String json = "";
        InputStream inputStream = null;
        try {
            HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
            HttpConnectionParams.setSoTimeout(httpParams, 30000);
            HttpClient httpclient = new DefaultHttpClient(httpParams);

            HttpPost httpPost = new HttpPost("https://api.payment.example/rest/appgw/v1.0.0/bill/inquireWithMnp");

            Log.e("------API", "https://api.payment.example/rest/appgw/v1.0.0/bill/inquireWithMnp");
            String phone = "", email = "", walletId = "";
            SessionManager2 session = SessionManager2.getInstance(WalletApplication.getAppContext());
            if (session != null && session.isLoggedIn()) {
                phone = session.getPhone();
                email = session.getEmail();
                walletId = session.getWalletId() + "";
            }

            f0.e.c jsonObject = new f0.e.c();
            jsonObject.a("action", (Object) inquireRequest.getAction());
            jsonObject.a("version", (Object) inquireRequest.getVersion());
            jsonObject.a("provinceId", (Object) inquireRequest.getProvince_id());
            jsonObject.a("customerId", (Object) inquireRequest.getCustomer_id());
            jsonObject.a("billMonth", (Object) inquireRequest.getBill_month());
            jsonObject.a("channelId", (Object) inquireRequest.getChannel_id());
            jsonObject.a("serviceId", (Object) inquireRequest.getService_id());
            jsonObject.a("serviceProviderId", (Object) serviceName);
            jsonObject.a("transRequestId", (Object) inquireRequest.getTrans_request_id());
            jsonObject.a("transDateTime", (Object) inquireRequest.getTrans_date_time());
            jsonObject.a("phoneNumber", (Object) phone);
            jsonObject.a("email", (Object) email);
            jsonObject.a("walletId", (Object) walletId);
            jsonObject.a("secureCode", (Object) inquireRequest.getSecure_code());

            json = jsonObject.toString();
            Log.e("JDOE", "====JSON: " + json);
            StringEntity se = new StringEntity(json, HTTP.UTF_8);

            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization", "Bearer YOUR_APPGW_TOKEN");
            httpPost.addHeader("Device-Info", AppUtils.buildSignature());

            HttpResponse httpResponse = httpclient.execute(httpPost);
            HttpEntity entity = httpResponse.getEntity();

            inputStream = entity.getContent();
            if (inputStream != null)
                stringResult = readStream(inputStream);
            else
                stringResult = "Did not work!";

        } catch (Exception e) {
            if (e.getMessage() != null)
                Log.d("InputStream", e.getMessage());
        }


        return stringResult;
    }


    public static String sendReliefDebt(String partnerID, String serviceID, String serviceProvideID,
                                        String paymentCode, String addtionalInfo, String transRequestId) {

        TopUpRequest topUpRequest = new TopUpRequest("RELIEF",
                "1.0.6", "2380", partnerID, serviceID,
                serviceProvideID, "", "", paymentCode, "1", transRequestId,
                addtionalInfo, "", "");
        String convertedString = "";
        String stringResult = "";
        String currentTime = "";
        currentTime = AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim();

        //SECURE
        convertedString = topUpRequest.getAction() + "|" +
                topUpRequest.getVersion() + "|" +
                topUpRequest.getPartner_id() + "|" +
                topUpRequest.getService_id() + "|" +
                topUpRequest.getService_provider_id() + "|" +
                topUpRequest.getPayment_code() + "|" +
                topUpRequest.getOptions() + "|" +
                topUpRequest.getBillMonth() + "|" +
                topUpRequest.getBillAmount() + "|" +
                topUpRequest.getTransRequestid() + "|" +
                topUpRequest.getChannelId() + "|" +
                topUpRequest.getAdditionalInfo() + "|" +
                currentTime + "|" +
                new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());

        topUpRequest.setTransDateTime(currentTime);
        topUpRequest.setSecure_code(AppUtils.sha256Hex(convertedString));
        Log.e("----reliefRequest: ", AppUtils.sha256Hex(convertedString));

        String json = "";
        InputStream inputStream = null;

        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost("https://api.payment.example/rest/collection/v1.0.6/relief_debt_partner");
            Log.e("------API-Topup", "https://api.payment.example/rest/collection/v1.0.6/relief_debt_partner");
            f0.e.c jsonObject = new f0.e.c();
            jsonObject.a("ACTION", (Object) topUpRequest.getAction());
            jsonObject.a("VERSION", (Object) topUpRequest.getVersion());
            jsonObject.a("PARTNER_ID", (Object) topUpRequest.getPartner_id());
            jsonObject.a("SERVICE_ID", (Object) topUpRequest.getService_id());
            jsonObject.a("SERVICE_PROVIDER_ID", (Object) topUpRequest.getService_provider_id());
            jsonObject.a("PAYMENT_CODE", (Object) topUpRequest.getPayment_code());
            jsonObject.a("OPTIONS", (Object) topUpRequest.getOptions());
            jsonObject.a("BILL_MONTH", (Object) topUpRequest.getBillMonth());
            jsonObject.a("BILL_AMOUNT", (Object) topUpRequest.getBillAmount());
            jsonObject.a("CHANNEL_ID", (Object) topUpRequest.getChannelId());
            jsonObject.a("TRANS_REQUEST_ID", (Object) topUpRequest.getTransRequestid());
            jsonObject.a("ADDITIONAL_INFO", (Object) topUpRequest.getAdditionalInfo());
            jsonObject.a("TRANS_DATE_TIME", (Object) topUpRequest.getTransDateTime());
            jsonObject.a("SECURE_CODE", (Object) topUpRequest.getSecure_code());

            json = jsonObject.toString();


            StringEntity se = new StringEntity(json);
            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");
            httpPost.setHeader("Authorization", "Bearer YOUR_PAYMENT_TOKEN");
            httpPost.addHeader("Device-Info", AppUtils.buildSignature());
            HttpResponse httpResponse = httpclient.execute(httpPost);
            HttpEntity entity = httpResponse.getEntity();

            inputStream = entity.getContent();
            if (inputStream != null)
                stringResult = readStream(inputStream);
            else
                stringResult = "Did not work!";

        } catch (Exception e) {
            Log.e("InputStream", e.getLocalizedMessage());
        }
        if (stringResult != null) Log.e("----JSON: ", stringResult);
        return stringResult;
    }

    public static String initLocalPayment(String bankInfo,
                                          String merchantOrderID,
                                          String amount,
                                          String phone, String otp, String firstName, String lastName, String email, String password) {

        InitLocalWithCardRequest topUpRequest = new InitLocalWithCardRequest("INIT_LOCAL_WITH_OTP",
                "1.0.5", AppConfig.appId, merchantOrderID, bankInfo, amount,
                "VND", phone, password, "Thanh toan hoa don dich vu Acme         1", lastName, otp, email, firstName, "", "");
        String convertedString = "";
        String stringResult = "";
        String currentTime = "";
        currentTime = AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim();

        //SECURE
        StringBuilder builder = new StringBuilder().append(topUpRequest.getAction()).append("|").append(topUpRequest.getVersion()).append("|").append(topUpRequest.getMerchant_service_id()).append("|").append(topUpRequest.getMerchant_order_id()).append("|").append(topUpRequest.getTransaction_id()).append("|").append(topUpRequest.getAmount()).append("|").append(topUpRequest.getCurrency_code()).append("|").append(topUpRequest.getPayment_method()).append("|").append(topUpRequest.getPayment_type()).append("|").append(topUpRequest.getCustomer_code()).append("|").append(topUpRequest.getAccount_number()).append("|").append(topUpRequest.getCardDate()).append("|").append(topUpRequest.getDescription());
        convertedString = builder.append(AppHelper.appendThreeAndCreateHidingUtil(builder, "|", currentTime, "|").decryptKey(new HidingUtil().a())).toString();

        topUpRequest.setCreate_date(currentTime);
        topUpRequest.setSecure_code(AppUtils.sha256Hex(convertedString));
        Log.e("----inquireRequest: ", AppUtils.sha256Hex(convertedString));

        String json = "";
        InputStream inputStream = null;

        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost("https://api.payment.example/rest/payment/v1.0.5/init_local_with_otp");
            Log.e("------API", "https://api.payment.example/rest/payment/v1.0.5/init_local_with_otp");
            f0.e.c jsonObject = new f0.e.c();
            jsonObject.a("ACTION", (Object) topUpRequest.getAction());
            jsonObject.a("VERSION", (Object) topUpRequest.getVersion());
            jsonObject.b("MERCHANT_SERVICE_ID", topUpRequest.getMerchant_service_id());
            jsonObject.a("MERCHANT_ORDER_ID", (Object) topUpRequest.getMerchant_order_id());
            jsonObject.a("TRANSACTION_ID", (Object) topUpRequest.getTransaction_id());
            jsonObject.a("AMOUNT", (Object) topUpRequest.getAmount());
            jsonObject.a("CURRENCY_CODE", (Object) topUpRequest.getCurrency_code());
            jsonObject.a("PAYMENT_METHOD", (Object) topUpRequest.getPayment_method());
            jsonObject.a("OTP_VALUE", (Object) topUpRequest.getPayment_type());
            jsonObject.a("DESCRIPTION", (Object) topUpRequest.getDescription());
            jsonObject.a("CARD_HOLDER", (Object) topUpRequest.getCustomer_code());
            jsonObject.a("ACCOUNT_NUMBER", (Object) topUpRequest.getAccount_number());
            jsonObject.a("CARD_DATE", (Object) topUpRequest.getCardDate());
            jsonObject.a("CREATE_DATE", (Object) topUpRequest.getCreate_date());
            jsonObject.a("SECURE_CODE", (Object) topUpRequest.getSecure_code());


            json = jsonObject.toString();

            StringEntity se = new StringEntity(json);
            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization", "Bearer YOUR_PAYMENT_TOKEN");
            httpPost.addHeader("Device-Info", AppUtils.buildSignature());
            HttpResponse httpResponse = httpclient.execute(httpPost);
            HttpEntity entity = httpResponse.getEntity();

            inputStream = entity.getContent();
            if (inputStream != null)
                stringResult = readStream(inputStream);
            else
                stringResult = "Did not work!";

        } catch (Exception e) {
            Log.d("InputStream", e.getLocalizedMessage());
        }
        Log.e("------Result", stringResult);

        return stringResult;
    }





    public static String inquireBillByService(String invoiceID, String serviceName,
                                              String serviceID, String action) {
        InquireRequest inquireRequest;
        String invoiceNumber = "";
        String stringResult = "";

        invoiceNumber = AppHelper.appendTimestamp(new StringBuilder(), invoiceNumber);
        inquireRequest = new InquireRequest(action, "2.0.0", "2380", serviceName, invoiceID, serviceID, "", "1", invoiceNumber, "", "");
        String currentTime = "";
        currentTime = AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim();

        StringBuilder builder = new StringBuilder().append(inquireRequest.getAction()).append("|").append(inquireRequest.getVersion()).append("|").append(inquireRequest.getCustomer_id()).append("|").append(inquireRequest.getService_id());
        String convertedString = builder.append(AppHelper.appendAndCreateHidingUtil(builder, "|").decryptKey(new HidingUtil().a())).toString();

        inquireRequest.setTrans_date_time(currentTime);
        inquireRequest.setSecure_code(AppUtils.sha256Hex(convertedString));
        Log.e("----inquireRequest: ", AppUtils.sha256Hex(convertedString));
        String json = "";
        InputStream inputStream = null;
        try {
            HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
            HttpConnectionParams.setSoTimeout(httpParams, 30000);
            HttpClient httpclient = new DefaultHttpClient(httpParams);
            HttpPost httpPost = new HttpPost("https://api.payment.example/rest/appgw/v1.0.0/bill/inquireWithMnp");
            Log.e("------API", "https://api.payment.example/rest/appgw/v1.0.0/bill/inquireWithMnp");
            SessionManager2 session = SessionManager2.getInstance(WalletApplication.getAppContext());
            String phone = "", email = "", walletId = "";
            if (session != null && session.isLoggedIn()) {
                phone = session.getPhone();
                email = session.getEmail();
                walletId = session.getWalletId() + "";
            }

            f0.e.c jsonObject = new f0.e.c();
            jsonObject.a("action", (Object) inquireRequest.getAction());
            jsonObject.a("version", (Object) inquireRequest.getVersion());
            jsonObject.a("provinceId", (Object) inquireRequest.getProvince_id());
            jsonObject.a("customerId", (Object) inquireRequest.getCustomer_id());
            jsonObject.a("billMonth", (Object) inquireRequest.getBill_month());
            jsonObject.a("channelId", (Object) inquireRequest.getChannel_id());
            jsonObject.a("serviceId", (Object) inquireRequest.getService_id());
            jsonObject.a("serviceProviderId", (Object) serviceName);
            jsonObject.a("transRequestId", (Object) inquireRequest.getTrans_request_id());
            jsonObject.a("transDateTime", (Object) inquireRequest.getTrans_date_time());
            jsonObject.a("phoneNumber", (Object) phone);
            jsonObject.a("email", (Object) email);
            jsonObject.a("walletId", (Object) walletId);
            jsonObject.a("secureCode", (Object) inquireRequest.getSecure_code());

            json = jsonObject.toString();
            Log.e("JDOE", "====JSON: " + json);
            StringEntity se = new StringEntity(json, HTTP.UTF_8);

            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization", "Bearer YOUR_APPGW_TOKEN");
            httpPost.addHeader("Device-Info", AppUtils.buildSignature());

            HttpResponse httpResponse = httpclient.execute(httpPost);
            HttpEntity entity = httpResponse.getEntity();

            inputStream = entity.getContent();
            if (inputStream != null)
                stringResult = readStream(inputStream);
            else
                stringResult = "Did not work!";

        } catch (Exception e) {
            if (e.getMessage() != null)
                Log.d("InputStream", e.getMessage());
        }
        return stringResult;
    }

    public static String inquireProvince() {
        ProvinceRequest provinceRequest = new ProvinceRequest("INQUIRE_PROVINCE",
                "1.0.6", "2380", "1", "", "");
        String convertedString = "";
        String stringResult = "";
        String currentTime = "";
        currentTime = AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim();

        StringBuilder builder = new StringBuilder().append(provinceRequest.getAction()).append("|")
                .append(provinceRequest.getVersion()).append("|")
                .append(provinceRequest.getPartner_id()).append("|")
                .append(provinceRequest.getStatus());
        convertedString = builder.append(AppHelper.appendThreeAndCreateHidingUtil(builder, "|", currentTime, "|")
                .decryptKey(new HidingUtil().getSecretKeyCollection())).toString();


        provinceRequest.setCreate_date(currentTime);
        provinceRequest.setSecure_code(AppUtils.sha256Hex(convertedString));
        Log.e("----reliefRequest: ", AppUtils.sha256Hex(convertedString));

        String json = "";
        InputStream inputStream = null;

        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost("https://api.payment.example/rest/collection/v1.0.6/inquire_province_local");
            Log.e("------API-Provin", "https://api.payment.example/rest/collection/v1.0.6/inquire_province_local");
            f0.e.c jsonObject = new f0.e.c();
            jsonObject.a("ACTION", (Object) provinceRequest.getAction());
            jsonObject.a("VERSION", (Object) provinceRequest.getVersion());
            jsonObject.a("PARTNER_ID", (Object) provinceRequest.getPartner_id());
            jsonObject.a("STATUS", (Object) provinceRequest.getStatus());
            jsonObject.a("CREATE_DATE", (Object) provinceRequest.getCreate_date());
            jsonObject.a("SECURE_CODE", (Object) provinceRequest.getSecure_code());

            json = jsonObject.toString();


            StringEntity se = new StringEntity(json);
            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");
            httpPost.setHeader("Authorization", "Bearer YOUR_PAYMENT_TOKEN");
            httpPost.addHeader("Device-Info", AppUtils.buildSignature());
            HttpResponse httpResponse = httpclient.execute(httpPost);
            HttpEntity entity = httpResponse.getEntity();

            inputStream = entity.getContent();
            if (inputStream != null)
                stringResult = readStream(inputStream);
            else
                stringResult = "Did not work!";

        } catch (Exception e) {
            Log.e("InputStream", e.getLocalizedMessage());
        }

        return stringResult;
    }


    public static String inquireBillByServiceCode(String invoiceID, String serviceName,
                                                  String serviceID, String action) {
        InquireRequest inquireRequest;
        String invoiceNumber = "";
        String stringResult = "";

        invoiceNumber = AppHelper.appendTimestamp(new StringBuilder(), invoiceNumber);
        inquireRequest = new InquireRequest(action, "1.0.6", "2380", serviceName, invoiceID, serviceID, "", "1", invoiceNumber, "", "");
        String currentTime = "";
        currentTime = AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim();

        if (serviceID != null) {
            if (!serviceID.equalsIgnoreCase("1") && !serviceID.equalsIgnoreCase("2")) {
                if (serviceID.equalsIgnoreCase("32") && serviceName != null && serviceName.equalsIgnoreCase("MBP")) {
                    serviceName = "MBP";
                }
            } else {
                serviceName = "VNP";
            }


        }
        StringBuilder builder = new StringBuilder().append(inquireRequest.getAction()).append("|").append(inquireRequest.getVersion()).append("|").append(inquireRequest.getCustomer_id()).append("|").append(inquireRequest.getService_id());
        String convertedString = builder.append(AppHelper.appendAndCreateHidingUtil(builder, "|").decryptKey(new HidingUtil().a())).toString();

        inquireRequest.setTrans_date_time(currentTime);
        inquireRequest.setSecure_code(AppUtils.sha256Hex(convertedString));
        Log.e("----inquireRequest: ", AppUtils.sha256Hex(convertedString));
        String json = "";
        InputStream inputStream = null;
        try {
            HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
            HttpConnectionParams.setSoTimeout(httpParams, 30000);
            HttpClient httpclient = new DefaultHttpClient(httpParams);
            HttpPost httpPost = new HttpPost("https://api.payment.example/rest/appgw/v1.0.0/bill/inquireWithMnp");
            Log.e("------API", "https://api.payment.example/rest/appgw/v1.0.0/bill/inquireWithMnp");
            SessionManager2 session = SessionManager2.getInstance(WalletApplication.getAppContext());
            String phone = "", email = "", walletId = "";
            if (session != null && session.isLoggedIn()) {
                phone = session.getPhone();
                email = session.getEmail();
                walletId = session.getWalletId() + "";
            }

            f0.e.c jsonObject = new f0.e.c();
            jsonObject.a("action", (Object) inquireRequest.getAction());
            jsonObject.a("version", (Object) inquireRequest.getVersion());
            jsonObject.a("provinceId", (Object) inquireRequest.getProvince_id());
            jsonObject.a("customerId", (Object) inquireRequest.getCustomer_id());
            jsonObject.a("billMonth", (Object) inquireRequest.getBill_month());
            jsonObject.a("channelId", (Object) inquireRequest.getChannel_id());
            jsonObject.a("serviceId", (Object) inquireRequest.getService_id());
            jsonObject.a("serviceProviderId", (Object) serviceName);
            jsonObject.a("transRequestId", (Object) inquireRequest.getTrans_request_id());
            jsonObject.a("transDateTime", (Object) inquireRequest.getTrans_date_time());
            jsonObject.a("phoneNumber", (Object) phone);
            jsonObject.a("email", (Object) email);
            jsonObject.a("walletId", (Object) walletId);
            jsonObject.a("secureCode", (Object) inquireRequest.getSecure_code());

            json = jsonObject.toString();
            Log.e("JDOE", "====JSON: " + json);
            StringEntity se = new StringEntity(json, HTTP.UTF_8);

            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization",
                    "Bearer YOUR_APPGW_TOKEN");
            httpPost.addHeader("Device-Info", AppUtils.buildSignature());

            HttpResponse httpResponse = httpclient.execute(httpPost);
            HttpEntity entity = httpResponse.getEntity();

            inputStream = entity.getContent();
            if (inputStream != null)
                stringResult = readStream(inputStream);
            else
                stringResult = "Did not work!";

        } catch (Exception e) {
            if (e.getMessage() != null)
                Log.d("InputStream", e.getMessage());
        }


        return stringResult;
    }

    public static String inquireBillByProvince(String invoiceID, String serviceName,
                                               String serviceID, String action) {
        InquireRequest inquireRequest;
        String invoiceNumber = "";
        String stringResult = "";

        invoiceNumber = AppHelper.appendTimestamp(new StringBuilder(), invoiceNumber);
        inquireRequest = new InquireRequest("INQUIRE", "1.0.6", "2380", serviceName, invoiceID, serviceID, "", "1", invoiceNumber, "", "");
        String currentTime = "";
        currentTime = AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim();

        if (serviceID != null) {
            if (!serviceID.equalsIgnoreCase("1") && !serviceID.equalsIgnoreCase("2")) {
                if (serviceID.equalsIgnoreCase("32") && serviceName != null && serviceName.equalsIgnoreCase("MBP")) {
                    serviceName = "MBP";
                }
            } else {
                serviceName = "VNP";
            }


        }
        StringBuilder builder = new StringBuilder().append(inquireRequest.getAction()).append("|").append(inquireRequest.getVersion()).append("|").append(inquireRequest.getCustomer_id()).append("|").append(inquireRequest.getService_id());
        String convertedString = builder.append(AppHelper.appendAndCreateHidingUtil(builder, "|").decryptKey(new HidingUtil().getSecretKeyMas())).toString();

        inquireRequest.setTrans_date_time(currentTime);
        inquireRequest.setSecure_code(AppUtils.sha256Hex(convertedString));
        Log.e("----inquireRequest: ", AppUtils.sha256Hex(convertedString));
        String json = "";
        InputStream inputStream = null;
        try {
            HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
            HttpConnectionParams.setSoTimeout(httpParams, 30000);
            HttpClient httpclient = new DefaultHttpClient(httpParams);
            HttpPost httpPost = new HttpPost("https://api.payment.example/rest/appgw/v1.0.0/bill/inquireWithMnp");
            Log.e("------API", "https://api.payment.example/rest/appgw/v1.0.0/bill/inquireWithMnp");
            SessionManager2 session = SessionManager2.getInstance(WalletApplication.getAppContext());
            String phone = "", email = "", walletId = "";
            if (session != null && session.isLoggedIn()) {
                phone = session.getPhone();
                email = session.getEmail();
                walletId = session.getWalletId() + "";
            }

            f0.e.c jsonObject = new f0.e.c();
            jsonObject.a("action", (Object) inquireRequest.getAction());
            jsonObject.a("version", (Object) inquireRequest.getVersion());
            jsonObject.a("provinceId", (Object) inquireRequest.getProvince_id());
            jsonObject.a("customerId", (Object) inquireRequest.getCustomer_id());
            jsonObject.a("billMonth", (Object) inquireRequest.getBill_month());
            jsonObject.a("channelId", (Object) inquireRequest.getChannel_id());
            jsonObject.a("serviceId", (Object) inquireRequest.getService_id());
            jsonObject.a("serviceProviderId", (Object) serviceName);
            jsonObject.a("transRequestId", (Object) inquireRequest.getTrans_request_id());
            jsonObject.a("transDateTime", (Object) inquireRequest.getTrans_date_time());
            jsonObject.a("phoneNumber", (Object) phone);
            jsonObject.a("email", (Object) email);
            jsonObject.a("walletId", (Object) walletId);
            jsonObject.a("secureCode", (Object) inquireRequest.getSecure_code());

            json = jsonObject.toString();
            Log.e("JDOE", "====JSON: " + json);
            StringEntity se = new StringEntity(json);

            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization", "Bearer YOUR_APPGW_TOKEN");
            httpPost.addHeader("Device-Info", AppUtils.buildSignature());

            HttpResponse httpResponse = httpclient.execute(httpPost);
            HttpEntity entity = httpResponse.getEntity();

            inputStream = entity.getContent();
            if (inputStream != null)
                stringResult = readStream(inputStream);
            else
                stringResult = "Did not work!";

        } catch (Exception e) {
            if (e.getMessage() != null)
                Log.d("InputStream", e.getMessage());
        }


        return stringResult;
    }

    public static String inquireBillWithMnp(String invoiceID, String serviceName,
                                            String serviceID) {
        InquireRequest inquireRequest;
        String invoiceNumber = "";
        String stringResult = "";

        invoiceNumber = AppHelper.appendTimestamp(new StringBuilder(), invoiceNumber);
        inquireRequest = new InquireRequest("INQUIRE", "1.0.6", "2380", serviceID, invoiceID, serviceName, "", "1", invoiceNumber, "", "");
        String currentTime = "";
        currentTime = AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim();

        StringBuilder builder = new StringBuilder().append(inquireRequest.getAction()).append("|").append(inquireRequest.getVersion()).append("|").append(inquireRequest.getCustomer_id()).append("|").append(inquireRequest.getService_id());
        String convertedString = builder.append(AppHelper.appendAndCreateHidingUtil(builder, "|").decryptKey(new HidingUtil().a())).toString();

        inquireRequest.setTrans_date_time(currentTime);
        inquireRequest.setSecure_code(AppUtils.sha256Hex(convertedString));
        Log.e("----inquireRequest: ", AppUtils.sha256Hex(convertedString));
        String json = "";
        InputStream inputStream = null;
        try {
            HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
            HttpConnectionParams.setSoTimeout(httpParams, 30000);
            HttpClient httpclient = new DefaultHttpClient(httpParams);
            HttpPost httpPost = new HttpPost("https://api.payment.example/rest/appgw/v1.0.0/bill/inquireWithMnp");
            Log.e("------API", "https://api.payment.example/rest/appgw/v1.0.0/bill/inquireWithMnp");
            SessionManager2 session = SessionManager2.getInstance(WalletApplication.getAppContext());
            String phone = "", email = "", walletId = "";
            if (session != null && session.isLoggedIn()) {
                phone = session.getPhone();
                email = session.getEmail();
                walletId = session.getWalletId() + "";
            }

            f0.e.c jsonObject = new f0.e.c();
            jsonObject.a("action", (Object) inquireRequest.getAction());
            jsonObject.a("version", (Object) inquireRequest.getVersion());
            jsonObject.a("provinceId", (Object) "");
            jsonObject.a("customerId", (Object) inquireRequest.getCustomer_id());
            jsonObject.a("billMonth", (Object) inquireRequest.getBill_month());
            jsonObject.a("channelId", (Object) inquireRequest.getChannel_id());
            jsonObject.a("serviceId", (Object) inquireRequest.getService_id());
            jsonObject.a("serviceProviderId", (Object) serviceID);
            jsonObject.a("transRequestId", (Object) inquireRequest.getTrans_request_id());
            jsonObject.a("transDateTime", (Object) inquireRequest.getTrans_date_time());
            jsonObject.a("phoneNumber", (Object) phone);
            jsonObject.a("email", (Object) email);
            jsonObject.a("walletId", (Object) walletId);
            jsonObject.a("secureCode", (Object) inquireRequest.getSecure_code());

            json = jsonObject.toString();
            Log.e("JDOE", "====JSON: " + json);
            StringEntity se = new StringEntity(json, HTTP.UTF_8);

            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization",
                    "Bearer YOUR_APPGW_TOKEN");
            httpPost.addHeader("Device-Info", AppUtils.buildSignature());

            HttpResponse httpResponse = httpclient.execute(httpPost);
            HttpEntity entity = httpResponse.getEntity();

            inputStream = entity.getContent();
            if (inputStream != null)
                stringResult = readStream(inputStream);
            else
                stringResult = "Did not work!";

        } catch (Exception e) {
            if (e.getMessage() != null)
                Log.d("InputStream", e.getMessage());
        }


        return stringResult;
    }

    public static String inquirePricePolicy() {
        PricePolicyRequest pricePolicy;
        String stringResult = "";


        pricePolicy = new PricePolicyRequest("INQUIRE_PRICE_POLICY",
                "1.0.6", "", "", "", "", "");

        String json = "";
        InputStream inputStream = null;
        try {
            HttpClient httpclient = new DefaultHttpClient();
            // The API version segment, when configured, is looked up by the base URL
            HttpPost httpPost = new HttpPost(new StringBuilder().append("https://api.payment.example/rest/price_policy_manager/")
                    .append(AppConfig.apiVersions.get("https://api.fenbeno.vn/rest/price_policy_manager/") == null ? ""
                            : (String) AppConfig.apiVersions.get("https://api.fenbeno.vn/rest/price_policy_manager/") + "/")
                    .append("inquire_price_policy").toString());

            Log.e("------API-Policy", new StringBuilder().append("https://api.payment.example/rest/price_policy_manager/")
                    .append(AppConfig.apiVersions.get("https://api.fenbeno.vn/rest/price_policy_manager/") == null ? ""
                            : (String) AppConfig.apiVersions.get("https://api.fenbeno.vn/rest/price_policy_manager/") + "/")
                    .append("inquire_price_policy").toString());
            f0.e.c jsonObject = new f0.e.c();
            jsonObject.a("ACTION", (Object) pricePolicy.getAction());
            jsonObject.a("VERSION", (Object) pricePolicy.getVersion());
            jsonObject.a("SERVICE_ID", (Object) pricePolicy.getServiceId());
            jsonObject.a("SERVICE_PROVIDER_ID", (Object) pricePolicy.getServiceProviderId());
            jsonObject.a("SERVICE_CHANNEL", (Object) pricePolicy.getServiceChannel());
            jsonObject.a("SERVICE_SERVICE_PROVIDER_ID", (Object) pricePolicy.getServiceServiceProviderId());
            jsonObject.a("TOP_VALUES", (Object) pricePolicy.getTopValues());

            json = jsonObject.toString();

            StringEntity se = new StringEntity(json);
            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");
            httpPost.setHeader("Authorization", "Bearer YOUR_PAYMENT_TOKEN");
            httpPost.addHeader("Device-Info", AppUtils.buildSignature());

            HttpResponse httpResponse = httpclient.execute(httpPost);
            HttpEntity entity = httpResponse.getEntity();

            inputStream = entity.getContent();
            if (inputStream != null)
                stringResult = readStream(inputStream);
            else
                stringResult = "Did not work!";

        } catch (Exception e) {
            Log.e("InputStream", e.getLocalizedMessage());
        }

        return stringResult;
    }

    public static String inquireBank(String status) {

        BankRequest bankRequest = new BankRequest("INQUIRE_BANK",
                "1.0.5", AppHelper.buildFromTwoStrings(new StringBuilder(), AppConfig.appId, ""), "1", "", "");
        String convertedString = "";
        String stringResult = "";
        String currentTime = "";
        currentTime = AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim();

        StringBuilder builder = new StringBuilder().append(bankRequest.getAction()).append("|").append(bankRequest.getVersion()).append("|").append(bankRequest.getMerchant_service_id()).append("|").append(bankRequest.getStatus());
        convertedString = builder.append(AppHelper.appendThreeAndCreateHidingUtil(builder, "|", currentTime, "|").decryptKey(new HidingUtil().a())).toString();


        bankRequest.setCreate_date(currentTime);
        bankRequest.setSecure_code(AppUtils.sha256Hex(convertedString));
        Log.e("----reliefRequest: ", AppUtils.sha256Hex(convertedString));

        String json = "";
        InputStream inputStream = null;

        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost("https://api.payment.example/rest/payment/v1.0.5/inquire_bank");

            Log.e("------API-Bank", "https://api.payment.example/rest/payment/v1.0.5/inquire_bank");
            f0.e.c jsonObject = new f0.e.c();
            jsonObject.a("ACTION", (Object) bankRequest.getAction());
            jsonObject.a("VERSION", (Object) bankRequest.getVersion());
            jsonObject.a("MERCHANT_SERVICE_ID", (Object) bankRequest.getMerchant_service_id());
            jsonObject.a("STATUS", (Object) bankRequest.getStatus());
            jsonObject.a("CREATE_DATE", (Object) bankRequest.getCreate_date());
            jsonObject.a("SECURE_CODE", (Object) bankRequest.getSecure_code());

            json = jsonObject.toString();


            StringEntity se = new StringEntity(json);
            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");
            httpPost.setHeader("Authorization", "Bearer YOUR_PAYMENT_TOKEN");
            httpPost.addHeader("Device-Info", AppUtils.buildSignature());
            HttpResponse httpResponse = httpclient.execute(httpPost);
            HttpEntity entity = httpResponse.getEntity();

            inputStream = entity.getContent();
            if (inputStream != null)
                stringResult = readStream(inputStream);
            else
                stringResult = "Did not work!";

            Log.e("====ListBankRS", stringResult);
        } catch (Exception e) {
            Log.e("InputStream", e.getLocalizedMessage());
        }

        return stringResult;
    }


    public static String searchAirShopping(String action, String flightNumber, String from, String to,
                                           String date1, String date2, ArrayList<VietNamAirlineDoiTuongKhachHang> passList) {


        String transactionID = "";
        InputStream inputStream = null;
        String json = "";
        String stringResult = "";
        transactionID = AppHelper.appendTimestamp(new StringBuilder(), transactionID);

        StringBuilder str = AppHelper.newBuilderFromFiveStrings("ADVANCED_AIR_SHOPPING|", flightNumber, "|", action, "|");
        AppHelper.appendFourStrings(str, transactionID, "|", "1", "|");
        AppHelper.appendFourStrings(str, from, "|", to, "|");
        AppHelper.appendFourStrings(str, date1, "|", date2, "|ADT|");
        String convertedString = AppHelper.buildWithHidingUtil(new HidingUtil(), str.append(passList.get(0).getQuantity()).append("|CNN|").append(passList.get(1).getQuantity()).append("|INF|").append(passList.get(2).getQuantity()).append("|"));
        Log.e("----inquireRequest: ", AppUtils.sha256Hex(convertedString));

        try {
            HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
            HttpConnectionParams.setSoTimeout(httpParams, 30000);
            HttpClient httpclient = new DefaultHttpClient(httpParams);
            HttpPost httpPost = new HttpPost("https://api.payment.example/rest/appgw/v1.0.0/flightbooking/flightinfo");
            Log.e("------API", "https://api.payment.example/rest/appgw/v1.0.0/flightbooking/flightinfo");

            f0.e.a jsonArray = new f0.e.a();

            for (VietNamAirlineDoiTuongKhachHang pass : passList) {
                f0.e.c passObj = new f0.e.c();
                passObj.a("Code", (Object) pass.getCode());
                passObj.a("Quantity", (Object) pass.getQuantity());

                jsonArray.a.add(passObj);
            }

            f0.e.c jsonObject = new f0.e.c();
            jsonObject.a("action", (Object) "ADVANCED_AIR_SHOPPING");
            jsonObject.a("serviceProviderId", (Object) action);
            jsonObject.a("serviceId", (Object) flightNumber);
            jsonObject.a("transRequestId", (Object) transactionID);
            jsonObject.b("channelId", 1);
            jsonObject.a("transDateTime", (Object) from);
            jsonObject.a("departureDateTime", (Object) to);
            jsonObject.a("originLocation", (Object) date1);
            jsonObject.a("destinationLocation", (Object) date2);
            jsonObject.a("passengerType", jsonArray);
            jsonObject.a("secureCode", (Object) AppUtils.sha256Hex(convertedString));

            json = jsonObject.toString();
            Log.e("JDOE", "====JSON: " + json);
            StringEntity se = new StringEntity(json, HTTP.UTF_8);

            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization",
                    "Bearer YOUR_APPGW_TOKEN");
            httpPost.addHeader("Device-Info", AppUtils.buildSignature());
            HttpResponse httpResponse = httpclient.execute(httpPost);
            HttpEntity entity = httpResponse.getEntity();

            inputStream = entity.getContent();
            if (inputStream != null)
                stringResult = readStream(inputStream);
            else
                stringResult = "Did not work!";
        } catch (Exception e) {
            if (e.getMessage() != null)
                Log.d("InputStream", e.getMessage());
        }


        return stringResult;
    }


    public static String readStream(InputStream is) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(is, HTTP.UTF_8));
        String line = "";
        String result = "";
        while ((line = in.readLine()) != null) {
            result = AppHelper.concatTwoStrings(result, line);
        }
        is.close();
        return result;
    }
}
