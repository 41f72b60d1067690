/*
 * Declares an empty marker interface with no members.
 */
package app.daterange.picker;

public interface DateRangeMarker {}
