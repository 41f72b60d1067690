/*
 * Model for a file attachment, with conversion to and from the protobuf file message. convertFrom
 * maps the wire type number to the Type enum, builds a full download url from the session's image
 * base url, and keeps the relative path in plainUrl. revertFrom sends plainUrl back and uses the
 * enum ordinal as the type. Local files are flagged by local and localPath, which convertFrom
 * clears.
 */
package vn.briveren.ott.model.message;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.protobuf.comm.CommModel;

public class FileMessage extends BaseMessage {
    public final String _OBJECT_TYPE = "FileMessage";

    public long size;
    public Type type;
    public String url;
    public String name;
    public String mimeType;
    /**
     * Relative server path as carried on the wire; revertFrom sends this value rather than url.
     */
    public String plainUrl = "";
    public String localPath = "";
    public boolean local = false;

    public FileMessage() {
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Also overwrites plainUrl. A caller that needs a separate relative path must call setPlainUrl
     * after this method, as convertFrom does.
     */
    public void setUrl(String url) {
        this.url = url;
        this.plainUrl = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getPlainUrl() {
        return plainUrl;
    }

    public void setPlainUrl(String plainUrl) {
        this.plainUrl = plainUrl;
    }

    public static FileMessage convertFrom(CommModel.FileMessage pFileMessage) {
        FileMessage pFile = new FileMessage();

        pFile.setSize(pFileMessage.getSize());

        FileMessage.Type pType;

        // Wire numbers 0 to 4 map to the first five Type constants, and any other number becomes
        // DEFAULT; for example, 9 gives DEFAULT.
        switch (pFileMessage.getType()) {
            case 0:
                pType = Type.ZIP;
                break;

            case 1:
                pType = Type.IMAGE;
                break;
            case 2:
                pType = Type.PDF;
                break;
            case 3:
                pType = Type.EXCEL;
                break;
            case 4:
                pType = Type.WORD;
                break;
            default:
                pType = Type.DEFAULT;
                break;
        }
        pFile.setType(pType);
        // With base B and wire path p/a.pdf, url becomes B/p/a.pdf. setUrl also copies that full
        // url into plainUrl, which is reset to p/a.pdf further down.
        pFile.setUrl(SessionManager.getInstance().getSession().getImageBaseUrl() + "/" + pFileMessage.getUrl());
        pFile.setName(pFileMessage.getName());
        pFile.setMimeType(pFileMessage.getMimeType());
        pFile.setLocal(false);
        pFile.setLocalPath("");
        pFile.setPlainUrl(pFileMessage.getUrl());
        return pFile;
    }

    public static CommModel.FileMessage revertFrom(FileMessage pMessage) {

        CommModel.FileMessage.Builder builder = CommModel.FileMessage.newBuilder();

        if (pMessage == null) {
            AppLog.tagApp().detailWarning("Null TextMessage");
            return builder.build();
        }

        builder.setSize(pMessage.getSize());
        // Sends the enum position, which matches the switch in convertFrom only while the
        // constants stay in order ZIP to WORD at 0 to 4. DEFAULT goes out as 5, and a null type
        // throws here.
        builder.setType(pMessage.getType().ordinal());
        builder.setUrl(pMessage.getPlainUrl());
        builder.setName(pMessage.getName());
        builder.setMimeType(pMessage.getMimeType());

        return builder.build();
    }

    public enum Type {
        ZIP,
        IMAGE,
        PDF,
        EXCEL,
        WORD,
        DEFAULT;
    }

    @Override
    public String toString() {
        return "FileMessage{" +
                "id=" + this.id +
                "size=" + size +
                ", type=" + type +
                ", url='" + url + '\'' +
                ", name='" + name + '\'' +
                ", mimeType='" + mimeType + '\'' +
                ", localPath='" + localPath + '\'' +
                ", local=" + local +
                '}';
    }
}
