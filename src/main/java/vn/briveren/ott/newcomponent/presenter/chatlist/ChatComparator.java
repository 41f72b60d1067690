/*
 * Supplies the item and content equality checks a paging adapter uses to diff chat lists. Items
 * match by id alone, and matching items are then compared field by field to decide whether their
 * rows need rebinding.
 */
package vn.briveren.ott.newcomponent.presenter.chatlist;

import androidx.recyclerview.widget.DiffUtil;

import vn.briveren.ott.model.Chat;

public class ChatComparator extends DiffUtil.ItemCallback<Chat> {

    @Override
    public boolean areContentsTheSame(Chat newItem, Chat oldItem) {
        return equalChat(newItem, oldItem);
    }

    @Override
    public boolean areItemsTheSame(Chat newItem, Chat oldItem) {
        // Two chats count as the same item whenever their ids are equal, even if every other field
        // changed; DiffUtil then calls areContentsTheSame to decide whether to rebind the row.
        return newItem.getId().equals(oldItem.getId());
    }

    /**
     * Reference equality short-circuits to true, and a null argument or a class mismatch gives
     * false before any getter is called.
     */
    private boolean equalChat(Chat chat1, Chat chat2) {

        // same reference
        if (chat1 == chat2) {
            return true;
        }

        // can't compare chat to null and compare between 2 objs from different class
        if (chat1 == null || chat2 == null || chat1.getClass() != chat2.getClass()) {
            return false;
        }

        // Primitive and flag fields are compared with ==, and strings and ids with equals. The two
        // mention lists are compared only by size, so swapping one mentioned id for another leaves
        // this true. The selected flag is included, so toggling selection alone makes DiffUtil
        // rebind the row.
        return chat1.getJoinTime() == chat2.getJoinTime() &&
                chat1.isNoName() == chat2.isNoName() &&
                chat1.getUnReadCount() == chat2.getUnReadCount() &&
                chat1.isBlocked() == chat2.isBlocked() &&
                chat1.isBlock() == chat2.isBlock() &&
                chat1.isHideChat() == chat2.isHideChat() &&
                chat1.isDisable() == chat2.isDisable() &&
                chat1.isPrivateChat() == chat2.isPrivateChat() &&
                chat1.isMarkUnread() == chat2.isMarkUnread() &&
                chat1.selected == chat2.selected &&
                chat1.isFriend() == chat2.isFriend() &&
                chat1.getOnline() == chat2.getOnline() &&
                chat1.isViettalkUser() == chat2.isViettalkUser() &&
                chat1.isCheck() == chat2.isCheck() &&
                chat1.isMuteChat() == chat2.isMuteChat() &&
                chat1.getLastUpdateTime() == chat2.getLastUpdateTime() &&
                chat1.getLastUpdate() == chat2.getLastUpdate() &&
                chat1.getLastMessageTime() == chat2.getLastMessageTime() &&
                chat1.getType() == chat2.getType() &&
                chat1.getRole() == chat2.getRole() &&
                chat1.getName().equals(chat2.getName()) &&
                chat1.getAvatar().equals(chat2.getAvatar()) &&
                chat1.getLastMessageId().equals(chat2.getLastMessageId()) &&
                chat1.getMentionedMemberId().size() == chat2.getMentionedMemberId().size() &&
                chat1.getLastSeenMessageId().equals(chat2.getLastSeenMessageId()) &&
                chat1.getListMessageMentionId().size() == chat2.getListMessageMentionId().size() &&
                chat1.equalLastMessage(chat2.getLastMessage())
                && chat1.getPinTime() == chat2.getPinTime();
    }
}
