package app.calendar.picker;

/** What a tap on a day picks: one day, the start or end of a range, or nothing. */
public enum PickType {
    SINGLE,
    RANGE_START,
    RANGE_END,
    NOTHING
}
