/*
 * TypedEntry specialised to Long; the constructor hands the name and value to TypedEntry.
 */
package p.o.a.d.g.typed;

public final class LongTypedEntry extends TypedEntry<Long> {
    public LongTypedEntry(String name, Long value) {
        super(name, value);
    }
}
