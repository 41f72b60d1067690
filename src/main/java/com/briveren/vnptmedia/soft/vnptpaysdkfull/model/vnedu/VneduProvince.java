/*
 * Describes a province entry with the text fields name, description, type and value, plus the ints
 * count and id. Those ints read 0 when unset, which looks the same as a real zero.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu;

import java.io.Serializable;

public class VneduProvince implements Serializable {
    public String name;
    public String description;
    public String type;
    public String value;
    public int count;
    public int id;
}
