/*
 * Auto-pay notice dialog built on BaseDialog, whose layout comes from getLayoutId: the constructor
 * styles part of the note text with a span, enables the positive button and makes the dialog
 * non-cancelable.
 */
package app.ui.dialog4;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class AutoPayDialog extends BaseDialog<AutoPayDialog> {
    public UIV3Button positiveButton;

    public AutoPayDialog(Context context) {
        super(context);
        TextView textview = (TextView) findView(ViewIds.tvAutoPayNote);
        String note = "Tự động thanh toán Nạp tiền điện thoại, các dịch vụ thanh toán định kỳ bằng nguồn tiền ví DemoCash, đảm bảo thanh toán định kỳ đúng hạn.";
        SpannableString spannableString = new SpannableString(note);
        // the wallet part of the note is shown without underline
        spannableString.setSpan(new NoUnderlineClickableSpan(), 76, 98, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textview.setText(spannableString);
        positiveButton = (UIV3Button) findView(ViewIds.button_positive);
        positiveButton.updateState(true, true);
        dialog.setCancelable(false);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.uiv3_layout_alertdialog_autopay;
    }
}
