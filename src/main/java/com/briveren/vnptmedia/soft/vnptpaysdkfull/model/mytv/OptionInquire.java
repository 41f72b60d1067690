package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.mytv;

import java.io.Serializable;

/**
 * The "options" JSON of a MyTV inquire reply (InquirePartnerElectricResponse.getOptions()). The
 * callers only parse it; none of its values is read yet.
 */
public class OptionInquire implements Serializable {
}
