package app.pay.wallet;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item click listener that does nothing.
 */
public class EmptyItemClickListener implements AdapterView.OnItemClickListener
{

    /**
     * Set where a listener is required but a tap should change nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
		//--- Do nothing
    }

}
