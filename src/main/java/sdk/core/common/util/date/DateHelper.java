package sdk.core.common.util.date;

import java.util.Calendar;
import java.util.Date;

/**
 * Date arithmetic for the rail booking screens.
 */
public class DateHelper {

    /** The date moved by the given number of hours (negative moves back). */
    public static Date addHours(Date date, int hours) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.HOUR_OF_DAY, hours);
        return calendar.getTime();
    }
}
