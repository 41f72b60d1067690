package app.ui.dialog4;

import android.content.Context;
import android.view.View;

import app.res2.AppResources;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import z.n.i_2;

public class OneButtonDialog extends BaseDialog<OneButtonDialog> {

    public UIV3Button confirmButton;
    public UIV3TextView titleText;

    public OneButtonDialog(Context context) {
        super(context);
        confirmButton = (UIV3Button) findViewById(AppResources.ViewIds.button_positive);
        confirmButton.updateState(true, true);
        titleText = (UIV3TextView) findViewById(AppResources.ViewIds.text_tittle);
        dialog.setCancelable(false);
    }

    @Override
    public int getLayoutResId() {
        return AppResources.LayoutRes.uiv3_layout_alertdialog_one_button;
    }

    public OneButtonDialog setOnConfirmListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(new DialogButtonListener(this, listener));
        return this;
    }

    public OneButtonDialog setButtonText(String content) {
        confirmButton.setText(i_2.a(content));
        return this;
    }
}
