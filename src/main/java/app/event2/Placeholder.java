/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package app.event2;

public class Placeholder {
}
