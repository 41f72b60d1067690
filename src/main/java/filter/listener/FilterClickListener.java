package filter.listener;

/** Click on a filter row, by adapter position. */
public interface FilterClickListener {
    void onItemClick(int position);
}
