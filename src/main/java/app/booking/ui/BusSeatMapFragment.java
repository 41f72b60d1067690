/*
 * Shows a bus seat map for one or two decks, lets the user toggle seats, and passes the chosen
 * seats and their total fare to a customer-info screen. onCreateView builds the view once, copies
 * the route arguments into static fields, binds the labels and calls setupSeats. setupSeats builds
 * a grid per deck, and each seat click updates the running total, the two seat-code lists and the
 * selection counter, then refreshes the labels and calls updateContinueButton. The continue button
 * checks that total again before opening BookingCustomerInfoFragment with the selection in its
 * arguments. onDestroy clears the static selection state so the next instance starts empty.
 */
package app.booking.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.Data;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.Seat;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.vexere.SearchRouteData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetCommonRequest;

import app.bill.history.adapter.SeatAdapter;
import app.bill.history.adapter.SeatView;
import app.common.log.Logger;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import app.callback.ActionCallback;
import app.promotion.ui2.PaddingItemDecoration;
import app.res2.DimenResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.util.AppHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The static fields are shared by every instance of this class. They are reset only in onDestroy,
 * so the labels and totals restored in onCreateView come from that shared state.
 */
public class BusSeatMapFragment extends Fragment {

    public static final String TAG = BusSeatMapFragment.class.getName();

    /**
     * Cached view hierarchy. onCreateView inflates and wires it only while this is null, so when
     * the view is re-created from the back stack, the same grids and listeners are returned as
     * they were.
     */
    public View rootView;

    //    add decoration to fit GridView
    public PaddingItemDecoration itemDecoration;
    /**
     * Running sum of the integer fares of all selected seats on both decks. For example, picking
     * seats of 250000 and 300000 gives 550000, and then deselecting the first gives 300000. It
     * must be above zero for the continue button to proceed, and it is forwarded as "amount".
     */
    public static long amount = 0;
    /**
     * Route strings copied from the arguments and forwarded unchanged to the next screen.
     */
    public static String dateRoute, fromPlace, toPlace;
    /**
     * Seat templates for the coach. The click handlers read seats from this static field rather
     * than from the setupSeats parameter, so both must refer to the same object for the grid
     * positions to line up.
     */
    public static Data coachData;
    public static SearchRouteData routeData;
    public static GetCommonRequest commonRequest;
    /**
     * Its current text, the ", "-joined display codes, is also what the continue button sends as
     * "seatId".
     */
    public static TextView seatCodeView;
    public LinearLayout secondFloorLayout;
    public static TextView amountTxt;
    //    member for show selected seat code at bottom layout
    public static ArrayList<String> arrListSeatCode = new ArrayList<String>();
    /**
     * Holds only the display seat codes, in selection order, joined with ", " for the seat label.
     */
    public static ArrayList<String> arrSeatCode = new ArrayList<String>();
    //    member for handle number of selected seat
    public int sizeArrListSeat = 0;

    public RecyclerView floor1GridView, floor2GridView;
    public Button btnContinue;

