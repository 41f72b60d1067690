/*
 * Shows one bill period's details in a bottom sheet: a header with the period month, the period
 * total with thousands grouping, and a list of sub-items fed to BillDetailAdapter. The bill comes
 * from the static billDetail field. onCreate reloads that field from saved state, and
 * onSaveInstanceState writes it under the same "billDetail" key, so the two keys must stay
 * identical. onCreate also applies the bottom-sheet theme before the view is built.
 */
package app.electric.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res2.AppResources;
import app.util.AppHelper;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;

import java.text.DecimalFormat;

public class BillDetailSheet extends BottomSheetDialogFragment {

    /**
     * Groups digits by thousands and shows no decimals, so 1234567 formats as 1,234,567; the
     * separator follows the default locale.
     */
    public DecimalFormat amountFormat;

    public RecyclerView recyclerView;
    /**
     * This is static, so it must be assigned before the sheet is shown. It is shared by all
     * instances and is not restored from arguments; a recreated sheet restores it from its saved state.
     */
    public static BillDetail billDetail;

    public BillDetailSheet() {
        // Required empty public constructor
        amountFormat = new DecimalFormat("###,###");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            billDetail = (BillDetail) savedInstanceState.getSerializable("billDetail");
        }
        // Set in onCreate so the theme is in place before the dialog is created.
        setStyle(STYLE_NORMAL, AppResources.StyleRes.AppBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.LayoutRes.bottom_sheet_dialog_evn_bill, container, false);
        TextView tvBillDetail = view.findViewById(AppResources.ViewIds.tvBillDetail);
        // A period month equal to "Others", in any case, gets a fixed label instead of a month.
        // Any other month is appended to a fixed prefix, and a null month leaves just the prefix.
        tvBillDetail.setText("Others".equalsIgnoreCase(billDetail.getPeriodMonth()) ? "Phí dịch vụ điện" : AppHelper.newBuilderFromString("Tháng ").append(billDetail.getPeriodMonth() != null ? billDetail.getPeriodMonth() : "").toString());

        TextView tvTotalAmout = view.findViewById(AppResources.ViewIds.tvTotalAmout);
        // The period amount must be a decimal integer string; for example "250000" shows as
        // 250,000 followed by the currency sign.
        tvTotalAmout.setText(amountFormat.format(Long.parseLong(billDetail.getPeriodAmount())) + "đ");

        recyclerView = view.findViewById(AppResources.ViewIds.recyclerView);
        // Tells the RecyclerView that its own size does not change with the adapter's contents.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        getContext();

        final BillDetailAdapter adapter = new BillDetailAdapter(billDetail.getMoreDetail());
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("billDetail", billDetail);
    }


}
