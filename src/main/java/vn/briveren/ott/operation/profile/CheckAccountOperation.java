/*
 * Checks over an HTTP POST whether a phone number has an account, and routes the user accordingly.
 * processReply posts a Metadata and maps account state -1 or 1 to RegisterActivity and state 0 to
 * LoginActivity. It then posts a Message2 and, if an activity was chosen, a CheckAccountReplyEvent
 * carrying the nonePassword flag. timeOut posts the same Metadata followed by a check_phone_error
 * message.
 */
package vn.briveren.ott.operation.profile;

import org.greenrobot.eventbus.EventBus;

import app.model.Message2;
import app.model.Metadata;
import app.core.service.EventService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.core.operation.HTTPPostOperation;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.core.protobuf.comm.CommProfile;
import vn.briveren.ott.pubsub.event.CheckAccountReplyEvent;
import vn.briveren.ott.view.activity.LoginActivity;
import vn.briveren.ott.view.activity.RegisterActivity;

public class CheckAccountOperation extends HTTPPostOperation {
	/**
	 * Phone number set by the constructor and read only by buildRequest.
	 */
	public String tel;

	@Override
	public void processReply(CommModel.Reply reply) {
		AppLog.tagApp().detailDebug( "Process CheckAccount reply");
		Metadata hideEvent = new Metadata();
		EventBus bus = EventService.getInstance().eventBus;
		if (bus != null) {
			bus.post(hideEvent);
		}
		Class<?> showEnterOTPClass = null;
		// Unchanged at -7505 on the state paths; state 2, state 3 or any unlisted value also
		// leaves showEnterOTPClass null, so only the Message2 goes out.
		int errorContentId = -7505;
		boolean nonPassWord = false;
		if (!reply.hasType()) {
			AppLog.tagApp().detailError("CheckAccount has not type");
			errorContentId = R.string.system_error;
		} else {
			if (reply.getType() == 0) {
				if (reply.hasExtension(CommProfile.CheckAccount.iD)) {
					AppLog.tagApp().detailInfo("Process CheckAccount reply ok");
					CommProfile.CheckAccount.Reply rlp = reply.getExtension(CommProfile.CheckAccount.iD);
					// Read before the state check, so the flag is taken even when the state is
					// missing and the error branch runs.
					nonPassWord = rlp.getNonePassword();
					AppLog.tagApp().detailInfo( new StringBuilder("Process CheckAccount nonPass").append(rlp.getNonePassword()).toString());
					if (rlp.hasState()) {
						AppLog.tagApp().detailDebug( new StringBuilder("State: ").append(rlp.getState()).toString());
						/*
						Note: 0: ACTIVE , 1: INACTIVE, 2: BOT, 3: SYSTEM, -1 NOT_EXISTED
						*/
						switch (rlp.getState()) {
							case -1:
								AppLog.tagApp().detailDebug("NOT_EXISTED");
								showEnterOTPClass = RegisterActivity.class;
								break;
							case 0:
								AppLog.tagApp().detailDebug("ACTIVE");
								showEnterOTPClass = LoginActivity.class;
								break;
							case 1:
								AppLog.tagApp().detailDebug("INACTIVE");
								// Inactive accounts go to RegisterActivity, the same as numbers
								// that do not exist, not to login.
								showEnterOTPClass = RegisterActivity.class;
								break;
							case 2:
								AppLog.tagApp().detailWarning("BOT");

								break;
							case 3:
								AppLog.tagApp().detailWarning("SYSTEM");

								break;
						}
					} else {
						errorContentId = R.string.system_error;
						AppLog.tagApp().detailError("CheckAccount Extension has not state");
					}
				} else {
					AppLog.tagApp().detailError("CheckAccount has not Extension");
					errorContentId = R.string.system_error;
				}
			} else {
				AppLog.tagApp().detailError("CheckAccount type: " + reply.getType());
				// Note: 1 TEL_NOT_RECONGNIZED
				if (reply.getType() == 1) {
					errorContentId = R.string.unrecognize_phone_warning;
				} else if(reply.getType() == 2) {
					errorContentId = R.string.check_phone_exceeded_times_limit;
				} else {
					errorContentId = R.string.system_error;
				}
			}
		}

		Message2 errorEvent = new Message2(errorContentId);
		EventBus errorBus = EventService.getInstance().eventBus;
		if (errorBus != null) {
			errorBus.post(errorEvent);
		}
		if (showEnterOTPClass != null) {
			EventService eventService = EventService.getInstance();
			// Passes false and an empty name, whereas the 3G check passes true and the contact
			// name.
			CheckAccountReplyEvent replyEvent = new CheckAccountReplyEvent(showEnterOTPClass, nonPassWord, false, "");
			EventBus replyBus = eventService.eventBus;
			if (replyBus != null) {
				replyBus.post(replyEvent);
			}
		}
	}

	@Override
	public void timeOut() {
		AppLog.tagApp().detailWarning( "CheckAccount timeOut");
		Metadata hideEvent = new Metadata();
		EventBus bus = EventService.getInstance().eventBus;
		if (bus != null) {
			bus.post(hideEvent);
		}
		Message2 errorEvent = new Message2(R.string.check_phone_error);
		EventBus errorBus = EventService.getInstance().eventBus;
		if (errorBus != null) {
			errorBus.post(errorEvent);
		}

	}

	/**
	 * Instantiates a new check account operation.
	 *
	 * @param tel the tel
	 */
	public CheckAccountOperation(String tel) {
		super(113, CommProfile.CheckAccount.iD);
		this.tel = tel;
	}

	@Override
	public byte[] buildRequest() {
		AppLog.tagApp().detailDebug( new StringBuilder("Build CheckAccount request: ").append(this.tel).toString());
		CommProfile.CheckAccount.Request.Builder builder = CommProfile.CheckAccount.Request.newBuilder();
		builder.setTel(this.tel);
		return builder.build().toByteArray();
	}

}
