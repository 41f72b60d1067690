/*
 * Lists the customer types of a SearchTrain as selectable rows, each with an icon, a discount note
 * and a check mark on the type the passenger at selectedPosition already has. Binding a row reads
 * searchTrain's passenger list to decide whether the child type, code 2, may still be picked.
 * Tapping a row is handed to an ItemSelectClickListener built with this adapter, and the row's
 * adapter position is stored in the item view's tag for it.
 */
package app.daterange.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.DoiTuongKH;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;

import java.util.ArrayList;

import app.res2.AppResources;
import app.util.AppHelper;

public class CustomerTypeAdapter extends RecyclerView.Adapter {
    public LayoutInflater inflater;
    public ArrayList<DoiTuongKH> customerTypes;
    public OnTypeSelectedListener listener;
    public Context context;
    public SearchTrain searchTrain;
    /**
     * Index into searchTrain's passenger list, not into customerTypes; the check mark compares
     * against that passenger's type.
     */
    public int selectedPosition;
    /**
     * Shared by all rows and only ever set to false, so once the child row is greyed out it stays
     * unselectable for this adapter's lifetime.
     */
    public boolean clickable = true;
    
    public CustomerTypeAdapter(Context context, int position, OnTypeSelectedListener listener, SearchTrain searchTrain) {
        this.context = context;
        this.selectedPosition = position;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Row count and row data come from this list as returned by searchTrain.
        this.customerTypes = searchTrain.getDoiTuongKHArrayList();
        this.listener = listener;
        this.searchTrain = searchTrain;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CustomerTypeHolder(inflater.inflate(AppResources.LayoutRes.view_customer_type, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CustomerTypeHolder myholder = (CustomerTypeHolder) holder;
        DoiTuongKH customerType = customerTypes.get(position);
        int maPT = customerType.getMaPT();
        // Codes 1, 2, 12 and 13 each pick an icon and a note; any other code sets no icon and
        // leaves the note's visibility as it was.
        if (maPT == 1) {
            myholder.typeIcon.setImageResource(AppResources.DrawableResources.src_assets_images_ic_normal_person);
            myholder.noteText.setVisibility(View.GONE);
        } else if (customerType.getMaPT() == 2) {
            myholder.typeIcon.setImageResource(AppResources.DrawableResources.src_assets_images_ic_child);
            myholder.noteText.setVisibility(View.VISIBLE);
            // The note shows the discount as 100 minus getTyLe, so a rate of 75 reads as "(giảm
            // -25% ...)".
            myholder.noteText.setText(AppHelper.newBuilderFromString("(giảm -").append(100 - customerType.getTyLe()).append("% áp dụng từ 6 - 10 tuổi)").toString());
            int count = 0;
            // Counts children among the first getNumberPassenger entries of the passenger list.
            for (int i = 0; i< searchTrain.getNumberPassenger(); i++)
                if (searchTrain.getVimoHanhKhachArrayList().get(i).getMaPT() == 2)
                    count++;

            // Grey out the child option once all but one passenger are children
            if (count >= searchTrain.getNumberPassenger()-1) {
                // With 3 passengers of whom 2 are children, count 2 is at least 3 - 1, so the
                // title is greyed and clickable turns false.
                myholder.titleText.setTextColor(context.getResources().getColor(AppResources.ColorResources.text_light_gray));
                this.clickable = false;
            }
        } else if (customerType.getMaPT() == 12) {
            myholder.typeIcon.setImageResource(AppResources.DrawableResources.src_assets_images_ic_student);
            myholder.noteText.setVisibility(View.VISIBLE);
            AppHelper.setTextViewWithString(AppHelper.newBuilderFromString("(giảm -").append(100 - customerType.getTyLe()), "%)", myholder.noteText);
        } else if (customerType.getMaPT() == 13) {
            myholder.typeIcon.setImageResource(AppResources.DrawableResources.src_assets_images_ic_old_person);
            myholder.noteText.setVisibility(View.VISIBLE);
            AppHelper.setTextViewWithString(AppHelper.newBuilderFromString("(giảm -").append(100 - customerType.getTyLe()), "% áp dụng từ 60 tuổi trở lên)", myholder.noteText);
        }
        myholder.titleText.setText(customerType.getTenPTOnline());
        customerType.getTyLe();
        // The check mark is visible only when this row's code matches the selected passenger's
        // current code; otherwise INVISIBLE keeps the row layout unchanged.
        myholder.checkedIcon.setVisibility(((customerTypes.get(position).getMaPT() == searchTrain.getVimoHanhKhachArrayList().get(selectedPosition).getMaPT()) ? View.VISIBLE : View.INVISIBLE));
        // The tag holds the adapter position for the click listener.
        myholder.itemView.setTag(position);
        // Non-child rows always get a listener; the child row gets one only while clickable is
        // still true.
        if (customerType.getMaPT() != 2 || clickable)
            myholder.itemView.setOnClickListener(new ItemSelectClickListener(this));
    }

    @Override
    public int getItemCount() {
        return customerTypes.size();
    }

    /**
     * Looks up the four row views once per inflated row so binding can reuse them.
     */
    public class CustomerTypeHolder extends RecyclerView.ViewHolder {
        public ImageView typeIcon, checkedIcon;
        public TextView titleText, noteText;

        public CustomerTypeHolder(View itemView) {
            super(itemView);
            typeIcon = itemView.findViewById(AppResources.ViewIds.ivType);
            titleText = itemView.findViewById(AppResources.ViewIds.tvTitle);
            noteText = itemView.findViewById(AppResources.ViewIds.tvNote);
            checkedIcon = itemView.findViewById(AppResources.ViewIds.ivChecked);
        }
    }

    /**
     * Receives the chosen row's position together with its customer type.
     */
    public interface OnTypeSelectedListener {
        void onTypeSelected(int position, DoiTuongKH customerType);
    }
}
