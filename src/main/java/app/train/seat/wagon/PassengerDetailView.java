/*
 * Row view for one passenger's booking details: the constructor inflates a layout into itself and
 * caches each child text view and container in a public field, so callers set the seat, type, name
 * and price texts and toggle the promotion rows directly.
 */
package app.train.seat.wagon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res2.R;

import java.text.DecimalFormat;

public class PassengerDetailView extends LinearLayout {

    public TextView seatNumber;
    public TextView toa;
    public TextView type;
    public TextView name;
    public TextView detail;
    public TextView money;
    public TextView moneyPromotionType;
    public TextView moneyPromotion;
    public TextView moneyTotal;
    public View promotionTypeLayout;
    public View promotionLayout;
    public LinearLayout swapIconLayout;
    public TextView moneyInsurance;
    /**
     * Groups digits in threes with no decimals, so 1234567 formats as 1,234,567 when the default
     * locale groups with commas.
     */
    public DecimalFormat df = new DecimalFormat("###,###");

    public PassengerDetailView(Context context) {
        super(context);

        // Passing this as the root attaches the inflated layout to this view, and the returned
        // view is this view, so the lookups below search its children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_booking_train_person_detail, this);

        seatNumber = (TextView) view.findViewById(R.id.tvSeatNumber);
        toa = (TextView) view.findViewById(R.id.tvToa);
        type = (TextView) view.findViewById(R.id.tvType);
        name = (TextView) view.findViewById(R.id.tvName);
        detail = (TextView) view.findViewById(R.id.tvDetail);
        money = (TextView) view.findViewById(R.id.tvMoney);

        moneyPromotionType = (TextView) view.findViewById(R.id.tvMoneyPromotionType);
        moneyPromotion = (TextView) view.findViewById(R.id.tvMoneyPromotion);
        moneyTotal = (TextView) view.findViewById(R.id.tvMoneyTotal);

        promotionTypeLayout = view.findViewById(R.id.llPromotionType);
        promotionLayout = view.findViewById(R.id.llPromotion);
        swapIconLayout = (LinearLayout) view.findViewById(R.id.rela_swap_first_icon);

        moneyInsurance = (TextView) view.findViewById(R.id.tvMoneyBaoHiem);
    }
}
