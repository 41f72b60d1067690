/*
 * Binds a list of ServiceConfig entries into grid cells showing a name, an optional coloured note,
 * an optional badge and an icon, and forwards taps to a ServiceClickListener. Three background
 * colours are resolved once in the constructor and reused for every note. On bind, the note's look
 * comes from JSON in the service's additional info, the badge from its config value, and the icon
 * either from a drawable resource or from the image URL rewritten to its @3x variant. Each cell's
 * position is kept in its view tag so ServiceItemClickListener can look the service up again.
 */
package app.promotion.home;

import com.google.gson.Gson;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceAdditionInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.util.List;

public class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.ServiceViewHolder> {
    public List<ServiceConfig> services;
    public LayoutInflater inflater;
    public Context context;
    public ServiceClickListener listener;

    public int colorPrimary;
    public int colorSecondary;
    public int colorTertiary;

    public ServiceAdapter(Context context, List<ServiceConfig> services, ServiceClickListener listener) {
        this.context = context;
        this.services = services;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;

        // Colours are looked up once here rather than on every bind; they back note types 1, 2 and
        // 3.
        colorPrimary = androidx.core.content.ContextCompat.getColor(context, ColorResources.home_color_1);
        colorSecondary = androidx.core.content.ContextCompat.getColor(context, ColorResources.home_color_2);
        colorTertiary = androidx.core.content.ContextCompat.getColor(context, ColorResources.home_color_3);
    }

