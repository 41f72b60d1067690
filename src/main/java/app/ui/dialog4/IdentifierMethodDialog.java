/*
 * A dialog for picking one of three identity documents: an ID card, an army card or a passport.
 * Each icon's click stores its number in selectedMethod and calls updateIdentifierState, which
 * lights only that icon and enables the continue button. The views are looked up in onCreate, so
 * updateIdentifierState must not run before the dialog is created.
 */
package app.ui.dialog4;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.identifier.UIV3IndentifierMethodIcon;

import app.res2.LayoutRes;
import app.res2.ViewIds;

/**
 * Class xử lý dialog lựa chọn thông tin định danh
 */
public class IdentifierMethodDialog extends Dialog {

    // Icon chứng minh nhân dân
    public UIV3IndentifierMethodIcon normalCardIcon;

    // Icon thẻ quân đội
    public UIV3IndentifierMethodIcon armyCardIcon;

    // Icon Hộ chiếu
    public UIV3IndentifierMethodIcon passportCardIcon;

    // Nút tiếp theo
    public UIV3Button continueButton;

    // Đối tượng được chọn (0: chưa chọn)
    public int selectedMethod = 0;

    /**
     * Contructor
     * @param context : context
     */
    public IdentifierMethodDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Cập nhật trạng thái các icon và nút tiếp theo theo đối tượng được chọn
     */
    public void updateIdentifierState() {
        // Each branch sets all three icons and the button together, so exactly one icon is on
        // after any choice. With 0, the button is disabled and every icon is off. A value outside
        // 0 to 3 matches no branch and leaves every view as it was.
        if (this.selectedMethod == 0) {
            this.normalCardIcon.setState(false);
            this.armyCardIcon.setState(false);
            this.passportCardIcon.setState(false);
            // With nothing chosen, the button cannot be pressed, which keeps the user from
            // continuing without a document type.
            this.continueButton.updateState(false, false);
        } else if (this.selectedMethod == 1) {
            this.normalCardIcon.setState(true);
            this.armyCardIcon.setState(false);
            this.passportCardIcon.setState(false);
            this.continueButton.updateState(true, true);
        } else if (this.selectedMethod == 2) {
            this.normalCardIcon.setState(false);
            this.armyCardIcon.setState(true);
            this.passportCardIcon.setState(false);
            this.continueButton.updateState(true, true);
        } else if (this.selectedMethod == 3) {
            this.normalCardIcon.setState(false);
            this.armyCardIcon.setState(false);
            this.passportCardIcon.setState(true);
            this.continueButton.updateState(true, true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        this.setContentView(LayoutRes.uiv3_layout_chose_indentifi_method_dialog);
        // These two views are looked up, but this class does not change them.
        UIV3TextView tittleTextView = this.findViewById(ViewIds.tittle);
        UIV3TextView contentTextView = this.findViewById(ViewIds.content);
        this.normalCardIcon = this.findViewById(ViewIds.indentifier_normal_card);
        this.armyCardIcon = this.findViewById(ViewIds.indentifier_army_card);
        this.passportCardIcon = this.findViewById(ViewIds.indentifier_passport);
        this.continueButton = this.findViewById(ViewIds.button_continue);
        // The button starts disabled to match selectedMethod's starting value of 0, before any
        // icon is tapped.
        this.continueButton.updateState(false, false);
        this.normalCardIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the same icon again stores the same value and repeats the refresh, so
                // the icon stays selected; there is no way back to 0 from here.
                IdentifierMethodDialog.this.selectedMethod = 1;
                IdentifierMethodDialog.this.updateIdentifierState();
            }
        });
        this.armyCardIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IdentifierMethodDialog.this.selectedMethod = 2;
                IdentifierMethodDialog.this.updateIdentifierState();
            }
        });
        this.passportCardIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IdentifierMethodDialog.this.selectedMethod = 3;
                IdentifierMethodDialog.this.updateIdentifierState();
            }
        });
    }
}
