/*
 * Base type for list items, holding one id in two forms: the text id and a protobuf ByteString
 * made by reading that text as Base64. Each constructor fills one form from the other. A failed
 * conversion is logged rather than thrown.
 */
package app.list;

import app.download.Base64Util;
import vn.briveren.ott.AppLog;
import vn.briveren.ott.utils.Utils;

public abstract class BaseItem2 {

    @com.google.gson.annotations.SerializedName("id")
    public String id;

    /**
     * Gson skips transient fields by default, so only the text id is serialized and read back;
     * after deserialization this field stays null.
     */
    @com.google.gson.annotations.SerializedName("idByteString")
    public transient com.google.protobuf.ByteString idByteString;

    public BaseItem2() {
        // If the generated id does not parse as Base64, the byte form falls back to com.google.protobuf.ByteString.b of
        // the raw text and the message is logged.
        this.id = String.valueOf(Utils.getSystemId());
        try {
            this.idByteString = Base64Util.parseBase64(this.id);
        } catch (IllegalArgumentException ex) {
            this.idByteString = com.google.protobuf.ByteString.copyFromUtf8(String.valueOf(id));
            AppLog.tagApp().detailInfo(ex.getMessage());
        }
    }

    public BaseItem2(String id) {
        // An empty or null id is only logged; the object is still built with it.
        if (id == null || id == "" || id.equals("") || id.length() <= 0) {
            AppLog.tagApp().detailError("id not good");
        }

        this.id = id;
        try {
            this.idByteString = Base64Util.parseBase64(id);
        } catch (IllegalArgumentException ex) {
            this.idByteString = com.google.protobuf.ByteString.copyFromUtf8(String.valueOf(id));
            AppLog.tagApp().detailWarning(ex.getMessage());
        }
    }

    /**
     * Builds the text id by Base64-encoding the given bytes.
     */
    public BaseItem2(com.google.protobuf.ByteString idByteString) {
        if (idByteString == null) {
            AppLog.tagApp().detailError("idByteString null");
        }

        this.idByteString = idByteString;
        try {
            this.id = Base64Util.encodeBase64Object(this.idByteString);
        } catch (IllegalArgumentException ex) {
            // If encoding fails, id keeps its default null.
            AppLog.tagApp().detailError(ex.getMessage());
        }
    }

    public String getId() {
        return this.id;
    }

    public com.google.protobuf.ByteString getIdByteString() {
        return idByteString;
    }

    public void setId(String id) {
        this.id = id;
    }
}
