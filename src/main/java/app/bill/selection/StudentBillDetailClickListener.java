/*
 * Forwards a tap on a student bill row's more area to the row's listener by calling
 * onStudentSelected with the row's current bill. The listener must be a
 * BillingInquireFragment.StudentBillListener, or the cast throws ClassCastException.
 */
package app.bill.selection;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.StudentBill;

import app.ui.lookup.BillingInquireFragment;

public class StudentBillDetailClickListener implements View.OnClickListener {
    public final StudentBillView view;

    public StudentBillDetailClickListener(StudentBillView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        StudentBill bill = view.bill;
        ((BillingInquireFragment.StudentBillListener) view.listener).onStudentSelected(bill);
    }
}
