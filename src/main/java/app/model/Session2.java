/*
 * Empty class with no fields, methods or constructors declared.
 */
package app.model;

public class Session2 {
}
