/*
 * Gson type token that lets stored recent-contact JSON decode as ArrayList<UIV3Contacts>.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

public class ContactListTypeToken extends TypeToken<ArrayList<UIV3Contacts>> {
}
