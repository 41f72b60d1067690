/*
 * Describes a school with name, description, type and address Strings and an int id that stays 0
 * until assigned.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu;

import java.io.Serializable;

public class VneduSchool implements Serializable {
    public String name;
    public String description;
    public String type;
    public String address;
    public int id;
}
