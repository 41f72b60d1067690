package app.calendar.core.type;

import java.util.Locale;

import app.calendar.core.CalendarDate;

/**
 * Makes an empty date of the given calendar system; the caller sets its day.
 */
public class CalendarFactory {

    public static CalendarDate create(CalendarType calendarType, Locale locale) {
        return new CalendarDate(calendarType, locale);
    }
}
