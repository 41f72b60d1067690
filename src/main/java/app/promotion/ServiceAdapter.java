/*
 * Adapter for the grid of promotion service shortcuts; each row shows an icon and name from a
 * PromotionService and gets a ServiceClickListener tied to that holder and item. The holder
 * exposes the adapter's context through adapter and owns BillLoadTask, which the click listener
 * starts for the bill service. The task shows a loading dialog and reads saved customers from
 * CustomerDao in the background. It then filters them and opens either the bill history list or
 * the bill payment screen, depending on whether any customers remain.
 */
package app.promotion;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.PromotionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentHistoryListActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.pay.storage.CustomerDao;
import app.pay.storage.Customer2;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.ServiceViewHolder> {

    public List<PromotionService> services;
    public Context context;

    public ServiceAdapter(Context context, List<PromotionService> data) {
        this.services = data;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(ServiceViewHolder holder, int position) {
        holder.itemView.setTag(position);

        // Rows whose item or context is missing are not rebound, so they keep whatever icon, text
        // and click listener the recycled holder last had.
        if (services != null && services.size() > position) {
            PromotionService item = services.get(position);
            if (item != null && context != null) {
                // The item supplies a drawable resource id, which is resolved through the
                // context's resources.
                holder.icon.setImageDrawable(context.getResources().getDrawable(item.getDrawable()));
                holder.name.setText(item.getName());
                // A new listener per bind ties the click to this holder and to the item bound at
                // this position.
                holder.layout.setOnClickListener(new ServiceClickListener(holder, item));
            }
        }

    }

    @Override
    public ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.promotion_service_item_layout, parent, false);
        ServiceViewHolder rcv = new ServiceViewHolder(layoutView);
        return rcv;
    }

    public class ServiceViewHolder extends RecyclerView.ViewHolder {
        // enclosing adapter, for listeners declared outside this class
        public final ServiceAdapter adapter = ServiceAdapter.this;
        public CustomTextView name;
        public ImageView icon;
        public RelativeLayout layout;
        /**
         * ServiceClickListener stores the task here just before starting it.
         */
        public BillLoadTask task = null;

        public ServiceViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(ViewIds.serviceImg);
            name = itemView.findViewById(ViewIds.serviceText);
            layout = itemView.findViewById(ViewIds.serviceLayout);
        }

        public class BillLoadTask extends AsyncTask<String, String, List<Customer2>> {

            /**
             * onPreExecute, onPostExecute and onCancelled run on the UI thread; both end paths
             * clear task and call loadingDialog.dismiss().
             */
            public app.common.dialog.loading.LoadingDialog loadingDialog = new app.common.dialog.loading.LoadingDialog(context);
            /**
             * One type code or several comma-separated codes; the whole string is passed to the
             * DAO as is.
             */
            public String serviceCodes;

            public BillLoadTask(String serviceCodes) {
                this.serviceCodes = serviceCodes;
            }

            @Override
            public void onPreExecute() {
                loadingDialog.show();
            }

            @Override
            public List<Customer2> doInBackground(String... params) {
                CustomerDao daoCus = new CustomerDao(context);
                List<Customer2> listCus = new ArrayList<>();
                // Length picks the query: "1,2,7,8" (length 7) uses the multi-type lookup, while a
                // single-character code such as "2" uses the single-type one, both under the same
                // fixed service code.
                if (serviceCodes.length() > 1)
                    listCus = daoCus.getCustomersByServiceAndTypes("VNPT", serviceCodes);
                else
                    listCus = daoCus.getCustomersByServiceAndType("VNPT", serviceCodes);
                List<Customer2> newCustomersList = new ArrayList<>();
                // A null or empty DAO result gives an empty list, which onPostExecute treats as
                // having no saved customers.
                if (listCus != null && listCus.size() > 0) {
                    for (Customer2 customer : listCus) {
                        boolean isValid = true;

                        // customers of type "2" are kept only with a 10-digit numeric id
                        if (customer.type.equalsIgnoreCase("2")) {
                            // For example "0123456789" passes, while "012345678" (nine characters)
                            // or "01234x6789" (a non-digit) is dropped.
                            if (customer.customerId == null || customer.customerId.length() != 10) {
                                isValid = false;
                            } else if (!TextUtils.isDigitsOnly(customer.customerId)) {
                                isValid = false;
                            }
                        }

                        // Customers of any other type are kept without checks.
                        if (isValid) {
                            newCustomersList.add(customer);
                        }
                    }
                }
                return newCustomersList;
            }

            @Override
            public void onCancelled() {
                task = null;
                loadingDialog.dismiss();
            }

            @Override
            public void onPostExecute(List<Customer2> result) {
                // The task slot is cleared and the dialog closed before navigation, so the dialog
                // does not stay over the next screen.
                task = null;
                loadingDialog.dismiss();
                Intent intent;
                // A non-empty list goes to the history screen as a Serializable under "listBill"
                // inside a "BUNDLE" extra; any other result opens the bill payment screen without
                // extras.
                if (result != null) {
                    if (result.size() > 0) {
                        intent = new Intent(context, BillPaymentHistoryListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("listBill", (Serializable) result);
                        intent.putExtra("BUNDLE", bundle);
                        context.startActivity(intent);
                    } else {
                        intent = new Intent(context, BillPaymentActivity.class);
                        context.startActivity(intent);
                    }
                } else {
                    intent = new Intent(context, BillPaymentActivity.class);
                    context.startActivity(intent);
                }
            }
        }


    }
}
