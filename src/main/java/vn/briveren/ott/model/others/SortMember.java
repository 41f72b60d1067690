/*
 * Compares group members in one of three ways, picked by the Type given to the constructor. ROLE
 * uses role order, TIME uses last seen time, and NAME compares names case-insensitively after
 * Utils.deAccent strips accents.
 */
package vn.briveren.ott.model.others;

import app.list.ItemComparator;

import vn.briveren.ott.model.Member;
import vn.briveren.ott.utils.Utils;

/**
 * compare by role: owners first, then admins, then by last seen
 * compare by time: last seen, ascending
 * compare by name: accent-insensitive, ascending
 */
public class SortMember extends ItemComparator<Member> {

    public Type type;

    public SortMember(Type type) {
        this.type = type;
    }

    /**
     * Each role block returns early only when exactly one side holds that role. Pairs where both
     * or neither are owners fall through to the admin checks, and any pair still left ends in the
     * final timeCompare.
     */
    private int roleCompare(Member o1, Member o2) {
        if (Member.Role.ROLE_OWNER == o1.getRole()) {
            if (Member.Role.ROLE_OWNER != o2.getRole()) {
                return -1;
            }
            timeCompare(o1, o2);
        }
        if (Member.Role.ROLE_OWNER == o2.getRole()) {
            if (Member.Role.ROLE_OWNER != o1.getRole()) {
                return 1;
            }
            timeCompare(o1, o2);
        }

        if (Member.Role.ROLE_ADMIN == o1.getRole()) {
            if (Member.Role.ROLE_ADMIN != o2.getRole()) {
                return -1;
            }
            timeCompare(o1, o2);
        }
        if (Member.Role.ROLE_ADMIN == o2.getRole()) {
            if (Member.Role.ROLE_ADMIN != o1.getRole()) {
                return 1;
            }
            timeCompare(o1, o2);
        }

        return timeCompare(o1, o2);
    }

    // differences under one second are kept as milliseconds, larger ones are scaled down to seconds
    private int timeCompare(Member o1, Member o2) {
        // Examples: last seen 5000 and 2500 differ by 2500, which is scaled down to 2. Last seen
        // 1300 and 1000 differ by 300, which is returned as 300.
        long result = o1.getLastSeen() - o2.getLastSeen();
        if (result > -1 * 1000 && result < 1 * 1000) return (int) result;
        return (int) (result / 1000);
    }

    @Override
    public int compare(Member o1, Member o2) {
        if (o1 == null || o2 == null) {
            return 0;
        }
        if (type == Type.ROLE) {
            return roleCompare(o1, o2);
        } else if (type == Type.TIME) {
            return timeCompare(o1, o2);
        } else if (type == Type.NAME) {
            // A null name on either side makes the pair compare equal.
            if (o1.getName() == null || o2.getName() == null) {
                return 0;
            }
            return Utils.deAccent(o1.getName()).compareToIgnoreCase(Utils.deAccent(o2.getName()));
        }
        return 0;
    }

    public enum Type {
        NAME,
        TIME,
        ROLE
    }
}
