package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay;

import java.io.Serializable;

/**
 * An entry of the auto-pay screens' member package lists (kept, not yet filled by any caller).
 */
public class MemberPackageRequest implements Serializable {
}
