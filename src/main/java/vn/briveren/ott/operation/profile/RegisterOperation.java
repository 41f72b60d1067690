/*
 * Registers a new account over HTTP POST and, on success, logs the user straight in. The caller
 * sets phone number, name, OTP and password before the request is built, and buildRequest copies
 * all four into a RegisterV1 request. On a type-0 reply with the extension, processReply fires an
 * AuthenticateOperation using the same phone number and password. On an error type it posts a
 * RegisterEvent and maps the type to a specific message. It always ends with a Level, preceded by
 * Metadata on every path except success.
 */
package vn.briveren.ott.operation.profile;

import org.greenrobot.eventbus.EventBus;

import app.core.service.EventService;
import app.model.Level;
import app.model.Metadata;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.core.operation.HTTPPostOperation;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.core.protobuf.comm.CommProfile;
import vn.briveren.ott.pubsub.event.RegisterEvent;

public class RegisterOperation extends HTTPPostOperation {
    /**
     * Filled through the setters before the operation is sent. buildRequest reads all four fields,
     * and processReply reuses phoneNumber and password for the follow-up login.
     */
    public String phoneNumber;
    public String name;
    public String otp;
    public String password;

    public RegisterOperation() {
        super(131, CommProfile.RegisterV1.iD);
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        AppLog.tagApp().detailDebug("Process Register reply");

        // -7505: no error message to show
        int messageId = -7505;
        // Starts true so that every failure path posts Metadata; only the success branch clears
        // it.
        boolean notifyMetadata = true;
        if (reply.hasType()) {
            int replyType = reply.getType();
            if (replyType == 0) {
                if (reply.hasExtension(CommProfile.RegisterV1.iD)) {
                    messageId = -7505;
                    notifyMetadata = false;
                    AppLog.tagApp().detailWarning("Register success!");

                    // auth
                    AuthenticateOperation authenticateOperation = new AuthenticateOperation(phoneNumber);
                    authenticateOperation.setOttToken(password);
                    authenticateOperation.fire();
                } else {
                    AppLog.tagApp().detailError("Register has not Extension");
                    messageId = R.string.system_error;
                }

            } else {
                AppLog.tagApp().detailError("Register type: " + replyType);
                // RegisterEvent gets the raw type before it is mapped to a message. For example,
                // type 2 posts RegisterEvent(2), then Metadata, then a Level with
                // otp_expired_value.
                RegisterEvent event = new RegisterEvent(replyType);
                EventBus eventBus = EventService.getInstance().eventBus;
                if (eventBus != null) {
                    eventBus.post(event);
                }

                // Types 1 to 7 each have their own message. Any other non-zero type, such as 8 or
                // a negative value, falls to system_error.
                switch (replyType) {
                    case 1: {
                        // otp not match
                        messageId = R.string.otp_not_match_value;
                        break;
                    }
                    case 2: {
                        // otp expired
                        messageId = R.string.otp_expired_value;
                        break;
                    }
                    case 3: {
                        // special characters invalid
                        messageId = R.string.str_name_special_chracters_invalid;
                        break;
                    }
                    case 4: {
                        // name too long
                        messageId = R.string.str_name_too_long_invalid;
                        break;
                    }
                    case 5: {
                        // name contains provider
                        messageId = R.string.str_name_contains_provider_invalid;
                        break;
                    }
                    case 6: {
                        // pass invalid
                        messageId = R.string.password_invalid_value;
                        break;
                    }
                    case 7: {
                        // tel invalid
                        messageId = R.string.tel_invalid_value;
                        break;
                    }
                    default: {
                        messageId = R.string.system_error;
                        break;
                    }
                }
            }
        } else {
            AppLog.tagApp().detailError("Register has not type");
            messageId = R.string.system_error;
        }

        // False only after a successful registration, so Metadata is skipped exactly when
        // authentication has been started.
        if (notifyMetadata) {
            Metadata metadata = new Metadata();
            EventBus eventBus = EventService.getInstance().eventBus;
            if (eventBus != null) {
                eventBus.post(metadata);
            }
        }
        // notify
        Level level = new Level(messageId);
        // Every path reaches this post, so each reply yields one Level.
        EventBus eventBus = EventService.getInstance().eventBus;
        if (eventBus != null) {
            eventBus.post(level);
        }
    }


    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().detailDebug("Build Register request");
        // All four fields must be set before this runs; the protobuf setters below reject a null
        // value.
        CommProfile.RegisterV1.Request.Builder builder = CommProfile.RegisterV1.Request.newBuilder();

        // Phone Number
        builder.setTel(phoneNumber);
        // Name
        builder.setName(name);
        // Password
        builder.setPassword(password);
        // OTP Code
        builder.setOtp(otp);

        return builder.build().toByteArray();
    }

    /**
     * Plain setters with no checks; they may be called in any order, as long as it is before the
     * request is built.
     */
    public void setName(String newName) {
        name = newName;
    }

    public void setOtp(String newOtp) {
        otp = newOtp;
    }

    public void setPassword(String newPassword) {
        password = newPassword;
    }

    public void setPhoneNumber(String newPhoneNumber) {
        phoneNumber = newPhoneNumber;
    }
}
