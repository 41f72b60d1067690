/*
 * Opens a bottom sheet for choosing the customer type of the passenger at index in the host
 * PassengerAdapter. Context and searchTrain are read from the host at click time, and the sheet
 * shows a fixed note, a close button and a list driven by CustomerTypeAdapter. A row picked in
 * that list is passed to a DismissAfterSelect that is built from the host and this dialog.
 */
package app.daterange.picker;


import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;

import app.res2.AppResources;

public class CustomerTypeInfoClickListener implements View.OnClickListener {
    public final PassengerAdapter host;
    public final int index;

    public CustomerTypeInfoClickListener(PassengerAdapter host, int index) {
        this.host = host;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        Context context = host.context;
        // The passenger index becomes the adapter's selectedPosition, which marks that passenger's
        // current type.
        int selectedPosition = this.index;
        SearchTrain searchTrain = host.searchTrain;

        BottomSheetDialog dialog = new BottomSheetDialog(context, AppResources.StyleRes.AppBottomSheetDialogTheme);
        // It is inflated without a parent because the dialog takes the view as its content at
        // setContentView.
        View noteView = LayoutInflater.from(context).inflate(AppResources.LayoutRes.view_train_select_customer_type, null);
        ((ImageView) noteView.findViewById(AppResources.ViewIds.ivClose)).setOnClickListener(new DialogDismissClick(dialog));
        ((TextView) noteView.findViewById(AppResources.ViewIds.tvNote)).setText(new StringBuilder("Trẻ em dưới 6 tuổi được miễn vé và sử dụng chung chỗ với người lớn đi cùng (mỗi người lớn được kèm theo 2 trẻ em miễn vé)").append("\n").append("Chương trình ưu đãi chỉ áp dụng cho Sinh viên, Người cao tuổi (từ 60 tuổi trở lên) là công dân Việt Nam").toString());
        RecyclerView recyclerView = (RecyclerView) noteView.findViewById(AppResources.ViewIds.rvType);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new CustomerTypeAdapter(context, selectedPosition, new DismissAfterSelect(host, dialog), searchTrain));
        dialog.setContentView(noteView);
        // The show listener is set before show() so that it runs on this first display.
        dialog.setOnShowListener(new ExpandOnShowListener(dialog));
        dialog.show();
    }
}
