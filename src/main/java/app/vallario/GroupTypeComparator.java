/*
 * Orders numeric strings by their integer value, so "10" sorts after "9". A non-numeric string
 * makes parseInt throw.
 */
package app.vallario;

import java.util.Comparator;

public class GroupTypeComparator implements Comparator {
    @Override
    public int compare(Object t, Object t1) {
        return Integer.parseInt((String)t) > Integer.parseInt((String)t1) ? 1 : Integer.parseInt((String)t) < Integer.parseInt((String)t1) ? -1 : 0;
    }
}
