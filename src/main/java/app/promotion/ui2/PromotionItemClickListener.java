/*
 * Click handler for a promotion row: it reads the row's Integer position tag, which
 * PromotionAdapter sets when binding, and passes that entry's enumService to the adapter's
 * selection listener if one is set.
 */
package app.promotion.ui2;

import android.view.View;

public class PromotionItemClickListener implements View.OnClickListener {

   public final PromotionAdapter adapter;

   public PromotionItemClickListener(PromotionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int index = (Integer) v.getTag();
        if (adapter.selectionListener != null) {
            adapter.selectionListener.onPromotionSelected(adapter.promotions.get(index).enumService);
        }
    }
}
