/*
 * Click handler for one spinner row. It forwards the row's position, fixed when the handler was
 * created, to SpinnerAdapter.notifyItemSelected.
 */
package app.spinner;

import android.view.View;

public class SpinnerClickListener implements View.OnClickListener {
    public final SpinnerAdapter adapter;
    public final int position;

    public SpinnerClickListener(SpinnerAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        adapter.notifyItemSelected(position);
    }
}
