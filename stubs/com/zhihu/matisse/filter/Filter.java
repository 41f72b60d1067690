// Stand-in for Matisse's Filter (com.zhihu.android:matisse), not served by Maven Central: a rule the
// picker applies to each item; a non-null cause refuses the item.
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

public abstract class Filter {
    public abstract IncapableCause filter(Context context, Item item);
}
