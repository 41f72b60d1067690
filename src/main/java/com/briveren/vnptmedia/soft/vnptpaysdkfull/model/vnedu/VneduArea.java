/*
 * Holds two int counters, count and countNew. Each starts at 0, and because they are primitives
 * they are never null.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu;

import java.io.Serializable;

public class VneduArea implements Serializable {
    public int count = 0;
    public int countNew = 0;
}
