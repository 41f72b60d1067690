package vn.briveren.ott.model;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.download.Base64Util;
import app.list.BaseItem2;

import com.google.protobuf.ByteString;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.newcomponent.data.OttRepository;

public class Member extends BaseItem2 {
    public String name;
    public String avatar;
    public long lastSeen;
    public boolean viettalk_user;
    public String tel;
    public String userName;
    public Role role;
    public boolean isCheck;
    public boolean follow;
    public String chatId = "";
    public int telco;

    public Member(String id) {
        super(id);
    }

    public Member(ByteString rawId) {
        super(rawId);
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isViettalk_user() {
        return viettalk_user;
    }

    public void setViettalk_user(boolean viettalk_user) {
        this.viettalk_user = viettalk_user;
    }

    public long getLastSeen() {
        return lastSeen;
    }

    public void setLastSeen(long lastSeen) {
        this.lastSeen = lastSeen;
    }

    public Member shallowCopy() {
        Member member = new Member(id);
        member.setName(name);
        member.setAvatar(avatar);
        member.setLastSeen(lastSeen);
        member.setViettalk_user(viettalk_user);
        member.setFollow(follow);
        member.setTel(tel);
        member.setTelco(telco);
        member.setUserName(userName);
        member.setRole(role);
        member.setChatId(chatId);
        return member;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Role getRole() {
        return role;
    }

    public void setRole(Role role) {
        this.role = role;
    }


    private boolean checkPerMission(Member member, String perMission, int permissionIndex) {
        char charPermission;
        boolean per = true;
        if (member.getRole() == Member.Role.ROLE_ADMIN || member.getRole() == Member.Role.ROLE_OWNER) {
            // admins and owners hold every permission
        } else {
            charPermission = perMission.charAt(permissionIndex);
            Log.e("Memver", "CheckPerMission " + (int) charPermission);
            if (permissionIndex == 0) {
                if (charPermission != '\u0001' && charPermission != '\u0007') {
                    per = false;
                }
            } else if (permissionIndex == 1) {
                if (charPermission != '\u0001' && charPermission != '\u0007') {
                    per = false;
                }
            } else if (permissionIndex == 3) {
                if (charPermission != '\u0001' && charPermission != '\u0007') {
                    per = false;
                }
            } else {
                if (permissionIndex == 4) {
                    if (charPermission != '\u0001' && charPermission != '\u0007') {
                        per = false;
                    }
                } else {
                    // any other permission index is denied
                    per = false;
                }
            }
        }
        return per;
    }

    public static Member copy(CommModel.Member protobuf) {
        if (!protobuf.hasMemberId()) {
            AppLog.tagApp().detailError("system err");
            return null;
        }
        Member member = new Member(protobuf.getMemberId());
        if(protobuf.hasName()) {
            Contact contact = OttRepository.getInstance().getContactDataSource().
                    getContactWithTel(protobuf.getTel());
            if (contact!=null){
                member.setName(contact.getName());
            }else {
                member.setName(protobuf.getName());
            }
        }
        if (protobuf.hasAvatar())
            member.setAvatar(SessionManager.getInstance().getSession()
                    .getImageBaseUrl() + "/" + protobuf.getAvatar() + "_thumb.png");
        member.setLastSeen(
                protobuf.hasLastSeen()
                        ? System.currentTimeMillis() - protobuf.getLastSeen()
                        : 2678400000L);
        if (protobuf.hasViettalkUser())
            member.setViettalk_user(protobuf.getViettalkUser());
        if (protobuf.hasFollow())
            member.setFollow(protobuf.getFollow());
        if (protobuf.hasTel())
            member.setTel(protobuf.getTel());
        if (protobuf.hasTelco())
            member.setTelco(protobuf.getTelco());
        else {
            member.setTelco(2);
        }
        if (protobuf.hasUserName()) {
            member.setUserName(protobuf.getUserName());
        }
        if (protobuf.hasRole()) {
            if (protobuf.getRole() == 0) {
                member.setRole(Member.Role.ROLE_UNKNOWN);
            } else if (protobuf.getRole() == 1) {
                member.setRole(Member.Role.ROLE_OWNER);
            } else if (protobuf.getRole() == 2) {
                member.setRole(Member.Role.ROLE_ADMIN);
            } else if (protobuf.getRole() == 4) {
                member.setRole(Member.Role.ROLE_MEMBER);
            } else {
                return member;
            }
        }
        return member;
    }

    public static List<Member> copyMentionedMemberList(List<CommModel.Member> mentionedMemberList) {
        List<Member> list = new ArrayList<>();
        for (CommModel.Member member : mentionedMemberList)
            list.add(copy(member));
        return list;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void toggle() {
        isCheck = !isCheck;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public int getTelco() {
        return telco;
    }

    public void setTelco(int telco) {
        this.telco = telco;
    }

    public static CommModel.Member reverseSender(Member sender) {
        CommModel.Member.Builder builder = CommModel.Member.newBuilder();
        builder.setMemberId(Base64Util.parseBase64(sender.getId()));
        if (sender.getAvatar() == null)
            builder.setAvatar("");
        else
            builder.setAvatar(sender.getAvatar());
        if (sender.getName() != null)
            builder.setName(sender.getName());
        else
            builder.setName("");
        return builder.build();
    }

    @Override
    public String toString() {
        return "Member{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", lastSeen=" + lastSeen +
                ", viettalk_user=" + viettalk_user +
                ", tel='" + tel + '\'' +
                ", userName='" + userName + '\'' +
                ", role=" + role +
                ", chatId='" + chatId + '\'' +
                '}';
    }

    public enum Role {

        ROLE_UNKNOWN, ROLE_OWNER, ROLE_ADMIN, ROLE_MEMBER

    }
}
