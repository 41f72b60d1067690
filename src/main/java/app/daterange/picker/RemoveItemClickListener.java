/*
 * Click listener tied to one passenger row position; any click opens the adapter's birth-date
 * picker for that row.
 */
package app.daterange.picker;

import android.view.View;

public class RemoveItemClickListener implements View.OnClickListener {
    public final PassengerAdapter adapter;
    public final int position;

    public RemoveItemClickListener(PassengerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.showBirthDatePicker(position);
    }
}
