package vn.briveren.ott.utils.getgroupjson.model;

/**
 * A member of a group, as the group-link lookup returns it (JSON).
 */
public class GroupMember {
    public String id;
    public String name;
    public String avatar;
    public String tel;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTel() {
        return tel;
    }
}
