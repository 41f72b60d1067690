/*
 * Lists data packages in a RecyclerView, one row per entry in details, showing name and period,
 * description and a formatted price. Each bind stores the row position as the tag of both the row
 * and its register view. It also attaches new ItemClickListener and RegisterClickListener
 * instances, which read that tag to find the package in details and reach the step-two fragment
 * through listener.
 */
package app.jalrilor.buy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.jalrilor.GetJalriLorConfigDataDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.util.AppHelper;

public class PackageAdapter extends RecyclerView.Adapter {
    /**
     * Backing list shared with the click listeners. It must not be null, since getItemCount calls
     * size() on it, and positions stored in tags index into it.
     */
    public ArrayList<GetJalriLorConfigDataDetail> details;
    /**
     * Declared as PackageListener, but both click listeners cast it to
     * BuyDataStepTwoFragment.PackageListenerImpl.
     */
    public PackageListener listener;
    public LayoutInflater inflater;
    /**
     * Groups thousands with the default locale's separator; for example, 1500000 becomes 1,500,000
     * in an English locale.
     */
    public DecimalFormat formatter = new DecimalFormat("###,###");

    public class PackageViewHolder extends RecyclerView.ViewHolder {
        public UIV3TextView titleView;
        public View      registerView;
        public UIV3TextView descView;
        public UIV3TextView moneyView;

        public PackageViewHolder(View view) {
            super(view);
            this.titleView = (UIV3TextView) view.findViewById(ViewIds.tvTitle);
            this.registerView = view.findViewById(ViewIds.llRegister);
            this.descView = (UIV3TextView) view.findViewById(ViewIds.tvDesc);
            this.moneyView = (UIV3TextView) view.findViewById(ViewIds.tvMoney);
        }
    }

    public interface PackageListener {
        void onBuyClick(GetJalriLorConfigDataDetail selectedData);
    }

    @Override
    public int getItemCount() {
        return this.details.size();
    }

    public PackageAdapter(Context context, ArrayList<GetJalriLorConfigDataDetail> details, PackageListener packageListener) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.details = details;
        this.listener = packageListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PackageViewHolder(this.inflater.inflate(LayoutRes.item_list_buy_vnp_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PackageViewHolder packageViewHolder = (PackageViewHolder) viewHolder;
        GetJalriLorConfigDataDetail getJalriLorConfigDataDetail = this.details.get(position);
        packageViewHolder.titleView.setText(getJalriLorConfigDataDetail.getName() + " - " + getJalriLorConfigDataDetail.getPeriod());
        // Positions are captured at bind time, so the list must not change without notifying the
        // adapter, or a tag can point at the wrong package.
        packageViewHolder.registerView.setTag(Integer.valueOf(position));
        packageViewHolder.registerView.setOnClickListener(new RegisterClickListener(this));
        packageViewHolder.descView.setText(getJalriLorConfigDataDetail.getDescription());
        packageViewHolder.itemView.setTag(Integer.valueOf(position));
        packageViewHolder.itemView.setOnClickListener(new ItemClickListener(this));
        // For example, "1.500.000" or "1,500,000" becomes 1500000, while a null price or text such
        // as "free" leaves 0.
        long price = 0;
        try {
            // strip separators before parsing; an unparsable price stays 0
            price = Long.parseLong(getJalriLorConfigDataDetail.getPrice().trim().replace(",", "").replace(".", "").replace(" ", ""));
        } catch (Exception e) {

        }
        packageViewHolder.moneyView.setText(AppHelper.appendFormattedNumberToString(this.formatter, price, new StringBuilder(), ""));
    }
}
