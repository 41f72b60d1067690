/*
 * Result of a contact-detail request: a success flag, a numeric status code and the returned
 * Contact. The only constructor takes all three, so callers must supply each one, and the setters
 * allow later changes.
 */
package vn.briveren.ott.model.api;

import vn.briveren.ott.model.Contact;

public class OttContactDetailResponse {
	public boolean isSuccess;
	public int statusCode;
	
	public Contact ottContact;

	public OttContactDetailResponse(boolean isSuccess, int statusCode,
			Contact ottContact) {
		super();
		this.isSuccess = isSuccess;
		this.statusCode = statusCode;
		this.ottContact = ottContact;
	}

	public Contact getOttContact() {
		return ottContact;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setOttContact(Contact ottContact) {
		this.ottContact = ottContact;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}
	
	
	
}
