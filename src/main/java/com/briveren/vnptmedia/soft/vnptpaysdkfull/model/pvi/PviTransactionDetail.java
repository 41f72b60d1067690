package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.pvi;

import java.io.Serializable;
import java.util.List;

/**
 * The insured person and the policy start of a PVI insurance transaction (the history detail).
 */
public class PviTransactionDetail implements Serializable {
    public String FULL_NAME;
    public String EMAIL;
    public String PHONE;
    public String SEX;
    public String BIRTH_DAY;
    public String PASSPORT;
    public String ADDRESS;
    public String START_TIME;
    public String END_TIME;
    public String VALUE_MONEY;
    public String FEE_VALUE;
    public List<PviPersonDetail> ATTACH_PEOPLE;
    public String PROGRAM;
}
