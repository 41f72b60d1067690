/*
 * Checked exception type with no fields or constructors of its own.
 */
package app.error;

public class DataException extends Exception {
}
