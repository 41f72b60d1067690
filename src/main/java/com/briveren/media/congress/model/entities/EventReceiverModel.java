/*
 * Wraps a single int value, which is read through getValue or the public field.
 */
package com.briveren.media.congress.model.entities;

public class EventReceiverModel {
    public int mValue;

    public EventReceiverModel(int value){
        mValue =value;
    }

    public int getValue() {
        return mValue;
    }
}
