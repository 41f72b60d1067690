package vendor.play.platform.services.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import lib.vendor.mobile.services.internal.parcel.safe.AbstractSafeParcelable;

/**
 * Root telemetry settings carried as field 1 of AppConfig: 1 version, 2 invocation telemetry on,
 * 3 timing telemetry on, 4 batch period, 5 invocations per batch.
 */
public class RootTelemetryConfig extends AbstractSafeParcelable {
    public static final Parcelable.Creator<RootTelemetryConfig> CREATOR = new Parcelable.Creator<RootTelemetryConfig>() {
        @Override
        public RootTelemetryConfig createFromParcel(Parcel in) {
            int end = SafeParcelReader.validateObjectHeader(in);
            int version = 0;
            boolean invocationEnabled = false;
            boolean timingEnabled = false;
            int batchPeriod = 0;
            int maxInBatch = 0;
            while (in.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(in);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1: version = SafeParcelReader.readInt(in, header); break;
                    case 2: invocationEnabled = SafeParcelReader.readBoolean(in, header); break;
                    case 3: timingEnabled = SafeParcelReader.readBoolean(in, header); break;
                    case 4: batchPeriod = SafeParcelReader.readInt(in, header); break;
                    case 5: maxInBatch = SafeParcelReader.readInt(in, header); break;
                    default: SafeParcelReader.skipUnknownField(in, header); break;
                }
            }
            SafeParcelReader.ensureAtEnd(in, end);
            return new RootTelemetryConfig(version, invocationEnabled, timingEnabled, batchPeriod, maxInBatch);
        }

        @Override
        public RootTelemetryConfig[] newArray(int size) {
            return new RootTelemetryConfig[size];
        }
    };
    public final int version;
    public final boolean invocationEnabled;
    public final boolean timingEnabled;
    public final int batchPeriod;
    public final int maxInBatch;

    public RootTelemetryConfig(int version, boolean invocationEnabled, boolean timingEnabled, int batchPeriod, int maxInBatch) {
        this.version = version;
        this.invocationEnabled = invocationEnabled;
        this.timingEnabled = timingEnabled;
        this.batchPeriod = batchPeriod;
        this.maxInBatch = maxInBatch;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, this.version);
        SafeParcelWriter.writeBoolean(dest, 2, this.invocationEnabled);
        SafeParcelWriter.writeBoolean(dest, 3, this.timingEnabled);
        SafeParcelWriter.writeInt(dest, 4, this.batchPeriod);
        SafeParcelWriter.writeInt(dest, 5, this.maxInBatch);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
