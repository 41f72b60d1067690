/*
 * Holds the session state: server host, port and image base URL, the last-update markers for
 * contacts, chats, calls and pending items, a time difference and a new-session flag. Instances
 * come from the id constructor or from createFromJson, and toJson writes them back out with Gson,
 * so the public field names are the JSON keys. clearLastUpdate resets the sync markers and the
 * time difference but keeps the connection settings.
 */
package vn.briveren.ott.model;

import java.lang.reflect.Type;

import app.list.BaseItem2;

import com.google.gson.internal.Primitives;
import com.google.gson.Gson;

/**
 * 
 * This is a Session object
 * 
 *
 */
public class Session extends BaseItem2
{
	/**
	 * Client platform
	 */
	public enum Platform {
		BLACKBERRY,
		IOS,
		ANDROID,
		WINPHONE,
		MACX,
		WINDOWS,
		LINUX,
		OTHER
	}
	
	public String imageBaseUrl;
	public String host;
	public int port;
	
	public long contactLastUpdate;
	public long chatLastUpdate;
	/**
	 * Unlike the other markers this one is a string, so clearLastUpdate resets it to an empty
	 * string rather than zero.
	 */
	public String callLastUpdate;
	public long pendingLastUpdate;
	
	public long diffTime;
	public boolean isNewCreated;
	
	/**
	 * Builds a Session from JSON text through Gson, then casts the result through Primitives to Session.
	 */
	public static Session createFromJson(String jsonString) {
		Gson gson = new Gson();
		Object o = gson.fromJson(jsonString, (Type) Session.class);
		// Session is not a primitive type, so Primitives.wrap returns Session.class unchanged and
		// this is a checked cast of Gson's result; malformed JSON makes Gson throw before this
		// line.
		return Primitives.wrap(Session.class).cast(o);
	}
	
	public Session(String id) {
		super(id);
	}

	/** clear all Last Update time value */
	public void clearLastUpdate() {
		// Only the sync markers and diffTime are reset; host, port, imageBaseUrl and isNewCreated
		// keep their values.
		contactLastUpdate = 0L;
		chatLastUpdate = 0L;
		callLastUpdate = "";
		pendingLastUpdate = 0L;
		diffTime = 0;
	}
	
	
	public String getCallLastUpdate() {
		return callLastUpdate;
	}

	public long getChatLastUpdate() {
		return chatLastUpdate;
	}

	public long getContactLastUpdate() {
		return contactLastUpdate;
	}

	public long getDiffTime() {
		return diffTime;
	}

	public String getHost() {
		return host;
	}

	public String getImageBaseUrl() {
		return imageBaseUrl;
	}

	public long getPendingLastUpdate() {
		return pendingLastUpdate;
	}

	public int getPort() {
		return port;
	}

	public boolean isNewCreated() {
		return isNewCreated;
	}

	public void setCallLastUpdate( String callLastUpdate ) {
		this.callLastUpdate = callLastUpdate;
	}

	public void setChatLastUpdate( long chatLastUpdate ) {
		this.chatLastUpdate = chatLastUpdate;
	}

	public void setContactLastUpdate( long contactLastUpdate ) {
		this.contactLastUpdate = contactLastUpdate;
	}

	public void setDiffTime( long diffTime ) {
		this.diffTime = diffTime;
	}

	public void setHost( String host ) {
		this.host = host;
	}

	public void setImageBaseUrl( String imageBaseUrl ) {
		this.imageBaseUrl = imageBaseUrl;
	}

	public void setNewCreated( boolean isNewCreated ) {
		this.isNewCreated = isNewCreated;
	}

	public void setPendingLastUpdate( long pendingLastUpdate ) {
		this.pendingLastUpdate = pendingLastUpdate;
	}

	public void setPort( int port ) {
		this.port = port;
	}

	public String toJson() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String toString() {
		// isNewCreated is left out of this text.
		return new StringBuilder( "Session{" )
				.append( "contactLastUpdate=" ).append( contactLastUpdate )
				.append( ", chatLastUpdate=" ).append( chatLastUpdate )
				.append( ", callLastUpdate=" ).append( callLastUpdate )
				.append( ", pendingLastUpdate=" ).append( pendingLastUpdate )
				.append( ", imageBaseUrl='" ).append( imageBaseUrl ).append( '\'' )
				.append( ", host='" ).append( host ).append( '\'' )
				.append( ", port=" ).append( port )
				.append( ", diffTime=" ).append( diffTime )
				.append( '}' )
				.toString();
	}
}
