/*
 * Builds a progress marker with a shield icon, an indicator icon and an amount label, all inflated
 * from one layout by init. Each of its three display methods sets the icons, label color and
 * shield visibility together. showHighLevel uses the high icons with an empty label. setLowNormal
 * shows a lock indicator with a grey label and hides the shield while keeping its space. setNormal
 * shows the level-three shield with a dark label. getLengthText reports the label's drawn width.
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

public class ProgressIndicatorNewView extends RelativeLayout {

    public ImageView shieldImage;
    public ImageView indicatorImage;
    public UIV3TextView moneyText;

    public ProgressIndicatorNewView(Context context) {
        super(context);
        init();
    }

    public void init() {
        View view = LayoutInflater.from(getContext()).inflate(LayoutRes.uiv3_progress_indicator_new, this);
        shieldImage = view.findViewById(ViewIds.image_shield);
        indicatorImage = view.findViewById(ViewIds.image_indicator);
        moneyText = view.findViewById(ViewIds.text_money);
    }

    /**
     * The label is emptied here, so getLengthText returns 0 after this call.
     */
    public void showHighLevel(){
        shieldImage.setImageResource(DrawableResources.ic_profile_iden_high);
        indicatorImage.setImageResource(DrawableResources.ic_progress_indicator_hight_uiv3);
        moneyText.setTextColor(ContextCompat.getColor(getContext(), ColorResources.neural_900));
        moneyText.setText("");
        shieldImage.setVisibility(View.VISIBLE);
    }
    /**
     * The width is measured with the label's own paint, so it follows the label's font and size.
     * The float width is cut down to whole pixels, and an empty label gives 0.
     */
    public int getLengthText() {
        TextPaint paint = moneyText.getPaint();
        String myText = moneyText.getText().toString();

        return (int) paint.measureText(moneyText.getText(), 0, myText.length());
    }



    /**
     * level is shown as a whole number followed by "triệu", so 50 shows "50 triệu". INVISIBLE
     * keeps the shield's space, so the layout does not shift when the shield is shown again.
     */
    public void setLowNormal(int level) {
        moneyText.setText(level + " triệu");
        indicatorImage.setImageResource(DrawableResources.ic_identifi_lock);
        moneyText.setTextColor(ContextCompat.getColor(getContext(), ColorResources.neural_500));
        shieldImage.setVisibility(View.INVISIBLE);
    }

    /**
     * Unlike setLowNormal, this shows the shield and uses the high indicator and the dark label
     * color.
     */
    public void setNormal(int level) {
        moneyText.setText(level + " triệu");
        moneyText.setTextColor(ContextCompat.getColor(getContext(), ColorResources.neural_900));
        shieldImage.setImageResource(DrawableResources.ic_iden_level_3_checked);
        indicatorImage.setImageResource(DrawableResources.ic_progress_indicator_hight_uiv3);
        shieldImage.setVisibility(View.VISIBLE);
    }
}
