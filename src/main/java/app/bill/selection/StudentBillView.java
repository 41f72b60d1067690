/*
 * Builds a selectable row for a student bill, with a pick icon, a name, an amount and a more area
 * that can be hidden, all from a fixed layout. Taps on the row go to StudentBillClickListener,
 * which reads and writes the public selectable, checked, bill, position and listener fields. Taps
 * on the more area go to StudentBillDetailClickListener. bind fills these fields and chooses the
 * pick icon: checked or unchecked when the row can be checked, otherwise a fixed icon with a
 * dimmed name.
 */
package app.bill.selection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.StudentBill;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.text.DecimalFormat;

import androidx.core.content.ContextCompat;
import app.res2.AppResources.ColorResources;
import app.res2.AppResources.DrawableResources;
import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.ViewIds;
import app.util.AppHelper;

public class StudentBillView extends LinearLayout {
    public LinearLayout root;
    public UIV3TextView moneyText;
    public UIV3TextView nameText;
    public ImageView pickImage;

    public StudentSelectListener listener;

    public StudentBill bill;

    public int position;
    public View moreView;

    public DecimalFormat formatter;

    /**
     * Declares no methods, so it serves only as the type of the listener field that the click
     * listeners cast.
     */
    public interface StudentSelectListener {

    }

    public StudentBillView(Context context) {
        super(context);
        View view =
                LayoutInflater.from(getContext()).inflate(LayoutRes.view_bill_detail_uiv3, this);
        root = view.findViewById(ViewIds.root);
        pickImage = view.findViewById(ViewIds.ivPick);
        root.setOnClickListener(new StudentBillClickListener(this));
        nameText = view.findViewById(ViewIds.tvName);
        moneyText = view.findViewById(ViewIds.tvMoney);
        moreView = view.findViewById(ViewIds.llMore);
        moreView.setOnClickListener(new StudentBillDetailClickListener(this));
        // The pattern groups digits in threes. For example, 1234567 becomes 1,234,567 where the
        // grouping separator is a comma.
        this.formatter = new DecimalFormat("###,###");
    }

    /**
     * When false, StudentBillClickListener ignores taps on the row, so a row bound with canCheck
     * false can never be toggled.
     */
    public boolean selectable;
    public boolean checked;

    /**
     * checked sets the flag in every case but sets the icon only when canCheck is true. isMoreInfo
     * decides whether the more area, and so its click listener, can be reached.
     */
    public void bind(int position, StudentBill bill, StudentSelectListener listener, boolean isMoreInfo, boolean canCheck, boolean checked) {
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

        // tong_tien must parse as an int, or Integer.valueOf throws NumberFormatException.
        // StudentBillClickListener parses the same field for the totals.
        int amount = Integer.valueOf(bill.tong_tien);

        // Set content
        nameText.setText(bill.ten_thanh_toan);
        moneyText.setText(AppHelper.appendFormattedNumberToString(formatter, amount, new StringBuilder(), "")
        );

        if (canCheck) {
            nameText.setTextColor(ContextCompat.getColor(getContext(), ColorResources.neural_900));
        } else {
            nameText.setTextColor(ContextCompat.getColor(getContext(), ColorResources.neural_600));
        }
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Sets the flag and the icon together but leaves the fragment's total and count unchanged.
     */
    public void markChecked() {
        checked = true;
        pickImage.setImageBitmap(null);
        pickImage.setBackgroundResource(DrawableResources.ic_history_checked);
    }

    /**
     * Changes only the flag. The icon keeps its last drawable until bind or markChecked redraws
     * it.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
