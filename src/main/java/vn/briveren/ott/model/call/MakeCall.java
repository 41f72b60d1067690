/*
 * Outgoing call request holding the call type, callee id, phone number and workspace code, read
 * from JSON by createFromJson and written back as JSON by toString.
 */
package vn.briveren.ott.model.call;

import java.lang.reflect.Type;

import com.google.gson.internal.Primitives;
import com.google.gson.Gson;

import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.utils.Utils;

public class MakeCall
{
	public CommModel.Call.Type type = null;
	public String calleeId = null;
	public String tel = null;
	
	public String workspaceCode;
	
	public static MakeCall createFromJson(String jsonString) {
		Gson gson = new Gson();
		Object o = gson.fromJson(jsonString, (Type) MakeCall.class);
		// MakeCall is not primitive, so Primitives.wrap returns the class unchanged and this is a
		// checked cast; malformed JSON throws inside Gson.
		return Primitives.wrap(MakeCall.class).cast(o);
	}
	
	public MakeCall( CommModel.Call.Type type ) {
		super();
		this.type = type;
	}


	public String getCalleeId() {
		return calleeId;
	}

	public String getTel() {
		return tel;
	}

	public CommModel.Call.Type getType() {
		return type;
	}

	public String getWorkspaceCode() {
		return workspaceCode;
	}

	public void setCalleeId( String calleeId ) {
		this.calleeId = calleeId;
	}

	public void setTel( String tel ) {
		this.tel = tel;
	}

	public void setType( CommModel.Call.Type type ) {
		this.type = type;
	}

	public void setWorkspaceCode( String workspaceCode ) {
		this.workspaceCode = workspaceCode;
	}

	@Override
	public String toString() {
		// Each toString call also writes the JSON to the call log through Utils.logCall, so
		// printing this object or concatenating it into a string adds a log entry.
		Gson gson = new Gson();

		Utils.logCall( new StringBuilder( "MakeCall Object: " )
			.append( gson.toJson(this) ).append( "\n\n" )
			.toString() );
		return gson.toJson(this);
	}
}
