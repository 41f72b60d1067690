/*
 * Dismisses the PromotionDialog on tap and then forwards the tapped view to the wrapped listener,
 * matching what setPositiveClickListener does inline.
 */
package app.ui.dialog4;

import android.view.View;

public class PromotionClickListener implements View.OnClickListener {
    public final PromotionDialog promotionDialog;
    public final View.OnClickListener listener;

    public PromotionClickListener(PromotionDialog promotionDialog, View.OnClickListener listener) {
        this.promotionDialog = promotionDialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        promotionDialog.dismiss();
        listener.onClick(v);
    }
}
