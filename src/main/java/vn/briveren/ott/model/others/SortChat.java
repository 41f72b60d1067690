/*
 * Orders chats newest first by last message time, since j.compareTo(i) reverses the natural order.
 * A null chat, or one without a last message, compares equal to anything.
 */
package vn.briveren.ott.model.others;

import app.list.ItemComparator;

import vn.briveren.ott.model.Chat;

public class SortChat extends ItemComparator<Chat> {

    @Override
    public int compare(Chat o1, Chat o2) {
        if (o1 == null || o2 == null || o1.getLastMessage() == null || o2.getLastMessage() == null) {
            return 0;
        }
        Long i = o1.getLastMessage().getTime();
        Long j = o2.getLastMessage().getTime();
        return j.compareTo(i);
    }
}
