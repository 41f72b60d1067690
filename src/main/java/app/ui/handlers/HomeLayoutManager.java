/*
 * Linear layout manager for the home list that resizes children as RecyclerView checks their
 * layout params.
 */
package app.ui.handlers;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.ui.fragments.HomeFragment;

public class HomeLayoutManager extends LinearLayoutManager {

    public HomeLayoutManager(HomeFragment fragment, Context context) {
        super(context);
    }

    // region RecyclerView
    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        // Integer division runs first: 1080/60 = 18, and 18 × 12 = 216 px. Returning true accepts
        // every params object.
        lp.width = this.getWidth() / 60 * 12;
        return true;
    }
    // endregion
}
