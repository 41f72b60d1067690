/*
 * Keeps an ItemCollection of Member items with name, time and role sorts built from SortMember.
 * Its static copy updates an existing Member from a CommModel.Member message and leaves the
 * member's id untouched. The copy writes only the fields the message carries, so absent fields
 * keep their previous values. When the message has a name, a local contact found through
 * OttRepository's contact data source by phone number supplies the name instead.
 */
package vn.briveren.ott.model;

import app.list.ItemCollection;

import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.others.SortMember;
import vn.briveren.ott.newcomponent.data.OttRepository;

public class MemberList extends ItemCollection<Member> {
    /**
     * Empty, so this collection adds no work of its own when notified of a change.
     */
    @Override
    public void onChanged() {

    }

    public void sortViaName(){
        sortByType(new SortMember(SortMember.Type.NAME));
    }

    public void sortViaTime() {
        sortByType(new SortMember(SortMember.Type.TIME));
    }

    public void sortViaRole() {
        sortByType(new SortMember(SortMember.Type.ROLE));
    }
    public static void copy(Member member, CommModel.Member protobuf) {
        // The lookup runs whenever a name is present and calls getTel regardless of hasTel. A
        // matching local contact's name replaces the message name.
        if(protobuf.hasName()) {
            Contact contact = OttRepository.getInstance().getContactDataSource().
                    getContactWithTel(protobuf.getTel());
            if (contact!=null)
                member.setName(contact.getName());
            else
                member.setName(protobuf.getName());
        }
        // A missing avatar leaves the old value in place, unlike ContactList.copy, which clears
        // it. A present avatar becomes <image base URL>/<id>_thumb.png.
        if (protobuf.hasAvatar())
            member.setAvatar(SessionManager.getInstance().getSession()
                    .getImageBaseUrl() + "/" + protobuf.getAvatar() + "_thumb.png");
        // Stored as elapsed ms, computed as now minus the message value, or 2678400000 ms (31
        // days) when absent.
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
        if (protobuf.hasUserName())
            member.setUserName(protobuf.getUserName());
        // Codes 0, 1, 2 and 4 map to ROLE_UNKNOWN, ROLE_OWNER, ROLE_ADMIN and ROLE_MEMBER. Code 3
        // or any other code returns without setting a role; since this is the last step, only the
        // role is skipped.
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
                return;
            }
        }
    }
}
