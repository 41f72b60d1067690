/*
 * Defines a scanned barcode and its nested typed payloads as parcelable value holders. Each
 * writeToParcel serializes its object into a framed layout: beginHeader opens the frame, each
 * field is written under a numeric id, and finishHeader closes the frame using the start position.
 * Barcode's fields refer to the nested types, and some nested types such as Wifi and Email embed
 * others like PersonName and Phone, so writing a Barcode also writes its sub-objects through
 * writeParcelable and writeTypedArray. Ids start at 2 in every writer, and each class's static
 * block installs the CREATOR used to read the object back.
 */
package p.o.a.d.vision.barcode;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import lib.vendor.mobile.common.util.SharedUtils;
import lib.vendor.mobile.services.internal.parcel.safe.AbstractSafeParcelable;

/**
 * Top-level barcode record; its writeToParcel writes ids 2 through 17 in increasing order.
 */
public class Barcode extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Barcode> CREATOR;
    /**
     * Written as an inline int at id 2, before any string.
     */
    public int format;
    public String rawValue;
    /**
     * Written last but one, as id 16 through writeByteArray, even though it is declared right
     * after rawValue.
     */
    public byte[] rawBytes;
    public String displayValue;
    /**
     * Inline int at id 5, written between displayValue and cornerPoints.
     */
    public int valueFormat;
    /**
     * Written as a typed array at id 6; android.graphics.Point is itself Parcelable.
     */
    public Point[] cornerPoints;
    /**
     * These nine nested objects, contact through phone, are written at ids 7 to 15 in declaration
     * order. Changing the order of the writeParcelable calls changes the wire layout; reordering
     * these declarations does not.
     */
    public Contact2 contact;
    public DriverLicense2 geoPoint;
    public UrlBookmark urlBookmark;
    public Sms sms;
    public Address2 calendarEvent;
    public GeoPoint driverLicense;
    public Email wifi;
    public Wifi email;
    public ContactInfo phone;
    /**
     * Written as the final field, id 17, as the int 1 or 0.
     */
    public boolean isTrusted;

    /**
     * Parameters follow the order writeToParcel uses on the wire, with rawBytes just before
     * isTrusted, not the order the fields are declared in. Arrays are stored as given, not copied,
     * so later changes made by the caller show through.
     */
    public Barcode(int format,
                   String rawValue,
                   String displayValue,
                   int valueFormat,
                   Point[] cornerPoints,
                   Contact2 contact,
                   DriverLicense2 geoPoint,
                   UrlBookmark urlBookmark,
                   Sms sms,
                   Address2 calendarEvent,
                   GeoPoint driverLicense,
                   Email wifi,
                   Wifi email,
                   ContactInfo phone,
                   byte[] rawBytes,
                   boolean isTrusted) {
        this.format       = format;
        this.rawValue     = rawValue;
        this.rawBytes     = rawBytes;
        this.displayValue = displayValue;
        this.valueFormat  = valueFormat;
        this.cornerPoints = cornerPoints;
        this.isTrusted    = isTrusted;
        this.contact      = contact;
        this.geoPoint     = geoPoint;
        this.urlBookmark  = urlBookmark;
        this.sms          = sms;
        this.calendarEvent= calendarEvent;
        this.driverLicense= driverLicense;
        this.wifi         = wifi;
        this.email        = email;
        this.phone        = phone;
    }

    /**
     * Flat contact record of fourteen strings, written as ids 2 to 15 in declaration order.
     */
    public static class ContactInfo extends AbstractSafeParcelable {
        public static final Parcelable.Creator<ContactInfo> CREATOR;
        public String name;
        public String organization;
        public String title;
        public String address;
        public String phone;
        public String email;
        public String url;
        public String street;
        public String city;
        public String state;
        public String postalCode;
        public String country;
        public String note;
        public String memo;

        /**
         * The argument order matches the field order and the wire order one to one.
         */
        public ContactInfo(String name,
                           String organization,
                           String title,
                           String address,
                           String phone,
                           String email,
                           String url,
                           String street,
                           String city,
                           String state,
                           String postalCode,
                           String country,
                           String note,
                           String memo) {
            this.name         = name;
            this.organization = organization;
            this.title        = title;
            this.address     = address;
            this.phone        = phone;
            this.email        = email;
            this.url          = url;
            this.street    = street;
            this.city    = city;
            this.state      = state;
            this.postalCode      = postalCode;
            this.country      = country;
            this.note    = note;
            this.memo = memo;
        }

        public ContactInfo() {
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // beginHeader returns the position that finishHeader needs to close the frame, so
            // every field write must sit between the two calls.
            int start = SharedUtils.beginHeader(parcel);
            SharedUtils.writeString(parcel, 2, this.name, false);
            SharedUtils.writeString(parcel, 3, this.organization, false);
            SharedUtils.writeString(parcel, 4, this.title, false);
            SharedUtils.writeString(parcel, 5, this.address, false);
            SharedUtils.writeString(parcel, 6, this.phone, false);
            SharedUtils.writeString(parcel, 7, this.email, false);
            SharedUtils.writeString(parcel, 8, this.url, false);
            SharedUtils.writeString(parcel, 9, this.street, false);
            SharedUtils.writeString(parcel, 10, this.city, false);
            SharedUtils.writeString(parcel, 11, this.state, false);
            SharedUtils.writeString(parcel, 12, this.postalCode, false);
            SharedUtils.writeString(parcel, 13, this.country, false);
            SharedUtils.writeString(parcel, 14, this.note, false);
            SharedUtils.writeString(parcel, 15, this.memo, false);
            SharedUtils.finishHeader(parcel, start);
        }

        static {
            // The static initializer runs when the class is first loaded, so CREATOR is set before
            // any read through it.
            CREATOR = new ContactInfoCreator();
        }
    }

    /**
     * Combines a nested PersonName, three typed arrays and a string array; ids 2 to 8 follow
     * declaration order.
     */
    public static class Wifi extends AbstractSafeParcelable {
        public static final Parcelable.Creator<Wifi> CREATOR;
        public PersonName name;
        public String title;
        public String organization;
        public DriverLicense2[] phones;
        public Contact2[] emails;
        public String[] urls;
        public CalendarEvent[] addresses;

        public Wifi(PersonName name,
                          String title,
                          String organization,
                          DriverLicense2[] phones,
                          Contact2[] emails,
                          String[] urls,
                          CalendarEvent[] addresses) {
            this.name         = name;
            this.title        = title;
            this.organization = organization;
            this.phones       = phones;
            this.emails       = emails;
            this.urls         = urls;
            this.addresses    = addresses;
        }

        public Wifi() {
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int start = SharedUtils.beginHeader(parcel);
            // The caller's flags are passed down, so nested objects are written with the same
            // Parcelable flags as this one.
            SharedUtils.writeParcelable(parcel, 2, this.name, flags, false);
            SharedUtils.writeString(parcel, 3, this.title, false);
            SharedUtils.writeString(parcel, 4, this.organization, false);
            // phones, emails and addresses are arrays of DriverLicense2, Contact2 and
            // CalendarEvent as declared; each array occupies one id, 5, 6 and 8.
            SharedUtils.writeTypedArray(parcel, 5, this.phones, flags, false);
            SharedUtils.writeTypedArray(parcel, 6, this.emails, flags, false);
            SharedUtils.writeStringArray(parcel, 7, this.urls, false);
            SharedUtils.writeTypedArray(parcel, 8, this.addresses, flags, false);
            SharedUtils.finishHeader(parcel, start);
        }

        static {
            CREATOR = new WifiCreator();
        }
    }

    /**
     * Pairs an int type at id 2 with an array of string lines at id 3.
     */
    public static class CalendarEvent extends AbstractSafeParcelable {
        public static final Parcelable.Creator<CalendarEvent> CREATOR;
        public int type;
        public String[] lines;

        public CalendarEvent(int type, String[] lines) {
            this.type = type;
            this.lines = lines;
        }

        public CalendarEvent() {

        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int start = SharedUtils.beginHeader(parcel);
            int type = this.type;
            // The int is written inline as a header word followed by the value; 262146 is (4 <<
            // 16) | 2, the same header Barcode uses for its own id 2.
            parcel.writeInt(262146);
            parcel.writeInt(type);
            SharedUtils.writeStringArray(parcel, 3, this.lines, false);
            SharedUtils.finishHeader(parcel, start);
        }

        static {
            CREATOR = new CalendarEventCreator();
        }
    }

    /**
     * Seven name parts as strings, written as ids 2 to 8 in declaration order.
     */
    public static class PersonName extends AbstractSafeParcelable {
        public static final Parcelable.Creator<PersonName> CREATOR;
        public String formattedName;
        public String pronunciation;
        public String prefix;
        public String first;
        public String middle;
        public String last;
        public String suffix;

        public PersonName(String formattedName,
                          String pronunciation,
                          String prefix,
                          String first,
                          String middle,
                          String last,
                          String suffix) {
            this.formattedName = formattedName;
            this.pronunciation = pronunciation;
            this.prefix        = prefix;
            this.first         = first;
            this.middle        = middle;
            this.last          = last;
            this.suffix        = suffix;
        }

        public PersonName() {
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int start = SharedUtils.beginHeader(parcel);
            SharedUtils.writeString(parcel, 2, this.formattedName, false);
            SharedUtils.writeString(parcel, 3, this.pronunciation, false);
            SharedUtils.writeString(parcel, 4, this.prefix, false);
            SharedUtils.writeString(parcel, 5, this.first, false);
            SharedUtils.writeString(parcel, 6, this.middle, false);
            SharedUtils.writeString(parcel, 7, this.last, false);
            SharedUtils.writeString(parcel, 8, this.suffix, false);
            SharedUtils.finishHeader(parcel, start);
        }

        static {
            CREATOR = new PersonNameCreator();
        }
    }

    /**
     * Five strings at ids 2 to 6, followed by two nested Phone objects, start at id 7 and end at
     * id 8.
     */
    public static class Email extends AbstractSafeParcelable {
        public static final Parcelable.Creator<Email> CREATOR;
        public String type;
        public String address;
        public String subject;
        public String body;
        public String name;
        public Phone start;
        public Phone end;

        /**
         * start and end are stored as given and may be null; writeParcelable is called for both
         * either way.
         */
        public Email(String type,
                           String address,
                           String subject,
                           String body,
                           String name,
                           Phone start,
                           Phone end) {
            this.type    = type;
            this.address = address;
            this.subject = subject;
            this.body    = body;
            this.name    = name;
            this.start   = start;
            this.end     = end;
        }

        public Email() {
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // The local int start holds the frame position and hides the Phone field of the same
            // name, which is why the field is read as this.start below.
            int start = SharedUtils.beginHeader(parcel);
            SharedUtils.writeString(parcel, 2, this.type, false);
            SharedUtils.writeString(parcel, 3, this.address, false);
            SharedUtils.writeString(parcel, 4, this.subject, false);
            SharedUtils.writeString(parcel, 5, this.body, false);
            SharedUtils.writeString(parcel, 6, this.name, false);
            SharedUtils.writeParcelable(parcel, 7, this.start, flags, false);
            SharedUtils.writeParcelable(parcel, 8, this.end, flags, false);
            SharedUtils.finishHeader(parcel, start);
        }

        static {
            CREATOR = new EmailCreator();
        }
    }

    /**
     * Six ints and a boolean written inline as ids 2 to 8, followed by rawValue as a string at id
     * 9.
     */
    public static class Phone extends AbstractSafeParcelable {
        public static final Parcelable.Creator<Phone> CREATOR;
        public int type;
        public int areaCode;
        public int countryCode;
        public int prefix;
        public int suffix;
        public int extension;
        public boolean isUtc;
        public String rawValue;

        /**
         * The argument order matches the ids 2 to 9 that writeToParcel assigns.
         */
        public Phone(int type,
                           int areaCode,
                           int countryCode,
                           int prefix,
                           int suffix,
                           int extension,
                           boolean isUtc,
                           String rawValue) {
            this.type        = type;
            this.areaCode    = areaCode;
            this.countryCode = countryCode;
            this.prefix      = prefix;
            this.suffix      = suffix;
            this.extension   = extension;
            this.isUtc       = isUtc;
            this.rawValue    = rawValue;
        }

        public Phone() {
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int start = SharedUtils.beginHeader(parcel);
            int type = this.type;
            // Each inline header is (4 << 16) | id: 262146 is id 2 for type, 262147 = 262144 + 3
            // for areaCode, and so on up to 262152 = 262144 + 8 for isUtc.
            parcel.writeInt(262146);
            parcel.writeInt(type);
            int areaCode = this.areaCode;
            parcel.writeInt(262147);
            parcel.writeInt(areaCode);
            int countryCode = this.countryCode;
            parcel.writeInt(262148);
            parcel.writeInt(countryCode);
            int prefix = this.prefix;
            parcel.writeInt(262149);
            parcel.writeInt(prefix);
            int suffix = this.suffix;
            parcel.writeInt(262150);
            parcel.writeInt(suffix);
            int extension = this.extension;
            parcel.writeInt(262151);
            parcel.writeInt(extension);
            boolean isUtc = this.isUtc;
            parcel.writeInt(262152);
            // The boolean is written as an int, 1 for true and 0 for false, which is why its
            // header carries the same size of 4 as the int fields.
            parcel.writeInt(isUtc ? 1 : 0);
            SharedUtils.writeString(parcel, 9, this.rawValue, false);
            SharedUtils.finishHeader(parcel, start);
        }

        static {
            CREATOR = new PhoneCreator();
        }
    }

    /**
     * Two doubles, latitude at id 2 and longitude at id 3.
     */
    public static class GeoPoint extends AbstractSafeParcelable {
        public static final Parcelable.Creator<GeoPoint> CREATOR;
        public double latitude;
        public double longitude;

        /**
         * The values are stored without range checks, so out-of-range coordinates are written
         * unchanged.
         */
        public GeoPoint(double lat,
                        double lng) {
            this.latitude = lat;
            this.longitude = lng;
        }

        public GeoPoint() {
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int start = SharedUtils.beginHeader(parcel);
            double lat = this.latitude;
            // A double takes eight bytes, so the header is 524290 = (8 << 16) | 2 rather than the
            // 262146 used for ints; 524291 likewise marks id 3.
            parcel.writeInt(524290);
            parcel.writeDouble(lat);
            double lng = this.longitude;
            parcel.writeInt(524291);
            parcel.writeDouble(lng);
            SharedUtils.finishHeader(parcel, start);
        }

        static {
            CREATOR = new GeoPointCreator();
        }
    }

    /**
     * Two strings: name at id 2 and value at id 3.
     */
    public static class Address2 extends AbstractSafeParcelable {
        public static final Parcelable.Creator<Address2> CREATOR;
        public String name;
        public String value;

        public Address2(String name,
                        String value) {
            this.name  = name;
            this.value = value;
        }

        public Address2() {
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int start = SharedUtils.beginHeader(parcel);
            SharedUtils.writeString(parcel, 2, this.name, false);
            SharedUtils.writeString(parcel, 3, this.value, false);
            SharedUtils.finishHeader(parcel, start);
        }

        static {
            CREATOR = new Address2Creator();
        }
    }

    /**
     * Two strings at ids 2 and 3, followed by an int type at id 4.
     */
    public static class Sms extends AbstractSafeParcelable {
        public static final Parcelable.Creator<Sms> CREATOR;
        public String phoneNumber;
        public String message;
        public int type;

        public Sms(String phoneNumber,
                         String message,
                         int type) {
            this.phoneNumber  = phoneNumber;
            this.message      = message;
            this.type         = type;
        }

        public Sms() {
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int start = SharedUtils.beginHeader(parcel);
            SharedUtils.writeString(parcel, 2, this.phoneNumber, false);
            SharedUtils.writeString(parcel, 3, this.message, false);
            int type = this.type;
            // 262148 = (4 << 16) | 4: a 4-byte int under id 4, directly after the two strings.
            parcel.writeInt(262148);
            parcel.writeInt(type);
            SharedUtils.finishHeader(parcel, start);
        }

        static {
            CREATOR = new SmsCreator();
        }
    }

    /**
     * Two strings: title at id 2 and url at id 3.
     */
    public static class UrlBookmark extends AbstractSafeParcelable {
        public static final Parcelable.Creator<UrlBookmark> CREATOR;
        public String title;
        public String url;

        public UrlBookmark(String title,
                        String url) {
            this.title = title;
            this.url  = url;
        }

        public UrlBookmark() {
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int start = SharedUtils.beginHeader(parcel);
            SharedUtils.writeString(parcel, 2, this.title, false);
            SharedUtils.writeString(parcel, 3, this.url, false);
            SharedUtils.finishHeader(parcel, start);
        }

        static {
            CREATOR = new UrlBookmarkCreator();
        }
    }

    /**
     * An int type at id 2 and a string number at id 3, the same layout as CalendarEvent except
     * that the second field is a single string.
     */
    public static class DriverLicense2 extends AbstractSafeParcelable {
        public static final Parcelable.Creator<DriverLicense2> CREATOR;
        public int type;
        public String number;

        public DriverLicense2(int type, String number) {
            this.type = type;
            this.number = number;
        }

        public DriverLicense2() {
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int start = SharedUtils.beginHeader(parcel);
            int type = this.type;
            parcel.writeInt(262146);
            parcel.writeInt(type);
            SharedUtils.writeString(parcel, 3, this.number, false);
            SharedUtils.finishHeader(parcel, start);
        }

        static {
            CREATOR = new DriverLicense2Creator();
        }
    }

    /**
     * An int type at id 2, then name, title and organization as strings at ids 3 to 5.
     */
    public static class Contact2 extends AbstractSafeParcelable {
        public static final Parcelable.Creator<Contact2> CREATOR;
        public int type;
        public String name;
        public String title;
        public String organization;

        public Contact2(int type,
                        String name,
                        String title,
                        String organization) {
            this.type         = type;
            this.name         = name;
            this.title        = title;
            this.organization = organization;
        }

        public Contact2() {
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int start = SharedUtils.beginHeader(parcel);
            int type = this.type;
            parcel.writeInt(262146);
            parcel.writeInt(type);
            SharedUtils.writeString(parcel, 3, this.name, false);
            SharedUtils.writeString(parcel, 4, this.title, false);
            SharedUtils.writeString(parcel, 5, this.organization, false);
            SharedUtils.finishHeader(parcel, start);
        }

        static {
            CREATOR = new Contact2Creator();
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SharedUtils.beginHeader(parcel);
        int format = this.format;
        // field header: (payload size 4 << 16) | field id 2
        parcel.writeInt(262146);
        parcel.writeInt(format);
        SharedUtils.writeString(parcel, 3, this.rawValue, false);
        SharedUtils.writeString(parcel, 4, this.displayValue, false);
        int valueFormat = this.valueFormat;
        // Inline int header for id 5: 262149 = (4 << 16) | 5.
        parcel.writeInt(262149);
        parcel.writeInt(valueFormat);
        SharedUtils.writeTypedArray(parcel, 6, this.cornerPoints, flags, false);
        // Each nested object writes its own framed layout inside this frame; a null child still
        // gets its writeParcelable call.
        SharedUtils.writeParcelable(parcel, 7, this.contact, flags, false);
        SharedUtils.writeParcelable(parcel, 8, this.geoPoint, flags, false);
        SharedUtils.writeParcelable(parcel, 9, this.urlBookmark, flags, false);
        SharedUtils.writeParcelable(parcel, 10, this.sms, flags, false);
        SharedUtils.writeParcelable(parcel, 11, this.calendarEvent, flags, false);
        SharedUtils.writeParcelable(parcel, 12, this.driverLicense, flags, false);
        SharedUtils.writeParcelable(parcel, 13, this.wifi, flags, false);
        SharedUtils.writeParcelable(parcel, 14, this.email, flags, false);
        SharedUtils.writeParcelable(parcel, 15, this.phone, flags, false);
        // rawBytes follows all the nested objects on the wire although it is declared right after
        // rawValue.
        SharedUtils.writeByteArray(parcel, 16, this.rawBytes, false);
        boolean isTrusted = this.isTrusted;
        // 262161 = (4 << 16) | 17, the highest id in this frame; the boolean goes out as 1 or 0.
        parcel.writeInt(262161);
        parcel.writeInt(isTrusted ? 1 : 0);
        SharedUtils.finishHeader(parcel, start);
    }

    /**
     * Leaves every field at its default value: zero, false or null.
     */
    public Barcode() {
    }

    static {
        // Installs BarcodeCreator as the Parcelable creator when the class loads.
        CREATOR = new BarcodeCreator();
    }
}
