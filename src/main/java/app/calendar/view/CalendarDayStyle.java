/*
 * Mutable bag of display settings for one calendar day cell (text, colors, size, background,
 * padding, dimensions and a tag), with enabled and visible starting true. Only the click listener
 * is fixed, set once by the constructor.
 */
package app.calendar.view;

import android.graphics.drawable.Drawable;

public class CalendarDayStyle {
    public String label;
    public String subLabel;
    /**
     * Boxed, so unlike textColor it can stay null when no color is set.
     */
    public Integer color;
    public int textColor;
    public int textSize;
    public Drawable background;
    public boolean enabled = true;
    public boolean visible = true;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
    public float width;
    public float height;
    public float radius;
    public String tag;
    public final CalendarState.DayClickListener listener;

    public CalendarDayStyle(CalendarState.DayClickListener listener) {
        this.listener = listener;
    }
}
