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

/**
 * The Class ForgetPasswordOperation.
 */
public class ForgetPasswordOperation extends HTTPPostOperation {

	/** The tel. */
	public String tel;
	
	/** The new password. */
	public String newPassword;
	
	/** The otp. */
	public String otp;
	
	/** The kick out. */
	public boolean kickOut;

	@Override
	public void processReply(CommModel.Reply reply) {
		AppLog.tagApp().d("Process ForgotPassword reply");
		// No initial value is needed because every branch assigns one; success assigns the same
		// -7505 the other operations start with.
		int errorContentId;
		boolean hideDialog = true;
		if (!reply.hasType()) {
			errorContentId = R.string.system_error;
		} else {
			if (reply.getType() == 0) {
				if (reply.hasExtension(CommProfile.ForgotPassword.iD)) {
					// Log in again with the new password; the dialog stays until that completes
					AuthenticateOperation ua = new AuthenticateOperation(tel);
					ua.setOttToken(newPassword);
					ua.fire();
					
					// The error event below is still sent on success, with this value.
					errorContentId = -7505;
					hideDialog = false;
				} else {
					errorContentId = R.string.system_error;
				}
			} else {
				switch (reply.getType()) {
				case 1:
					errorContentId = R.string.password_invalid_value;
					break;
				case 2:
					errorContentId = R.string.otp_not_match_value;
					break;
				case 3:
					errorContentId = R.string.otp_expired_value;
					break;
				case 4:
					errorContentId = R.string.tel_invalid_value;
					break;
				default:
					errorContentId = R.string.system_error;
					break;
				}
			}
		}
		// Unlike the other operations, the hide event is sent only after the reply is mapped, and
		// it is skipped on success.
		if(hideDialog) {
			Metadata hideEvent = new Metadata();
			EventBus bus = EventService.getInstance().eventBus;
			if (bus != null) {
				bus.post(hideEvent);
			}
		}
		Message2 errorEvent = new Message2(errorContentId);
		EventBus errorBus = EventService.getInstance().eventBus;
		if (errorBus != null) {
			errorBus.post(errorEvent);
		}

	}
	
	/**
	 * Instantiates a new forget password operation.
	 */
	public ForgetPasswordOperation() {
		// The constructor sets no fields; tel, newPassword and otp must be set through the setters
		// before buildRequest, as protobuf string setters reject null.
		super(107, CommProfile.ForgotPassword.iD);
	}
	
	@Override
	public byte[] buildRequest() {
		AppLog.tagApp().d(new StringBuilder("Build ForgotPassword request: ").append(this.tel).toString());
		CommProfile.ForgotPassword.Request.Builder builder = CommProfile.ForgotPassword.Request.newBuilder();
		builder.setTel(tel);
		builder.setPassword(this.newPassword);
		builder.setOtp(this.otp);
		// kickOut stays false unless setKickOut is called.
		builder.setKickOut(this.kickOut);
		return builder.build().toByteArray();
	}

	/**
	 * Sets the kick out.
	 *
	 * @param kickOut the new kick out
	 */
	public void setKickOut(boolean kickOut) {
		this.kickOut = kickOut;
	}
	
	/**
	 * Sets the new password.
	 *
	 * @param newPassword the new new password
	 */
	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}
	
	/**
	 * Sets the otp.
	 *
	 * @param otp the new otp
	 */
	public void setOtp(String otp) {
		this.otp = otp;
	}
	
	/**
	 * Sets the tel.
	 *
	 * @param tel the new tel
	 */
	public void setTel(String tel) {
		this.tel = tel;
	}

}
