/*
 * Handles the minus button for one ticket type in the ticket chooser. The clicked view's tag is
 * the row index into the activity's ticketCounts and ticketTypes. The handler lowers that row's
 * count, the price total and the seat total, refreshes the continue button and updates
 * selectedTickets. The activity is reached through ticketAdapter.outer.
 */
package app.payment.ui;

import android.view.View;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.TicketFilm;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film.ChooseTicketActivity;

import java.text.DecimalFormat;

public class TicketDecrementListener implements View.OnClickListener {
    public final DecimalFormat priceFormat;

    public final ChooseTicketActivity.GetTicketTypesTask ticketAdapter;

    public TicketDecrementListener(ChooseTicketActivity.GetTicketTypesTask ticketAdapter, DecimalFormat priceFormat) {
        this.ticketAdapter = ticketAdapter;
        this.priceFormat = priceFormat;
    }

    @Override
    public void onClick(View v) {
        // Rows already at zero are ignored, so this button never takes a count below zero.
        if (Integer.parseInt(ticketAdapter.outer.ticketCounts[(int) v.getTag()].getText().toString()) > 0) {
            int count = Integer.parseInt(ticketAdapter.outer.ticketCounts[(int) v.getTag()].getText().toString()) - 1;
            ticketAdapter.outer.ticketCounts[(int) v.getTag()].setText("" + count);
            // For example, count "3" at price 75000 becomes "2" and totalAmount falls by 75000;
            // the label then shows the formatted total with the đ suffix.
            ticketAdapter.outer.totalAmount -= (long) ticketAdapter.outer.ticketTypes.get((int) v.getTag()).getTypePrice();
            StringBuilder sb = new StringBuilder();
            sb.append(priceFormat.format(ticketAdapter.outer.totalAmount))
                    .append("đ");
            ticketAdapter.outer.amountText.setText(sb.toString());


            //tính tổng số ghế
            if (ticketAdapter.outer.ticketTypes.get((int) v.getTag()).getAreaName().indexOf("Couple") >= 0)
                ticketAdapter.outer.totalTickets = ticketAdapter.outer.totalTickets - 2;
            else
                ticketAdapter.outer.totalTickets = ticketAdapter.outer.totalTickets - 1;
            // By now seats have dropped by two for areas whose name contains Couple and by one
            // otherwise; the continue button is then updated.
            ChooseTicketActivity.updateContinueButton(ticketAdapter.outer);
            TicketFilm ticketFilm = null;
            try {
                ticketFilm = new TicketFilm(
                        ticketAdapter.outer.ticketTypes.get((int) v.getTag()).getAreaId(),
                        ticketAdapter.outer.ticketTypes.get((int) v.getTag()).getAreaName(),
                        ticketAdapter.outer.ticketTypes.get((int) v.getTag()).getTypeName(),
                        ticketAdapter.outer.ticketTypes.get((int) v.getTag()).getTypeCode(),
                        ticketAdapter.outer.ticketTypes.get((int) v.getTag()).getTypePrice(),
                        count
                );
                // While any seats remain, the type's entry is replaced with one holding the new
                // count, even when that count is 0; at zero seats the entry is removed.
                // Construction or map errors are swallowed.
                if (ticketAdapter.outer.totalTickets > 0)
                    ticketAdapter.outer.selectedTickets.put
                            (ticketAdapter.outer.ticketTypes.get((int) v.getTag()).getTypeCode(), ticketFilm);
                else
                    ticketAdapter.outer.selectedTickets.remove
                            (ticketAdapter.outer.ticketTypes.get((int) v.getTag()).getTypeCode());
            } catch (Exception e) {
            }
        }
    }
}
