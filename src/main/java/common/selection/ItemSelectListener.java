package common.selection;

/** Told which item of a picker was chosen: its position, shown value, code and second value. */
public interface ItemSelectListener<T> {
    void onItemSelected(int position, T value, T code, T value2);
}
