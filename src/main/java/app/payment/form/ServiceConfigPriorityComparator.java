/*
 * Orders ServiceConfig objects by ascending priority. For example, priorities 3 and 1 compare as
 * 1, so the entry with priority 1 sorts first, and equal priorities return 0.
 */
package app.payment.form;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;

import java.util.Comparator;

public class ServiceConfigPriorityComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        ServiceConfig first = (ServiceConfig) o1;
        ServiceConfig second = (ServiceConfig) o2;
        if (first.getPriority() > second.getPriority()) return 1;
        else if (first.getPriority() < second.getPriority()) return -1;
        return 0;
    }
}
