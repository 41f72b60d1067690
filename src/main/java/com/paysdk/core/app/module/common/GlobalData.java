package com.paysdk.core.app.module.common;

/**
 * Process-wide flags of the payment-method screen that AppConstants does not hold: whether the
 * user was signed in when the payment started, whether the Mobile Money status was fetched in
 * this process, and the service code whose channel list decides the wallet option.
 */
public class GlobalData {
    public static boolean loggedIn;

    public static boolean mobileMoneyChecked;

    public static String serviceCode;
}
