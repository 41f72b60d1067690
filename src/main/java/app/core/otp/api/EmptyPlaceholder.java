/*
 * Declares an empty class with only a public no-argument constructor.
 */
package app.core.otp.api;

public class EmptyPlaceholder {
  public EmptyPlaceholder() {}
}
