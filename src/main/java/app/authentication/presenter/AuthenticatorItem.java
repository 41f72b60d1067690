/*
 * An authenticator record that Gson reads from the server reply through the SerializedName keys,
 * and that is passed between components as a Parcelable. Only six fields survive parceling: type,
 * userId, uid, name, id and loA. The fourteen Object fields are therefore null in a copy rebuilt
 * from a Parcel. toString prints every field in a fixed order.
 */
package app.authentication.presenter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;


public class AuthenticatorItem implements Parcelable {

    @SerializedName("type")
    public String type;

    /**
     * An absent key leaves this at 0, as it does for id.
     */
    @SerializedName("userId")
    public int userId;

    @SerializedName("uid")
    public String uid;

    @SerializedName("name")
    public String name;

    @SerializedName("id")
    public int id;

    @SerializedName("loA")
    public String loA;

    /**
     * Each Object-typed field takes whatever Gson builds for the JSON value, such as a String,
     * Double, Boolean, list or map, or null when the key is absent.
     */
    @SerializedName("status")
    public Object status;

    @SerializedName("email")
    public Object email;

    @SerializedName("gender")
    public Object gender;

    @SerializedName("district")
    public Object district;

    @SerializedName("city")
    public Object city;

    @SerializedName("country")
    public Object country;

    @SerializedName("dob")
    public Object dob;

    @SerializedName("expiredDate")
    public Object expiredDate;

    @SerializedName("effectDate")
    public Object effectDate;

    @SerializedName("cert")
    public Object cert;

    @SerializedName("serial")
    public Object serial;

    @SerializedName("cn")
    public Object cn;

    @SerializedName("phone")
    public Object phone;

    @SerializedName("provider")
    public Object provider;

    /**
     * Reads in exactly the order writeToParcel writes; changing one without the other shifts every
     * later value.
     */
    public AuthenticatorItem(Parcel in) {
        type = in.readString();
        userId = in.readInt();
        uid = in.readString();
        name = in.readString();
        id = in.readInt();
        loA = in.readString();
    }

    /**
     * Sets only these four fields; userId and id stay 0 and all other fields stay null.
     */
    public AuthenticatorItem(String type, String name, String loA, Object status) {
        this.type = type;
        this.name = name;
        this.loA = loA;
        this.status = status;
    }

    public String getName (){
        return name;
    }


    @Override
    public String toString() {
        // Numbers and nulls are quoted like text. An item built with type "x" and other arguments
        // null shows type = 'x', userId = '0' and country = 'null'.
        StringBuilder stringBuilder = new StringBuilder("DorriNexAuthenticatorItem{country = '");
        stringBuilder.append(country).append('\'').append(",effectDate = '");
        stringBuilder.append(effectDate).append('\'').append(",gender = '");
        stringBuilder.append(gender).append('\'').append(",city = '");
        stringBuilder.append(city).append('\'').append(",expiredDate = '");
        stringBuilder.append(expiredDate).append('\'').append(",cert = '");
        stringBuilder.append(cert).append('\'').append(",cn = '");
        stringBuilder.append(cn).append('\'').append(",type = '");
        stringBuilder.append(type).append('\'').append(",userId = '");
        stringBuilder.append(userId);
        stringBuilder.append('\'');
        stringBuilder.append(",uid = '");
        stringBuilder.append(uid).append('\'').append(",serial = '");
        stringBuilder.append(serial).append('\'').append(",phone = '");
        stringBuilder.append(phone).append('\'').append(",provider = '");
        stringBuilder.append(provider).append('\'').append(",dob = '");
        stringBuilder.append(dob).append('\'').append(",district = '");
        stringBuilder.append(district).append('\'').append(",name = '");
        stringBuilder.append(name).append('\'').append(",id = '");
        stringBuilder.append(id);
        stringBuilder.append('\'');
        stringBuilder.append(",email = '");
        stringBuilder.append(email).append('\'').append(",loA = '");
        stringBuilder.append(loA).append('\'').append(",status = '");
        stringBuilder.append(status);
        stringBuilder.append('\'');
        stringBuilder.append("}");

        return stringBuilder.toString();
    }

    /**
     * Rebuilds items through the Parcel constructor; newArray returns an array of the requested
     * size filled with nulls.
     */
    public static final Creator<AuthenticatorItem> CREATOR = new Creator<AuthenticatorItem>() {
        @Override
        public AuthenticatorItem createFromParcel(Parcel in) {
            return new AuthenticatorItem(in);
        }

        @Override
        public AuthenticatorItem[] newArray(int size) {
            return new AuthenticatorItem[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are carried through, because writeString and readString both accept and
        // return null.
        dest.writeString(type);
        dest.writeInt(userId);
        dest.writeString(uid);
        dest.writeString(name);
        dest.writeInt(id);
        dest.writeString(loA);
    }
}
