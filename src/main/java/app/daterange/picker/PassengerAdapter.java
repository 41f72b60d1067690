/*
 * Drives a RecyclerView with one row per train passenger. Each row shows the outbound seat and, on
 * round trips, the return seat, plus the customer type, name, ID number, birth date and promotion
 * choices. Text edits go straight into searchTrain's passenger list through per-row watchers. Type
 * changes and seat swaps arrive through listener callbacks. Each change that affects pricing
 * clears the affected rows' promotion candidates, builds request inputs with buildPromoInput and
 * calls JsonUtils.requestPromotions, and applyPromotions later appends the returned candidates by
 * ticket ID. The row-indexed lists are sized to the passenger count in the constructor and must
 * stay aligned with the seat and passenger lists.
 */
package app.daterange.picker;


import com.google.gson.Gson;
import android.app.DatePickerDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.DoiTuongKH;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.Seat;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoCalcListKhuyenMai;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoHanhKhach;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoKhuyenMai;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoKhuyenMaiDataResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoKhuyenMaiInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoKhuyenMaiInput;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoKhuyenMaiInputData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoKhuyenMaiUserInfo;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

import p.o.c.w.JsonUtils;
import app.res.R;
import app.util.AppHelper;
import app.ui.dialog4.MessageDialog.DialogButtonListener;

/**
 * Takes on several listener roles so that seat pickers, the customer-type list and the promotion
 * list can report back here. onSeatSelected and onTypeSelected trigger new promotion requests,
 * while onClick only redraws every row.
 */
public class PassengerAdapter extends RecyclerView.Adapter implements SeatListAdapter.SeatSelectListener, CustomerTypeAdapter.OnTypeSelectedListener, DateRangeMarker, DiscountAdapter.OnDiscountSelectListener {

    public Context context;
    public VimoKhuyenMaiInfo promoInfo;
    public VimoKhuyenMaiUserInfo promoUserInfo;
    public VimoKhuyenMaiInputData promoInputData;
    public SearchTrain searchTrain;
    /**
     * Shown just before each promotion request and dismissed as the first step of applyPromotions,
     * so each request is expected to end in one applyPromotions call.
     */
    public app.common.dialog.loading.LoadingDialog promoLoader;
    /**
     * Outbound promotion state, one element per row. An element's KhuyenMaiNumber of -1 means
     * nothing is picked; any other value indexes that element's CalcListKhuyenMai, which
     * onBindViewHolder reads to build the discount label.
     */
    public ArrayList<VimoCalcListKhuyenMai> goPromoList = new ArrayList<>();
    /**
     * Return-leg counterpart of goPromoList, indexed the same way and read the same way by
     * onBindViewHolder.
     */
    public ArrayList<VimoCalcListKhuyenMai> backPromoList = new ArrayList<>();
    /**
     * Starts as the constructor's notice dialog but is replaced by a new MessageDialog each time a
     * birth date is rejected in showBirthDatePicker.
     */
    public app.ui.dialog4.MessageDialog dialog;
    /**
     * Groups whole numbers by thousands, so a discount value of 50 (shown as 50 × 1000 = 50000) is
     * written like "50,000", with the separator the default locale uses.
     */
    public DecimalFormat priceFormat = new DecimalFormat("###,###");
    /**
     * Holds the inputs of the most recent promotion request; each request path assigns a new list
     * rather than appending to the old one.
     */
    public ArrayList<VimoKhuyenMaiInputData> inputDataList;
    /**
     * Birth date text per row, stored as dd/MM/yyyy, with "" meaning none chosen. Rows of customer
     * type 13 read and write this list.
     */
    public ArrayList<String> goBirthDates = new ArrayList<>();
    /**
     * Birth date text per row for customer type 2 rows, following the same format and empty-string
     * rule as goBirthDates.
     */
    public ArrayList<String> backBirthDates = new ArrayList<>();

