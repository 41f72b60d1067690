/*
 * Shows the packages of one TV product as rows of duration and price, and opens a transaction
 * detail screen for the tapped package. The constructor takes the product and the customer, member
 * and product fields handed on from the package list, and the click handler forwards them
 * unchanged together with the chosen package. getView attaches a row's click listener only when it
 * inflates the row, so the listener finds its package through the position tag that each bind
 * refreshes.
 */
package app.bill.history.adapter;


import androidx.fragment.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.mytv.payment.MyTvTransactionDetailFragment;
import app.res2.AppResources;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductPackage;

import java.text.DecimalFormat;
import java.util.List;

public class PackageDetailAdapter extends ArrayAdapter {
    public Context context;
    public List<ProductPackage> packages;
    public ProductData selectedProduct;
    /**
     * The empty-string defaults are always overwritten by the constructor, which stores whatever
     * values it is given, including null; customerId has no default.
     */
    public String customerId, productType = "", memberId = "", productId = "", memberKey = "", expiredDate = "";

    /**
     * Caches a row's child views so recycled rows skip the lookups.
     */
    public static class PackageViewHolder {
        public TextView packageInfo;
        public TextView packagePrice;
        public ImageView packageDetail;
        public RelativeLayout packageDetailLayout;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested.
        if (packages != null)
            return packages.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (packages != null)
            return packages.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Left null when the list is null; getCount is then zero, so rows are not bound in that
        // case.
        ProductPackage productPackage = null;
        if (packages != null) {
            productPackage = packages.get(position);
        }

        PackageViewHolder holder;
        if (convertView == null) {
            holder = new PackageViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(AppResources.LayoutRes.mytv_package_detail_item, parent, false);
            holder.packageInfo = (TextView) convertView.findViewById(AppResources.ViewIds.packageInfo);
            holder.packagePrice = (TextView) convertView.findViewById(AppResources.ViewIds.packagePrice);
            holder.packageDetail = (ImageView) convertView.findViewById(AppResources.ViewIds.packageDetail);
            holder.packageDetailLayout = (RelativeLayout) convertView.findViewById(AppResources.ViewIds.packageDetailLayout);

            // Attached once per inflated row; the same listener serves every position the row
            // later shows.
            holder.packageDetailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Fragment fragment = new MyTvTransactionDetailFragment();
                    // With a null list the detail fragment is opened with no arguments.
                    if (packages != null) {
                        // The package is read at click time from the position tagged on the
                        // row when it was last bound.
                        ProductPackage productPackage = packages.get((Integer) view.getTag());
                        Bundle bundle = new Bundle();
                        // The package goes in as a Parcelable and the product as a Serializable,
                        // so the detail screen must read them the same way.
                        bundle.putParcelable("productPackage", productPackage);
                        bundle.putSerializable("packageDataItem", selectedProduct);
                        bundle.putString("customerId", customerId);
                        bundle.putString("memberId", memberId);
                        bundle.putString("memberKey", memberKey);
                        bundle.putString("productId", productId);
                        bundle.putString("productType", productType);
                        bundle.putString("expiredDate", expiredDate);
                        fragment.setArguments(bundle);
                    }
                    // The context must be a BaseActivity; the transaction is put on the back stack
                    // so Back returns to this package list.
                    FragmentTransaction fragmentTransaction = ((BaseActivity) context).getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.addToBackStack((String) null);
                    fragmentTransaction.add(AppResources.ViewIds.fragment, fragment, null);
                    fragmentTransaction.commit();
                }
            });

            // Set once at inflate time, since every row shows the same arrow.
            holder.packageDetail.setImageDrawable(context.getResources().getDrawable(AppResources.DrawableResources.arrow));

            convertView.setTag(holder);
        } else {
            holder = (PackageViewHolder) convertView.getTag();
        }

        // Refreshed on every bind so the shared click listener reads the package now shown in this
        // row.
        holder.packageDetailLayout.setTag(position);
        holder.packageInfo.setText(String.format(context.getResources().getString(AppResources.StringIds.mytv_package_day), productPackage.getPackageDays()));

        DecimalFormat format = new DecimalFormat("###,###");
        // The price text is parsed as a long and grouped by thousands, then the đ sign is
        // appended; for example "150000" shows as 150,000đ where the default locale groups with
        // commas, and a non-numeric price throws NumberFormatException.
        holder.packagePrice.setText(format.format(Long.parseLong(productPackage.getPackagePrice())) + "đ");

        return convertView;
    }

    /**
     * Parameters come in the order productType, productId, memberKey, memberId, unlike the field
     * order, so callers must match this order.
     */
    public PackageDetailAdapter(Context context, List<ProductPackage> objects, ProductData selectedProduct, String customerId, String productType, String productId, String memberKey, String memberId, String expiredDate) {
        super(context, AppResources.LayoutRes.mytv_package_detail_item, objects);
        this.context = context;
        this.packages = objects;
        this.selectedProduct = selectedProduct;
        this.customerId = customerId;
        this.productType = productType;
        this.productId = productId;
        this.memberKey = memberKey;
        this.memberId = memberId;
        this.expiredDate = expiredDate;
    }
}
