/*
 * Contact record used in lists: identity and display fields, a contact Type, telco markers, two
 * block flags and a selection flag. It can be built empty, from an id or from raw bytes, each
 * handed to the BaseItem2 constructor, and it is Serializable. Online status is computed from
 * activeTime rather than stored.
 */
package vn.briveren.ott.model.api;

import java.io.Serializable;

import app.list.BaseItem2;

import com.google.protobuf.ByteString;

public class OttContact extends BaseItem2 implements Serializable
{
	
	public enum Type {
		NONE		, 
		PCONTACT	,
		VCONTACT	,
		SYSTEM		,
		VT_USER		,
		NONE_VT_USER
	}
	
	public long activeTime;
	public String chatId;
	public String fullname;
	public String tel;
	public String name;
	public String avatar;
	public Type type;
	public int typeTelco;
	/**
	 * block and blocked are separate flags: getBlock and setBlock use block, isBlocked and
	 * setBlocked use blocked, and nothing keeps the two in step.
	 */
	public boolean block;
	public boolean isTelco = false;
	
	/**
	 * Selection state, flipped by toggle and set by setCheck; starts false.
	 */
	public boolean isCheck = false;
	
	public boolean blocked;
	

	public OttContact( ByteString rawData ) {
		super(rawData);
	}
	
	public OttContact( String id ) {
		super(id);
	}
	
	public OttContact() {
		super();
	}
	
	public long getActiveTime() {
		return activeTime;
	}
	
	public String getAvatar() {
		return avatar;
	}

	public boolean getBlock() {
		return block;
	}

	public String getChatId() {
		return chatId;
	}

	public String getFullname() {
		return fullname;
	}

	public String getName() {
		return name;
	}

	public String getTel() {
		return tel;
	}

	public Type getType() {
		return type;
	}

	public boolean isBlocked() {
		return blocked;
	}

	public boolean isCheck() {
		return isCheck;
	}
	
	public boolean isOnline() {
		// Online means activeTime is at most 50000: 30000 and 50000 both give true, 50001 gives
		// false.
		return (activeTime <= 50000) ? true : false;
	}
	
	public boolean isTelco() {
		return isTelco;
	}

	public void setActiveTime( long activeTime ) {
		this.activeTime = activeTime;
	}
	
	public void setAvatar( String avatar ) {
		this.avatar = avatar;
	}
	
	public void setBlock( boolean block ) {
		this.block = block;
	}

	public void setBlocked( boolean blocked ) {
		this.blocked = blocked;
	}

	public void setChatId( String chatId ) {
		this.chatId = chatId;
	}

	public void setCheck( boolean isCheck ) {
		this.isCheck = isCheck;
	}

	public void setFullname( String fullname ) {
		this.fullname = fullname;
	}
	
	public void setName( String name ) {
		this.name = name;
	}
	
	public void setTel( String tel ) {
		this.tel = tel;
	}
	
	public void setTelco( boolean isTelco ) {
		this.isTelco = isTelco;
	}
	
	public void setType( Type type ) {
		this.type = type;
	}
	
	public void toggle() {
		isCheck = !isCheck;
	}

	public int getTypeTelco() {
		return typeTelco;
	}

	public void setTypeTelco( int typeTelco ) {
		this.typeTelco = typeTelco;
	}
}
