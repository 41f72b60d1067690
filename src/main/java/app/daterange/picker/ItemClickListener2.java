/*
 * Forwards a click on a row to the adapter's listener as onTrainSelected, passing the position
 * captured at construction.
 */
package app.daterange.picker;

import android.view.View;

public class ItemClickListener2 implements View.OnClickListener {
        public final TrainListAdapter adapter;
        public final int position;

    public ItemClickListener2(TrainListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
        public void onClick(View v) {
            adapter.listener.onTrainSelected(position);
        }

}
