/*
 * Identity attribute that Gson fills from JSON and Android can pass between components as a
 * Parcelable. Only name, id, label, value, visible and verified go into the parcel, and the
 * Object-typed fields are filled by Gson alone. Parcel reads are positional, so writeToParcel and
 * the Parcel constructor must keep the same field order.
 */
package app.core.address;

import android.os.Parcel;
import android.os.Parcelable;


import com.google.gson.annotations.SerializedName;

public class IdAttributes implements Parcelable {

    @SerializedName("claim")
    public Object claim;
    @SerializedName("expiredDate")
    public Object expiredDate;
    @SerializedName("loa")
    public Object loa;
    @SerializedName("level")
    public Object level;
    @SerializedName("name")
    public String name;
    @SerializedName("src")
    public Object source;
    @SerializedName("type")
    public Object type;
    @SerializedName("validDate")
    public Object validDate;
    @SerializedName("id")
    public Integer id;
    @SerializedName("label")
    public String label;
    @SerializedName("value")
    public String value;
    @SerializedName("visible")
    public String visible;

    /**
     * Has no SerializedName, so Gson matches it by field name. setVerified sets it, and the parcel
     * stores it as one byte: 1 for true, 0 for false.
     */
    public boolean verified;

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.name);
        // id is an Integer unboxed by writeInt, so it must be non-null before the object is
        // parceled.
        out.writeInt(this.id);
        out.writeString(this.label);
        out.writeString(this.value);
        out.writeString(this.visible);
        out.writeByte((byte) (this.verified ? 1 : 0));
    }

    /**
     * The framework calls this to rebuild instances and arrays from a parcel. The raw Creator type
     * is why both methods are declared to return Object.
     */
    public static final Parcelable.Creator<IdAttributes> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new IdAttributes(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new IdAttributes[size];
        }
    };

    public IdAttributes() {

    }

    /**
     * Reads in exactly the order writeToParcel writes. Any byte other than zero counts as
     * verified.
     */
    public IdAttributes(Parcel in) {
        this.name = in.readString();
        this.id = in.readInt();
        this.label = in.readString();
        this.value = in.readString();
        this.visible = in.readString();
        this.verified = in.readByte() != 0;
    }

    public Integer getId() {
        return this.id;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public String toString() {
        // Builds a debug string with each value in single quotes, in the order level, src,
        // validDate, expiredDate, name, claim, id, label, value, loa. Null fields print as null.
        StringBuilder sb = new StringBuilder("DorriNexAttributes{level = '");
        sb.append(this.level).append('\'').append(",src = '");
        sb.append(this.source).append('\'').append(",validDate = '");
        sb.append(this.validDate).append('\'').append(",expiredDate = '");
        sb.append(this.expiredDate).append('\'').append(",name = '");
        sb.append(this.name).append('\'').append(",claim = '");
        sb.append(this.claim).append('\'').append(",id = '");
        sb.append(this.id).append('\'');
        sb.append(",label = '");
        sb.append(this.label).append('\'').append(",value = '");
        sb.append(this.value).append('\'').append(",loa = '");
        return sb.append(this.loa).append('\'').append("}").toString();
    }
}
