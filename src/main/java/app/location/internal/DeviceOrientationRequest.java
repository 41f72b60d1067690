/*
 * Holds an orientation request, a list of clients and a tag, and writes them to a Parcel as fields
 * 1, 2 and 3 inside a header that DeviceOrientationRequestCreator reads back. When a field is
 * absent, the creator falls back to DEFAULT_REQUEST and EMPTY_CLIENTS and leaves the tag null, so
 * an instance can arrive holding those shared defaults. equals compares all three fields, while
 * hashCode uses only the request.
 */
package app.location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.List;

import vendor.services.mobile.common.util.CommonUtil;
import lib.vendor.mobile.services.internal.parcel.safe.AbstractSafeParcelable;
import vendor.services.mobile.play.location.OrientationRequest;
import app.util.AppHelper;

public final class DeviceOrientationRequest extends AbstractSafeParcelable {

    /**
     * Used by DeviceOrientationRequestCreator when the parcel carries no field 1.
     */
    public static final OrientationRequest DEFAULT_REQUEST;
    public static final Parcelable.Creator<DeviceOrientationRequest> CREATOR;
    /**
     * Shared empty list that DeviceOrientationRequestCreator uses when the parcel carries no field
     * 2.
     */
    public static final List EMPTY_CLIENTS;

    static {
        EMPTY_CLIENTS = Collections.emptyList();
        DEFAULT_REQUEST = new OrientationRequest(true, 50L, 0.0F, Long.MAX_VALUE, Integer.MAX_VALUE);
        CREATOR = new DeviceOrientationRequestCreator();
    }

    public final OrientationRequest request;
    public final List clients;
    public final String tag;

    public DeviceOrientationRequest(OrientationRequest request, List clients, String tag) {
        this.request = request;
        this.clients = clients;
        this.tag = tag;
    }

    public final boolean equals(Object other) {
        if (!(other instanceof DeviceOrientationRequest)) {
            return false;
        } else {
            DeviceOrientationRequest otherRequest = (DeviceOrientationRequest) other;
            return CommonUtil.equal(DeviceOrientationRequest.this.request, otherRequest.request) && CommonUtil.equal(DeviceOrientationRequest.this.clients, otherRequest.clients) && CommonUtil.equal((Object) DeviceOrientationRequest.this.tag, (Object) otherRequest.tag);
        }
    }

    public final int hashCode() {
        // Hashing only the request still gives equal objects equal hashes, because equals also
        // requires equal requests.
        return DeviceOrientationRequest.this.request.hashCode();
    }

    public final String toString() {
        String requestText = String.valueOf(DeviceOrientationRequest.this.request);
        String clientsText = String.valueOf(DeviceOrientationRequest.this.clients);
        String tagText = DeviceOrientationRequest.this.tag;
        // 77 is the total length of the four literals appended below (58 + 10 + 7 + 2). A null tag
        // is sized as the four characters of "null".
        StringBuilder builder = new StringBuilder(77 + requestText.length() + clientsText.length() + String.valueOf(tagText).length());
        AppHelper.appendFourStrings(builder, "DeviceOrientationRequestInternal{deviceOrientationRequest=", requestText, ", clients=", clientsText);
        return AppHelper.appendThreeAndReturn(builder, ", tag='", tagText, "'}");
    }

    public final void writeToParcel(Parcel dest, int flags) {
        // Field ids 1, 2 and 3 must stay in step with the cases in
        // DeviceOrientationRequestCreator, which skips any other id.
        int header = CommonUtil.beginHeader(dest);
        CommonUtil.writeParcelable(dest, 1, DeviceOrientationRequest.this.request, flags, false);
        CommonUtil.writeTypedList(dest, 2, DeviceOrientationRequest.this.clients, false);
        CommonUtil.writeString(dest, 3, DeviceOrientationRequest.this.tag, false);
        CommonUtil.finishHeader(dest, header);
    }
}
