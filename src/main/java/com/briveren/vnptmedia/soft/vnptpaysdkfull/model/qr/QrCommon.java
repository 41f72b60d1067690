package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr;

import com.google.gson.Gson;

import app.util2.WalletUtils;

/**
 * Checks a scanned public-service (HCC) QR order with the wallet server before payment: the
 * request (client, items, pay type, voucher, mobile, amount) is posted as JSON to
 * qrcode/checkQrCodeHcc, signed with signature = SHA-256(clientId|mobile|debitAmount|wallet secret).
 * Gives the reply text, "" on failure.
 */
public class QrCommon {

    public static String checkQrCodeHcc(CheckQrCodeRequest request) {
        String path = "qrcode/checkQrCodeHcc";
        request.setSignature(WalletUtils.sha256Hex(request.getClientId() + "|" + request.getMobile() + "|"
                + request.getDebitAmount() + "|" + WalletUtils.getSecretKey(path)));
        return WalletUtils.postJson(WalletUtils.serverUrl(path), new Gson().toJson(request));
    }
}
