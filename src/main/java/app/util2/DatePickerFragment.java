/*
 * Empty class with no fields or methods, only the implicit constructor.
 */
package app.util2;

public class DatePickerFragment {
}
