/*
 * Lists VimoChoseTrainBottomSheet items, showing each item's getTrainName and a tick when isChose
 * is true. The adapter never changes selection itself. Each row's tag carries its position, and
 * TrainSheetClickListener passes that position to listener and then rebinds every row. Whatever
 * the listener changes in the isChose values appears on that rebind.
 */
package app.daterange.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoChoseTrainBottomSheet;

import app.res2.AppResources;

import java.util.ArrayList;

public class TrainSheetAdapter extends RecyclerView.Adapter {

    public OnSheetSelectListener listener;
    public Context context;
    public ArrayList<VimoChoseTrainBottomSheet> sheets;

    public TrainSheetAdapter(Context context, ArrayList<VimoChoseTrainBottomSheet> sheets, OnSheetSelectListener listener) {
        this.context = context;
        this.sheets = sheets;
        this.listener = listener;
    }

    public interface OnSheetSelectListener {
        void onSheetSelected(int pos);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        int layoutIdForListItem = AppResources.LayoutRes.layout_chose_train_bottom_sheet_recycle_item;
        boolean shouldAttachToParentImmediately = false;
        View view = inflater.inflate(layoutIdForListItem, parent, shouldAttachToParentImmediately);

        SheetViewHolder viewHolder = new SheetViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SheetViewHolder holderCopy = (SheetViewHolder) holder;
        VimoChoseTrainBottomSheet sheet = sheets.get(position);

        holderCopy.nameText.setText(sheet.getTrainName());

        // The tag is read back by TrainSheetClickListener. It is reset on every bind because a
        // recycled row can move to a new position.
        holderCopy.row.setTag(position);
        // A new listener is created per bind; it holds only the adapter and takes the position
        // from the tag when tapped.
        holderCopy.row.setOnClickListener(new TrainSheetClickListener(this));

        final boolean isTicked = sheet.isChose();
        // Resource id 0 leaves the ImageView with no drawable, so a recycled row that was ticked
        // loses its tick when bound to an unchosen item.
        holderCopy.tickImage.setImageResource(isTicked? AppResources.DrawableResources.icon_tick :0);


    }

    @Override
    public int getItemCount() {
        return sheets.size();
    }

    public class SheetViewHolder extends RecyclerView.ViewHolder {
        public CustomTextView nameText;
        public ImageView tickImage;
        public RelativeLayout row;
        public SheetViewHolder(View itemView) {
            super(itemView);
            nameText = (CustomTextView) itemView.findViewById(AppResources.ViewIds.text_chose_train_bottom_sheet_recycle_item);
            tickImage = (ImageView) itemView.findViewById(AppResources.ViewIds.image_chose_train_recycle_item_tick);
            row = (RelativeLayout) itemView.findViewById(AppResources.ViewIds.relate_chose_train_bottom_sheet);
        }
    }
}
