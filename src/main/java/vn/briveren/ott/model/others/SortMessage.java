/*
 * Compares the two times with Long.compare rather than by subtraction. A null message on either
 * side compares equal.
 */
package vn.briveren.ott.model.others;

import app.list.ItemComparator;

import vn.briveren.ott.model.message.Message;

/**
 * Sort by time, oldest first
 */
public class SortMessage extends ItemComparator<Message> {

    @Override
    public int compare(Message o1, Message o2) {
        if (o1 == null || o2 == null) {
            return 0;
        }
        return Long.compare(o1.getTime(), o2.getTime());
    }
}
