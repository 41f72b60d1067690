/*
 * Turns hyphen-separated text into a CalendarDate from CalendarFactory, and tests a date against
 * optional inclusive bounds.
 */
package app.calendar.util;

import java.util.Locale;

import app.calendar.core.CalendarDate;
import app.calendar.core.type.CalendarFactory;
import app.calendar.core.type.CalendarType;

object CalendarDateParser
{
    // Compares year, then month, then day; a null bound is skipped and a date equal to a bound
    // counts as in range, so min 2020-5-10 rejects 2020-5-9.
    fun isOutOfRange(year: Int, month: Int, day:Int, min: CalendarDate?, max: CalendarDate?): Boolean =
        (min != null && (year < min.year || year == min.year && month < min.month || year == min.year && month == min.month && day < min.day))
                ||
        (max != null && (year > max.year || year == max.year && month > max.month || year == max.year && month == max.month && day > max.day))

    /** Reads calendar type, locale, year, month and day of month, in that order, from [string]. */
    fun parseDate(string: String?): CalendarDate?
    {
        // Null input gives null, but fewer than five parts or a non-numeric year, month or day
        // throws.
        return string?.let {
            it.split("-").let {
                CalendarFactory.create(CalendarType.valueOf(it[0]),Locale(it[1])).apply {
                    set(it[2].toInt(),it[3].toInt(),it[4].toInt())
                }
            }
        }
    }
}
