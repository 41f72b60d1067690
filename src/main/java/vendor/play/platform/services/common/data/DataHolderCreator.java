/*
 * Rebuilds a DataHolder from a SafeParcel-encoded Parcel, then fills lookup state that the
 * constructor call does not receive. createFromParcel reads field ids 1, 2, 3, 4 and 1000 into
 * columns, cursor windows, status code, metadata and version, and builds the holder. From b it
 * derives c, a column name to index map, and from d it derives g, the first global row of each
 * window. newArray supplies typed arrays for Parcel's array reads.
 */
package vendor.play.platform.services.common.data;

import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DataHolderCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel in) {
        // validateObjectHeader returns the offset where this object's fields end, and the loop
        // reads headers until that offset.
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(in);
        int statusCode = 0;
        String[] columns = null;
        CursorWindow[] window = null;
        Bundle metadata = null;
        int version = 0;
        while (in.dataPosition() < validateObjectHeader) {
            int header = in.readInt();
            // Casting the header to char keeps its low 16 bits, which the switch uses as the field
            // id; each read call still receives the full header.
            switch ((char) header) {
                case 1:
                    columns = SafeParcelReader.createStringArray(in, header);
                    break;
                case 2:
                    window = SafeParcelReader.createTypedArray(in, header, CursorWindow.CREATOR);
                    break;
                case 3:
                    statusCode = SafeParcelReader.readInt(in, header);
                    break;
                case 4:
                    metadata = SafeParcelReader.createBundle(in, header);
                    break;
                case 1000:
                    version = SafeParcelReader.readInt(in, header);
                    break;
                default:
                    // Unknown ids are skipped rather than rejected, so a Parcel with extra fields
                    // still parses.
                    SafeParcelReader.skipUnknownField(in, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(in, validateObjectHeader);
        DataHolder dataHolder = new DataHolder(version, columns, window, statusCode, metadata);
        // Maps each column name to its position: columns {"id","title"} give id=0 and title=1. If
        // a name repeats, the later index wins, because putInt overwrites.
        dataHolder.c = new Bundle();
        int i = 0;
        while (true) {
            String[] columnNames = dataHolder.b;
            if (i >= columnNames.length) {
                break;
            }
            dataHolder.c.putInt(columnNames[i], i);
            i++;
        }
        // g gets one start row per window. Each step adds the window's rows minus any overlap with
        // rows already counted. Windows (start 0, 10 rows) and (start 8, 5 rows) give g = {0, 10},
        // and rowOffset ends at 13, because the second window's first two rows lie before offset
        // 10.
        dataHolder.g = new int[dataHolder.d.length];
        int windowIndex = 0;
        int rowOffset = 0;
        while (true) {
            CursorWindow[] cursorWindows = dataHolder.d;
            if (windowIndex >= cursorWindows.length) {
                return dataHolder;
            }
            dataHolder.g[windowIndex] = rowOffset;
            rowOffset += cursorWindows[windowIndex].getNumRows() - (rowOffset - cursorWindows[windowIndex].getStartPosition());
            windowIndex++;
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new DataHolder[size];
    }
}
