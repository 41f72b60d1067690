package app.calendar.core.type;

/**
 * The calendar systems a date can be written in.
 */
public enum CalendarType {
    CIVIL,
    PERSIAN,
    HIJRI
}
