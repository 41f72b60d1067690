/*
 * Builds one WalletDetailView page per entry in walletTypes, filling titles, icons, status text
 * and balance from SessionManager2 and the cached AppConstants.mmCcbsResponse. Type 1 and type 5
 * have their own branches; any other type gives a page left as WalletDetailView builds it. For
 * type 1, activeByType chooses active or inactive, while type 5 reads registration and status from
 * the session. Each page is added on creation, removed on destroy and matched by reference, and
 * getPageWidth narrows pages so neighbours show at the edges.
 */
package app.wallet.history;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.bill.selection.WalletDetailView;
import app.util2.WalletUtils;
import app.res2.AppResources.DrawableResources;
import app.session.SessionManager2;
import app.util2.AppConstants;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.mm.CheckMMCCBSResponse;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

public class WalletPagerAdapter2 extends PagerAdapter {
    /**
     * Active flag per wallet type, keyed by the same Integer codes that walletTypes lists.
     */
    public Map<Integer, Boolean> activeByType;
    public Context context;
    /**
     * Ordered wallet type codes, one page each, so their order sets the page order.
     */
    public List<Integer> walletTypes;

    public WalletPagerAdapter2(Context context, Map<Integer, Boolean> activeByType, List<Integer> walletTypes) {
        this.context = context;
        this.activeByType = activeByType;
        this.walletTypes = walletTypes;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        WalletDetailView w = new WalletDetailView(this.context);
        int moneytype = this.walletTypes.get(position).intValue();
        // activeByType needs an entry for every listed type, because the value is unboxed before
        // the type is checked.
        boolean isActive = this.activeByType.get(this.walletTypes.get(position)).booleanValue();
        SessionManager2 sessionManager = SessionManager2.getInstance(w.getContext());
        if (moneytype == 1) {
            w.titleInactiveText.setText("Ví VNPT Pay");
            w.titleActiveText.setText("Ví VNPT Pay");
            w.errorInactiveText.setText("Tài khoản chưa kích hoạt");
            w.activeIcon.setImageResource(DrawableResources.ic_wallet_my_wallet);
            w.inactiveIcon.setImageResource(DrawableResources.ic_wallet_my_wallet);
            if (!isActive) {
                // Only one of the two layouts is shown at a time.
                w.activeLayout.setVisibility(View.GONE);
                w.inactiveLayout.setVisibility(View.VISIBLE);
                w.phoneInactiveText.setText(WalletUtils.formatNumberGrouped(sessionManager.getPhone()));
            } else {
                // The string "5", compared ignoring case, selects the _high background; any other
                // level selects the standard one.
                if (sessionManager.getWalletLevel2().equalsIgnoreCase("5")) {
                    w.activeLayout.setBackgroundResource(DrawableResources.bkg_wallet_detail_active_high);
                } else {
                    w.activeLayout.setBackgroundResource(DrawableResources.bkg_wallet_detail_active);
                }
                w.activeLayout.setVisibility(View.VISIBLE);
                w.inactiveLayout.setVisibility(View.GONE);
                // The prepaid balance string is parsed as a long and grouped by thousands, so with
                // a comma separator 1234567 becomes "Số dư: 1,234,567 đ"; a non-numeric string
                // throws NumberFormatException.
                w.amountText.setText("Số dư: " + new DecimalFormat("###,###").format(Long.parseLong(sessionManager.getAvailableBalancePrepaid())) + " đ");
            }
        } else if (moneytype == 5) {
            w.titleInactiveText.setText("Mobile Money");
            w.titleActiveText.setText("Mobile Money");
            w.errorInactiveText.setText("Chưa được đăng ký");
            w.activeIcon.setImageResource(DrawableResources.img_mm_detail);
            w.inactiveIcon.setImageResource(DrawableResources.img_mm_detail);
            // Without MM, the error text keeps the not-registered message set above unless a
            // cached mmCcbsResponse exists.
            if (!sessionManager.hasMM()) {
                CheckMMCCBSResponse mmCcbsResponse = AppConstants.mmCcbsResponse;
                if (mmCcbsResponse != null) {
                    // The update message appears only when data exists and both getIsRegistered
                    // and getAllowUpdate return 1; registered 1 with allowUpdate 0 keeps the
                    // not-registered text.
                    if (mmCcbsResponse.getData() == null || AppConstants.mmCcbsResponse.getData().getIsRegistered() != 1 || AppConstants.mmCcbsResponse.getData().getAllowUpdate() != 1) {
                        w.errorInactiveText.setText("Chưa được đăng ký");
                    } else {
                        w.errorInactiveText.setText("Chưa cập nhật thông tin");
                    }
                }
                w.activeLayout.setVisibility(View.GONE);
                w.inactiveLayout.setVisibility(View.VISIBLE);
                w.phoneInactiveText.setText(WalletUtils.formatNumberGrouped(sessionManager.getPhone()));
            } else if (sessionManager.getStatusMM() == 1) {
                w.stateText.setText("Tài khoản đang hoạt động");
                if (sessionManager.getWalletLevel2().equalsIgnoreCase("5")) {
                    w.activeLayout.setBackgroundResource(DrawableResources.bkg_mm_detail_active_high);
                } else {
                    w.activeLayout.setBackgroundResource(DrawableResources.bkg_mm_detail_active);
                }
                w.activeLayout.setVisibility(View.VISIBLE);
                w.inactiveLayout.setVisibility(View.GONE);
                w.amountText.setText("Số dư: " + new DecimalFormat("###,###").format(Long.parseLong(sessionManager.getAvailableBalanceMM())) + " đ");
            } else if (sessionManager.getStatusMM() != 9) {
                w.errorInactiveText.setText("Tài khoản tạm khóa");
                w.activeLayout.setVisibility(View.GONE);
                w.inactiveLayout.setVisibility(View.VISIBLE);
                w.phoneInactiveText.setText("Số dư: " + new DecimalFormat("###,###").format(Long.parseLong(sessionManager.getAvailableBalanceMM())) + " đ");
            }
        }
        container.addView(w);
        return w;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return this.walletTypes.size();
    }

    @Override
    public float getPageWidth(int position) {
        // Widths are fractions of the pager: one type gives 1.0, two give 0.97 each, and three or
        // more give 0.97 at both ends and 0.95 between, e.g. four types give 0.97, 0.95, 0.95,
        // 0.97.
        if (this.walletTypes.size() == 1) {
            return 1.0f;
        }
        if (this.walletTypes.size() == 2) {
            if (position == 0) {
                return 0.97f;
            }
            if (position == 1) {
                return 0.97f;
            }
            // Reached only for positions other than 0 and 1, which getCount never yields when
            // there are two types.
            return super.getPageWidth(position);
        } else if (position == 0) {
            return 0.97f;
        } else {
            if (position == this.walletTypes.size() - 1) {
                return 0.97f;
            }
            return 0.95f;
        }
    }
}
