/*
 * TypedEntry specialised to Boolean; the constructor hands the name and value to TypedEntry.
 */
package p.o.a.d.g.typed;

public final class BooleanTypedEntry extends TypedEntry<Boolean> {
    public BooleanTypedEntry(String name, Boolean value) {
        super(name, value);
    }
}
