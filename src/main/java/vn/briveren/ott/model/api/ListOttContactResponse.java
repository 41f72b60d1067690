/*
 * Result of a contact-list request: a success flag, a numeric status code and the returned
 * OttContact list, all public and also reachable through getters and setters.
 */
package vn.briveren.ott.model.api;

import java.util.List;

public class ListOttContactResponse
{
	public boolean isSuccess;
	public int statusCode;
	
	public List<OttContact> contactList;

	/**
	 * Leaves statusCode at 0 and contactList null, so readers must check for a null list.
	 */
	public ListOttContactResponse( boolean isSuccess ) {
		super();
		this.isSuccess = isSuccess;
	}

	public ListOttContactResponse( boolean isSuccess, int statusCode, List<OttContact> contactList ) {
		super();
		this.isSuccess = isSuccess;
		this.statusCode = statusCode;
		this.contactList = contactList;
	}

	public List<OttContact> getContactList() {
		return contactList;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public boolean isSuccess() {
		return isSuccess;
	}
	
	public void setContactList( List<OttContact> contactList ) {
		this.contactList = contactList;
	}

	public void setStatusCode( int statusCode ) {
		this.statusCode = statusCode;
	}

	public void setSuccess( boolean isSuccess ) {
		this.isSuccess = isSuccess;
	}
	
	
	
}
