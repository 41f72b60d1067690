/*
 * Builds binary frames for the TCP link: two 0xee marker bytes, a 3-byte big-endian length
 * counting the whole frame, a 2-byte type, a flags byte, an optional 8-byte id, then the payload.
 * Decoding goes to CoreMessage's stream constructor.
 */
package vn.briveren.ott.core;

import java.io.IOException;
import java.io.InputStream;

import app.core.CoreLog;
import app.error.DataException;

import vn.briveren.ott.core.exceptions.MagicByteNotMatchException;
import vn.briveren.ott.core.exceptions.WrongPacketFormatException;

public class Converter {

    public static CoreMessage protobufDecode(InputStream dataIn) throws IOException, DataException, MagicByteNotMatchException, WrongPacketFormatException {
        CoreMessage core = new CoreMessage(dataIn);
        return core;
    }

    public static byte[] protobufEncode(byte[] data, int type, long messageID) {
        // A null payload is logged and yields an empty array, not a frame.
        if (data == null) {
            CoreLog.tagCore().detailError("data is null");
            return new byte[]{};
        }
        // The header is 8 bytes, or 16 with an id; e.g. a 10-byte payload with id 5 gives capacity
        // 26, written as 0, 0, 26.
        int capacity = data.length + 8;
        if (messageID > 0) capacity = capacity + 8;
        byte[] b = new byte[capacity];
        b[0] = (byte) 0xee;
        b[1] = (byte) 0xee;

        b[2] = (byte) ((capacity >> 16) & 0xff);
        b[3] = (byte) ((capacity >> 8) & 0xff);
        b[4] = (byte) (capacity & 0xff);

        // Only the low 16 bits of type are kept.
        b[5] = (byte) ((type >> 8) & 0xff);
        b[6] = (byte) (type & 0xff);

        b[7] = (byte) 0x0;


        // Flag bit 2 tells the reader an id follows; ids of zero or below are not sent.
        if (messageID > 0) {
            b[7] = (byte) (b[7] + 2);
            b[8] = (byte) ((messageID >> 56) & 0xffL);
            b[9] = (byte) ((messageID >> 48) & 0xffL);
            b[10] = (byte) ((messageID >> 40) & 0xffL);
            b[11] = (byte) ((messageID >> 32) & 0xffL);
            b[12] = (byte) ((messageID >> 24) & 0xffL);
            b[13] = (byte) ((messageID >> 16) & 0xffL);
            b[14] = (byte) ((messageID >> 8) & 0xffL);
            b[15] = (byte) (messageID & 0xffL);
            System.arraycopy(data, 0, b, 16, data.length);
        } else {
            System.arraycopy(data, 0, b, 8, data.length);
        }


        return b;

    }

}
