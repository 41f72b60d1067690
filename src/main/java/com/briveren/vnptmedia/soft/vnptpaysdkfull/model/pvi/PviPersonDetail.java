package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.pvi;

import java.io.Serializable;

/**
 * One more insured person of a PVI policy, sent in the transaction detail's ATTACH_PEOPLE list.
 */
public class PviPersonDetail implements Serializable {
    public String fullName;
    public String sex;
    public String birthDay;
    public String passport;
    public String email;
    public String phone;
    public String address;
}
