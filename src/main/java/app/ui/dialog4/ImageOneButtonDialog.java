/*
 * Single-button dialog with a logo, built on BaseDialog: the constructor finds and enables the
 * positive button, exposes it under two field names along with the logo view, and makes the dialog
 * non-cancelable, so it closes only through code such as the button's listener.
 */
package app.ui.dialog4;

import android.content.Context;
import android.widget.ImageView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class ImageOneButtonDialog extends BaseDialog<ImageOneButtonDialog> {

    public UIV3Button positiveButton;
    /** The same button under the name some screens use. */
    public UIV3Button button;
    public ImageView logoView;

    public ImageOneButtonDialog(Context context) {
        super(context);
        positiveButton = (UIV3Button) findView(ViewIds.button_positive);
        positiveButton.updateState(true, true);
        button = positiveButton;
        logoView = (ImageView) findView(ViewIds.ivLogo);
        dialog.setCancelable(false);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.uiv3_layout_alertdialog_image_one_button;
    }
}
