/*
 * RecyclerView adapter that lists MyTV services with a logo, name, registration status and expiry
 * date. Each row's button gets a MyTvServiceClickListener, which reads the adapter's customer and
 * member values and stores its package-info request task in productTask. selectedProduct is
 * overwritten on every bind, so it holds the row bound last; the click listener sets it again
 * before using it.
 */
package mytv.service;


import androidx.core.content.ContextCompat;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.bill.history.adapter.BillHistoryAdapter;
import app.common.log.Logger;
import app.res2.ColorResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.tv.task.PackageInfoTask;
import app.util.AppHelper;
import app.util2.WalletUtils;
import com.bumptech.glide.request.RequestOptions;

public class MyTvServiceAdapter extends RecyclerView.Adapter {
    /**
     * The tag takes BillHistoryAdapter's class name, so log entries from this adapter appear under
     * that name.
     */
    public static final String TAG = BillHistoryAdapter.class.getName();
    public Context context;
    public List<ProductData> productList;
    public ProductData selectedProduct;
    public String customerId;
    public String memberId;
    public String memberKey;
    /**
     * This field is written by MyTvServiceClickListener and holds the most recently started
     * package-info task.
     */
    public PackageInfoTask productTask;

    public MyTvServiceAdapter(Context context, List<ProductData> productList, String customerId, String memberId, String memberKey) {
        this.context = context;
        this.productList = productList;
        this.customerId = customerId;
        this.memberId = memberId;
        this.memberKey = memberKey;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(LayoutRes.uiv3_layout_tv_service_item, parent, false);
        return new ServiceViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        selectedProduct = productList.get(position);
        ServiceViewHolder viewHolder = (ServiceViewHolder) holder;
        viewHolder.name.setText(productList.get(position).getProduct_name());
        String logoUrl = selectedProduct.getProduct_mobile_logo();
        // Glide loads the logo URL with a transparent placeholder, a center crop, no animation and
        // a circular crop.
        com.bumptech.glide.Glide.with(context).load(logoUrl)
                .placeholder(ColorResources.transparent)
                .centerCrop().dontAnimate()
                .apply(RequestOptions.circleCropTransform()).into(viewHolder.logo);

        // A status of 1 shows the registered text and the expiry date; any other value shows the
        // not-registered text.
        if (productList.get(position).getStatus() == 1) {
            viewHolder.statusText.setText(context.getResources().getString(StringIds.text_mytv_service_package_registered));
            viewHolder.extendButton.setText("");
            try {
                // The expiry string must be in yyyy-MM-dd form. It is parsed, converted to a
                // timestamp and formatted by WalletUtils into the expiry format string; a parse
                // failure is only logged, and the expiry view keeps its previous text.
                Date date = new SimpleDateFormat("yyyy-MM-dd").parse(productList.get(position).getExpiredate());
                viewHolder.expireDate.setText(String.format(context.getResources().getString(StringIds.mytv_package_expire_date), WalletUtils.formatDate(WalletUtils.toTimestamp(date))));
            } catch (Exception e) {
                AppHelper.logExceptionMessageToSink(e, AppHelper.newBuilderFromString(" - exception = "), TAG, Logger.LogCategory.UI);
            }
        } else {
            viewHolder.extendButton.setText("");
            viewHolder.statusText.setText(context.getResources().getString(StringIds.text_mytv_service_package_not_registered));
            // Rows that are not registered hide the expiry line and dim the status text color.
            viewHolder.expireDate.setVisibility(View.GONE);
            viewHolder.statusText.setTextColor(ContextCompat.getColor(context, ColorResources.text_color_dim));
        }
        // The listener captures the position at bind time, and it is attached in both status
        // branches.
        viewHolder.extendButton.setOnClickListener(new MyTvServiceClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // A null product list is treated as empty instead of throwing.
        if (productList != null) {
            return productList.size();
        } else {
            return 0;
        }
    }

    public class ServiceViewHolder extends RecyclerView.ViewHolder {
        public UIV3TextView name;
        public UIV3TextView statusText;
        public ImageView logo;
        public UIV3Button extendButton;
        public UIV3TextView expireDate;

        public ServiceViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(ViewIds.myTvPackageName);
            expireDate = itemView.findViewById(ViewIds.myTvPackageExpireDate);
            logo = itemView.findViewById(ViewIds.serviceTypeImage);
            extendButton = itemView.findViewById(ViewIds.serviceExtendImage);
            statusText = itemView.findViewById(ViewIds.myTvPackageStatus);
            LinearLayout serviceTypeLayout = itemView.findViewById(ViewIds.itemLayout);
            extendButton.updateState(true, true);
        }
    }
}
