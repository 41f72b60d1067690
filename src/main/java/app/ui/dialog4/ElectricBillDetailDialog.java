/*
 * Shows one electricity bill period full screen: the period as a month label, the total amount
 * with digit grouping, and the period's detail rows listed through BillDetailAdapter. Unlike the
 * general bill dialog, it leaves the layout's title text as it is. Data comes only from the static
 * billDetail field, which must be assigned before the view is built. onStart widens the window to
 * fill the screen.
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

public class ElectricBillDetailDialog extends DialogFragment {

    public RecyclerView recyclerView;
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    /**
     * This field is static and shared by all instances, and it is read without a null check when
     * the view is created.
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

        TextView tvMonth = view.findViewById(ViewIds.tvBillDetail);
        // "Others", matched in any letter case, shows the electricity-service-fee label. Any other
        // period is appended after the "Tháng " prefix; for example, "05/2023" would read "Tháng
        // 05/2023".
        tvMonth.setText(billDetail.getPeriodMonth().equalsIgnoreCase("Others") ? "Phí dịch vụ điện" :
                AppHelper
                .newBuilderFromString("Tháng ")
                .append(billDetail.getPeriodMonth())
                .toString()
        );

        TextView tvTotalAmount = view.findViewById(ViewIds.tvTotalAmout);
        // The amount string must parse as a long, or NumberFormatException is thrown. For example,
        // "250000" becomes "250,000 đ" under a comma-grouping locale.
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
        // The window is reached only through a live dialog, so the setup is skipped when getDialog
        // returns null.
        if (dialog != null)
        {
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }
}
