/*
 * Abstract generic base of the named entries, whose constructor accepts a name and a value of type
 * T.
 */
package p.o.a.d.g.typed;

public abstract class TypedEntry<T> {

    public TypedEntry(String name, T value) {
    }
}
