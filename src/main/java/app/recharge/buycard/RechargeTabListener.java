/*
 * Adjusts TopupFragment's input area when the ViewPager page changes: pages 0 to 2 each set the
 * input height from a different owner field, and pages 0 and 1 also change the phone input's
 * title; other pages do nothing.
 */
package app.recharge.buycard;

import androidx.viewpager.widget.ViewPager;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.input.InputTextNew;

public class RechargeTabListener implements ViewPager.OnPageChangeListener {
    public final TopupFragment owner;

    public RechargeTabListener(TopupFragment topupFragment) {
        this.owner = topupFragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        InputTextNew input;
        String title;
        // Page 0 changes the title only when the number, with spaces removed, has at least 10
        // characters; null or shorter input leaves the title set earlier, such as the one set by
        // page 1.
        if (position == 0) {
            this.owner.setInputHeight(this.owner.lookupRetries);
            if (!(this.owner.phoneInput.getText() == null || this.owner.phoneInput.getText().trim().replaceAll(" ", "").length() < 10)) {
                // The second title is used only for a logged-in session whose savedPhone equals
                // the typed number, ignoring case and spaces; any other case gets the first title.
                if (!this.owner.session.isLoggedIn() || this.owner.savedPhone == null || !this.owner.savedPhone.equalsIgnoreCase(this.owner.phoneInput.getText().trim().replaceAll(" ", ""))) {
                    input = this.owner.phoneInput;
                    title = "Số Điện Thoại";
                } else {
                    input = this.owner.phoneInput;
                    title = "Số Điện Thoại Của Tôi";
                }
                input.setTextTittle(title);
                return;
            }
            return;
        } else if (position == 1) {
            this.owner.setInputHeight(this.owner.pendingRequests);
            this.owner.phoneInput.setTextTittle("Số Điện Thoại Nhận Mã Thẻ");
            return;
        } else if (position == 2) {
            this.owner.setInputHeight(this.owner.lastStatus);
            return;
        } else {
            return;
        }
    }
}
