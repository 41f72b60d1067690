/*
 * Pairs a list of ReactionMember entries with a Message. Both references are stored without
 * copying, so a later change the sender makes to the list is visible to any reader.
 */
package vn.briveren.ott.pubsub.event;

import java.util.List;

import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.ReactionMember;

public class ListReactionsEvent {
    public List<ReactionMember> listMemberReaction;
    public Message message;

    public ListReactionsEvent(List<ReactionMember> listMemberReaction, Message message) {
        this.listMemberReaction = listMemberReaction;
        this.message = message;
    }

    public List<ReactionMember> getListMemberReaction() {
        return listMemberReaction;
    }

    public Message getMessage() {
        return message;
    }

    /**
     * Replaces the whole list reference, and readers see whichever list was set last.
     */
    public void setListMemberReaction(List<ReactionMember> listMemberReaction) {
        this.listMemberReaction = listMemberReaction;
    }

    public void setMessage(Message message) {
        this.message = message;
    }
}
