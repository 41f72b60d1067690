/*
 * Concrete list iterator holding the list that its inherited next and previous read from.
 */
package app.location.internal;

public final class ImmutableListItr extends ImmutableListIterator {
    public final ImmutableList list;

    public ImmutableListItr(ImmutableList list, int index) {
        super(list.size(), index);
        this.list = list;
    }
}
