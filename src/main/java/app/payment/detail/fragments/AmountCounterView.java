/*
 * Shows one price option as a row holding the amount (bold and tinted) and a count, and hands this
 * view to click listeners on the minus and plus controls. setData stores the amount and the
 * listener those controls can reach, and can reset the count.
 */
package app.payment.detail.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

import app.res2.R;
import app.util.AppHelper;

public class AmountCounterView extends LinearLayout {
    public TextView valueText;
    public TextView countText;

    public AmountListener amountListener;
    public int amount;
    /**
     * Starts at 1, so a row set up with initial false shows a count of 1; only setData with
     * initial true lowers it to 0.
     */
    public int count = 1;

    public AmountCounterView(Context context) {
        super(context);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_money,this);
        valueText = view.findViewById(R.id.tvValue);
        countText = view.findViewById(R.id.tvCount);
        View minusBtn = view.findViewById(R.id.ivMinus);
        View plusBtn = view.findViewById(R.id.ivPlus);
        minusBtn.setOnClickListener(new DecrementClickListener(this));
        plusBtn.setOnClickListener(new IncrementClickListener(this));
    }

    /**
     * Formats the amount through the helper with the ###,### pattern, then puts colour and bold
     * spans over the range where indexOf finds that amount text in the message.
     */
    public void setData(int amount, AmountListener listener, boolean initial) {
        this.amount = amount;
        this.amountListener = listener;
        DecimalFormat formatter = new DecimalFormat("###,###");
        String amountString = AppHelper.appendFormattedNumberToString(formatter,amount,new StringBuilder(), "");
        String stringMessage = AppHelper.concatTwoStrings("",amountString);
        SpannableString shareSpannable = new SpannableString(stringMessage);
        ForegroundColorSpan shareString = new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(this.getContext(), R.color.primary_500));
        shareSpannable.setSpan(shareString, stringMessage.indexOf(amountString), stringMessage.indexOf(amountString) + amountString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        shareSpannable.setSpan(boldSpan, stringMessage.indexOf(amountString), stringMessage.indexOf(amountString) + amountString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        valueText.setText(shareSpannable);
        // The initial flag only ever resets the count and never raises it, so a later call with
        // false keeps the current count.
        if(initial) {
            count = 0;
        }
        countText.setText(String.valueOf(count));
    }

    public interface AmountListener{
        public void onAmountChanged(int value, boolean increase);
    }
}
