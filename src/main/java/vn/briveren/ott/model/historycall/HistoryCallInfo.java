/*
 * Holds one call-history row for a dialed number: the user id, the call count, the last call's
 * time, type and duration, and display data such as name, avatar and temporary phone. There are
 * two SIP URI values: sipUri is stored through its setter, while _getSipUri builds one from
 * dialNumber on each call.
 */
package vn.briveren.ott.model.historycall;

import android.text.TextUtils;

import app.util.AppHelper;

import vn.briveren.ott.model.lease.TempPhone;

public class HistoryCallInfo {
	public String userId;
	public String dialNumber;
	public String tempPhoneNumber;
	public int numberOfCall;
	public String sipUri;
	public String displayName;
	public long lastCallTime;
	public int callType;
	public int callDuration;

	public int rowId = 0;
	public TempPhone tempPhone = null;
	public long avatarId = 0;
	/**
	 * Records whether the latest setDisplayName call received a non-empty name.
	 */
	public boolean hasDisplayName = false;

	public boolean selected = false;

	public HistoryCallInfo() { }

	// Dial numbers without a leading "0" or "+" get a "+" prefix
	public String _getSipUri() {
		String sipUri = this.dialNumber;
		// A null dialNumber fails the null check and falls through to the builder. Example: "0123"
		// and "+123" are returned as they are, while "123" becomes "+123".
		if (sipUri != null && (sipUri.startsWith ("0") || sipUri.startsWith ("+")))
			return sipUri;
		return AppHelper.newBuilderFromString ("+").append (sipUri).toString ();
	}

	public long getAvatarId() {
		return avatarId;
	}

	public int getCallDuration() {
		return this.callDuration;
	}

	public int getCallType() {
		return this.callType;
	}

	public String getDialNumber() {
		return this.dialNumber;
	}

	public String getDisplayName() {
		return this.displayName;
	}

	public long getLastCallTime() {
		return this.lastCallTime;
	}

	public int getNumberOfCall() {
		return this.numberOfCall;
	}

	public int getRowId() {
		return this.rowId;
	}

	public String getSipUri() {
		return this.sipUri;
	}

	public TempPhone getTempPhone() {
		return tempPhone;
	}

	public String getTempPhoneNumber() {
		return this.tempPhoneNumber;
	}

	public String getUserId() {
		return this.userId;
	}

	/**
	 * Adds one to the stored count and returns the new value; for example, a count of 3 becomes 4
	 * and 4 is returned.
	 */
	public int increaseNumberOfCall() {
		this.numberOfCall += 1;
		return this.numberOfCall;
	}

	/**
	 * True when dialNumber is null or empty, so the row holds no number.
	 */
	public boolean isNull() {
		return TextUtils.isEmpty(dialNumber);
	}

	public void setAvatarId(long avatarId) {
		this.avatarId = avatarId;
	}

	public void setCallDuration(int callDuration) {
		this.callDuration = callDuration;
	}

	public void setCallType(int callType) {
		this.callType = callType;
	}

	public void setDialNumber(String dialNumber) {
		this.dialNumber = dialNumber;
	}

	/**
	 * A null or empty name keeps the previous displayName but clears hasDisplayName. After such a
	 * call, the flag, not the field, tells whether a usable name was given.
	 */
	public void setDisplayName(String displayName) {
		if( !TextUtils.isEmpty(displayName)) {
			this.displayName = displayName;
			hasDisplayName = true;
		}
		else {
			hasDisplayName = false;
		}
	}

	public void setLastCallTime(long lastCallTime) {
		this.lastCallTime = lastCallTime;
	}

	public void setNumberOfCall(int numberOfCall) {
		this.numberOfCall = numberOfCall;
	}

	public void setRowId(int rowId) {
		this.rowId = rowId;
	}

	public void setSipUri(String sipUri) {
		this.sipUri = sipUri;
	}

	public void setTempPhone(TempPhone tempPhone) {
		this.tempPhone = tempPhone;
	}

	public void setTempPhoneNumber(String tempPhoneNumber) {
		this.tempPhoneNumber = tempPhoneNumber;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
