package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft;

import java.io.Serializable;

/**
 * The receiving account found by an IBFT query.
 */
public class CheckInforTransferIbftData implements Serializable {
    public String receiveFullName;
    public String receiveBankCode;
    public String receiveBankName;
}
