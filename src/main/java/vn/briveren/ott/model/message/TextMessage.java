/*
 * Converts a plain text chat message between its protobuf wire form and the app model. convertFrom
 * copies the text and the emoticon and link flags out of a CommModel.TextMessage, and revertFrom
 * copies them back into a newly built one. The two directions are not exact inverses, because
 * inbound text that reads as a URL once trimmed is stored trimmed.
 */
package vn.briveren.ott.model.message;

import app.util.AppHelper;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.utils.Utils;

public class TextMessage extends BaseMessage {
    /**
     * Constant type label. It is not static, so every instance carries it as a field of its own.
     */
    public final String _OBJECT_TYPE = "TextMessage";

    public String text = "";
    public boolean hasEmoticon = false;
    public boolean hasLink = false;

    public TextMessage() {
    }

    public static TextMessage convertFrom(CommModel.TextMessage textMessage) {
        TextMessage model = new TextMessage();
        model.setText(textMessage.getText());
        // Text is trimmed only when its trimmed form passes Utils.isUrl. Ordinary text such as "
        // hi " keeps its leading and trailing whitespace.
        if (model.getText() != null && Utils.isUrl(model.getText().trim())) {
            model.setText(model.getText().trim());
        }
        // The flags come from the proto getters, so they record the field's value.
        model.setHasEmoticon(textMessage.getHasEmoticon());
        model.setHasLink(textMessage.getHasLink());
        return model;
    }

    public static CommModel.TextMessage revertFrom(TextMessage model) {
        CommModel.TextMessage.Builder protoBuilder = CommModel.TextMessage.newBuilder();
        if (model != null) {
            protoBuilder.setText(model.getText());
            protoBuilder.setHasEmoticon(model.isHasEmoticon());
            protoBuilder.setHasLink(model.isHasLink());
        } else {
            // A null model is only logged: the method still returns a built message with every
            // field at its protobuf default, never null.
            AppLog.tagApp().detailWarning("Null TextMessage");
        }

        return protoBuilder.build();
    }

    public String getText() {
        return text;
    }

    public boolean isHasEmoticon() {
        return hasEmoticon;
    }

    public boolean isHasLink() {
        return hasLink;
    }

    public void setHasEmoticon(boolean hasEmoticon) {
        this.hasEmoticon = hasEmoticon;
    }

    public void setHasLink(boolean hasLink) {
        this.hasLink = hasLink;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        final StringBuilder sb = AppHelper.newBuilderFromString("TextMessage{");
        sb.append(", hasEmoticon=")
                .append(hasEmoticon);
        sb.append(", hasLink=")
                .append(hasLink);
        sb.append('}');
        return sb.toString();
    }
}
