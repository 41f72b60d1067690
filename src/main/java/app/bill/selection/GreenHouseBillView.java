/*
 * Builds a selectable row for a green-house bill, with a pick icon, a name, an amount and a
 * more-info area that can be hidden. bind stores the position, bill, listener and flags. It then
 * picks one of three icons: checked, unchecked, or a fixed icon when the row cannot be checked, in
 * which case the name is also dimmed. Taps on the row and on the more area go to click listeners
 * that receive this view. markChecked and setCheck change the flag and the icon together, while
 * setChecked changes only the flag.
 */
package app.bill.selection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.greenhouse.BillDetailGreenHouse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.text.DecimalFormat;

import androidx.core.content.ContextCompat;
import app.res2.AppResources.ColorResources;
import app.res2.AppResources.DrawableResources;
import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.ViewIds;
import app.util.AppHelper;

public class GreenHouseBillView extends LinearLayout {
    public LinearLayout root;
    public UIV3TextView moneyText;
    public UIV3TextView nameText;
    public ImageView pickImage;

    public GreenHouseSelectListener listener;

    public BillDetailGreenHouse bill;

    public int position;
    public View moreView;

    public DecimalFormat formatter;

    /**
     * Declares no methods, so it serves only as the type of the listener field.
     */
    public interface GreenHouseSelectListener {

    }

    public GreenHouseBillView(Context context) {
        super(context);
        View view =
                LayoutInflater.from(getContext()).inflate(LayoutRes.view_bill_detail_greenhouse_uiv3, this);
        root = view.findViewById(ViewIds.root);
        pickImage = view.findViewById(ViewIds.ivPick);
        root.setOnClickListener(new GreenHouseSelectClickListener(this));
        nameText = view.findViewById(ViewIds.tvName);
        moneyText = view.findViewById(ViewIds.tvMoney);
        moreView = view.findViewById(ViewIds.llMore);
        moreView.setOnClickListener(new GreenHouseInfoClickListener(this));
        this.formatter = new DecimalFormat("###,###");
    }

    /**
     * Holds the canCheck value from the last bind.
     */
    public boolean selectable;
    public boolean checked;

    /**
     * isMoreInfo shows or hides the more area. canCheck chooses between the check icons and the
     * fixed icon. checked sets the flag in every case but affects the icon only when canCheck is
     * true.
     */
    public void bind(int position, BillDetailGreenHouse bill, GreenHouseSelectListener listener, boolean isMoreInfo, boolean canCheck, boolean checked) {
        this.position = position;
        this.bill = bill;
        this.listener = listener;
        this.checked = checked;
        this.selectable = canCheck;

        moreView.setVisibility(isMoreInfo ? View.VISIBLE : View.GONE);

        if (canCheck) {
            if (checked) {
                pickImage.setImageBitmap(null);
                pickImage.setBackgroundResource(DrawableResources.ic_history_checked);
            } else {
                pickImage.setBackgroundResource(DrawableResources.ic_history_uncheck);
            }
        } else {
            pickImage.setBackgroundResource(DrawableResources.ic_check_not_change);
        }

        // bill.Amount must parse as an int, or Integer.valueOf throws NumberFormatException.
        int amount = Integer.valueOf(bill.Amount);

        // Set content
        String tenHoaDon = AppHelper.newBuilderFromString("Tháng ").append(bill.Month).toString();
        nameText.setText(tenHoaDon);
        moneyText.setText(AppHelper.appendFormattedNumberToString(formatter, amount, new StringBuilder(), "")
        );

        // Rows that can be checked get the darker neural_900 name color, and other rows get
        // neural_600.
        if (canCheck) {
            nameText.setTextColor(ContextCompat.getColor(getContext(), ColorResources.neural_900));
        } else {
            nameText.setTextColor(ContextCompat.getColor(getContext(), ColorResources.neural_600));
        }
    }

    public boolean isChecked() {
        return checked;
    }

    public void markChecked() {
        checked = true;
        pickImage.setImageBitmap(null);
        pickImage.setBackgroundResource(DrawableResources.ic_history_checked);
    }

    /**
     * Changes only the flag. The icon keeps its last drawable until bind, markChecked or setCheck
     * redraws it.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Unlike setChecked, this also swaps the icon. The bitmap is cleared in both branches so that
     * it cannot cover the background drawable.
     */
    public void setCheck(boolean checked) {
        this.checked = checked;
        if (checked) {
            pickImage.setImageBitmap(null);
            pickImage.setBackgroundResource(DrawableResources.ic_history_checked);
        } else {
            pickImage.setImageBitmap(null);
            pickImage.setBackgroundResource(DrawableResources.ic_history_uncheck);
        }
    }
}
