/*
 * TypedEntry specialised to String; the constructor hands the name and value to TypedEntry.
 */
package p.o.a.d.g.typed;

public final class StringTypedEntry extends TypedEntry<String> {
    public StringTypedEntry(String name, String value) {
        super(name, value);
    }
}
