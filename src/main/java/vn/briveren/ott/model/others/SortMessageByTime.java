/*
 * Compares message times with a descending ternary: times 200 and 100 give -1, so the later
 * message comes first. A null message on either side compares equal.
 */
package vn.briveren.ott.model.others;

import app.list.ItemComparator;

import vn.briveren.ott.model.message.Message;

/**
 * Sort by time, newest first
 */
public class SortMessageByTime extends ItemComparator<Message> {

    @Override
    public int compare(Message o1, Message o2) {
        if (o1 == null || o2 == null) {
            return 0;
        }
        return o1.getTime() > o2.getTime() ? -1 : (o1.getTime() < o2.getTime() ? 1 : 0);
    }
}
