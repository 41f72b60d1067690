/*
 * Lists a customer's TV service products as tappable rows and, on a tap, loads that product's
 * packages and opens a package list screen. getView binds each row through a reused view holder:
 * name, logo, a registered or not-registered status, an expiry date for registered products, and
 * an extend or buy icon. Each bind gives the row a ServiceItemClickListener for its position,
 * which starts a PackageInfoTask whose result goes to a ProductInfoHandler. The handler reads the
 * adapter's product list and customer and member fields to build the arguments for
 * PackageListFragment, so those fields are state shared between binding and the click path.
 */
package app.bill.history.adapter;


import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.common.log.LogCategory;
import app.mytv.payment.PackageListFragment;
import app.res2.AppResources;
import app.tv.task.PackageInfoTask;
import app.util.AppHelper;
import app.util2.WalletUtils;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetProductInfoRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetProductInfoResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductData;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyTvServiceAdapter extends ArrayAdapter {
    /**
     * Used as the log tag when an expiry date cannot be parsed.
     */
    public static final String TAG = MyTvServiceAdapter.class.getName();
    public Context context;
    public List<ProductData> products;
    /**
     * Overwritten by getView with each row being bound and by ProductInfoHandler with the tapped
     * product, so it holds whichever of those happened last.
     */
    public ProductData selectedProduct;
    /**
     * Holds the most recently started package info request; each tap replaces it.
     */
    public PackageInfoTask productTask;
    public String customerId, memberId, memberKey;

    // Opens the package list of the clicked product once its package info has been loaded.
    public class ProductInfoHandler implements PackageInfoTask.PackageInfoListener {
        /**
         * The handler keeps no product of its own; it reads the product from the adapter's list by
         * this listener's position when the result arrives.
         */
        public final ServiceItemClickListener listener;

        public ProductInfoHandler(final ServiceItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onPackageInfoLoaded(final GetProductInfoResponse getProductInfo) {
            listener.adapter.selectedProduct = listener.adapter.products.get(listener.position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("packageDataItem", listener.adapter.selectedProduct);
            if ((getProductInfo != null) && (getProductInfo.getGetProductInfoResponse() != null) && (getProductInfo.getGetProductInfoResponse().getData() != null))
                bundle.putSerializable("productList", (Serializable) getProductInfo.getGetProductInfoResponse().getData().getsPackage());
            bundle.putString("customerId", listener.adapter.customerId);
            bundle.putString("memberId", listener.adapter.memberId);
            bundle.putString("memberKey", listener.adapter.memberKey);
            bundle.putString("productId", listener.adapter.products.get(listener.position).getProduct_id());
            // The product type is turned into text by concatenating it with an empty string.
            bundle.putString("productType", listener.adapter.products.get(listener.position).getProduct_type() + "");
            bundle.putString("expiredDate", listener.adapter.products.get(listener.position).getExpiredate());
            Fragment fragment = new PackageListFragment();
            fragment.setArguments(bundle);
            // The adapter's context is cast to FragmentActivity, so it must be built with an
            // activity context; add puts the package list on top of the container's current
            // content instead of replacing it.
            FragmentTransaction fragmentTransaction = AppHelper.beginFragmentTransaction((FragmentActivity) listener.adapter.context, null);
            fragmentTransaction.add(AppResources.ViewIds.fragment, fragment, null);
            fragmentTransaction.commit();
        }

    }

    // Requests the package info of the clicked product.
    public class ServiceItemClickListener implements View.OnClickListener {
        public final MyTvServiceAdapter adapter;
        public final int position;

        @Override
        public void onClick(final View v) {
            // A tap does nothing when the adapter has no product list.
            if (adapter.products != null) {
                // Only the tapped product's id and type vary between requests; the other arguments
                // are fixed.
                GetProductInfoRequest productInfoRequest = new GetProductInfoRequest("get_product_info", "1.0.6", "2380", "40", adapter.products.get(position).getProduct_id(), adapter.products.get(position).getProduct_type() + "", "");
                adapter.productTask = new PackageInfoTask(adapter.context, productInfoRequest, new ProductInfoHandler(this));
                // Runs the task with an empty argument array; the result comes back through
                // ProductInfoHandler.
                adapter.productTask.execute(new String[0]);
            }
        }

        public ServiceItemClickListener(final MyTvServiceAdapter adapter, final int position) {
            this.adapter = adapter;
            this.position = position;
        }
    }

    /**
     * Caches a row's child views so recycled rows skip the lookups; statusColors keeps the status
     * text's layout colors so a registered row can restore them after the row was shown dimmed.
     */
    public static class ServiceViewHolder {
        public TextView packageName;
        public TextView expireDate;
        public TextView status;
        public ImageView serviceTypeImage;
        public ImageView extendImage;
        public LinearLayout itemLayout;
        public ColorStateList statusColors;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested.
        if (products != null)
            return products.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (products != null)
            return products.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (products != null) {
            selectedProduct = products.get(position);
        } else {
            selectedProduct = null;
        }

        View rowView = convertView;
        ServiceViewHolder holder;

        // A row is inflated and its holder built only when no recycled view is passed; otherwise
        // the holder comes back from the recycled view's tag.
        if (rowView == null) {
            holder = new ServiceViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            rowView = inflater.inflate(AppResources.LayoutRes.mytv_service_type_item, parent, false);
            holder.packageName = (TextView) rowView.findViewById(AppResources.ViewIds.myTvPackageName);
            holder.expireDate = (TextView) rowView.findViewById(AppResources.ViewIds.myTvPackageExpireDate);
            holder.serviceTypeImage = (ImageView) rowView.findViewById(AppResources.ViewIds.serviceTypeImage);
            holder.extendImage = (ImageView) rowView.findViewById(AppResources.ViewIds.serviceExtendImage);
            holder.status = (TextView) rowView.findViewById(AppResources.ViewIds.myTvPackageStatus);
            holder.itemLayout = (LinearLayout) rowView.findViewById(AppResources.ViewIds.itemLayout);
            // Captured at inflate time, before any bind has changed the status color.
            holder.statusColors = holder.status.getTextColors();

            rowView.setTag(holder);
        } else {
            holder = (ServiceViewHolder) rowView.getTag();
        }

        holder.packageName.setText(selectedProduct.getProduct_name());

        String url = selectedProduct.getProduct_mobile_logo();
        // The logo loads from its URL with a transparent placeholder, is center-cropped, and skips
        // the fade animation so recycled rows switch images without flicker.
        com.bumptech.glide.Glide.with(getContext()).load(url).placeholder(AppResources.ColorResources.transparent).centerCrop().dontAnimate().into(holder.serviceTypeImage);

        // Status 1 is shown as registered; every other value is shown as not registered.
        if (selectedProduct.getStatus() == 1) {
            holder.status.setText(context.getResources().getString(AppResources.StringIds.text_mytv_service_package_registered));
            holder.status.setTextColor(holder.statusColors);
            holder.expireDate.setVisibility(View.VISIBLE);
            try {
                // The expiry text must be year-month-day. If parsing fails, the exception is
                // only logged, the date text is left as it was, and the rest of the row is
                // still drawn.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Date date = format.parse(selectedProduct.getExpiredate());
                // The parsed date is converted by WalletUtils to a timestamp and then to display
                // text, which fills the expiry date string template.
                holder.expireDate.setText(String.format(context.getResources().getString(AppResources.StringIds.mytv_package_expire_date), WalletUtils.formatDate(WalletUtils.toTimestamp(date))));
            } catch (Exception ex) {
                AppHelper.logExceptionMessageToSink(ex, AppHelper.newBuilderFromString(" - exception = "), TAG, LogCategory.UI);
            }
        } else {
            holder.status.setText(context.getResources().getString(AppResources.StringIds.text_mytv_service_package_not_registered));
            holder.expireDate.setVisibility(View.GONE);
            holder.status.setTextColor(ContextCompat.getColor(context, AppResources.ColorResources.text_color_dim));
        }

        // Same status test as above: extend icon for registered products, buy-now icon otherwise.
        holder.extendImage.setImageDrawable(selectedProduct.getStatus() == 1 ? context.getResources().getDrawable(AppResources.DrawableResources.extend) : context.getResources().getDrawable(AppResources.DrawableResources.buynow));

        holder.itemLayout.setTag(position);

        // A new listener is set on every bind, so a recycled row's tap always uses the position it
        // is currently showing.
        holder.itemLayout.setOnClickListener(new ServiceItemClickListener(this, position));

        return rowView;
    }

    /**
     * The product list is kept by reference, and the customer and member values are passed on
     * unchanged to the package list screen.
     */
    public MyTvServiceAdapter(Context context, List<ProductData> objects, String customerId, String memberId, String memberKey) {
        super(context, AppResources.LayoutRes.mytv_service_type_item, objects);
        this.context = context;
        this.products = objects;
        this.customerId = customerId;
        this.memberId = memberId;
        this.memberKey = memberKey;
    }

}
