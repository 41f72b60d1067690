/*
 * Shows services as rows, each with a name and a round avatar that Glide loads from a fixed base
 * address plus the item's icon path. Row count and content come from the items list passed in
 * rather than from the ArrayAdapter's own storage. Drop-down rows are built by the same getView
 * path.
 */
package app.accountlink.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import app.core2.DrawableRes;
import app.core2.IdRes;
import app.core2.LayoutRes;
import app.auth.account.ServiceItem;

public class AuthHeaderAdapter extends ArrayAdapter<String> {
    public Context context;
    public List<ServiceItem> items;

    public static class ViewHolder {
        public ImageView avatar;
        public TextView title;
    }

    public AuthHeaderAdapter(Context context, List<ServiceItem> items) {
        super(context, LayoutRes.dorrinex_item_authentication_header);
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // An empty items list gives no rows.
        return this.items.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        AuthHeaderAdapter.ViewHolder holder = new AuthHeaderAdapter.ViewHolder();

        // A row is inflated only when there is no view to recycle. Its holder is stored in the
        // view's tag, so a recycled row skips the findViewById lookups.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            view = inflater.inflate(LayoutRes.dorrinex_item_authentication_header, viewgroup, false);

            holder.avatar = view.findViewById(IdRes.iv_avata_header);
            holder.title = view.findViewById(IdRes.txt_header_authent);

            view.setTag(holder);
        } else {
            holder = (AuthHeaderAdapter.ViewHolder) view.getTag();
        }

        // The same avatar drawable shows while the image loads and if loading fails.
        RequestOptions options = new RequestOptions()
                .circleCrop()
                .placeholder(DrawableRes.dorrinex_ic_avatar_icon)
                .error(DrawableRes.dorrinex_ic_avatar_icon);

        holder.title.setText(items.get(i).name);

        // For an icon of "a.png" the address is the base followed by "a.png"; a null icon is
        // appended as the text "null".
        String url = new StringBuilder("https://portal.example/").append(items.get(i).icon).toString();

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(holder.avatar);

        return view;
    }

}
