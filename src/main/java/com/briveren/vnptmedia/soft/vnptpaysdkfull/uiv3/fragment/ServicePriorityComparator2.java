/*
 * Raw Comparator that casts both arguments to ServiceConfig and orders them by ascending priority;
 * any other type throws ClassCastException.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;

import java.util.Comparator;

public class ServicePriorityComparator2 implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        // Returns only 1, -1 or 0; priorities 3 and 1 give 1, so priority 1 sorts first.
        return ((ServiceConfig) lhs).getPriority() > ((ServiceConfig) rhs).getPriority() ? 1 : ((ServiceConfig) lhs).getPriority() < ((ServiceConfig) rhs).getPriority() ? -1 : 0;
    }
}
