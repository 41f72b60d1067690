package app.jalrilor.buy;

import java.util.Comparator;

public class PeriodComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        String str1 = (String)o1;
        String str2 = (String)o2;
        if(Integer.parseInt(str1)>Integer.parseInt(str2)){
            return 1;
        }
        else if(Integer.parseInt(str1)<Integer.parseInt(str2)){
            return -1;
        }
        else{
            return 0;
        }
    }
}
