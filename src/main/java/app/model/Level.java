/*
 * Mutable holder for one int value, set at construction.
 */
package app.model;

public class Level {
    public int value;

    public Level(int v) {
        value = v;
    }
}