    //    format price
    public DecimalFormat formatter = new DecimalFormat("###,###");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Everything below runs only on the first creation, so arguments are read and listeners
        // attached once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(LayoutRes.booking_bus_seat_map_activity,
                    container, false);
            ImageView back = (ImageView) rootView.findViewById(ViewIds.ivBack);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            LoadingDialog loadingDialog = new LoadingDialog(getActivity());
            // A single decoration instance is added to both deck grids.
            itemDecoration = new PaddingItemDecoration(getActivity(), DimenResources.giftcard_padding_top);

            if (getArguments() != null) {
                // Any failure here, such as a cast of a value of the wrong type, is only logged.
                // The fields after the failing one keep whatever values they already held.
                try {
                    dateRoute = getArguments().getString("dateRoute");
                    fromPlace = getArguments().getString("fromPlace");
                    toPlace = getArguments().getString("toPlace");
                    coachData = (Data) getArguments().getSerializable("data");
                    routeData = (SearchRouteData) getArguments().getSerializable("datum");
                    commonRequest = (GetCommonRequest) getArguments().getSerializable("getCommonRequest");
                } catch (Exception e) {
                    Logger.logError(TAG, "==" + e.getMessage());
                }

            }

            // Must run before setupSeats and the label updates below, which write to
            // secondFloorLayout, amountTxt and seatCodeView.
            bindViews(rootView);

            floor1GridView = (RecyclerView) rootView.findViewById(ViewIds.gvFloor1);
            floor2GridView = (RecyclerView) rootView.findViewById(ViewIds.gvFloor2);
            btnContinue = (Button) rootView.findViewById(ViewIds.continue_button);
            // Setting an OnClickListener afterwards makes a View clickable again, so taps reach
            // the listener even with no seat chosen. The check inside the listener is what shows
            // the prompt in that case.
            btnContinue.setClickable(false);
            btnContinue.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Re-checks the total and repaints the button. A false result shows
                    // validationMessage instead of navigating.
                    boolean validData = updateContinueButton(BusSeatMapFragment.this);
                    if (!validData) {
                        MessageDialog messageDialog = new MessageDialog(getActivity());
                        messageDialog.setButtonText(getString(StringIds.bus_exceed_choose_accept));
                        messageDialog.setTitleText(getString(StringIds.phone_ban_dialog_title));
                        messageDialog.setMessage(validationMessage);
                        messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new ActionCallback() {
                            @Override
                            public void onAction() {

                            }
                        }));
                        messageDialog.showDialog();
                    } else {
                        // Joins the detailed entries with "," and no space. For example,
                        // ["A1|1|1|1", "B2|1|2|2"] gives "A1|1|1|1,B2|1|2|2", and an empty list
                        // gives "".
                        String seatCode = "";
                        for (int i = 0; i < arrListSeatCode.size(); i++) {
                            if (i >= 1) {
                                seatCode = AppHelper.newBuilderFromStrings(seatCode, ",").append(arrListSeatCode.get(i)).toString();
                            } else {
                                seatCode = AppHelper.newBuilderFromString(seatCode).append(arrListSeatCode.get(i)).toString();
                            }
                        }

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("getCommonRequest", commonRequest);
                        bundle.putSerializable("datum", routeData);
                        bundle.putSerializable("data", coachData);
                        bundle.putString("seatCode", seatCode);
                        // The label text, such as "A1, B2", is sent as the seat id alongside the
                        // detailed seatCode string.
                        bundle.putString("seatId", seatCodeView.getText().toString().trim());
                        bundle.putString("dateRoute", dateRoute);
                        bundle.putString("fromPlace", fromPlace);
                        bundle.putString("toPlace", toPlace);
                        bundle.putLong("amount", amount);
                        BookingCustomerInfoFragment customerInfoFragment = new BookingCustomerInfoFragment();
                        customerInfoFragment.setArguments(bundle);
                        // Replacing with a back-stack entry lets back navigation return here,
                        // where the cached rootView brings back the grids and labels.
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.addToBackStack(null);
                        transaction.replace(ViewIds.fragment, customerInfoFragment,
                                null);
                        transaction.commit();
                    }
                }
            });
            // Runs after the grid views are found, because setupSeats attaches layout managers and
            // adapters to them.
            setupSeats(coachData);

            // Shows the shared total and the selected codes as they stand when the view is built.
            // After an onDestroy reset these are 0 and an empty label.
            DecimalFormat priceFormat = new DecimalFormat("###,###");
            amountTxt.setText(AppHelper.appendFormattedNumberToString(priceFormat, amount, new StringBuilder(), "đ"));
            String seatCode = "";
            for (int i = 0; i < arrSeatCode.size(); i++) {
                if (i >= 1) {
                    seatCode = AppHelper.newBuilderFromStrings(seatCode, ", ").append(arrSeatCode.get(i)).toString();
                } else {
                    seatCode = AppHelper.newBuilderFromString(seatCode).append(arrSeatCode.get(i)).toString();
                }
            }
            seatCodeView.setText(seatCode);
            if (getArguments() != null) {
                Logger.log(TAG, Logger.LogCategory.UI, " ------");
            }
        }
        return rootView;
    }

    /**
     * Default prompt. updateContinueButton overwrites it with the seat-selection prompt whenever
     * the total is not positive.
     */
    public String validationMessage = "Vui lòng điền đầy đủ thông tin!";

    /**
     * Static so the seat click handlers can call it with the outer instance. The only rule checked
     * is amount > 0. It switches the button's background drawable and clickability to match, and
     * returns the result so the caller can choose between a dialog and navigation.
     */
    public static boolean updateContinueButton(BusSeatMapFragment fragment) {
        boolean validData = true;

        if (amount <= 0) {
            fragment.validationMessage = "Vui lòng chọn chỗ ngồi.";
            validData = false;
        }

        if (validData) {
            fragment.btnContinue.setBackground(fragment.getResources().getDrawable(DrawableResources.ripple_effect_button_share));
            fragment.btnContinue.setClickable(true);
        } else {
            fragment.btnContinue.setBackground(fragment.getResources().getDrawable(DrawableResources.ripple_effect_button_disable));
            fragment.btnContinue.setClickable(false);
        }
        return validData;
    }

    /**
     * Looks up the second-deck container and the two bottom labels. The labels go into static
     * fields shared with the static validation path.
     */
    public void bindViews(View root) {
        secondFloorLayout = (LinearLayout) root.findViewById(ViewIds.lnTo);
        seatCodeView = (TextView) root.findViewById(ViewIds.tvCodeSeat);
        amountTxt = (TextView) root.findViewById(ViewIds.tvAmount);
    }

    /**
     * Entry i holds the flat grid cell of seat i in the template's seat list. It is used both to
     * place seats in the adapter and, in reverse, to turn a clicked cell back into a seat index.
     * It is appended to, never cleared, and filled once per view creation.
     */
    public ArrayList<Integer> floor1SeatPositions = new ArrayList<Integer>();
    public ArrayList<Integer> floor2SeatPositions = new ArrayList<Integer>();
    public SeatAdapter adapterFloor1;
    public SeatAdapter adapterFloor2;
    public StaggeredGridLayoutManager mStaggeredLayoutManagerFloor1;
    public StaggeredGridLayoutManager mStaggeredLayoutManagerFloor2;

    /**
     * Does nothing when the template list is empty. Template 0 is the first deck, and template 1
     * is read only when getNumCoaches() is 2, so a second template must exist in that case.
     */
    public void setupSeats(Data item) {
        if (item.getCoachSeatTemplate().size() > 0) {
            int col = 0;
            col = item.getCoachSeatTemplate().get(0).getNumCols();
            // The span count equals the column count, so each grid row has numCols cells, matching
            // the flat index computed below.
            mStaggeredLayoutManagerFloor1 = new StaggeredGridLayoutManager(col, StaggeredGridLayoutManager.VERTICAL);
            floor1GridView.addItemDecoration(itemDecoration);
            floor1GridView.setLayoutManager(mStaggeredLayoutManagerFloor1);

            //tính vị trí ô của từng ghế trên gridView
            for (int i = 0; i < item.getCoachSeatTemplate().get(0).getSeats().size(); i++) {
                // Seat rows and columns are 1-based. Cell = (row - 1) * numCols + (col - 1). For
                // example, with 4 columns, row 3 column 2 maps to 2 * 4 + 1 = 9.
                int row = (item.getCoachSeatTemplate().get(0).getSeats().get(i).getRowNum() - 1) * item.getCoachSeatTemplate().get(0).getNumCols();
                int item2 = row + (item.getCoachSeatTemplate().get(0).getSeats().get(i).getColNum() - 1);
                floor1SeatPositions.add(item2);
            }
            //set dữ liệu cho gridView
            int rowSize = item.getCoachSeatTemplate().get(0).getNumRows();
            int colSize = item.getCoachSeatTemplate().get(0).getNumCols();
            List<Seat> seatList = item.getCoachSeatTemplate().get(0).getSeats();
            // The adapter receives the grid size, the seats and their cell positions. Clicks come
            // back as a cell position handled by the listener below.
            adapterFloor1 = new SeatAdapter(rowSize, colSize, seatList, floor1SeatPositions, getActivity(), new SeatAdapter.SeatClickListener() {
                @Override
                public void onSeatClick(int position) {
                    // Linear reverse lookup from the clicked cell to a seat index, stopping at the
                    // first match. A cell with no seat matches nothing and the click is ignored.
                    for (int i = 0; i < floor1SeatPositions.size(); i++) {
                        if (floor1SeatPositions.get(i) == position) {
                            boolean isAvailable = coachData.getCoachSeatTemplate().get(0).getSeats().get(i).getIsAvailable();
                            if (isAvailable) {
                                final Seat seatItem = coachData.getCoachSeatTemplate().get(0).getSeats().get(i);
                                int coachId = coachData.getCoachSeatTemplate().get(0).getCoachNum();
                                // The limit applies only to adding a seat. Deselecting always goes
                                // through, so the counter can fall back below 6.
                                if (sizeArrListSeat >= 6 && !seatItem.getSelected()) {
                                    MessageDialog dialogNotice = new MessageDialog(getActivity());
                                    dialogNotice.setButtonText(getString(StringIds.bus_exceed_choose_accept));
                                    dialogNotice.setTitleText(getString(StringIds.phone_ban_dialog_title));
                                    dialogNotice.setMessage(getString(StringIds.exceed_choosing_seat));
                                    dialogNotice.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialogNotice, new ActionCallback() {
                                        @Override
                                        public void onAction() {

                                        }
                                    }));
                                    dialogNotice.showDialog();
                                } else {
                                    // Built the same way for adding and removing, so
                                    // remove(Object) finds the equal string added earlier.
                                    String seatCodeInfo = seatItem.getSeatCode()
                                            + "|"
                                            + coachId
                                            + "|"
                                            + seatItem.getRowNum()
                                            + "|"
                                            + seatItem.getColNum();
                                    if (seatItem.getSelected()) {
                                        seatItem.setSelected(false);
                                        sizeArrListSeat--;
                                        // Subtracts the same integer fare that was added on
                                        // selection, keeping amount equal to the sum of the
                                        // selected fares.
                                        amount = amount - seatItem.getFare().intValue();
                                        amountTxt.setText(AppHelper.appendFormattedNumberToString(formatter, amount, new StringBuilder(), "đ"));
                                        //xoa phan tu trong mang
                                        arrSeatCode.remove(seatItem.getSeatCode());
                                        arrListSeatCode.remove(seatCodeInfo);
                                    } else {
                                        seatItem.setSelected(true);
                                        sizeArrListSeat++;
                                        amount = amount + seatItem.getFare().intValue();
                                        amountTxt.setText(AppHelper.appendFormattedNumberToString(formatter, amount, new StringBuilder(), "đ"));
                                        //them vao mang
                                        arrSeatCode.add(seatItem.getSeatCode());
                                        arrListSeatCode.add(seatCodeInfo);
                                    }

                                    // The label is rebuilt from the whole list rather than edited,
                                    // so order follows the selection order. A seat with an empty
                                    // code leaves the label unchanged.
                                    if (!seatItem.getSeatCode().equals("")) {
                                        String seatCode = "";
                                        for (int j = 0; j < arrSeatCode.size(); j++) {
                                            if (j >= 1) {
                                                seatCode = AppHelper.newBuilderFromStrings(seatCode, ", ").append(arrSeatCode.get(j)).toString();
                                            } else {
                                                seatCode = AppHelper.newBuilderFromString(seatCode).append(arrSeatCode.get(j)).toString();
                                            }
                                        }

                                        seatCodeView.setText(seatCode);
                                    }

                                    // Repaints the cell immediately and then rebinds the whole
                                    // grid. A missing child, or one that is not a SeatView, raises
                                    // an exception that is only printed.
                                    try {
                                        View v1 = floor1GridView.getChildAt(position);
                                        if (seatItem.getIsAvailable()) {
                                            SeatView vg = (SeatView) v1;
                                            vg.applyState(seatItem.getSelected(), seatItem.getIsAvailable());
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    adapterFloor1.notifyDataSetChanged();
                                }

                                // Runs after every click on an available seat, including when the
                                // limit dialog was shown, so the button always reflects the
                                // current total.
                                updateContinueButton(BusSeatMapFragment.this);
                            } else {
                                // Clicks on unavailable seats change nothing and only show a
                                // notice.
                                MessageDialog dialogNotice = new MessageDialog(getActivity());
                                dialogNotice.setButtonText(getString(StringIds.bus_exceed_choose_accept));
                                dialogNotice.setTitleText(getString(StringIds.phone_ban_dialog_title));
                                dialogNotice.setMessage(getString(StringIds.seat_not_available));
                                dialogNotice.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialogNotice, new ActionCallback() {
                                    @Override
                                    public void onAction() {

                                    }
                                }));
                                dialogNotice.showDialog();
                            }
                            break;
                        }
                    }
                }
            });
            floor1GridView.setAdapter(adapterFloor1);

            // The second deck is shown only for exactly two coaches and hidden for one. Any other
            // count leaves the container's visibility as the layout sets it.
            if (item.getNumCoaches() == 2) {
                secondFloorLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < item.getCoachSeatTemplate().get(1).getSeats().size(); i++) {
                    // Same 1-based cell formula as the first deck, using template 1's column
                    // count.
                    int row = (item.getCoachSeatTemplate().get(1).getSeats().get(i).getRowNum() - 1) * item.getCoachSeatTemplate().get(1).getNumCols();
                    int item2 = row + (item.getCoachSeatTemplate().get(1).getSeats().get(i).getColNum() - 1);
                    floor2SeatPositions.add(item2);
                }

                //Staggered GridLayout for RecyclerView
                int col2 = item.getCoachSeatTemplate().get(1).getNumCols();
                mStaggeredLayoutManagerFloor2 = new StaggeredGridLayoutManager(col2, StaggeredGridLayoutManager.VERTICAL);
                floor2GridView.addItemDecoration(itemDecoration);
                floor2GridView.setLayoutManager(mStaggeredLayoutManagerFloor2);

                //set dữ liệu cho gridView
                int rowSize2 = item.getCoachSeatTemplate().get(1).getNumRows();
                int colSize2 = item.getCoachSeatTemplate().get(1).getNumCols();
                List<Seat> seatList2 = item.getCoachSeatTemplate().get(1).getSeats();
                // Mirrors the first-deck handler but reads template 1 and floor2SeatPositions. It
                // shares amount, both code lists and the counter, so the 6-seat limit and the
                // total span both decks.
                adapterFloor2 = new SeatAdapter(rowSize2, colSize2, seatList2, floor2SeatPositions, getActivity(), new SeatAdapter.SeatClickListener() {
                    @Override
                    public void onSeatClick(int position) {
                        for (int i = 0; i < floor2SeatPositions.size(); i++) {
                            if (floor2SeatPositions.get(i) == position) {
                                boolean isAvailable = coachData.getCoachSeatTemplate().get(1).getSeats().get(i).getIsAvailable();
                                if (isAvailable) {
                                    final Seat seatItem = coachData.getCoachSeatTemplate().get(1).getSeats().get(i);
                                    int coachId = coachData.getCoachSeatTemplate().get(1).getCoachNum();
                                    if (sizeArrListSeat >= 6 && !seatItem.getSelected()) {
                                        MessageDialog dialogNotice = new MessageDialog(getActivity());
                                        dialogNotice.setButtonText(getString(StringIds.bus_exceed_choose_accept));
                                        dialogNotice.setTitleText(getString(StringIds.phone_ban_dialog_title));
                                        dialogNotice.setMessage(getString(StringIds.exceed_choosing_seat));
                                        dialogNotice.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialogNotice, new ActionCallback() {
                                            @Override
                                            public void onAction() {

                                            }
                                        }));
                                        dialogNotice.showDialog();
                                    } else {
                                        String seatCodeInfo = seatItem.getSeatCode()
                                                + "|"
                                                + coachId
                                                + "|"
                                                + seatItem.getRowNum()
                                                + "|"
                                                + seatItem.getColNum();
                                        if (seatItem.getSelected()) {
                                            seatItem.setSelected(false);
                                            sizeArrListSeat--;
                                            amount = amount - seatItem.getFare().intValue();
                                            amountTxt.setText(AppHelper.appendFormattedNumberToString(formatter, amount, new StringBuilder(), "đ"));
                                            //xoa phan tu trong mang
                                            arrSeatCode.remove(seatItem.getSeatCode());
                                            // Removes the same "code|coachNum|row|col" string that
                                            // was added when the seat was selected.
                                            arrListSeatCode.remove(seatCodeInfo);
                                        } else {
                                            seatItem.setSelected(true);
                                            sizeArrListSeat++;
                                            amount = amount + seatItem.getFare().intValue();
                                            amountTxt.setText(AppHelper.appendFormattedNumberToString(formatter, amount, new StringBuilder(), "đ"));
                                            //them vao mang
                                            arrSeatCode.add(seatItem.getSeatCode());
                                            arrListSeatCode.add(seatCodeInfo);
                                        }

                                        if (!seatItem.getSeatCode().equals("")) {
                                            String seatCode = "";
                                            for (int j = 0; j < arrSeatCode.size(); j++) {
                                                if (j >= 1) {
                                                    seatCode = AppHelper.newBuilderFromStrings(seatCode, ", ").append(arrSeatCode.get(j)).toString();
                                                } else {
                                                    seatCode = AppHelper.newBuilderFromString(seatCode).append(arrSeatCode.get(j)).toString();
                                                }
                                            }

                                            seatCodeView.setText(seatCode);
                                        }
                                        try {
                                            // Uses the second grid's child at the clicked
                                            // position, with the same catch-and-print handling as
                                            // the first deck.
                                            View v1 = floor2GridView.getChildAt(position);
                                            if (seatItem.getIsAvailable()) {
                                                SeatView vg = (SeatView) v1;
                                                vg.applyState(seatItem.getSelected(), seatItem.getIsAvailable());
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        adapterFloor2.notifyDataSetChanged();
                                    }
                                    updateContinueButton(BusSeatMapFragment.this);
                                } else {
                                    MessageDialog dialogNotice = new MessageDialog(getActivity());
                                    dialogNotice.setButtonText(getString(StringIds.bus_exceed_choose_accept));
                                    dialogNotice.setTitleText(getString(StringIds.phone_ban_dialog_title));
                                    dialogNotice.setMessage(getString(StringIds.seat_not_available));
                                    dialogNotice.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialogNotice, new ActionCallback() {
                                        @Override
                                        public void onAction() {

                                        }
                                    }));
                                    dialogNotice.showDialog();
                                }
                                break;
                            }
                        }
                    }
                });
                floor2GridView.setAdapter(adapterFloor2);
            } else if (item.getNumCoaches() == 1) {
                secondFloorLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Resets the shared static selection so a new instance does not inherit the old total or
     * codes.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        coachData = null;
        amount = 0;
        arrSeatCode = new ArrayList<String>();
        arrListSeatCode = new ArrayList<String>();
        sizeArrListSeat = 0;
        // The static labels are cleared only if they still belong to this fragment's view, so
        // labels bound by a newer instance are kept.
        if (rootView != null && seatCodeView == rootView.findViewById(ViewIds.tvCodeSeat)) {
            seatCodeView = null;
            amountTxt = null;
        }
    }

    /**
     * Only defers to the superclass. The view state is kept through the cached rootView instead.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }
}
