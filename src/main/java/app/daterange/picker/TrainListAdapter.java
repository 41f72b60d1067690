/*
 * Shows a list of VimoTrain items in a RecyclerView, one row per element of trains in list order,
 * filling each row's text views from the train's getters. Each bound row gets an
 * ItemClickListener2 built from this adapter and the row position. The four inner comparators
 * order trains by start time or by moving time, ascending or descending. They sort nothing
 * themselves: a caller sorts trains with one, then notifies the adapter so the rows change.
 */
package app.daterange.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoTrain;

import app.res2.AppResources;

import java.util.ArrayList;
import java.util.Comparator;

public class TrainListAdapter extends RecyclerView.Adapter {

    public OnTrainSelectListener listener;
    public Context context;
    /**
     * Held by reference, not copied, so a caller's changes to the list appear at the next bind;
     * getItemCount reads its size each time.
     */
    public ArrayList<VimoTrain> trains;

    public TrainListAdapter(Context context, ArrayList<VimoTrain> trains, OnTrainSelectListener listener) {
        this.context = context;
        this.trains = trains;
        this.listener = listener;
    }

    public interface OnTrainSelectListener {
        void onTrainSelected(int pos);
    }

    /**
     * Returns null instead of throwing for any failure, such as a position of -1, one equal to
     * trains.size(), or a null trains list.
     */
    public VimoTrain getTrain(int pos) {
        try {
            return trains.get(pos);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        int layoutIdForListItem = AppResources.LayoutRes.layout_chose_train_recycle_item;
        boolean shouldAttachToParentImmediately = false;
        View view = inflater.inflate(layoutIdForListItem, parent, shouldAttachToParentImmediately);

        TrainViewHolder viewHolder = new TrainViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TrainViewHolder trainViewHolder = (TrainViewHolder) holder;

        VimoTrain train = trains.get(position);

        // Keeps the token after the first space, so a value made of a date, a space and a time
        // shows only the time. A value with no space makes index 1 throw
        // ArrayIndexOutOfBoundsException.
        trainViewHolder.startTime.setText(train.getNgayGioDi().split(" ")[1]);
        trainViewHolder.endTime.setText(train.getNgayGioDen().split(" ")[1]);
        trainViewHolder.startDate.setText(train.getNgayDiInTrainformat());
        trainViewHolder.endDate.setText(train.getNgayDenInTrainformat());
        trainViewHolder.startPlace.setText(train.getTenGaDi());
        trainViewHolder.endPlace.setText(train.getTenGaDen());
        trainViewHolder.movingTime.setText(train.getMovingTimeinMinute());
        trainViewHolder.trainName.setText(train.getMacTau());

        // The position is fixed when the row is bound, so the listener's index matches the list
        // only while the list has not changed since that bind.
        trainViewHolder.row.setOnClickListener(new ItemClickListener2(this, position));
    }

    @Override
    public int getItemCount() {
        return trains.size();
    }

    /**
     * Caches the row's nine views once per inflated row, so binding only sets text and the click
     * listener.
     */
    public class TrainViewHolder extends RecyclerView.ViewHolder {
        public CustomTextView startTime;
        public CustomTextView endTime;
        public CustomTextView startDate;
        public CustomTextView endDate;
        public CustomTextView startPlace;
        public CustomTextView endPlace;
        public CustomTextView movingTime;
        public CustomTextView trainName;
        public RelativeLayout row;

        public TrainViewHolder(View itemView) {
            super(itemView);
            startTime = (CustomTextView) itemView.findViewById(AppResources.ViewIds.text_chose_train_item_start_time);
            endTime = (CustomTextView) itemView.findViewById(AppResources.ViewIds.text_chose_train_item_end_time);
            startDate = (CustomTextView) itemView.findViewById(AppResources.ViewIds.text_chose_train_item_start_date);
            endDate = (CustomTextView) itemView.findViewById(AppResources.ViewIds.text_chose_train_item_end_date);
            startPlace = (CustomTextView) itemView.findViewById(AppResources.ViewIds.text_chose_train_item_start_place);
            endPlace = (CustomTextView) itemView.findViewById(AppResources.ViewIds.text_chose_train_item_end_place);
            movingTime = (CustomTextView) itemView.findViewById(AppResources.ViewIds.text_chose_train_item_moving_time);
            trainName = (CustomTextView) itemView.findViewById(AppResources.ViewIds.text_chose_train_item_train_name);
            row = (RelativeLayout) itemView.findViewById(AppResources.ViewIds.rela_list_train_item);

        }
    }



    /**
     * Orders by getStartTimeAsDate, earliest first. Equal start times give 0, so a stable sort
     * such as Collections.sort keeps their existing order. Elements that are not VimoTrain throw
     * ClassCastException. Being a non-static inner class, it is created through an adapter
     * instance, e.g. adapter.new StartTimeAscComparator().
     */
    public class StartTimeAscComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            VimoTrain item1 ;
            VimoTrain item2 ;
            //convert the object parameter to VimoTrain object
            item1 = (VimoTrain) o1;
            item2 = (VimoTrain) o2;
            int flag = 0;
            if (item1.getStartTimeAsDate().compareTo(item2.getStartTimeAsDate()) > 0) {
                flag = 1;
            } else if (item1.getStartTimeAsDate().compareTo(item2.getStartTimeAsDate()) < 0) {
                flag = -1;
            }
            //compare the timestamp
            else if (item1.getStartTimeAsDate().compareTo(item2.getStartTimeAsDate()) == 0) {
                flag = item1.getStartTimeAsDate().compareTo(item2.getStartTimeAsDate());
            }
            return flag;
        }
    }

    /**
     * Flips the ascending signs so the latest start time comes first; ties still give 0.
     */
    public class StartTimeDescComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            VimoTrain item1 ;
            VimoTrain item2 ;
            //convert the object parameter to VimoTrain object
            item1 = (VimoTrain) o1;
            item2 = (VimoTrain) o2;
            int flag = 0;
            if (item1.getStartTimeAsDate().compareTo(item2.getStartTimeAsDate()) > 0) {
                flag = -1;
            } else if (item1.getStartTimeAsDate().compareTo(item2.getStartTimeAsDate()) < 0) {
                flag = 1;
            }
            //compare the timestamp
            else if (item1.getStartTimeAsDate().compareTo(item2.getStartTimeAsDate()) == 0) {
                flag = item1.getStartTimeAsDate().compareTo(item2.getStartTimeAsDate());
            }
            return flag;
        }
    }

    /**
     * Orders by getMovingTImeInMinuteLong, shortest first, comparing with < and > instead of
     * subtracting, so large long values cannot overflow the int result; 95 against 120 returns -1.
     */
    public class MovingTimeAscComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            VimoTrain item1 ;
            VimoTrain item2 ;
            //convert the object parameter to VimoTrain object
            item1 = (VimoTrain) o1;
            item2 = (VimoTrain) o2;
            int flag = 0;
            if (item1.getMovingTImeInMinuteLong()> item2.getMovingTImeInMinuteLong()) {
                flag = 1;
            } else if (item1.getMovingTImeInMinuteLong() < item2.getMovingTImeInMinuteLong()) {
                flag = -1;
            }
            else if (item1.getMovingTImeInMinuteLong() == item2.getMovingTImeInMinuteLong()) {
                flag = 0;
            }
            return flag;
        }
    }

    /**
     * Mirror of the ascending comparator, longest first: 95 against 120 returns 1, and equal times
     * return 0.
     */
    public class MovingTimeDescComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            VimoTrain item1 ;
            VimoTrain item2 ;
            //convert the object parameter to VimoTrain object
            item1 = (VimoTrain) o1;
            item2 = (VimoTrain) o2;
            int flag = 0;
            if (item1.getMovingTImeInMinuteLong()> item2.getMovingTImeInMinuteLong()) {
                flag = -1;
            } else if (item1.getMovingTImeInMinuteLong() < item2.getMovingTImeInMinuteLong()) {
                flag = 1;
            }
            else if (item1.getMovingTImeInMinuteLong() == item2.getMovingTImeInMinuteLong()) {
                flag = 0;
            }
            return flag;
        }
    }

}
