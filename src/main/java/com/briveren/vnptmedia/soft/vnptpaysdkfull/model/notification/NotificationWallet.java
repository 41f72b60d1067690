package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification;

import java.io.Serializable;

/**
 * The data of a wallet push: stepCode names the wallet event or the screen it opens
 * (fund_transfer, receive_money, NAPTIEN, LIENKET, QUATANG ...).
 */
public class NotificationWallet implements Serializable {
    public String stepCode;

    public String getStepCode() {
        return stepCode;
    }
}
