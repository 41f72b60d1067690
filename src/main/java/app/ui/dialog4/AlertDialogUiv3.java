/*
 * Platform Dialog that inflates the alert layout in onCreate, finds its title, content and two
 * buttons, and publishes them as fields for callers to fill in. They stay null until onCreate runs
 * on the first show or create call, so texts and listeners go on after that.
 */
package app.ui.dialog4;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3ButtonOutline;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class AlertDialogUiv3 extends Dialog {

    public UIV3TextView titleView;
    public UIV3TextView contentView;
    public UIV3ButtonOutline negativeButton;
    public UIV3Button positiveButton;

    public AlertDialogUiv3(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.uiv3_layout_alertdialog);

        titleView = (UIV3TextView) findViewById(ViewIds.text_tittle);
        contentView = (UIV3TextView) findViewById(ViewIds.text_content);
        negativeButton = (UIV3ButtonOutline) findViewById(ViewIds.button_negative);
        positiveButton = (UIV3Button) findViewById(ViewIds.button_positive);

        // Positive gets true for both flags, negative false for both.
        positiveButton.updateState(true, true);
        negativeButton.updateState(false, false);
    }
}
