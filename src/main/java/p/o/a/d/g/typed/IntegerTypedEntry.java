/*
 * TypedEntry specialised to Integer; the constructor hands the name and value to TypedEntry.
 */
package p.o.a.d.g.typed;

public final class IntegerTypedEntry extends TypedEntry<Integer> {
    public IntegerTypedEntry(String name, Integer value) {
        super(name, value);
    }
}
