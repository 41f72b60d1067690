/*
 * Converts a protobuf image message into an Image list item, reusing a passed object or creating
 * one keyed by the Base64Util encoding of the image id. Only id and url are required. Every other
 * field is copied only when the message carries it, so a reused object keeps its earlier values
 * for absent fields. The thumbnail path becomes a full address built from the current
 * SessionManager session's image base URL, so a session must be available whenever a message with
 * a thumbnail is copied.
 */
package vn.briveren.ott.model.social;

import app.download.Base64Util;
import app.list.BaseItem2;

import com.google.protobuf.ByteString;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.protobuf.comm.CommModel;

public class Image extends BaseItem2 {
    public String url;
    public String thumbNail;
    public ByteString postID;
    public int size;
    public int width;
    public int height;
    
    public Image(String id) {
        super(id);
    }
    
    public static Image copy(Image imageDes, final CommModel.Image ipbImage) {
        if (ipbImage == null) {
            AppLog.tagApp().detailError("Error Null: Image");
            return null;
        }
        
        if (!ipbImage.hasImageId() || !ipbImage.hasUrl()) {
            AppLog.tagApp().detailError("Error Null: Required");
            return null;
        }
        
        if (imageDes == null) {
            imageDes = new Image(Base64Util.encodeBase64Object(ipbImage.getImageId()));
        }
        
        // The url is stored exactly as received, unlike the thumbnail below.
        imageDes.setUrl(ipbImage.getUrl());
        if (ipbImage.hasThumbNail()) {
            // For example, base URL B and thumbnail t.jpg give B/t.jpg, because a slash is always
            // inserted between them.
            imageDes.setThumbNail(SessionManager.getInstance().getSession().getImageBaseUrl() + "/" + ipbImage.getThumbNail());
        }
        
        if (ipbImage.hasSize()) {
            imageDes.setSize(ipbImage.getSize());
        }
        if (ipbImage.hasWidth()) {
            imageDes.setWidth(ipbImage.getWidth());
        }
        if (ipbImage.hasHeight()) {
            imageDes.setHeight(ipbImage.getHeight());
        }
        if (ipbImage.hasPostId()) {
            imageDes.setPostID(ipbImage.getPostId());
        }
        
        return imageDes;
    }

    public int getHeight() {
        return height;
    }

    public ByteString getPostID() {
        return postID;
    }

    public int getSize() {
        return size;
    }

    public String getThumbNail() {
        return thumbNail;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPostID(ByteString postID) {
        this.postID = postID;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setThumbNail(String thumbNail) {
        this.thumbNail = thumbNail;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.width = width;
    }

}
