/*
 * Orders period-type strings by their integer value, so "7" comes before "30". A string that is
 * not an integer makes compare throw NumberFormatException.
 */
package app.jalrilor.buy;

import java.util.Comparator;

public class PeriodComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        String period1 = (String)o1;
        String period2 = (String)o2;
        if(Integer.parseInt(period1)>Integer.parseInt(period2)){
            return 1;
        }
        else if(Integer.parseInt(period1)<Integer.parseInt(period2)){
            return -1;
        }
        else{
            return 0;
        }
    }
}
