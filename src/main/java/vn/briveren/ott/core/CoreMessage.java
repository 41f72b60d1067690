/*
 * Decodes one frame from a stream, reading the header fields in the order Converter.protobufEncode
 * writes them and then exactly the body bytes the length field leaves. The stream must sit at a
 * frame start.
 */
package vn.briveren.ott.core;

import java.io.IOException;
import java.io.InputStream;

import app.error.DataException;
import app.util.AppHelper;

import vn.briveren.ott.core.exceptions.MagicByteNotMatchException;
import vn.briveren.ott.core.exceptions.WrongPacketFormatException;

public class CoreMessage implements java.io.Serializable {
    public static final long serialVersionUID = 1L;
    /**
     * Total frame length from the 3-byte header field, header bytes included.
     */
    public int size;


    public int type;


    /**
     * Zero unless the flags byte has bit 2 set.
     */
    public long id;


    public byte[] content;


    /**
     * Not set by the stream constructor, so it stays false there.
     */
    public boolean streaming;

    public CoreMessage() {
    }

    /**
     * End of stream on either of the first two bytes throws DataException; any other leading pair
     * throws MagicByteNotMatchException.
     */
    public CoreMessage(InputStream in) throws IOException, DataException, MagicByteNotMatchException, WrongPacketFormatException {
        int byte1 = in.read();

        if (byte1 == -1)
            throw new DataException();

        int byte2 = in.read();
        if (byte2 == -1)
            throw new DataException();

        if (byte1 == 0xee && byte2 == 0xee) {
        } else {
            throw new MagicByteNotMatchException("Magic bytes not match");
        }

        // Parse rest of fields
        this.size = (in.read() & 0xff);
        this.size = (this.size << 8);
        this.size += (in.read() & 0xff);
        this.size = (this.size << 8);
        this.size += (in.read() & 0xff);

        this.type = (in.read() & 0xff);
        this.type = (this.type << 8);
        this.type += (in.read() & 0xff);
        int contentType = in.read() & 0xff;

        // Any flags value with bit 2 set, such as 2 or 6, takes the id path; otherwise only 0 is
        // accepted, so 1 or 4 throw.
        if ((contentType & 2) == 2) {
            this.id = 0;
            int currentByte;
            for (int ii = 0; ii < 8; ii++) {
                this.id = this.id << 8;
                currentByte = in.read() & 0xff;
                this.id += currentByte;
            }

            // The 16-byte header must fit in size; e.g. size 26 leaves a 10-byte body.
            if (this.size < 16)
                throw new WrongPacketFormatException("Wrong packet format");

            this.content = new byte[this.size - 16];

            int read = in.read(content);

            if (read < 0)
                throw new DataException();

            // A single read may return fewer bytes, so this keeps reading at the offset until the
            // body is full; any exception here becomes WrongPacketFormatException.
            while (read < content.length) {
                try {
                    read = read + in.read(content, read, content.length - read);
                } catch (Exception e) {
                    throw new WrongPacketFormatException("Wrong packet format " + e);
                }
            }

            if (read > 0 && read != content.length)
                throw new WrongPacketFormatException("Wrong packet format");

        } else {
            if (contentType == 0) {
                this.id = 0;
                // Without an id the header is 8 bytes, so size 18 gives a 10-byte body.
                if (this.size < 8)
                    throw new WrongPacketFormatException("Wrong packet format");

                this.content = new byte[this.size - 8];
                int read = in.read(content);
                if (read < 0)
                    throw new DataException();
                while (read < content.length) {
                    try {
                        read = read + in.read(content, read, content.length - read);
                    } catch (Exception e) {
                        throw new WrongPacketFormatException("Wrong packet format " + e);
                    }
                }
                if (read > 0 && read != content.length)
                    throw new WrongPacketFormatException("Wrong packet format");
            } else {
                throw new WrongPacketFormatException(AppHelper.concatStringInt("Wrong packet format ", contentType));
            }
        }
    }

    /**
     * Lists every content byte as a signed decimal followed by " @ " after the header fields;
     * content must be non-null.
     */
    public String ToString() {
        StringBuffer contentText = new StringBuffer();
        for (int i = 0; i < content.length; i++) {
            contentText.append(content[i] + " @ ");
        }
        return AppHelper.newBuilderFromString("size ").append(this.size).append(" type ").append(this.type)
                .append(" id ").append(this.id).append(" stream ").append(this.streaming)
                .append(" content ").append(contentText.toString()).toString();
    }
}
