package app.core.address;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.AppHelper;

import p.e0.a.i_2;

/**
 * JSON fields are mapped by the annotations, but verified has no annotation, so it is set only
 * through setVerified or a Parcel.
 */
public class IdAttributes implements Parcelable {

    @i_2(name = "claim")
    public Object claim;
    @i_2(name = "expiredDate")
    public Object expiredDate;
    @i_2(name = "loa")
    public Object loa;
    @i_2(name = "level")
    public Object level;
    @i_2(name = "name")
    public String name;
    @i_2(name = "src")
    public Object source;
    @i_2(name = "type")
    public Object type;
    @i_2(name = "validDate")
    public Object validDate;
    @i_2(name = "id")
    public Integer id;
    @i_2(name = "label")
    public String label;
    @i_2(name = "value")
    public String value;
    @i_2(name = "visible")
    public String visible;

    public boolean verified;

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Only name, id, label, value, visible and verified are written. claim, expiredDate, loa,
        // level, source, type and validDate are lost in a Parcel round trip.
        out.writeString(this.name);
        // id is unboxed here, so it must be non-null before parceling.
        out.writeInt(this.id);
        out.writeString(this.label);
        out.writeString(this.value);
        out.writeString(this.visible);
        out.writeByte((byte) (this.verified ? 1 : 0));
    }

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

    public IdAttributes(Parcel in) {
        // The read order must stay identical to the write order in writeToParcel.
        this.name = in.readString();
        this.id = in.readInt();
        this.label = in.readString();
        this.value = in.readString();
        this.visible = in.readString();
        // Any non-zero byte is read back as true, matching the 1 or 0 that is written.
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
        return 0;
    }

    @Override
    public String toString() {
        // Output omits type, visible and verified.
        StringBuilder sb = AppHelper.newBuilderFromString("DorriNexAttributes{level = '");
        AppHelper.appendObjectCharString(sb, this.level, '\'', ",src = '");
        AppHelper.appendObjectCharString(sb, this.source, '\'', ",validDate = '");
        AppHelper.appendObjectCharString(sb, this.validDate, '\'', ",expiredDate = '");
        AppHelper.appendObjectCharString(sb, this.expiredDate, '\'', ",name = '");
        AppHelper.appendObjectCharString(sb, this.name, '\'', ",claim = '");
        AppHelper.appendObjectCharString(sb, this.claim, '\'', ",id = '");
        sb.append(this.id).append('\'');
        sb.append(",label = '");
        AppHelper.appendObjectCharString(sb, this.label, '\'', ",value = '");
        AppHelper.appendObjectCharString(sb, this.value, '\'', ",loa = '");
        return sb.append(this.loa).append('\'').append("}").toString();
    }
}
