package app.bill.history.adapter;

import android.widget.BaseAdapter;

/**
 * Adds nothing to BaseAdapter; subclasses supply every method.
 */
public abstract class BaseSearchAdapter<T> extends BaseAdapter {

}
