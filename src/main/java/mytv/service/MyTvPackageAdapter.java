/*
 * RecyclerView adapter that lists MyTV packages, each row showing the package length in days and a
 * grouped price. The product, customer, member, product id and type, and expiry values passed to
 * the constructor are not displayed. They are held only so MyTvTransactionClickListener can
 * forward them, with the tapped package, to the transaction detail screen.
 */
package mytv.service;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductPackage;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.text.DecimalFormat;
import java.util.List;

import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;

public class MyTvPackageAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<ProductPackage> packages;
    public ProductData selectedProduct;
    public String productType = "";
    public String customerId;
    public String productId = "";
    public String memberId = "";
    public String memberKey = "";
    public String expiredDate = "";

    /**
     * The parameter order puts memberKey before memberId, which differs from the field order, so
     * callers must pass those two in this order.
     */
    public MyTvPackageAdapter(Context context, List<ProductPackage> packages, ProductData selectedProduct, String customerId, String productType, String productId, String memberKey, String memberId, String expiredDate) {
        this.context = context;
        this.packages = packages;
        this.selectedProduct = selectedProduct;
        this.customerId = customerId;
        this.productType = productType;
        this.productId = productId;
        this.memberKey = memberKey;
        this.memberId = memberId;
        this.expiredDate = expiredDate;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(LayoutRes.uiv3_layout_mytvnet_package_adapter, parent, false);
        return new PackageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PackageViewHolder viewHolder = (PackageViewHolder) holder;
        ProductPackage packageItem = packages.get(position);

        // A new listener is created on each bind and captures the position at bind time.
        viewHolder.detailLayout.setOnClickListener(new MyTvTransactionClickListener(this, position));
        viewHolder.info.setText(String.format(context.getResources().getString(StringIds.mytv_package_day), packageItem.getPackageDays()));
        DecimalFormat formatter = new DecimalFormat("###,###");
        // The price string is parsed as a long, so an empty or non-numeric price throws
        // NumberFormatException while binding. For example, "150000" is shown as 150,000 using the
        // default locale's grouping separator.
        viewHolder.price.setText(formatter.format(Long.parseLong(packageItem.getPackagePrice())) + "");
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty instead of throwing.
        if (packages != null) {
            return packages.size();
        } else {
            return 0;
        }
    }

    /**
     * The row's views are looked up once when the holder is created, so binding only sets text and
     * listeners.
     */
    public class PackageViewHolder extends RecyclerView.ViewHolder {
        public UIV3TextView info;
        public UIV3TextView price;
        public RelativeLayout detailLayout;

        public PackageViewHolder(View itemView) {
            super(itemView);
            info = itemView.findViewById(ViewIds.packageInfo);
            price = itemView.findViewById(ViewIds.packagePrice);
            ImageView packageDetailIcon = itemView.findViewById(ViewIds.packageDetail);
            detailLayout = itemView.findViewById(ViewIds.packageDetailLayout);
        }
    }
}
