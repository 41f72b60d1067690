package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getListBankIbft: the banks that take interbank (IBFT) transfers.
 */
public class GetListBankIBFTResponse implements Serializable {
    public List<Bank> listBank;
    public String errorCode, errorDescription;
}
