/*
 * Full-screen dialog fragment showing one StudentBill: its name, its total formatted with grouping
 * and followed by " đ", and its detail rows in a RecyclerView fed by BillDetailAdapter. The bill
 * sits in a static field the caller sets before showing; the fragment writes it to its saved state
 * and reads it back in onCreate, so onCreateView finds it after recreation. onStart stretches the
 * window to match its parent in both directions.
 */
package app.ui.dialog4;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.StudentBill;

import java.text.DecimalFormat;

import student.bill.adapter.BillDetailAdapter;
import app.res2.LayoutRes;
import app.res2.StyleRes;
import app.res2.ViewIds;

public class StudentBillDetailDialog extends DialogFragment {

    /**
     * Static and shared by all instances; it must be set before the dialog is shown, otherwise
     * onCreateView throws NullPointerException. A recreated dialog restores it from its saved state.
     */
    public static StudentBill bill;
    /**
     * The total string is parsed with Long.parseLong, which throws on anything but an optional
     * sign and digits, then grouped by threes, e.g. "1500000" becomes "1,500,000" where the
     * default locale groups with commas.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    public RecyclerView recyclerView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            bill = (StudentBill) savedInstanceState.getSerializable("bill");
        }
        setStyle(STYLE_NORMAL, StyleRes.CardDetailsDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutRes.dialog_student_bill_detail_uiv3, container, false);
        ((TextView) v.findViewById(ViewIds.tvBillDetail)).setText(bill.ten_thanh_toan);
        ((TextView) v.findViewById(ViewIds.tvTotalAmout)).setText(amountFormat.format(Long.parseLong(bill.tong_tien)) + " đ");
        recyclerView = (RecyclerView) v.findViewById(ViewIds.recyclerView);
        // Fixed size lets RecyclerView skip relaying itself out when adapter contents change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        BillDetailAdapter adapter = new BillDetailAdapter(bill.billDetailChildren);
        recyclerView.setAdapter(adapter);
        View llCloseCard = v.findViewById(ViewIds.llClose);
        llCloseCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog, so the window is touched
        // only when one exists.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same "bill" key that onCreate reads; putSerializable accepts it only
        // because StudentBill is Serializable.
        outState.putSerializable("bill", bill);
    }
}
