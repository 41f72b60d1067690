// Stand-in for Matisse's IncapableCause (com.zhihu.android:matisse), not served by Maven Central: why
// a filter refuses an item, and how the picker shows it (TOAST, DIALOG or NONE).
package com.zhihu.matisse.internal.entity;

public class IncapableCause {
    public static final int TOAST = 0;
    public static final int DIALOG = 1;
    public static final int NONE = 2;

    public final int form;
    public final String message;

    public IncapableCause(int form, String message) {
        this.form = form;
        this.message = message;
    }

    public IncapableCause(String message) {
        this(TOAST, message);
    }
}
