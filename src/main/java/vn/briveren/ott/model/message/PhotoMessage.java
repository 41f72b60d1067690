/*
 * Represents a photo chat message and converts it to and from the protobuf CommModel.PhotoMessage.
 * Incoming messages carry relative paths, and convertFrom prefixes them with the session's image
 * base URL for display. The raw paths are kept in plainUrl and plainThumbnail, and revertFrom
 * sends only those raw paths back out. The url and thumbnail setters also overwrite their plain
 * counterparts, so the order of setter calls decides which value each plain field ends with.
 */
package vn.briveren.ott.model.message;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.utils.gallery.ImageUtils;

public class PhotoMessage extends BaseMessage {
    public final String _OBJECT_TYPE = PhotoMessage.class.getSimpleName();

    public String name = "";                       //name of file
    public long size = 0;
    public int width = 0;
    public int height = 0;
    public String url = "";
    public String thumbnail = "";
    /**
     * Raw server path without the base URL; this, not url, is what revertFrom puts on the wire.
     */
    public String plainUrl = "";
    public String plainThumbnail = "";
    public String localPath = "";
    public boolean local = false;

    public static PhotoMessage convertFrom(CommModel.PhotoMessage mPhotoMessage) {
        PhotoMessage mMessageInfo = new PhotoMessage();
        mMessageInfo.setName(mPhotoMessage.getName());
        mMessageInfo.setLocal(false);
        // Needs an active session from SessionManager. Example: base B and server path p/x.jpg
        // give url B/p/x.jpg.
        mMessageInfo.setUrl(SessionManager.getInstance().getSession().getImageBaseUrl() + "/" + mPhotoMessage.getUrl());
        // The thumbnail is built the same way and then passed through ImageUtils.getThumble before
        // being stored.
        mMessageInfo.setThumbnail(ImageUtils.getThumble(SessionManager.getInstance().getSession().getImageBaseUrl() + "/" + mPhotoMessage.getThumbnail()));
        mMessageInfo.setSize(mPhotoMessage.getSize());
        mMessageInfo.setLocalPath("");
        mMessageInfo.setWidth(mPhotoMessage.getWidth());
        mMessageInfo.setHeight(mPhotoMessage.getHeight());

        // Must run after setUrl and setThumbnail, because those setters copy the full URL into the
        // plain fields; here the raw path p/x.jpg replaces B/p/x.jpg.
        mMessageInfo.setPlainUrl(mPhotoMessage.getUrl());
        mMessageInfo.setPlainThumbnail(mPhotoMessage.getThumbnail());
        return mMessageInfo;
    }

    public static CommModel.PhotoMessage revertFrom(PhotoMessage photoMessage) {
        CommModel.PhotoMessage.Builder mPhotoMessage = CommModel.PhotoMessage.newBuilder();
        if (photoMessage != null) {
            mPhotoMessage.setName(photoMessage.getName());
            mPhotoMessage.setSize(photoMessage.getSize());
            mPhotoMessage.setWidth(photoMessage.getWidth());
            mPhotoMessage.setHeight(photoMessage.getHeight());
            mPhotoMessage.setUrl(photoMessage.getPlainUrl());
            mPhotoMessage.setThumbnail(photoMessage.getPlainThumbnail());
            return mPhotoMessage.build();
        } else {
            // A null input logs an error and yields null rather than an empty protobuf message, so
            // callers must check the result.
            AppLog.tagApp().detailError("Null PhotoMessage");
            return null;
        }
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
        // Keeps plainUrl equal to url unless setPlainUrl is called afterwards.
        this.plainUrl = url;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
        this.plainThumbnail = thumbnail;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getPlainUrl() {
        return plainUrl;
    }

    public void setPlainUrl(String plainUrl) {
        this.plainUrl = plainUrl;
    }

    public String getPlainThumbnail() {
        return plainThumbnail;
    }

    public void setPlainThumbnail(String plainThumbnail) {
        this.plainThumbnail = plainThumbnail;
    }


    @Override
    public String toString() {
        // Leaves out plainUrl and plainThumbnail.
        return "PhotoMessage{" +
                "name='" + name + '\'' +
                ", size=" + size +
                ", width=" + width +
                ", height=" + height +
                ", url='" + url + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", localPath='" + localPath + '\'' +
                ", local=" + local +
                '}';
    }
}