    /**
     * Assumes the passenger list and the outbound seat list, and the return seat list on round
     * trips, each hold at least getNumberPassenger entries. Every row-indexed lookup in this class
     * relies on that.
     */
    public PassengerAdapter(Context context, SearchTrain searchTrain) {
        boolean usePromo = false;
        this.context = context;
        this.searchTrain = searchTrain;
        this.dialog = new app.ui.dialog4.MessageDialog(context);
        this.dialog.setButtonText(context.getString(R.string.dialog_ok_button));
        TextView titleView = this.dialog.titleTextView;
        if (titleView != null) {
            titleView.setText("Thông Báo");
        }
        DismissCallback callback = new DismissCallback();
        this.dialog.okButton.setOnClickListener(new DialogButtonListener(this.dialog, callback));
        // Seeds one empty promotion holder and one empty birth-date string per passenger, so later
        // get(position) and set(position, …) calls never go out of bounds.
        for (int i = 0; i < searchTrain.getNumberPassenger(); i++) {
            this.goPromoList.add(new VimoCalcListKhuyenMai());
            this.backPromoList.add(new VimoCalcListKhuyenMai());
            this.goBirthDates.add("");
            this.backBirthDates.add("");
        }
        searchTrain.setKhuyenMaiChieuDiArrayList(this.goPromoList);
        searchTrain.setKhuyenMaiChieuVeArrayList(this.backPromoList);
        this.promoLoader = new app.common.dialog.loading.LoadingDialog(context);
        this.inputDataList = new ArrayList<>();
        // Only passengers whose MaPT is nonzero get a request input. If none qualify, usePromo
        // stays false and neither the loader nor a request is started.
        for (int i = 0; i < searchTrain.getNumberPassenger(); i++) {
            if (searchTrain.getVimoHanhKhachArrayList().get(i).getMaPT() != 0) {
                this.inputDataList.add(buildPromoInput(i));
                usePromo = true;
            }
        }
        if (usePromo) {
            this.promoLoader.show();
            new Gson().toJson(this.inputDataList);
            // Results come back through applyPromotions
            JsonUtils.requestPromotions(this.inputDataList, this);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder gets its own pair of watchers. Their position field is set on every bind, so
        // one watcher follows whichever passenger the recycled row currently shows.
        return new PassengerViewHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_save_booking_recycle_item, parent, false), new PassengerNameWatcher(null), new IdNumberWatcher(null));
    }

    @Override
    public int getItemCount() {
        // The row count comes from the passenger count alone, so the lists indexed by position
        // must be at least this long.
        return this.searchTrain.getNumberPassenger();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PassengerViewHolder holder = (PassengerViewHolder) viewHolder;
        // INVISIBLE rather than GONE hides the return swap area on one-way trips but keeps its
        // space in the layout.
        if (this.searchTrain.isOneWay()) {
            holder.backSwapContainer.setVisibility(View.INVISIBLE);
        }
        // Dropping focus before the fields are refilled lets a recycled row start without a
        // focused field.
        holder.nameEdit.clearFocus();
        holder.idEdit.clearFocus();
        Seat seat = this.searchTrain.getGoWay().getSeatArrayList().get(position);
        // Default birth-date prompt. Rows of type 2 or 13 overwrite it with their stored date,
        // which is "" until a date is picked, so those rows show empty text rather than this
        // prompt.
        holder.dobText.setText("Chọn ngày sinh");
        // Searches the customer-type list for this passenger's MaPT and stops at the first match.
        // Each non-matching entry hides the name, ID and birth-date containers, so a passenger
        // with no match ends with all three hidden.
        for (int i = 0; i < this.searchTrain.getDoiTuongKHArrayList().size(); i++) {
            if (this.searchTrain.getVimoHanhKhachArrayList().get(position).getMaPT() == this.searchTrain.getDoiTuongKHArrayList().get(i).getMaPT()) {
                holder.nameContainer.setVisibility(View.VISIBLE);
                holder.idContainer.setVisibility(View.VISIBLE);
                // Only types 2 and 13 show the birth-date field, and each has its own age label
                // and its own stored-date list.
                if (this.searchTrain.getVimoHanhKhachArrayList().get(position).getMaPT() == 2 || this.searchTrain.getVimoHanhKhachArrayList().get(position).getMaPT() == 13) {
                    holder.dobContainer.setVisibility(View.VISIBLE);
                    holder.nameContainer.setVisibility(View.VISIBLE);
                    if (this.searchTrain.getVimoHanhKhachArrayList().get(position).getMaPT() == 2) {
                        holder.dobLabelText.setText("Ngày tháng năm sinh (áp dụng dưới 10 tuổi)");
                        holder.dobText.setText(this.backBirthDates.get(position));
                    } else if (this.searchTrain.getVimoHanhKhachArrayList().get(position).getMaPT() == 13) {
                        holder.dobLabelText.setText("Ngày tháng năm sinh (áp dụng từ 60 tuổi trở lên)");
                        holder.dobText.setText(this.goBirthDates.get(position));
                    }
                } else {
                    holder.dobContainer.setVisibility(View.GONE);
                }
                // Type 2 rows hide the ID field; every other matched type shows it.
                if (this.searchTrain.getVimoHanhKhachArrayList().get(position).getMaPT() == 2) {
                    holder.idContainer.setVisibility(View.GONE);
                    break;
                }
                holder.idContainer.setVisibility(View.VISIBLE);
                break;
            }
            holder.nameContainer.setVisibility(View.GONE);
            holder.idContainer.setVisibility(View.GONE);
            holder.dobContainer.setVisibility(View.GONE);
        }
        // The outbound seat always fills the row. The return seat is added only on round trips,
        // which also requires the return seat list to cover this position.
        holder.goCarNumberText.setText(seat.getChoSo() + "");
        holder.goSeatText.setText(AppHelper.newBuilderFromString("Toa ").append(seat.getToaSo()).append("").toString());
        if (!this.searchTrain.isOneWay()) {
            Seat seatBack = this.searchTrain.getBackWay().getSeatArrayList().get(position);
            holder.backCarNumberText.setText(seatBack.getChoSo() + "");
            holder.backSeatText.setText(AppHelper.newBuilderFromString("Toa ").append(seatBack.getToaSo()).append("").toString());
        }
        boolean checkSuccess = false;
        // Unlike the loop above, this one does not break, so if several customer types share this
        // MaPT the last match sets the text.
        for (int j = 0; j < this.searchTrain.getDoiTuongKHArrayList().size(); j++) {
            if (this.searchTrain.getVimoHanhKhachArrayList().get(position).getMaPT() == this.searchTrain.getDoiTuongKHArrayList().get(j).getMaPT()) {
                // TyLe at or above 100 shows the type name alone; below 100 it also shows the
                // reduction, for example TyLe 75 appends 100 − 75 = 25 followed by a percent sign.
                if (this.searchTrain.getDoiTuongKHArrayList().get(j).getTyLe() >= 100) {
                    holder.passengerInfoText.setText(this.searchTrain.getDoiTuongKHArrayList().get(j).getTenPTOnline());
                } else {
                    holder.passengerInfoText.setText(AppHelper.newBuilderFromStrings(this.searchTrain.getDoiTuongKHArrayList().get(j).getTenPTOnline(), " - Giảm ").append(100 - this.searchTrain.getDoiTuongKHArrayList().get(j).getTyLe()).append("%").toString());
                }
                checkSuccess = true;
            }
        }
        if (!checkSuccess) {
            holder.passengerInfoText.setText("Chọn loại đối tượng khách hàng");
        }
        // Each listener is built fresh on every bind and holds the current position, so a recycled
        // row never keeps a listener from an earlier position.
        holder.passengerTypeLayout.setOnClickListener(new CustomerTypeInfoClickListener(this, position));
        holder.goSwapLayout.setOnClickListener(new SeatTypeClickListener(this, position));
        holder.backSwapLayout.setOnClickListener(new BackWayClickListener(this, position));
        holder.dobContainer.setOnClickListener(new RemoveItemClickListener(this, position));
        // The discount area appears only once applyPromotions has added candidates for this row.
        // With nothing picked it shows a placeholder; otherwise it shows the picked candidate's
        // GiamGiaTG times 1000 and the name of its first applied promotion.
        if (this.goPromoList.get(position).getCalcListKhuyenMai().size() > 0) {
            holder.goDiscountContainer.setVisibility(View.VISIBLE);
            if (this.goPromoList.get(position).getKhuyenMaiNumber() == -1) {
                holder.goDiscountText.setText("Chính sách khuyến mãi chiều đi");
            } else {
                StringBuilder builder = AppHelper.newBuilderFromString("Giảm - ");
                // Worked example: a GiamGiaTG of 25 becomes 25000, is formatted as 25,000 and is
                // followed by "đ " and then the promotion name.
                AppHelper.appendFormattedNumber(this.priceFormat, this.goPromoList.get(position).getCalcListKhuyenMai().get(this.goPromoList.get(position).getKhuyenMaiNumber()).getCalcKhuyenMai().getGiamGiaTG() * 1000, builder, "đ ");
                builder.append(this.goPromoList.get(position).getCalcListKhuyenMai().get(this.goPromoList.get(position).getKhuyenMaiNumber()).getListKhuyenMaiIDApDung().get(0).getTenKhuyenMai());
                holder.goDiscountText.setText(builder.toString());
            }
        } else {
            holder.goDiscountContainer.setVisibility(View.GONE);
        }
        // Same display rules as the outbound block, applied to the return-leg candidates in
        // backPromoList.
        if (this.backPromoList.get(position).getCalcListKhuyenMai().size() > 0) {
            holder.backDiscountContainer.setVisibility(View.VISIBLE);
            if (this.backPromoList.get(position).getKhuyenMaiNumber() == -1) {
                holder.backDiscountText.setText("Chính sách khuyến mãi chiều về");
            } else {
                StringBuilder builder = AppHelper.newBuilderFromString("Giảm - ");
                AppHelper.appendFormattedNumber(this.priceFormat, this.backPromoList.get(position).getCalcListKhuyenMai().get(this.backPromoList.get(position).getKhuyenMaiNumber()).getCalcKhuyenMai().getGiamGiaTG() * 1000, builder, "đ ");
                builder.append(this.backPromoList.get(position).getCalcListKhuyenMai().get(this.backPromoList.get(position).getKhuyenMaiNumber()).getListKhuyenMaiIDApDung().get(0).getTenKhuyenMai());
                holder.backDiscountText.setText(builder.toString());
            }
        } else {
            holder.backDiscountContainer.setVisibility(View.GONE);
        }
        // The position must be set before setText, because setText fires the watcher's
        // onTextChanged. Otherwise this passenger's name would be written into whichever passenger
        // the row showed before.
        holder.nameWatcher.position = position;
        holder.nameEdit.setText(this.searchTrain.getVimoHanhKhachArrayList().get(position).getHoTen());
        // The same ordering rule as the name watcher applies here, for the ID number.
        holder.idWatcher.position = position;
        holder.idEdit.setText(this.searchTrain.getVimoHanhKhachArrayList().get(position).getSoGiayTo());
        // The outbound and return discount areas get separate listeners, each holding this row's
        // position.
        holder.goDiscountContainer.setOnClickListener(new ShowPromotionClickListener(this, position));
        holder.backDiscountContainer.setOnClickListener(new PromoClickListener(this, position));
        // Only codes 1, 2, 12 and 13 set an icon; any other code keeps the icon the recycled view
        // last showed.
        if (this.searchTrain.getVimoHanhKhachArrayList().get(position).getMaPT() == 1) {
            holder.passengerTypeIcon.setImageResource(R.drawable.src_assets_images_ic_normal_person);
        } else if (this.searchTrain.getVimoHanhKhachArrayList().get(position).getMaPT() == 2) {
            holder.passengerTypeIcon.setImageResource(R.drawable.src_assets_images_ic_child);
        } else if (this.searchTrain.getVimoHanhKhachArrayList().get(position).getMaPT() == 12) {
            holder.passengerTypeIcon.setImageResource(R.drawable.src_assets_images_ic_student);
        } else if (this.searchTrain.getVimoHanhKhachArrayList().get(position).getMaPT() == 13) {
            holder.passengerTypeIcon.setImageResource(R.drawable.src_assets_images_ic_old_person);
        }
    }

    @Override
    public void onSeatSelected(int from, int to, boolean isGoWay) {
        // The swap only reorders seats within the chosen leg, so passengers keep their positions
        // and their seats move between them.
        if (isGoWay) {
            Collections.swap(this.searchTrain.getGoWay().getSeatArrayList(), from, to);
        } else {
            Collections.swap(this.searchTrain.getBackWay().getSeatArrayList(), from, to);
        }
        // Inputs are built after the swap, so both affected rows are priced with their new seats.
        this.inputDataList = new ArrayList<>();
        this.inputDataList.add(buildPromoInput(from));
        this.inputDataList.add(buildPromoInput(to));
        this.promoLoader.show();
        // Both legs of both rows are cleared and reset to -1 before the request, because
        // applyPromotions appends results rather than replacing them. Without this step, stale
        // candidates and an out-of-range picked index would remain.
        this.goPromoList.get(from).getCalcListKhuyenMai().clear();
        this.backPromoList.get(from).getCalcListKhuyenMai().clear();
        this.goPromoList.get(to).getCalcListKhuyenMai().clear();
        this.backPromoList.get(to).getCalcListKhuyenMai().clear();
        this.goPromoList.get(from).setKhuyenMaiNumber(-1);
        this.backPromoList.get(from).setKhuyenMaiNumber(-1);
        this.goPromoList.get(to).setKhuyenMaiNumber(-1);
        this.backPromoList.get(to).setKhuyenMaiNumber(-1);
        JsonUtils.requestPromotions(this.inputDataList, this);
        notifyDataSetChanged();
    }

    @Override
    public void onTypeSelected(int position, DoiTuongKH selectedCustomer) {
        // Choosing the type a passenger already has does nothing, which avoids a needless request.
        if (this.searchTrain.getVimoHanhKhachArrayList().get(position).getMaPT() != selectedCustomer.getMaPT()) {
            // The new type is stored before buildPromoInput runs, because that method reads MaPT
            // from the passenger list.
            this.searchTrain.getVimoHanhKhachArrayList().get(position).setMaPT(selectedCustomer.getMaPT());
            this.promoLoader.show();
            this.inputDataList = new ArrayList<>();
            this.inputDataList.add(buildPromoInput(position));
            // Clears old candidates and the pick so the results for the new type do not mix with
            // the previous type's results.
            this.goPromoList.get(position).getCalcListKhuyenMai().clear();
            this.backPromoList.get(position).getCalcListKhuyenMai().clear();
            this.goPromoList.get(position).setKhuyenMaiNumber(-1);
            this.backPromoList.get(position).setKhuyenMaiNumber(-1);
            new Gson().toJson(this.inputDataList);
            JsonUtils.requestPromotions(this.inputDataList, this);
            notifyDataSetChanged();
        }
    }

    /**
     * Receives the results of requestPromotions. Results are matched to rows by ticket ID, not by
     * order, so a result whose ticket is on no row is dropped. Results with no applied promotion
     * IDs are skipped. Entries are appended, so callers clear the affected rows first; a second
     * result for the same ticket adds a second entry. A null or empty list only runs
     * promoLoader.dismiss().
     */
    public void applyPromotions(ArrayList<VimoCalcListKhuyenMai> calcListKhuyenMai) {
        int k;
        // Dismissing first closes the loader even when the result is null or empty.
        this.promoLoader.dismiss();
        if (calcListKhuyenMai != null && calcListKhuyenMai.size() > 0) {
            for (int i = 0; i < calcListKhuyenMai.size(); i++) {
                VimoCalcListKhuyenMai calcListKM = calcListKhuyenMai.get(i);
                // Null entries and entries without candidates are skipped, so one empty result
                // does not stop the others.
                if (!(calcListKM == null || calcListKM.getCalcListKhuyenMai() == null || calcListKM.getCalcListKhuyenMai().size() <= 0)) {
                    for (int j = 0; j < calcListKM.getCalcListKhuyenMai().size(); j++) {
                        VimoKhuyenMaiDataResult calcKM = calcListKM.getCalcListKhuyenMai().get(j);
                        k = 0;
                        // Scans every outbound seat, so each candidate is added to the row whose
                        // seat holds the matching ticket ID, whatever order the request was sent
                        // in.
                        while (k < this.searchTrain.getGoWay().getSeatArrayList().size()) {
                            if (calcKM.getTicketID() == this.searchTrain.getGoWay().getSeatArrayList().get(k).getTicketId() && calcKM.getListKhuyenMaiIDApDung() != null && calcKM.getListKhuyenMaiIDApDung().size() > 0) {
                                this.goPromoList.get(k).getCalcListKhuyenMai().add(calcKM);
                                notifyDataSetChanged();
                            }
                            k++;
                        }
                        if (!this.searchTrain.isOneWay()) {
                            k = 0;
                            // The loop bound uses the outbound seat count while reading return
                            // seats, so both legs are expected to have the same number of seats.
                            while (k < this.searchTrain.getGoWay().getSeatArrayList().size()) {
                                if (calcKM.getTicketID() == this.searchTrain.getBackWay().getSeatArrayList().get(k).getTicketId() && calcKM.getListKhuyenMaiIDApDung() != null && calcKM.getListKhuyenMaiIDApDung().size() > 0) {
                                    this.backPromoList.get(k).getCalcListKhuyenMai().add(calcKM);
                                    notifyDataSetChanged();
                                }
                                k++;
                            }
                        }
                    }
                }
            }
        }
    }

    // Age in whole years on the outbound departure date
    public boolean isSenior(Calendar birthDate) {
        // Compares Calendar fields by their constant values: 1 is YEAR, 2 is MONTH and 5 is
        // DAY_OF_MONTH.
        int yearDiff;
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        Calendar departureDate = Calendar.getInstance();
        try {
            // If the departure text fails to parse, the exception is only printed and
            // departureDate keeps the current time, so ages are then measured against today.
            departureDate.setTime(df.parse(this.searchTrain.getGoWay().getVimoTrain().getNgayDiInTrainformat()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // yearDiff is a month adjustment. It is +1 when the departure day is on or after the birth
        // day. Otherwise it is 0 when departure day plus the month's length exceeds the birth day,
        // for example 3 + 30 − 20 = 13 > 0, and −1 when it does not.
        if (departureDate.get(5) - birthDate.get(5) < 0) {
            int monthDay = departureDate.getActualMaximum(5);
            yearDiff = -1;
            if ((departureDate.get(5) + monthDay) - birthDate.get(5) > 0) {
                yearDiff = 0;
            }
        } else {
            yearDiff = 1;
        }
        // Total months are divided by 12 with integer division. A 60-year gap with a month gap of
        // 0 and an adjustment of +1 gives 721 / 12 = 60, which passes. A month gap of −1 with
        // adjustment 0 gives 719 / 12 = 59, which fails.
        return (((departureDate.get(1) - birthDate.get(1)) * 12) + ((departureDate.get(2) - birthDate.get(2)) + yearDiff)) / 12 >= 60;
    }

    // Age in whole years on the outbound departure date
    public boolean isChild(Calendar birthDate) {
        // Uses the same month-count method as isSenior, but accepts ages up to and including 10.
        int yearDiff;
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        Calendar departureDate = Calendar.getInstance();
        try {
            departureDate.setTime(df.parse(this.searchTrain.getGoWay().getVimoTrain().getNgayDiInTrainformat()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (departureDate.get(5) - birthDate.get(5) < 0) {
            int monthDay = departureDate.getActualMaximum(5);
            yearDiff = -1;
            if ((departureDate.get(5) + monthDay) - birthDate.get(5) > 0) {
                yearDiff = 0;
            }
        } else {
            yearDiff = 1;
        }
        // Integer division truncates toward zero, so a total between −11 and 11 months gives 0,
        // which is within the 10 limit.
        return (((departureDate.get(1) - birthDate.get(1)) * 12) + ((departureDate.get(2) - birthDate.get(2)) + yearDiff)) / 12 <= 10;
    }

    public VimoKhuyenMaiInputData buildPromoInput(int position) {
        // New info, user-info and input-data objects are made on every call. Two calls in a row,
        // as in onSeatSelected, therefore return separate objects rather than one object changed
        // twice.
        this.promoInfo = new VimoKhuyenMaiInfo();
        this.promoInfo.setBookingCode(this.searchTrain.getBookingCode());
        this.promoInfo.setKenhBanVe("MOBILE");
        this.promoInfo.setMaCV("MOB");
        this.promoUserInfo = new VimoKhuyenMaiUserInfo();
        this.promoUserInfo.setBookingType(1);
        new VimoKhuyenMaiInput();
        this.promoInputData = new VimoKhuyenMaiInputData();
        this.promoInputData.setGetDichVu(true);
        this.promoInputData.setInputKhuyenMaiInfo(this.promoInfo);
        this.promoInputData.setInputKhuyenMaiUserInfo(this.promoUserInfo);
        Seat goSeat = this.searchTrain.getGoWay().getSeatArrayList().get(position);
        VimoKhuyenMaiInput goInput = new VimoKhuyenMaiInput();
        goInput.setLoaiCho(goSeat.getLoaiCho());
        goInput.setMaPT(this.searchTrain.getVimoHanhKhachArrayList().get(position).getMaPT());
        goInput.setToaSo(goSeat.getToaSo());
        goInput.setToaXe(goSeat.getToaXe());
        goInput.setChoSo(goSeat.getChoSo());
        goInput.setTicketID(goSeat.getTicketId());
        goInput.setGiaVe(goSeat.getGiaVe());
        // One-way trips send a null reference ticket; round trips link the outbound input to the
        // same row's return ticket.
        goInput.setRefTicketID(null);
        if (!this.searchTrain.isOneWay()) {
            goInput.setRefTicketID(this.searchTrain.getBackWay().getSeatArrayList().get(position).getTicketId());
        }
        goInput.setVeChieuVe(false);
        goInput.setMacTau(this.searchTrain.getGoWay().getVimoTrain().getMacTau());
        goInput.setNgayDi(this.searchTrain.getGoWay().getVimoTrain().getNgayDiInformat());
        goInput.setNgayXP(this.searchTrain.getGoWay().getVimoTrain().getNgayXpInformat());
        goInput.setMaGaDi(this.searchTrain.getStartStation());
        goInput.setMaGaDen(this.searchTrain.getEndStation());
        goInput.setGaDenKM(this.searchTrain.getGoWay().getVimoTrain().getGaDenKM());
        goInput.setGaDiKM(this.searchTrain.getGoWay().getVimoTrain().getGaDiKM());
        // Expects NgayGioDi to contain a space and sends its second space-separated token. Text
        // without a space makes the index [1] throw.
        goInput.setGioDi(this.searchTrain.getGoWay().getVimoTrain().getNgayGioDi().split(" ")[1]);
        // Clearing before adding makes sure the detail list holds only this row's outbound input
        // and, on round trips, its return input.
        this.promoInputData.getListInputKhuyenMaiVeDetail().clear();
        this.promoInputData.getListInputKhuyenMaiVeDetail().add(goInput);
        if (!this.searchTrain.isOneWay()) {
            Seat backSeat = this.searchTrain.getBackWay().getSeatArrayList().get(position);
            VimoKhuyenMaiInput backInput = new VimoKhuyenMaiInput();
            backInput.setLoaiCho(backSeat.getLoaiCho());
            backInput.setMaPT(this.searchTrain.getVimoHanhKhachArrayList().get(position).getMaPT());
            backInput.setToaSo(backSeat.getToaSo());
            backInput.setToaXe(backSeat.getToaXe());
            backInput.setChoSo(backSeat.getChoSo());
            backInput.setTicketID(backSeat.getTicketId());
            backInput.setGiaVe(backSeat.getGiaVe());
            // The return input points back at the outbound ticket, mirroring the reference set on
            // the outbound input.
            backInput.setRefTicketID(this.searchTrain.getGoWay().getSeatArrayList().get(position).getTicketId());
            backInput.setVeChieuVe(true);
            backInput.setMacTau(this.searchTrain.getBackWay().getVimoTrain().getMacTau());
            backInput.setNgayDi(this.searchTrain.getBackWay().getVimoTrain().getNgayDiInformat());
            backInput.setNgayXP(this.searchTrain.getBackWay().getVimoTrain().getNgayXpInformat());
            // The start and end stations are swapped for the return leg.
            backInput.setMaGaDi(this.searchTrain.getEndStation());
            backInput.setMaGaDen(this.searchTrain.getStartStation());
            backInput.setGaDenKM(this.searchTrain.getBackWay().getVimoTrain().getGaDenKM());
            backInput.setGaDiKM(this.searchTrain.getBackWay().getVimoTrain().getGaDiKM());
            backInput.setGioDi(this.searchTrain.getBackWay().getVimoTrain().getNgayGioDi().split(" ")[1]);
            this.promoInputData.getListInputKhuyenMaiVeDetail().add(backInput);
        }
        return this.promoInputData;
    }

    /**
     * The picker opens on today's date. Only customer types 2 and 13 get date limits or any
     * handling of the chosen date; other types can pick a date but nothing is stored.
     */
    public void showBirthDatePicker(final int position) {
        // The catch at the end ignores any failure, so a departure date that cannot be parsed
        // means the picker simply does not appear.
        try {
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            final SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            final VimoHanhKhach passenger = this.searchTrain.getVimoHanhKhachArrayList().get(position);
            Calendar birthdayTicketBack = Calendar.getInstance();
            // Date limits are measured from the outbound departure date, the same date isChild and
            // isSenior use, so the limits and the later checks use one reference.
            birthdayTicketBack.setTime(df.parse(this.searchTrain.getGoWay().getVimoTrain().getNgayDiInTrainformat()));
            DatePickerDialog d = new DatePickerDialog(this.context, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // Hours, minutes and seconds are zeroed so the stored and compared value is
                    // the picked day itself, although milliseconds keep their current value.
                    Calendar calendarSelectBirthday = Calendar.getInstance();
                    calendarSelectBirthday.set(year, month, dayOfMonth, 0, 0, 0);
                    // Accepted type 2 dates are stored formatted. Rejected ones clear the stored
                    // date and show a warning on a new dialog, whose button callback does nothing
                    // extra.
                    if (passenger.getMaPT() == 2) {
                        if (PassengerAdapter.this.isChild(calendarSelectBirthday)) {
                            PassengerAdapter.this.backBirthDates.set(position, df.format(calendarSelectBirthday.getTime()));
                            PassengerAdapter.this.notifyDataSetChanged();
                        } else {
                            PassengerAdapter.this.backBirthDates.set(position, "");
                            PassengerAdapter.this.notifyDataSetChanged();
                            PassengerAdapter.this.dialog = new app.ui.dialog4.MessageDialog(PassengerAdapter.this.context);
                            PassengerAdapter.this.dialog.setButtonText(PassengerAdapter.this.context.getString(R.string.dialog_ok_button));
                            TextView titleView = PassengerAdapter.this.dialog.titleText;
                            if (titleView != null) {
                                titleView.setText("Thông Báo");
                            }
                            PassengerAdapter.this.dialog.setMessage((CharSequence) "Đối tượng trẻ em phải nhỏ hơn 10 tuổi");
                            AgeLimitWarningCallback callback = new AgeLimitWarningCallback();
                            PassengerAdapter.this.dialog.okButton.setOnClickListener(new DialogButtonListener(PassengerAdapter.this.dialog, callback));
                            PassengerAdapter.this.dialog.show();
                        }
                    }
                    // Type 13 follows the same pattern but uses goBirthDates and isSenior. A
                    // rejection also clears the passenger's ID number.
                    if (passenger.getMaPT() == 13) {
                        if (PassengerAdapter.this.isSenior(calendarSelectBirthday)) {
                            PassengerAdapter.this.goBirthDates.set(position, df.format(calendarSelectBirthday.getTime()));
                            PassengerAdapter.this.notifyDataSetChanged();
                        } else {
                            PassengerAdapter.this.goBirthDates.set(position, "");
                            passenger.setSoGiayTo("");
                            PassengerAdapter.this.notifyDataSetChanged();
                            PassengerAdapter.this.dialog = new app.ui.dialog4.MessageDialog(PassengerAdapter.this.context);
                            PassengerAdapter.this.dialog.setButtonText(PassengerAdapter.this.context.getString(R.string.dialog_ok_button));
                            TextView titleView = PassengerAdapter.this.dialog.titleText;
                            if (titleView != null) {
                                titleView.setText("Thông Báo");
                            }
                            PassengerAdapter.this.dialog.setMessage((CharSequence) "Đối tượng người cao tuổi phải từ 60 tuổi trở lên");
                            SeniorAgeWarningCallback callback = new SeniorAgeWarningCallback();
                            PassengerAdapter.this.dialog.okButton.setOnClickListener(new DialogButtonListener(PassengerAdapter.this.dialog, callback));
                            PassengerAdapter.this.dialog.show();
                        }
                    }
                }
            }, year, month, day);
            if (passenger.getMaPT() == 2) {
                // The minimum is reset to 0 before it is set to the departure date minus 10 years.
                // The maximum is now plus one second, so today stays selectable.
                d.getDatePicker().setMinDate(0);
                birthdayTicketBack.add(1, -10);
                d.getDatePicker().setMinDate(birthdayTicketBack.getTimeInMillis());
                d.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis() + 1000);
            }
            if (passenger.getMaPT() == 13) {
                // Type 13 dates are capped at the departure date minus 60 years, with no minimum
                // set.
                birthdayTicketBack.add(1, -60);
                d.getDatePicker().setMaxDate(birthdayTicketBack.getTimeInMillis());
            }
            // −1 and −2 are the positive and negative button slots. Passing the dialog itself as
            // the listener keeps DatePickerDialog's own handling, so the positive button still
            // reports the date to onDateSet.
            d.setButton(-1, "Chọn", d);
            d.setButton(-2, "Hủy bỏ", d);
            d.show();
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick() {
        // Only redraws every row, so any selection state must already be stored in the shared
        // lists before this is called.
        notifyDataSetChanged();
    }

    /**
     * Copies every change in the ID field into the passenger at the current position, including
     * the programmatic setText in onBindViewHolder.
     */
    public class IdNumberWatcher implements TextWatcher {
        public int position;

        public IdNumberWatcher(DismissCallback callback) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The whole text is written on each change, so the stored ID number always equals the
            // field's content.
            PassengerAdapter.this.searchTrain.getVimoHanhKhachArrayList().get(position).setSoGiayTo(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
    }

    /**
     * Copies each change in the name field into the passenger at the current position, with the
     * same bind-order rule as IdNumberWatcher.
     */
    public class PassengerNameWatcher implements TextWatcher {
        public int position;

        public PassengerNameWatcher(DismissCallback callback) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            PassengerAdapter.this.searchTrain.getVimoHanhKhachArrayList().get(position).setHoTen(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
    }

    public class PassengerViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout passengerTypeLayout;
        public CustomTextView passengerInfoText;
        public ImageView passengerTypeIcon;
        public LinearLayout nameContainer;
        public EditText nameEdit;
        public LinearLayout dobContainer;
        public CustomTextView dobText;
        public LinearLayout idContainer;
        public EditText idEdit;
        public LinearLayout goDiscountContainer;
        public CustomTextView goDiscountText;
        public LinearLayout backDiscountContainer;
        public CustomTextView backDiscountText;
        public RelativeLayout goSwapLayout;
        public RelativeLayout backSwapLayout;
        public CustomTextView goCarNumberText;
        public CustomTextView backCarNumberText;
        public CustomTextView goSeatText;
        public CustomTextView backSeatText;
        public LinearLayout backSwapContainer;
        public CustomTextView dobLabelText;
        public PassengerNameWatcher nameWatcher;
        public IdNumberWatcher idWatcher;

        /**
         * Looks up every row view once per holder. Each watcher is attached here for the holder's
         * whole life, so onBindViewHolder only updates the watchers' position and never adds more
         * listeners.
         */
        public PassengerViewHolder(View view, PassengerNameWatcher nameWatcher, IdNumberWatcher idWatcher) {
            super(view);
            passengerTypeLayout = (RelativeLayout) view.findViewById(R.id.rela_chose_passenger_type);
            passengerInfoText = (CustomTextView) view.findViewById(R.id.text_passenger_info);
            passengerTypeIcon = (ImageView) view.findViewById(R.id.image_chose_passenger_type_icon);
            nameContainer = (LinearLayout) view.findViewById(R.id.linear_name_container);
            nameEdit = (EditText) view.findViewById(R.id.edit_text_passenger_name);
            dobContainer = (LinearLayout) view.findViewById(R.id.linear_dob_container);
            dobText = (CustomTextView) view.findViewById(R.id.edit_text_passenger_dob);
            idContainer = (LinearLayout) view.findViewById(R.id.linear_cmnd_container);
            idEdit = (EditText) view.findViewById(R.id.edit_cmnd);
            goDiscountContainer = (LinearLayout) view.findViewById(R.id.linear_discount_go_container);
            goDiscountText = (CustomTextView) view.findViewById(R.id.edit_text_discount_go);
            backDiscountContainer = (LinearLayout) view.findViewById(R.id.linear_discount_back_container);
            backDiscountText = (CustomTextView) view.findViewById(R.id.edit_text_discount_back);
            goSwapLayout = (RelativeLayout) view.findViewById(R.id.rela_swap_ticket);
            backSwapLayout = (RelativeLayout) view.findViewById(R.id.rela_swap_ticket_back);
            goCarNumberText = (CustomTextView) view.findViewById(R.id.text_toa_so_swap_go_number);
            backCarNumberText = (CustomTextView) view.findViewById(R.id.text_swap_ticket_toaSo_back);
            goSeatText = (CustomTextView) view.findViewById(R.id.text_swap_ticket_go);
            backSeatText = (CustomTextView) view.findViewById(R.id.text_swap_ticket_back);
            backSwapContainer = (LinearLayout) view.findViewById(R.id.linear_swap_back_container);
            dobLabelText = (CustomTextView) view.findViewById(R.id.text_dob);
            this.nameWatcher = nameWatcher;
            this.idWatcher = idWatcher;
            nameEdit.addTextChangedListener(nameWatcher);
            idEdit.addTextChangedListener(this.idWatcher);
        }
    }
}
