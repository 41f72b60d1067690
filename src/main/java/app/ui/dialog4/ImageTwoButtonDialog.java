/*
 * Two-button dialog with an image. Both buttons are enabled and it cannot be cancelled, and the
 * negative button gets the white background with neural_700 text. The layout comes from
 * getLayoutResId, and the click wrappers in this package dismiss it before forwarding a click.
 */
package app.ui.dialog4;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.res2.AppResources;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

public class ImageTwoButtonDialog extends BaseDialog<ImageTwoButtonDialog> {


    public UIV3Button negativeButton;

    public UIV3Button positiveButton;
    public ImageView image;

    public ImageTwoButtonDialog(Context context) {
        super(context);
        negativeButton = (UIV3Button) findViewById(AppResources.ViewIds.button_negative);
        positiveButton = (UIV3Button) findViewById(AppResources.ViewIds.button_positive);
        image = (ImageView) findViewById(AppResources.ViewIds.image);
        positiveButton.updateState(true, true);
        negativeButton.updateState(true, true);
        // Styling goes through the public method so callers can reapply it after changing the
        // negative button.
        applyNegativeButtonStyle();
        dialog.setCancelable(false);
    }

    /**
     * Sets only background and text colour, and returns this so calls can be chained.
     */
    public ImageTwoButtonDialog applyNegativeButtonStyle() {
        negativeButton.setBackgroundResource(AppResources.DrawableResources.bkg_uiv3_one_button_white);
        negativeButton.setTextColor(ContextCompat.getColor(context, AppResources.ColorResources.neural_700));
        return this;
    }

    @Override
    public int getLayoutResId() {
        // Uses the large-image two-button layout; the view ids looked up in the constructor must
        // exist in it.
        return AppResources.LayoutRes.uiv3_layout_alert_dialog_image_two_button;
    }

}