    @Override
    public ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType)  {
        View view = inflater.inflate(LayoutRes.layout_uiv3_home_item_view_new, parent, false);
        return new ServiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ServiceViewHolder holder, int position) {
        ServiceConfig service = services.get(position);
        holder.nameView.setText(service.getServiceName());
        // The note is hidden first so a recycled cell never keeps a previous service's note; it is
        // shown again only when the parsed status asks for it.
        holder.noteView.setVisibility(View.GONE);
        // Any exception while parsing the JSON or reading its fields, such as a null type or
        // status, is caught so the rest of the cell still binds; the note then keeps whatever
        // visibility it had reached.
        try{
            // Null or empty additional info skips the note entirely, leaving it hidden.
            if(!TextUtils.isEmpty(service.getAdditionalInfo())){
                Gson gson = new Gson();
                ServiceAdditionInfo additionInfo = gson.fromJson(service.getAdditionalInfo(),ServiceAdditionInfo.class);
                GradientDrawable drawable = new GradientDrawable();
                // Types "1", "2" and "3" pick the primary, secondary and tertiary colours,
                // ignoring case; any other type falls back to the secondary colour.
                if(additionInfo.getType().equalsIgnoreCase("1")){
                    drawable.setColor(colorPrimary);
                }else if(additionInfo.getType().equalsIgnoreCase("2")){
                    drawable.setColor(colorSecondary);
                }else if(additionInfo.getType().equalsIgnoreCase("3")){
                    drawable.setColor(colorTertiary);
                }else {
                    drawable.setColor(colorSecondary);
                }
                // A 6dp corner radius and a 1dp white outline, both converted to pixels, give the
                // note a rounded, outlined background.
                drawable.setCornerRadius(ui.decoration.SpacingDecoration.dpToPx(6.0F));
                drawable.setStroke(ui.decoration.SpacingDecoration.dpToPx(1.0F),Color.WHITE);
                holder.noteView.setBackground(drawable);
                // Only status "1" makes the note visible; "0", "3" and any other value leave it
                // hidden as set before parsing.
                if(additionInfo.getStatus().equalsIgnoreCase("1")) {
                    holder.noteView.setVisibility(View.VISIBLE);
                }else if(additionInfo.getStatus().equalsIgnoreCase("0")){

                }else if(additionInfo.getStatus().equalsIgnoreCase("3")){

                }
                // The text comes from the parsed info whatever the status is.
                holder.noteView.setText(additionInfo.getText());
            }
        }catch(Exception e){

        }


        // The badge shows only when the config equals one exact value, ignoring case; a null or
        // empty config hides it.
        if (TextUtils.isEmpty(service.getConfig()) || !service.getConfig().equalsIgnoreCase("QR_LIXI_2021")){
            holder.badgeView.setVisibility(View.GONE);
        } else {
            holder.badgeView.setVisibility(View.VISIBLE);
        }
        com.bumptech.glide.request.BaseRequestOptions request;
        if (TextUtils.isEmpty(service.getImgUrl())){
            // Without an image URL the service's drawable value is boxed as an Integer, which
            // Glide loads as a resource id.
            request = com.bumptech.glide.Glide.with(context).load(Integer.valueOf(service.getDrawable()));
        }else {
            String url = null;
            StringBuilder stringBuilder = new StringBuilder();
            try{
                // Request the @3x variant of the image
                String imgUrl = service.getImgUrl();
                // pathEnd stops before the first '?' or '#', so a dot or slash in the query or
                // fragment is never taken as part of the file name.
                int pathEnd = imgUrl.length();
                for (char c : new char[] { '?', '#' }) {
                    int i = imgUrl.indexOf(c);
                    if (i >= 0 && i < pathEnd) pathEnd = i;
                }
                int schemeEnd = imgUrl.indexOf("://");
                int lastSlash = imgUrl.lastIndexOf('/', pathEnd - 1);
                int lastIndex = imgUrl.lastIndexOf('.', pathEnd - 1);
                // With a scheme present, the last slash must come after the "://" for a path to
                // exist; for a host-only URL the last slash found is the second one of "://", so
                // hasPath is false and a dot in the host is not read as an extension.
                boolean hasPath = schemeEnd < 0 || lastSlash >= schemeEnd + 3;
                // The rewrite needs a dot after the last slash and no existing "@3x", so names
                // without an extension and already rewritten URLs pass through unchanged.
                if(hasPath && lastIndex > lastSlash && !imgUrl.contains("@3x")) {
                    String[] linkArr = new String[] { service.getImgUrl().substring(0, lastIndex), service.getImgUrl().substring(lastIndex + 1) };
                    // For img/icon.png?v=2, pathEnd is 12, the last slash 3 and the dot 8, giving
                    // img/icon + "@3x." + png?v=2, so the query is kept after the extension.
                    stringBuilder.append(linkArr[0]).append("@").append("3").append("x.").append(linkArr[1]);
                }else{
                    stringBuilder.append(service.getImgUrl());
                }
            }catch (Exception e) {
                // On any failure the builder is replaced so partial output is dropped and the
                // original URL is loaded as is.
                stringBuilder=new StringBuilder();
                stringBuilder.append(service.getImgUrl());
            }
            url = stringBuilder.toString();
            request = com.bumptech.glide.Glide.with(context).load(url);
        }
        ((com.bumptech.glide.RequestBuilder) request.placeholder(DrawableResources.fenbeno_wallet)).into(ServiceViewHolder.iconOf(holder));
        // The tag records the bound position; ServiceItemClickListener reads it on a tap to find
        // the service.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new ServiceItemClickListener(this));
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    /**
     * Clicks reach the listener through ServiceItemClickListener.
     */
    public interface ServiceClickListener {
        void onServiceSelected(ServiceConfig item);
    }

    public static class ServiceViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;
        public ImageView badgeView;

        public UIV3TextView noteView;

        public ServiceViewHolder(View itemView) {
            super(itemView);
            this.iconView = itemView.findViewById(ViewIds.imgIcon);
            this.nameView = itemView.findViewById(ViewIds.tvName);
            this.badgeView = itemView.findViewById(ViewIds.imgTrau);
            this.noteView = itemView.findViewById(ViewIds.tvNote);
        }

        public static ImageView iconOf(ServiceViewHolder holder) {
            return holder.iconView;
        }
    }
}
