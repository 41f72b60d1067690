package vn.briveren.ott.model.call;

import java.lang.reflect.Type;

import app.list.BaseItem2;

import p.o.c.w.j_2;
import p.o.d.k_2;
import p.o.f.e;

/**
 * Reply carrying host, port and callee details. Every field starts null except port.
 */
public class MakeCallReply extends BaseItem2
{
	public String host = null;
	/**
	 * Stays -7505 unless the JSON or setPort supplies a value.
	 */
	public int port = -7505;
	
	public String calleeId = null;
	public String calleeName = null;
	public String calleeAvatar = null;
	public String calleeTel = null;
	
	public static MakeCallReply createFromJson(String jsonString) {
		k_2 gson = new k_2();
		Object o = gson.a(jsonString, (Type) MakeCallReply.class);
		return j_2.a(MakeCallReply.class).cast(o);
	}
	
	public MakeCallReply( e rawData ) {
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
		k_2 gson = new k_2();
		return gson.a(this);
	}
	
	
	
	
}
