/*
 * Comparator base for sorting ItemCollection items by type.
 */
package app.list;

import java.util.Comparator;

public abstract class ItemComparator<T extends BaseItem2> implements Comparator<T> {

}
