/*
 * A RecyclerView adapter that shows ServiceConfig entries as icon-and-name rows and reports a
 * tapped entry to a ServiceSelectListener. Each row is inflated from one layout into a
 * ServiceViewHolder, which looks up its views once. Glide loads the icon from the config's image
 * URL when one is set; otherwise it loads the drawable resource id, with a wallet drawable as
 * placeholder or fallback. The items list is stored by reference, so rows reflect the caller's
 * list at bind time.
 */
package app.gift;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.res2.AppResources;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;

import java.util.List;

public class ServiceAdapter extends RecyclerView.Adapter {
    public List<ServiceConfig> items;
    public LayoutInflater inflater;
    public Context context;
    public ServiceSelectListener listener;

    public ServiceAdapter(Context context, List<ServiceConfig> items, ServiceSelectListener listener) {
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the layout params apply.
        View view = inflater.inflate(AppResources.LayoutResources.layout_uiv3_home_item_view, parent, false);
        return new ServiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ServiceViewHolder viewHolder = (ServiceViewHolder) holder;
        ServiceConfig service = items.get(position);
        viewHolder.nameView.setText(service.getServiceName());
        if (TextUtils.isEmpty(service.getImgUrl())) {
            // A drawable id of 0 is no resource, so the static wallet icon is set directly instead
            // of starting a Glide load.
            if(service.getDrawable() == 0){
                viewHolder.icon.setImageResource(AppResources.DrawableResources.fenbeno_wallet);
            }
            else {
                // placeholder is declared on BaseRequestOptions and returns that type, hence the
                // cast back to RequestBuilder to reach into.
                com.bumptech.glide.request.BaseRequestOptions requestBuilder = com.bumptech.glide.Glide.with(context).load(service.getDrawable());
                ((com.bumptech.glide.RequestBuilder) requestBuilder
                        .placeholder(AppResources.DrawableResources.fenbeno_wallet))
                        .into(viewHolder.icon);
            }
        } else {
            // Builds the URL string that Glide will load; if building it throws, the catch falls
            // back to the raw image URL.
            StringBuilder urlImgStringBuilder = new StringBuilder();
            try {
                if(service.getImgUrl().contains(".") && !service.getImgUrl().contains("")){
                    String tmp = service.getImgUrl();
                    int index = tmp.lastIndexOf(".");
                    String[] imgUrlSplit = new String[]{tmp.substring(0, index), tmp.substring(index + 1)};
                    urlImgStringBuilder.append(imgUrlSplit[0]).append("@").append("3").append("").append(imgUrlSplit[1]);
                }
                else {
                    urlImgStringBuilder.append(service.getImgUrl());
                }
            }
            catch (Exception e){
                urlImgStringBuilder = new StringBuilder().append(service.getImgUrl());
            }

            // The placeholder shows in the icon view while the remote image loads.
            com.bumptech.glide.request.BaseRequestOptions requestBuilder = com.bumptech.glide.Glide.with(context).load(urlImgStringBuilder.toString());
            ((com.bumptech.glide.RequestBuilder) requestBuilder
                    .placeholder(AppResources.DrawableResources.fenbeno_wallet))
                    .into(viewHolder.icon);
        }

        viewHolder.itemView.setTag(position);
        // The listener captures the position from binding time, so if items shift without a
        // rebind, the tap reports whatever entry now sits at that index.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener or an out-of-range index throws inside this try and is only
                // printed, so the tap is dropped.
                try {
                    listener.onServiceSelected(items.get(position));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is read from the shared list each time; callers must notify the adapter after
        // changing that list.
        return items.size();
    }

    public class ServiceViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView nameView;

        public ServiceViewHolder(View itemView) {
            super(itemView);
            // Both ids must exist in the row layout, or these fields stay null and binding throws.
            icon = itemView.findViewById(AppResources.ViewIds.imgIcon);
            nameView = itemView.findViewById(AppResources.ViewIds.tvName);
        }
    }

    /**
     * Receives the ServiceConfig of a tapped row, read from items at click time.
     */
    public interface ServiceSelectListener {
        void onServiceSelected(ServiceConfig service);
    }
}
