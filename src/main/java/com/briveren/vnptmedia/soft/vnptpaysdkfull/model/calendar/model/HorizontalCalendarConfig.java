package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.calendar.model;

/**
 * Texts of a horizontal calendar cell: the date formats (android.text.format.DateFormat patterns)
 * and sizes (sp) of its top, middle and bottom lines, and the selector colour (null keeps the
 * layout's).
 */
public class HorizontalCalendarConfig {
    public String formatTopText = "MMM";
    public String formatMiddleText = "dd";
    public String formatBottomText = "EEE";
    public float sizeTopText = 14f;
    public float sizeMiddleText = 24f;
    public float sizeBottomText = 14f;
    public boolean showTopText = true;
    public boolean showBottomText = true;
    public Integer selectorColor;

    public String getFormatTopText() {
        return formatTopText;
    }

    public String getFormatMiddleText() {
        return formatMiddleText;
    }

    public String getFormatBottomText() {
        return formatBottomText;
    }

    public float getSizeTopText() {
        return sizeTopText;
    }

    public float getSizeMiddleText() {
        return sizeMiddleText;
    }

    public float getSizeBottomText() {
        return sizeBottomText;
    }

    public boolean isShowTopText() {
        return showTopText;
    }

    public boolean isShowBottomText() {
        return showBottomText;
    }

    public Integer getSelectorColor() {
        return selectorColor;
    }
}
