package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc;

import java.io.Serializable;

/**
 * The encrypted data of RegisterEkycResponseEncrypted. No code reads its fields yet, so none are declared.
 */
public class RegisterEkycDataEncrypted implements Serializable {
}
