/*
 * Gson type token for reading a JSON array into an ArrayList of UIV3Contacts.
 */
package app.api.listener;

import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;

import java.util.ArrayList;

public class ContactListToken extends TypeToken<ArrayList<UIV3Contacts>> {}
