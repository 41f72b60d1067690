/*
 * Handles a tap on a ticket type's add button in ChooseTicketActivity; the view's tag holds that
 * type's index in ticketTypes. A tap that keeps the booking at ten tickets or fewer raises the
 * type's count label, the total amount and totalTickets. It then refreshes the continue button and
 * stores the type in selectedTickets. Any other tap shows a limit message instead.
 */
package app.payment.ui;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.TicketFilm;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film.ChooseTicketActivity;

import java.text.DecimalFormat;

import app.util.AppHelper;

public class TicketQuantityListener implements View.OnClickListener {
    /**
     * Reaches the activity through ticketActivity, whose counters, labels and maps this listener
     * changes directly.
     */
    public final ChooseTicketActivity.GetTicketTypesTask holder;
    public final DecimalFormat priceFormat;

    /**
     * A Couple area counts as two tickets. For example, with 9 tickets chosen a Couple type would
     * need 11 and is refused, while a normal type reaches 10 and is accepted.
     */
    @Override
    public void onClick(View view) {

        // A couple seat counts as two tickets; at most 10 tickets per booking
        if (holder.ticketActivity.totalTickets < 10 &&
                (holder.ticketActivity.ticketTypes.get(((Integer) view.getTag()).intValue()).getAreaName().indexOf("Couple") >= 0 ? holder.ticketActivity.totalTickets + 2 : holder.ticketActivity.totalTickets + 1) <= 10) {
            // The per-type count is kept only as the label text, so it is read back, parsed and
            // raised by one.
            int numberIncrement = Integer.parseInt(holder.ticketActivity.ticketCounts[((Integer) view.getTag()).intValue()].getText().toString()) + 1;
            holder.ticketActivity.ticketCounts[((Integer) view.getTag()).intValue()].setText(numberIncrement + "");
            // The unit price is added once per tap, also for Couple types that count as two
            // tickets; the cast keeps the sum in long.
            holder.ticketActivity.totalAmount = holder.ticketActivity.totalAmount + ((long) holder.ticketActivity.ticketTypes.get(((Integer) view.getTag()).intValue()).getTypePrice());
            holder.ticketActivity.amountText.setText(AppHelper.appendFormattedNumberToString(priceFormat, holder.ticketActivity.totalAmount, new StringBuilder(), "đ"));
            holder.ticketActivity.totalTickets = holder.ticketActivity.totalTickets + (holder.ticketActivity.ticketTypes.get(((Integer) view.getTag()).intValue()).getAreaName().indexOf("Couple") >= 0 ? 2 : 1);
            ChooseTicketActivity.updateContinueButton(holder.ticketActivity);
            try {
                TicketFilm ticketFilm = new TicketFilm(holder.ticketActivity.ticketTypes.get(((Integer) view.getTag()).intValue()).getAreaId(), holder.ticketActivity.ticketTypes.get(((Integer) view.getTag()).intValue()).getAreaName(), holder.ticketActivity.ticketTypes.get(((Integer) view.getTag()).intValue()).getTypeName(), holder.ticketActivity.ticketTypes.get(((Integer) view.getTag()).intValue()).getTypeCode(), holder.ticketActivity.ticketTypes.get(((Integer) view.getTag()).intValue()).getTypePrice(), numberIncrement);
                if (holder.ticketActivity.totalTickets > 0) {
                    // put replaces any earlier entry with the same type code, so the map holds one
                    // TicketFilm per type with its latest count.
                    holder.ticketActivity.selectedTickets.put(holder.ticketActivity.ticketTypes.get(((Integer) view.getTag()).intValue()).getTypeCode(), ticketFilm);
                    return;
                }
                holder.ticketActivity.selectedTickets.remove(holder.ticketActivity.ticketTypes.get(((Integer) view.getTag()).intValue()).getTypeCode());
            } catch (Exception e) {
            }
        } else {
            // The message tells the user that at most 10 tickets can be booked at once.
            holder.ticketActivity.showMessage("Số lượng vé tối đa cho một lần đặt là 10 vé.");
        }
    }

    public TicketQuantityListener(ChooseTicketActivity.GetTicketTypesTask holder, DecimalFormat priceFormat) {
        this.holder = holder;
        this.priceFormat = priceFormat;
    }
}
