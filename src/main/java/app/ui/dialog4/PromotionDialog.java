/*
 * Promotion dialog built on BaseDialog. The constructor finds and enables both buttons, restyles
 * the negative one with a white background and neutral text color, and makes the dialog
 * non-cancelable. Chainable setters, each returning this, then load the banner from a link through
 * Glide, choose the title icon from a type code, set the positive text and visibility, and wrap
 * the positive click so the dialog closes first.
 */
package app.ui.dialog4;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.text.StringUtils;

public class PromotionDialog extends BaseDialog<PromotionDialog> {

    public ImageView bannerView;
    public UIV3Button positiveButton;
    public UIV3Button negativeButton;
    public AppCompatImageView titleIcon;

    public PromotionDialog(Context context) {
        super(context);

        positiveButton = (UIV3Button) findView(ViewIds.button_positive);
        negativeButton = (UIV3Button) findView(ViewIds.button_negative);

        positiveButton.updateState(true, true);
        negativeButton.updateState(true, true);
        bannerView = (ImageView) findView(ViewIds.banner2);
        titleIcon = (AppCompatImageView) findView(ViewIds.ivTitle);
        // Set after updateState, so this background and color replace whatever it applied.
        negativeButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_white);
        negativeButton.setTextColor(ContextCompat.getColor(this.context, ColorResources.neural_700));
        dialog.setCancelable(false);
    }

    public PromotionDialog loadBanner(String link) {
        // Glide loads the link as a bitmap, center-cropped and without the fade-in, into the
        // banner view.
        if (bannerView != null) Glide.with(context)
                .asBitmap()
                .load(link)
                .centerCrop()
                .dontAnimate()
                .into(bannerView);
        return this;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.dialog_promotion_uiv3;
    }

    public PromotionDialog setPositiveClickListener(View.OnClickListener listener) {
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the caller's listener runs; listener must not be
                // null.
                dismiss();
                listener.onClick(v);
            }
        });
        return this;
    }

    public PromotionDialog setTitleIcon(int type) {
        // Type 1 gives the success icon, 2 error, 3 warning; any other value, such as 0, falls
        // back to success.
        switch (type) {
            case 1:
                titleIcon.setImageResource(DrawableResources.ic_success_svg);
                break;
            case 2:
                titleIcon.setImageResource(DrawableResources.ic_error_small_svg);
                break;
            case 3:
                titleIcon.setImageResource(DrawableResources.ic_warning_svg);
                break;
            default:
                titleIcon.setImageResource(DrawableResources.ic_success_svg);
                break;
        }
        return this;
    }

    public PromotionDialog setPositiveText(String text) {
        this.positiveButton.setText(StringUtils.format(text));
        // A null or empty text hides the button, any other shows it, e.g. "" hides and "OK" shows.
        if (!TextUtils.isEmpty(text)) {
            positiveButton.setVisibility(View.VISIBLE);
        } else if (positiveButton != null) {
            positiveButton.setVisibility(View.GONE);
        }
        return this;
    }
}
