/*
 * Incoming-call notice with the call type, time, the caller's id, name, avatar and phone number,
 * and the host and port to connect to. It is built from an id, from raw bytes or from JSON through
 * createFromJson, and toString renders it as JSON with Gson. The caller avatar getter reads a
 * shared preference store rather than the object's own field.
 */
package vn.briveren.ott.model.call;

import java.lang.reflect.Type;

import app.list.BaseItem2;
import app.core.service.ContextService;

import com.google.gson.internal.Primitives;
import com.google.gson.Gson;
import com.google.protobuf.ByteString;

import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.provider.PreferenceProvider;

public class ReceiveNewCall extends BaseItem2
{
	public CommModel.Call.Type type = null;
	/**
	 * time and port start at -7505, a value marking them as not yet set.
	 */
	public long time = -7505;
	
	public String callerId = null;
	public String callerName = null;
	public String callerAvatar = null;
	public String callerTel = null;
	
	public String host = null;
	public int port = -7505;
	
	public static ReceiveNewCall createFromJson(String jsonString) {
		Gson gson = new Gson();
		Object o = gson.fromJson(jsonString, (Type) ReceiveNewCall.class);
		// With no no-argument constructor, Gson builds the object without running a constructor,
		// so fields absent from the JSON stay null or 0 instead of -7505.
		return Primitives.wrap(ReceiveNewCall.class).cast(o);
	}



	/** Reads the caller avatar from the SIP preferences, not from the field */
	public String getCallerAvatar() {
		// Any failure while reading the preference store is printed and the method falls through
		// to return an empty string.
		try {
			PreferenceProvider pref = PreferenceProvider.getInstance( ContextService.getInstance().context, "sip_pref" );
			return pref.getRKString( "CALLER_AVATAR", "" );
		} catch ( Exception e ) {
			e.printStackTrace();
		}
		return "";
	}



	public ReceiveNewCall( String id ) {
		super(id);
	}
	
	public ReceiveNewCall( ByteString rawData ) {
		super(rawData);
	}
	
	public String getCallerId() {
		return callerId;
	}

	public String getCallerName() {
		return callerName;
	}

	public String getCallerTel() {
		return callerTel;
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}

	public long getTime() {
		return time;
	}

	public CommModel.Call.Type getType() {
		return type;
	}

	public void setCallerAvatar( String callerAvatar ) {
		this.callerAvatar = callerAvatar;
	}

	public void setCallerId( String callerId ) {
		this.callerId = callerId;
	}

	public void setCallerName( String callerName ) {
		this.callerName = callerName;
	}
	
	public void setCallerTel( String callerTel ) {
		this.callerTel = callerTel;
	}

	public void setHost( String host ) {
		this.host = host;
	}

	public void setPort( int port ) {
		this.port = port;
	}

	public void setTime( long time ) {
		this.time = time;
	}

	public void setType( CommModel.Call.Type type ) {
		this.type = type;
	}



	@Override
	public String toString() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}
}
