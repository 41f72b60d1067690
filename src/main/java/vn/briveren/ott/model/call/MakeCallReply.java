/*
 * Reply to a call request holding the host and port plus the callee's id, name, avatar and phone
 * number. It is created from raw bytes or from JSON through createFromJson, and toString renders
 * it as JSON with Gson.
 */
package vn.briveren.ott.model.call;

import java.lang.reflect.Type;

import app.list.BaseItem2;

import com.google.gson.internal.Primitives;
import com.google.gson.Gson;
import com.google.protobuf.ByteString;

public class MakeCallReply extends BaseItem2
{
	public String host = null;
	/**
	 * -7505 is the initial port value, marking a port not yet assigned.
	 */
	public int port = -7505;
	
	public String calleeId = null;
	public String calleeName = null;
	public String calleeAvatar = null;
	public String calleeTel = null;
	
	public static MakeCallReply createFromJson(String jsonString) {
		Gson gson = new Gson();
		Object o = gson.fromJson(jsonString, (Type) MakeCallReply.class);
		// With no no-argument constructor, Gson creates the object without running a constructor,
		// so fields missing from the JSON stay null or 0 rather than the initial values declared
		// above.
		return Primitives.wrap(MakeCallReply.class).cast(o);
	}
	
	public MakeCallReply( ByteString rawData ) {
		super(rawData);
	}

	
	
	public String getCalleeAvatar() {
		return calleeAvatar;
	}



	public String getCalleeId() {
		return calleeId;
	}



	public String getCalleeName() {
		return calleeName;
	}



	public String getCalleeTel() {
		return calleeTel;
	}



	public String getHost() {
		return host;
	}



	public int getPort() {
		return port;
	}



	public void setCalleeAvatar( String calleeAvatar ) {
		this.calleeAvatar = calleeAvatar;
	}



	public void setCalleeId( String calleeId ) {
		this.calleeId = calleeId;
	}



	public void setCalleeName( String calleeName ) {
		this.calleeName = calleeName;
	}



	public void setCalleeTel( String calleeTel ) {
		this.calleeTel = calleeTel;
	}



	public void setHost( String host ) {
		this.host = host;
	}



	public void setPort( int port ) {
		this.port = port;
	}



	@Override
	public String toString() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}
	
	
	
	
}
