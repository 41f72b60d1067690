/*
 * Pairs a duration in milliseconds with its label; toString returns the label, so any display that
 * uses toString shows the text.
 */
package com.briveren.tnvn.model;

public class TimerObject {

    public long valueMillis;
    public String text;

    public TimerObject(long valueMillis, String text){
        this.valueMillis = valueMillis;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public long getValueMillis() {
        return valueMillis;
    }

    @Override
    public String toString() {
        return text;
    }

}
