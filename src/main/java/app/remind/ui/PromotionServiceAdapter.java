/*
 * RecyclerView adapter that shows the promotion services from WalletUtils as rows with an icon and
 * a name. It loads the list once, in the constructor, and never reloads it. Each bound row keeps
 * its position as the view tag and gets a fresh ServiceItemClickListener. On a tap, that listener
 * reads the tag back, looks up the service, dismisses the picker dialog and reports the service
 * code. Because the click listener casts the SelectionListener to ServicePickedDismissCallback,
 * any non-null listener must be of that type.
 */
package app.remind.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.PromotionService;

import java.util.List;

import app.res2.AppResources;
import app.util2.WalletUtils;

public class PromotionServiceAdapter extends RecyclerView.Adapter {

    public LayoutInflater inflater;
    /**
     * When this is null, row taps are ignored. When it is set, ServiceItemClickListener casts it
     * to ServicePickedDismissCallback.
     */
    public SelectionListener listener;
    public Context context;
    /**
     * Filled once at construction; getItemCount and onBindViewHolder both index into this same
     * list.
     */
    public List<PromotionService> services;

    public PromotionServiceAdapter(Context context, SelectionListener listener) {
        this.listener = listener;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        services = WalletUtils.loadPromotionServices();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(AppResources.LayoutRes.layout_uiv3_remind_service_item_view, parent, false);
        return new ServiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ServiceViewHolder serviceHolder = (ServiceViewHolder) holder;

        PromotionService service = services.get(position);
        serviceHolder.name.setText(service.getName());
        // A service without a URL uses its bundled drawable resource. Otherwise Glide loads the
        // image from the URL into the icon, asynchronously.
        if(TextUtils.isEmpty(service.getUrl())){
            serviceHolder.icon.setImageResource(service.getDrawable());
        }else {
            com.bumptech.glide.Glide.with(context).load(service.getUrl()).into(serviceHolder.icon);
        }
        // ServiceItemClickListener reads this tag back as an int to find the tapped service, so
        // the tag must stay the adapter position.
        serviceHolder.itemView.setTag(position);
        serviceHolder.itemView.setOnClickListener(new ServiceItemClickListener(this));
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    /**
     * Has no methods of its own; it only marks the object that ServiceItemClickListener casts to
     * reach the dialog and the callback.
     */
    public interface SelectionListener {
    }

    /**
     * Finds the icon and name views once per inflated row, so rebinding does not search the layout
     * again.
     */
    public class ServiceViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;

        public ServiceViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(AppResources.ViewIds.imgIcon);
            name = itemView.findViewById(AppResources.ViewIds.tvName);
        }
    }

}
