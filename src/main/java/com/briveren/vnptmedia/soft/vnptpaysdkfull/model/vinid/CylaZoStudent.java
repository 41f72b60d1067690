/*
 * A plain holder for a class name, a school name and an address, all public Strings that default
 * to null.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vinid;

import java.io.Serializable;

public class CylaZoStudent implements Serializable {
    public String className;
    public String schoolName;
    public String address;
}
