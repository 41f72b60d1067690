/*
 * Adapter observer that runs an optional callback after every kind of adapter change. On inserts
 * and moves it also scrolls the watched RecyclerView back to the top when the user is already near
 * it. A screen uses the callback to react to data changes, for example by toggling an empty-state
 * view.
 */
package vn.briveren.ott.newcomponent.presenter.base;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DefaultAdapterDataObserver extends RecyclerView.AdapterDataObserver {

    /**
     * Stays null when the single-argument constructor is used; invokeCallBack then does nothing.
     */
    public Runnable callBack;
    public RecyclerView recyclerView;

    public DefaultAdapterDataObserver(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public DefaultAdapterDataObserver(Runnable callBack, RecyclerView recyclerView) {
        this.callBack = callBack;
        this.recyclerView = recyclerView;
    }

    private void invokeCallBack() {
        if (callBack != null) {
            callBack.run();
        }
    }

    @Override
    public void onChanged() {
        super.onChanged();
        invokeCallBack();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        super.onItemRangeChanged(positionStart, itemCount);
        invokeCallBack();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        super.onItemRangeChanged(positionStart, itemCount, payload);
        invokeCallBack();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        super.onItemRangeInserted(positionStart, itemCount);
        // The cast requires the RecyclerView to use a LinearLayoutManager or a subclass of it. If
        // the first visible position is 0, 1 or 2, the list jumps to position 0 so that items
        // inserted at the top come into view; at position 3 or beyond, the user's scroll position
        // is kept. With no layout manager, the method returns before the callback runs.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) return;
        if (layoutManager.findFirstVisibleItemPosition() < 3) {
            recyclerView.scrollToPosition(0);
        }
        invokeCallBack();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        super.onItemRangeMoved(fromPosition, toPosition, itemCount);
        // Applies the same near-top rule as for inserts, this time when items move; it also
        // returns without the callback when no layout manager is set.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) return;
        if (layoutManager.findFirstVisibleItemPosition() < 3) {
            recyclerView.scrollToPosition(0);
        }
        invokeCallBack();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        super.onItemRangeRemoved(positionStart, itemCount);
        invokeCallBack();
    }

    @Override
    public void onStateRestorationPolicyChanged() {
        super.onStateRestorationPolicyChanged();
        invokeCallBack();
    }
}
