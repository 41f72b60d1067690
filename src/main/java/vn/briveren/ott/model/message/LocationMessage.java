/*
 * Model for a shared map location, with conversion to and from the protobuf location message and a
 * helper that fetches an image over HTTPS. convertFrom always copies the coordinates, but copies
 * the place, place id and title only when present. revertFrom sets the same fields back and skips
 * any that are null. The static map url is a model field only and is not part of either
 * conversion.
 */
package vn.briveren.ott.model.message;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.core.protobuf.comm.CommModel;

public class LocationMessage extends BaseMessage {
    public final String _OBJECT_TYPE = "LocationMessage";


    public double lat;
    public double lng;
    /**
     * placeId, place and title stay null unless the wire message has them, and revertFrom uses
     * null to leave them out.
     */
    public String placeId;
    public String place;
    public String title;
    public String staticMapUrl;

    public LocationMessage() {
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStaticMapUrl() {
        return staticMapUrl;
    }

    public void setStaticMapUrl(String staticMapUrl) {
        this.staticMapUrl = staticMapUrl;
    }

    @Override
    public String toString() {
        return "LocationMessage{" +
                "lat=" + lat +
                ", lng=" + lng +
                ", placeId='" + placeId + '\'' +
                ", place='" + place + '\'' +
                ", title='" + title + '\'' +
                ", staticMapUrl='" + staticMapUrl + '\'' +
                '}';
    }

    /**
     * Returns the decoded bitmap, or null when opening, reading or decoding fails; those failures
     * are logged, not thrown. Only an error while closing the stream escapes as an IOException.
     */
    public static Bitmap downloadImage(String urlString) throws IOException {

        InputStream in = null;
        Bitmap bmp = null;
        try {
            URL url = new URL(urlString);
            // The cast requires an https url. A plain http url yields a connection of another
            // class, so the cast throws and the catch turns it into a null result.
            HttpsURLConnection con = (HttpsURLConnection) url
                    .openConnection();
            con.connect();
            in = con.getInputStream();
            // decodeStream itself returns null for data it cannot decode as an image.
            bmp = BitmapFactory.decodeStream(in);

        } catch (Exception ex) {
            AppLog.tagApp().detailError("Exception while downloading url", ex.toString());
        } finally {
            if (in != null) {
                in.close();
            }
        }
        return bmp;
    }

    public static LocationMessage convertFrom(CommModel.LocationMessage pLocMessage) {
        LocationMessage pLocMsg = new LocationMessage();
        pLocMsg.setLat(pLocMessage.getLat());
        // The wire field is named lon, while the model uses lng.
        pLocMsg.setLng(pLocMessage.getLon());


        if (pLocMessage.hasPlace()) {
            pLocMsg.setPlace(pLocMessage.getPlace());
        }

        if (pLocMessage.hasPlaceId()) {
            pLocMsg.setPlaceId(pLocMessage.getPlaceId());
        }

        if (pLocMessage.hasTitle()) {
            pLocMsg.setTitle(pLocMessage.getTitle());
        }

        return pLocMsg;
    }

    public static CommModel.LocationMessage revertFrom(LocationMessage pMessage) {

        CommModel.LocationMessage.Builder builder = CommModel.LocationMessage.newBuilder();

        // A null model yields a protobuf message with only default values.
        if (pMessage == null) {
            AppLog.tagApp().detailWarning("Location Message Null");
            return builder.build();
        }

        builder.setLon(pMessage.getLng());
        builder.setLat(pMessage.getLat());

        if (pMessage.getPlace() != null) {
            builder.setPlace(pMessage.getPlace());
        }

        if (pMessage.getTitle() != null) {
            builder.setTitle(pMessage.getTitle());
        }

        if (pMessage.getPlaceId() != null) {
            builder.setPlaceId(pMessage.getPlaceId());
        }
        return builder.build();
    }
}
