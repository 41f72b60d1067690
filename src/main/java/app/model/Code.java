/*
 * Mutable holder for one int, set by the constructor.
 */
package app.model;

public class Code {
    public int value;

    public Code(int v) {
        value = v;
    }
}
