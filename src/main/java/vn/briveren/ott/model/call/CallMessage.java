/*
 * Call record carried as a message and converted to and from the protobuf CommModel.CallMessage.
 * convertFrom turns the hex caller and callee ids into Base64 and maps the numeric type to
 * Call.Type; revertFrom goes the other way, parsing the Base64 ids and writing the type's ordinal.
 * Optional protobuf fields map onto sentinels: a duration of -7505 and a null tempPhone both mean
 * absent, and only set values are written back.
 */
package vn.briveren.ott.model.call;

import app.download.Base64Util;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Call;
import vn.briveren.ott.model.message.BaseMessage;

/**
 * 
 * This is a CallMessage object
 *
 */
public class CallMessage extends BaseMessage
{
	@SuppressWarnings( "unused" )
	public final String _OBJECT_TYPE = "CallMessage";
	
	public String caller = "";
	public String callee = "";
	public Call.Type type = null;
	/**
	 * -7505 marks a missing duration; revertFrom skips setDuration while the field still holds
	 * this value.
	 */
	public long duration = -7505L;
	public String tempPhone = null;
	public static CallMessage convertFrom( CommModel.CallMessage protoBuf ) {
		CallMessage callMessage = new CallMessage();
		callMessage.setCaller( Base64Util.hexToBase64( protoBuf.getCallerId() ) );
		callMessage.setCallee( Base64Util.hexToBase64( protoBuf.getCalleeId() ) );
		if (protoBuf.hasDuration()) {
			callMessage.setDuration( protoBuf.getDuration() );
		} else {
			// Without a duration the error is only logged and the field keeps -7505, so the
			// conversion still completes.
			AppLog.tagApp().detailError( "call message had not duration" );
		}
		// Numbers 0 to 3 map to A2A, A2P, P2A and GROUP; any other number, for example 4, leaves
		// type null.
		switch ( protoBuf.getType() ) {
			case 0:
				callMessage.setType( Call.Type.A2A );
				break;
			case 1: 
				callMessage.setType( Call.Type.A2P );
				break;
			case 2:
				callMessage.setType( Call.Type.P2A );
				break;
			case 3:
				callMessage.setType( Call.Type.GROUP );
				break;
			default:
				break;
		}
		if (protoBuf.hasTempPhone()) {
			callMessage.setTempPhone( protoBuf.getTempPhone() );
		}
		return callMessage;
	}
	
	public static CommModel.CallMessage revertFrom( CallMessage callMessage ) {
		CommModel.CallMessage.Builder protoBuildCallMessage = CommModel.CallMessage.newBuilder();
		
		if (callMessage != null) {
			protoBuildCallMessage.setCallerId( Base64Util.parseBase64( callMessage.getCaller() ) );
			protoBuildCallMessage.setCalleeId( Base64Util.parseBase64( callMessage.getCallee() ) );
			// The wire number is the ordinal, the position of the constant in the declaration of
			// Call.Type.
			protoBuildCallMessage.setType( callMessage.getType().ordinal() );
			if (callMessage.getDuration() != -7505L) {
				protoBuildCallMessage.setDuration( callMessage.getDuration() );
			}
			if (callMessage.getTempPhone() != null) {
				protoBuildCallMessage.setTempPhone( callMessage.getTempPhone() );
			}
			
			return protoBuildCallMessage.build();
		} 
		
		// A null input logs a warning and returns null instead of an empty protobuf.
		AppLog.tagApp().detailWarning( "Null TextMessage" );
		return null;
	}

	public String getCallee() {
		return callee;
	}
	
	public String getCaller() {
		return caller;
	}
	
	public long getDuration() {
		return duration;
	}
	
	public String getTempPhone() {
		return tempPhone;
	}
	
	public Call.Type getType() {
		return type;
	}
	
	public void setCallee( String callee ) {
		this.callee = callee;
	}
	
	public void setCaller( String caller ) {
		this.caller = caller;
	}
	
	public void setDuration( long duration ) {
		this.duration = duration;
	}
	
	public void setTempPhone( String tempPhone ) {
		this.tempPhone = tempPhone;
	}
	
	public void setType( Call.Type type ) {
		this.type = type;
	}

	@Override
	public String toString() {
		return new StringBuilder( "CallMessage{" )
				.append( "caller='" ).append( caller ).append( '\'' )
				.append( ", callee='" ).append( callee ).append( '\'' )
				.append( ", type=" ).append( type )
				.append( ", duration=" ).append( duration )
				.append( ", tempPhone='" ).append( tempPhone ).append( '\'' )
				.append( '}' )
				.toString();
	}
}
