/*
 * Declares an empty public class with no fields, methods or declared supertype.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config;

public class SDKServiceModel {
}
