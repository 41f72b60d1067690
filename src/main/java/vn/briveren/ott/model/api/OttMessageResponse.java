/*
 * Result of a message request: a success flag, a numeric status code and the returned Message, all
 * given to the only constructor and changeable afterwards through the public fields or the
 * setters.
 */
package vn.briveren.ott.model.api;

import vn.briveren.ott.model.message.Message;

public class OttMessageResponse {
	public boolean isSuccess;
	public int statusCode;
	
	public Message message;

	public OttMessageResponse(boolean isSuccess, int statusCode, Message message) {
		super();
		this.isSuccess = isSuccess;
		this.statusCode = statusCode;
		this.message = message;
	}

	public Message getMessage() {
		return message;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setMessage(Message message) {
		this.message = message;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}
	
	
	
}
