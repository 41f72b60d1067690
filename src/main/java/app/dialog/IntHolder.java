/*
 * Mutable single-int box that callers can share and update in place.
 */
package app.dialog;

public class IntHolder   {
  public int value;
  public IntHolder(int value) { this.value = value; }
}
