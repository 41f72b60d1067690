/*
 * Converts a voice clip between its protobuf form and the app model, keeping two URLs. url is the
 * full address built from the session's image base URL, and plainUrl is the path as received,
 * which revertFrom sends back. The transient local flag and localPath describe a copy on the
 * device and are reset on every conversion from protobuf.
 */
package vn.briveren.ott.model.message;

import app.util.AppHelper;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.protobuf.comm.CommModel;

public class VoiceMessage extends BaseMessage {
    public final String _OBJECT_TYPE = "VoiceMessage";

    public long size = 0;
    public int duration = 0;
    public String url = "";
    public String plainUrl = "";
    public String name = "";
    /**
     * Java serialization and Gson (by default) skip transient fields, so these two never travel
     * with the message.
     */
    public transient boolean local = false;
    public transient String localPath = "";


    public VoiceMessage() {
    }

    /**
     * Size, duration, URL and name are copied only when the proto has them set; otherwise the
     * model keeps its defaults of 0 and "".
     */
    public static VoiceMessage convertFrom(CommModel.VoiceMessage voiceMessage) {
        VoiceMessage model = new VoiceMessage();
        if (voiceMessage.hasSize()) {
            model.setSize(voiceMessage.getSize());
        }
        if (voiceMessage.hasDuration()) {
            model.setDuration(voiceMessage.getDuration());
        }
        if (voiceMessage.hasUrl()) {
            // Example: base URL "B" and proto url "v/1" give url "B/v/1". Because this goes
            // through setUrl, plainUrl also becomes "B/v/1" at this point.
            model.setUrl(SessionManager.getInstance().getSession().getImageBaseUrl() + "/" + voiceMessage.getUrl());
        }
        if (voiceMessage.hasName()) {
            model.setName(voiceMessage.getName());
        }
        model.setLocal(false);
        model.setLocalPath("");
        // This must run after setUrl, which overwrote plainUrl with the prefixed address; it
        // restores the raw "v/1". When url is unset, the proto getter yields its default value.
        model.setPlainUrl(voiceMessage.getUrl());
        return model;
    }

    public static CommModel.VoiceMessage revertFrom(VoiceMessage model) {
        CommModel.VoiceMessage.Builder protoBuilder = CommModel.VoiceMessage.newBuilder();
        if (model != null) {
            protoBuilder.setSize(model.getSize());
            protoBuilder.setUrl(model.getPlainUrl());
            protoBuilder.setDuration(model.getDuration());
            protoBuilder.setName(model.getName());
            return protoBuilder.build();
        }
        // Unlike TextMessage.revertFrom, a null model yields null here, so callers must check the
        // result.
        AppLog.tagApp().detailError("Null VoiceMessage");
        return null;
    }

    public int getDuration() {
        return duration;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getName() {
        return name;
    }

    public String getPlainUrl() {
        return plainUrl;
    }

    public long getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    public boolean isLocal() {
        return local;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlainUrl(String plainUrl) {
        this.plainUrl = plainUrl;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * Sets both fields to the same value. A caller that needs plainUrl to differ must call
     * setPlainUrl after this.
     */
    public void setUrl(String url) {
        this.url = url;
        this.plainUrl = url;
    }

    @Override
    public String toString() {
        final StringBuilder sb = AppHelper.newBuilderFromString("VoiceMessage{");
        sb.append("size=");
        sb.append(size);
        sb.append(", duration=");
        sb.append(duration);
        sb.append(", url='");
        AppHelper.appendStringCharString(sb, url, '\'', ", name='");
        AppHelper.appendStringCharString(sb, name, '\'', ", local=");
        sb.append(local);
        sb.append(", localPath='").append(localPath).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
