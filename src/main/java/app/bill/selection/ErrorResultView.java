/*
 * Shows a one-line result message with an icon from the error result layout. setReason changes
 * only the text and keeps the layout's default look, while setSuccess also recolours the text with
 * the success colour and swaps in the success icon.
 */
package app.bill.selection;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import app.res2.AppResources;

public class ErrorResultView extends LinearLayout {
    public UIV3TextView reasonText;
    public ImageView failIcon;

    public ErrorResultView(Context context) {
        super(context);
        View view = LayoutInflater.from(getContext()).inflate(AppResources.LayoutRes.view_error_result, this);
        reasonText = view.findViewById(AppResources.ViewIds.tvReason);
        failIcon = view.findViewById(AppResources.ViewIds.ivFail);
    }

    public void setReason(String reason) {
        this.reasonText.setText(reason);
    }

    /**
     * These changes stay on the view, so a later setReason keeps the success colour and icon.
     */
    public void setSuccess(String reason) {
        reasonText.setText(reason);
        reasonText.setTextColor(ContextCompat.getColor(getContext(), AppResources.ColorResources.sematic_success_700));
        failIcon.setImageResource(AppResources.DrawableResources.ic_verify_password_ok);
    }
}
