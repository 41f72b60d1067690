package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr;

import java.io.Serializable;

/**
 * The common part of the QR payment replies (QrCodePaymentResponse adds traceTranfer). No code reads its fields yet, so none are declared.
 */
public class QrBaseResponse implements Serializable {
}
