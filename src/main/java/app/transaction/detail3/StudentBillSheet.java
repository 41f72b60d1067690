/*
 * Bottom sheet that shows the bill held in the static currentBill: its payment title, its total
 * formatted with thousands grouping and "đ", and its detail lines in a vertical list built by
 * StudentBillDetailAdapter. currentBill must be set before the sheet is shown, because
 * onCreateView reads it with no null check. The theme is applied in onCreate, before the view
 * exists.
 */
package app.transaction.detail3;


import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res2.AppResources;
import app.util.AppHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.StudentBill;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.StudentBillDetail;

import java.text.DecimalFormat;
import java.util.List;

public class StudentBillSheet extends BottomSheetDialogFragment {

    /**
     * Static hand-off from the caller; it outlives the sheet and keeps the last bill set until it
     * is replaced.
     */
    public static StudentBill currentBill;

    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    public RecyclerView billList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 = normal dialog style
        setStyle(0, AppResources.StyleRes.AppBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(AppResources.LayoutRes.bottom_sheet_dialog_student_bill, container, false);
        TextView tvBillDetail = root.findViewById(AppResources.ViewIds.tvBillDetail);
        tvBillDetail.setText(currentBill.ten_thanh_toan);
        TextView tvTotalAmount = root.findViewById(AppResources.ViewIds.tvTotalAmout);
        // The total must be a plain integer string; for example "250000" is displayed as
        // "250,000đ".
        int vasetupValue = Integer.parseInt(currentBill.tong_tien);
        tvTotalAmount.setText(AppHelper.appendFormattedNumberToString(amountFormat, vasetupValue, new StringBuilder(), "đ"));
        billList = root.findViewById(AppResources.ViewIds.recyclerView);
        // The list's size does not depend on its adapter contents, so a change to the items does
        // not trigger a new layout pass of the list itself.
        billList.setHasFixedSize(true);
        billList.setLayoutManager(new LinearLayoutManager(getActivity()));
        getContext();
        // A null detail list is allowed, because the adapter then reports zero rows.
        List<StudentBillDetail> details = currentBill.billDetailChildren;
        StudentBillDetailAdapter adapter = new StudentBillDetailAdapter(details);
        billList.setAdapter(adapter);
        return root;
    }

}
