package app.calendar.picker;

/** Layout direction of the calendar pages. */
public enum Direction {
    LTR,
    RTL
}
