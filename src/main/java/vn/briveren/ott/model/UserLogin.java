/*
 * Login identity holder whose id and tel start as empty strings and isSynContact as false, so a
 * fresh instance has no null fields.
 */
package vn.briveren.ott.model;

public class UserLogin
{
	public String id = "";
	public String tel = "";
	public boolean isSynContact = false;

	public String getId() {
		return id;
	}

	public String getTel() {
		return tel;
	}

	public boolean isSynContact() {
		return isSynContact;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setSynContact(boolean isSynContact) {
		this.isSynContact = isSynContact;
	}
	
	public void setTel(String tel) {
		this.tel = tel;
	}
}
