/*
 * Sends a QR token over TCP and reports the result. On a type 0 reply with the CheckQRcode
 * extension it posts a CheckQrCodeEvent built from the reply's device name, IP address, platform
 * name and platform version. Types 1 to 3 map to specific QR error strings, anything else to
 * system_error, and a Message2 closes every path.
 */
package vn.briveren.ott.operation.profile;

import org.greenrobot.eventbus.EventBus;

import app.model.Message2;
import app.model.Metadata;
import app.core.service.EventService;

import vn.briveren.ott.R;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.core.protobuf.comm.CommProfile;
import vn.briveren.ott.pubsub.event.CheckQrCodeEvent;

public class CheckQRCodeOperation extends TCPOperation {
	/**
	 * Token passed to the constructor and sent unchanged by buildRequest.
	 */
	public String qrToken;

	@Override
	public void processReply(CommModel.Reply reply) {
		EventService eventService = EventService.getSharedInstance();
		Metadata hideEvent = new Metadata();
		EventBus bus = eventService.eventBus;
		if (bus != null) {
			bus.post(hideEvent);
		}
		// Stays -7505 only on success; the Message2 is built from it on every path.
		int errorContentId = -7505;
		// A missing type and an unknown type both end in system_error.
		if (reply.hasType()) {
			if (reply.getType() == 0) {
				if (reply.hasExtension(CommProfile.CheckQRcode.iD)) {
					CommProfile.CheckQRcode.Reply rlp = reply.getExtension(CommProfile.CheckQRcode.iD);

					EventService notifyService = EventService.getSharedInstance();
					CheckQrCodeEvent event = new CheckQrCodeEvent(
									rlp.getDeviceName(),
									rlp.getIpAddress(),
									rlp.getPlatformName(),
									rlp.getPlatformVersion());
					EventBus notifyBus = notifyService.eventBus;
					if (notifyBus != null) {
						notifyBus.post(event);
					}
				} else {
					errorContentId = R.string.system_error;
				}
			} else if (reply.getType() == 1) {
				errorContentId = R.string.str_qr_code_not_match;
			} else if (reply.getType() == 2) {
				errorContentId = R.string.str_qr_code_timeout;
			} else if (reply.getType() == 3) {
				errorContentId = R.string.str_qr_code_invalid;
			}
			else {
				errorContentId = R.string.system_error;
			}
		} else {
			errorContentId = R.string.system_error;
		}
		Message2 errorEvent = new Message2(errorContentId);
		// Fetched through getInstance here, while the earlier events use getSharedInstance.
		EventBus errorBus = EventService.getInstance().eventBus;
		if (errorBus != null) {
			errorBus.post(errorEvent);
		}
	}

	public CheckQRCodeOperation(String qrToken) {
		super(121, CommProfile.CheckQRcode.iD);
		this.qrToken = qrToken;
	}

	@Override
	public byte[] buildRequest() {
		CommProfile.CheckQRcode.Request.Builder builder = CommProfile.CheckQRcode.Request
				.newBuilder();
		builder.setQrToken(qrToken);
		return builder.build().toByteArray();
	}

}
