/*
 * Pairs a phone number with a values string; both are set in the constructor and stay public and
 * mutable.
 */
package vn.briveren.ott.model.api;

public class OttMessage {
	public String tel;
	public String values;
	public OttMessage(String tel, String values) {
		super();
		this.tel = tel;
		this.values = values;
	}
	public String getTel() {
		return tel;
	}
	public String getValues() {
		return values;
	}
	
	public void setTel(String tel) {
		this.tel = tel;
	}
	public void setValues(String values) {
		this.values = values;
	}
	
	
}
