/*
 * Mutable pair of integer x and y coordinates set by the constructor.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.game;

public class PointPosition {
    public int x, y;

    public PointPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
