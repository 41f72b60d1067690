/*
 * Sends a top-up request through the TCP operation base class and turns the server's reply into
 * app events. A caller constructs it with a request type, then may call setCard and setPrice
 * before buildRequest runs. The fields those setters fill decide which optional request fields are
 * sent. processReply posts a TopUpEvent with balance and amount on success. It then always posts a
 * Level carrying a string resource id for the outcome, or -7505 when no error was set. A timeout
 * is ignored for type 0 and passed to the base class for other types.
 */
package vn.briveren.ott.operation.account;

import org.greenrobot.eventbus.EventBus;

import app.core.service.EventService;
import app.model.Level;
import app.util.AppHelper;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommAccount;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.pubsub.event.TopUpEvent;

public class TopUpOperation extends TCPOperation {

    // -7505 marks a value that has not been set
    public int type = -7505;
    /**
     * Card serial, sent only together with a non-null pin.
     */
    public String serial = null;
    public String pin = null;
    /**
     * Price is sent, together with otp, only when it is not -7505.
     */
    public long price = -7505L;
    public String otp;

    public TopUpOperation(int type) {
        // Passes 243 and the Topup extension id to the base operation; processReply reads the
        // reply extension back under that same id.
        super(243, CommAccount.Topup.iD);

        this.type = type;
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        // Stays -7505 on a full success, so the final Level then carries the unset marker rather
        // than a string resource.
        int error_id = -7505;
        if (!reply.hasType()) {
            AppLog.tagApp().detailError("Topup has not type");
            error_id = R.string.system_error;
        } else {
            // Reply type 0 is success. Every other type is logged and mapped to a message string;
            // for example 302 gives R.string.expired_card, and an unlisted value such as 7 falls
            // to system_error.
            switch (reply.getType()) {
                case 0:
                    if (!reply.hasExtension(CommAccount.Topup.iD)) {
                        AppLog.tagApp().detailError("Topup has not Extension");
                        error_id = R.string.system_error;
                    } else {
                        CommAccount.Topup.Reply repRes = reply.getExtension(CommAccount.Topup.iD);
                        if (repRes != null) {
                            AppLog.tagApp().d("Process reply: Topup");
                            // This event is posted before the Level event below, so listeners
                            // receive the balance before the outcome.
                            EventBus eventBus = EventService.getInstance().eventBus;
                            if (eventBus != null) {
                                eventBus.post(new TopUpEvent(repRes.getBalance(), repRes.getAmount()));
                            }
                        } else {
                            AppLog.tagApp().detailError("CommAccount.Topup.Reply null");
                            error_id = R.string.system_error;
                        }
                    }
                    break;
                case 1:
                    AppLog.tagApp().detailError(AppHelper.appendReplyType(reply, AppHelper.newBuilderFromString("Topup type: ")));
                    error_id = R.string.vt_error;
                    break;
                case 305:
                    AppLog.tagApp().detailError(AppHelper.appendReplyType(reply, AppHelper.newBuilderFromString("Topup type: ")));
                    error_id = R.string.invalid_card;
                    break;
                case 301:
                    AppLog.tagApp().detailError(AppHelper.appendReplyType(reply, AppHelper.newBuilderFromString("Topup type: ")));
                    error_id = R.string.used_card;
                    break;
                case 302:
                    AppLog.tagApp().detailError(AppHelper.appendReplyType(reply, AppHelper.newBuilderFromString("Topup type: ")));
                    error_id = R.string.expired_card;
                    break;
                case 303:
                    AppLog.tagApp().detailError(AppHelper.appendReplyType(reply, AppHelper.newBuilderFromString("Topup type: ")));
                    error_id = R.string.inactivated_card;
                    break;
                case 304:
                    AppLog.tagApp().detailError(AppHelper.appendReplyType(reply, AppHelper.newBuilderFromString("Topup type: ")));
                    error_id = R.string.invalid_serial;
                    break;
                case 4:
                    AppLog.tagApp().detailError(AppHelper.appendReplyType(reply, AppHelper.newBuilderFromString("Topup type: ")));
                    error_id = R.string.tel_not_exists_passcode;
                    break;
                case 5:
                    AppLog.tagApp().detailError(AppHelper.appendReplyType(reply, AppHelper.newBuilderFromString("Topup type: ")));
                    error_id = R.string.otp_not_match_value;
                    break;
                case 6:
                    AppLog.tagApp().detailError(AppHelper.appendReplyType(reply, AppHelper.newBuilderFromString("Topup type: ")));
                    error_id = R.string.otp_expired_value;
                    break;
                case 201:
                    AppLog.tagApp().detailError(AppHelper.appendReplyType(reply, AppHelper.newBuilderFromString("Topup type: ")));
                    error_id = R.string.account_not_found;
                    break;
                case 202:
                    AppLog.tagApp().detailError(AppHelper.appendReplyType(reply, AppHelper.newBuilderFromString("Topup type: ")));
                    error_id = R.string.enough_money;
                    break;
                default:
                    AppLog.tagApp().detailError(AppHelper.appendReplyType(reply, AppHelper.newBuilderFromString("Topup type: ")));
                    error_id = R.string.system_error;
                    break;
            }
        }

        // Posted for every reply, whether it succeeded or failed.
        EventBus eventBus = EventService.getInstance().eventBus;
        if (eventBus != null) {
            eventBus.post(new Level(error_id));
        }
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().d(AppHelper.newBuilderFromString("Build Request: Topup ")
                .append(type).toString());

        // The branches for 0 and 1 build the same message and differ only in the type value they
        // write.
        if (0 == type) {
            CommAccount.Topup.Request.Builder topupReq = CommAccount.Topup.Request.newBuilder();
            topupReq.setType(type);
            // Price and otp travel together. After setPrice(5000, "1234") both are sent; if price
            // is left at -7505, neither is sent, even when otp is set.
            if (price != -7505L) {
                topupReq.setPrice(price);
                topupReq.setOtp(otp);
            }

            // Both parts of the card are needed; a serial without a pin sends no card data at all.
            if (serial != null && pin != null) {
                topupReq.setPin(pin);
                topupReq.setSerial(serial);
            }

            return topupReq.build().toByteArray();
        } else if (1 == type) {
            CommAccount.Topup.Request.Builder topupReq = CommAccount.Topup.Request.newBuilder();
            topupReq.setType(type);
            if (price != -7505L) {
                topupReq.setPrice(price);
                topupReq.setOtp(otp);
            }

            if (serial != null && pin != null) {
                topupReq.setPin(pin);
                topupReq.setSerial(serial);
            }

            return topupReq.build().toByteArray();
        }

        // Any type other than 0 or 1 yields no request bytes.
        return null;
    }

    /**
     * Sets both card values; this must be called before buildRequest for them to be sent.
     */
    public void setCard(String serial, String pin) {
        this.serial = serial;
        this.pin = pin;
    }

    /**
     * Sets price and otp together; a price of -7505 counts as not set.
     */
    public void setPrice(long price, String otp) {
        this.price = price;
        this.otp = otp;
    }

    @Override
    public void timeOut() {
        // Type 0 swallows the timeout; every other type defers to the base class handling.
        if (type != 0) {
            super.timeOut();
        }
    }
}
