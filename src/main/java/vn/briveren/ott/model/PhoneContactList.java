/*
 * Reads the device phone book through a ContentResolver into PhoneContact entries, each number
 * reformatted without the country prefix. retrieveContacts makes one query over all phone rows and
 * keeps only numbers matching the platform phone pattern. When that yields nothing, it falls back
 * to retrieveContactsOld, which walks contacts and queries each one's numbers separately. Both
 * read the "phone_prefix" preference with "84" as default and swallow most errors instead of
 * passing them on.
 */
package vn.briveren.ott.model;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.Patterns;

import java.util.ArrayList;

import com.google.common.base.CharMatcher;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.AppPrefManager;
import vn.briveren.ott.utils.Utils;

public class PhoneContactList extends ArrayList<PhoneContact> {

    public static PhoneContactList retrieveContacts(ContentResolver resolver) {
        final PhoneContactList contactList = new PhoneContactList();
        try {
            String[] projectionFields = new String[]{
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER};
            // The phone data table holds one row per number, so a contact with two numbers gives
            // two entries sharing a name.
            Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projectionFields, null, null, null);
            if (cursor != null) {
                try {
                    int columnName = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                    int columnTel = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    // Read once before the loop and applied to every number.
                    String prefixCountryCode = AppPrefManager.getInstance().getString("phone_prefix", "84");
                    while (cursor.moveToNext()) {
                        // Catching per row means one bad row is dropped while the loop goes on.
                        try {
                            String phoneNumber = cursor.getString(columnTel);
                            // A null number throws inside the matcher and is caught by the per-row
                            // handler, so that row is dropped.
                            if (validCellPhone(phoneNumber)) {
                                String name = cursor.getString(columnName);
                                PhoneContact contact = new PhoneContact();
                                contact.setName(name);
                                contact.setTel(Utils.formatPhoneNumberWithoutCountry(phoneNumber, prefixCountryCode));
                                contactList.add(contact);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                } catch (Exception ignored) {
                } finally {
                    // Closing in finally releases the cursor even when reading stops on an error.
                    cursor.close();
                }
            }
        } catch (Exception ignored) {
        }
        // An empty list covers a failing query, a null cursor and rows with no valid number alike;
        // each leads to the second method, whose null result is passed straight back.
        if (contactList.size() == 0) {
            return retrieveContactsOld(resolver);
        } else {
            return contactList;
        }
    }

    /**
     * Fallback that asks the contacts table for id, name and the has-number flag, then runs one
     * more query per contact with a number to get its phone rows.
     */
    public static PhoneContactList retrieveContactsOld(ContentResolver resolver) {
        final PhoneContactList contactList = new PhoneContactList();
        Uri URI_CONTACTS = ContactsContract.Contacts.CONTENT_URI;
        Uri URI_PHONES = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        Cursor cursor = null;
        try {
            try {
                cursor = resolver.query(URI_CONTACTS, new String[]{
                        ContactsContract.CommonDataKinds.Phone._ID,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER
                }, null, null, null);
            } catch (Exception e) {
                AppLog.tagApp().d("Error load contact Phone Book " + e.getMessage());
                // Returns null, not an empty list, when the contacts query itself throws.
                return null;
            }
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String id = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                    String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    // Re-read on each contact row; it stays the same across the loop unless the
                    // preference changes meanwhile.
                    String prefixCountryCode = AppPrefManager.getInstance().getString("phone_prefix", "84");
                    // The flag is read as text; parseInt throws on a null or non-numeric value,
                    // which the outer catch turns into an end of the whole walk, keeping the
                    // entries added so far.
                    if (Integer.parseInt(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER))) > 0) {
                        Cursor phoneCursor = resolver.query(URI_PHONES, new String[]{
                                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                                        ContactsContract.CommonDataKinds.Phone.NUMBER},
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                        try {
                            while (phoneCursor.moveToNext()) {
                                String phone = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                // Whitespace, then the platform separator characters, then any
                                // hyphen are removed; e.g. "090 123-4567" becomes "0901234567".
                                phone = PhoneNumberUtils.stripSeparators(CharMatcher.whitespace().removeFrom(phone));
                                phone = CharMatcher.is('-').removeFrom(phone);
                                if (phone.length() > 0) {
                                    // A contact without a name is listed under its number, and
                                    // since name is reassigned, that first number stays the name
                                    // for this contact's later numbers too.
                                    if (TextUtils.isEmpty(name)) {
                                        name = phone;
                                    }
                                    PhoneContact contact = new PhoneContact();
                                    contact.setName(name);
                                    contact.setTel(Utils.formatPhoneNumberWithoutCountry(phone, prefixCountryCode));
                                    contactList.add(contact);
                                    AppLog.tagApp().d("Add: " + contactList.size() + " / All: " + cursor.getCount());
                                }
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        phoneCursor.close();
                    }
                }
                cursor.close();
            }
            AppLog.tagApp().d("Phone Book Size: " + contactList.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contactList;
    }

    public static boolean validCellPhone(String number) {
        // matches() needs the whole string to fit the pattern, not just a part of it.
        return Patterns.PHONE.matcher(number).matches();
    }
}
