/*
 * Groups one chat with a list of its members, as data only.
 */
package vn.briveren.ott.newcomponent.data.model.submodel;

import java.util.List;

import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.Member;

public class ChatAndMembers {
    public Chat chat;

    public List<Member> members;
}
