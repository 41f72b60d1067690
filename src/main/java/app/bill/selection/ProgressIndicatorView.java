/*
 * Builds a progress marker with a shield, an indicator, a tick and an amount label, all inflated
 * by init. updateProgress sets the shield to the given drawable and then compares currentPoint
 * with maxPoint. Below the maximum it shows the low indicator, at the maximum the tick and high
 * indicator, and above it a lock. The label shows currentPoint followed by "triệu", or nothing
 * when currentPoint is zero. getLengthText returns the label's drawn width.
 */
package app.bill.selection;

import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import androidx.core.content.ContextCompat;
import app.res2.AppResources.ColorResources;
import app.res2.AppResources.DrawableResources;
import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.ViewIds;

public class ProgressIndicatorView extends RelativeLayout {

    public ImageView shieldImage;
    public ImageView indicatorImage;
    public UIV3TextView moneyText;
    public ImageView tickImage;

    public ProgressIndicatorView(Context context) {
        super(context);
        init();
    }

    public void init() {
        View view = LayoutInflater.from(getContext()).inflate(LayoutRes.uiv3_progress_indicator, this);
        shieldImage = view.findViewById(ViewIds.image_shield);
        indicatorImage = view.findViewById(ViewIds.image_indicator);
        moneyText = view.findViewById(ViewIds.text_money);
        tickImage = view.findViewById(ViewIds.image_tick);
    }

    /**
     * Exactly one branch runs, because the three comparisons cover every pair of ints, and only
     * the equal branch sets and shows the tick. For example, currentPoint 5 with maxPoint 10 gives
     * the low indicator, a hidden tick and a grey "5 triệu". currentPoint 10 with maxPoint 10
     * gives the tick, the high indicator and a dark "10 triệu".
     */
    public void updateProgress(int resShield, int currentPoint, int maxPoint) {
        shieldImage.setImageResource(resShield);
        if (currentPoint < maxPoint) {
            indicatorImage.setImageResource(DrawableResources.ic_progress_indicator_low_uiv3);
            tickImage.setVisibility(View.GONE);
            moneyText.setTextColor(ContextCompat.getColor(getContext(), ColorResources.neural_500));
        } else if (currentPoint == maxPoint) {
            tickImage.setImageResource(DrawableResources.ic_tick_uiv3);
            tickImage.setVisibility(View.VISIBLE);
            indicatorImage.setImageResource(DrawableResources.ic_progress_indicator_hight_uiv3);
            moneyText.setTextColor(ContextCompat.getColor(getContext(), ColorResources.neural_900));
        } else if (currentPoint > maxPoint) {
            tickImage.setVisibility(View.GONE);
            indicatorImage.setImageResource(DrawableResources.ic_identifi_lock);
            moneyText.setTextColor(ContextCompat.getColor(getContext(), ColorResources.neural_500));
        }

        // Zero gives an empty label in any branch. For example, 0 with maxPoint 0 shows the tick
        // with no text.
        String moneyStr = currentPoint == 0 ? "" : currentPoint + " triệu";
        moneyText.setText(moneyStr);
    }

    /**
     * Measures the label with its own paint and cuts the float width down to whole pixels. An
     * empty label gives 0.
     */
    public int getLengthText() {
        TextPaint paint = moneyText.getPaint();
        String myText = moneyText.getText().toString();

        return (int) paint.measureText(moneyText.getText(), 0, myText.length());
    }
}
