package app.location.internal;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import vendor.services.mobile.common.util.CommonUtil;

public final class PendingLocationRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int end = CommonUtil.readHeader(in);
        int version = 1;
        LocationRequestInternal request = null;
        IBinder listenerBinder = null;
        PendingIntent pendingIntent = null;
        IBinder callbackBinder = null;
        IBinder fusedBinder = null;
        String clientName = null;
        while (in.dataPosition() < end) {
            int header = in.readInt();
            // the low 16 bits of the header hold the field id
            switch ((char) header) {
                case 1:
                    version = CommonUtil.readInt(in, header);
                    break;
                case 2:
                    request = CommonUtil.createParcelable(in, header, LocationRequestInternal.CREATOR);
                    break;
                case 3:
                    listenerBinder = CommonUtil.readIBinder(in, header);
                    break;
                case 4:
                    pendingIntent = CommonUtil.createParcelable(in, header, PendingIntent.CREATOR);
                    break;
                case 5:
                    callbackBinder = CommonUtil.readIBinder(in, header);
                    break;
                case 6:
                    fusedBinder = CommonUtil.readIBinder(in, header);
                    break;
                case 8:
                    clientName = CommonUtil.readString(in, header);
                    break;
                default:
                    CommonUtil.skipField(in, header);
                    break;
            }
        }
        CommonUtil.ensureAtEnd(in, end);
        return new PendingLocationRequest(version, request, listenerBinder, callbackBinder, pendingIntent, fusedBinder, clientName);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PendingLocationRequest[size];
    }
}
