package vn.briveren.ott.utils.getgroupjson.model;

import java.util.List;

import vn.briveren.ott.component.AppPrefManager;

/**
 * A group chat as the group-link lookup returns it (JSON): id (Base64 like the chat ids), name,
 * avatar and members.
 */
public class GroupChat {
    public String id;
    public String name;
    public String avatar;
    public List<GroupMember> members;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public List<GroupMember> getMembers() {
        return members;
    }

    /** Whether the signed-in user is among the members. */
    public boolean isInGroup() {
        AppPrefManager prefs = AppPrefManager.getInstance();
        String myId = prefs == null ? null : prefs.getString(AppPrefManager.USER_ID_KEY);
        if (myId == null || members == null) {
            return false;
        }
        for (GroupMember member : members) {
            if (member != null && myId.equals(member.getId())) {
                return true;
            }
        }
        return false;
    }
}
