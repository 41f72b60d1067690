/*
 * Interface with no members; implementing it adds only the type tag.
 */
package app.billing.inquire;

public interface MarkerInterface {
}
