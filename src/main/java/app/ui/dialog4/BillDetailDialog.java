/*
 * Shows one bill period's details full screen: a fixed title, the period label, the total amount
 * with digit grouping, and the period's detail rows in a list backed by BillDetailAdapter. All
 * data comes from the static billDetail field, which the caller must assign before the fragment
 * builds its view. onStart then stretches the dialog window over the whole screen.
 */
package app.ui.dialog4;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res2.LayoutRes;
import app.res2.StyleRes;
import app.res2.ViewIds;
import app.ui.bill.adapter.BillDetailAdapter;
import app.util.AppHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;

import java.text.DecimalFormat;

public class BillDetailDialog extends DialogFragment {

    public RecyclerView recyclerView;
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    /**
     * This field is shared by every instance and is read in onCreateView without a null check, so
     * it must be set before the dialog is shown.
     */
    public static BillDetail billDetail;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, StyleRes.CardDetailsDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.dialog_bill_detail_uiv3, container, false);

        TextView tvTitle = view.findViewById(ViewIds.tvTitle);
        tvTitle.setText("Chi Tiết Đơn Hàng");

        TextView tvMonth = view.findViewById(ViewIds.tvBillDetail);
        // A period month equal to "Others" in any letter case gets a fixed service-fee label. Any
        // other value is appended to an AppHelper builder and shown as the resulting text.
        tvMonth.setText(billDetail.getPeriodMonth().equalsIgnoreCase("Others") ? "Phí dịch vụ khác" :
                AppHelper
                .newBuilderFromString("")
                .append(billDetail.getPeriodMonth())
                .toString()
        );

        TextView tvTotalAmount = view.findViewById(ViewIds.tvTotalAmout);
        // The amount string must hold a whole number within long range, or parseLong throws
        // NumberFormatException. For example, "1500000" shows as "1,500,000 đ" under a locale that
        // groups digits with commas.
        tvTotalAmount.setText(amountFormat.format(Long.parseLong(billDetail.getPeriodAmount())) + " đ");

        recyclerView = view.findViewById(ViewIds.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        BillDetailAdapter billDetailAdapter = new BillDetailAdapter(billDetail.getMoreDetail());
        recyclerView.setAdapter(billDetailAdapter);

        view.findViewById(ViewIds.llClose).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });

        return view;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog returns null when the fragment is not shown as a dialog, and then the window
        // setup is skipped.
        if (dialog != null)
        {
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }
}
