/*
 * Declares an empty class with no fields, constructors or methods.
 */
package app.network.service;

public class EmptyMarker {
}
